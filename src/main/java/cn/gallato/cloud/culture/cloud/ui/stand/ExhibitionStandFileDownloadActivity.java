/*
 * Shows a pull-to-refresh list of exhibition order files. On create it binds views, sets up the
 * list, and triggers a refresh when the network is connected. The list's refresh callback fetches
 * the files and hands them to the adapter. Load-more ends up disabled, and the back button is
 * guarded by a 500 millisecond window tracked in lastClickTime.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.stand.StandFileListAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionOrderFileEntity;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 展位文件下载
 */

public class ExhibitionStandFileDownloadActivity extends BaseActivity implements OnItemClickListener {

    TextView navigationTitleTv;

    XRecyclerView recyclerView;

    /**
     * Time of the last click, whether accepted or ignored. It is seeded in initNavigation.
     */
    private long lastClickTime;

    private Unbinder unbinder;

    private StandFileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_stand_file_download);
        init();
        // Runs after init, because the refresh relies on the loading listener that initList
        // installs.
        refreshData();
    }

    private void init(){
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        initList();
    }

    private void refreshData() {
        if (NetUtil.isNetworkConnected(this)){
            // refresh shows the header and fires the loading listener, whose onRefresh calls
            // requestData.
            recyclerView.refresh();
        }else {
            if (recyclerView != null){
                // When offline, no request is made; the indicator is only stopped.
                recyclerView.refreshComplete();
            }
        }
    }

    private void initList() {
        // Setup runs only once per list, while no adapter is attached yet.
        if (recyclerView.getAdapter() == null) {
            adapter = new StandFileListAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemSelectClickListener(this);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            // Disabling motion-event splitting keeps one multi-touch gesture from being dispatched
            // to two rows at once.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }

                @Override
                public void onLoadMore() {

                }
            });
            // This later call wins, so load-more ends up disabled and scrolling does not reach
            // onLoadMore.
            recyclerView.setLoadingMoreEnabled(false);
        }

    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_exhibition_stand_download_file));
        // Seeding with the current time means a back click within 500 ms of creation is ignored.
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    private void requestData(){
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.EXHIBITION_ORDERFILE, null);
        x.http().get(params, new HttpCallback<List<ExhibitionOrderFileEntity.DataBean>>() {
            @Override
            public void onObjectSuccess(List<ExhibitionOrderFileEntity.DataBean> dataBeanList) {
                adapter.setDataList(dataBeanList);
                // Both callbacks stop the refresh indicator. The null check covers a reply that
                // arrives after unbind has cleared recyclerView.
                if (recyclerView!=null){
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onErrorMessage(String message) {
                // Errors are shown as a long toast, and the adapter's current list is left
                // untouched.
                ToastUtil.showLongToast(message);
                if (recyclerView!=null){
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    public void onClick(View view) {
        // The timestamp is updated even for ignored clicks, so steady taps less than 500 ms apart
        // keep being ignored. For example, with a last click at 1000, a tap at 1400 gives 400 and
        // is ignored, and lastClickTime becomes 1400. A tap at 1950 then gives 550 and finishes
        // the screen.
        long currentClickTime = System.currentTimeMillis();
        // 忽略 500 毫秒内的重复点击
        if (currentClickTime - lastClickTime >= 500L){
            switch (view.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                default:
                    break;
            }
        }
        lastClickTime = currentClickTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bind in init; unbinding twice would throw.
        unbinder.unbind();
    }

}
