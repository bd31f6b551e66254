/*
 * Shows a two-column, paged list of goods that match a keyword and lets the user pick goods,
 * keeping the picks in goodsSelectMap keyed by goods id. requestData, refreshData and loadMoreData
 * all query Constant.LIST_GOODS with the same type, page, size, order and keyword parameters. The
 * first two replace the adapter contents from page 1, and the third appends the page held in
 * currentPageIndex. Sort buttons change sortType and reload; the search box opens
 * GoodsLiveSearchActivity with the current picks and reloads with the keyword and picks it
 * returns. Each pick or unpick is posted on EventBus as it happens, and the confirm button posts a
 * finish message and closes.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.mall.LiveGoodsSearchResultAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择的商品搜索结果页
 */
public class LiveSearchResultActivity extends BaseActivity implements BlankViewClickListener, XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Values sent as the order parameter; the sort handlers choose among them, and an empty
     * sortType sends no order.
     */
    private static final String SORT_ASC_PRICE = "goods_price asc";
    private static final String SORT_DESC_PRICE = "goods_price desc";
    private static final String SORT_ASC_SALE = "sales_volume asc";
    private static final String SORT_DESC_SALE = "sales_volume desc";
    private static final String SORT_DESC_NEW_ARRIVE = "goods_selltime desc";
    private static final String SORT_ASC_NEW_ARRIVE = "goods_selltime asc";
    /**
     * Request code passed by doSearch and matched in onActivityResult to pick up the search
     * screen's reply.
     */
    private static final int CODE_FOR_RESULT = 100;
    /**
     * Column count of the GridLayoutManager built in initList.
     */
    private static final int CNT_GRID = 2;
    /**
     * Time of the last tap, accepted or not, shared by onItemClick and onClick for their 500 ms
     * debounce; initData seeds it with the start time, so taps in the first half second after
     * opening are ignored.
     */
    private long lastClickTime;
    /**
     * Views used by the init, sort and result code; the network callbacks null-check recyclerView
     * because onDestroy clears it.
     */
    BlankView blankView;
    XRecyclerView recyclerView;
    TextView newArrivesSortTv;
    TextView saleCntSortTv;
    TextView priceSortTv;
    LinearLayout bottomLayout;
    /**
     * Shows goodsSelectMap.size(); it is rewritten when the map is replaced from an intent or a
     * pick is toggled.
     */
    TextView goodsSelectedCntTv;
    //搜索框
    EditText searchEdit;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * 当前显示的页面数
     */
    private int currentPageIndex = 1;
    /**
     * 商品类型默认时goods
     */
    private String goodsType = "";
    /**
     * Search text sent as the keyword parameter; it is set from the title extra in initData and
     * from the search screen's reply in onActivityResult, and is mirrored into searchEdit.
     */
    private String keyword = "";
    /**
     * blankView是否可点击
     */
    private boolean isBlankViewCanClick = true;
    /**
     * 排序的类型
     */
    private String sortType = "";
    /**
     * 选中的商品
     */
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap = new HashMap<>();
    /**
     * Created once in initList; all three loaders fill it, and markSelectedItems reads its rows
     * back.
     */
    private LiveGoodsSearchResultAdapter adapter;
    /**
     * Shown only by requestData, and closed in requestData's callbacks and in refreshData's error
     * path.
     */
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init binds and configures the views in it.
        setContentView(R.layout.activity_live_search_result);
        init();
    }

    /**
     * Binding comes first because initBlankView and initList use the view fields. initLoading and
     * initList must run before initData, because the load that initData starts shows the dialog
     * and fills the adapter.
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initBlankView();
        initLoading();
        initList();
        initData();
    }

    private void initLoading() {
        loading = AppUtil.getLoading(this);
    }

    private void initList() {
        // The null check keeps repeated calls from replacing the adapter and listener. Load-more
        // is turned on here and later stopped through setNoMore when a page comes back empty or
        // the blank view is shown.
        if (recyclerView.getAdapter() == null) {
            adapter = new LiveGoodsSearchResultAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(this, CNT_GRID));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Stops touches from being split across children, so two grid cells cannot be pressed
            // at once.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }

    private void initData() {
        lastClickTime = System.currentTimeMillis();
        // A missing or empty type extra falls back to goods, and a missing title falls back to an
        // empty keyword.
        goodsType = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "goods" : getIntent().getStringExtra("type");
        keyword = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        // The content extra carries earlier picks keyed by goods id; when present it replaces the
        // empty map, so those goods show as selected once page 1 loads, and the count label takes
        // its size.
        if (getIntent().getSerializableExtra("content") != null) {
            goodsSelectMap = (HashMap<Integer, GoodsEntity.ItemGoodsEntity>) getIntent().getSerializableExtra("content");
            if (!goodsSelectMap.isEmpty()) {
                LogUtil.printE(" ----不为空 ---->>> ");
                for (GoodsEntity.ItemGoodsEntity itemGoodsEntity : goodsSelectMap.values()) {
                    LogUtil.printE("选中的信息 = " + itemGoodsEntity.toString());
                }
                goodsSelectedCntTv.setText(String.valueOf(goodsSelectMap.size()));
            }
        }
        // requestData runs last, so the request uses the keyword and the picks read above.
        searchEdit.setText(keyword);
        requestData();
    }

    /**
     * 根据条件排序后直接从第一页开始加载
     */
    private void requestData() {
        // Without a network no request is made and the blank view is shown.
        if (NetUtil.isNetworkConnected(this)) {
            if (loading != null) {
                loading.show();
            }
            // Always restarts at page 1 with 10 items per page. A good result moves
            // currentPageIndex to 2, so the next loadMoreData asks for p=2.
            currentPageIndex = 1;
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", goodsType);
            param.put("p", currentPageIndex);
            param.put("n", 10);
            param.put("order", sortType);
            param.put("keyword", keyword);
            // refreshData and loadMoreData build the same parameter set; in loadMoreData only p
            // differs.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, param);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before any other check, so an empty body still
                    // dismisses it.
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // Skips all UI work once the activity is finishing.
                        if (isFinishing()) {//关闭状态时
                            return;
                        }
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        // Code 200 with a non-empty data list replaces the adapter rows; any other
                        // code, or an empty list, shows the blank view.
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                adapter.setData(entity.getData());
                                currentPageIndex += 1;
                                showBlankView(false);
                                if (recyclerView != null) {
                                    // showBlankView(true) sets noMore, so a successful first page
                                    // clears it again to let load-more run.
                                    recyclerView.setNoMore(false);
                                }
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    LogUtil.printE("id = " + adapter.getItem(i).getId());
                                    // After page 1 is loaded, items whose id is already in
                                    // goodsSelectMap are marked as selected. refreshData and
                                    // loadMoreData mark them through markSelectedItems.
                                    if (goodsSelectMap.containsKey(adapter.getItem(i).getId())) {
                                        LogUtil.printD(" ---->>> 包含的id = " + adapter.getItem(i).getId());
                                        adapter.setItemSelect(i, true);
                                    }
                                }
                            } else {
                                showBlankView(true);
                            }
                        } else {
                            showBlankView(true);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    showBlankView(true);
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            showBlankView(true);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Used for pull-to-refresh and the blank view retry. It runs the same page-1 query as
        // requestData but without the loading dialog, and calls refreshComplete on a non-empty
        // success, on error and when offline, so the pull header stops.
        if (NetUtil.isNetworkConnected(this)) {
            currentPageIndex = 1;
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", goodsType);
            param.put("p", currentPageIndex);
            param.put("n", 10);
            param.put("order", sortType);
            param.put("keyword", keyword);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, param);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        if (isFinishing()) {//关闭状态时
                            return;
                        }
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                adapter.setData(entity.getData());
                                // Marks rows whose id is in goodsSelectMap as selected after the
                                // rows are replaced.
                                markSelectedItems();
                                currentPageIndex += 1;
                                showBlankView(false);
                            } else {
                                showBlankView(true);
                            }
                        }
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    if (loading != null && loading.isShow()) {
                        loading.close();
                    }
                    showBlankView(true);
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            showBlankView(true);
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Requests the page in currentPageIndex and appends it. The index grows only when a
        // non-empty page arrives, so a failed or offline attempt asks for the same page next time.
        // Example: after page 1 the index is 2; a ten-item reply appends rows 10 to 19 and sets
        // the index to 3.
        if (NetUtil.isNetworkConnected(this)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("type", goodsType);
            param.put("p", currentPageIndex);
            param.put("n", 10);
            param.put("order", sortType);
            param.put("keyword", keyword);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, param);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        if (isFinishing()) {//关闭状态时
                            return;
                        }
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                adapter.addData(entity.getData());
                                markSelectedItems();
                                currentPageIndex += 1;
                            } else {//没有更多数据
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                        // Ends the footer's loading state for any non-empty body, whatever its
                        // code.
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                    ToastUtil.showShortToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Walks every adapter row and marks those whose id is a key in goodsSelectMap. It only sets
     * the selected state and never clears it.
     */
    private void markSelectedItems() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (goodsSelectMap.containsKey(adapter.getItem(i).getId())) {
                adapter.setItemSelect(i, true);
            }
        }
    }

    private void initBlankView() {
        // The blank view shows the no-result image and text, and reports taps to
        // onBlankViewClickListener.
        blankView.setBlankView(R.mipmap.img_no_search, getString(R.string.str_no_result_search));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * Takes the current sortType and moves price ordering from none to ascending, then to
     * descending, then back to none; from a sales or new-arrival order it goes to ascending.
     * Example: two taps from none send goods_price asc and then goods_price desc, and a third tap
     * clears the order. The price label takes the highlight colour while price ordering is active.
     */
    private void setPriceSortState(String sort) {
        if (NetUtil.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(sort)) {//默认
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
                sortType = SORT_ASC_PRICE;
            } else if (TextUtils.equals(SORT_ASC_PRICE, sort)) {
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                sortType = SORT_DESC_PRICE;
            } else if (TextUtils.equals(SORT_DESC_PRICE, sort)) {//默认
                sortType = "";
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            } else {//默认
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                sortType = SORT_ASC_PRICE;
            }
        } else {
            // Offline, sortType stays unchanged and requestData still runs, which shows the blank
            // view.
            ToastUtil.showLongToast(getString(R.string.str_network_error));
        }
        requestData();
    }

    /**
     * Sales ordering toggles between descending and none: none or another order becomes
     * sales_volume desc, and sales_volume desc becomes none, with the three labels recoloured to
     * match.
     */
    private void setSaleCntSortState(String sort) {
        if (NetUtil.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(sort)) {
                sortType = SORT_DESC_SALE;
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            } else if (TextUtils.equals(SORT_DESC_SALE, sort)) {//默认
                sortType = "";
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            } else {
                sortType = SORT_DESC_SALE;
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
        requestData();
    }

    /**
     * Same toggle as the sales handler, applied to goods_selltime desc and the new-arrival label.
     */
    private void setNewArrivesSortState(String sort) {
        if (NetUtil.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(sort)) {
                sortType = SORT_DESC_NEW_ARRIVE;
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
            } else if (TextUtils.equals(SORT_DESC_NEW_ARRIVE, sort)) {
                sortType = "";
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
            } else {
                sortType = SORT_DESC_NEW_ARRIVE;
                priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_state_audit));
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
        requestData();
    }

    /**
     * 做搜索结果
     */
    private void doSearch() {
        // Opens the search screen with from=true and the current picks; its reply is handled in
        // onActivityResult under CODE_FOR_RESULT.
        Intent intent = new Intent(this, GoodsLiveSearchActivity.class);
        intent.putExtra("from", true);
        intent.putExtra("content", goodsSelectMap);
        startActivityForResult(intent, CODE_FOR_RESULT);
    }

    /**
     * 发消息，选择完成
     */
    private void doChooseGoods() {
        // Posts liveGoodsChooseFinish on the default EventBus and then closes; the picks
        // themselves were already posted one by one from onItemClick.
        EventBus.getDefault().post(new EventMessage("liveGoodsChooseFinish", "liveGoodsChooseFinish"));
        finish();
    }

    /**
     * Switches between the blank view and the list with its bottom bar, and keeps
     * isBlankViewCanClick true only while the blank view shows. Showing it also sets noMore, which
     * requestData clears on its next good page. Does nothing if any of the three views is null.
     */
    private void showBlankView(boolean isShow) {
        if (blankView != null && recyclerView != null && bottomLayout != null) {
            if (isShow) {
                isBlankViewCanClick = true;
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setNoMore(true);
                recyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                isBlankViewCanClick = false;
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBlankViewClickListener(View v) {
        // Retry from the blank view. The flag is cleared first, so repeated taps do not start more
        // refreshes before the reply; refreshData then shows or hides the blank view again.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            if (blankView != null && recyclerView != null) {
                isBlankViewCanClick = false;
                blankView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshData();
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            GoodsEntity.ItemGoodsEntity goodsEntity = adapter.getItem(position);
            if (goodsEntity != null) {
                adapter.setItemSelectState(position);
                //传商品Id和商品对象
                EventBus.getDefault().post(new EventMessage("goodsId", goodsEntity.getId(), goodsEntity));
                if (!goodsSelectMap.containsKey(goodsEntity.getId())) {
                    goodsSelectMap.put(goodsEntity.getId(), goodsEntity);
                } else {
                    goodsSelectMap.remove(goodsEntity.getId());
                }
                goodsSelectedCntTv.setText(String.valueOf(goodsSelectMap.size()));
            }
        }
        // Updated on every tap, accepted or not, so taps 300 to 400 ms apart keep being dropped:
        // with the last tap at 1000, taps at 1300 and 1700 are both ignored.
        lastClickTime = currentTime;
    }

    /**
     * Dispatches by view id under the same 500 ms debounce as onItemClick; each sort handler gets
     * the current sortType to decide the next one.
     */
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500) {
            switch (view.getId()) {
                case R.id.edit_search_goods_result_search:
                    doSearch();
                    break;
                case R.id.ll_sort_new_arrive_goods_result_search:
                    setNewArrivesSortState(sortType);
                    break;
                case R.id.ll_sort_cnt_sale_goods_result_search:
                    setSaleCntSortState(sortType);
                    break;
                case R.id.ll_sort_price_goods_result_search:
                    setPriceSortState(sortType);
                    break;
                case R.id.btn_confirm_live_goods_list_choose:
                    doChooseGoods();
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_FOR_RESULT:
                if (data != null) {
                    keyword = data.getStringExtra("title");
                    searchEdit.setText(keyword);
                    if (data.getSerializableExtra("content") != null) {
                        goodsSelectMap = (HashMap<Integer, GoodsEntity.ItemGoodsEntity>) data.getSerializableExtra("content");
                        if (!goodsSelectMap.isEmpty()) {
                            LogUtil.printE(" ----不为空 ---->>> ");
                            for (GoodsEntity.ItemGoodsEntity itemGoodsEntity : goodsSelectMap.values()) {
                                LogUtil.printE("选中的信息 = " + itemGoodsEntity.toString());
                            }
                            goodsSelectedCntTv.setText(String.valueOf(goodsSelectMap.size()));
                        }
                    }
                    currentPageIndex = 1;
                    sortType = "";
                    priceSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this, R.color.color_tv_title));
                    requestData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // recyclerView is destroyed and nulled so that late network callbacks, which check it for
        // null, skip list work; the unbinder is released last.
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
