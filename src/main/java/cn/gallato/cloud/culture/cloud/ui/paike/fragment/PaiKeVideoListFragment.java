/*
 * Shows recommended micro-video posts in a two-column grid below a top banner image, paging
 * through LIST_RECOMMEND_VIDEO_PAIKE. When offline, on error or when page 1 is empty, banner and
 * list give way to a blank view. The first fetch starts as soon as the view is first created,
 * without waiting for visibility: requestData calls recyclerView.refresh(), which invokes
 * onRefresh and so refreshData. Pull-to-refresh, a blank-view tap and an EventBus
 * "refreshData"/"video" message reload page 1, while pull-up calls loadMoreData with the shared
 * currentPageIndex. The adapter and inflated view outlive view recreation, and the list is
 * destroyed in onDestroy.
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
import android.widget.ImageView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKeHomeVideoAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随手拍—微视频列表界面
 */
public class PaiKeVideoListFragment extends Fragment implements BlankViewClickListener, XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * These three fields are package-private so the binding class can assign them; all are null
     * between onDestroyView and the next bind.
     */
    ImageView topBannerImg;
    XRecyclerView recyclerView;
    BlankView blankView;

    private Unbinder unbinder;
    private Context context;
    private View decorView;
    /**
     * Keeps the list after onDestroyView clears recyclerView, so onDestroy can still call
     * destroy() on it.
     */
    private XRecyclerView keptRecyclerView;

    private PaiKeHomeVideoAdapter adapter;

    /**
     * Seeded in initData and updated on every item click; clicks closer than 500 ms to it are
     * ignored.
     */
    private long lastClickTime;//上次点击时间，防止快速重复点击

    /**
     * Next page to request: refreshData resets it to 1 and each non-empty page advances it, so a
     * refresh leaves 2 and the first pull-up asks for page 2.
     */
    private int currentPageIndex = 1;

    /**
     * Cleared after the first refresh, so a recreated view does not reload automatically.
     */
    private boolean isFirstLoad = true;
    /**
     * True while the blank view follows a failure or empty first page; a successful first page
     * clears it.
     */
    private boolean isBlankViewCanClick = true;//空白页是否可点击

    public static PaiKeVideoListFragment newInstance() {
        PaiKeVideoListFragment fragment = new PaiKeVideoListFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists so loaded rows outlive view recreation.
        adapter = new PaiKeHomeVideoAdapter();

        //注册刷新数据的接收
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated only once per instance; a recreated view reuses it, with its list, adapter and
        // banner.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_pai_ke_video_list, container, false);
        }

        // Bound on each call because onDestroyView unbinds and nulls all three view fields.
        unbinder = ButterKnife.bind(this, decorView);

        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * initList must come before requestData, because refresh() reaches onRefresh only through the
     * listener set there.
     */
    private void init() {
        //初始化数据
        initData();

        //初始化列表
        initList();

        //初始化空白页面
        initBlankView();

        //初始化顶部banner图
        initTopBanner();

        //发送请求获取数据
        requestData();
    }

    //初始化数据
    private void initData() {
        lastClickTime = System.currentTimeMillis();
    }

    //初始化列表
    private void initList() {
        // A reused view already carries the adapter, so decoration and listeners are not added a
        // second time.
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

    //初始化顶部Banner图
    private void initTopBanner() {
        // The banner picture is a bundled drawable, so it is loaded with no network request.
        AppUtil.loadRes(R.mipmap.ic_video_paikew_top, topBannerImg);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getResources().getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void requestData() {
        // Offline, only the blank view is shown and isFirstLoad stays set, so the next view
        // creation tries again.
        if (!NetUtil.isNetworkConnected(context)) {
            showBlankView(true);
            return;
        }

        if (isFirstLoad) {
            // isFirstLoad is cleared after refresh(), which already calls onRefresh and starts the
            // page-1 request.
            recyclerView.refresh();
            isFirstLoad = false;
        }
    }

    /**
     * Always reloads page 1 and replaces the adapter contents; offline it shows a tappable blank
     * view without a request.
     */
    private void refreshData() {
        if (!NetUtil.isNetworkConnected(context)) {
            isBlankViewCanClick = true;
            showBlankView(true);
            return;
        }

        currentPageIndex = 1;

        CwHttp.with(Constant.LIST_RECOMMEND_VIDEO_PAIKE)
                .addParam("page", currentPageIndex)
                .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                        // A null response, null rows and an empty list all count as no content.
                        if (object != null && object.getRows() != null && !object.getRows().isEmpty()) {
                            adapter.setData(object.getRows());

                            showBlankView(false);
                            currentPageIndex++;
                            isBlankViewCanClick = false;
                        } else {
                            isBlankViewCanClick = true;
                            showBlankView(true);
                            if (recyclerView != null) {
                                // Marks the list as exhausted so pull-up makes no further requests
                                // after an empty first page.
                                recyclerView.setNoMore(true);
                            }
                        }

                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        isBlankViewCanClick = true;
                        showBlankView(true);
                        // Needed here because showBlankView(true) hides the views without ending
                        // the refresh header.
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Appends the page at currentPageIndex and leaves the index unchanged on error or offline, so
     * the next pull-up retries the same page.
     */
    private void loadMoreData() {
        if (!NetUtil.isNetworkConnected(context)) {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
            return;
        }

        CwHttp.with(Constant.LIST_RECOMMEND_VIDEO_PAIKE)
                .addParam("page", currentPageIndex)
                .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                    @Override
                    public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                        if (object != null && object.getRows() != null && !object.getRows().isEmpty()) {
                            LogUtil.printE("onObjectSuccess  size = " + object.getRows().size());
                            adapter.addData(object.getRows());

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

    private void showBlankView(boolean isShow) {
        // Does nothing unless all three views are bound, so late network callbacks after
        // onDestroyView are harmless.
        if (recyclerView == null || blankView == null || topBannerImg == null) {
            return;
        }

        if (isShow) {
            // The banner is hidden together with the list, leaving only the blank view on screen.
            topBannerImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);
        } else {
            blankView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            topBannerImg.setVisibility(View.VISIBLE);
            // Only this branch ends the refresh header; callers showing the blank view end it
            // themselves where needed.
            recyclerView.refreshComplete();
        }
    }

    //设置空白页点击事件
    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only when the blank view follows a failure or empty page and the device is
        // online; views are restored before the request starts.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
            showBlankView(false);
            refreshData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentClickTime = System.currentTimeMillis();

        // Each click resets lastClickTime, so a click is accepted only 500 ms after the previous
        // one: with the last click at 0 ms, one at 300 ms is dropped and one at 900 ms opens the
        // detail.
        if (currentClickTime - lastClickTime >= 500 && adapter != null) {
            PaiKeHomeVideoListEntity.DataBean.RowsBean rowsBean = adapter.getItem(position);

            //传递视频参数，跳转到随手拍视频详情界面
            Bundle datas = new Bundle();
            // The detail screen receives the post id, the clicked position and the "recommend"
            // type string.
            datas.putInt("id", rowsBean.getId());
            datas.putInt("pos", position);
            datas.putString("type", "recommend");
            IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, datas);
        }

        lastClickTime = currentClickTime;
    }

    /**
     * Runs on the main thread so refreshData can update views; only a "refreshData" label with
     * "video" content triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (eventMessage == null
                || TextUtils.isEmpty(eventMessage.getLabel())) {
            return;
        }

        if (TextUtils.equals("refreshData", eventMessage.getLabel())
                && TextUtils.equals("video", eventMessage.getContent())) {
            refreshData();
        }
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
        // Keeps the list so onDestroy can destroy it after unbind nulls the bound field.
        if (recyclerView != null) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        // Pairs with the bind in onCreateView; the binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消刷新数据的接收
        EventBus.getDefault().unregister(this);

        // The list is destroyed only when the fragment ends; the EventBus unregister above matches
        // the register in onCreate.
        if (keptRecyclerView != null) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
