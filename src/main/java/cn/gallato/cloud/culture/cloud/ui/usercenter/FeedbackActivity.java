/*
 * Lets the user send a text feedback message and closes the screen once the server answers with
 * code 200. onCreate sets the layout, then init binds the views, sets the header title and
 * prepares a loading dialog; the binding is released in onDestroy. A tap on the send button
 * reaches doFeedBack through onClick, which checks the network and the trimmed text, posts it with
 * xUtils and shows the server's message as a toast.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeedbackActivity extends BaseActivity {

    private Unbinder unbinder;
    TextView navigationTitleTv;
    EditText contentEdit;
    private LoadingDialog loading;
    /**
     * Time of the previous onClick call in milliseconds; it starts at 0, so the first click always
     * passes the 500 ms check.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must come before initNavigation, which writes to navigationTitleTv.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initLoading();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_setting));
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    /**
     * 提交反馈
     */
    private void doFeedBack() {
        // Without a connection nothing is sent and a long toast is shown; with one, blank or
        // whitespace-only text gets a short prompt and no request.
        if(NetUtil.isNetworkConnected(this)){
            String conent = contentEdit.getText().toString().trim();
            if(!TextUtils.isEmpty(conent)){
                if(loading!=null){
                    loading.show();
                }
                HashMap<String,Object> map = new HashMap<>();
                map.put("con",conent);
                RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.FEEDBACK, map);
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog is closed before any other check, so it comes down even when
                        // the reply is empty or the activity is finishing.
                        if(loading!=null&&loading.isShow()){
                            loading.close();
                        }
                        if(!TextUtils.isEmpty(result)){
                            if(isFinishing()){
                                return;
                            }
                            RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                            if(resultEntity!=null){
                                ToastUtil.showShortToast(resultEntity.getMsg());
                                // Any parsed reply shows its msg, but only code 200 closes the
                                // screen; with code 500, for example, the message appears and the
                                // text stays for another try.
                                if(resultEntity.getCode()==200){
                                    finish();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if(loading!=null&&loading.isShow()){
                            loading.close();
                        }
                        ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        if(loading!=null&&loading.isShow()){
                            loading.close();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }else{
                ToastUtil.showShortToast(getString(R.string.str_content_feedback));
            }
        }else{
            ToastUtil.showLongToast(getString(R.string.str_network_error));
        }
    }

    public void onClick(View view){
        long curClickTime = System.currentTimeMillis();
        // ignore clicks within 500 ms of the previous one
        if((curClickTime-lastClickTime)>= 500L){
            switch (view.getId()){
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.btn_send_feedback:
                    doFeedBack();
                    break;
            }
        }
        lastClickTime = curClickTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields and click listeners bound in init.
        unbinder.unbind();
    }
}
