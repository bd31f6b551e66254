/*
 * Shows the comment list for one live, identified by the id passed to newInstance, in a
 * pull-to-refresh list that pages through the message-list endpoint. Pulling down or calling
 * requestData restarts at page 1 and replaces the list; scrolling to the end fetches the next page
 * and appends it. currentPageIndex is shared by both paths and holds the page the next load-more
 * asks for. The success, error and offline paths each end the refresh or load-more state that
 * started them, unless the list view is already unbound.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.ActiveLiveCommentAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ActiveLiveCommentEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActiveLiveInteractFragment extends Fragment {

    @BindView(R.id.recycle_view)
    XRecyclerView recyclerView;

    //adapter
    private ActiveLiveCommentAdapter adapter;
    //page index
    private int currentPageIndex = 1;
    //live id
    private int liveId;

    private Unbinder unbinder;

    /**
     * Inflated once and reused across view recreations, so the list keeps its adapter and the
     * setup in init is skipped the next time.
     */
    private View decorView;

    public static ActiveLiveInteractFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("live_id", id);
        ActiveLiveInteractFragment fragment = new ActiveLiveInteractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments liveId stays 0, and that value is sent as live_id.
            liveId = getArguments().getInt("live_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(decorView ==null){
            decorView = inflater.inflate(R.layout.fragment_active_live_interact, container, false);
        }

        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first so the loading listener exists before requestData starts a refresh.
        init();
        requestData();
    }

    /**
     * With a connection this calls the list's refresh, which in XRecyclerView shows the header and
     * runs the listener's onRefresh, leading to loadData(false).
     */
    public void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            recyclerView.refresh();
        } else {
            // Offline, only the refresh state is ended; no request or message comes from here.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    private void init() {
        // Testing the list's own adapter rather than the field makes this setup run once per
        // inflated view.
        if (recyclerView.getAdapter() == null) {
            adapter = new ActiveLiveCommentAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // Enables the footer that calls onLoadMore when the end of the list is reached.
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Turns off split touch dispatch, so two fingers cannot drive separate children at
            // once.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }

                @Override
                public void onLoadMore() {
                    loadData(true);
                }
            });
        }
    }

    private void loadData(boolean isLoadMore) {
        if (NetUtil.isNetworkConnected(getContext())) {
            // A refresh always restarts at page 1; a load-more keeps the current index.
            if (!isLoadMore) {
                currentPageIndex = 1;
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("live_id", liveId);
            // p is 1-based: a refresh sends p=1 and on success moves the index to 2, so the first
            // load-more sends p=2 and, if that succeeds, the next sends 3.
            paramsMap.put("p", currentPageIndex);
            RequestParams requestParams = AppUtil.configRequestParams(Constant.LIVE_MESSAGE_LIST, paramsMap);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if (code == 200) {
                        //请求成功
                        String data = result.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            List<ActiveLiveCommentEntity> entityList = gson.fromJson(data, new TypeToken<List<ActiveLiveCommentEntity>>() {
                            }.getType());
                            // Only a non-empty page moves the index on; an empty page marks the
                            // end with setNoMore and keeps it, and a failed request keeps it too,
                            // so a retry asks for the same page.
                            if (entityList != null && !entityList.isEmpty()) {
                                if (isLoadMore) {
                                    adapter.addData(entityList);
                                } else {
                                    adapter.setData(entityList);
                                }
                                //next page
                                currentPageIndex++;
                            } else {
                                //接口返回无数据了
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    } else {
                        //请求失败
                        adapter.clear();
                        // Any non-200 code clears the adapter just above, whether this was a
                        // refresh or a load-more, then shows the server message.
                        ToastUtil.showLongToast(msg.toString());
                    }
                    // Reached for every reply that gets to onSuccess, including an empty data
                    // string, so the matching spinner stops whenever the list view is still bound.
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
                    // When the view is already unbound, the error is dropped without a toast.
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
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            // Offline, the page index is left as it was, even for a refresh, and only the state
            // that called loadData is ended.
            if (recyclerView != null) {
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // unbind nulls recyclerView, which the null checks in the request callbacks test for.
        unbinder.unbind();
    }
}
