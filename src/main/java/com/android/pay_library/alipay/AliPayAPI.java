/*
 * Lazily created shared entry point that hands an Alipay request to its own send, one overload for
 * the pay interface and one for payV2. send is package-private, so code outside this package
 * launches requests through here.
 */
package com.android.pay_library.alipay;

/**
 * 支付宝支付API
 */
public class AliPayAPI {
    private static AliPayAPI mInstance;
    private static final Object mLock = new Object();

    public static AliPayAPI getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new AliPayAPI();
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送支付宝支付请求（pay 接口）
     */
    public void sendPayReq(AliPayReq req) {
        req.send();
    }

    /**
     * 发送支付宝支付请求（payV2 接口）
     */
    public void sendPayReq(AliPayReq2 req) {
        req.send();
    }
}
