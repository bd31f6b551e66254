/*
 * Shows a paged list of photo works, fetched from Constant.LIST_WORKS_PAIKE with type 2, and opens
 * a photo detail screen when an item is tapped. The first load waits until the view exists and the
 * fragment is reported visible. onViewCreated and setUserVisibleHint both try it through
 * requestData, and isFirstLoad lets it pass once. requestData only starts the list's refresh,
 * which calls back onRefresh to fetch page 1, while onLoadMore fetches currentPageIndex and
 * appends. Both responses advance the page only when rows arrive, and they switch between the list
 * and the hint text.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.topic.VideoRankAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 * 用于话题下的照片排行榜
 */
public class TopicPhotoRankFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * butterknife 注册器
     */
    private Unbinder unbinder;
    /**
     * 数据适配器
     */
    private VideoRankAdapter adapter;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 缓存的根布局
     */
    private View decorView;
    /**
     * Filled by ButterKnife.bind in onCreateView and set to null again by unbind in onDestroyView,
     * so code that runs after the view is gone must check it.
     */
    @BindView(R.id.list_rank_photo_rank)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint_rank_photo_rank)
    TextView hintTv;
    /**
     * 第一次加载
     */
    private boolean isFirstLoad = true;
    /**
     * UI 是否可见
     */
    private boolean isUiVisible;
    /**
     * 页面 是否已经创建
     */
    private boolean isViewCreated;
    /**
     * 屏幕最后一次点击的时间
     */
    private long lastClickTime;
    /**
     * 当前页码，默认是1
     */
    private int currentPageIndex = 1;


    public static TopicPhotoRankFragment newInstance() {
        TopicPhotoRankFragment args = new TopicPhotoRankFragment();
        args.setArguments(new Bundle());
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so loaded rows outlive a destroyed and recreated
        // view.
        adapter = new VideoRankAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls return the same tree, whose
        // list still holds the adapter, so initList skips its setup then.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_topic_photo_rank, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds and clears the view fields.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before init so that a visible hint which arrived before the view existed can now
        // pass the gate in requestData.
        isViewCreated = true;
        init();
    }

    private void init() {
        // Starting the click timer here makes onItemClick treat taps within 500 ms of view setup
        // as too fast.
        lastClickTime = System.currentTimeMillis();
        initList();
        requestData();
    }

    private void initList() {
        if (adapter == null) adapter = new VideoRankAdapter();
        // Setup runs only while no adapter is attached, so a reused layout does not get a second
        // listener or layout manager.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }


    /**
     * The hint may arrive before the view exists. requestData then does nothing, and onViewCreated
     * retries. Hiding only clears the flag.
     */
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

    /**
     * 请求 数据
     */
    private void requestData() {
        // All three must hold. For example, a visible hint before onViewCreated fails on
        // isViewCreated, and any call after the first successful start fails on isFirstLoad.
        if (isUiVisible && isViewCreated && isFirstLoad) {
            // When offline, isFirstLoad stays true, so the next visible hint or view creation
            // tries again.
            if (NetUtil.isNetworkConnected(context)) {
                isFirstLoad = false;
                isUiVisible = false;
                recyclerView.refresh();
            }
        }
    }

    /**
     * 显示 或隐藏 空页面
     *
     * @param show 状态
     */
    private void showBlankView(boolean show) {
        // The views are null after onDestroyView, and network callbacks can still arrive then, so
        // nothing is done in that case.
        if (recyclerView != null && hintTv != null) {
            if (show) {
                hintTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                hintTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新 数据
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            // Refresh always restarts at page 1. After a non-empty answer the index is 2, which is
            // what the next load-more asks for.
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_WORKS_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("type", 2)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {

                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows = result != null ? result.getRows() : null;
                            if (rows != null && !rows.isEmpty()) {
                                adapter.setData(rows);
                                showBlankView(false);
                                currentPageIndex++;
                            } else {
                                // An empty or missing first page shows the hint instead of the
                                // list and marks the list as having no more pages.
                                showBlankView(true);
                                if (recyclerView != null) {
                                    // 没有更多数据
                                    recyclerView.setNoMore(true);
                                }
                            }
                            if (recyclerView != null) {
                                // Completing on every path ends the header's refreshing state.
                                recyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            // On error the hint covers the list; this path leaves the adapter
                            // untouched.
                            showBlankView(true);
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }
                    });
        } else {
            // Offline, the page index is left as it was, the refresh is ended and the hint is
            // shown.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            showBlankView(true);
        }
    }

    /**
     * 更多 数据
     */
    private void loadMoreData() {
        // Load-more reuses currentPageIndex without resetting it, so after pages 1 and 2 have
        // arrived it asks for page 3. The index moves only on a non-empty page, so an empty or
        // failed request does not skip a number.
        if (NetUtil.isNetworkConnected(context)) {
            CwHttp.with(Constant.LIST_WORKS_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("type", 2)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {

                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows = result != null ? result.getRows() : null;
                            if (rows != null && !rows.isEmpty()) {
                                LogUtil.printE("onObjectSuccess  size = " + rows.size());
                                adapter.addData(rows);
                                showBlankView(false);
                                currentPageIndex++;
                            } else {
                                if (recyclerView != null) {
                                    // 没有更多数据
                                    recyclerView.setNoMore(true);
                                }
                            }
                            if (recyclerView != null) {
                                recyclerView.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            // On error the index is unchanged, so the next load-more asks for the
                            // same page again.
                            if (recyclerView != null) {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });
        } else {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            showBlankView(true);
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
        // Taps closer than 500 ms to the previous one are ignored. For example, with taps at 1000
        // then 1300 ms the second is dropped. lastClickTime is updated either way, so a run of
        // fast taps keeps being dropped.
        if (currentTime - lastClickTime >= 500L) {
            PaiKeHomeVideoListEntity.DataBean.RowsBean data = adapter.getItem(position);
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getId());
                bundle.putString("type", "recommend");
                IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, bundle);
            }
        }
        lastClickTime = currentTime;
    }

    /*
     * 统计 界面显示时间
     * */
    @Override
    public void onResume() {
        super.onResume();
        // The page name is the host context's class name, not this fragment's, and onPause ends
        // the same name so the pair matches.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        // context is set here and used for network checks, the layout manager, navigation and
        // analytics, so those paths need the fragment attached.
        this.context = context1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag keeps requestData from starting a refresh while no view exists.
        // decorView is kept for the next onCreateView.
        isViewCreated = false;
        unbinder.unbind();
    }
}
