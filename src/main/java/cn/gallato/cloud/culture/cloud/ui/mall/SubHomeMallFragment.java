/*
 * Shows one mall catalog's goods as a two-column list with pull-to-refresh and load-more. The
 * catalog title and id arrive as arguments from newInstance. The first refresh fires only once the
 * view exists and the page is visible: setUserVisibleHint and onViewCreated both call requestData,
 * and isFirstLoad limits it to one run. A refresh fetches page 1, replaces the adapter data and
 * this catalog's cached rows, and falls back to the cache when offline. Load-more appends the page
 * in currentPageIndex, and the blank view stands in when there is nothing to show.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.os.Bundle;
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
import cn.gallato.cloud.culture.cloud.adapter.home.mall.HomeSubMallAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商城 二级目录Fragment
 */
public class SubHomeMallFragment extends Fragment implements OnItemClickListener, XRecyclerView.LoadingListener,BlankViewClickListener{
    /**
     * RecyclerView
     */
    XRecyclerView recyclerView;
    /**
     * Assigned by SubHomeMallFragment_ViewBinding, and set back to null by unbind in onDestroy.
     */
    BlankView blankView;

    /**
     * 绑定器
     */
    private Unbinder unbinder;
    /**
     * 适配器
     */
    private HomeSubMallAdapter adapter;

    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * UI是否可视(是否切换到本Fragment)
     */
    private boolean isUiVisible;
    /**
     * View是否创建成功
     */
    private boolean isViewCreated;

    /**
     * 标题
     */
    private String title;
    /**
     * 目录id
     */
    private int goodsCatalogId = -1;

    /**
     * 当前页
     */
    private int currentPageIndex = 1;

    /**
     * RecyclerView的布局管理器 的 列数
     */
    private static final int CNT_GRID = 2;
    /**
     * 空白页面是否可以点击
     */
    private boolean isBlankViewCanClick = true;

    /**
     *
     * @param catalogTitle Fragment标题
     * @param catalogId 目录id
     * @return 本Fragment对象
     */
    public static SubHomeMallFragment newInstance(String catalogTitle,int catalogId) {
        // Passing the values through arguments lets Android restore them when it recreates the
        // fragment, so onCreate reads them from there.
        SubHomeMallFragment fragment = new SubHomeMallFragment();
        Bundle args = new Bundle();
        args.putString("title", catalogTitle);
        args.putInt("id",catalogId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根视图
     */
    private View decorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            // If a bundle exists without the "id" key, getInt returns 0. The default of -1 stays
            // only when there are no arguments at all.
            goodsCatalogId = getArguments().getInt("id");
        }
        // The adapter is created once per fragment instance, so it outlives view recreation, and
        // initList reattaches it.
        adapter = new HomeSubMallAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept and reused, so a later onCreateView returns the same view
        // tree. Binding still runs again each time.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_sub_home_mall,
                    container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before init so that the requestData call inside init can start the first
        // load if the page is already visible.
        isViewCreated = true;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initList();
        initBlankView();
        // This covers the case where setUserVisibleHint(true) arrived before the view existed and
        // requestData had returned without doing anything.
        requestData();
    }

    /**
     * 初始化空白页
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content,getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initList() {
        // Because decorView is reused, the list already has the adapter on later passes. The check
        // skips setting it up, and registering listeners, a second time.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),CNT_GRID));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            // Turning off motion splitting keeps one touch stream from reaching two children, so
            // two items cannot take taps at the same moment.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists. The flag is then remembered until
        // onViewCreated calls requestData again.
        if (isVisibleToUser) {
            isUiVisible = true;
            this.requestData();
        } else {
            isUiVisible = false;
        }
    }

    /**
     * 判断刷新时机
     */
    private void requestData() {
        if (isUiVisible && isViewCreated) {
            // Only the first visible, created state starts a load. Later page switches keep the
            // list as it is.
            if (isFirstLoad) {
                isFirstLoad = false;
                isUiVisible = false;
                // refresh() shows the refresh header and calls onRefresh through the loading
                // listener, which leads to refreshData.
                recyclerView.refresh();
            }
        }
    }
    /**
     * 显示空白页
     *
     * @param isShow 是否显示
     */
    private void showBlankView(boolean isShow) {
        // Network callbacks can arrive after onDestroy has set recyclerView to null, so both views
        // are checked first.
        if (recyclerView != null && blankView != null) {
            if (isShow) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                // Marking no more data stops the load-more footer from firing while only the blank
                // view is shown.
                recyclerView.setNoMore(true);
                isBlankViewCanClick = true;
                recyclerView.refreshComplete();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete();
                blankView.setVisibility(View.GONE);
                isBlankViewCanClick = false;
            }
        }
    }
    /**
     * 获取缓存数据
     */
    private void getCacheData() {
        // Reads the rows that refreshData last saved for this cate_id. No rows, or a database
        // error, leads to the blank view.
        try {
            List<GoodsEntity.ItemGoodsEntity> caches = DatabaseOpenHelper.getInstance()
                    .selector(GoodsEntity.ItemGoodsEntity.class)
                    .where("cate_id", "=", goodsCatalogId)
                    .findAll();
            if (caches != null && !caches.isEmpty() && adapter != null) {
                adapter.setData(caches);
                showBlankView(false);
            } else {
                showBlankView(true);
            }
        } catch (DbException e) {
            e.printStackTrace();
            showBlankView(true);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData(){
        // Online, this fetches page 1 again. Offline, it shows the cached rows instead, with no
        // toast.
        if (NetUtil.isNetworkConnected(getActivity())){
            // Paging restarts at 1. After a successful non-empty response it becomes 2, so the
            // first load-more asks for p=2.
            currentPageIndex = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("type", "goods");
            params.put("cate_id", goodsCatalogId);
            params.put("p", currentPageIndex);
            params.put("n", 10);

            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        final GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        // A body that cannot be parsed, or any code other than 200, leaves the
                        // current list and blank state as they are. Only the refresh spinner is
                        // stopped below.
                        if (entity != null && entity.getCode() == 200) {
                            // An empty page 1 means the catalog has no goods, so the blank view
                            // replaces the list.
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                //把获取的数据更新到数据适配器
                                adapter.setData(entity.getData());
                                currentPageIndex++;
                                showBlankView(false);
                                // This catalog's rows are removed before saving, so the cache only
                                // holds its last successful first page.
                                try {
                                    DbManager db = DatabaseOpenHelper.getInstance();
                                    // 清空本目录的缓存数据
                                    db.delete(GoodsEntity.ItemGoodsEntity.class,
                                            WhereBuilder.b("cate_id", "=", goodsCatalogId));

                                    // 保存数据到数据库中
                                    db.saveOrUpdate(entity.getData());

                                } catch (DbException ex) {
                                    // A failed cache write only affects offline use later. The
                                    // fetched list is already showing.
                                    ex.printStackTrace();
                                }
                            } else {
                                showBlankView(true);
                            }
                        }
                    }
                    //结束刷新
                    if (recyclerView!=null){
                        // This runs for every successful response, including non-200 codes and
                        // empty bodies, so the header never stays stuck.
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The blank view becomes tappable here, which gives the user a retry path
                    // through onBlankViewClickListener.
                    showBlankView(true);
                    ToastUtil.showShortToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            // Offline refresh still ends in showBlankView, which calls refreshComplete and so
            // stops the header.
            getCacheData();
        }
    }

    /**
     * 获取更多数据
     */
    private void loadMoreData(){
        // Offline, load-more only stops the footer spinner. The page index stays the same, so the
        // next try asks for the same page.
        if (NetUtil.isNetworkConnected(getActivity())){
            Map<String, Object> params = new HashMap<>();
            params.put("type", "goods");
            params.put("cate_id", goodsCatalogId);
            // currentPageIndex already points to the next unfetched page. For example, it is 3
            // after pages 1 and 2 succeeded.
            params.put("p", currentPageIndex);
            params.put("n", 10);

            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        final GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                //把获取的数据更新到数据适配器
                                adapter.addData(entity.getData());
                                // The index moves forward only when a page actually brought items.
                                // Errors and non-200 codes leave it, so the same page is asked for
                                // again.
                                currentPageIndex++;
                            } else {
                                if (recyclerView != null) {
                                    // An empty page marks the end, and the footer stops offering
                                    // more until a refresh ends with showBlankView(false) or a
                                    // blank-view tap.
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    //结束加载
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        // Errors end the footer spinner but leave the list and page index
                        // unchanged.
                        recyclerView.loadMoreComplete();
                    }
                    ToastUtil.showShortToast(R.string.str_network_data_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            if (recyclerView!=null){
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        this.refreshData();
    }

    @Override
    public void onLoadMore() {
        this.loadMoreData();
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The adapter's item may be null, and then the tap is ignored.
        GoodsEntity.ItemGoodsEntity goodsEntity = adapter.getItem(pos);
        if (goodsEntity != null){
            Bundle bundle = new Bundle();
            // The detail screen receives the goods id under the "id" key.
            bundle.putInt("id", goodsEntity.getId());
            IntentUtil.startActivity(getActivity(), GoodsDetailActivity.class,bundle);
        }
    }


    @Override
    public void onBlankViewClickListener(View v) {
        // Taps count only while the blank view is showing. When offline, they are dropped without
        // any message.
        if (isBlankViewCanClick){
            if (NetUtil.isNetworkConnected(getActivity())){
                // The list is shown again first so that refresh() can show its header, and the
                // result then decides whether the blank view comes back.
                showBlankView(false);
                recyclerView.refresh();
            }
        }
    }

    /**
     * 视图销毁时触发
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag keeps requestData away from the views until onViewCreated runs again.
        isViewCreated = false;
    }

    /**
     * 页面销毁时触发
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null){
            // The list widget releases its own resources, and the null lets late network callbacks
            // skip it.
            recyclerView.destroy();
            recyclerView = null;
        }
        // Unbinding sets the bound view fields to null. A second call throws.
        unbinder.unbind();
    }
}
