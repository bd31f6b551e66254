/*
 * Shows a paged timeline list fetched over HTTP, with a blank placeholder view when nothing can be
 * shown. requestData starts the list's refresh, which calls back into onRefresh and so into
 * refreshData; scrolling to the end calls onLoadMore and so loadMoreData. Both requests share
 * currentPageIndex. refreshData resets it to 1, and each non-empty page moves it up by one, so
 * load-more always asks for the page after the last one received. refreshData also sets
 * isBlankViewCanClick, which decides whether a tap on the placeholder retries the refresh.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.cultural.CultureTimeLineAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.TimeLineEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the list's refresh and load-more listener and as the placeholder's click listener, so
 * every data request starts from one of those callbacks.
 */
public class CultureInformationTimeLineActivity extends BaseActivity implements BlankViewClickListener, XRecyclerView.LoadingListener{

    @BindView(R.id.recycle_time_Line)
    XRecyclerView recyclerView;
    @BindView(R.id.blank_time_line)
    BlankView blankView;
    /**
     * Returned by ButterKnife.bind in init and released in onDestroy, which also clears the bound
     * view fields.
     */
    private Unbinder unbinder;
    /**
     * Next page number to request. For example, after the first refresh succeeds it is 2, so the
     * first load-more sends p=2.
     */
    private int currentPageIndex = 1;
    private CultureTimeLineAdapter adapter;
    /**
     * True while the placeholder is showing because of an empty, failed or offline refresh, and
     * false once data is shown, so tapping the placeholder retries only in the first case.
     */
    private boolean isBlankViewCanClick = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture_information_time_line);
        init();
    }

    private void init() {
        // Passing 0 for both animations opens this screen without a transition.
        overridePendingTransition(0,0);
        // Binding must come before initBlankView and initList, which use the bound views.
        // requestData comes last because it needs the loading listener set in initList.
        unbinder = ButterKnife.bind(this);
        AppUtil.setStatusBarTranslucentStatus(this);
        initBlankView();
        initList();
        requestData();
    }


    private void initBlankView() {
        blankView.setBlankView(R.mipmap.img_no_content, getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initList(){
        adapter = new CultureTimeLineAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registers this activity, so pull-to-refresh and reaching the end of the list call
        // onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLoadingMoreEnabled(true);
        // Turns off ViewGroup touch splitting, so a second finger can't dispatch touches to
        // another child at the same time.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
    }

    private void requestData(){
        // Goes through the list's refresh rather than calling refreshData directly, so the refresh
        // header shows while the request runs.
        recyclerView.refresh();
    }

    /**
     * Fetches page 1 and hands it to the adapter with setData, which starts the list over, whereas
     * loadMoreData appends with addData. Offline, it shows the placeholder at once without sending
     * a request.
     */
    private void refreshData(){
        if (NetUtil.isNetworkConnected(this)) {

            //调用接口
            Map<String, Object> params = new HashMap<>();
            // Reset before building the request, so a refresh always asks for page 1, whatever
            // page load-more has reached.
            currentPageIndex = 1;
            params.put("mid", 0);
            params.put("p", currentPageIndex);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS_TIME_LINE, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // An empty body, or a response arriving while the activity finishes, only
                    // stops the refresh indicator and leaves the views as they are.
                    if (TextUtils.isEmpty(result) || isFinishing()) {
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        return;
                    }

                    TimeLineEntity timeLineEntity = JsonUtil.getObject(result, TimeLineEntity.class);
                    // A reply that can't be parsed or has no items swaps the list for the
                    // placeholder, allows retry by tapping it, and marks the list as having no
                    // more pages.
                    if (timeLineEntity == null || timeLineEntity.getData() == null || timeLineEntity.getData().isEmpty()) {
                        if (recyclerView != null && blankView != null) {
                            recyclerView.setVisibility(View.GONE);
                            blankView.setVisibility(View.VISIBLE);
                            isBlankViewCanClick = true;
                            recyclerView.setNoMore(true);
                        }
                        if (recyclerView != null) {
                            recyclerView.refreshComplete();
                        }
                        return;
                    }
                    // Data arrived, so the list replaces the placeholder and taps on the
                    // placeholder stop retrying.
                    if (recyclerView != null && blankView != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        blankView.setVisibility(View.GONE);
                        isBlankViewCanClick = false;
                    }
                    adapter.setData(timeLineEntity.getData());
                    // Moves from 1 to 2, so the next load-more requests the second page.
                    currentPageIndex ++;
                    if (recyclerView != null) {
                        recyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null && blankView != null) {
                        recyclerView.setVisibility(View.GONE);
                        blankView.setVisibility(View.VISIBLE);
                        isBlankViewCanClick = true;
                        recyclerView.refreshComplete();
                    }
                    ToastUtil.showLongToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            // Offline, the refresh ends right away with the placeholder shown, retry allowed and
            // no toast.
            if (recyclerView != null && blankView != null) {
                recyclerView.setVisibility(View.GONE);
                blankView.setVisibility(View.VISIBLE);
                isBlankViewCanClick = true;
                recyclerView.refreshComplete();
            }
        }
    }

    /**
     * Requests currentPageIndex without resetting it and appends the items. The index moves up
     * only when a page actually has items.
     */
    private void loadMoreData(){

        if (NetUtil.isNetworkConnected(this)) {

            //调用接口
            Map<String, Object> params = new HashMap<>();
            params.put("mid", 0);
            params.put("p", currentPageIndex);
            RequestParams requestParams = AppUtil.configRequestParamsWithToken(Constant.LIST_NEWS_TIME_LINE, params);
            x.http().get(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    LogUtil.printE("时光轴数据 = " + result);

                    if (TextUtils.isEmpty(result) || isFinishing()) {
                        if (recyclerView != null) {
                            recyclerView.loadMoreComplete();
                        }
                        return;
                    }

                    TimeLineEntity timeLineEntity = JsonUtil.getObject(result, TimeLineEntity.class);
                    // An empty or unreadable page ends paging with setNoMore(true).
                    // currentPageIndex stays the same and the items already shown are kept.
                    if (timeLineEntity == null ||  timeLineEntity.getData() == null || timeLineEntity.getData().isEmpty()) {
                        if (recyclerView != null) {
                            recyclerView.setNoMore(true);
                            recyclerView.loadMoreComplete();
                        }
                        return;
                    }
                    // Appends to the items already shown and moves to the next page, for example
                    // from 2 to 3.
                    adapter.addData(timeLineEntity.getData());
                    currentPageIndex ++;
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (recyclerView != null) {
                        recyclerView.loadMoreComplete();
                    }
                    ToastUtil.showLongToast(getString(R.string.str_network_data_error));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }else {
            // Offline, only the load-more indicator is stopped. The list and the page index stay
            // as they are.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @OnClick({R.id.img_close_time_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_time_line:
                finish();
                overridePendingTransition(0,0);
                break;
        }
    }

    @Override
    public void onBlankViewClickListener(View view) {
        // Retries only when the placeholder was shown for an empty, failed or offline refresh and
        // the device is online. Otherwise the tap does nothing.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(this)) {
            requestData();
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
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
        unbinder.unbind();
        overridePendingTransition(0,0);
    }
}
