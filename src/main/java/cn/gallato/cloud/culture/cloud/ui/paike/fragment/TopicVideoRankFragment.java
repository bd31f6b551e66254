/*
 * Shows a paged, pull-to-refresh list of recommended videos from the LIST_WORKS_PAIKE endpoint
 * with type 1, and opens the video detail screen when a row is tapped. The first load waits until
 * the view exists and the fragment is visible to the user, whichever comes last. After that,
 * XRecyclerView's refresh and load-more callbacks drive refreshData and loadMoreData. Both methods
 * share currentPageIndex, the next page to request. A hint text replaces the list when a refresh
 * returns nothing, fails or finds no network.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.topic.VideoRankAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

/**
 * 拍客视频推荐
 */
public class TopicVideoRankFragment extends Fragment implements XRecyclerView.LoadingListener,OnItemClickListener{

    /**
     * Both views are set by the generated binding in onCreateView and nulled by unbind in
     * onDestroyView, so callbacks that finish later check them for null.
     */
    XRecyclerView recyclerView;
    TextView hintTv;

    private View decorView;
    private Context context;
    private Unbinder unbinder;
    /**
     * A row tap is ignored if it comes less than 500 ms after this time; the time is reset on
     * every tap and when the view is set up.
     */
    private long lastClickTime;//上次点击时间
    /**
     * Reset to 1 by each refresh and raised by one after each page that returns rows.
     */
    private int currentPageIndex = 1;

    private VideoRankAdapter adapter;

    /**
     * 是否显示了
     */
    private boolean isUiVisible;
    /**
     * 视图是否已经创建
     */
    private boolean isViewCreated;

    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;

    public static TopicVideoRankFragment newInstance() {
        TopicVideoRankFragment subjectFragment = new TopicVideoRankFragment();
        Bundle args = new Bundle();
        subjectFragment.setArguments(args);
        return subjectFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new VideoRankAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept and returned again when the view is recreated, so the list
        // keeps its adapter and rows.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_topic_video_rank, container, false);
        }
        unbinder = ButterKnife.bind(this,decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Together with isUiVisible this gates the first load, because setUserVisibleHint may be
        // called before or after the view exists.
        isViewCreated = true;
        init();
    }

    private void init(){
        // Starting the timer here means taps in the first 500 ms after setup count as too quick.
        lastClickTime = System.currentTimeMillis();
        initList();
        requestData();
    }

    private void initList(){
        // Setup runs only while the list has no adapter, so a reused layout is not configured
        // twice.
        if(recyclerView.getAdapter() == null) {
            adapter = new VideoRankAdapter();
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setLoadingMoreEnabled(true);
            // Routes pull-to-refresh and scroll-to-end to onRefresh and onLoadMore.
            recyclerView.setLoadingListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only tries the first load; the request still needs the view and a
        // network connection.
        if (isVisibleToUser) {
            isUiVisible = true;
            requestData();
        } else {
            isUiVisible = false;
        }
    }

    private void requestData(){
        // All four conditions must hold. Clearing isFirstLoad limits this to once per instance;
        // without a network it stays set, so a later call can retry.
        if(isUiVisible && isViewCreated && isFirstLoad && NetUtil.isNetworkConnected(context)){
            isFirstLoad = false;
            isUiVisible = false;
            // Starts the list's own refresh, which reaches refreshData through onRefresh because
            // this fragment is the loading listener.
            recyclerView.refresh();
        }
    }

    /**
     * Does nothing once the views are unbound, for example when a response arrives after
     * onDestroyView.
     */
    private void showBlankView(boolean isShow) {
        if(recyclerView == null || hintTv == null){
            return;
        }
        if (isShow) {
            hintTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            hintTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData(){
        if(NetUtil.isNetworkConnected(context)){
            // A refresh always asks for page 1 and replaces the rows; on success the index becomes
            // 2, so the next load-more asks for page 2.
            currentPageIndex = 1;
            CwHttp.with(Constant.LIST_WORKS_PAIKE)
                    .addParam("page",currentPageIndex)
                    .addParam("type",1)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                            if(object!=null && object.getRows()!=null &&!object.getRows().isEmpty()) {
                                adapter.setData(object.getRows());
                                showBlankView(false);
                                currentPageIndex++;
                            }else{
                                showBlankView(true);
                                if(recyclerView!=null){
                                    recyclerView.setNoMore(true);
                                }
                            }
                            // Runs after both branches so the refresh header closes either way.
                            if (recyclerView!=null)
                                recyclerView.refreshComplete();
                        }
                        @Override
                        public void onErrorMessage(String message) {
                            showBlankView(true);
                            if (recyclerView!=null)
                                recyclerView.refreshComplete();
                        }
                    });
        }else{
            // Without a network no request is sent; the header is closed at once and the hint is
            // shown.
            if(recyclerView!=null)
                recyclerView.refreshComplete();
            showBlankView(true);
        }
    }

    private void loadMoreData(){
        if(NetUtil.isNetworkConnected(context)){
            // Sends the current index unchanged and advances it only after rows arrive. Example:
            // after a refresh the index is 2; this fetches page 2 and, if it has rows, moves the
            // index to 3.
            CwHttp.with(Constant.LIST_WORKS_PAIKE)
                    .addParam("page",currentPageIndex)
                    .addParam("type",1)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean object) {
                            if(object!=null && object.getRows()!=null &&!object.getRows().isEmpty()) {
                                LogUtil.printE("onObjectSuccess  size = "+object.getRows().size());
                                adapter.addData(object.getRows());
                                showBlankView(false);
                                currentPageIndex++;
                            }else{
                                // An empty page marks the end, so the footer stops asking for
                                // more.
                                if(recyclerView!=null){
                                    recyclerView.setNoMore(true);
                                }
                            }
                            if (recyclerView!=null)
                                recyclerView.loadMoreComplete();
                        }
                        @Override
                        public void onErrorMessage(String message) {
                            // A failed page leaves the index as it was, so the next load-more asks
                            // for the same page again.
                            if (recyclerView!=null)
                                recyclerView.loadMoreComplete();
                        }
                    });
        }else{
            if(recyclerView!=null)
                recyclerView.loadMoreComplete();
            showBlankView(true);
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
    public void onItemClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        // A tap counts only if at least 500 ms passed since the previous tap, whether or not that
        // tap counted.
        if(currentTime - lastClickTime >= 500){
            if(adapter!=null) {
                PaiKeHomeVideoListEntity.DataBean.RowsBean model = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen gets the row's id, its list position and the source label
                // recommend.
                bundle.putInt("id",model.getId());
                bundle.putInt("pos",position);
                bundle.putString("type","recommend");
                IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
            }
        }
        lastClickTime = currentTime;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name sent to analytics is the class name of the attached context, not of this
        // fragment.
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for network checks, the layout manager, analytics and starting activities; it is
        // set here before any view callback runs.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps requestData from touching the list until the view is created again.
        isViewCreated = false;
        // Clears recyclerView and hintTv, but decorView keeps the inflated layout.
        unbinder.unbind();
    }
}
