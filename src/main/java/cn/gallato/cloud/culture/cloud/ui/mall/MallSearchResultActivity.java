/*
 * Shows a paged, two-column grid of goods search results from the goods-list endpoint, with a
 * search box and three sort toggles (price, sales, new arrivals). Each load builds the same query
 * from shared state: goodsType, keyword, sortType and currentPageIndex. requestData starts a fresh
 * first page behind the loading dialog, and refreshData does the same for pull-to-refresh.
 * loadMoreData appends the page held in currentPageIndex. Every successful non-empty page moves
 * the index on by one. Any empty, failed or offline first-page load swaps the list for the blank
 * view, and tapping the blank view retries. The views must be bound in init before any of this
 * runs.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.mall.HomeSubMallAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own listener for blank-view taps, XRecyclerView pull-to-refresh and load-more, and
 * grid item taps, so each of those events is routed back into the loading methods below.
 */
public class MallSearchResultActivity extends BaseActivity implements BlankViewClickListener,XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Tapping this field opens the search screen (see onClick and doSearch) instead of taking
     * typing here. It only shows the current keyword.
     */
    @BindView(R.id.edit_search_goods_result_search)
    EditText searchEdit;

    @BindView(R.id.tv_sort_price_goods_result_search)
    TextView priceSortTv;

    @BindView(R.id.tv_sort_cnt_sale_goods_result_search)
    TextView saleCntSortTv;

    @BindView(R.id.tv_sort_new_arrive_goods_result_search)
    TextView newArrivesSortTv;

    @BindView(R.id.recycle_goods_result_search)
    XRecyclerView recyclerView;

    @BindView(R.id.blank_goods_result_search)
    BlankView blankView;
    /**
     * Created once in initList. requestData and refreshData replace its contents, and loadMoreData
     * appends to them.
     */
    private HomeSubMallAdapter adapter;
    private static final int CNT_GRID = 2;
    private Unbinder unbinder;
    /**
     * Next page number to ask the server for. First-page loads reset it to 1 and raise it to 2 on
     * success, so loadMoreData then asks for page 2, then 3, and so on.
     */
    private int currentPageIndex = 1;
    private static final int CODE_FOR_RESULT = 100;
    private String goodsType = "";
    private String keyword = "";
    /**
     * Read only in onBlankViewClickListener. It is set true whenever the blank view is shown and
     * false whenever the list is shown.
     */
    private boolean isBlankViewCanClick = true;
    /**
     * Sent verbatim as the "order" request parameter. Each sort button cycles sortType through
     * these values.
     */
    private static final String SORT_ASC_PRICE="goods_price asc";
    private static final String SORT_DESC_PRICE="goods_price desc";
    private static final String SORT_DESC_SALE="sales_volume desc";
    private static final String SORT_DESC_NEW_ARRIVE="goods_selltime desc";
    /**
     * An empty value sends an empty "order" parameter, meaning no sort has been picked. All three
     * sort buttons then show the title colour.
     */
    private String sortType = "";
    private LoadingDialog loading;
    /**
     * Shared by onClick and onItemClick. Any tap within 500 ms of the previous tap of either kind
     * is ignored.
     */
    private long lastClickTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search_result);

        init();
    }

    /**
     * ButterKnife.bind must run before the other init steps, because they all touch the bound
     * views. initData runs last because it fires the first request into the list set up by
     * initList.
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
        // Skips setup if an adapter is already attached, so the listeners and layout manager are
        // installed only once.
        if (recyclerView.getAdapter() == null) {
            adapter = new HomeSubMallAdapter();
            // Lays results out in CNT_GRID (2) columns.
            recyclerView.setLayoutManager(new GridLayoutManager(MallSearchResultActivity.this, CNT_GRID));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Turns off split touch dispatch so two grid items cannot receive separate touches at
            // the same time.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }

    private void initData() {
        // Starts the debounce clock at launch, so taps in the first 500 ms are ignored.
        lastClickTime = System.currentTimeMillis();
        // Falls back to "goods" when the "type" extra is null or empty.
        goodsType= TextUtils.isEmpty(getIntent().getStringExtra("type"))?"goods":getIntent().getStringExtra("type");
        // TextUtils.isDigitsOnly is true for an empty title and for one made only of digits. For
        // example, "" or "123" both yield an empty keyword, while "tea" is kept.
        keyword = TextUtils.isDigitsOnly(getIntent().getStringExtra("title"))?"":getIntent().getStringExtra("title");
        searchEdit.setText(keyword);
        requestData();
    }

    /**
     * Loads page 1 for the current keyword and sort, showing the loading dialog. It is used for
     * the first load, after every sort change and after a new search. When offline it only shows
     * the blank view.
     */
    private void requestData() {
        //有网络
        if (NetUtil.isNetworkConnected(this)) {
            //显示进度条
            if (loading != null) {
                loading.show();
            }
            // The index is reset and the no-more flag cleared first, so a new query can page again
            // after an earlier query reached its end.
            currentPageIndex = 1;
            recyclerView.setNoMore(false);
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", goodsType);
            params.put("p", currentPageIndex);
            // Page size. loadMoreData asks for the same count, so pages line up.
            params.put("n", 10);
            params.put("order", sortType);
            params.put("keyword", keyword);
            RequestParams builder = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(builder, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before the result is checked, so it also goes away when
                    // the body is empty or the screen is closing.
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    // Ignores empty bodies and replies that arrive after the activity has started
                    // finishing, to avoid touching views that are being torn down.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        GoodsEntity goodsEntity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (goodsEntity != null) {
                            if (goodsEntity.getCode() == 200) {
                                if (goodsEntity.getData() != null && !goodsEntity.getData().isEmpty()) {
                                    adapter.setData(goodsEntity.getData());
                                    // Page 1 is now shown, so the next load-more asks for page 2.
                                    currentPageIndex++;
                                    isBlankViewCanClick = false;
                                    blankView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    isBlankViewCanClick = true;
                                    blankView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                isBlankViewCanClick = true;
                                blankView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            isBlankViewCanClick = true;
                            blankView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }

                // On a network or parse failure the list is hidden behind the blank view, so a tap
                // on it retries, and a toast is shown.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }
                    if (blankView != null && recyclerView != null) {
                        isBlankViewCanClick = true;
                        blankView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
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
            // No connection: nothing is requested and the blank view is shown, so it can be tapped
            // later to retry.
            if (blankView != null && recyclerView != null) {
                isBlankViewCanClick = true;
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pull-to-refresh and blank-view retry path. It builds the same page-1 query as requestData
     * but shows no dialog, and it ends the refresh animation on every non-empty reply. Non-200
     * codes leave the current screen unchanged.
     */
    private void refreshData() {
        //有网络
        if (NetUtil.isNetworkConnected(this)) {
            currentPageIndex = 1;
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", goodsType);
            params.put("p", currentPageIndex);
            params.put("n", 10);
            params.put("order", sortType);
            params.put("keyword", keyword);
            RequestParams builder = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(builder, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        GoodsEntity goodsEntity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (goodsEntity != null) {
                            if (goodsEntity.getCode() == 200) {
                                if (goodsEntity.getData() != null && !goodsEntity.getData().isEmpty()) {
                                    adapter.setData(goodsEntity.getData());
                                    currentPageIndex++;
                                    if (blankView != null && recyclerView != null) {
                                        isBlankViewCanClick = false;
                                        blankView.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (blankView != null && recyclerView != null) {
                                        isBlankViewCanClick = true;
                                        blankView.setVisibility(View.VISIBLE);
                                        // An empty first page also marks the list as having no
                                        // more pages, so load-more does not fire on an empty
                                        // result.
                                        recyclerView.setNoMore(true);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // Stops the pull-to-refresh header. It only runs when the reply body was
                        // non-empty and the activity is not finishing.
                        if (recyclerView != null)
                            recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null != loading && loading.isShow()) {
                        loading.close();
                    }

                    if (blankView != null && recyclerView != null) {
                        isBlankViewCanClick = true;
                        blankView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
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
            if (blankView != null && recyclerView != null) {
                isBlankViewCanClick = true;
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the page held in currentPageIndex using the same filters as the first page. The
     * index only advances after a non-empty page, so a failed page is asked for again on the next
     * load-more.
     */
    private void loadMoreData() {
        //有网络
        if (NetUtil.isNetworkConnected(this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", goodsType);
            params.put("p", currentPageIndex);
            params.put("n", 10);
            params.put("order", sortType);
            params.put("keyword", keyword);
            RequestParams builder = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(builder, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        GoodsEntity goodsEntity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (goodsEntity != null) {
                            if (goodsEntity.getCode() == 200) {
                                if (goodsEntity.getData() != null && !goodsEntity.getData().isEmpty()) {
                                    // addData appends, unlike setData in the first-page loaders,
                                    // so earlier pages stay in the grid.
                                    adapter.addData(goodsEntity.getData());
                                    currentPageIndex++;
                                } else {
                                    // An empty page ends paging until requestData clears the flag
                                    // again.
                                    if (recyclerView != null) recyclerView.setNoMore(true);
                                }
                            }
                        }
                        if (recyclerView != null)
                            recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Ends the footer spinner on failure so the user can scroll to try again. The
                    // page index is unchanged.
                    if (recyclerView != null)
                        recyclerView.loadMoreComplete();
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
            // Offline: ends the load-more state at once without asking for a page.
            if (recyclerView != null)
                recyclerView.loadMoreComplete();
        }
    }

    /**
     * Sets the no-results image and text, and routes taps on the blank view to
     * onBlankViewClickListener.
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_search,getString(R.string.str_no_result_search));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * When the blank view is active and the device is online, the list is shown again first.
     * refreshData is then called in every case, and it shows the blank view again if the reload
     * comes back empty or fails.
     */
    @Override
    public void onBlankViewClickListener(View view) {
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(this)) {
                if (blankView != null && recyclerView != null) {
                    isBlankViewCanClick = false;
                    blankView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * Opens the detail screen for the tapped item, passing its id under "id". For example, taps at
     * 0 ms and 300 ms: the second is dropped because 300 < 500.
     */
    @Override
    public void onItemClick(View view, int position) {
        long currentClickTime = System.currentTimeMillis();
        if(currentClickTime - lastClickTime >= 500L){
            GoodsEntity.ItemGoodsEntity itemGoodsEntity = adapter.getItem(position);
            if (itemGoodsEntity != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", itemGoodsEntity.getId());
                IntentUtil.startActivity(this, GoodsDetailActivity.class, bundle);
            }
        }
        // Updated even when a tap was dropped. For example, taps at 0, 300 and 700 ms: the third
        // is also dropped because 700 − 300 = 400 < 500.
        lastClickTime = currentClickTime;
    }


    /**
     * Price sort cycles empty → ascending → descending → empty. Coming from a sales or new-arrival
     * sort it goes to ascending. The active button is coloured color_state_audit.
     */
    private void setPriceSortState(String currentSortType){
        if(NetUtil.isNetworkConnected(this)){
            // With no sort active the other two buttons already show the title colour, so only the
            // price button is recoloured.
            if(TextUtils.isEmpty(currentSortType)){
                priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                sortType = SORT_ASC_PRICE;
            }else{
                if(TextUtils.equals(SORT_ASC_PRICE,currentSortType)){
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    sortType = SORT_DESC_PRICE;
                }else if(TextUtils.equals(SORT_DESC_PRICE,currentSortType)){
                    sortType = "";
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                }else{
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    sortType = SORT_ASC_PRICE;
                }
            }
        }else{
            // Offline: sortType and colours stay as they were. requestData below then shows the
            // blank view.
            ToastUtil.showLongToast(getString(R.string.str_network_error));
        }
        // Runs whether or not the network check passed. It reloads page 1 with the new order, or
        // falls to the offline blank view.
        requestData();
    }

    /**
     * Sales sort is a two-state toggle: sales-descending ↔ empty. Coming from any other sort it
     * switches straight to sales-descending.
     */
    private void setSaleCntSortState(String currentSortType){
        if(NetUtil.isNetworkConnected(this)){
            if(TextUtils.isEmpty(currentSortType)){
                sortType = SORT_DESC_SALE;
                priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
            }else{
                if(TextUtils.equals(SORT_DESC_SALE,currentSortType)){
                    sortType = "";
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                }else{
                    sortType = SORT_DESC_SALE;
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                }
            }
        }else{
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
        requestData();
    }

    /**
     * New-arrival sort toggles the same way as sales, between selltime-descending and empty.
     */
    private void setNewArrivesSortState(String currentSortType){
        if(NetUtil.isNetworkConnected(this)){
            if(TextUtils.isEmpty(currentSortType)){
                sortType = SORT_DESC_NEW_ARRIVE;
                priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
            }else{
                if(TextUtils.equals(SORT_DESC_NEW_ARRIVE,currentSortType)){
                    sortType = "";
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                }else{
                    sortType = SORT_DESC_NEW_ARRIVE;
                    priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
                    newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_state_audit));
                }
            }
        }else{
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
        requestData();
    }

    /**
     * Opens the search screen for a result. onActivityResult matches the reply by CODE_FOR_RESULT.
     */
    private void doSearch() {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        intent.putExtra("from", "goodsSearch");
        startActivityForResult(intent, CODE_FOR_RESULT);
    }


    /**
     * Bound by the ViewBinding class to the search field and the three sort rows. It passes the
     * current sortType, so each setter can work out the next state in its cycle.
     */
    public void onClick(View view) {
        long currentClickTime = System.currentTimeMillis();
        if(currentClickTime - lastClickTime >= 500L){
            switch (view.getId()) {
                case R.id.edit_search_goods_result_search:
                    //搜索
                    doSearch();
                    break;
                case R.id.ll_sort_cnt_sale_goods_result_search:
                    //销量排序
                    setSaleCntSortState(sortType);
                    break;
                case R.id.ll_sort_new_arrive_goods_result_search:
                    //新品排序
                    setNewArrivesSortState(sortType);
                    break;
                case R.id.ll_sort_price_goods_result_search:
                    //价格排序
                    setPriceSortState(sortType);
                    break;
            }
        }
        lastClickTime = currentClickTime;
    }

    /**
     * The resultCode is not checked; any returned intent with the matching request code counts as
     * a new search. The sort is cleared and page 1 is reloaded for the new keyword.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_FOR_RESULT && data != null) {
            // The keyword comes from the "content" extra, and a missing extra leaves it null.
            keyword = data.getStringExtra("content");
            searchEdit.setText(keyword);
            currentPageIndex = 1;
            sortType = "";
            priceSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
            saleCntSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
            newArrivesSortTv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_title));
            requestData();
        }
    }

    /**
     * Destroys the recycler and drops the reference before unbinding. Unbind then clears the
     * remaining bound fields and click listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
