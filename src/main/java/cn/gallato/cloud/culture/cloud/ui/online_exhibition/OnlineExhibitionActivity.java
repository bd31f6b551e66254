/*
 * Shows a paged, keyword-searchable list of online exhibitions and opens a detail screen for the
 * tapped entry. The list's refresh and load-more callbacks both go through refreshData, which
 * builds the query from the shared keyword and currentPageIndex and fills the adapter from the
 * server reply. Each edit to the search box is posted to mHandler with a 500 ms delay, and a
 * posted text becomes the new keyword only if the box still holds it when the delay ends.
 * onDestroy sets recyclerView to null, so the request callbacks check it before touching the list.
 */
package cn.gallato.cloud.culture.cloud.ui.online_exhibition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.online_exhibition.OnlineExhibitionAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.OnlineExhibitionEntity;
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
 * 在线展览
 */
public class OnlineExhibitionActivity extends BaseActivity implements XRecyclerView
  .LoadingListener, OnItemClickListener{
    //唯一执行关键字回调标识
    private final int MSG_KEY_SEARCH = 1011;
    //当前页码索引
    private int currentPageIndex = 1;
    /**
     * Last search term accepted by mHandler; it is sent as the keywords parameter only when
     * non-empty, so an empty or null value asks for the unfiltered list.
     */
    private String keyword;

    /**
     * These view fields are assigned directly by OnlineExhibitionActivity_ViewBinding during
     * ButterKnife.bind, which is why they are not private, and they are null again after unbind.
     */
    TextView navigationTitleTv;
    XRecyclerView recyclerView;
    EditText keywordsInput;
    private OnlineExhibitionAdapter adapter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exhibition);

        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);

        // Must run before initNavigation and initList, which use the bound views.
        unbinder = ButterKnife.bind(this);

        initNavigation();
        initList();

        // Runs before the text watcher is added, so the first load uses no keyword.
        requestData();

        keywordsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit posts its own delayed message and none is withdrawn. Typing a, then ab
            // 100 ms later, posts both; at 500 ms the a message no longer matches the box and is
            // dropped, and at 600 ms the ab message runs the search.
            @Override
            public void afterTextChanged(Editable s) {
                Message message = Message.obtain();
                message.what = MSG_KEY_SEARCH;
                message.obj = s.toString();
                mHandler.sendMessageDelayed(message, 500);
            }
        });
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_exhibition_online));
    }

    private void initList() {
        // The adapter check lets the list be set up only once.
        if (recyclerView.getAdapter() == null) {
            adapter = new OnlineExhibitionAdapter();

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);

            // Load-more stays on until refreshData receives an empty page and calls setNoMore.
            recyclerView.setLoadingMoreEnabled(true);

            recyclerView.setLoadingListener(this);

            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            //防止多次点击
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * The first load goes through the list's own refresh, which calls back into onRefresh and so
     * into refreshData(false); offline, only the refresh indicator is stopped.
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(this)) {
            recyclerView.refresh();
        } else {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * Fetches ten items per page. A refresh resets to page 1 and replaces the adapter's list; a
     * load-more requests currentPageIndex and appends. The index advances only after a non-empty
     * page: a refresh and two load-mores send p=1, 2, 3 and leave the index at 4. While the list
     * exists, each outcome, offline included, ends the matching indicator, or the list would stay
     * in its loading state.
     */
    private void refreshData(final boolean isLoadMore) {
        if (NetUtil.isNetworkConnected(this)) {
            if (!isLoadMore) {
                currentPageIndex = 1;
            }
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keywords", keyword);
            }
            params.put("p", currentPageIndex);
            params.put("n", 10);

            RequestParams requestParams = AppUtil.configRequestParams
              (Constant.ONLINE_EXHIBITION_LIST, params);

            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body leaves the list as it is but still falls through to end the
                    // indicator.
                    if (!TextUtils.isEmpty(result)) {
                        OnlineExhibitionEntity entity = JsonUtil
                          .getObject(result, OnlineExhibitionEntity.class);
                        if (entity != null && entity.getCode() == 200) {
                            if (entity.getData() != null && !entity.getData().isEmpty()) {
                                if (isLoadMore) {
                                    adapter.addDataList(entity.getData());
                                } else {
                                    adapter.setDataList(entity.getData());
                                }
                                currentPageIndex++;
                            } else {
                                // An empty page means the end was reached. The index is left
                                // unchanged and load-more is turned off. An empty first page
                                // empties the list.
                                if (!isLoadMore) {
                                    adapter.clear();
                                }
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            // A reply that cannot be parsed, or whose code is not 200, empties the
                            // list even on load-more; the server message appears only when the
                            // reply was parsed.
                            adapter.clear();
                            if (entity != null) {
                                ToastUtil.showLongToast(entity.getMsg());
                            }
                        }
                    }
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
        refreshData(false);
    }

    @Override
    public void onLoadMore() {
        refreshData(true);
    }

    /**
     * Created on the thread that builds the activity, so handleMessage runs there and can read the
     * input box and call refreshData directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_KEY_SEARCH) {
                // An empty text always runs, so clearing the box restores the full list; any other
                // text must equal the box's current content, so during fast typing only messages
                // carrying the final text run a search.
                if (TextUtils.isEmpty(msg.obj.toString())
                  || msg.obj.toString().equals(keywordsInput.getText().toString())) {
                    keyword = msg.obj.toString();
                    refreshData(false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recycler is torn down and nulled here, and unbind nulls the other views, so request
        // callbacks that arrive later skip their list work.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }

        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The id goes under the key "id", which OnlineExhibitionDetailActivity reads, with -1
        // meaning absent.
        bundle.putInt("id", adapter.getItem(position).getId());
        IntentUtil.startActivity(this, OnlineExhibitionDetailActivity.class, bundle);
    }
}
