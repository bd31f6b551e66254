/*
 * Shows the list returned by the LIST_VIDEO_MINE_PAIKE endpoint as a three-column grid and swaps
 * it for a hint text view when the list is empty, offline or a request fails. The flow runs from
 * onViewCreated through init: initList sets up the grid once, then requestVideoList starts the
 * first refreshData. Scrolling to the end calls onLoadMore, and loadMoreData appends the next
 * page. A refresh resets currentPageIndex to 1 and bumps refreshCount, so a load-more reply that
 * arrives late is discarded. EventBus labels and hint taps can also reload the list, and tapping
 * any item opens the video detail screen.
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

/**
 * Acts as the grid's own load-more listener and as the adapter's item-click listener.
 */
public class UserVideoPaiKeWorksFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * Set in onAttach and used for network checks, layout sizes, navigation and analytics, so it
     * is null until the fragment is attached.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Inflated once and reused, so a recreated view shows the same grid and loaded items.
     */
    private View decorView;
    /**
     * Package-private so the binding class can assign it. It is null after unbind, which is why
     * the callbacks check it first.
     */
    XRecyclerView recyclerView;
    TextView hintTv;

    /**
     * Makes the automatic first refresh happen once per fragment instance.
     */
    private boolean isFirstLoad = true;
    /**
     * The next page number to request. It starts at 1 and advances only after a page with rows
     * arrives.
     */
    private int currentPageIndex = 1;
    /**
     * Counts refresh requests. A load-more page is kept only if no refresh started after it.
     */
    private int refreshCount;
    private long lastClickTime;
    private long lastClickItemTime;
    /**
     * True while the hint is shown because of an empty list, a failure or no network. A hint tap
     * reloads only then.
     */
    private boolean isBlankViewCanClick = true;
    private MyPaiKeVideoWorksAdapter adapter;
    /**
     * Holds the grid once onDestroyView clears recyclerView, so onDestroy can call destroy() on
     * it.
     */
    private XRecyclerView keptRecyclerView;

    public static UserVideoPaiKeWorksFragment newInstance() {
        UserVideoPaiKeWorksFragment fragment = new UserVideoPaiKeWorksFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created with the fragment, not the view, so loaded items survive view
        // recreation.
        adapter = new MyPaiKeVideoWorksAdapter();
        // Both click times start at creation, so any tap within 500 ms of onCreate is ignored.
        lastClickTime = System.currentTimeMillis();
        lastClickItemTime = System.currentTimeMillis();
        // Events arrive even while there is no view, until unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the kept decorView is returned instead of inflating a new one.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_user_video_pai_ke_works, container, false);
        }
        // Binding runs every time because onDestroyView unbinds, which points the fields back at
        // the reused views.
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
        requestVideoList();
    }

    private void initList() {
        // A reused decorView already has its adapter. Skipping setup avoids adding a second item
        // decoration.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(3, AppUtil.dip2px(context, 2), true));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            // With pull refresh off, a refresh comes only from the first load, a "refreshData"
            // event or a hint tap.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // Stops two items from taking touches at the same time, so one gesture opens at most
            // one detail screen.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    private void showBlankView(boolean isShow) {
        // Does nothing while the views are unbound, such as after onDestroyView.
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

    private void requestVideoList() {
        // When offline, isFirstLoad stays true, so the next view creation retries the first load.
        if (NetUtil.isNetworkConnected(context)) {
            if (isFirstLoad) {
                isFirstLoad = false;
                refreshData();
            }
        } else {
            showBlankView(true);
        }
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            // A refresh always asks for page 1. On a successful reply the page becomes 2 for the
            // next load-more.
            currentPageIndex = 1;
            // Bumping the count makes any load-more still in flight drop its reply.
            refreshCount++;
            CwHttp.with(Constant.LIST_VIDEO_MINE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            // Rows replace the adapter data. A null, row-less or empty reply stops
                            // load-more and shows the tappable hint.
                            if (result != null && result.getRows() != null && !result.getRows().isEmpty()) {
                                adapter.setData(result.getRows());
                                currentPageIndex++;
                                isBlankViewCanClick = false;
                                showBlankView(false);
                            } else {
                                isBlankViewCanClick = true;
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                                showBlankView(true);
                            }
                            if (recyclerView != null) {
                                // Runs after both branches so the refresh state always ends.
                                recyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            // Old items stay in the adapter but are hidden behind the hint, which
                            // can now be tapped to retry.
                            isBlankViewCanClick = true;
                            showBlankView(true);
                        }
                    });
        }else {
            isBlankViewCanClick = true;
            showBlankView(true);
        }
    }

    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(context)) {
            // Example: a load-more sent at count 5 meets a refresh that makes the count 6. Its
            // reply sees 5 != 6 and is not appended.
            final int generation = refreshCount;
            CwHttp.with(Constant.LIST_VIDEO_MINE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            if (generation != refreshCount) {
                                // A refresh started after this request, so this page is dropped.
                            } else if (result != null && result.getRows() != null && !result.getRows().isEmpty()) {
                                adapter.addData(result.getRows());
                                // The page advances only when rows were appended.
                                currentPageIndex++;
                            } else {
                                if (recyclerView != null) {
                                    // An empty or null page marks the end, so the grid stops
                                    // loading more.
                                    recyclerView.setNoMore(true);
                                }
                            }
                            if (recyclerView != null) {
                                // Called even for a dropped page so the grid's load-more state is
                                // always reset.
                                recyclerView.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            // On error the page is not advanced, so the next load-more retries the
                            // same page.
                            if (recyclerView != null) {
                                recyclerView.loadMoreComplete();
                            }
                        }
                    });
        }else {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Delivery on the main thread lets the handler update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message != null) {
            // Only the "refreshData" and "networkError" labels act; other labels and a null
            // message are ignored.
            if (TextUtils.equals("refreshData", message.getLabel())) {
                refreshData();
            } else if (TextUtils.equals("networkError", message.getLabel())) {
                showBlankView(true);
            }
        }
    }

    public void setOnClick(View view) {
        long currentTime = System.currentTimeMillis();
        // A tap less than 500 ms after the previous one is ignored. The time is updated even for
        // an ignored tap, so steady fast tapping never gets through.
        if (currentTime - lastClickTime >= 500L) {
            int id = view.getId();
            if (id == R.id.tv_hint_video_paike_user) {
                // A "networkError" event shows the hint without changing isBlankViewCanClick.
                // After rows have loaded, such a tap does nothing.
                if (isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
                    refreshData();
                }
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        // Item taps have their own 500 ms rule and timestamp, separate from hint taps.
        if (currentTimeMillis - lastClickItemTime >= 500L) {
            if (adapter != null) {
                PaiKeHomeVideoListEntity.DataBean.RowsBean bean = adapter.getItem(position);
                if (bean != null) {
                    // Every item opens the video detail screen with its id, its grid position and
                    // the type "mine".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "mine");
                    bundle.putInt("id", bean.getId());
                    bundle.putInt("pos", position);
                    IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
                }
            }
        }
        lastClickItemTime = currentTimeMillis;
    }

    @Override
    public void onRefresh() {
        // Called on pull refresh, which initList turns off. It does the same work as a hint tap.
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the host context's simple class name, matching the one passed in
        // onPause.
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
        if (recyclerView != null) {
            // Stashed before unbind, which sets recyclerView to null.
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        // Must run at most once per bind, because a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        EventBus.getDefault().unregister(this);
        if (keptRecyclerView != null) {
            // The stash is cleared after destroy() so the grid is destroyed only once.
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
