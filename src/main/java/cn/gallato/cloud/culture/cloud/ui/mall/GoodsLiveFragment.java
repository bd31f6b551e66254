/*
 * Shows one catalog's goods as a paged two-column grid that the user picks items from. The first
 * page is requested only once, when the tab is visible and the view exists. A pull refresh asks
 * for page 1, replaces the adapter data, and caches that page in the local database. Load more
 * asks for the page in currentPageIndex and appends it. Items whose id is in the selection map
 * arrive ticked. A click toggles an item and posts an EventMessage on EventBus. The blank view
 * covers empty results, errors and a missing network, and tapping it retries.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.mall.GoodsLiveAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodsLiveFragment extends Fragment implements OnItemClickListener,
        XRecyclerView.LoadingListener, BlankViewClickListener {

    /**
     * Number of grid columns.
     */
    private final static int CNT_GRID = 2;

    private String title;
    private GoodsLiveAdapter adapter;
    private View decorView;
    private Unbinder unbinder;
    /**
     * Lets requestData fire an automatic refresh only once per fragment instance; after that,
     * refreshes come from a pull or a blank-view tap.
     */
    private boolean isFirstLoad = true;
    private int goodsCatalogId = -1;//列表主分类id
    /**
     * Next page number to request. For example, after page 1 loads it is 2, so the first load-more
     * sends p=2.
     */
    private int currentPageIndex = 1;

    /**
     * setUserVisibleHint can arrive before or after onViewCreated, so both paths call requestData,
     * and it checks both flags.
     */
    private boolean isUiVisible;
    private boolean isViewCreated;
    /**
     * True only while showBlankView(true) is in effect, so taps on a hidden blank view are
     * ignored.
     */
    private boolean isBlankViewCanClick = true;

    //内容列表空白布局
    BlankView blankView;
    XRecyclerView recyclerView;

    /**
     * Set in init, so item clicks within 500 ms of view creation are ignored as well.
     */
    private long lastClickTime;
    /**
     * The chooser's selection, shared with it: goods in it are shown ticked when a page arrives.
     */
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap;

    public static GoodsLiveFragment newInstance(String title, int catalogID, HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap) {
        GoodsLiveFragment fragment = new GoodsLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("id", catalogID);
        // The selection map travels as a Serializable in the argument Bundle.
        bundle.putSerializable("content", goodsSelectMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            goodsCatalogId = getArguments().getInt("id");
            // Unchecked cast of the map stored by newInstance.
            goodsSelectMap = (HashMap<Integer, GoodsEntity.ItemGoodsEntity>) getArguments().getSerializable("content");
        }

        // Created once per fragment, so it outlives view recreation, and initList can reattach it
        // to the kept view.
        adapter = new GoodsLiveAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView, so a returning tab reuses it with its
        // old list; the binding is redone each time.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_goods_live, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before init, so the requestData call inside init can fire if the tab is already
        // visible.
        isViewCreated = true;
        init();
    }


    private void init() {

        lastClickTime = System.currentTimeMillis();
        //初始化列表
        initList();
        //初始化空白内容页
        initBlankView();
        //请求数据
        requestData();
    }

    /**
     * 初始化空白内容页
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Because decorView is reused, the list may already be set up; this check keeps the
        // listeners from being configured twice.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), CNT_GRID));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Touches are not split between child views, so two grid items cannot be pressed at
            // once.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUiVisible = true;
            requestData();
        } else {
            isUiVisible = false;
        }
    }

    private void requestData() {
        if (isUiVisible && isViewCreated && isFirstLoad) {
            isFirstLoad = false;
            // After firing it is cleared until the next visible hint; isFirstLoad already blocks
            // any repeat.
            isUiVisible = false;
            // refresh() shows the header and calls back onRefresh, which runs refreshData.
            recyclerView.refresh();
        }
    }

    /**
     * Both branches end the refresh animation. Showing the blank view also marks the list as
     * having no more pages. Does nothing once the views are gone.
     */
    private void showBlankView(boolean isShow) {
        if (recyclerView != null && blankView != null) {
            if (isShow) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setNoMore(true);
                isBlankViewCanClick = true;
                recyclerView.refreshComplete();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete();
                blankView.setVisibility(View.GONE);
                isBlankViewCanClick = false;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        // Without a network, no request is made and the blank view shows at once.
        if (NetUtil.isNetworkConnected(getActivity())) {
            // A refresh always starts again from page 1, whatever load-more had reached.
            currentPageIndex = 1;
            Map<String, Object> param = new HashMap<>();
            param.put("type", "goods");
            param.put("cate_id", goodsCatalogId);
            param.put("p", currentPageIndex);
            param.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, param);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        // If the body cannot be parsed or the code is not 200, only
                        // refreshComplete below runs, and the current list stays as it is.
                        if (entity != null && entity.getCode() == 200) {
                            //列表商品数据
                            List<GoodsEntity.ItemGoodsEntity> goodsList = entity.getData();
                            if (goodsList != null && !goodsList.isEmpty()) {
                                tickSelected(goodsList);
                                adapter.setData(goodsList);
                                // The page number advances only after a non-empty page, so a
                                // failed refresh does not skip a page.
                                currentPageIndex++;
                                showBlankView(false);
                                // The local table keeps only the first page: this catalog's old
                                // rows are deleted, then this page is saved. A DbException is only
                                // logged, and the list still shows.
                                try {
                                    DbManager dbManager = DatabaseOpenHelper.getInstance();
                                    dbManager.delete(GoodsEntity.ItemGoodsEntity.class,
                                            WhereBuilder.b("cate_id", "=", goodsCatalogId));
                                    dbManager.saveOrUpdate(goodsList);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // An empty first page means the catalog has no goods, so the blank
                                // view replaces the list.
                                showBlankView(true);
                            }
                        }
                    }
                    // The response can arrive after onDestroy has set recyclerView to null.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // showBlankView also ends the refresh animation here.
                    showBlankView(true);
                    ToastUtil.showShortToast(R.string.str_network_data_error);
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
     * 加载更多数据
     */
    private void loadMoreData() {

        // Load-more keeps currentPageIndex and appends to the list; with no network it only stops
        // the footer spinner, without a toast.
        if (NetUtil.isNetworkConnected(getActivity())) {
            Map<String, Object> param = new HashMap<>();
            param.put("type", "goods");
            param.put("cate_id", goodsCatalogId);
            param.put("p", currentPageIndex);
            param.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, param);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            //列表商品数据
                            List<GoodsEntity.ItemGoodsEntity> goodsList = entity.getData();
                            if (goodsList != null && !goodsList.isEmpty()) {
                                tickSelected(goodsList);
                                adapter.addData(goodsList);
                                currentPageIndex++;
                            } else {
                                if (recyclerView != null) {
                                    // An empty page ends paging, so the list stops calling
                                    // onLoadMore.
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                    ToastUtil.showShortToast(R.string.str_network_data_error);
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
     * Only ever sets the flag, keyed by goods id; it never clears an item that is not in the map.
     */
    private void tickSelected(List<GoodsEntity.ItemGoodsEntity> goodsList) {
        for (GoodsEntity.ItemGoodsEntity goods : goodsList) {
            if (goodsSelectMap.containsKey(goods.getId())) {
                goods.setSelected(true);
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
    public void onItemClick(View itemView, int pos) {
        long currentTime = System.currentTimeMillis();
        // Clicks less than 500 ms after the previous one are dropped, and every click, kept or
        // dropped, resets the clock. For example, with clicks at 600, 900 and 1300 and
        // lastClickTime at 0, only the click at 600 is kept.
        if (currentTime - lastClickTime >= 500) {
            GoodsEntity.ItemGoodsEntity goods = adapter.getItem(pos);
            if (goods != null) {
                // Toggles the item's selection in the adapter, then posts its id and entity under
                // "goodsId" for whoever handles the selection.
                adapter.setItemSelectState(pos);
                EventBus.getDefault().post(new EventMessage("goodsId", goods.getId(), goods));
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Showing the list before refresh() lets the pull header animate on screen.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())) {
            showBlankView(false);
            recyclerView.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops requestData from firing on a view that no longer exists until onViewCreated runs
        // again.
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            // recyclerView is set to null so that late HTTP callbacks skip their UI updates.
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
