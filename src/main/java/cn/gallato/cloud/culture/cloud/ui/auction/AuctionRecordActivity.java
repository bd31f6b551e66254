/*
 * Shows a paged, pull-to-refresh list of bid records for one auction item, whose id arrives as the
 * "goods_id" intent extra. onCreate binds the views, configures the XRecyclerView once, then
 * starts a first refresh. The list's refresh and load-more callbacks both go through refreshData,
 * which issues an xUtils GET and feeds the parsed records into the adapter. currentPageIndex is
 * the shared paging cursor: it is reset to 1 on refresh and advanced after each page that returns
 * data. Every outcome ends the matching loading indicator.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.auction.AuctionRecordAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.AuctionRecordEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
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

public class AuctionRecordActivity extends BaseActivity{

    /**
     * Both view fields are filled by AuctionRecordActivity_ViewBinding during ButterKnife.bind and
     * set back to null by unbind in onDestroy.
     */
    TextView navigationTitleTv;
    XRecyclerView recyclerView;
    private Unbinder unbinder;
    private AuctionRecordAdapter recordAdapter;
    private int goodsId;
    /**
     * The 1-based page to request next, sent as "p".
     */
    private int currentPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_record);
        init();
    }

    private void init(){
        // If the extra is absent, -1 is used and still sent in the request.
        goodsId = getIntent().getIntExtra("goods_id",-1);
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must run before initNavigation and initList, which both dereference the bound views.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initList();
        requestData();
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.str_record_auction));
    }

    private void initList(){
        // The adapter check means the list is configured and given a listener only once, even if
        // initList runs again.
        if(recyclerView.getAdapter() == null){
            recordAdapter = new AuctionRecordAdapter(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(recordAdapter);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Stops one multi-touch gesture from being split across two rows.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    refreshData(false);
                }

                @Override
                public void onLoadMore() {
                    refreshData(true);
                }
            });
        }
    }

    private void requestData(){
        if(NetUtil.isNetworkConnected(this)){
            // XRecyclerView.refresh() shows the header and calls the listener's onRefresh, so the
            // first page loads through the same path as a pull.
            recyclerView.refresh();
        }else{
            if(recyclerView != null){
                // When offline, the header is stopped and no request is made or toast shown.
                recyclerView.refreshComplete();
            }
        }
    }

    private void refreshData(final boolean isLoadMore){
        if(NetUtil.isNetworkConnected(this)){
            if(!isLoadMore){
                // A refresh starts over from page 1, while load-more keeps the cursor where the
                // last success left it.
                currentPageIndex = 1;
            }
            HashMap<String,Object> map = new HashMap<String, Object>();
            map.put("goods_id",goodsId);
            map.put("p",currentPageIndex);
            map.put("n",10);
            // The goods id is sent twice, appended to the endpoint path and as a query parameter.
            RequestParams requestParams = AppUtil.configRequestParams(Constant.AUCTION_RECORD_LIST.concat(goodsId+""),map);
            x.http().get(requestParams, new Callback.CommonCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    int code = result.optInt("code");
                    String msg = result.optString("msg");
                    if(code == 200){
                        String data = result.optString("data");
                        // A missing or empty "data" field is read as the end of the list.
                        if(!TextUtils.isEmpty(data)){
                            Gson gson = new Gson();
                            List<AuctionRecordEntity> recordDataList = gson.fromJson(data, new TypeToken<List<AuctionRecordEntity>>(){}.getType());
                            if(isLoadMore){
                                recordAdapter.addData(recordDataList);
                            }else{
                                recordAdapter.setData(recordDataList);
                            }
                            // The page number only advances on data. For example, a refresh
                            // requests p=1 and leaves the cursor at 2, so the next load-more asks
                            // for p=2.
                            currentPageIndex = currentPageIndex + 1;
                        }else{
                            if(recyclerView != null){
                                recyclerView.setNoMore(true);
                            }
                        }
                    }else{
                        // A non-200 code empties the list whether this was a refresh or a
                        // load-more, and shows the server's message.
                        recordAdapter.clear();
                        ToastUtil.showLongToast(msg);
                    }
                    // The null checks cover responses that arrive after onDestroy has unbound the
                    // views.
                    if(recyclerView != null){
                        if(isLoadMore){
                            recyclerView.loadMoreComplete();
                        }else{
                            recyclerView.refreshComplete();
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if(recyclerView != null){
                        // The error toast is shown only while the views are still bound.
                        ToastUtil.showLongToast(R.string.str_network_data_error);
                        if(isLoadMore){
                            recyclerView.loadMoreComplete();
                        }else{
                            recyclerView.refreshComplete();
                        }
                    }
                }
                @Override
                public void onCancelled(CancelledException cex) {
                    if(recyclerView != null){
                        if(isLoadMore){
                            recyclerView.loadMoreComplete();
                        }else{
                            recyclerView.refreshComplete();
                        }
                    }
                }
                @Override
                public void onFinished() {

                }
            });
        }else{
            if(recyclerView != null){
                if(isLoadMore){
                    recyclerView.loadMoreComplete();
                }else{
                    recyclerView.refreshComplete();
                }
            }
        }
    }

    /**
     * Called by the click listener that the ViewBinding class sets on the header back button.
     */
    public void onClick(View view){
        if(view.getId() == R.id.tv_back_header_common){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields and removes the back-button listener, which is why the callbacks
        // check recyclerView for null.
        unbinder.unbind();
    }
}
