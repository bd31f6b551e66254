/*
 * Shows a three-column grid of photo items for the topic in Constant.TOPIC_ID and opens a detail
 * screen when an item is tapped. The first refresh needs a network connection, visibility and a
 * bound list. setUserVisibleHint tries it on the first visible call, and onViewCreated tries it on
 * every view creation. After that, the grid's pull and scroll gestures drive refreshData and
 * loadMoreData, which page through Constant.LIST_PHOTO_TOPIC_PICKE with currentPageIndex and end
 * the list's refresh or load-more state on each path. As in the hot-rank list, the inflated view
 * is cached, and the list is destroyed only in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.topic.TopicVideoAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 *    desc   : 话题板块相册fragment
 */
public class TopicPhotoFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Bound in onCreateView and set to null in onDestroyView; callbacks and requestData check them
     * for null.
     */
    XRecyclerView recyclerView;
    TextView hintTv;

    private View decorView;
    /**
     * Keeps the list between onDestroyView and onDestroy so it can be destroyed there.
     */
    private XRecyclerView keptRecyclerView;
    private Context context;
    private TopicVideoAdapter adapter;
    /**
     * Reset to 1 by refresh and increased after each non-empty page, so it holds the next page to
     * ask for.
     */
    private int currentPageIndex = 1;
    private Unbinder unbinder;
    private long lastClickTime;
    /**
     * Guards the one automatic refresh in requestData.
     */
    private boolean isFirstLoad = true;
    /**
     * Lets only the first visible call of setUserVisibleHint call requestData.
     */
    private boolean isFirstLoadData = true;
    private boolean isVisibleToUser;

    public static TopicPhotoFragment newInstance() {
        TopicPhotoFragment topicPhotoFragment = new TopicPhotoFragment();
        Bundle arguments = new Bundle();

        topicPhotoFragment.setArguments(arguments);

        return topicPhotoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TopicVideoAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view, so a recreated view keeps its grid contents.
        if (null == decorView) {
            decorView = inflater.inflate(R.layout.fragment_topic_photo, container, false);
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
        initData();
        initList();
        requestData();
    }

    private void initData() {
        // Runs on each view creation, so taps within 500 ms of it are ignored.
        lastClickTime = System.currentTimeMillis();
    }

    private void initList() {
        // The decoration is added inside this check, so a reused view does not collect a second
        // copy of it.
        if (null == recyclerView.getAdapter()) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(AppUtil.dip2px(context, 1.0F), 2, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            adapter.setOnItemClickListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * Toggles between the grid and the hint, and is skipped when the views are unbound.
     */
    private void showBlankView(boolean isBlank) {
        if (null != recyclerView && null != hintTv) {
            if (isBlank) {
                recyclerView.setVisibility(View.GONE);
                hintTv.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                hintTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // If this comes before the view exists, requestData finds no list, and the later call from
        // onViewCreated does the load.
        if (this.isVisibleToUser && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    private void requestData() {
        if (NetUtil.isNetworkConnected(context)) {
            // The null check covers the visibility call that can arrive before the view is bound.
            if (isFirstLoad && isVisibleToUser && null != recyclerView) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        } else if (null != recyclerView) {
            // With no network, this only ends any running refresh indicator; isFirstLoad stays
            // true, so a later call can retry.
            recyclerView.refreshComplete();
        }
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            currentPageIndex = 1;

            // The topic id is read from the static value at request time; TopicHotRankFragment
            // sets it when a topic is tapped.
            CwHttp.with(Constant.LIST_PHOTO_TOPIC_PICKE).addParam("page", currentPageIndex).addParam("topic_id", Constant.TOPIC_ID)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                @Override
                public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                    // An empty first page shows the hint and also turns off load-more.
                    if (null == object || null == object.getRows() || object.getRows().isEmpty()) {
                        showBlankView(true);

                        if (null != recyclerView) {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        adapter.setData(object.getRows());
                        showBlankView(false);
                        currentPageIndex++;
                    }
                    if (null != recyclerView) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onErrorMessage(String message) {
                    // A failed refresh shows the hint in place of any rows already loaded.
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
            // The page number moves only after rows arrive, so a failed load-more is retried with
            // the same page.
            CwHttp.with(Constant.LIST_PHOTO_TOPIC_PICKE).addParam("page", currentPageIndex).addParam("topic_id", Constant.TOPIC_ID)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                @Override
                public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                    if (null == object || null == object.getRows() || object.getRows().isEmpty()) {
                        if (null != recyclerView) {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        LogUtil.printE("onObjectSuccess  size = " + object.getRows().size());

                        adapter.addData(object.getRows());
                        currentPageIndex++;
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
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();

        // lastClickTime is updated on every tap, so a tap is accepted only if at least 500 ms have
        // passed since the previous tap, even an ignored one.
        if (currentTimeMillis - lastClickTime >= 500) {
            PaiKeHomeVideoListEntity.DataBean.RowsBean rowsBean = adapter.getItem(position);

            if (null != rowsBean) {
                Bundle bundle = new Bundle();

                bundle.putInt("id", rowsBean.getId());
                // The detail screen receives the item id together with the fixed type value
                // "recommend".
                bundle.putString("type", "recommend");
                IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, bundle);
            }
        }
        lastClickTime = currentTimeMillis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics pages are named after the attached context's class.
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

    /**
     * No view flag exists here; clearing recyclerView is what makes requestData skip until a new
     * view is bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keep the list for onDestroy and clear the field so late callbacks skip it. unbind then
        // clears both bound fields.
        if (null != recyclerView) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        unbinder.unbind();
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
