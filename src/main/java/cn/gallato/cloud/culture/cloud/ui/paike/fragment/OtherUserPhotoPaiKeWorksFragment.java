/*
 * Shows another user's photo works in a three-column list that pages data from the server, and
 * opens a detail screen when an item is tapped. The view is inflated once and bound by ButterKnife
 * on each onCreateView, and the list is set up only once. The first page is requested when the
 * view is created, or when an event with the matching label arrives; isFirstLoad keeps later
 * events from reloading. refreshData resets to page 1 and replaces the adapter's rows, while
 * loadMoreData appends the page held in currentPageIndex, and both advance that index only on a
 * non-empty result. A hint view replaces the list when there is no network or no data, and tapping
 * it retries while isBlankViewCanClick allows.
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

public class OtherUserPhotoPaiKeWorksFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {
    /**
     * Set in onAttach and used for network checks, grid spacing, analytics page names and starting
     * detail screens, so those calls need the fragment attached.
     */
    private Context context;
    /**
     * Inflated on the first onCreateView and returned again on later calls, so the list keeps its
     * adapter and settings when the view is recreated.
     */
    private View decorView;
    /**
     * Holds the list between onDestroyView and onDestroy, so that destroy can still be called on
     * it after recyclerView is nulled.
     */
    private XRecyclerView keptRecyclerView;
    /**
     * Package-private so the binding class can assign it; it is null between onDestroyView and the
     * next bind, which is why the callbacks check it.
     */
    XRecyclerView recyclerView;
    TextView hintTv;
    private Unbinder unbinder;

    /**
     * Cleared when the first refresh starts, so requestVideoList loads only once; it stays true if
     * the network is down at that moment, so a later event can retry.
     */
    private boolean isFirstLoad = true;
    /**
     * Next page to request: reset to 1 by refreshData and incremented after each non-empty page,
     * so after the first refresh it is 2 and the first load-more asks for page 2.
     */
    private int currentPageIndex = 1;
    private MyPaiKePhotoWorksAdapter adapter;
    /**
     * True after a failed or empty refresh and false once rows are shown; setOnClick only retries
     * while it is true.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Time in milliseconds of the last tap, whether accepted or dropped, used for the 500 ms
     * debounce on the hint view; lastClickItemTime does the same for list items.
     */
    private long lastClickTime;
    private long lastClickItemTime;

    /**
     * Attaches an empty argument bundle; nothing in this class reads from it.
     */
    public static OtherUserPhotoPaiKeWorksFragment newInstance() {
        OtherUserPhotoPaiKeWorksFragment fragment = new OtherUserPhotoPaiKeWorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created with the fragment rather than with the view, so its rows survive
        // view recreation; the EventBus registration is undone in onDestroy.
        adapter = new MyPaiKePhotoWorksAdapter();
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_other_user_photo_pai_ke_works, container, false);
        }
        // Binding runs on every onCreateView, even when decorView is reused, because onDestroyView
        // unbinds and nulls the view fields.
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

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_PHOTO = 2;

    /**
     * The null-adapter check skips setup for a reused decorView whose list is already configured,
     * so the item decoration is not added twice. Pull-to-refresh is off, so paging comes only from
     * load-more through onLoadMore.
     */
    private void initList() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(3, AppUtil.dip2px(context, 2), true));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            // Turning off motion event splitting keeps touches from being split across children,
            // so two items cannot receive taps at the same time.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }


    /**
     * Swaps the list and the hint, and does nothing while either view is unbound, so network
     * callbacks that arrive after onDestroyView do not touch released views.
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
     * With network, calls refreshData only on the first call; without network, it shows the hint
     * and leaves isFirstLoad set.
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
     * Requests page 1 and replaces the adapter's rows. A non-empty result moves currentPageIndex
     * to 2 and turns off the hint retry. An empty or missing result shows the hint, marks the list
     * as having no more pages and allows a retry.
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            showBlankView(false);
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_PHOTO_OTHER_PAIKE)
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

                            // refreshComplete runs after either branch so the list leaves its
                            // refreshing state.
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
     * Requests the page in currentPageIndex and appends its rows. An empty page marks the list as
     * having no more pages, and loadMoreComplete runs on success, on error and when offline, so
     * the loading footer always finishes.
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(context)) {
            CwHttp.with(Constant.LIST_PHOTO_OTHER_PAIKE)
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
     * Delivered on the main thread. The STR_CW_UID_PAIKEW label starts the first load, and later
     * ones do nothing while connected. The networkError label shows the hint, and other labels are
     * ignored.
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
     * Called by the binding's click listener on the hint view. A tap within 500 ms of the previous
     * one is dropped but still moves lastClickTime, so with taps at 0, 300 and 700 ms only the
     * first acts: 300 is 300 ms after 0, and 700 is 400 ms after 300.
     */
    public void setOnClick(View view) {
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickTime < 500) {
            lastClickTime = currTime;
            return;
        }
        lastClickTime = currTime;
        switch (view.getId()) {
            case R.id.tv_hint_photo_paike_user:
                if (isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
                    refreshData();
                }
                break;
        }
    }

    /**
     * Uses the same 500 ms rule as setOnClick. Type 1 opens the video detail screen with id, type
     * and position, type 2 opens the photo detail screen without the position, and any other type
     * opens nothing.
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
                int type = data.getType();
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getId());
                bundle.putString("type", "recommend");

                switch (type) {
                    case TYPE_VIDEO:
                        bundle.putInt("pos", position);
                        IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
                        break;
                    case TYPE_PHOTO:
                        IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, bundle);
                        break;
                }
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
        // The page name comes from the host context's class, not from this fragment, and onPause
        // ends the same name.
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
        // Kept for onDestroy and nulled so late callbacks skip the list. unbind must still run
        // exactly once per bind, because a second call throws.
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
