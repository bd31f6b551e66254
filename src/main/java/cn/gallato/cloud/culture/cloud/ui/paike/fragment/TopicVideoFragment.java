/*
 * Shows a three-column grid of videos for the topic in Constant.TOPIC_ID, paged from
 * Constant.LIST_VIDEO_TOPIC_PAIKE, and opens a video detail screen on tap. Every onViewCreated
 * starts the list's refresh at once, with no visibility check. The refresh callback onRefresh
 * fetches page 1, while onLoadMore appends page currentPageIndex. Responses advance the page only
 * when rows arrive, and they toggle between the grid and the hint text. On view teardown the list
 * moves into keptRecyclerView, so that onDestroy can call its destroy method after the bound field
 * is cleared.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.topic.TopicVideoAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 * 话题 视频 列表
 */
public class TopicVideoFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * butterknife 注册器
     */
    private Unbinder unbinder;
    /**
     * 数据适配器
     */
    private TopicVideoAdapter adapter;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 缓存的根布局
     */
    private View decorView;
    /**
     * Set in onDestroyView and cleared in onDestroy once destroy has run on it.
     */
    private XRecyclerView keptRecyclerView;
    /**
     * Bound in onCreateView. onDestroyView sets it to null, which the network callbacks check
     * before touching the list.
     */
    @BindView(R.id.list_video_topic)
    XRecyclerView recyclerView;


    @BindView(R.id.tv_hint_video_topic)
    TextView hintTv;
    /**
     * 屏幕最后一次点击的时间
     */
    private long lastClickTime;
    /**
     * 当前页码，默认是1
     */
    private int currentPageIndex = 1;


    public static TopicVideoFragment newInstance() {

        Bundle args = new Bundle();

        TopicVideoFragment fragment = new TopicVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One adapter per fragment instance; the cached layout keeps it attached across view
        // recreation.
        adapter = new TopicVideoAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once. Later calls reuse the same tree, so initList finds the adapter already
        // set.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_topic_video, container, false);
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
        // Taps within 500 ms of view setup are ignored by onItemClick.
        lastClickTime = System.currentTimeMillis();
        initList();
        requestData();
    }

    private void initList() {
        // Guarded so that a reused layout does not get a second item decoration, which would stack
        // its spacing, or a second listener.
        if (recyclerView.getAdapter() == null) {
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(manager);
            // The spacing is 1 dp converted to pixels for the current screen density.
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(AppUtil.dip2px(context, 1f), 2, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            adapter.setOnItemClickListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Motion-event splitting is off, so two fingers cannot reach two items at once.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * 显示 或隐藏 空页面
     *
     * @param show 状态
     */
    private void showBlankView(boolean show) {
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
     * 请求 数据
     */
    private void requestData() {
        // Runs on each onViewCreated, so every view recreation reloads page 1. The list is bound
        // at this point, which this call needs.
        recyclerView.refresh();
    }

    /**
     * 刷新 数据
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            // Refresh restarts at page 1. After a non-empty answer the index is 2, the next page
            // that load-more asks for.
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_VIDEO_TOPIC_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("topic_id", Constant.TOPIC_ID)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {

                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows = result != null ? result.getRows() : null;

                            if (rows != null && !rows.isEmpty()) {
                                adapter.setData(rows);
                                showBlankView(false);
                                currentPageIndex++;
                            } else {
                                // Empty or missing rows show the hint and mark the list as having
                                // no more pages.
                                showBlankView(true);
                                if (recyclerView != null) {
                                    // 没有更多数据
                                    recyclerView.setNoMore(true);
                                }
                            }
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            showBlankView(true);
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }
                    });
        } else {
            // Offline, the hint is shown and more-loading is also turned off; the page index is
            // not reset.
            showBlankView(true);
            // 没有更多数据
            if (recyclerView != null) {
                recyclerView.setNoMore(true);
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * 更多 数据
     */
    private void loadMoreData() {

        if (NetUtil.isNetworkConnected(context)) {
            // Load-more does not reset the index, so after pages 1 and 2 it asks for page 3. The
            // index moves only on a non-empty page, so a failed or empty request is retried with
            // the same number.
            CwHttp.with(Constant.LIST_VIDEO_TOPIC_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("topic_id", Constant.TOPIC_ID)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {

                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows = result != null ? result.getRows() : null;
                            if (rows != null && !rows.isEmpty()) {
                                LogUtil.printE("onObjectSuccess  size = " + rows.size());
                                adapter.addData(rows);
                                currentPageIndex++;
                            } else {
                                // An empty page marks the end, and the rows already shown stay
                                // visible.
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
                            if (recyclerView != null) {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });
        } else {
            // Offline, load-more only ends its footer state. Unlike refresh, it leaves the grid as
            // shown.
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
        long currentTime = System.currentTimeMillis();
        // Taps under 500 ms apart are dropped. For example, with taps at 1000 then 1300 ms only
        // the first opens. lastClickTime moves on each tap, so a fast run keeps being dropped.
        if (currentTime - lastClickTime >= 500L) {
            if (adapter != null) {
                PaiKeHomeVideoListEntity.DataBean.RowsBean data = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getId());
                // Besides id and type, the grid position is passed as "pos".
                bundle.putInt("pos", position);
                bundle.putString("type", "recommend");
                IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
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
        // Reports the host context's class name, and onPause ends the same name so the pair
        // matches.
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
        // context is set here and used for network checks, the layout manager, spacing and
        // navigation, so those paths need the fragment attached.
        this.context = context1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is kept for onDestroy while the field is still set. After this, the callbacks
        // see null and skip their view work.
        if (recyclerView != null) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        // unbind also sets hintTv to null; recyclerView is already null here.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a list saved by onDestroyView is destroyed; a fragment whose view never existed
        // skips this.
        if (keptRecyclerView != null) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }

}
