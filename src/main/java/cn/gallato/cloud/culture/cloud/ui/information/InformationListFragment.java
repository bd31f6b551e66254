/*
 * Shows a pull-to-refresh, paged list of category-2 news items fetched over HTTP with xUtils, 20
 * per request, and opens a detail screen when an item is tapped. Once the view exists, init wires
 * the XRecyclerView to the adapter and to this fragment as loading listener, then requestData asks
 * the list to refresh; setUserVisibleHint makes the same request the first time the fragment
 * becomes visible. The list's callbacks lead to refreshData, which restarts from page 1 and
 * replaces the adapter contents, and to loadMoreData, which appends the page held in
 * currentPageIndex. Both share currentPageIndex and end by telling the list to stop its loading
 * indicator.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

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
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.InformationAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.InternationalCulturalNewInfomationEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 资讯Fragment
 */
public class InformationListFragment extends Fragment implements XRecyclerView.LoadingListener , OnItemClickListener {
    /**
     * Sent as the "category" query value on every list request, for both refresh and load-more.
     */
    private static final int CATEGORY = 2;

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * Inflated once and kept, so a later onCreateView returns the same view with its list state
     * instead of a fresh layout.
     */
    private View decorView;

    private Unbinder unbinder;

    private InformationAdapter adapter;

    // 是否显示，当前fragment
    private boolean isVisibleToUser;
    // 是否第一次加载
    private boolean isFirstLoad = true;

    // 是否是第一次加载数据，当fragment创建时为true,一旦执行,设置为false。
    private boolean isFirstLoadData = true;

    // 服务器端当前页码
    private int currentPageIndex = 1;

    /**
     * 构造新实例
     *
     * @return 返回该Fragment实例
     */
    public static InformationListFragment newInstance() {

        Bundle args = new Bundle();

        InformationListFragment fragment = new InformationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onCreateView so the same adapter and its loaded items
        // outlive a recreated view.
        adapter = new InformationAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_information_list, container, false);
        }
        // Binding runs on every onCreateView call, even when decorView is reused, so recyclerView
        // always points at the list inside the returned view.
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
        requestData();
    }

    private void initList() {
        // A list that already has an adapter comes from a reused decorView and is already
        // configured, so the layout manager and listeners are not attached twice.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            recyclerView.setMotionEventSplittingEnabled(false);

            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stored for requestData, which only starts the first load while the fragment is visible.
        this.isVisibleToUser = isVisibleToUser;

        // 当前fragment可见，且是第一次请求数据
        if (this.isVisibleToUser && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // Both checks matter because setUserVisibleHint can run before the view is bound:
            // recyclerView is then null, isFirstLoad stays true, and the later call from init does
            // the load. Example: the hint arrives as true before the view exists, so
            // isFirstLoadData turns false but nothing refreshes; onViewCreated then calls init,
            // and requestData refreshes. isFirstLoad limits this automatic refresh to once.
            if (isFirstLoad && isVisibleToUser && recyclerView != null) {
                isFirstLoad = false;
                // The XRecyclerView's refresh shows the header and calls onRefresh on the listener
                // set in initList, which runs refreshData.
                recyclerView.refresh();
            }
        } else {
            // With no network the refresh indicator is ended rather than left spinning.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 下拉刷新数据
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {

            // A pull-to-refresh always restarts at the first server page; the counter moves on
            // only after a non-empty successful response.
            currentPageIndex = 1;

            HashMap<String, Object> params = new HashMap<>();
            params.put("p", currentPageIndex);
            params.put("n", 20);
            params.put("category", CATEGORY);

            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIST_NEWS_INTERNATIONAL_CULTURAL, params);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        InternationalCulturalNewInfomationEntity entity = JsonUtil.getObject(result, InternationalCulturalNewInfomationEntity.class);
                        // Only a parsed body with code 200 changes the list; an empty body, JSON
                        // that fails to parse or any other code leaves the items as they are, and
                        // the refresh is still completed below.
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                adapter.setData(entity.getData());
                                // After a non-empty first page the counter becomes 2, so the next
                                // load-more asks for p=2.
                                currentPageIndex++;
                            } else {
                                // An empty first page clears the earlier items and marks the list
                                // as having no more pages, so reaching the end does not request
                                // page 2.
                                adapter.setData(new ArrayList<>());
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }

                    // Runs after every onSuccess, whatever the body held, so the refresh header
                    // closes in each case.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failure and cancellation also close the header, and the list keeps its
                    // previous items.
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
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(getActivity())) {

            HashMap<String, Object> params = new HashMap<>();
            // Requests the page after the last one loaded; for example, after pages 1 and 2 have
            // succeeded, currentPageIndex is 3.
            params.put("p", currentPageIndex);
            params.put("n", 20);
            params.put("category", CATEGORY);

            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIST_NEWS_INTERNATIONAL_CULTURAL, params);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        InternationalCulturalNewInfomationEntity entity = JsonUtil.getObject(result, InternationalCulturalNewInfomationEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                // New items are appended, not swapped in; the counter advances
                                // only here, so a failed or non-200 load-more asks for the same
                                // page again next time.
                                adapter.addData(entity.getData());
                                currentPageIndex++;
                            } else {
                                // 数据为空，没有更多
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }

                    // Ends the footer's loading state whatever the result, as refreshComplete does
                    // for the header in refreshData.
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
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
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
        // The item from getItem is null-checked, and the detail screen receives its id under the
        // key "id".
        InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity itemEntity = adapter.getItem(position);
        if (itemEntity != null) {
            Bundle bdl = new Bundle();
            bdl.putInt("id", itemEntity.getId());

            IntentUtil.startActivity(getActivity(), InformationDetailActivity.class, bdl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the field lets HTTP callbacks that arrive after destruction skip the list
        // through their null checks.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }

        unbinder.unbind();
    }
}
