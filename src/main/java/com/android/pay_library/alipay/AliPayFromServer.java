/*
 * Runs an Alipay payment for an order string already signed by the server and reports the outcome
 * to an OnAliPayListener. Builder.with supplies the activity, which send needs both for PayTask
 * and to post the result back. send blocks a new background thread on payV2, then maps the
 * returned resultStatus to one of three callbacks on the main thread.
 */
package com.android.pay_library.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.pay_library.MyLog;

import java.util.Map;

/**
 * 支付宝支付（订单串由服务器签名生成）
 */
public class AliPayFromServer {
    private static final String TAG = "AliPayFromServer";
    private static final String RESULT_STATUS_SUCCESS = "9000";//支付成功
    private static final String RESULT_STATUS_CONFIRMING = "8000";//支付结果确认中

    private Activity activity;
    private OnAliPayListener onAliPayListener;

    public void setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
    }

    /**
     * 拉起支付宝支付，支付调用需在子线程中进行，结果在主线程回调
     * @param orderInfo 服务器返回的订单串
     */
    public void send(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                MyLog.e(TAG, "send: " + result);
                // resultStatus selects the callback, while the "result" entry is what each
                // callback receives.
                final String resultStatus = result.get("resultStatus");
                final String resultInfo = result.get("result");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the result arrives, so one set after send but
                        // before the payment ends is still called; with none set, the outcome is
                        // dropped.
                        if (onAliPayListener == null) {
                            return;
                        }
                        if (RESULT_STATUS_SUCCESS.equals(resultStatus)) {
                            onAliPayListener.onPaySuccess(resultInfo);
                        } else if (RESULT_STATUS_CONFIRMING.equals(resultStatus)) {
                            onAliPayListener.onPayConfirmimg(resultInfo);
                        } else {
                            onAliPayListener.onPayFailure(resultInfo);
                        }
                    }
                });
            }
        }).start();
    }

    public static class Builder {
        /**
         * Each Builder wraps one instance, and create returns that same instance however often it
         * is called.
         */
        private final AliPayFromServer aliPayFromServer = new AliPayFromServer();

        public Builder with(Activity activity) {
            aliPayFromServer.activity = activity;
            return this;
        }

        public AliPayFromServer create() {
            return aliPayFromServer;
        }
    }

    public interface OnAliPayListener {
        /**
         * 支付成功
         */
        void onPaySuccess(String resultInfo);

        /**
         * 支付结果确认中
         */
        void onPayConfirmimg(String resultInfo);

        /**
         * 支付失败或取消
         */
        void onPayFailure(String resultInfo);
    }
}
