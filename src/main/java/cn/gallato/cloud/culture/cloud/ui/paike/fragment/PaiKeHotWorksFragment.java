/*
 * Shows the PaiKe hot tab: a horizontal strip of hot topic tags above a vertical list of
 * recommended topics. Data loads when the tab becomes visible, on pull-to-refresh, or on a tap of
 * the blank view. Loading runs as a chain: requestTagList fetches tags, and either of its outcomes
 * calls requestRecommendTopicList. That second callback combines both results to set which
 * sections show, stop the spinner and decide on the blank view. The first-load flags let each
 * request run once, until a refresh path or an unbound view resets them.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.paike.PaiKewHotTopicAdapter;
import cn.gallato.cloud.culture.cloud.adapter.paike.RecommendTopicAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HotTopicEntity;
import cn.gallato.cloud.culture.cloud.entity.HotTopicRankEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.ui.paike.PaiKeTopicRankActivity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewTopicActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PaiKeHotWorksFragment extends Fragment implements BlankViewClickListener, PaiKewHotTopicAdapter.OnTagClickListener, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout pullRefreshLayout;
    RecyclerView       recommendRecyclerView;
    BlankView          blankView;
    LinearLayout hotTagLayout;
    RecyclerView tagRecycleView;
    LinearLayout popularityLayout;
    LinearLayout hotLayout;

    private Context subContext;
    private View decorView;

    private Unbinder                unbinder;
    private PaiKewHotTopicAdapter   hotTopicAdapter;
    private RecommendTopicAdapter   recommendTopicAdapter;
    /**
     * Each first-load flag is cleared just before its request goes out, so repeated visibility
     * calls send no duplicates. Setting a flag back to true allows a reload.
     */
    private boolean                 isFirstLoadTag          = true;
    private boolean                 isFirstLoadTopic        = true;
    /**
     * While this is false, taps on the blank view are ignored. It becomes true whenever a finished
     * load shows the blank view.
     */
    private boolean                 isBlankViewCanClick     = true;
    /**
     * The two request callbacks set these. The recommend-topic callbacks read them together to
     * choose which sections show and whether the blank view appears.
     */
    private boolean                 isRecommendWorksHasData;
    private boolean                 isRecommendTagHasData;
    /**
     * Time of the last rank-entry click. It starts at creation, so onClick also ignores taps
     * within 500 ms of that.
     */
    private long                    lastClickTime;

    public static PaiKeHotWorksFragment newInstance() {

        PaiKeHotWorksFragment fragment = new PaiKeHotWorksFragment();
        Bundle                args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapters are built once per fragment instance. They and their data outlive view
        // recreation and are reattached in initView. subContext is already set here because
        // onAttach runs before onCreate.
        hotTopicAdapter = new PaiKewHotTopicAdapter();
        recommendTopicAdapter = new RecommendTopicAdapter(subContext);
        lastClickTime = System.currentTimeMillis();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the fragment's view is recreated.
        // ButterKnife still rebinds on each pass because onDestroyView unbinds.
        if (decorView == null) {
            decorView = inflater.inflate(R.layout.fragment_pai_ke_hot_works, container, false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Covers a tab that is already visible when the view is ready. setUserVisibleHint cannot
        // load before pullRefreshLayout is bound.
        if (getUserVisibleHint()){
            requestData();
        }
    }

    private void init(){
        initView();
        initBlankView();
    }


    private void initView(){
        initPullRefresh();
        initHotTopicRecycleView();
        initRecommendTopicRecycleView();
    }

    private void initPullRefresh(){
        pullRefreshLayout.setOnRefreshListener(this);
    }

    private void initHotTopicRecycleView(){
        LinearLayoutManager manager = new LinearLayoutManager(subContext);
        // A horizontal layout makes the tags a scrolling strip. Turning off motion-event splitting
        // keeps two children from taking touches at the same time.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecycleView.setLayoutManager(manager);
        tagRecycleView.setAdapter(hotTopicAdapter);
        tagRecycleView.setMotionEventSplittingEnabled(false);
        hotTopicAdapter.setOnTagItemClickListener(this);
    }

    private void initRecommendTopicRecycleView(){
        LinearLayoutManager manager = new LinearLayoutManager(subContext);
        recommendRecyclerView.setLayoutManager(manager);
        recommendRecyclerView.setAdapter(recommendTopicAdapter);
        recommendRecyclerView.setMotionEventSplittingEnabled(false);
    }

    private void initBlankView(){
        blankView.setBlankView(R.mipmap.img_no_content,getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void showBlankView(boolean isShow){
        // The null check covers callbacks that arrive after the views were unbound.
        if (blankView != null){
            if (isShow){
                blankView.setVisibility(View.VISIBLE);
            }else {
                blankView.setVisibility(View.GONE);
            }
        }
    }

    private void showPaiKeRank(int rankType){
        Bundle bundle = new Bundle();
        // "pos" selects the rank list: onClick passes 1 for the video entry and 2 for the picture
        // entry.
        bundle.putInt("pos",rankType);
        IntentUtil.startActivity(subContext, PaiKeTopicRankActivity.class,bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is driven by tab visibility, so every time the tab is shown with its view created
        // a request is tried, but the first-load flags make repeats do nothing.
        if (isVisibleToUser && pullRefreshLayout != null){
            //request data
            requestData();
        }
    }

    /**
     * 根据网络请求数据
     */
    private void requestData(){
        // Offline, no request is made and the blank view is shown. The first-load flags stay true,
        // so the next visible call tries again.
        if (NetUtil.isNetworkConnected(subContext)){
            //请求数据
            requestTagList();
        }else {
            showBlankView(true);
        }
    }

    /**
     * 请求TAG列表
     */
    private void requestTagList(){
        if (!isFirstLoadTag){
            return;
        }
        isFirstLoadTag = false;
        // The spinner is switched off only in the recommend-topic callbacks or in refreshData's
        // offline path.
        pullRefreshLayout.setRefreshing(true);
        CwHttp.with(Constant.LIST_TOPIC_PAIKE)
                .addParam("is_backstage_release",1)
                .get(new HttpCallback<HotTopicEntity.ItemHotTopicEntity>() {
                    @Override
                    public void onObjectSuccess(HotTopicEntity.ItemHotTopicEntity object) {
                        // Both outcomes chain to the recommend request, whose callback reads the
                        // isRecommendTagHasData value set in this callback.
                        requestRecommendTopicList();
                        // Tags count as present only when rows exist and are non-empty. Otherwise
                        // setData is not called and the strip is later hidden.
                        if (object != null && object.getRows() != null && !object.getRows().isEmpty() ){
                            hotTopicAdapter.setData(object.getRows());
                            isRecommendTagHasData = true;
                        }else {
                            isRecommendTagHasData = false;
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMsg) {
                        requestRecommendTopicList();
                        isRecommendTagHasData = false;

                        LogUtil.printE("requestTagList 出错 ");
                    }
                });
    }

    private void requestRecommendTopicList(){
        // Both tag callbacks call this method, and this guard lets only one recommend request run
        // per load cycle.
        if (!isFirstLoadTopic){
            return;
        }
        isFirstLoadTopic = false;
        CwHttp.with(Constant.LIST_WORKS_TOPIC_PAIKE)
                .get(new HttpCallback<List<HotTopicRankEntity.DataBean>>() {
                    @Override
                    public void onObjectSuccess(List<HotTopicRankEntity.DataBean> object) {
                        // A non-null list counts as data even when it is empty, unlike the tag
                        // rows.
                        if (object != null ){
                            recommendTopicAdapter.setData(object);
                            isRecommendWorksHasData = true;
                        }else {
                            isRecommendWorksHasData = false;
                        }

                        // A null hotTagLayout means the views were unbound. Both flags are reset
                        // so that a later visible call loads again, and no view is touched.
                        if (hotTagLayout == null){
                            isFirstLoadTag = true;
                            isFirstLoadTopic = true;
                            return;
                        }

                        // Example: no tags but a works list returned. The tag strip is hidden, the
                        // list is shown, and because both flags are not true, the blank view is
                        // shown and tappable.
                        if (isRecommendTagHasData){
                            hotTagLayout.setVisibility(View.VISIBLE);
                        }else {
                            hotTagLayout.setVisibility(View.GONE);
                        }

                        if (isRecommendWorksHasData){
                            recommendRecyclerView.setVisibility(View.VISIBLE);
                        }else {
                            recommendRecyclerView.setVisibility(View.GONE);
                        }
                        // 显示热门推荐和人气推荐
                        hotLayout.setVisibility(View.VISIBLE);
                        popularityLayout.setVisibility(View.VISIBLE);
                        if (pullRefreshLayout != null){
                            pullRefreshLayout.setRefreshing(false);
                        }

                        // The blank view is hidden only when both sources returned data. Otherwise
                        // it stays visible and a tap retries the load.
                        if (isRecommendTagHasData && isRecommendWorksHasData){
                            isBlankViewCanClick = false;
                            showBlankView(false);
                        }else {
                            showBlankView(true);
                            isBlankViewCanClick = true;//空数据时可点击
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMsg) {
                        // This mirrors the success path but forces works to absent, so while the
                        // view is bound the blank view is always shown here.
                        isRecommendWorksHasData = false;
                        if (hotTagLayout == null){
                            isFirstLoadTag = true;
                            isFirstLoadTopic = true;
                            return;
                        }
                        if (isRecommendTagHasData){
                            hotTagLayout.setVisibility(View.VISIBLE);
                        }else {
                            hotTagLayout.setVisibility(View.GONE);
                        }
                        hotLayout.setVisibility(View.VISIBLE);
                        popularityLayout.setVisibility(View.VISIBLE);
                        if (pullRefreshLayout != null){
                            pullRefreshLayout.setRefreshing(false);
                        }

                        if (isRecommendTagHasData && isRecommendWorksHasData){
                            isBlankViewCanClick = false;
                            showBlankView(false);
                        }else {
                            showBlankView(true);
                            isBlankViewCanClick = true;//空数据时可点击
                        }
                    }
                });
    }

    private void refreshData(){
        // A refresh resets both flags so the chain runs again even after a completed load.
        // Offline, it only stops the pull spinner and leaves the existing content.
        if (NetUtil.isNetworkConnected(subContext)){
            isFirstLoadTag = true;
            isFirstLoadTopic = true;
            requestTagList();
        } else {
            if(pullRefreshLayout != null){
                pullRefreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void onBlankViewClickListener(View v) {
        // The flags are reset here and again inside refreshData. If offline, refreshData stops the
        // spinner started here and the blank view stays shown. If online, the blank view is hidden
        // while the reload runs.
        if (isBlankViewCanClick){
            //重新请求数据
            isFirstLoadTag = true;
            isFirstLoadTopic = true;
            pullRefreshLayout.setRefreshing(true);
            refreshData();
            showBlankView(!NetUtil.isNetworkConnected(subContext));
        }
    }

    @Override
    public void onTagItemClick(View view, int position) {
        HotTopicEntity.ItemHotTopicEntity.RowsBean item = hotTopicAdapter.getItem(position);
        // Only a non-null item opens the topic page.
        if (item != null){
            LogUtil.printE("item  = "+item.toString());
            // The topic id goes through the static Constant.TOPIC_ID, not the bundle. The bundle
            // carries title, count and summary, and a null or empty name or summary is sent as an
            // empty string.
            Constant.TOPIC_ID = item.getId();
            Bundle bundle = new Bundle();
            bundle.putString("title",TextUtils.isEmpty(item.getName())? "" : item.getName());
            bundle.putInt("count",item.getParticipation_total());
            bundle.putString("content",TextUtils.isEmpty(item.getSummary())? "" : item.getSummary());

            IntentUtil.startActivity(subContext, PaikewTopicActivity.class,bundle);
        }
    }

    public void onClick(View view){
        long currentTimeMillis = System.currentTimeMillis();
        // isQuickClick is true when at least 500 ms have passed since the previous click.
        // lastClickTime is updated even for ignored clicks. Example: taps at 1000, 1300 and 1700
        // ms give gaps of 300 and 400, so the second and third taps are both ignored.
        boolean isQuickClick = currentTimeMillis - lastClickTime >= 500;
        if (isQuickClick){
            switch (view.getId()) {
                case R.id.ll_rank_video_topic_hot_paike_hot:
                    //视频排行榜
                    showPaiKeRank(1);
                    break;
                case R.id.ll_rank_pic_topic_hot_paike_hot:
                    //图片排行榜
                    showPaiKeRank(2);
                    break;
            }
        }
        lastClickTime = currentTimeMillis;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are tracked under the simple class name of the attached context, not
        // of this fragment.
        MobclickAgent.onPageStart(subContext.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(subContext.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.subContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Callbacks still in flight then find hotTagLayout null
        // and reset the load flags.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
