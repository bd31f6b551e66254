/*
 * Shows the list of items waiting for an invoice, fetched from the server, and lets the user mark
 * items as selected. onViewCreated sets up the blank view and the list, and the first connected
 * load calls recyclerView.refresh(); its refresh callback, onRefresh, runs refreshData.
 * refreshData sends a GET to the LIST_INVOICE address. A non-empty result shows the list and
 * bottom bar and hides the blank view, while a result that yields no entity or an empty data list
 * shows the blank view instead. isBlankViewCanClick follows whichever of the two is visible, so
 * taps on the blank view retry only while it is showing.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.receipt.InvoiceAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.InvoiceEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSelectListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待开票list
 *
 */
public class InvoiceFragment extends Fragment implements XRecyclerView.LoadingListener, OnItemSelectListener, BlankViewClickListener {

    /**
     * Bound by ButterKnife in onCreateView and set back to null on unbind, which is why the
     * network callbacks check these views for null before touching them.
     */
    XRecyclerView recyclerView;
    LinearLayout invoiceItemsSelectLayout;
    TextView invoiceCntTv;
    TextView invoiceCastTv;
    CheckBox checkBox;
    TextView nextStepBtn;
    BlankView blankView;
    RelativeLayout bottomLayout;

    private InvoiceAdapter adapter;
    private Unbinder unbinder;
    /**
     * Cleared by the first connected requestData, so later re-creations of the view do not trigger
     * another automatic refresh.
     */
    private boolean isFirstLoadData = true;
    /**
     * Starts true, becomes false once data is shown and true again whenever the blank view is
     * shown, so it gates retries from blank view taps.
     */
    private boolean isBlankViewCanClick = true;
    /**
     * Kept across view re-creation so the layout is inflated only once per fragment instance.
     */
    private View decorView;


    public static InvoiceFragment newInstance() {
        InvoiceFragment fragment = new InvoiceFragment();
        // The arguments are an empty bundle, and nothing is read from them.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here, so the same adapter and its data stay with the fragment while the
        // view is torn down and rebuilt.
        adapter = new InvoiceAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_invoice, container, false);
        }
        // Binding runs on every call, including when the cached view is reused, so the view fields
        // always point at decorView's children.
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        initBlankView();
        initList();

        requestData();
    }

    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initList() {
        // If the list already has an adapter, the reused view was configured before, so setup is
        // skipped rather than repeated.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // Load-more is off, so the list is only reloaded as a whole and onLoadMore has nothing
            // to do.
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingListener(this);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Touches are not split across several rows at once.
            recyclerView.setMotionEventSplittingEnabled(false);
            adapter.setOnItemSelectClickListener(this);

        }
    }


    private void requestData() {
        // When offline, no request starts, and refreshComplete just ends any refresh indicator.
        if (NetUtil.isNetworkConnected(getActivity())) {
            if (isFirstLoadData) {
                isFirstLoadData = false;
                recyclerView.refresh();
            }
        } else if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(getActivity())) {
            RequestParams params = AppUtil.configRequestParamsWithToken(Constant.LIST_INVOICE, null);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // An empty body changes no visibility; it only ends the refresh below.
                    if (!TextUtils.isEmpty(result)) {
                        InvoiceEntity entity = JsonUtil.getObject(result, InvoiceEntity.class);
                        if (entity != null && entity.getData() != null && !entity.getData().isEmpty()) {
                            // The views may already have been cleared by unbind when the response
                            // arrives, so visibility is only switched while all three are bound,
                            // but the adapter still receives the data.
                            if (recyclerView != null && blankView != null && bottomLayout != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                blankView.setVisibility(View.GONE);
                                isBlankViewCanClick = false;
                            }
                            adapter.setData(entity.getData());
                        } else {
                            if (recyclerView != null && blankView != null && bottomLayout != null) {
                                recyclerView.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                                blankView.setVisibility(View.VISIBLE);
                                isBlankViewCanClick = true;
                            }
                        }
                    }

                    // Runs for every successful response, with or without data, so the
                    // pull-to-refresh header always stops.
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }

                    // Errors keep the current list or blank view as it was and only show a toast.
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
            // An offline refresh shows the blank view, which then accepts taps, and each tap
            // checks the network again before retrying.
            if (recyclerView != null && blankView != null && bottomLayout != null) {
                recyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onBlankViewClickListener(View view) {
        // A tap while offline does nothing: it neither refreshes nor shows a message.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())) {
            refreshData();
        }
    }

    @Override
    public void onItemSelectClick(View view, int position) {
        // Positions whose item is null are ignored; otherwise the adapter's setItemSelect handles
        // the row at that position.
        if (adapter != null && adapter.getItem(position) != null) {
            adapter.setItemSelect(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and its field cleared before unbinding, and unbind throws if the
        // bindings were already cleared.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
    }

}
