/*
 * Shows one auction category's goods in a two-column pull-to-refresh grid, fetching pages of ten
 * from the goods list endpoint. Loading is lazy: setUserVisibleHint and onViewCreated each set one
 * flag, and requestData starts the first refresh only once the page is visible and its view
 * exists. A refresh resets paging to page 1 and replaces the adapter's data, while load-more
 * appends the next page. Both paths share currentPageIndex, which moves on only after a non-empty
 * page arrives. A blank view replaces the grid when there is no network, no data or a failed
 * refresh, and tapping it retries.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.auction.AuctionAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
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
 * 子拍卖列表
 */

public class AuctionFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener, BlankViewClickListener {

    /**
     * Kept across onCreateView calls so the inflated layout, and the list inside it, is reused
     * rather than rebuilt.
     */
    private View decoView;
    private Unbinder unbinder;

    @BindView(R.id.recycle_auction)
    XRecyclerView recyclerView;
    @BindView(R.id.blank_auction_sub)
    BlankView blankView;

    /**
     * These three flags together gate requestData, so the first load runs once, when the view
     * exists and the page has been shown.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    private boolean isFirstLoad = true;

    private static final int CNT_GRID = 2;
    private AuctionAdapter adapter;
    /**
     * Stays -1 if the fragment was created without arguments, and is sent as cate_id on every list
     * request.
     */
    private int auctionCatalogId = -1;  // 拍卖类别的Id

    // 分页
    private int currentPageIndex = 1;  //当前的pageindex

    /**
     * Set to true only while the blank view is showing, so taps on it are ignored once the grid is
     * back.
     */
    private boolean isBlankViewCanClick = true; // BlankView是否可以点击

    /**
     * Stores the category id under "id", which onCreate reads back into auctionCatalogId.
     */
    public static AuctionFragment newInstance(int auctionId) {
        AuctionFragment auctionFragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", auctionId);
        auctionFragment.setArguments(bundle);
        return auctionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auctionCatalogId = getArguments().getInt("id");
        }
        adapter = new AuctionAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls bind the same view tree again, so the list
        // keeps its adapter and items.
        if (decoView == null) {
            decoView = inflater.inflate(R.layout.fragment_auction, container, false);
        }
        unbinder = ButterKnife.bind(this, decoView);
        return decoView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before init so that requestData can start the refresh here if the page
        // was already made visible.
        isViewCreated = true;
        init();
    }

    private void init() {
        initList();
        initBlankView();
        requestData();
    }

    //初始化Blank默认状态
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 初始化拍卖列表
     */
    private void initList() {
        // An adapter that is already set means this list was set up before, so the layout manager
        // and listeners are not applied twice.
        if (recyclerView.getAdapter() != null) {
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), CNT_GRID));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        // Keeps a touch from being split across two grid items, so two items can't be pressed at
        // the same time.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible flag is recorded even before the view exists; requestData then waits for
        // onViewCreated to supply the other condition.
        if (isVisibleToUser) {
            isUIVisible = true;
            requestData();
        } else {
            isUIVisible = false;
        }
    }

    private void requestData() {
        // Example: the page is shown before its view is created, so visible is true and
        // viewCreated is false and nothing happens; onViewCreated then runs init and this check
        // passes. Clearing isFirstLoad stops later visibility changes from reloading, and
        // refresh() reaches onRefresh through the loading listener.
        if (isUIVisible && isViewCreated && isFirstLoad) {
            isFirstLoad = false;
            isUIVisible = false;
            recyclerView.refresh();
        }
    }

    /**
     * 显示blankView
     *
     * @param isShow (true: 显示 blankview; false: 隐藏 blankview)
     */
    private void showBlankView(boolean isShow) {
        if (isShow) {
            // The null checks cover network callbacks that arrive after onDestroy has cleared
            // recyclerView.
            if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                // Marking no more stops load-more while the grid is hidden.
                recyclerView.setNoMore(true);
                isBlankViewCanClick = true;
            }
        } else {
            if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                isBlankViewCanClick = false;
            }
        }
    }

    //请求网络获取数据:刷新数据
    private void refreshData() {
        // Without network the blank view is shown at once and no request is made.
        if (!NetUtil.isNetworkConnected(getActivity())) {
            showBlankView(true);
            return;
        }
        // Example: params become type=auction, cate_id, p=1 and n=10; a non-empty reply sets the
        // adapter data and moves currentPageIndex to 2 for the first load-more.
        currentPageIndex = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "auction");
        params.put("cate_id", auctionCatalogId);
        params.put("p", currentPageIndex);
        params.put("n", 10);
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    GoodsEntity goodsEntity = JsonUtil.getObject(result, GoodsEntity.class);
                    // Only code 200 with a non-empty data list shows the grid. Code 200 with no
                    // items shows the blank view, and any other code or an unparsable reply leaves
                    // the views as they were.
                    if (goodsEntity != null && goodsEntity.getCode() == 200) {
                        if (goodsEntity.getData() != null && !goodsEntity.getData().isEmpty()) {
                            adapter.setData(goodsEntity.getData());
                            currentPageIndex = currentPageIndex + 1;
                            showBlankView(false);
                        } else {
                            showBlankView(true);
                        }
                    }
                }
                // Runs for every successful response, including one that changed nothing, so the
                // refresh header always closes.
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request hides the grid behind the blank view and reports it with a
                // toast.
                showBlankView(true);
                ToastUtil.showShortToast(R.string.str_network_data_error);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    //请求网络获取数据:加载更多数据
    private void loadMoreData() {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            if(recyclerView != null){
                recyclerView.loadMoreComplete();
            }
            return;
        }
        // Uses currentPageIndex as it stands: it is 2 after a refresh, and each non-empty page
        // adds one, so p=2, 3 and so on are fetched in turn.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "auction");
        params.put("cate_id", auctionCatalogId);
        params.put("p", currentPageIndex);
        params.put("n", 10);
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    LogUtil.printE(" 拍卖列表信息 = " + result);
                    GoodsEntity goodsEntity = JsonUtil.getObject(result, GoodsEntity.class);
                    if (goodsEntity != null && goodsEntity.getCode() == 200) {
                        if (goodsEntity.getData() != null && !goodsEntity.getData().isEmpty()) {
                            adapter.addData(goodsEntity.getData());
                            currentPageIndex = currentPageIndex + 1;
                        } else {
                            // An empty page means the list has ended, so load-more is turned off.
                            if (recyclerView != null) recyclerView.setNoMore(true);
                        }
                    }
                }
                // loadMoreComplete is called on success and on error, so the footer never stays in
                // its loading state.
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    //item 点击事件
    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null) {
            // When getItem yields null no detail screen opens; otherwise the item's id goes to
            // AuctionDetailActivity under "id".
            GoodsEntity.ItemGoodsEntity entity = adapter.getItem(position);
            if (entity == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt("id", entity.getId());
            IntentUtil.startActivity(getActivity(), AuctionDetailActivity.class, bundle);
        }
    }

    //点击blank view
    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only while the blank view is showing and the network is up; refresh() then
        // reaches refreshData through onRefresh.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())) {
            showBlankView(false);
            recyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Destroys the list and clears the field, so callbacks that arrive later see null and skip
        // their list calls.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }
}
