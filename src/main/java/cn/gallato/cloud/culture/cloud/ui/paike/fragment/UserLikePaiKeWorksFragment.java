/*
 * Shows the user's liked works in a three-column grid, fetched page by page from the
 * LIST_LIKE_PAIKE endpoint, and opens the video or photo detail screen according to each row's
 * type. Pull-to-refresh is off. Refreshes come from the first view creation, an EventBus
 * "refreshData" message or a tap on the hint, which is shown when the list is empty, failed or
 * offline. Load-more comes from the grid footer. refreshData and loadMoreData share
 * currentPageIndex and refreshCount, so a load-more response that began before a later refresh is
 * discarded. EventBus registration runs from onCreate to onDestroy, and the grid is destroyed only
 * in onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.MyPaiKePhotoWorksAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKePhotoDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeVideoDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;
import cn.gallato.cloud.culture.cloud.utils.SpacesItemGridDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
  *    desc   : 用户喜欢的拍客作品
  */
public class UserLikePaiKeWorksFragment extends Fragment implements XRecyclerView.LoadingListener,OnItemClickListener{

    /**
     * A row's type picks the detail screen; any other value opens nothing.
     */
    private static final int TYPE_VIDEO = 1;//视频
    private static final int TYPE_PHOTO = 2;//图文

    XRecyclerView recyclerView;
    TextView hintTv;

    private View decorView;
    /**
     * Holds the grid between onDestroyView, where the bound field is unbound, and onDestroy, where
     * the grid is destroyed.
     */
    private XRecyclerView keptRecyclerView;
    private Context context;
    private Unbinder unbinder;
    private MyPaiKePhotoWorksAdapter adapter;

    /**
     * Cleared by the first request that finds a network; an offline first attempt leaves it set.
     */
    private boolean isFirstLoad = true;//是否为第一次请求数据
    /**
     * Set to 1 when a refresh starts, then raised by one after each page that returns rows.
     */
    private int currentPageIndex = 1;
    /**
     * Counts refresh requests. A load-more page is kept only if no refresh started after it.
     */
    private int refreshCount;
    private long lastClickTime;//上次点击按钮事件
    /**
     * Separate from lastClickTime, so hint taps and row taps are debounced independently.
     */
    private long lastClickItemTime;//上次点击item时间

    /**
     * True while the hint shows an empty, failed or offline state, so tapping it retries; false
     * once rows are shown.
     */
    private boolean isBlankViewCanClick = true;

    public static UserLikePaiKeWorksFragment newInstance() {
        UserLikePaiKeWorksFragment subjectFragment = new UserLikePaiKeWorksFragment();
        Bundle args = new Bundle();
        subjectFragment.setArguments(args);
        return subjectFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so messages can arrive while the view is gone; the
        // null checks in showBlankView and in the callbacks handle that case.
        EventBus.getDefault().register(this);
        // Created once per instance, so rows survive view recreation along with decorView.
        adapter = new MyPaiKePhotoWorksAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and returned again when the view is recreated.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_user_like_pai_ke_works, container, false);
        }
        unbinder = ButterKnife.bind(this,decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        initList();
        requestUserLikeList();
    }

    private void initList(){
        // Setup runs only once per list; repeating it on a reused layout would, among other
        // things, add a second spacing decoration.
        if(recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Three columns with 2 dp spacing, matching the layout manager's span count.
            recyclerView.addItemDecoration(new SpacesItemGridDecoration(3, AppUtil.dip2px(context, 2.0F), true));
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setPullRefreshEnabled(false); //关闭下拉刷新
            recyclerView.setLoadingListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            recyclerView.setMotionEventSplittingEnabled(false);
        }
    }

    private void showBlankView(boolean show) {
        if (hintTv == null || recyclerView == null) {
            return;
        }
        if (show) {
            recyclerView.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
        } else {
            hintTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void requestUserLikeList(){
        if (NetUtil.isNetworkConnected(context)) {
            // Only the first call that finds a network loads data. When offline, the hint is
            // shown, isFirstLoad stays true, and the hint stays tappable for a retry.
            if(isFirstLoad) {
                isFirstLoad = false;
                refreshData();
            }
        } else {
            showBlankView(true);
        }
    }

    /** 刷新数据 */
    private void refreshData() {
        if (NetUtil.isNetworkConnected(context)) {
            currentPageIndex = 1;
            // Each refresh starts a new generation; a load-more still in flight carries the old
            // value and will be dropped.
            refreshCount++;
            CwHttp.with(Constant.LIST_LIKE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean body) {
                            if (body != null && body.getRows()!= null && !body.getRows().isEmpty()) {
                                // Replaces every row with page 1 and moves the index to 2.
                                adapter.setData(body.getRows());
                                currentPageIndex ++;
                                isBlankViewCanClick = false;
                                showBlankView(false);
                            } else{
                                // An empty first page ends load-more and shows a hint that can be
                                // tapped to retry.
                                isBlankViewCanClick = true;
                                if(recyclerView!=null)
                                    recyclerView.setNoMore(true);
                                showBlankView(true);
                            }
                            if(recyclerView!=null)
                                recyclerView.refreshComplete();
                        }

                        @Override
                        public void onErrorMessage(String errorMsg) {
                            // An error shows the hint and makes it tappable for a retry.
                            isBlankViewCanClick = true;
                            showBlankView(true);
                        }
                    });
        } else {
            isBlankViewCanClick = true;
            showBlankView(true);
        }
    }

    /** 加载更多数据 */
    private void loadMoreData(){
        if (NetUtil.isNetworkConnected(context)) {
            // Tags this request with the refresh generation current when it is sent.
            final int generation = refreshCount;
            CwHttp.with(Constant.LIST_LIKE_PAIKE)
                    .addParam("page", currentPageIndex)
                    .get(new HttpCallback<PaiKeHomeVideoListEntity.DataBean>() {
                        @Override
                        public void onObjectSuccess(PaiKeHomeVideoListEntity.DataBean body) {
                            // Example: refreshCount is 3 when this request is sent, and a refresh
                            // in the meantime makes it 4. The rows are not appended, and the
                            // index, already reset to 1 by that refresh, is not raised.
                            if (generation != refreshCount) {
                                // A refresh started after this request, so this page is dropped.
                            } else if (body != null && body.getRows() != null && !body.getRows().isEmpty()) {
                                adapter.addData(body.getRows());
                                currentPageIndex++;
                            } else{
                               if(recyclerView!=null)
                                    recyclerView.setNoMore(true);
                            }
                            // Runs for dropped, appended and empty pages alike, so the footer
                            // always leaves its loading state.
                            if(recyclerView!=null)
                                recyclerView.loadMoreComplete();
                        }

                        @Override
                        public void onErrorMessage(String errorMsg) {
                            // A failed page leaves the index unchanged, so the next load-more asks
                            // for the same page.
                            if(recyclerView!=null)
                                recyclerView.loadMoreComplete();
                        }
                    });
        } else {
            // When offline only the footer is closed, and the rows already shown stay visible.
            if (recyclerView != null) {
                recyclerView.loadMoreComplete();
            }
        }
    }


    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message == null) {
            return;
        }
        // Labels other than these two are ignored.
        if (TextUtils.equals("refreshData", message.getLabel())) {
            refreshData();
        }else if(TextUtils.equals("networkError", message.getLabel())) {
            isBlankViewCanClick = true;
            showBlankView(true);
        }
    }

    public void setOnClick(View view){
        long currentTime = System.currentTimeMillis();
        // Only taps on the hint view count, and only 500 ms or more after the previous call. The
        // time updates on every call, so rapid repeated taps keep being ignored.
        if(currentTime - lastClickTime >= 500 && view.getId()==R.id.tv_hint_like_paike_user) {
            // A retry needs the hint to be in its empty or error state and a network connection.
            if(isBlankViewCanClick && NetUtil.isNetworkConnected(context)) {
                refreshData();
            }
        }
        lastClickTime = currentTime;
    }

    @Override
    public void onItemClick(View view, int position) {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickItemTime >= 500){
            if(adapter!=null) {
                PaiKeHomeVideoListEntity.DataBean.RowsBean model = adapter.getItem(position);
                // A missing row is ignored.
                if(model!=null){
                    int type = model.getType();//得到进入详情类型
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",model.getId());
                    bundle.putString("type","mine");
                    // Videos also get the list position; photos get only the id and the mine
                    // label.
                    if(type==TYPE_VIDEO){
                        bundle.putInt("pos",position);
                        IntentUtil.startActivity(context, PaiKeVideoDetailActivity.class, bundle);
                    }else if(type==TYPE_PHOTO){
                        IntentUtil.startActivity(context, PaiKePhotoDetailActivity.class, bundle);
                    }
                }
            }
        }
        lastClickItemTime = currentTime;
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
    public void onResume() {
        super.onResume();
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
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is kept for onDestroy before the field is dropped, while the reference still
        // exists. unbind then clears the fields again.
        if(recyclerView!=null) {
            keptRecyclerView = recyclerView;
            recyclerView = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only a list kept by onDestroyView is destroyed, and the field is cleared afterwards.
        if (keptRecyclerView != null) {
            keptRecyclerView.destroy();
            keptRecyclerView = null;
        }
    }
}
