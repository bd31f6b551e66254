/*
 * Shows a pull-to-refresh, paged list of advertisements of type "journal", fetched 10 at a time
 * from the LIST_AD_SERVICE endpoint with xUtils GET requests. Unlike the visibility-gated field
 * list, it starts its first load as soon as its view is created, by calling
 * recyclerView.refresh(), which leads through the loading listener to onRefresh and refreshData.
 * Pulls re-run refreshData and reaching the end of the list runs loadMoreData; both share
 * currentPageIndex and the one adapter. Tapping a row opens the reservation detail screen for that
 * row's item.
 */
package cn.gallato.cloud.culture.cloud.ui.service.advertisement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.adequateService.AdequateServicePublishAdvertisementAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AdequateServiceAdvertisementEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.service.AdvertisementReservationDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as its own loading and row-click listener; both are registered in initList.
 */
public class PublishAdvertisementFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Sent as the "type" query value on every list request, which keeps this list to the "journal"
     * kind.
     */
    private static final String TYPE_ADVERTISEMENT="journal";

    /**
     * Attaches an empty arguments Bundle; nothing here reads arguments, so every instance starts
     * alike.
     */
    public static PublishAdvertisementFragment newInstance() {
        PublishAdvertisementFragment mFragment = new PublishAdvertisementFragment();
        Bundle mBundle = new Bundle();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Cached so the layout is inflated once per fragment instance and a recreated view keeps its
     * list.
     */
    private View decorView;

    private Unbinder unbinder;

    /**
     * Bound in onCreateView and set to null in onDestroy; the request callbacks check for null
     * because replies can arrive after that.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * Created in onCreate so it outlives recreated views and keeps its rows.
     */
    private AdequateServicePublishAdvertisementAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AdequateServicePublishAdvertisementAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view, but ButterKnife rebinds each time so recyclerView
        // points into it.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_publish_advertisement, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initList();
        // Called on every view creation, but isFirstLoadData lets only the first call made while
        // connected trigger a refresh, so a recreated view keeps its rows without refetching.
        requestData();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Skips setup when a reused view already holds the adapter, so listeners are not
        // registered twice.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Row taps come back to onItemClick.
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Pulls reach onRefresh and reaching the list end reaches onLoadMore.
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Keeps a multi-touch gesture from being split across rows.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    //首次加载数据
    private boolean isFirstLoadData = true;

    /**
     * 请求列表数据
     */
    private void requestData() {
        // Offline, no fetch happens and only the indicator is closed; isFirstLoadData stays true,
        // so a later view creation tries again.
        boolean isNetwork = NetUtil.isNetworkConnected(getActivity());
        if (isNetwork) {
            if (isFirstLoadData) {
                isFirstLoadData = false;
                // The first page goes through the same path as a user pull, via onRefresh to
                // refreshData.
                recyclerView.refresh();
            }
        } else {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * One-based number of the next page to request. Example: a refresh sends p=1 and, on a
     * non-empty reply, moves this to 2; a load-more then sends p=2 and moves it to 3. Empty,
     * failed or non-200 replies leave it unchanged.
     */
    private int currentPageIndex = 1;

    /**
     * 刷新数据
     */
    private void refreshData() {
        boolean isNetwork = NetUtil.isNetworkConnected(getActivity());
        if (isNetwork) {
            // Reset first so a refresh always asks for page 1, whatever load-more reached.
            currentPageIndex = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("type",TYPE_ADVERTISEMENT);
            params.put("p", currentPageIndex);
            // Page size: 10 rows per request.
            params.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIST_AD_SERVICE, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body, a null parse result or a code other than 200 keeps the
                    // current rows and page number; only the header is closed below.
                    if (!TextUtils.isEmpty(result)) {
                        AdequateServiceAdvertisementEntity entity = JsonUtil.getObject(result, AdequateServiceAdvertisementEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                // A refresh replaces all rows rather than appending.
                                adapter.setDataList(entity.getData());
                                currentPageIndex++;
                            } else {
                                // An empty first page clears the rows and marks the list as
                                // having no more pages.
                                adapter.setDataList(new ArrayList<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity>());
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    // Reached on every success path, ignored replies included, so the header never
                    // stays open.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failures and cancellations keep the old rows and just close the header.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Without a network the request is skipped and the header is closed over the old rows.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Fetches the page in currentPageIndex without resetting it, using the same type and page
        // size as refreshData.
        boolean isNetwork = NetUtil.isNetworkConnected(getActivity());
        if (isNetwork) {
            Map<String, Object> params = new HashMap<>();
            params.put("type",TYPE_ADVERTISEMENT);
            params.put("p", currentPageIndex);
            params.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIST_AD_SERVICE, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        AdequateServiceAdvertisementEntity entity = JsonUtil.getObject(result, AdequateServiceAdvertisementEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                // Appends to the existing rows; the counter then points at the
                                // following page.
                                adapter.addDataList(entity.getData());
                                currentPageIndex++;
                            } else {
                                // An empty page is read as the end of the data, so the footer
                                // stops asking for more.
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    // Each outcome ends with loadMoreComplete so the footer is free for the next
                    // scroll to the end.
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Offline, the footer is released at once without a request.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    //刷新网络请求
    @Override
    public void onRefresh() {
        // Reached from a user pull and from the refresh() call in requestData.
        refreshData();
    }

    //加载更多网络请求
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    //详情点击事件
    @Override
    public void onItemClick(View view, int position) {
        // The adapter maps position to its item, which is passed to
        // AdvertisementReservationDetailActivity as the "data" extra.
        AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity item = adapter.getItemData(position);
        Intent intent = new Intent(getActivity(), AdvertisementReservationDetailActivity.class);
        intent.putExtra("data", item);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list and nulls the field so callbacks of requests still in flight leave the
        // view alone.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
