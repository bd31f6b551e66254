/*
 * Lists exhibitions with pull-to-refresh and paging, led by a summary item for the current year. A
 * refresh runs requestCurrentYearData, which resets currentPageIndex to 1, fetches the summary
 * and, on code 200, clears the adapter and adds the summary before calling refreshData(false) for
 * the first list page. Load-more calls refreshData(true) with the same index. The isLoadMore flag
 * picks which indicator each result completes and how the adapter takes the page. Tapping an item
 * opens its detail screen with the item passed in the extras.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.exhibition.ExhibitionListAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionItemEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the list's refresh and load-more listener and as the adapter's item-click listener.
 */
public class ExhibitionListActivity extends BaseActivity implements XRecyclerView.LoadingListener, OnItemClickListener {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.recycle_exhibition)
    XRecyclerView recyclerView;
    private Unbinder unbinder;
    private ExhibitionListAdapter adapter;
    /**
     * Reset to 1 at the start of each refresh and increased by one after each page that has data.
     */
    private int currentPageIndex = 1;//当前加载的页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_list);
        init();
        // Runs after init, so the refresh it starts reaches onRefresh through the listener set in
        // initList.
        requestData();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initList();
    }

    private void initList() {
        // Set up only when no adapter is attached yet, so a repeated call doesn't replace the
        // adapter or its listeners.
        if (recyclerView.getAdapter() == null) {
            adapter = new ExhibitionListAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            recyclerView.setMotionEventSplittingEnabled(false);
        }

    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.introduce_exhibition));
    }

    private void requestData() {
        // Offline, no request is made and only the refresh indicator is stopped.
        if (NetUtil.isNetworkConnected(this)) {
            recyclerView.refresh();
        } else {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * First half of a refresh. It loads the summary item and then calls refreshData(false) for the
     * list, so the refresh indicator is stopped only at the end of that second request or on an
     * error here.
     */
    private void requestCurrentYearData(){
        if (NetUtil.isNetworkConnected(this)) {
            //加载当前年份的概述
            currentPageIndex = 1;
            // No parameter map is passed, so the request carries only what configRequestParams
            // adds itself.
            RequestParams requestParams = AppUtil.configRequestParams(Constant.EXHIBITION, null);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (result != null) {
                        int code = result.optInt("code");
                        String msg = result.optString("msg");
                        // Success is read from the code field of the JSON body, not from the HTTP
                        // status.
                        if (code == 200) {
                            ExhibitionItemEntity data = JsonUtil.getObject(result.optString("data"), ExhibitionItemEntity.class);
                            // Clearing first and then adding the summary puts it ahead of the
                            // page-1 items that refreshData(false) adds next.
                            adapter.clear();
                            adapter.addItem(data);//刷新当前年份的概述
                            refreshData(false);//刷新列表数据
                        } else {
                            // A non-200 code shows the server's msg text and ends the refresh
                            // without touching the items shown.
                            ToastUtil.showLongToast(msg);
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtil.showLongToast(R.string.str_network_data_error);
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            ToastUtil.showLongToast(R.string.str_network_error);
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    @OnClick({R.id.tv_back_header_common})
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets recyclerView to null, so responses that arrive later skip their list
        // updates.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped adapter item as a Serializable extra under the key "data" for the
        // detail screen to read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adapter.getItem(position));
        IntentUtil.startActivity(ExhibitionListActivity.this, ExhibitionDetailActivity.class, bundle);
    }

    /**
     * Fetches page currentPageIndex, 10 items at a time. isLoadMore chooses which indicator gets
     * completed, and what happens when the server returns a non-200 code.
     */
    private void refreshData(final boolean isLoadMore) {
        if (NetUtil.isNetworkConnected(this)) {
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("p", currentPageIndex);
            requestParams.put("n", 10);
            RequestParams params = AppUtil.configRequestParams(Constant.EXHIBITION_LIST, requestParams);
            x.http().get(params, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {

                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        String data = result.optString("data");
                        // An empty data field means there are no further pages. The index is not
                        // advanced.
                        if (TextUtils.isEmpty(data)) {
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            // Gson needs a TypeToken to parse into a generic List, because
                            // List<ExhibitionItemEntity>.class can't be written.
                            List<ExhibitionItemEntity> entityList = new Gson().fromJson(data, new TypeToken<List<ExhibitionItemEntity>>() {
                            }.getType());
                            adapter.addDataList(entityList, isLoadMore);
                            // For example, the refresh loads p=1 and leaves the index at 2, so the
                            // first load-more asks for p=2.
                            currentPageIndex += 1;
                        }
                    } else {
                        // On a non-200 code, load-more just stops paging, while a refresh empties
                        // the list, including the summary item, and shows msg.
                        if (isLoadMore) {
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                                recyclerView.loadMoreComplete();
                            }
                        } else {
                            if (recyclerView != null) {
                                recyclerView.refreshComplete();
                            }
                            adapter.clear();
                            ToastUtil.showLongToast(msg);
                        }
                    }
                    // Every success path ends here by completing the indicator that matches
                    // isLoadMore.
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
                    // The toast and the indicator update both run only while the list view is
                    // still bound.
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
            // Offline, only the matching indicator is completed and the list keeps what it shows.
            if (recyclerView != null) {
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts with the summary request, never directly with the list page.
        requestCurrentYearData();
    }

    @Override
    public void onLoadMore() {
        // Load-more skips the summary and appends the page at currentPageIndex.
        refreshData(true);
    }
}
