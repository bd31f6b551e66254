/*
 * Starts an Alipay payment through the pay interface on a new background thread, since the call
 * blocks, and only logs the returned result string.
 */
package com.android.pay_library.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.android.pay_library.MyLog;

/**
 * 支付宝支付请求，使用 pay 接口，结果只写入日志
 */
public class AliPayReq {
    private static final String TAG = "AliPayReq";

    private Activity activity;
    private String orderInfo;

    /**
     * 支付调用需在子线程中进行
     */
    void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                MyLog.e(TAG, "send: " + result);
            }
        }).start();
    }
}
