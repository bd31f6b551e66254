/*
 * Follows the same flow as AliPayReq but through payV2, whose result comes back as a map. The map
 * is only logged, so the outcome is not passed to any caller.
 */
package com.android.pay_library.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.pay_library.MyLog;

import java.util.Map;

/**
 * 支付宝支付请求，使用 payV2 接口，结果只写入日志
 */
public class AliPayReq2 {
    private static final String TAG = "AliPayReq2";

    private Activity activity;
    private String orderInfo;

    /**
     * 支付调用需在子线程中进行
     */
    void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                MyLog.e(TAG, "send: " + result);
            }
        }).start();
    }
}
