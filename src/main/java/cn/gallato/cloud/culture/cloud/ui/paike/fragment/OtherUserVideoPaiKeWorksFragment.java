/*
 * Shows another user's video works in a three-column list that pages data from the server, and
 * opens the video detail screen for a tapped item. The view is inflated once and bound on each
 * onCreateView, and the list is set up only once. Creating the view requests nothing: the first
 * page comes from an event with the matching label, guarded by isFirstLoad, or from a tap on the
 * hint view. refreshData resets to page 1 and replaces the rows, while loadMoreData appends the
 * page in currentPageIndex; both advance it only when rows come back, and the hint replaces the
 * list when there is no network or no data.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.MyPaiKeVideoWorksAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherUserVideoPaiKeWorksFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Set in onAttach and needed by the network checks, grid spacing, analytics page names and the
     * detail intent.
     */
    private Context context;
    /**
     * Reused across view recreation, so the list keeps its adapter and the setup in initList runs
     * only once.
     */
    private View decorView;
    /**
     * Keeps the list after onDestroyView nulls recyclerView, so onDestroy can call destroy on it.
     */
    private XRecyclerView keptRecyclerView;
    /**
     * Assigned by the binding class, and null whenever the view is unbound; every callback that
     * uses it checks for null first.
     */
    XRecyclerView recyclerView;
    TextView hintTv;
    private MyPaiKeVideoWorksAdapter adapter;
    private Unbinder unbinder;

    /**
     * Cleared when the first refresh starts; while offline it stays true, so the next event can
     * still trigger the load.
     */
    private boolean isFirstLoad = true;
    /**
     * Page the next load-more asks for: 1 after a reset, 2 after a non-empty first page, and one
     * higher after each further non-empty page.
     */
    private int currentPageIndex = 1;
    /**
     * Allows a retry from the hint view only after a refresh failed or returned nothing; rows
     * arriving set it to false.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Last tap times in milliseconds for the hint view and for list items, compared against a 500
     * ms window.
     */
    private long lastClickTime;
    private long lastClickItemTime;


    /**
     * Attaches an empty argument bundle that nothing here reads.
     */
    public static OtherUserVideoPaiKeWorksFragment newInstance() {
        OtherUserVideoPaiKeWorksFragment fragment = new OtherUserVideoPaiKeWorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MyPaiKeVideoWorksAdapter();
        // Both tap times start at creation time, so taps within 500 ms of onCreate are dropped,
        // unlike a zero start that lets the first tap through.
        long currTime = System.currentTimeMillis();
        lastClickTime = currTime;
        lastClickItemTime = currTime;
        // The registration is undone in onDestroy, so events can arrive for as long as the
        // fragment exists, even without a view.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_other_user_video_pai_ke_works, container, false);
        }
        // Bound again on each onCreateView because onDestroyView unbinds, even when the same
        // decorView is returned.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Only sets up the list; loading waits for requestVideoList or a tap on the hint view.
     */
    private void init() {
        initList();
    }

    /**
     * Skipped when the reused list already has an adapter, which prevents a second item
     * decoration. Pull-to-refresh is off, so only load-more calls back here, through onLoadMore.
     */
    private void initList() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(3, AppUtil.dip2px(context, 2), true));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // Keeps touches from being split across children, so two items cannot be tapped at
            // once.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }


    /**
     * Toggles between the list and the hint, and does nothing while either view is unbound.
     */
    private void showBlankView(boolean isShow) {
        if (hintTv != null && recyclerView != null) {
            if (isShow) {
                recyclerView.setVisibility(View.GONE);
                hintTv.setVisibility(View.VISIBLE);
            } else {
                hintTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the first refresh when online, and only once; when offline, it shows the hint and
     * keeps isFirstLoad set.
     */
    private void requestVideoList() {
        if (NetUtil.isNetworkConnected(context)) {
            if (isFirstLoad) {
                isFirstLoad = false;
                refreshData();
            }
        } else {
            showBlankView(true);
        }
    }


    /**
     * Resets to page 1 and replaces the rows. On a non-empty result the index becomes 2 and the
     * hint retry is turned off. On an empty result the hint shows, the list is marked as having no
     * more pages and a retry is allowed.
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            showBlankView(false);
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_VIDEO_OTHER_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("uid", Constant.CW_UID_PAIKEW_OTHER)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean dataBean) {
                            if (dataBean != null
                                    && dataBean.getRows() != null
                                    && !dataBean.getRows().isEmpty()) {
                                adapter.setData(dataBean.getRows());
                                showBlankView(false);
                                currentPageIndex++;
                                isBlankViewCanClick = false;
                            } else {
                                isBlankViewCanClick = true;
                                showBlankView(true);
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }

                            // Called after either branch so the refreshing state ends.
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String message) {
                            isBlankViewCanClick = true;
                            showBlankView(true);
                        }
                    });
        } else {
            isBlankViewCanClick = true;
            showBlankView(true);
        }
    }

    /**
     * Appends the page in currentPageIndex and advances it only when rows come back; otherwise the
     * list is marked as having no more pages. loadMoreComplete runs on success, on error and when
     * offline.
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(context)) {
            CwHttp.with(Constant.LIST_VIDEO_OTHER_PAIKE)
                    .addParam("page", currentPageIndex)
                    .addParam("uid", Constant.CW_UID_PAIKEW_OTHER)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean dataBean) {
                            if (dataBean != null
                                    && dataBean.getRows() != null
                                    && !dataBean.getRows().isEmpty()) {
                                adapter.addData(dataBean.getRows());
                                currentPageIndex++;
                            } else {
                                if (recyclerView != null) {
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
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }


    /**
     * Runs on the main thread: STR_CW_UID_PAIKEW requests the first load, networkError shows the
     * hint, and other labels are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message != null) {
            if (TextUtils.equals(Constant.STR_CW_UID_PAIKEW, message.getLabel())) {
                requestVideoList();
            } else if (TextUtils.equals("networkError", message.getLabel())) {
                showBlankView(true);
            }
        }
    }

    /**
     * Called by the binding's debouncing listener. A tap less than 500 ms after the previous one
     * is dropped and resets the window, so taps 300 ms apart keep being dropped; a retry also
     * needs isBlankViewCanClick and a network connection.
     */
    public void setOnClick(View view) {
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickTime < 500) {
            lastClickTime = currTime;
            return;
        }
        lastClickTime = currTime;
        switch (view.getId()) {
            case R.id.tv_hint_video_paike_user:
                if (isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
                    refreshData();
                }
                break;
        }
    }


    /**
     * Same 500 ms rule as setOnClick. Every item opens the video detail screen with its id, the
     * type "recommend" and its position in the adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickItemTime < 500) {
            lastClickItemTime = currTime;
            return;
        }
        lastClickItemTime = currTime;
        if (adapter != null) {
            PaiKeHomeVideoListEntity.DataBean.RowsBean data = adapter.getItem(position);
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "recommend");
                bundle.putInt("id", data.getId());
                bundle.putInt("pos", position);
                IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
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
    public void onResume() {
        super.onResume();
        // The page name comes from the host context's class, and onPause ends the same name.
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
        // Kept for onDestroy and nulled so late callbacks skip the list. unbind must run exactly
        // once per bind.
        if (recyclerView != null) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (keptRecyclerView != null) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
