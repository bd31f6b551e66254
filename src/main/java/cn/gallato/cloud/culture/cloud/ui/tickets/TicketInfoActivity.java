/*
 * Shows one ticket's details. init binds the views, creates the loading dialog and fetches the
 * ticket from the server. A tap on purchase opens TicketConfirmActivity once that fetch has stored
 * ticketInfo. The fetch runs asynchronously through xUtils, and its callback is the only place
 * ticketInfo is set, so tapping purchase before a successful response shows a toast instead.
 * Server codes 401, 403 and 404 close the screen; 401 also opens the login screen.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.TicketDetailEntity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TicketInfoActivity extends BaseActivity {

    TextView navigationTitleTv;
    ImageView coverImg;

    private Unbinder unbinder;
    private LoadingDialog loading;

    /**
     * Stays null until a response with code 200 carries data; doTicketPurchase checks it.
     */
    TicketDetailEntity.ItemTicketDetailEntity ticketInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_info);

        init();
    }

    private void init(){
        // 设置状态栏透明
        AppUtil.setStatusBarTranslucentStatus(TicketInfoActivity.this);
        unbinder = ButterKnife.bind(TicketInfoActivity.this);
        // Order matters: the binding must fill navigationTitleTv and coverImg before they are
        // used, and the dialog must exist before requestTicketInfo tries to show it.
        initNavigation();
        initLoading();
        requestTicketInfo();
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.tickets));
    }

    private void initLoading(){
        loading = AppUtil.getLoading(TicketInfoActivity.this);
    }

    /**
     * 购买门票
     */
    private void doTicketPurchase(){
        if(ticketInfo != null){
            // No extras are passed; only the presence of ticketInfo is checked here.
            IntentUtil.startActivity(TicketInfoActivity.this, TicketConfirmActivity.class, null);
        } else {
            ToastUtil.showShortToast(getString(R.string.str_ticket_info_none));
        }
    }

    /**
     * 请求票型详情
     */
    private void requestTicketInfo(){
        // With no network, nothing is requested and no message is shown, leaving ticketInfo null.
        if(NetUtil.isNetworkConnected(TicketInfoActivity.this)){
            if(loading != null)
                loading.show();
            // No query parameters are added beyond what configRequestParamsWithToken sets up for
            // Constant.DETAIL_TICKET.
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_TICKET, null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before parsing, so it goes away even when the body
                    // cannot be parsed or carries an unhandled code.
                    if(loading != null && loading.isShow())
                        loading.close();
                    TicketDetailEntity entity = JsonUtil.getObject(result, TicketDetailEntity.class);
                    if(entity != null) {
                        // Codes other than 200, 401, 403 and 404, and a null parse result, leave
                        // the screen open with ticketInfo unchanged.
                        if (entity.getCode() == 200) {
                            ticketInfo = entity.getData();
                            if(ticketInfo != null){
                                // A 200 response with null data leaves the cover unloaded and
                                // purchase still blocked.
                                AppUtil.loadSplashImg(ticketInfo.getCover(), coverImg);
                            }
                        } else if(entity.getCode() == 401){
                            IntentUtil.startActivity(TicketInfoActivity.this, LoginActivity.class);
                            ToastUtil.showShortToast(entity.getMsg());
                            finish();
                        }else if(entity.getCode() == 403){
                            ToastUtil.showShortToast(entity.getMsg());
                            finish();
                        }else if(entity.getCode() == 404){
                            ToastUtil.showShortToast(entity.getMsg());
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors and cancellation only close the dialog; no message is shown and
                    // ticketInfo stays as it was.
                    if(loading != null && loading.isShow())
                        loading.close();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    if(loading != null && loading.isShow())
                        loading.close();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.btn_purchase_ticket:
                doTicketPurchase();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
