/*
 * Shows a paged list of seckill goods in a pull-to-refresh XRecyclerView, with a blank placeholder
 * when there is nothing to show or the network fails. The first load waits until the view is
 * created and the fragment is visible to the user. requestData then calls recyclerView.refresh(),
 * which calls back onRefresh and then refreshData to fetch page 1. Scrolling to the end calls
 * onLoadMore and then loadMoreData, which appends the page held in currentPageIndex. The pos
 * argument picks the seckill_type filter sent with every request. Tapping a row opens
 * SeckillDetailActivity with the goods id.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.seckill.SecKillAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @describe 秒杀列表Fragment
 */

public class SeckillFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener, BlankViewClickListener {


    /**
     * Set by SeckillFragment_ViewBinding from R.id.recycle_seckill. It is nulled on unbind and in
     * onDestroy, so network callbacks check it for null before use.
     */
    XRecyclerView recyclerView;
    /**
     * Placeholder shown instead of the list; bound the same way as recyclerView.
     */
    BlankView blankView;

    private Unbinder unbinder;
    /**
     * Root view kept after the first inflation, so a later onCreateView returns the same view
     * instead of inflating a new one.
     */
    private View decoView;//view

    /**
     * Set in onViewCreated; requestData runs only when this and isUIVisible are both true.
     */
    private boolean isViewCreated;//view是否创建完毕
    /**
     * Follows setUserVisibleHint, and is cleared by requestData once the first load starts.
     */
    private boolean isUIVisible;//view是否可见
    /**
     * 初始化标识：用于判断是否第一次请求数据
     */
    private boolean isFirstLoad = true;
    /**
     * Created in onCreate, so it exists before initList attaches it to the list.
     */
    private SecKillAdapter adapter;
    /**
     * Tab position from the arguments. A value of 1 sends seckill_type 2, a value of 2 sends
     * seckill_type 1, and any other value sends no seckill_type.
     */
    private int pos = 0;
    /**
     * 加载的页码
     */
    private int currentPageIndex = 1;
    /**
     * 无内容view是否可以点击
     */
    private boolean isBlankViewCanClick = true;

    /**
     * Stores the arguments that onCreate reads back; "pos" ends up in the pos field.
     */
    public static SeckillFragment newInstance(String title, int position) {
        SeckillFragment fragment = new SeckillFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pos stays 0, so requests carry no seckill_type filter.
        if (getArguments() != null) {
            pos = getArguments().getInt("pos");
        }
        adapter = new SecKillAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls rebind and return the cached view.
        if (decoView == null) {
            decoView = inflater.inflate(R.layout.fragment_skill, container, false);
        }
        //view与fragment绑定
        unbinder = ButterKnife.bind(SeckillFragment.this, decoView);
        return decoView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before init so that requestData inside init can proceed if the fragment
        // is already visible.
        isViewCreated = true;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Order matters: the list must have its adapter and loading listener before requestData
        // calls refresh(), because that listener is what turns refresh() into onRefresh.
        initList();
        initBlankView();
        requestData();
    }

    /**
     * 空白数据view
     */
    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(SeckillFragment.this);
    }

    /**
     * init列表
     */
    private void initList() {
        // Guard so the layout manager, adapter and listeners are attached only once, even when
        // init runs again on the cached view.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager manage = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manage);
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingListener(SeckillFragment.this);
            recyclerView.setLoadingMoreEnabled(true);
            // Stops touches from being split between two child rows at once.
            recyclerView.setMotionEventSplittingEnabled(false);
            // Shows the last refresh time in the pull header.
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(SeckillFragment.this);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//如果fragment可见，进行数据请求
            isUIVisible = true;
            // This can arrive before the view exists; requestData then does nothing, and the load
            // happens later from init in onViewCreated.
            requestData();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * 显示空白view
     *
     * @param isShow ：是否显示
     */
    private void showBlankView(boolean isShow) {
        // Both views can be null when a network callback returns after unbind or onDestroy; in
        // that case nothing changes.
        if (recyclerView != null && blankView != null) {
            if (isShow) {
                recyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                // Ends any running refresh animation, whichever state is shown.
                recyclerView.refreshComplete();
                // Taps on the blank view retry only while it is visible.
                isBlankViewCanClick = true;
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                blankView.setVisibility(View.GONE);
                recyclerView.refreshComplete();
                isBlankViewCanClick = false;
            }

        }
    }

    /**
     * 控制数据请求
     */
    private void requestData() {
        // Both conditions must hold. For example, if the fragment becomes visible before its view
        // exists, the call is skipped here and runs again from init.
        if (isUIVisible && isViewCreated) {
            // Loads only if the network is up; otherwise the refresh indicator is stopped and
            // isFirstLoad stays true, so the next time the fragment becomes visible it tries
            // again.
            if (isFirstLoad && NetUtil.isNetworkConnected(getActivity())) {
                isFirstLoad = false;
                // Clearing the flag makes further requestData calls do nothing until
                // setUserVisibleHint(true) arrives again.
                isUIVisible = false;
                // refresh() shows the pull header and calls onRefresh, which sends the actual
                // request through refreshData.
                recyclerView.refresh();
            } else {
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // Resets to the first page. A non-empty result moves the index to 2, so the next
            // load-more asks for page 2.
            currentPageIndex = 1;
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "seckill");
            params.put("p", currentPageIndex);
            // Page size of 10 items per request.
            params.put("n", 10);
            if (pos == 1) {
                params.put("seckill_type", 2);
            } else if (pos == 2) {
                params.put("seckill_type", 1);
            }

            // Builds the GET request for Constant.LIST_GOODS with the user token and these query
            // parameters.
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // An empty body, JSON that cannot be parsed, or a code other than 200 leaves
                    // the list and blank view unchanged; only the refresh indicator is stopped.
                    if (!TextUtils.isEmpty(result)) {
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            // An empty first page disables load-more and shows the placeholder.
                            if (entity.getData() == null || entity.getData().isEmpty()) {
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                                showBlankView(true);
                            } else {
                                // The first page goes through setData, while loadMoreData uses
                                // addData for later pages.
                                adapter.setData(entity.getData());
                                currentPageIndex++;
                                showBlankView(false);
                            }
                        }
                    }
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                    // Any request failure shows the blank view, which can then be tapped to retry.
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
        } else {
            // With no network, no request is sent and the tappable placeholder is shown.
            showBlankView(true);
        }

    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("type", "seckill");
            // Asks for the page after the last one loaded. For example, after a refresh loads page
            // 1 the index is 2. It is never reset here, so it depends on a previous successful
            // refresh.
            params.put("p", currentPageIndex);
            params.put("n", 10);
            if (pos == 1) {
                params.put("seckill_type", 2);
            } else if (pos == 2) {
                params.put("seckill_type", 1);
            }

            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_GOODS, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        GoodsEntity entity = JsonUtil.getObject(result, GoodsEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            // An empty page calls setNoMore(true) and leaves the index unchanged.
                            if (entity.getData() == null || entity.getData().isEmpty()) {
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // The index advances only when a non-empty page is appended.
                                adapter.addData(entity.getData());
                                currentPageIndex++;
                            }
                        }
                    }
                    if (recyclerView != null) {
                        // The load-more footer is always ended, so the next scroll to the end can
                        // trigger another load.
                        recyclerView.loadMoreComplete();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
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
        } else {
            // Offline, nothing is requested, but the footer is still reset.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }

    }

    /**
     * Called for a pull gesture and for the programmatic refresh() calls in requestData and
     * onBlankViewClickListener.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only while the placeholder is showing. For example, after an error a tap with
        // network present hides the placeholder and reloads page 1 through onRefresh.
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                showBlankView(false);
                recyclerView.refresh();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null) {
            // The position from the click callback is used directly as the adapter index; a null
            // item is ignored.
            GoodsEntity.ItemGoodsEntity entity = adapter.getItem(position);
            if (entity != null) {
                Bundle bundle = new Bundle();
                // The detail screen receives the goods id under the key "id".
                bundle.putInt("id", entity.getId());
                IntentUtil.startActivity(getActivity(), SeckillDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the list and nulls the field, so late network callbacks skip it through their
        // null checks.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        // Clears the remaining bound field through SeckillFragment_ViewBinding.unbind.
        unbinder.unbind();
    }
}
