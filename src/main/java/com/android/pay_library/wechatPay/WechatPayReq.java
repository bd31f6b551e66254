/*
 * Carries one WeChat payment request, filled field by field through Builder, and launches it with
 * the WeChat OpenSDK. send registers the app id and stops with a notice when WeChat is not
 * installed. Otherwise it copies every field into a PayReq and sends it; a refused send is logged
 * and shown, and the payment outcome itself is not observed here.
 */
package com.android.pay_library.wechatPay;

import android.app.Activity;
import android.widget.Toast;

import com.android.pay_library.MyLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付请求
 */
public class WechatPayReq {
    private static final String TAG = "WechatPayReq";

    private Activity activity;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String packageValue;
    private String timeStamp;
    private String sign;

    /**
     * 通过微信OpenSDK拉起微信支付
     */
    void send() {
        // The activity from Builder.with is needed here and for both notices; the null second
        // argument leaves the app id to registerApp below.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(appId);
        // Checked after registering; when WeChat is missing, no request is built or sent.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "请安装最新版的微信", Toast.LENGTH_LONG).show();
            return;
        }
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.packageValue = packageValue;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // false means the request never reached WeChat; true only means it was handed over, not
        // that the payment succeeded.
        if (!wxApi.sendReq(request)) {
            MyLog.e(TAG, "send: 微信支付请求发送失败");
            Toast.makeText(activity, "微信支付请求发送失败", Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        /**
         * create returns this single instance, so later setter calls on the same builder still
         * change a request already created.
         */
        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setPackageValue(String packageValue) {
            req.packageValue = packageValue;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return req;
        }
    }
}
