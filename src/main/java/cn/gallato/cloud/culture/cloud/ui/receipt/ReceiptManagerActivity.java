/*
 * Shows a header title with a back control and an add control, throttles clicks with its own
 * timer, and listens on the default EventBus while alive. init registers with EventBus and binds
 * the views, and onDestroy unregisters and unbinds. Registration therefore spans the activity's
 * life. Unlike the other screens here, it extends AppCompatActivity directly.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 开票管理
 */
public class ReceiptManagerActivity extends AppCompatActivity{
    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;

    private Unbinder unbinder;
    /**
     * Time of the last click in milliseconds. It starts at screen setup, so clicks in the first
     * 500 ms are ignored.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_manager);
        init();
    }

    private void init(){
        AppUtil.setStatusBarTranslucentStatus(this);
        // Registered before binding; the unregister in onDestroy is its counterpart.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.str_receipt_usercenter));
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Delivered on the main thread; null events and events with an empty label are dropped before
     * any further handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage){
        if(eventMessage == null) return;
        String label = eventMessage.getLabel();
        if(TextUtils.isEmpty(label)) return;
    }

    @OnClick({R.id.tv_back_header_common, R.id.ll_add_manager_receipt})
    public void onClick(View view){
        long time = System.currentTimeMillis();
        // ignore clicks within 500 ms of the previous one
        if(time - lastClickTime < 500){
            // An ignored click still moves the timer, so a steady stream of clicks 300 ms apart is
            // ignored in full: with clicks at 1000 and 1300, the second gives 300 < 500 and resets
            // the timer to 1300.
            lastClickTime = time;
            return;
        }
        int id = view.getId();
        switch (id){
            case R.id.ll_add_manager_receipt:
                addReceiptUserInfo();
                break;
            case R.id.tv_back_header_common:
                finish();
                break;
        }
        // A click at 1900 after one at 1300 is handled, since 600 ≥ 500, and becomes the new
        // reference.
        lastClickTime = time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void addReceiptUserInfo(){

    }
}
