/*
 * An in-layout bidding panel for an auction item, shown and hidden by toggling its own visibility.
 * setData must run first: it stores the item and computes lowPirce, the minimum bid, which also
 * seeds currentPrice. The minus and plus buttons move currentPrice by the item's increment and
 * never take it below lowPirce. purchase hands the chosen price to the registered listener once a
 * user is signed in. Countdown and status text come from outside and are applied only while the
 * panel is visible.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.math.BigDecimal;

public class PurchaseView extends FrameLayout {

    private Context mContext;
    TextView current_price;
    TextView price_increase_auction;
    TextView count_day;
    TextView count_hour;
    TextView count_minitue;
    TextView count_second;
    TextView priceTv;
    TextView price_label;
    TextView purchaseBtn;
    private GoodsDetailEntity.GoodsDetailDataBean mData;

    private LoadingDialog loading;

    /**
     * lowPirce is the floor that priceReduce enforces; currentPrice is the value shown and passed
     * on purchase.
     */
    private double lowPirce;
    private double currentPrice;
    private OnPurchaseListenner purchaseListenner;

    public PurchaseView(Context context) {
        super(context);
        init(context);
    }

    public PurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PurchaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_purchase_dialog, this);
        // Fills the TextView fields and wires the purchase, minus and plus clicks through
        // PurchaseView_ViewBinding, with the view just inflated into this view as the root.
        ButterKnife.bind(this);
        // Tapping the cancel area or the close button only hides the panel and keeps currentPrice.
        findViewById(R.id.cancel_view).setOnClickListener(v -> {
            hide();
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            hide();
        });
    }

    public void setData(GoodsDetailEntity.GoodsDetailDataBean data) {
        mData = data;
        // The lowest allowed bid is the current price plus one increment, rounded to 2 places. For
        // example, "100" + "5.5" gives 105.5. An empty or missing value counts as 0.
        lowPirce = parsePrice(data.getAuction_now_price()) + parsePrice(data.getIncrease_price());
        lowPirce = getMoney(lowPirce);
        currentPrice = lowPirce;
        // Null or empty values show as empty text.
        current_price.setText(TextUtils.isEmpty(data.getAuction_now_price()) ? "" : data.getAuction_now_price());
        price_increase_auction.setText(TextUtils.isEmpty(data.getIncrease_price()) ? "" : data.getIncrease_price());
        priceTv.setText(String.valueOf(currentPrice));
        price_label.setText("您将出价" + currentPrice + "元");
    }

    private double parsePrice(String value) {
        // Null or empty counts as 0, and text that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    public void setContendStatus(String status) {
        // Calls made while the panel is hidden are dropped, not stored.
        if (getVisibility() == VISIBLE) {
            purchaseBtn.setText(status);
        }
    }

    public void countTime(int day, int hour, int minitue, int second) {
        if (getVisibility() == VISIBLE) {
            // Pads each field to two digits, so 7 becomes "07" and 12 stays "12".
            count_day.setText(day < 10 ? "0" + day : day + "");
            count_hour.setText(hour < 10 ? "0" + hour : hour + "");
            count_minitue.setText(minitue < 10 ? "0" + minitue : minitue + "");
            count_second.setText(second < 10 ? "0" + second : second + "");
        }
    }

    public void priceReduce() {
        // With lowPirce 105.5 and increment 5.5, a current 111 drops to 105.5 and is accepted. A
        // second tap gives 100, which is below the floor, so a toast is shown and the price stays.
        double tmpPrice = getMoney(currentPrice - parsePrice(mData.getIncrease_price()));
        if (tmpPrice < lowPirce) {
            ToastUtil.showShortToast("已经是当前最低可出价格");
        } else {
            currentPrice = tmpPrice;
            priceTv.setText(String.valueOf(currentPrice));
            price_label.setText("您将出价" + currentPrice + "元");
        }
    }

    public void pricePlus() {
        // There is no upper limit; each tap adds one increment and rounds again.
        currentPrice = currentPrice + parsePrice(mData.getIncrease_price());
        currentPrice = getMoney(currentPrice);
        priceTv.setText(String.valueOf(currentPrice));
        price_label.setText("您将出价" + currentPrice + "元");
    }

    public void purchase() {
        // A non-empty Constant.CW_AUTHORIZATION counts as signed in. Otherwise the login screen
        // opens and no bid is passed on.
        if (!TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            if (purchaseListenner != null) {
                purchaseListenner.purchase(currentPrice);
            }
        } else {
            IntentUtil.startActivity(mContext, LoginActivity.class, null);
        }

    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void showLoading() {
        if (loading == null) {
            loading = AppUtil.getLoading(mContext);
        }
        if (!loading.isShow()) {
            loading.show();
        }
    }

    private void hideLoading() {
        if (loading != null && loading.isShow()) {
            loading.close();
        }
    }

    /**
     * Rounds half-up to two decimals, hiding binary errors: 0.1 + 0.2, stored as
     * 0.30000000000000004, comes back as 0.3.
     */
    public double getMoney(double money) {
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setOnPurchaseListenner(OnPurchaseListenner purchaseListenner) {
        this.purchaseListenner = purchaseListenner;
    }

    /**
     * Receives the rounded bid chosen in the panel.
     */
    public interface OnPurchaseListenner {
        void purchase(double price);
    }
}
