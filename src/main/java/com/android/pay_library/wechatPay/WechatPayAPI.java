/*
 * Lazily created singleton that only forwards a WechatPayReq to its package-private send; it
 * neither checks nor tracks the request.
 */
package com.android.pay_library.wechatPay;

/**
 * 微信支付API
 */
public class WechatPayAPI {
    private static WechatPayAPI mInstance;
    private static final Object mLock = new Object();

    public static WechatPayAPI getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new WechatPayAPI();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送微信支付请求，支付结果由应用的 wxapi.WXPayEntryActivity 接收
     */
    public void sendPayReq(WechatPayReq req) {
        req.send();
    }
}
