/*
 * Payment screen that loads an order from the server, lets the user pick Alipay, WeChat Pay or the
 * ICBC H5 page, and reports the outcome to the activity that started it through setResult. The
 * order JSON taken from the intent is posted unchanged as the body of every request: the detail
 * query on start, the chosen payment query on Pay, and the cancel call when the countdown runs
 * out. The page closes itself only through finishWithPayResult, which sets one of the PayAPI
 * result codes. After handing off to Alipay or the ICBC web page, canAsk makes onRestart ask the
 * user whether the payment finished.
 */
package com.android.pay_library;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.android.pay_library.alipay.AliPayFromServer;
import com.android.pay_library.bean.OrderInfoBean;
import com.android.pay_library.webView.WebViewActivity;
import com.android.pay_library.wechatPay.WechatPayEntity;
import com.android.pay_library.wechatPay.WechatPayReq;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.BaseOkHttp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PayActivity";
    //微信支付参数名
    static final String IS_SHOW_WECHAT = "is_show_wechat";
    //支付宝支付参数名
    static final String IS_SHOW_ALIPAY = "is_show_alipay";
    //工行e支付参数名
    static final String IS_SHOW_ICBC = "is_show_icbc";
    /**
     * Extra key for the order JSON string; if it is missing or empty, the page ends with
     * PAY_RESULT_PARAMS_ERR.
     */
    static final String ORDER_BEAN_FLAG = "order_bean";

    private RadioButton rbAliPay, rbWechatPay, rbICBCPay;
    private TextView tvPrice;
    private TextView tvGoodsName;
    /**
     * Shared by all requests: each one replaces it with a new dialog, and its callback dismisses
     * whatever the field holds at that moment.
     */
    private ProgressDialog progressDialog;

    private CountdownView countdownView;
    /**
     * Raw order JSON from the intent, sent as-is as the POST body to the detail, payment and
     * cancel endpoints.
     */
    private String payInfoJson;

    /**
     * Built once, on first use in showAskDialog, then reused; onDestroy dismisses it.
     */
    AlertDialog askDialog;
    boolean canAsk = false;//回到本页面时是否询问用户支付结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_main);
        //配置参数
        ActivityStackManager.getInstance().onActivityCreated(this);
        // The flag is static, so this turns off the HTTP library's debug mode for the whole
        // process, not just this page.
        BaseOkHttp.DEBUGMODE = false;
        //初始化view
        findViewById(R.id.layoutAliPay).setVisibility(getIntent().getBooleanExtra(IS_SHOW_ALIPAY, true)?View.VISIBLE:View.GONE);
        findViewById(R.id.layoutWechatPay).setVisibility(getIntent().getBooleanExtra(IS_SHOW_WECHAT, true)?View.VISIBLE:View.GONE);
        findViewById(R.id.layoutICBCPay).setVisibility(getIntent().getBooleanExtra(IS_SHOW_ICBC, true)?View.VISIBLE:View.GONE);

        findViewById(R.id.layoutAliPay).setOnClickListener(this);
        findViewById(R.id.layoutWechatPay).setOnClickListener(this);
        findViewById(R.id.layoutICBCPay).setOnClickListener(this);
        findViewById(R.id.btnPay).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

        rbAliPay = findViewById(R.id.rbAliPay);
        rbWechatPay = findViewById(R.id.rbWechatPay);
        rbICBCPay = findViewById(R.id.rbICBCPay);
        tvPrice = findViewById(R.id.tvPrice);
        tvGoodsName = findViewById(R.id.tvGoodsName);
        countdownView = findViewById(R.id.countdownView);

        //获取前页面传过来的参数值
        payInfoJson = getIntent().getStringExtra(ORDER_BEAN_FLAG);
        // Checked before any request so an empty body is never posted; the return also skips
        // getOrderDetailInfo.
        if (payInfoJson==null || payInfoJson.isEmpty()){
            finishWithPayResult(PayAPI.PAY_RESULT_PARAMS_ERR, "支付参数错误");
            return;
        }

        getOrderDetailInfo();//进入后立即获取订单信息
    }

    //获取订单详情接口
    private void getOrderDetailInfo(){
        MyLog.e(TAG, "getOrderDetailInfo: "+ Constant.BASE_URL);
        // This overload of ProgressDialog.show makes a dialog that cannot be cancelled, so the
        // user waits for the response.
        progressDialog = ProgressDialog.show(PayActivity.this, "", "加载中...");
        HttpRequest.JSONPOST(PayActivity.this, Constant.BASE_URL + Constant.ORDER_DETAIL_URL, payInfoJson, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                MyLog.e(TAG, "onResponse: "+response);
                // Dismissed before the branch so that both the success path and the error path
                // leave no dialog on screen.
                progressDialog.dismiss();
                //response是后台响应的内容
                if (error == null) {
                    //无异常直接渲染界面
                    renderOrderInfo(response);
                } else {
                    MyLog.e(TAG, "onResponse: "+ error.toString());
                    error.printStackTrace();
                    //获取支付订单信息发生错误
                    finishWithPayResult(PayAPI.PAY_RESULT_ORDER_ERR, "获取订单失败");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key counts as a user cancel and finishes with that result instead of just
        // closing.
        finishWithPayResult(PayAPI.PAY_RESULT_USER_CANCEL, "用户手动取消");
    }

    private void finishWithPayResult(int resultCode, String result){
        //传递支付结果数据，使用setResult()方法
        Intent intent = new Intent();
        intent.putExtra(PayAPI.PAY_RESULT_MSG, result);
        // The caller receives this code in onActivityResult along with the message under
        // PAY_RESULT_MSG.
        setResult(resultCode,intent);
        finish();
    }

    //获取到最新的订单详情后，渲染UI与倒计时数据
    private void renderOrderInfo(String response){
        //解析后台数据
        OrderInfoBean bean;
        // getString and getInt throw when a key is missing or has the wrong type, so any absent
        // field ends the page with PAY_RESULT_ORDER_ERR.
        try {
            JSONObject jsonObject = new JSONObject(response);
            bean = new OrderInfoBean();
            bean.setCode(jsonObject.getString("code"));
            bean.setGoodsName(jsonObject.getString("goodsName"));
            bean.setNotes(jsonObject.getString("notes"));
            bean.setPayAmount(jsonObject.getString("payAmount"));
            bean.setPayMaxMinutes(jsonObject.getInt("payMaxMinutes"));
        } catch (JSONException e) {
            finishWithPayResult(PayAPI.PAY_RESULT_ORDER_ERR, "订单信息错误");
            e.printStackTrace();
            return;
        }
        //渲染UI
        tvGoodsName.setText(bean.getGoodsName()==null?"":bean.getGoodsName());
        tvPrice.setText(bean.getPayAmount()==null?"":bean.getPayAmount());
        //倒计时开始
        countdownView.start(bean.getPayMaxMinutes()*60000);//传入的是总毫秒数
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //倒计时完成，订单超时请求
                progressDialog = ProgressDialog.show(PayActivity.this, "", "订单已超时...");
                // Tells the server to void the order, then finishes with PAY_RESULT_TIMEOUT
                // whether or not that call succeeded, since error is not checked.
                HttpRequest.JSONPOST(PayActivity.this, Constant.BASE_URL + Constant.CANCEL_PAY_URL, payInfoJson, new ResponseListener() {
                    @Override
                    public void onResponse(String response, Exception error) {
                        MyLog.e(TAG, "onResponse: "+response);
                        progressDialog.dismiss();
                        finishWithPayResult(PayAPI.PAY_RESULT_TIMEOUT, "支付超时");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutPayDetail) {
            // Inflated with a null root because the AlertDialog supplies its own container for the
            // view.
            View view = LayoutInflater.from(PayActivity.this).inflate(R.layout.dialog_pay_detail, null);
            new AlertDialog.Builder(PayActivity.this)
                    .setView(view)
                    .show();
        } else if (id == R.id.layoutAliPay) {
            // The rows act as a hand-made radio group: clearing all three first leaves only the
            // tapped option checked.
            offAllRadioButton();
            rbAliPay.setChecked(true);
        } else if (id == R.id.layoutWechatPay) {
            offAllRadioButton();
            rbWechatPay.setChecked(true);
        } else if (id == R.id.layoutICBCPay) {
            offAllRadioButton();
            rbICBCPay.setChecked(true);
        } else if (id == R.id.btnPay) {
            pay();
        } else if (id == R.id.btnBack) {
            finishWithPayResult(PayAPI.PAY_RESULT_USER_CANCEL, "用户手动取消");
        }
    }

    private void pay(){
        // At most one option is checked because of offAllRadioButton; if none is checked, pressing
        // Pay does nothing.
        if (rbAliPay.isChecked()){
            getAliPayInfo();
        } else if (rbWechatPay.isChecked()){
            getWechatPayInfo();
        } else if (rbICBCPay.isChecked()){
            getICBCPayInfo();
        }
    }

    private void offAllRadioButton(){
        rbICBCPay.setChecked(false);
        rbWechatPay.setChecked(false);
        rbAliPay.setChecked(false);
    }

    //查询聚富通订单信息
    private void getICBCPayInfo(){
        progressDialog = ProgressDialog.show(PayActivity.this, "", "加载中...");
        HttpRequest.JSONPOST(PayActivity.this, Constant.BASE_URL + Constant.ICBCPAY_URL, payInfoJson, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                MyLog.e(TAG, "onResponse: "+response);
                progressDialog.dismiss();
                // A network error and a reply without payUrl show different messages, and the page
                // stays open in both cases so the user can retry.
                if (error==null){
                    String payUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A parse failure or a missing key leaves payUrl null, which leads to the
                        // empty-parameter message below.
                        payUrl = jsonObject.getString("payUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (payUrl!=null){
                        WebViewActivity.start(PayActivity.this, payUrl);
                        canAsk = true;//下次请求激活询问用户完成支付弹窗
                    } else {
                        Toast.makeText(PayActivity.this, "聚富通订单参数为空", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PayActivity.this, "聚富通订单信息获取失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //查询阿里订单信息
    private void getAliPayInfo(){
        progressDialog = ProgressDialog.show(PayActivity.this, "", "加载中...");
        HttpRequest.JSONPOST(PayActivity.this, Constant.BASE_URL + Constant.ALIPAY_URL, payInfoJson, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                MyLog.e(TAG, "onResponse: "+response);
                progressDialog.dismiss();
                if (error==null){
                    String aliPayContent = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        aliPayContent = jsonObject.getString("orderStr");
                    } catch (JSONException e) {
                        Toast.makeText(PayActivity.this, "支付宝订单信息异常", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    // A parse failure leaves aliPayContent null, so that case also ends here; an
                    // empty orderStr counts as missing.
                    if (aliPayContent!=null && !aliPayContent.isEmpty()){
                        //通过订单信息拉起支付宝
                        aliPay(aliPayContent);
                    } else {
                        Toast.makeText(PayActivity.this, "支付宝订单信息异常", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PayActivity.this, "支付宝订单信息获取失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //支付宝支付
    private void aliPay(String orderInfo){
        // Built for each payment with this activity as context; the listener below decides what
        // the page does with the outcome.
        AliPayFromServer aliPayFromServer = new AliPayFromServer.Builder().with(this).create();
        //支付宝支付结果
        aliPayFromServer.setOnAliPayListener(new AliPayFromServer.OnAliPayListener() {
            @Override
            public void onPaySuccess(String resultInfo) {
                // Only a success closes the page; a failure just shows a message, so the user can
                // try another method.
                finishWithPayResult(PayAPI.PAY_RESULT_SUCCESS, "支付宝支付成功");
            }

            @Override
            public void onPayConfirmimg(String resultInfo) {
            }

            @Override
            public void onPayFailure(String resultInfo) {
                Toast.makeText(PayActivity.this, "支付宝支付失败", Toast.LENGTH_LONG).show();
            }
        });
        MyLog.d("支付宝支付信息："+orderInfo);
        aliPayFromServer.send(orderInfo);//进行支付宝支付
        // Set right after send rather than in a callback, so onRestart asks about the outcome once
        // the user comes back to this page.
        canAsk = true;//下次请求激活询问用户完成支付弹窗
    }

    //查询微信订单信息
    private void getWechatPayInfo(){
        progressDialog = ProgressDialog.show(PayActivity.this, "", "加载中...");
        HttpRequest.JSONPOST(PayActivity.this, Constant.BASE_URL + Constant.WECHATPAY_URL, payInfoJson, new ResponseListener() {
            @Override
            public void onResponse(String response, Exception error) {
                MyLog.e(TAG, "onResponse: "+response);
                progressDialog.dismiss();
                // The whole response body goes to wechatPay, which does the parsing.
                if (error==null){
                    //解析订单并支付
                    wechatPay(response);
                } else {
                    Toast.makeText(PayActivity.this, "获取微信支付信息失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //微信支付
    private void wechatPay(String orderInfo){
        //微信支付
        if (TextUtils.isEmpty(orderInfo)){
            Toast.makeText(PayActivity.this, "微信支付信息为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Looks for WeChat's package name before parsing, so a device without it gets an install
        // prompt instead of a failed request.
        if (!isAvilible(PayActivity.this, "com.tencent.mm")){
            Toast.makeText(PayActivity.this, "请安装最新版的微信", Toast.LENGTH_LONG).show();
            return;
        }

        //解析后台返回的json串
        WechatPayEntity entity = null;
        // All seven fields are required; a missing one throws and shows the parameter message.
        try {
            JSONObject jsonObj = new JSONObject(orderInfo);
            entity = new WechatPayEntity();
            entity.setAppid(jsonObj.getString("appid"));
            entity.setPartnerid(jsonObj.getString("partnerid"));
            entity.setPrepayid(jsonObj.getString("prepayid"));
            entity.setPackageX(jsonObj.getString("packageX"));
            entity.setNoncestr(jsonObj.getString("noncestr"));
            entity.setTimestamp(jsonObj.getInt("timestamp"));
            entity.setSign(jsonObj.getString("sign"));
        } catch (JSONException e) {
            Toast.makeText(PayActivity.this, "微信支付参数异常", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        if (entity==null){
            Toast.makeText(PayActivity.this, "微信支付参数为空", Toast.LENGTH_LONG).show();
            return;
        }


        String appId = entity.getAppid();
        String partnerId = entity.getPartnerid();
        String prepayId = entity.getPrepayid();
        String nonceStr = entity.getNoncestr();
        String packageValue = entity.getPackageX();
        // The timestamp is read as an int and turned back into a string for the request;
        // 1234567890 becomes "1234567890".
        String timeStamp = entity.getTimestamp()+"";
        String sign = entity.getSign();

        // Copies the entity fields into the builder's names; packageX becomes the package value.
        WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .with(PayActivity.this)
                .setAppId(appId)
                .setPartnerId(partnerId)
                .setPrepayId(prepayId)
                .setNonceStr(nonceStr)
                .setPackageValue(packageValue)
                .setTimeStamp(timeStamp)
                .setSign(sign)
                .create();
        // Hands off to the WeChat singleton through PayAPI; this method neither sets canAsk nor
        // finishes the page.
        PayAPI.getInstance().sendPayRequest(wechatPayReq);
    }

    //判断手机上是否安装了指定包名的程序
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Copies each installed package name into a list, so contains can match the target by
            // string equality.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    private void showAskDialog(){
        // Cleared first so that a later onRestart, without a new payment attempt, does not ask
        // again.
        canAsk=false;
        if (askDialog==null){
            // Built lazily; later calls show the same dialog again.
            askDialog = new AlertDialog.Builder(PayActivity.this)
                    .setMessage("是否已完成支付？")
                    .setNegativeButton("我已完成支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reported as PAY_RESULT_UNKNOWN because only the user's answer, with
                            // nothing from the server, backs the claim of payment.
                            finishWithPayResult(PayAPI.PAY_RESULT_UNKNOWN, "用户点击了我已支付完成");
                        }
                    })
                    .setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            askDialog.dismiss();
                        }
                    })
                    .create();
        }
        askDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the page comes back from the stopped state, such as returning from
        // the web page or the Alipay app.
        if (canAsk){
            showAskDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().onActivityDestroyed(this);
        // Dismissing the dialog before the window goes away keeps it from leaking.
        if (askDialog!=null){
            askDialog.dismiss();
        }
    }
}
