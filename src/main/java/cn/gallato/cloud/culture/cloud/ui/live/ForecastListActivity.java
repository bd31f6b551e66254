/*
 * Shows a paged list of live-stream previews from the LIVE_LIST endpoint, with pull-to-refresh and
 * load-more. onCreate binds the views, sets up the list once, and then requests the first page.
 * onRefresh and onLoadMore both go through refreshData. On success, refreshData replaces or
 * appends the adapter's data and advances currentPageIndex. Every outcome (success, server error,
 * failure, cancel, or no network) stops the matching refresh or load-more indicator. Tapping an
 * item opens ActiveLiveAndForecastActivity with that item's id.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.ForecastListAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForecastListActivity extends BaseActivity implements XRecyclerView.LoadingListener, OnItemClickListener {

    /**
     * Set by the binding inside init(); it is null before binding and after unbind.
     */
    TextView navigationTitleTv;

    /*数据列表*/
    XRecyclerView recyclerView;

    private Unbinder unbinder;
    private ForecastListAdapter adapter;
    /*当前页索引*/
    private int currentPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forecast_list);
        init();
        refreshData(false);
    }

    private void init() {
        // Binding must come first, because initNavigation and initList dereference the bound
        // views. The unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(ForecastListActivity.this);
        AppUtil.setStatusBarTranslucentStatus(ForecastListActivity.this);
        initNavigation();
        initList();
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_preview));
    }

    private void initList() {
        // The null-adapter check means the adapter, layout manager and listeners are installed
        // only once, even if initList runs again.
        if (recyclerView.getAdapter() == null) {
            adapter = new ForecastListAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(ForecastListActivity.this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(ForecastListActivity.this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Touches are not split among child views, so a multi-finger touch cannot press two
            // items at once.
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * When isLoadMore is false, page 1 is fetched and the list is replaced. When it is true,
     * currentPageIndex is fetched and the results are appended.
     */
    private void refreshData(final boolean isLoadMore) {
        if (NetUtil.isNetworkConnected(ForecastListActivity.this)) {
            if (!isLoadMore) {
                currentPageIndex = 1;
            }
            HashMap<String, Object> map = new HashMap<>();
            // Query parameters: live_type 2, type 1, page number p, and page size n of 10.
            map.put("live_type", 2);
            map.put("type", 1);
            map.put("p", currentPageIndex);
            map.put("n", 10);

            RequestParams params = AppUtil.configRequestParams(Constant.LIVE_LIST, map);
            x.http().get(params, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        // optString yields an empty string when "data" is absent, and that case
                        // turns on the no-more state instead of parsing.
                        String data = result.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            // The TypeToken keeps the generic list type at runtime, so Gson builds
                            // ActivieLiveBannerEntity objects rather than generic maps.
                            List<ActivieLiveBannerEntity> dataList = new Gson().fromJson(data, new TypeToken<List<ActivieLiveBannerEntity>>() {
                            }.getType());
                            if (isLoadMore) {
                                adapter.addDataList(dataList);
                            } else {
                                adapter.setDataList(dataList);
                            }
                            // Advanced only here, so a failed load-more asks for the same page
                            // again next time.
                            currentPageIndex += 1;
                        } else {
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        // For a non-200 code, the list is emptied and the server's message is
                        // shown.
                        adapter.clear();
                        ToastUtil.showLongToast(msg);
                    }
                    // The null checks cover responses that arrive after onDestroy has released the
                    // recycler view.
                    if (recyclerView != null) {
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        ToastUtil.showLongToast(R.string.str_network_data_error);
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        if (isLoadMore) {
                            recyclerView.loadMoreComplete();
                        } else {
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Without a connection, no request is sent; the user is told and the indicator is
            // stopped.
            ToastUtil.showLongToast(R.string.str_network_error);
            if (recyclerView != null) {
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        }
    }

    /**
     * Wired by the binding to the header back view.
     */
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back-click listener. A second call would throw
        // IllegalStateException.
        unbinder.unbind();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // The adapter item at the tapped position supplies the id. active_type 1 goes to the
        // detail screen along with it.
        bundle.putInt("id", adapter.getItem(position).getId());
        bundle.putInt("active_type", 1);
        IntentUtil.startActivity(ForecastListActivity.this, ActiveLiveAndForecastActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // A pull-down restarts from page 1.
        refreshData(false);
    }

    @Override
    public void onLoadMore() {
        // Scrolling to the end fetches the next page.
        refreshData(true);
    }
}
