/*
 * Loads next-year booth prices from the server, lets the user pick a booth count and enter a
 * product, and shows the prices for that count. Startup binds the views, shows the count of 1 and
 * fetches the prices into mData; setView then recomputes every price label from mData and count,
 * and minusCount and plusCount change count before calling it again. The pay button goes through a
 * 500 ms click filter in onClick to doPay, which posts the order and hands the returned payment
 * data to the pay page as JSON. onActivityResult turns the result codes for request 104 into
 * toasts and closes the screen only on success.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.DepositOrderSubmitResultEntity;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionNextYearInfo;
import cn.gallato.cloud.culture.cloud.entity.PaySdkRequestEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.android.pay_library.PayAPI;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class NextYearExhibitionStandActivity extends BaseActivity {
    private Unbinder unbinder;
    /**
     * Time of the last click seen by onClick, ignored clicks included; initNavigation seeds it, so
     * a click within 500 ms of opening the screen is dropped.
     */
    private long lastTime;
    TextView navigationTitleTv;
    TextView countTv;
    TextView countTv2;
    EditText productView;
    TextView originalPriceTv;
    TextView originalTotalPriceTv;
    TextView discountTv;
    TextView discountPriceTv;
    TextView depositPriceTv;
    TextView orderDepositPriceTv;
    TextView depositPriceLabelTv;

    /**
     * Null until getData succeeds; setView draws nothing while it is null.
     */
    private ExhibitionNextYearInfo mData;
    /**
     * Booth count sent as num; minusCount keeps it at 1 or more, and plusCount sets no upper
     * limit.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_year_exhibition_stand);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        // Both count views show the same value and are always updated together.
        countTv.setText(String.valueOf(count));
        countTv2.setText(String.valueOf(count));
        // Asynchronous: the price labels stay empty until the response arrives.
        getData();

    }

    /**
     * An empty product shows a hint and sends nothing; otherwise the current count is posted with
     * it.
     */
    private void doPay() {
        String product = productView.getText().toString();
        if (TextUtils.isEmpty(product)) {
            ToastUtil.showLongToast(R.string.str_hint_product_exhibition_input);
            return;
        }
        CwHttp.with(Constant.EXHIBITION_NEXTYEAR_BOOTHS_ORDER)
                .addParam("product", product)
                .addParam("num", count)
                .post(new HttpCallback<DepositOrderSubmitResultEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(DepositOrderSubmitResultEntity.DataBean dataBean) {
                        // Pay the deposit of the returned order on the pay page, as the auction deposit does.
                        if (!TextUtils.isEmpty(dataBean.getPay_url())) {
                            PayAPI.setPayUrl(dataBean.getPay_url());
                        }
                        PaySdkRequestEntity requestEntity = new PaySdkRequestEntity();
                        PaySdkRequestEntity.ParamContent paramContent = new PaySdkRequestEntity.ParamContent();
                        // Missing fields become empty strings, so Gson, which leaves out null
                        // fields by default, still writes every key.
                        paramContent.setOutOrderId(TextUtils.isEmpty(dataBean.getPay_sn()) ? "" : dataBean.getPay_sn());
                        paramContent.setSubAppId(TextUtils.isEmpty(dataBean.getSubAppId()) ? "" : dataBean.getSubAppId());
                        paramContent.setSubVendorId(TextUtils.isEmpty(dataBean.getSubVendorId()) ? "" : dataBean.getSubVendorId());
                        requestEntity.setSecret(TextUtils.isEmpty(dataBean.getSecret()) ? "" : dataBean.getSecret());
                        requestEntity.setTimeStamp(TextUtils.isEmpty(dataBean.getTimeStamp()) ? "" : dataBean.getTimeStamp());
                        requestEntity.setToken(TextUtils.isEmpty(dataBean.getToken()) ? "" : dataBean.getToken());
                        requestEntity.setParamContent(paramContent);
                        // The whole request is serialized to JSON here and passed with three fixed
                        // flag strings.
                        PayAPI.startPayPage(NextYearExhibitionStandActivity.this, new Gson().toJson(requestEntity), "1", "1", "0");
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        ToastUtil.showLongToast(errorMessage);
                    }
                });
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_stand_next_year_apply));
        // Seeds the click filter in onClick with the time the screen was set up.
        lastTime = System.currentTimeMillis();
    }

    private void getData() {
        CwHttp.with(Constant.EXHIBITION_NEXTYEAR_BOOTHS)
                .get(new HttpCallback<ExhibitionNextYearInfo>() {
                    @Override
                    public void onObjectSuccess(ExhibitionNextYearInfo nextYearInfo) {
                        // Stored before the view check so the data is kept even if the screen is
                        // gone.
                        mData = nextYearInfo;
                        // Views are unbound once the screen is destroyed
                        if (originalPriceTv == null) {
                            return;
                        }
                        setView();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        ToastUtil.showLongToast(errorMessage);
                    }
                });
    }

    /**
     * Example with original price 100, price 80, discount value 0.3 and count 2: unit original
     * ¥100.0, original total ¥200.0, discounted total ¥160.0, deposit 80 × 0.3 × 2 = ¥48.0.
     * getMoney returns a double, so the text drops trailing zeros, for example ¥12.5 rather than
     * ¥12.50.
     */
    private void setView() {
        // Prices are not loaded yet
        if (mData == null) {
            return;
        }
        originalPriceTv.setText("¥" + getMoney(mData.getOriginalPriceValue()));
        originalTotalPriceTv.setText("¥" + getMoney(mData.getOriginalPriceValue() * count));
        discountTv.setText((mData.getPriceValue() / mData.getOriginalPriceValue() * 100) + "%");
        discountPriceTv.setText("¥" + getMoney(mData.getPriceValue() * count));
        depositPriceTv.setText("¥" + getMoney(mData.getPriceValue() * mData.getDiscountValue() * count));
        // Same amount as depositPriceTv, shown in a second place on the order.
        orderDepositPriceTv.setText("¥" + getMoney(mData.getPriceValue() * mData.getDiscountValue() * count));
        depositPriceLabelTv.setText("（折后总价的" + mData.getDiscount_text() + "）");
    }

    /**
     * The count never goes below 1: pressing minus at 1 leaves it at 1 and still redraws.
     */
    public void minusCount() {
        count--;
        if (count < 1) {
            count = 1;
        }
        countTv.setText(String.valueOf(count));
        countTv2.setText(String.valueOf(count));
        setView();
    }

    public void plusCount() {
        count++;
        countTv.setText(String.valueOf(count));
        countTv2.setText(String.valueOf(count));
        setView();
    }

    /**
     * An ignored click also moves lastTime forward. With clicks at 1000, 1400 and 1800 ms and the
     * last accepted one at 800 ms, all three are ignored, because each comes within 500 ms of the
     * one before.
     */
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 500 ms
        if (now - lastTime < 500) {
            lastTime = now;
            return;
        }
        // Any other view id falls through and only updates lastTime.
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
            case R.id.btn_pay_exhibition_stand:
                doPay();
                break;
        }
        lastTime = now;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) { // Pay
            // Only 200 sets a result and closes the screen; the other known codes show a toast and
            // leave the user here, and unknown codes do nothing.
            switch (resultCode) {
                case 110: // Cancel pay
                    ToastUtil.showShortToast(getString(R.string.str_pay_cancel_by_use));
                    break;
                case 111: // Pay expired
                    ToastUtil.showShortToast(getString(R.string.str_pay_timeout));
                    break;
                case 112: // Pay exception
                    ToastUtil.showShortToast(getString(R.string.str_pay_exception));
                    break;
                case 113: // Order exception
                    ToastUtil.showShortToast(getString(R.string.str_order_exception));
                    break;
                case 150: // Info pay exception
                    ToastUtil.showShortToast(getString(R.string.str_info_pay_exception));
                    break;
                case 200: // Complete pay
                    ToastUtil.showShortToast(getString(R.string.str_pay_success));
                    // Set before finish so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which is why getData checks originalPriceTv
        // before drawing.
        unbinder.unbind();
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so half-up applies to that value: 2.675
     * is stored just below 2.675 and rounds to 2.67.
     */
    private double getMoney(double data) {
        BigDecimal b = new BigDecimal(data);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }
}
