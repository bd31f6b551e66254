/*
 * Shows the user's collected goods as a paged list and lets them select and cancel collections.
 * Pull-to-refresh, the first display and a successful delete all go through the XRecyclerView
 * refresh, whose onRefresh calls refreshData to reset to page 1 and replace the adapter data.
 * Scrolling to the end calls loadMoreData to append the next page of 10. Selected items are kept
 * both as flags in the adapter and in selectPosList, which feeds the delete button's count and the
 * ids sent by doDelete. An EventBus message toggles the bottom edit bar, and the blank view stands
 * in for the list on empty, failed or offline loads and can be tapped to retry.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.collection.GoodsCollectionAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.ItemGoodsCollectionEntity;
import cn.gallato.cloud.culture.cloud.entity.RequestResultEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 商品收藏界面
 */

public class GoodsCollectionFragment extends Fragment implements XRecyclerView.LoadingListener, GoodsCollectionAdapter.OnItemSelectListener, CompoundButton.OnCheckedChangeListener, OnItemClickListener, BlankViewClickListener {
    /**
     * Value of the "type" parameter in the request sent by doDelete.
     */
    private static final String TYPE_COLLECTION_CANCEL = "cancel";

    /**
     * Root view cached across view recreations; onCreateView inflates it only once and rebinds
     * ButterKnife to it each time.
     */
    private View decorView;
    /**
     * Returned by each bind and released in onDestroy, which clears the bound view fields to null.
     */
    private Unbinder unbinder;

    /**
     * The bound view fields are assigned by GoodsCollectionFragment_ViewBinding and set to null on
     * unbind, which is why the async callbacks check them for null.
     */
    @BindView(R.id.recycle_goods_collection)
    XRecyclerView recyclerView;

    @BindView(R.id.ll_bottom_goods_collection)
    RelativeLayout bottomLayout;
    @BindView(R.id.tv_delete_goods_collection)
    TextView deleteBtn;
    //全选按钮
    @BindView(R.id.check_box_goods_collection)
    CheckBox checkBox;
    @BindView(R.id.blank_goods_collection)
    BlankView blankView;

    //是否是第一次加载数据
    private boolean isFirstLoadData = true;

    private GoodsCollectionAdapter adapter;

    /**
     * Items the user has checked, kept in step with the adapter's selection flags; the contains
     * checks keep it free of duplicates, and it is cleared on every parsed refresh reply and when
     * select-all is unchecked.
     */
    private List<ItemGoodsCollectionEntity.DataBean> selectPosList = new ArrayList<>();

    /**
     * One-based number of the next page to request; refresh sends 1 and each non-empty page
     * advances it, so after a refresh with data it is 2 and the next load more asks for page 2.
     */
    private int currentPageIndex = 1;

    private LoadingDialog loading;

    /**
     * True while the blank view is showing, so a tap can retry; set false once the list has data
     * or a retry has started, which blocks repeated requests.
     */
    private boolean isBlankViewCanClick = true;

    /**
     * The arguments bundle is empty; it is attached only so the fragment has one.
     */
    public static GoodsCollectionFragment newInstance() {
        GoodsCollectionFragment goodsCollectionFragment = new GoodsCollectionFragment();
        Bundle args = new Bundle();
        goodsCollectionFragment.setArguments(args);
        return goodsCollectionFragment;
    }

    /**
     * The adapter and the EventBus registration are created here, once per fragment instance
     * rather than once per view, and the registration is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GoodsCollectionAdapter();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_goods_collection, container, false);
        }
        // Binding again on every call is needed because unbind clears the fields, even when
        // decorView is reused.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The list must have its adapter and loading listener before requestData calls refresh, since
     * that refresh ends in onRefresh; the select-all listener is attached last.
     */
    private void init() {
        initList();
        initBlankView();
        initLoading();
        requestData();
        checkBox.setOnCheckedChangeListener(this);
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_collection, getString(R.string.str_no_collection));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initList() {
        // Skips setup when an adapter is already set, as happens when the cached decorView is
        // shown again.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Stops touches from being split across child views, so two rows can't be tapped at
            // the same time.
            recyclerView.setMotionEventSplittingEnabled(false);
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * Only the first call starts a refresh; later calls do nothing while online, and offline calls
     * just end the refresh indicator without showing the blank view.
     */
    private void requestData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoadData) {
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        } else {
            if (recyclerView != null) {
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * Requests page 1 and replaces the adapter data with it; an empty page, an unparseable reply,
     * an error or no network shows the blank view instead of the list.
     */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            currentPageIndex = 1;
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("p", currentPageIndex);
            // Page size; paging stops on an empty page, not on a short one.
            paramsMap.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_COLLECTION_GOODS, paramsMap);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        ItemGoodsCollectionEntity entity = JsonUtil.getObject(result, ItemGoodsCollectionEntity.class);
                        if (entity != null) {
                            // The list is about to be replaced, so old selections no longer match
                            // the shown rows; the delete label is reset to match.
                            selectPosList.clear();
                            if (deleteBtn != null) {
                                deleteBtn.setText("删除");
                            }
                            if (entity.getData() == null || entity.getData().isEmpty()) {
                                if (recyclerView != null && blankView != null) {
                                    blankView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    isBlankViewCanClick = true;
                                    if (recyclerView != null) {
                                        recyclerView.setNoMore(true);
                                    }
                                }
                            } else {
                                adapter.setData(entity.getData());
                                currentPageIndex++;
                                if (recyclerView != null && blankView != null) {
                                    blankView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    isBlankViewCanClick = false;
                                }
                            }
                        } else {
                            // A reply that could not be parsed is treated like an empty list.
                            if (recyclerView != null && blankView != null) {
                                blankView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                isBlankViewCanClick = true;
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        }
                    }
                    // Reached for both empty and non-empty replies, so the pull indicator stops
                    // after every success.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Setting isBlankViewCanClick to true lets the user tap the blank view to
                    // retry.
                    if (recyclerView != null && blankView != null) {
                        blankView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        isBlankViewCanClick = true;
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            if (recyclerView != null && blankView != null) {
                blankView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                isBlankViewCanClick = true;
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }
        }
    }

    /**
     * Requests page currentPageIndex and appends it; the index only advances on a non-empty page,
     * so after an error or cancel the next load more asks for the same page again.
     */
    private void loadMoreData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("p", currentPageIndex);
            paramsMap.put("n", 10);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_COLLECTION_GOODS, paramsMap);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        ItemGoodsCollectionEntity entity = JsonUtil.getObject(result, ItemGoodsCollectionEntity.class);
                        if (entity != null) {
                            // An empty or unparseable page ends paging through setNoMore.
                            if (entity.getData() == null || entity.getData().isEmpty()) {
                                if (recyclerView != null) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                adapter.addData(entity.getData());
                                currentPageIndex++;
                            }
                        } else {
                            if (recyclerView != null) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    }
                    // The load-more footer is released whatever the reply.
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * Flips the tapped item's selected flag in the adapter and adds it to or removes it from
     * selectPosList, then shows the count on the delete button, e.g. "删除(3)" with three items
     * selected, or plain "删除" with none.
     */
    @Override
    public void onItemSelectClick(View view, int adapterPosition) {
        boolean isSelected = adapter.getItem(adapterPosition).isGoodsSelected();
        LogUtil.printD("isSelected = " + isSelected);
        ItemGoodsCollectionEntity.DataBean dataBean = adapter.getItem(adapterPosition);
        if (isSelected) {
            //取消选择
            adapter.setItemSelect(adapterPosition, false);
            if (selectPosList.contains(dataBean)) {
                selectPosList.remove(dataBean);
            }
        } else {
            //选择
            adapter.setItemSelect(adapterPosition, true);
            if (!selectPosList.contains(dataBean)) {
                selectPosList.add(dataBean);
            }
        }
        //更新多选个数
        if (selectPosList.size() == 0) {
            deleteBtn.setText("删除");
        } else {
            deleteBtn.setText("删除(" + selectPosList.size() + ")");
        }
    }

    /**
     * Sends the ids of all selected items joined with commas: ids 5 and 9 give "5,9," and the
     * trailing comma is cut to "5,9". With nothing selected the buffer stays empty and no request
     * is made, though the toast still shows.
     */
    private void doDelete() {
        ToastUtil.showShortToast("准备删除");
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (adapter != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < selectPosList.size(); i++) {
                    stringBuffer.append(selectPosList.get(i).getId());
                    stringBuffer.append(",");
                }
                if (!TextUtils.isEmpty(stringBuffer)) {
                    if (loading != null) {
                        loading.show();
                    }
                    String allIds = stringBuffer.substring(0, stringBuffer.length() - 1);
                    LogUtil.printE("ids = " + allIds);
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("goods_id", allIds);
                    paramsMap.put("type", TYPE_COLLECTION_CANCEL);
                    RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.COLLECTION_GOODS, paramsMap);
                    x.http().post(requestParams, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                RequestResultEntity resultEntity = JsonUtil.getObject(result, RequestResultEntity.class);
                                if (resultEntity != null) {
                                    ToastUtil.showShortToast(resultEntity.getMsg());
                                    // Only code 200 reloads the list, and that refresh clears
                                    // selectPosList and resets the label; the reply's message is
                                    // toasted whatever its code.
                                    if (resultEntity.getCode() == 200) {
                                        if (recyclerView != null) {
                                            recyclerView.refresh();
                                        }
                                    }
                                }
                            }
                            // The loading dialog is closed after success whether or not the reply
                            // parsed.
                            if (loading != null && loading.isShow()) {
                                loading.close();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtil.showShortToast(R.string.str_network_data_error);
                            if (loading != null && loading.isShow()) {
                                loading.close();
                            }
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }
        } else {
            ToastUtil.showShortToast(getString(R.string.str_network_error));
        }
    }

    /**
     * Delivered on the main thread; only the label "collectionManage" with pos 0 acts, toggling
     * edit mode by using the bottom bar's visibility as the current state and passing the new
     * state to adapter.setExpand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventMessage msg) {
        if (msg != null) {
            if (!TextUtils.isEmpty(msg.getLabel()) && TextUtils.equals("collectionManage", msg.getLabel())) {
                if (msg.getPos() == 0) {
                    //管理按钮
                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                        adapter.setExpand(false);
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        adapter.setExpand(true);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Called by XRecyclerView both for pull-to-refresh and for refresh().
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Called by XRecyclerView when the list is scrolled to its end.
     */
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * Select-all box: checking selects every loaded item and copies them all into selectPosList,
     * unchecking clears both; with no loaded items it changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter != null) {
            List<ItemGoodsCollectionEntity.DataBean> dataBeanList = adapter.getDataSet();
            if (dataBeanList != null && !dataBeanList.isEmpty()) {
                //dataBeanList不为空
                if (isChecked) {
                    //全选
                    adapter.setAllCheckedSelected(true);
                    dataBeanList = adapter.getDataSet();
                    selectPosList.clear();
                    selectPosList.addAll(dataBeanList);
                    deleteBtn.setText("删除(" + selectPosList.size() + ")");
                } else {
                    adapter.setAllCheckedSelected(false);
                    selectPosList.clear();
                    deleteBtn.setText("删除");
                }
            }
        }
    }

    /**
     * Attached by the view binding through a debouncing listener, so quick repeated taps on delete
     * are dropped.
     */
    @OnClick({R.id.tv_delete_goods_collection})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_goods_collection:
                //删除
                doDelete();
                break;
        }
    }

    /**
     * Opens the goods detail screen with the item's id under the key "id".
     */
    @Override
    public void onItemClick(View v, int position) {
        if (adapter != null) {
            ItemGoodsCollectionEntity.DataBean dataBean = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", dataBean.getId());
            IntentUtil.startActivity(getActivity(), GoodsDetailActivity.class, bundle);
        }
    }

    /**
     * Unregisters from EventBus to pair with onCreate, destroys the list, then unbind sets every
     * bound view field to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

    /**
     * Retry from the blank view, only when allowed and online; the flag is cleared first, so
     * further taps are ignored until a refresh result shows the blank view again.
     */
    @Override
    public void onBlankViewClickListener(View v) {
        if (isBlankViewCanClick) {
            if (NetUtil.isNetworkConnected(getActivity())) {
                isBlankViewCanClick = false;
                if (recyclerView != null && blankView != null) {
                    blankView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshData();
                }
            }
        }
    }
}
