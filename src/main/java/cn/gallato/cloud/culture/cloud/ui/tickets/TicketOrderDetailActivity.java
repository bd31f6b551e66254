/*
 * Shows one ticket order. init reads the order number from the "id" extra, and requestData fetches
 * the order with a GET request. On success, bindData fills the header views and builds one QR
 * bitmap per ticket code for the pager. Only showBlankView switches between the content and the
 * blank view. It also sets isBlankViewCanClick, so a tap on the blank view retries only while that
 * view is showing. unbind in onDestroy sets the bound views to null, which is why view updates
 * from late callbacks check for null first.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.order.TicketOrderDetailQrAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.TicketOrderDetailEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 门票订单详情：订单信息与每张票的验票二维码，已使用的票盖上蒙层
 */
public class TicketOrderDetailActivity extends BaseActivity implements BlankViewClickListener {

    /**
     * An order with this status has been used; its codes are shown under the mask.
     */
    private static final int STATUS_USED = 3;
    /**
     * The encoder is asked for a 400 by 400 matrix for each code.
     */
    private static final int QR_SIZE = 400;

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.ll_content_detail_order_ticket)
    LinearLayout contentLayout;
    @BindView(R.id.blank_detail_order_ticket)
    BlankView blankView;
    @BindView(R.id.img_cover_detail_order_ticket)
    ImageView coverImg;
    @BindView(R.id.tv_name_detail_order_ticket)
    TextView nameTv;
    @BindView(R.id.tv_status_detail_order_ticket)
    TextView statusTv;
    @BindView(R.id.tv_address_detail_order_ticket)
    TextView addressTv;
    @BindView(R.id.tv_num_detail_order_ticket)
    TextView numTv;
    @BindView(R.id.tv_total_detail_order_ticket)
    TextView totalTv;
    @BindView(R.id.tv_sn_detail_order_ticket)
    TextView orderSnTv;
    @BindView(R.id.viewpager_qr_detail_order_ticket)
    ViewPager qrViewPager;

    private Unbinder unbinder;
    private LoadingDialog loading;
    /**
     * The order number is appended to the detail address on every request. A retry also needs it
     * to be non-empty.
     */
    private String orderSn;
    /**
     * This is true while the blank view is showing. It is cleared when a retry tap starts a
     * request.
     */
    private boolean isBlankViewCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_detail);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Binding must follow setContentView and come before the title and blank view below are
        // touched, since the fields are null until then.
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText(getString(R.string.order_detail));
        loading = AppUtil.getLoading(this);
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);

        orderSn = getIntent().getStringExtra("id");
        // With no order number the blank view shows at once and stays, because a retry also needs
        // a non-empty number.
        if (!TextUtils.isEmpty(orderSn)) {
            requestData();
        } else {
            showBlankView(true);
        }
    }

    /**
     * Shows exactly one of content and blank view. It is skipped once unbind has nulled the views,
     * for example when a reply arrives after onDestroy.
     */
    private void showBlankView(boolean isShow) {
        if (contentLayout != null && blankView != null) {
            contentLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
            blankView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            isBlankViewCanClick = isShow;
        }
    }

    /**
     * 请求订单详情
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null)
                loading.show();
            // The address is the detail constant with the order number concatenated directly after
            // it, with no separator.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.DETAIL_ORDER_TICKET.concat(orderSn), null);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow())
                        loading.close();
                    // Nothing is bound into a page that is already closing.
                    if (isFinishing())
                        return;
                    // An empty body is not parsed and counts as a failure.
                    TicketOrderDetailEntity entity = TextUtils.isEmpty(result) ? null : JsonUtil.getObject(result, TicketOrderDetailEntity.class);
                    // Only code 200 with a data object is a success. Otherwise the server's msg is
                    // toasted when a body was parsed, and the blank view offers a retry.
                    if (entity != null && entity.getCode() == 200 && entity.getData() != null) {
                        bindData(entity.getData());
                        showBlankView(false);
                    } else {
                        if (entity != null)
                            ToastUtil.showShortToast(entity.getMsg());
                        showBlankView(true);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow())
                        loading.close();
                    // Showing the blank view also makes it tappable again, so the user can retry.
                    showBlankView(true);
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // When offline no request is sent, and the blank view is shown instead.
            showBlankView(true);
        }
    }

    /**
     * Empty text fields show as "". For example, num 2 shows as "x2" and a total of "60.00" shows
     * as "¥60.00".
     */
    private void bindData(TicketOrderDetailEntity.DataBean data) {
        AppUtil.loadGoodsImg(data.getCover(), coverImg);
        nameTv.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        statusTv.setText(TextUtils.isEmpty(data.getStatus_text()) ? "" : data.getStatus_text());
        addressTv.setText(TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
        numTv.setText("x" + data.getNum());
        totalTv.setText(TextUtils.isEmpty(data.getTotal()) ? "" : "¥" + data.getTotal());
        orderSnTv.setText(TextUtils.isEmpty(data.getOrder_sn()) ? "" : data.getOrder_sn());

        // A null code list becomes empty, which gives no pages. bitmapList follows the order of
        // codes, so index i of both lists is the same ticket. It holds null where a code is empty
        // or failed to encode.
        List<String> codes = data.getCodes() != null ? data.getCodes() : new ArrayList<>();
        List<Bitmap> bitmapList = new ArrayList<>();
        for (String code : codes) {
            bitmapList.add(createQrBitmap(code));
        }
        qrViewPager.setAdapter(new TicketOrderDetailQrAdapter(this, codes, bitmapList, data.getStatus() == STATUS_USED));
    }

    /**
     * Draws the code as a black-on-white QR image; an empty code gives null.
     */
    private Bitmap createQrBitmap(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // UTF-8 lets non-ASCII codes encode. A margin of 1 keeps the quiet zone to one module,
            // so the code fills more of the image.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Module (x, y) goes to index y * width + x. With width 400, x 3 and y 2, it lands at
            // 803.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    @Override
    public void onBlankViewClickListener(View v) {
        // The flag is cleared before the request, so further taps do nothing until a result shows
        // the blank view again.
        if (isBlankViewCanClick && !TextUtils.isEmpty(orderSn) && NetUtil.isNetworkConnected(this)) {
            isBlankViewCanClick = false;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind runs after super. From then on, later callbacks see null views.
        unbinder.unbind();
    }
}
