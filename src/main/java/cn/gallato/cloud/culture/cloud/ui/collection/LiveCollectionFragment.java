/*
 * Shows the user's saved live-stream favourites in a pull-to-refresh list and lets them select
 * entries and cancel them in bulk. Loading is lazy: both init() and setUserVisibleHint go through
 * requestData, which triggers the list's refresh once, and the list's onRefresh callback calls
 * refreshData(false) to fetch page one and replace the adapter contents. An EventBus
 * "collectionManage" message with pos 1 switches edit mode on or off, showing the bottom bar and
 * locking the list. Selection state lives both on the adapter's entities and in selectPosList,
 * whose size labels the delete button; doDelete posts the chosen ids and then reloads page one.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.collection.GoodsCollectionAdapter;
import cn.gallato.cloud.culture.cloud.adapter.collection.LiveCollectionAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.LiveCollectEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own list loading listener, adapter item-selection listener and select-all checkbox
 * listener, so all three kinds of callback land in this class.
 */
public class LiveCollectionFragment extends Fragment implements XRecyclerView.LoadingListener, GoodsCollectionAdapter.OnItemSelectListener, CompoundButton.OnCheckedChangeListener {

    // Bound in LiveCollectionFragment_ViewBinding
    XRecyclerView recyclerView;
    RelativeLayout bottomLayout;
    TextView deleteBtn;
    CheckBox checkBox;

    /**
     * Kept across view re-creation so onCreateView inflates the layout only the first time and
     * later calls reuse the same tree.
     */
    private View decorView;
    private Unbinder unbinder;
    private LiveCollectionAdapter adapter;
    /**
     * Stays true until a refresh is actually started; it is cleared only when the network is
     * connected, so an offline attempt is retried on the next init or visibility change.
     */
    private boolean isFirstLoadData = true;
    /**
     * 1-based page number sent as "p"; reset to 1 for a refresh and advanced only after a page
     * that returned non-empty data.
     */
    private int currentPageIndex = 1;

    /**
     * Mirrors the adapter entities currently marked selected; only its size is read here, to label
     * the delete button.
     */
    private List<LiveCollectEntity> selectPosList = new ArrayList<>();

    public LiveCollectionFragment() {
    }

    /**
     * Attaches an empty argument bundle; no arguments are read back.
     */
    public static LiveCollectionFragment newInstance() {
        LiveCollectionFragment fragment = new LiveCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LiveCollectionAdapter();
        // Paired with unregister in onDestroy, not with the view lifecycle, so events can arrive
        // while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_live_collection, container, false);
        }
        // Binds on every call because the previous unbinder is released elsewhere; the reused
        // decorView gets fresh field bindings.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initList();
        checkBox.setOnCheckedChangeListener(this);
        deleteBtn.setText("删除");
        // getUserVisibleHint is true unless a pager has set it false, so a fragment shown on its
        // own loads right away while a hidden pager page waits for setUserVisibleHint.
        if (getUserVisibleHint() && isFirstLoadData) {
            requestData();
        }
    }

    private void initList() {
        // Because decorView is reused, the same list may come back here with its adapter already
        // set; this guard keeps listeners and layout manager from being configured twice.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    /**
     * Starts loading indirectly: recyclerView.refresh() shows the header and reaches onRefresh,
     * which calls refreshData(false).
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoadData) {
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        } else {
            // Offline: stops any refresh indicator and shows an error, leaving isFirstLoadData
            // true for a later retry.
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
            ToastUtil.showLongToast(R.string.str_network_error);
        }
    }

    /**
     * Fetches one page of 10 entries for the current index. Example: a refresh sends p=1 and, if
     * data comes back, sets currentPageIndex to 2, so an append would ask for p=2.
     */
    private void refreshData(final boolean isLoadMore) {
        if (!NetUtil.isNetworkConnected(getContext())) {
            if (recyclerView != null) {
                if (isLoadMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
            return;
        }

        if (!isLoadMore) {
            currentPageIndex = 1;
        }
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("p", currentPageIndex);
        urlParams.put("n", 10);
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIVE_COLLECT_LIST, urlParams);
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                int code = result.optInt("code");
                String msg = result.optString("msg");
                if (code == 200) {
                    String data = result.optString("data");
                    // optString yields an empty string when "data" is missing, which is treated as
                    // no more pages; the existing items stay in place.
                    if (!TextUtils.isEmpty(data)) {
                        List<LiveCollectEntity> entityList = new Gson().fromJson(data, new TypeToken<List<LiveCollectEntity>>() {}.getType());

                        if (isLoadMore) {
                            adapter.addData(entityList);
                        } else {
                            // A refresh replaces the whole list, so earlier selections point to
                            // entities no longer shown; the selection list and button label are
                            // reset to match.
                            adapter.clear();
                            adapter.setData(entityList);
                            selectPosList.clear();
                            if (deleteBtn != null) {
                                deleteBtn.setText("删除");
                            }
                        }
                        currentPageIndex++;
                    } else {
                        if (recyclerView != null){
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    // A non-200 code empties the list and shows the server's message; the loading
                    // indicator is still stopped below.
                    adapter.clear();
                    ToastUtil.showLongToast(msg);
                }

                // recyclerView may be null here because onDestroy clears it while a request can
                // still finish afterwards.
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
    }

    /**
     * A pager may call this before the view exists; the recyclerView null check leaves that case
     * to init(), which checks the same flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(isFirstLoadData && recyclerView != null){
                requestData();
            }
        }
    }

    /**
     * Builds the cancel request from the current selection and posts it; nothing is sent when
     * offline or when no entity is selected.
     */
    private void doDelete() {
        if (!NetUtil.isNetworkConnected(getContext())) {
            ToastUtil.showLongToast(R.string.str_network_error);
            return;
        }

        Map<String, Object> urlParams = new HashMap<>();

        // When the adapter reports every item selected, live_id is sent empty instead of listing
        // ids.
        if (adapter.isAllSelected()) {
            urlParams.put("live_id", "");
        } else {
            // Joins selected entity ids with commas in list order, e.g. selected ids 3 and 7 give
            // "3,7".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < adapter.getDataSet().size(); i++) {
                LiveCollectEntity entity = adapter.getDataSet().get(i);
                if (entity.isSelected()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(entity.getId());
                }
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                return;
            }
            urlParams.put("live_id", stringBuilder.toString());
        }
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIVE_CANCEL_COLLECT, urlParams);
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                int code = result.optInt("code");
                String msg = result.optString("msg");
                // On success, reloads page one, which also clears selectPosList and resets the
                // button label.
                if (code == 200) {
                    if (recyclerView != null) {
                        refreshData(false);
                    }
                    ToastUtil.showLongToast("取消收藏成功");
                } else {
                    ToastUtil.showLongToast(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showLongToast(R.string.str_network_data_error);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage eventMessage) {
        if (eventMessage == null || TextUtils.isEmpty(eventMessage.getLabel())) {
            return;
        }
        if (TextUtils.equals("collectionManage", eventMessage.getLabel())) {
            int pos = eventMessage.getPos();
            // Edit mode is toggled by reading bottomLayout's visibility, so repeated messages
            // alternate between the two states.
            if(pos == 1){
                if(bottomLayout.getVisibility() == View.VISIBLE){
                    adapter.setExpand(false);
                    recyclerView.setLoadingMoreEnabled(true);
                    recyclerView.setPullRefreshEnabled(true);
                    bottomLayout.setVisibility(View.GONE);
                }  else {
                    // Entering edit mode turns off pull-to-refresh and load-more so the list
                    // cannot be replaced while items are being selected.
                    adapter.setExpand(true);
                    bottomLayout.setVisibility(View.VISIBLE);
                    recyclerView.setLoadingMoreEnabled(false);
                    recyclerView.setPullRefreshEnabled(false);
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
    }

    /**
     * Flips one item's selection on the adapter and keeps selectPosList in step, e.g. two selected
     * items label the button "删除(2)".
     */
    @Override
    public void onItemSelectClick(View view, int pos) {
        boolean selected = adapter.getItem(pos).isSelected();
        LiveCollectEntity goodsBean = adapter.getItem(pos);
        if (selected) {
            adapter.setItemSelect(pos, false);
            if (selectPosList.contains(goodsBean)) {
                selectPosList.remove(goodsBean);
            }
        } else {
            adapter.setItemSelect(pos, true);
            if (!selectPosList.contains(goodsBean)) {
                selectPosList.add(goodsBean);
            }
        }
        LogUtil.printD("size = " + selectPosList.size());
        if (selectPosList.size() == 0) {
            deleteBtn.setText("删除");
        } else {
            deleteBtn.setText("删除(" + selectPosList.size() + ")");
        }
    }

    /**
     * Select-all marks every adapter item and copies the whole data set into selectPosList; a
     * 10-item list gives "删除(10)". Unchecking clears both.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            adapter.setAllCheckedSelected(true);
            List<LiveCollectEntity> list = adapter.getDataSet();
            selectPosList.clear();
            selectPosList.addAll(list);
            deleteBtn.setText("删除(" + selectPosList.size() + ")");
        } else {
            adapter.setAllCheckedSelected(false);
            selectPosList.clear();
            deleteBtn.setText("删除");
        }
    }

    /**
     * Wired to the delete button by the view binding; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_live_collection:
                doDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nulling recyclerView makes the pending request callbacks skip their view work.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        // Clears the bound view fields and the delete button's click listener.
        unbinder.unbind();
    }
}
