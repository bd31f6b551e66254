/*
 * Public entry point of the payment library. startPayPage opens PayActivity for a result under
 * PAY_REQUEST_CODE, and the PAY_RESULT_* codes are what that activity returns to the caller.
 * setPayUrl replaces the shared Constant.BASE_URL that every request path is appended to, so it
 * should be called before a page is opened. The instance methods pass built payment requests on to
 * the Alipay or WeChat singletons, and closePayPage finishes the activities the stack manager
 * tracks.
 */
package com.android.pay_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.pay_library.alipay.AliPayAPI;
import com.android.pay_library.alipay.AliPayReq;
import com.android.pay_library.alipay.AliPayReq2;
import com.android.pay_library.webView.WebViewActivity;
import com.android.pay_library.wechatPay.WechatPayAPI;
import com.android.pay_library.wechatPay.WechatPayReq;

public class PayAPI {
    private static PayAPI mInstance;
    private static final Object mLock = new Object();
    /**
     * Callers should match this in onActivityResult to pick out results coming back from
     * PayActivity.
     */
    public final static int PAY_REQUEST_CODE=104;//主界面跳转到支付界面的请求码

    /**
     * Intent extra key for the readable message that goes with each result code below.
     */
    public final static String PAY_RESULT_MSG = "pay_result_msg";
    public final static int PAY_RESULT_SUCCESS = 200;//支付成功
    public final static int PAY_RESULT_USER_CANCEL = 110;//用户手动取消支付
    public final static int PAY_RESULT_TIMEOUT = 111;//订单支付超时
    public final static int PAY_RESULT_PARAMS_ERR = 112;//跳转到支付界面时参数错误
    public final static int PAY_RESULT_ORDER_ERR = 113;//获取支付订单信息发生错误
    public final static int PAY_RESULT_UNKNOWN = 150;//未知支付结果


    /***
     * 单例模式，静态方法创建自己,确保自己只有一个实例
     */
    public static PayAPI getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new PayAPI();
                }
            }
        }

        return mInstance;
    }

    /**
     * 启动支付界面
     */
    public static void startPayPage(@NonNull Activity activity, @NonNull String orderParams){
        // No visibility flags are put here, so PayActivity falls back to its default and shows all
        // three payment options.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.ORDER_BEAN_FLAG, orderParams);
        //使用Activity的startActivityForResult可以获取支付页面返回的值
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    /**
     * 启动支付界面，带是否展示相应支付方式参数
     * @param activity 用于启动的activity
     * @param orderParams 获取订单详细的参数
     * @param isShowWechat 是否展示微信支付，"1":展示，其它:不展示
     * @param isShowAlipay 是否展示支付宝支付，"1":展示，其它:不展示
     * @param isShowICBCPay 是否展示工行e支付，"1":展示，其它:不展示
     */
    public static void startPayPage(@NonNull Activity activity, @NonNull String orderParams, String isShowWechat, String isShowAlipay, String isShowICBCPay){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.ORDER_BEAN_FLAG, orderParams);
        // Each flag must be non-null, since equals is called on the argument itself; a null flag
        // throws NullPointerException before the page starts.
        intent.putExtra(PayActivity.IS_SHOW_WECHAT, isShowWechat.equals("1"));
        intent.putExtra(PayActivity.IS_SHOW_ALIPAY, isShowAlipay.equals("1"));
        intent.putExtra(PayActivity.IS_SHOW_ICBC, isShowICBCPay.equals("1"));
        //使用Activity的startActivityForResult可以获取支付页面返回的值
        activity.startActivityForResult(intent, PAY_REQUEST_CODE);
    }

    /**
     * 关闭支付界面
     */
    public static void closePayPage(){
        // Relies on PayActivity registering itself with the stack manager in onCreate.
        ActivityStackManager.getInstance().finishAllActivities();
    }

    /**
     * 启动聚富通H5支付
     * @param context 上下文或activity
     * @param orderId 支付订单号
     */
    public static void startICBCPay(Context context, String orderId){
        // Reads BASE_URL at call time, so an earlier setPayUrl changes the target; orderId is
        // appended as given, with no encoding.
        WebViewActivity.start(context, Constant.BASE_URL+"/yninter/callPayForm?orderId="+orderId);
    }

    /**
     * 设置支付服务器ip和端口
     * @param payUrl
     */
    public static void setPayUrl(String payUrl){
        Constant.BASE_URL = payUrl;
    }

    /**
     * 支付宝支付请求
     * @param req
     */
    public void sendPayRequest(AliPayReq req) {
        AliPayAPI.getInstance().sendPayReq(req);
    }
    /**
     * Same as the AliPayReq overload but for the second Alipay request type; both go to the one
     * AliPayAPI instance.
     */
    public void sendPayRequest(AliPayReq2 req){
        AliPayAPI.getInstance().sendPayReq(req);
    }

    /**
     * 微信支付请求
     * @param req
     */
    public void sendPayRequest(WechatPayReq req) {
        WechatPayAPI.getInstance().sendPayReq(req);
    }

    /**
     * Callback with one method each for a successful, cancelled and failed payment.
     */
    public interface OnPayResultListener{
        /**
         * 支付成功
         */
        void success();
        /**
         * 支付取消
         */
        void cancel();

        /**
         * 支付失败
         */
        void fail();
    }
}
