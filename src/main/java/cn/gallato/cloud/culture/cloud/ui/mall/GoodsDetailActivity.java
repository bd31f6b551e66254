/*
 * Shows one goods item whose id comes from the intent extra "id". init binds views, registers for
 * EventBus and, when the id is not negative, fetches the detail JSON with the user token. A
 * code-200 reply fills the banner, price, tags, name, freight, sales and HTML body, then shows the
 * scroll area and purchase bar. A failure, or no network, hides them and shows the BlankView, and
 * tapping it retries the fetch. The bottom buttons sit behind a 500 ms tap guard and go back, buy,
 * share or toggle favourites; the last three need loaded data. A paySuccess event closes the page,
 * and onDestroy releases the WebView, EventBus and the bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsDetailEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.entity.ShareEntity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.share.ShareActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品详情：轮播图、价格、标签、名称、运费、销量、图文详情，可收藏、分享、购买
 */
public class GoodsDetailActivity extends BaseActivity implements BlankViewClickListener {

    /**
     * Sent as "type" to COLLECTION_GOODS; the favourites screen sends "cancel" to remove.
     */
    private static final String TYPE_COLLECTION_ADD = "collect";
    /**
     * doCollection sends this when the item is already collected, to remove it.
     */
    private static final String TYPE_COLLECTION_CANCEL = "cancel";

    @BindView(R.id.banner_detail_goods)
    Banner banner;
    @BindView(R.id.tv_price_detail_goods)
    TextView goodsPriceTv;
    @BindView(R.id.tag_detail_goods)
    TagFlowLayout goodsTagLayout;
    @BindView(R.id.tv_title_detail_goods)
    TextView goodsNameTv;
    @BindView(R.id.tv_price_express_detail_goods)
    TextView goodsExpressTv;
    @BindView(R.id.tv_cnt_sell_detail_goods)
    TextView goodsSaleCnt;
    @BindView(R.id.web_detail_goods)
    WebView webView;
    @BindView(R.id.img_btn_collection_detail_goods)
    ImageView collectionImg;
    @BindView(R.id.tv_collection_detail_goods)
    TextView collectionTv;
    @BindView(R.id.blank_detail_goods)
    BlankView blankView;
    @BindView(R.id.scroll_detail_goods)
    NestedScrollView scrollView;
    @BindView(R.id.ll_purchase_detail_goods)
    RelativeLayout purchaseLayout;
    @BindView(R.id.img_default_detail_goods)
    ImageView defaultImg;

    private Unbinder unbinder;
    /**
     * Time of the last tap on the bottom buttons. initData seeds it with the open time, so taps
     * within 500 ms of opening the page are ignored.
     */
    private long lastClickTime;
    private LoadingDialog loading;
    /**
     * Stays -1 when the intent has no "id" extra. Then no request is made and the blank-view retry
     * does nothing.
     */
    private int goodsId;
    /**
     * Null until a code-200 reply with data arrives; purchase, share and collection return early
     * while it is null.
     */
    private GoodsDetailEntity.GoodsDetailDataBean goodsDetailDataBean = null;
    /**
     * Seeded from is_collect == 1 and flipped only after the server answers a collection request
     * with code 200.
     */
    private boolean isCollected = false;
    private boolean isBlankViewCanClick = true; //无网络或服务器异常下BlankView是可点击的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Unregistered in onDestroy; events arrive at onMessageReceive.
        EventBus.getDefault().register(this);
        // Must come after setContentView so the @BindView ids resolve; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);

        loading = AppUtil.getLoading(this);
        initBlankView();
        setupWebView();
        // Runs last because the request and its failure path use the loading dialog, the blank
        // view and the bound views set up above.
        initData();
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_network, getString(R.string.str_no_net));
        blankView.setOnBlankViewClickListener(this);
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is on so scripts in the goods body HTML can run.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links in the goods body leave the page: web links open in UrlDetailActivity,
                // other schemes go to an outside app.
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    try {
                        // If no activity handles the scheme, startActivity throws; the exception
                        // is caught and logged, and the page stays open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    IntentUtil.startActivity(GoodsDetailActivity.this, UrlDetailActivity.class, bundle);
                }
                // Returning true stops the WebView from loading any link itself, so the goods body
                // never navigates away in place.
                return true;
            }
        });
    }

    private void initData() {
        lastClickTime = System.currentTimeMillis();
        goodsId = getIntent().getIntExtra("id", -1);
        // A missing extra gives -1, so only ids 0 and up are requested.
        if (goodsId > -1)
            requestGoodsDetailInfo(goodsId);
    }

    /**
     * 请求商品详情
     */
    private void requestGoodsDetailInfo(int goodsId) {
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null)
                loading.show();

            // For id 42 the path is DETAIL_GOODS + "/42"; configRequestParamsWithToken adds the
            // user token.
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.DETAIL_GOODS + "/" + String.valueOf(goodsId), null);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow())
                        loading.close();

                    // isFinishing skips binding into a page the user has already closed while the
                    // request was in flight.
                    if (!TextUtils.isEmpty(result) && !isFinishing())
                        bindData2Ui(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow())
                        loading.close();

                    // Also re-enables the blank view, so the user can retry after a failed
                    // request.
                    showBlankView();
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
            // With no network there is no request and no toast, only the blank view.
            showBlankView();
        }
    }

    private void showBlankView() {
        // unbind in onDestroy nulls these views, so a callback arriving after the page is gone
        // changes nothing here.
        if (scrollView != null && blankView != null && purchaseLayout != null) {
            scrollView.setVisibility(View.GONE);
            purchaseLayout.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
            isBlankViewCanClick = true;
        }
    }

    /**
     * 绑定数据到UI界面
     */
    private void bindData2Ui(String json) {
        GoodsDetailEntity detailEntity = JsonUtil.getObject(json, GoodsDetailEntity.class);
        // Only a parsed reply with code 200 and non-null data counts as success. A parse failure
        // (null entity) or any other code shows the blank view.
        if (detailEntity != null && detailEntity.getCode() == 200 && detailEntity.getData() != null) {
            goodsDetailDataBean = detailEntity.getData();

            if (goodsDetailDataBean.getPictures() != null && !goodsDetailDataBean.getPictures().isEmpty()) {
                List<String> imgList = new ArrayList<>();
                // Picture order is kept, so the first picture in the reply becomes the first
                // banner page.
                for (GoodsDetailEntity.GoodsDetailDataBean.PicturesBean bean : goodsDetailDataBean.getPictures())
                    imgList.add(bean.getUrl());

                banner.setVisibility(View.VISIBLE);
                defaultImg.setVisibility(View.GONE);
                banner.setImageLoader(new GlideImageLoader());
                banner.setBannerStyle(2);
                banner.setIndicatorGravity(7);
                banner.setImages(imgList);
                // Pages switch every 3000 ms; onPause and onResume stop and restart this autoplay.
                banner.setDelayTime(3000);
                banner.start();
            } else {
                banner.setVisibility(View.GONE);
                defaultImg.setVisibility(View.VISIBLE);
            }

            goodsNameTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getName()) ? "" : goodsDetailDataBean.getName());
            // Price and freight get a ¥ prefix only when present. For example, "12.5" shows as
            // ¥12.5, and an empty value shows nothing.
            goodsPriceTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getGoods_price()) ? "" : "¥" + goodsDetailDataBean.getGoods_price());
            goodsExpressTv.setText(TextUtils.isEmpty(goodsDetailDataBean.getGoods_freight()) ? "" : "¥" + goodsDetailDataBean.getGoods_freight());
            // With no volumeGoods text the count alone is shown, so 37 gives "37". Otherwise the
            // text is prepended, so "Sold " and 37 give "Sold 37".
            goodsSaleCnt.setText(TextUtils.isEmpty(goodsDetailDataBean.getVolumeGoods()) ? String.valueOf(goodsDetailDataBean.getSalesVolume()) : goodsDetailDataBean.getVolumeGoods() + goodsDetailDataBean.getSalesVolume());

            bindTags(goodsDetailDataBean.getTags());

            if (!TextUtils.isEmpty(goodsDetailDataBean.getGoods_body())) {
                // An empty body leaves the WebView unchanged. Otherwise the body is wrapped by
                // AppUtil.getHtmlData and loaded with a null base URL.
                webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(goodsDetailDataBean.getGoods_body()), "text/html", "utf-8", null);
            }

            // Any is_collect value other than 1 counts as not collected.
            isCollected = goodsDetailDataBean.getIs_collect() == 1;
            showCollectionState();

            scrollView.setVisibility(View.VISIBLE);
            purchaseLayout.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            // Blocks blank-view retries while content is showing; showBlankView turns them back
            // on.
            isBlankViewCanClick = false;
        } else {
            showBlankView();
        }
    }

    private void bindTags(List<String> tags) {
        // Null or empty tags hide the whole tag row.
        if (tags != null && !tags.isEmpty()) {
            goodsTagLayout.setVisibility(View.VISIBLE);
            goodsTagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is built from layout_tag, and a null or empty tag shows as an empty
                    // label.
                    View view = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.layout_tag, null);
                    TextView titleTv = view.findViewById(R.id.tv_title_tag);
                    titleTv.setText(TextUtils.isEmpty(s) ? "" : s);
                    return titleTv;
                }
            });
        } else {
            goodsTagLayout.setVisibility(View.GONE);
        }
    }

    private void showCollectionState() {
        // Icon and label both follow isCollected, so this must be called after every change to it.
        collectionImg.setImageResource(isCollected ? R.mipmap.ic_like_paikew_select : R.mipmap.ic_like_paikew);
        collectionTv.setText(isCollected ? "已收藏" : "收藏");
    }

    /**
     * Adds the goods to, or removes it from, my favourites, then shows the new state.
     */
    private void doCollection() {
        // There is nothing to collect before the detail has loaded.
        if (goodsDetailDataBean == null)
            return;
        // An empty token means the user is not logged in. The login screen opens instead and no
        // request is sent.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(this, LoginActivity.class, null);
            return;
        }
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null)
                loading.show();
            // The target state is fixed here and captured by the callback, so isCollected changes
            // only if the server confirms it.
            final boolean collect = !isCollected;
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("goods_id", String.valueOf(goodsDetailDataBean.getId()));
            // An item not yet collected sends type collect; an item already collected sends type
            // cancel.
            paramsMap.put("type", collect ? TYPE_COLLECTION_ADD : TYPE_COLLECTION_CANCEL);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.COLLECTION_GOODS, paramsMap);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (loading != null && loading.isShow())
                        loading.close();
                    if (!TextUtils.isEmpty(result)) {
                        RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                        if (resultEntity != null) {
                            // The server's message is shown whatever the code.
                            ToastUtil.showShortToast(resultEntity.getMsg());
                            // collectionImg is null after unbind, so a reply arriving after
                            // onDestroy leaves the state untouched.
                            if (resultEntity.getCode() == 200 && collectionImg != null) {
                                isCollected = collect;
                                showCollectionState();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow())
                        loading.close();
                    // On error the collection state stays as it was.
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
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * The shared content is fixed. Only info_type "goods" and info_id identify this item to
     * ShareActivity, which gets the content as JSON.
     */
    private void doShare() {
        if (goodsDetailDataBean == null)
            return;
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setNewsId("");
        shareEntity.setRedirect_url("");
        shareEntity.setTitle("云南文化云");
        shareEntity.setSummary("一座云上城，一条文化街");
        shareEntity.setUrl("https://share.example/public/app/index.html");
        shareEntity.setType("news");
        bundle.putString("shareContent", gson.toJson(shareEntity));
        bundle.putString("info_type", "goods");
        bundle.putInt("info_id", goodsDetailDataBean.getId());
        IntentUtil.startActivity(this, ShareActivity.class, bundle);
    }

    private void doPurchase() {
        if (goodsDetailDataBean == null)
            return;
        // An empty token sends the user to login instead of the order screen.
        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
            IntentUtil.startActivity(this, LoginActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            // The whole detail bean goes to the order confirm screen as a Serializable, with type
            // "goods".
            bundle.putSerializable("item", goodsDetailDataBean);
            bundle.putString("type", "goods");
            IntentUtil.startActivity(this, MallGoodsOrderConfirmActivity.class, bundle);
        }
    }

    @OnClick({R.id.btn_back_detail_goods, R.id.btn_purchase_detail_goods, R.id.ll_share_detail_goods, R.id.ll_collection_detail_goods})
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Taps closer together than 500 ms are ignored.
        if (currentTime - lastClickTime >= 500) {
            switch (v.getId()) {
                case R.id.btn_back_detail_goods:
                    finish();
                    break;
                case R.id.btn_purchase_detail_goods:
                    doPurchase();
                    break;
                case R.id.ll_share_detail_goods:
                    doShare();
                    break;
                case R.id.ll_collection_detail_goods:
                    doCollection();
                    break;
            }
        }
        // Updated on every tap, ignored ones too, so a run of taps each under 500 ms apart is
        // ignored in full.
        lastClickTime = currentTime;
    }

    @Override
    public void onBlankViewClickListener(View v) {
        // Retries only while retry is allowed and the network is up; a tap while offline does
        // nothing.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            // Cleared before the request, so repeated taps during it start no second request;
            // showBlankView sets it again on failure.
            isBlankViewCanClick = false;
            if (goodsId > -1)
                requestGoodsDetailInfo(goodsId);
        }
    }

    /**
     * A paySuccess event from the order flow closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage message) {
        // TextUtils.equals handles a null label, which simply does not match.
        if (message != null && TextUtils.equals("paySuccess", message.getLabel())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopAutoPlay in onPause, so the banner turns only while the page is in
        // front.
        banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                // The WebView is removed from its parent before destroy. Any exception here is
                // caught and logged, so EventBus and the bindings below are still released.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        // Nulls all @BindView fields; from here on the null checks in showBlankView and the
        // collection callback take effect.
        unbinder.unbind();
    }
}
