/*
 * Shows recommended photo posts in a two-column grid, fetched page by page from
 * LIST_RECOMMEND_PHOTO_PAIKE, and swaps in a blank view when offline, when a request fails or when
 * page 1 is empty. The first fetch waits until the fragment both has a view and is visible to the
 * user. requestData then calls recyclerView.refresh(), which invokes onRefresh and so refreshData.
 * Pull-to-refresh, a tap on the blank view and an EventBus "refreshData"/"photo" message all
 * reload page 1, while pull-up calls loadMoreData, and both paths share currentPageIndex. The
 * adapter and inflated view outlive view recreation, and the list widget is destroyed only in
 * onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKeHomePhotoAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随手拍—随手拍界面
 */
public class PaiKePhotographFragment extends Fragment implements XRecyclerView.LoadingListener, BlankViewClickListener, OnItemClickListener {

    /**
     * Package-private so the binding class can assign it; it is null between onDestroyView and the
     * next bind, so network callbacks that arrive late check it before use.
     */
    XRecyclerView recyclerView;
    BlankView blankView;

    private Unbinder unbinder;
    private Context context;
    private View decorView;
    /**
     * Holds the list after onDestroyView has cleared recyclerView, so onDestroy can still call
     * destroy() on it.
     */
    private XRecyclerView keptRecyclerView;

    /**
     * Created in onCreate rather than per view, so loaded rows survive view recreation and the
     * reused list keeps showing them.
     */
    private PaiKeHomePhotoAdapter adapter;

    /**
     * Set by setUserVisibleHint; requestData starts the first refresh only while this is true.
     */
    private boolean isVisibleToUser;// 是否对用户可见

    /**
     * isFirstLoad is cleared only when requestData actually starts a refresh, and isFirstLoadData
     * is cleared the first time the page becomes visible, so visibility triggers at most one
     * request.
     */
    private boolean isFirstLoad = true;//是否第一次加载
    private boolean isFirstLoadData = true;//是否第一次加载数据

    /**
     * Seeded in initData and updated on every item click; onItemClick ignores clicks closer than
     * 500 ms to it.
     */
    private long lastClickTime;//上次点击时间，防止快速重复点击
    /**
     * True while the blank view shows after a failure or an empty first page, and false once a
     * first page has loaded; onBlankViewClickListener retries only while it is true.
     */
    private boolean isBlankViewCanClick = true;//空白页是否可点击

    /**
     * Next page to request: refreshData resets it to 1 and each non-empty response increments it,
     * so a refresh loads page 1 and leaves 2, and the next pull-up asks for page 2 and leaves 3.
     */
    private int currentPageIndex = 1;

    public static PaiKePhotographFragment newInstance() {
        PaiKePhotographFragment fragment = new PaiKePhotographFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment instance, before any view exists, so initList can attach the
        // same instance to the reused list.
        adapter = new PaiKeHomePhotoAdapter();

        //注册刷新数据的接收
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated only once per instance; later calls return the kept view, which
        // still holds the list, adapter and blank view.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_pai_ke_photograph, container, false);
        }

        // Bound again on every call because onDestroyView unbinds, which nulls recyclerView and
        // blankView.
        unbinder = ButterKnife.bind(this, decorView);

        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * initList must run before requestData, because refresh() reaches onRefresh only through the
     * loading listener that initList sets.
     */
    private void init() {
        //初始化数据
        initData();

        //初始化列表
        initList();

        //初始化空白页
        initBlankView();

        //发送请求获取数据
        requestData();
    }

    //初始化数据
    private void initData() {
        // Clicks within 500 ms of the view being set up are ignored as well.
        lastClickTime = System.currentTimeMillis();
    }

    //初始化列表
    private void initList() {
        // On a reused view the list already has the adapter, so setup is skipped; running it again
        // would add a second spacing decoration.
        if (recyclerView.getAdapter() != null) {
            return;
        }

        //创建布局管理器，为一行两列布局
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        //设置条目之间的间距
        recyclerView.addItemDecoration(new SpacesItemGridDecoration(AppUtil.dip2px(context, 1f), 2, false));

        //设置适配器
        recyclerView.setAdapter(adapter);

        //开启上拉加载更多
        recyclerView.setLoadingMoreEnabled(true);

        //设置加载的监听
        recyclerView.setLoadingListener(this);

        adapter.setOnItemClickListener(this);

        //设置是否展示下拉刷新的刷新时间
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        //禁止多点触控事件分发到多个子View
        recyclerView.setMotionEventSplittingEnabled(false);
    }

    //初始化空白页面
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * Does nothing while the views are unbound; both branches call refreshComplete, so showing or
     * hiding the blank view also stops the pull-to-refresh header.
     */
    private void showBlankView(boolean isShow) {
        if (recyclerView == null || blankView == null) {
            return;
        }

        if (isShow) {
            recyclerView.setVisibility(View.GONE);
            recyclerView.refreshComplete();
            blankView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);
            recyclerView.refreshComplete();
        }
    }

    //设置是否对用户可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager may call this before onCreateView; requestData then finds recyclerView null
        // and leaves isFirstLoad set, so init's own requestData call performs the first refresh
        // once the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (this.isVisibleToUser && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    //请求数据
    private void requestData() {
        // When offline the spinner is stopped and the blank view shown; isFirstLoad is left set,
        // so a later requestData call with a view present still starts the refresh.
        if (!NetUtil.isNetworkConnected(context)) {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            showBlankView(true);
            return;
        }

        // Both flags are needed: a call from init before the page is visible does nothing, and the
        // visibility callback then starts the refresh.
        if (isFirstLoad && isVisibleToUser) {
            if (recyclerView != null) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        }
    }

    /**
     * Always reloads from page 1 and replaces the adapter contents; offline it shows a tappable
     * blank view without sending a request.
     */
    private void refreshData() {
        if (!NetUtil.isNetworkConnected(context)) {
            isBlankViewCanClick = true;
            showBlankView(true);
            return;
        }

        currentPageIndex = 1;

        CwHttp.with(Constant.LIST_RECOMMEND_PHOTO_PAIKE)
                .addParam("page", currentPageIndex)
                .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                        // A null response, null rows and an empty row list all count as no
                        // content.
                        if (object != null && object.getRows() != null && !object.getRows().isEmpty()) {
                            LogUtil.printE("onObjectSuccess  size = " + object.getRows().size());
                            adapter.setData(object.getRows());
                            showBlankView(false);
                            // After page 1 succeeds the index becomes 2, ready for the first
                            // pull-up.
                            currentPageIndex++;
                            isBlankViewCanClick = false;
                        } else {
                            isBlankViewCanClick = true;
                            showBlankView(true);
                            if (recyclerView != null) {
                                // Marks the list as exhausted so pull-up stops asking for pages
                                // beyond an empty first page.
                                recyclerView.setNoMore(true);
                            }
                        }

                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        // showBlankView(true) also ends the refresh header, so no separate
                        // refreshComplete call is needed here.
                        isBlankViewCanClick = true;
                        showBlankView(true);
                    }
                });
    }

    /**
     * Appends the page at currentPageIndex; the blank view is never touched here, and on error or
     * offline the index is unchanged, so the next pull-up asks for the same page again.
     */
    private void loadMoreData() {
        if (!NetUtil.isNetworkConnected(context)) {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            return;
        }

        CwHttp.with(Constant.LIST_RECOMMEND_PHOTO_PAIKE)
                .addParam("page", currentPageIndex)
                .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                        if (object != null && object.getRows() != null && !object.getRows().isEmpty()) {
                            adapter.addData(object.getRows());
                            // Advances only on a non-empty page, so an empty reply leaves the
                            // index on the exhausted page.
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
    }

    //刷新数据(下拉刷新)
    @Override
    public void onRefresh() {
        refreshData();
    }

    //加载更多数据(上拉加载)
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    //空白页面点击事件
    @Override
    public void onBlankViewClickListener(View view) {
        // A tap does nothing while content is showing or the device is offline; the blank view is
        // hidden first so the list is visible while page 1 loads.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
            showBlankView(false);
            refreshData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentClickTime = System.currentTimeMillis();

        // The time is compared with the previous click, not the previous accepted one: with the
        // last click at 0 ms, clicks at 300 and 900 ms are both ignored (300 and 600 ms apart?
        // only 300 fails), so 300 is dropped and 900 opens the detail.
        if (currentClickTime - lastClickTime >= 500) {
            PaiKeHomeVideoListEntity.DataBean.RowsBean rowsBean = adapter.getItem(position);
            // An item the adapter returns as null opens nothing, though the click still resets the
            // 500 ms window.
            if (rowsBean == null) {
                lastClickTime = currentClickTime;
                return;
            }

            //传递参数，跳转到随手拍图片详情界面
            Bundle datas = new Bundle();
            // The detail screen receives the post id and the "recommend" type string.
            datas.putInt("id", rowsBean.getId());
            datas.putString("type", "recommend");
            IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, datas);
        }

        lastClickTime = currentClickTime;
    }

    /**
     * Delivered on the main thread, so refreshData can touch views; events without a label are
     * ignored, and only a "refreshData" label with "photo" content triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (eventMessage == null
                || TextUtils.isEmpty(eventMessage.getLabel())) {
            return;
        }

        if (TextUtils.equals("refreshData", eventMessage.getLabel())
                && TextUtils.equals("photo", eventMessage.getContent())) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟相关
        MobclickAgent.onPageStart(this.context.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟相关
        MobclickAgent.onPageEnd(this.context.getClass().getSimpleName());
    }

    /**
     * Fragment和Context关联之后回调,该方法的参数为关联的Context对象,
     * 在方法里面可以调用getActivity()获得该Fragment所在的Activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for network checks, the layout manager, dip-to-pixel conversion and starting the
        // detail activity.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keeps the list so it can be destroyed in onDestroy, after unbind has nulled the bound
        // field.
        if (recyclerView != null) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }

        // Pairs with the bind in onCreateView; the binding throws IllegalStateException if it is
        // unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消刷新数据的接收
        EventBus.getDefault().unregister(this);

        // The list is destroyed only when the fragment itself ends, so a reused view keeps a
        // working list; the EventBus unregister above pairs with the register in onCreate.
        if (keptRecyclerView != null) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
