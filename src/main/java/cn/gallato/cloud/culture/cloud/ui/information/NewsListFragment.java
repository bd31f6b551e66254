/*
 * Shows a pull-to-refresh, paged list of international cultural news for category 1 and opens a
 * detail screen for a tapped item. On the first display with a network, recyclerView.refresh()
 * starts the list's refresh, which reaches onRefresh and then refreshData through the loading
 * listener. Scrolling to the end reaches onLoadMore and then loadMoreData. Both request ten items
 * per page and share currentPageIndex, the next page to fetch. A refresh resets it to 1 and each
 * non-empty reply advances it. Every request outcome ends the list's refresh or load-more state.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.NewsAdapter;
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
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 国际文化——新闻信息
 */

public class NewsListFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Sent as the "category" query value on every list request.
     */
    private final static int CATEGORY =1;

    @BindView(R.id.recyclerView_fragment_news_list)
    XRecyclerView recyclerView;
    private Unbinder unbinder;
    private View decorView;
    /**
     * Cleared only once a refresh has started with a network available, so a first display while
     * offline tries again on the next onViewCreated.
     */
    private boolean isFirstLoadData = true;
    private NewsAdapter adapter;
    private int currentPageIndex =1;

    public static NewsListFragment newInstance() {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NewsAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations so the list and its items survive, but
        // the binding is still redone each time.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_news_list, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initList();
        requestData();
    }

    private void initList() {
        // A reused view already has its adapter, so this setup runs only on the first pass.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(NewsListFragment.this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Stops a multi-touch gesture from being split across rows, so two rows cannot take
            // touches at once.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoadData) {
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        } else {
            // When offline, any refresh state is ended instead of starting a request.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    private void refreshData() {
        // Example: a refresh asks for p=1 and n=10. A non-empty reply sets currentPageIndex to 2,
        // so the next load-more asks for p=2.
        currentPageIndex =1;
        Map<String, Object> params = new HashMap<>();
        params.put("p", currentPageIndex);
        params.put("n", 10);
        params.put("category", CATEGORY);
        RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS_INTERNATIONAL_CULTURAL, params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    InternationalCulturalNewInfomationEntity entity = JsonUtil.getObject(result, InternationalCulturalNewInfomationEntity.class);
                    // A reply that fails to parse or holds no items marks the list as having no
                    // more pages. Only a code of 200 also empties the adapter, so any other reply
                    // leaves the earlier items on screen.
                    if (entity == null
                            || entity.getData() == null
                            || entity.getData().isEmpty()) {
                        // recyclerView is null after onDestroy, and a reply can arrive later,
                        // hence the null checks in every callback.
                        if (recyclerView != null) {
                            recyclerView.setNoMore(true);
                        }
                        if (entity != null && entity.getCode() == 200) {
                            adapter.setData(new ArrayList<>());
                        }
                    } else {
                        // Replaces the whole list with page 1.
                        adapter.setData(entity.getData());
                        currentPageIndex++;
                    }
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            Map<String, Object> params = new HashMap<>();
            // Asks for the page after the last one loaded.
            params.put("p", currentPageIndex);
            params.put("n", 10);
            params.put("category", CATEGORY);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS_INTERNATIONAL_CULTURAL, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        InternationalCulturalNewInfomationEntity entity = JsonUtil.getObject(result, InternationalCulturalNewInfomationEntity.class);
                        if (entity == null
                                || entity.getData() == null
                                || entity.getData().isEmpty()) {
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            // Appends to the items already shown. The page index moves on only
                            // here, so after an error or an empty reply the same page is asked for
                            // again.
                            adapter.addData(entity.getData());
                            currentPageIndex++;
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
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // When offline, the load-more state ends at once without a request.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position goes straight to adapter.getItem, and a null item is ignored.
        InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity itemInternationalCulturalNewInfomationEntity = adapter.getItem(position);
        if (itemInternationalCulturalNewInfomationEntity != null) {
            Bundle bundle = new Bundle();
            // NewsDetailActivity receives the item id under the key "id".
            bundle.putInt("id", itemInternationalCulturalNewInfomationEntity.getId());
            IntentUtil.startActivity(getActivity(), NewsDetailActivity.class, bundle);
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
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // Releases the list's own resources and clears the field so that late network
            // callbacks skip it.
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

}
