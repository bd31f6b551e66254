/*
 * Shows a paged list of hot topics from Constant.LIST_TOPIC_PAIKE and opens a topic screen when a
 * row is tapped. The first load waits until the fragment is both visible (setUserVisibleHint) and
 * has its view (onViewCreated), and it happens only once. After that, XRecyclerView's pull and
 * scroll gestures call onRefresh and onLoadMore, which run refreshData and loadMoreData. Both use
 * the page number in currentPageIndex, and every path ends the list's refresh or load-more state
 * while the list is still bound. The inflated view is cached across view recreation. The list is
 * handed from onDestroyView to onDestroy so that it is destroyed only when the fragment itself
 * goes.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.topic.HotTopicRankAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewTopicActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 *    desc   : 热门排行话题板块
 */
public class TopicHotRankFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Set by the binding in onCreateView and cleared in onDestroyView, so network callbacks that
     * arrive later must check for null.
     */
    XRecyclerView recyclerView;
    TextView hintTv;

    private View decorView;
    /**
     * Holds the list from onDestroyView until onDestroy, where destroy() is called on it.
     */
    private XRecyclerView keptRecyclerView;
    private Context context;
    private HotTopicRankAdapter adapter;
    /**
     * Once cleared, requestData never starts a refresh again for this instance; later reloads come
     * only from the user pulling the list.
     */
    private boolean isFirstLoad = true;
    private boolean isViewCreated;
    private boolean isUiVisible;
    /**
     * Next page to request: refresh resets it to 1 and each non-empty page adds one, so after the
     * first refresh it is 2 and the first load-more asks for page 2.
     */
    private int currentPageIndex = 1;
    private Unbinder unbinder;
    private long lastClickTime;

    public static TopicHotRankFragment newInstance() {
        TopicHotRankFragment topicHotRankFragment = new TopicHotRankFragment();
        Bundle arguments = new Bundle();

        topicHotRankFragment.setArguments(arguments);

        return topicHotRankFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new HotTopicRankAdapter();
        // Because the click time starts at creation, taps within 500 ms of onCreate are ignored by
        // onItemClick.
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned when the view is recreated, so the list keeps its adapter
        // and rows; binding runs every time because onDestroyView unbinds.
        if (null == decorView) {
            decorView = inflater.inflate(R.layout.fragment_topic_hot_rank, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);

        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The view now exists, so init can retry a first load that setUserVisibleHint could not
        // start earlier.
        init();
    }

    private void init() {
        initList();
        requestData();
    }

    private void initList() {
        // A reused decorView still holds its configured list, and this check keeps the setup from
        // running twice.
        if (null == recyclerView.getAdapter()) {
            recyclerView.setMotionEventSplittingEnabled(false);
            // context was stored in onAttach, which runs before the view is created.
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
     * Switches between the hint text and the list, and does nothing once the views are unbound.
     */
    private void showBlankView(boolean isBlank) {
        if (null != recyclerView && null != hintTv) {
            if (isBlank) {
                hintTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                hintTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // If this arrives before the view exists, requestData does nothing, but isUiVisible stays
        // true, so the call from onViewCreated can start the load.
        if (isVisibleToUser) {
            isUiVisible = true;
            requestData();
        } else {
            isUiVisible = false;
        }
    }

    private void requestData() {
        // Both flags are cleared before refresh(), so repeated visibility changes cannot start a
        // second first load. refresh() reaches onRefresh through the loading listener. Without a
        // network, isFirstLoad stays true and a later call can still try.
        if (isUiVisible && isViewCreated && isFirstLoad && NetUtil.isNetworkConnected(context)) {
            isFirstLoad = false;
            isUiVisible = false;
            recyclerView.refresh();
        }
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            currentPageIndex = 1;

            CwHttp.with(Constant.LIST_TOPIC_PAIKE).addParam("page", currentPageIndex).get(new HttpCallback<HotTopicEntity.ItemHotTopicEntity>() {
                @Override
                public void onObjectSuccess(HotTopicEntity.ItemHotTopicEntity object) {
                    // An empty or missing page shows the hint and leaves the adapter's old rows in
                    // place.
                    if (null == object || null == object.getRows() || object.getRows().isEmpty()) {
                        showBlankView(true);
                    } else {
                        // Replaces the rows, then moves the page from 1 to 2 for the next
                        // load-more.
                        adapter.setData(object.getRows());
                        currentPageIndex++;
                        showBlankView(false);
                    }
                    // The view may have been destroyed while the request was running.
                    if (null != recyclerView) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onErrorMessage(String message) {
                    // A failed refresh hides the list even if it already held rows.
                    showBlankView(true);

                    if (null != recyclerView) {
                        recyclerView.refreshComplete();
                    }
                }
            });
        } else {
            showBlankView(true);

            if (null != recyclerView) {
                recyclerView.refreshComplete();
            }
        }
    }

    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(context)) {
            // The page number changes only when rows arrive, so after a failure or with no network
            // the next load-more asks for the same page.
            CwHttp.with(Constant.LIST_TOPIC_PAIKE).addParam("page", currentPageIndex).get(new HttpCallback<HotTopicEntity.ItemHotTopicEntity>() {
                @Override
                public void onObjectSuccess(HotTopicEntity.ItemHotTopicEntity object) {
                    // An empty page marks the end of the list so that scrolling stops asking for
                    // more.
                    if (null == object || null == object.getRows() || object.getRows().isEmpty()) {
                        if (null != recyclerView) {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        adapter.addData(object.getRows());
                        currentPageIndex++;
                        showBlankView(false);
                    }
                    if (null != recyclerView) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onErrorMessage(String message) {
                    if (null != recyclerView) {
                        recyclerView.loadMoreComplete();
                    }
                }
            });
        } else {
            if (null != recyclerView) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The time is recorded on every tap, including ignored ones. After a long pause a tap at 0
        // ms opens the topic, a tap at 300 ms is ignored, and a tap at 700 ms is also ignored
        // because only 400 ms have passed since the previous tap.
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis - lastClickTime >= 500) {
            HotTopicEntity.ItemHotTopicEntity.RowsBean rowsBean = adapter.getItem(position);

            if (null != rowsBean) {
                // Static shared value: TopicPhotoFragment sends it as the topic_id parameter of
                // its requests.
                Constant.TOPIC_ID = rowsBean.getId();

                Bundle bundle = new Bundle();

                // Null or empty texts are sent as empty strings, so the topic screen never
                // receives null for these keys.
                bundle.putString("title", TextUtils.isEmpty(rowsBean.getName()) ? "" : rowsBean.getName());
                bundle.putInt("count", rowsBean.getParticipation_total());
                bundle.putString("content", !TextUtils.isEmpty(rowsBean.getSummary()) ? rowsBean.getSummary() : "");
                IntentUtil.startActivity(context, PaikewTopicActivity.class, bundle);
            }
        }
        lastClickTime = currentTimeMillis;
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
    public void onResume() {
        super.onResume();
        // Pages are tracked under the simple class name of the attached context, not of this
        // fragment.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keep the list for onDestroy and clear the field first, so pending callbacks skip it.
        // unbind then clears both bound fields.
        if (null != recyclerView) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        unbinder.unbind();
        // Stops requestData from touching the list until a new view is created.
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != keptRecyclerView) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
