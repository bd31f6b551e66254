/*
 * Holds the payment server address and the endpoint paths that callers append to it to build each
 * request URL.
 */
package com.android.pay_library;

public class Constant {
    /**
     * Left non-final so setPayUrl can replace it while the app runs.
     */
    static String BASE_URL = "http://172.16.5.54:8980"; //软件信息参数 可以进行修改
    static final String ORDER_DETAIL_URL = "/yninter/queryOrderInfo";//获取订单详情接口url
    static final String CANCEL_PAY_URL = "/yninter/invalidOrderInfo";//通知后台用户不进行支付，取消订单
    static final String ALIPAY_URL = "/yninter/zfbPay";//获取支付宝订单接口输出
    static final String WECHATPAY_URL = "/yninter/wxPay";//微信支付接口接口
    static final String ICBCPAY_URL = "/yninter/getJFTH5Pay";//获取聚富通支付链接，用于跳转webview
}
