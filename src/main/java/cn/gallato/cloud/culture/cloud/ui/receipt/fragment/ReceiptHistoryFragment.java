/*
 * Shows the invoice history list and loads it lazily, the first time the page is both visible to
 * the user and has its view. onViewCreated and setUserVisibleHint share isFirstLoadData, so
 * requestData runs at most once, whichever of them gets there first. requestData calls
 * recyclerView.refresh(), and the refresh callback fills the adapter from getReceiptData.
 * Load-more is enabled, but when online it only writes a log line. Tapping a row that has an item
 * opens ReceiptDetailActivity with no extras.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.receipt.ReceiptHistoryAdapter;
import cn.gallato.cloud.culture.cloud.entity.ReceiptHistoryEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.receipt.ReceiptDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票历史list
 *
 */
public class ReceiptHistoryFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemClickListener {

    XRecyclerView recyclerView;


    private ReceiptHistoryAdapter adapter;
    /**
     * A second guard inside requestData; since isFirstLoadData already limits the calls, refresh()
     * starts at most once.
     */
    private boolean isFirstLoad = true;
    private boolean isFirstLoadData = true;
    private Unbinder unbinder;
    /**
     * Cached so the layout is inflated once and reused if the view is created again.
     */
    private View decorView;


    public static ReceiptHistoryFragment newInstance() {
        ReceiptHistoryFragment fragment = new ReceiptHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ReceiptHistoryAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_receipt_history, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Covers the case where the page was already visible before its view existed, when
        // setUserVisibleHint could not load because recyclerView was still null.
        if (getUserVisibleHint() && isFirstLoadData) {
            isFirstLoadData = false;
            requestData();
        }
    }

    private void init() {
        initList();
    }

    private void initList() {
        // If the list already has an adapter, the reused view was configured before, so setup is
        // skipped.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            recyclerView.setMotionEventSplittingEnabled(false);
            adapter.setOnItemClickListener(this);
        }
    }

    private void getReceiptData() {
        // Builds a new list of four equal entries on every call and passes it to the adapter; no
        // network request is made.
        List<ReceiptHistoryEntity> list = new ArrayList<>();

        ReceiptHistoryEntity entity1 = new ReceiptHistoryEntity("明年XX预定押金", "200", "2020.05.09 20:20", "已开票");
        ReceiptHistoryEntity entity2 = new ReceiptHistoryEntity("明年XX预定押金", "200", "2020.05.09 20:20", "已开票");
        ReceiptHistoryEntity entity3 = new ReceiptHistoryEntity("明年XX预定押金", "200", "2020.05.09 20:20", "已开票");
        ReceiptHistoryEntity entity4 = new ReceiptHistoryEntity("明年XX预定押金", "200", "2020.05.09 20:20", "已开票");

        list.add(entity1);
        list.add(entity2);
        list.add(entity3);
        list.add(entity4);

        adapter.setData(list);
    }

    private void requestData() {
        LogUtil.printE("发票历史记录 请求数据 ");
        if (NetUtil.isNetworkConnected(getActivity())) {
            // Only the first connected call starts a refresh; when offline, any running refresh
            // indicator is stopped.
            if (isFirstLoad) {
                isFirstLoad = false;
                recyclerView.refresh();
            }
        } else if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            // The data is set synchronously, so the refresh is ended right after it.
            getReceiptData();
            recyclerView.refreshComplete();

            LogUtil.printD("刷新数据 ----->>>>>>>>>>>");
        } else if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    private void loadMoreData() {
        // When offline, loadMoreComplete stops the load-more footer; the connected branch only
        // writes a log line.
        if (NetUtil.isNetworkConnected(getActivity())) {
            LogUtil.printD("加载更多数据 --->>>>");
        } else if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView is null until the view is bound, so a visible hint that arrives first
        // leaves isFirstLoadData set. For example, a true hint before view creation is skipped
        // here, and then onViewCreated sees getUserVisibleHint() as true and loads.
        if (isVisibleToUser && isFirstLoadData && recyclerView != null) {
            isFirstLoadData = false;
            requestData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows with no item are ignored.
        if (adapter.getItem(position) != null) {
            // Every item opens the same detail screen, and since no extras are passed, the tapped
            // position is not sent along.
            IntentUtil.startActivity(getActivity(), ReceiptDetailActivity.class, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the list and clears its field before unbinding the remaining views.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

}
