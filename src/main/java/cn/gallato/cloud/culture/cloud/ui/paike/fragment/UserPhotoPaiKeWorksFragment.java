/*
 * Shows the list returned by the LIST_PHOTO_MINE_PAIKE endpoint as a three-column grid and swaps
 * it for a hint text view when the list is empty, the network is off or a request fails. The flow
 * runs from onViewCreated through init: initList sets up the grid once, then requestPhotoList
 * starts the first refreshData. Scrolling to the end calls onLoadMore, and loadMoreData appends
 * the next page. The two requests share currentPageIndex and refreshCount. A refresh resets the
 * page to 1 and bumps the count, so a load-more page that arrives late is dropped. EventBus labels
 * and hint taps can also trigger a reload, and tapping an item opens a detail screen chosen by the
 * item's type.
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
import cn.gallato.cloud.culture.cloud.adapter.paike.MyPaiKePhotoWorksAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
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
 * Acts as the grid's own load-more listener and as the adapter's item-click listener, so both
 * kinds of event land in this class.
 */
public class UserPhotoPaiKeWorksFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * These values are compared with an item's getType() in onItemClick. An item of any other type
     * opens nothing.
     */
    private static final int TYPE_VIDEO = 1;//视频
    private static final int TYPE_PHOTO = 2;//图集

    /**
     * Set in onAttach and used for network checks, layout sizes, navigation and analytics, so it
     * is null until the fragment is attached.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Inflated only once and then reused, so a recreated view shows the same view tree with its
     * grid and loaded items.
     */
    private View decorView;
    /**
     * Holds the grid after onDestroyView clears recyclerView, so onDestroy can still call
     * destroy() on it.
     */
    private XRecyclerView keptRecyclerView;
    /**
     * Package-private so the binding class can assign it. It is null between unbind and the next
     * bind, which is why the async callbacks check it first.
     */
    XRecyclerView recyclerView;
    TextView hintTv;

    /**
     * Makes the automatic first refresh happen once per fragment instance rather than once per
     * view creation.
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
    /**
     * Both click times start at 0, so the first tap on the hint or an item always passes the 500
     * ms check.
     */
    private long lastClickTime;
    private long lastClickItemTime;
    /**
     * True while the hint is shown because of an empty list, a failure or no network. Tapping the
     * hint reloads only while this is true.
     */
    private boolean isBlankViewCanClick = true;
    private MyPaiKePhotoWorksAdapter adapter;

    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static UserPhotoPaiKeWorksFragment newInstance() {
        UserPhotoPaiKeWorksFragment fragment = new UserPhotoPaiKeWorksFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than with the view, so loaded items outlive view
        // recreation. Registering here means events arrive even while there is no view, and the
        // registration ends only in onDestroy.
        adapter = new MyPaiKePhotoWorksAdapter();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the kept decorView is returned instead of inflating a new one.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_user_photo_pai_ke_works, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds, which points recyclerView and
        // hintTv back at the views inside the reused decorView.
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
        requestPhotoList();
    }

    private void initList() {
        // A reused decorView already has its adapter. Skipping setup in that case avoids adding a
        // second item decoration and listener.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Spacing is 2 dp converted to pixels across 3 columns, matching the GridLayoutManager
            // span count.
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(3, AppUtil.dip2px(context, 2), true));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            // With pull refresh off, a refresh comes only from the first load, a "refreshData"
            // event or a tap on the hint.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // Stops two grid items from taking touches at the same time, so one gesture cannot
            // open two detail screens.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    private void showBlankView(boolean isShow) {
        // Does nothing while the views are unbound, for example when a callback arrives after
        // onDestroyView.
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

    private void requestPhotoList() {
        // When offline, the hint is shown but isFirstLoad stays true, so the next view creation
        // tries the first load again.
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
            // The page is reset before the request, so a refresh always asks for page 1. On a
            // successful reply the page becomes 2, and the next load-more asks for page 2.
            currentPageIndex = 1;
            // Bumping the count invalidates any load-more that is still in flight (see
            // loadMoreData).
            refreshCount++;
            CwHttp.with(Constant.LIST_PHOTO_MINE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            // A reply with rows replaces the adapter data and shows the grid. A
                            // null, row-less or empty reply stops load-more and shows the tappable
                            // hint.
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
                                // Runs after both branches so the grid's refresh state always
                                // ends.
                                recyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onErrorMessage(String msg) {
                            // The adapter keeps its old items but they are hidden behind the hint.
                            // isBlankViewCanClick becomes true, so a tap on the hint can retry.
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
            // Records the refresh count at send time. Example: a load-more sent at count 3 is
            // followed by a refresh that makes the count 4, so the late reply sees 3 != 4 and is
            // not appended to the new page-1 data.
            final int generation = refreshCount;
            CwHttp.with(Constant.LIST_PHOTO_MINE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean result) {
                            if (generation != refreshCount) {
                                // A refresh started after this request, so this page is dropped.
                            } else if (result != null && result.getRows() != null && !result.getRows().isEmpty()) {
                                // The page advances only when rows were appended, so a later
                                // load-more asks for the page after this one.
                                adapter.addData(result.getRows());
                                currentPageIndex++;
                            } else {
                                // An empty or null page marks the end, so the grid stops asking
                                // for more.
                                if (recyclerView != null) {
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
                            // On error the page number is not advanced, so the next load-more asks
                            // for the same page again.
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
     * Delivery on the main thread lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message != null) {
            // Only the "refreshData" and "networkError" labels act; any other label or a null
            // message is ignored.
            if (TextUtils.equals("refreshData", message.getLabel())) {
                refreshData();
            } else if (TextUtils.equals("networkError", message.getLabel())) {
                showBlankView(true);
            }
        }
    }

    public void setOnClick(View view) {
        // A tap less than 500 ms after the previous tap is ignored. Because lastClickTime is
        // updated even for an ignored tap, tapping every 300 ms never gets through.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= 500L) {
            int id = view.getId();
            if (id == R.id.tv_hint_photo_paike_user) {
                // A "networkError" event shows the hint without changing isBlankViewCanClick.
                // After rows have loaded, such a tap therefore does nothing.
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
        // Uses the same 500 ms rule as setOnClick, with its own timestamp, so a hint tap does not
        // block an item tap.
        if (currentTimeMillis - lastClickItemTime >= 500L) {
            if (adapter != null) {
                PaiKeHomeVideoListEntity.DataBean.RowsBean rowsBean = adapter.getItem(position);
                if (rowsBean != null) {
                    int type = rowsBean.getType();
                    Bundle bundle = new Bundle();
                    // Every detail screen gets the item id and the type "mine". Only the video
                    // screen also gets the grid position as "pos".
                    bundle.putInt("id", rowsBean.getId());
                    bundle.putString("type", "mine");
                    if (type == TYPE_VIDEO) {
                        bundle.putInt("pos", position);
                        IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
                    } else if (type == TYPE_PHOTO) {
                        IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, bundle);
                    }
                }
            }
        }
        lastClickItemTime = currentTimeMillis;
    }

    @Override
    public void onRefresh() {
        // XRecyclerView calls this on pull refresh, which initList turns off. It does the same
        // work as a hint tap.
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the simple class name of the host context, not of this fragment, so it
        // matches the name passed in onPause.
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
        // Kept for later calls that need a Context. It stays set after detach because nothing
        // clears it.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // unbind sets recyclerView to null, so the grid is stashed here first for destroy() in
            // onDestroy.
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        // Must run at most once per bind, because a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this, "refreshData" and "networkError"
        // events no longer reach the fragment.
        EventBus.getDefault().unregister(this);
        if (keptRecyclerView != null) {
            // The stash is cleared after destroy(), so the grid is destroyed only once.
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
