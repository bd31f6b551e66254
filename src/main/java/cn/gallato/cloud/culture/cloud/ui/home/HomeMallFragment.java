/*
 * Shows the goods mall tab: a sliding tab strip over a paging view with one page per goods
 * category, or a blank placeholder when there are no categories. When the view is created it
 * prepares the loading dialog and the blank view. If the network is up it requests the categories
 * from the server; if not, it reads the categories cached in the local database. A successful
 * reply builds the pager and replaces the cache, while an empty reply or an error shows the blank
 * view. A tap on the blank view retries only while the blank view is showing and the network is
 * connected, and the search box opens the goods search screen.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.blankview.interfaces.BlankViewClickListener;
import app.cloud.ccwb.cn.linlibrary.loading.view.LoadingDialog;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeSubMallPagerAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsSearchActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.DatabaseOpenHelper;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.NetUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements BlankViewClickListener so that taps on the placeholder arrive in
 * onBlankViewClickListener.
 */
public class HomeMallFragment extends Fragment implements BlankViewClickListener{

    /**
     * Kept across view recreation, so later onCreateView calls reuse the inflated layout instead
     * of inflating it again.
     */
    private View decorView;
    private Unbinder unbinder;

    /**
     * Gates retries from the placeholder: it is true while the blank view is visible and false
     * once the pager is shown, so a tap while data is on screen starts no request.
     */
    private boolean isBlankViewCanClick = true;
    private LoadingDialog loading;

    /**
     * Set by the view binding in onCreateView and set back to null by unbind; initSubMall and
     * showBlankView check for null before touching these views.
     */
    SlidingTabLayout tabLayout;
    CustomViewPager viewpager;
    BlankView blankView;

    public HomeMallFragment() {

    }

    /**
     * The bundle is empty and nothing here reads the arguments.
     */
    public static HomeMallFragment newInstance() {
        HomeMallFragment fragment = new HomeMallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call, and every call binds the views again to
        // that same layout.
        if (decorView == null){
            decorView = inflater.inflate(R.layout.fragment_home_mall,container,false);
        }
        unbinder = ButterKnife.bind(this, decorView);
        return decorView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * The order matters: the loading dialog and the blank view must be ready before initTab,
     * because the request shows the dialog and every failure path shows the blank view.
     */
    private void init(){
        initLoading();
        initBlankView();
        initTab();  //初始化 商品 列表

    }

    private void initLoading() {
        loading = AppUtil.getLoading(getActivity());
    }

    private void initBlankView(){
        blankView.setBlankView(R.mipmap.img_no_content,getString(R.string.str_no_content));
        blankView.setOnBlankViewClickListener(this);
    }

    private void initTab() {
        // When online, the server list is authoritative; the database copy is used only when there
        // is no network.
        if (NetUtil.isNetworkConnected(getActivity())){
            requestGoodsCateData();
        }else {
            try {
                List<GoodsTitleEntity.ItemGoodsTitleEntity> titleEntities = null;
                // The cache is whatever the last successful request saved. Both a null result and
                // an empty list fall through to the placeholder.
                titleEntities = DatabaseOpenHelper.getInstance().findAll(GoodsTitleEntity.ItemGoodsTitleEntity.class);
                if (titleEntities != null && !titleEntities.isEmpty()){
                    initSubMall(titleEntities);
                } else {
                    showBlankView(true);
                }
            } catch (DbException e) {
                e.printStackTrace();
                showBlankView(true);
            }
        }
    }

    private void initSubMall(List<GoodsTitleEntity.ItemGoodsTitleEntity> entityList){
        // A reply after onDestroy finds the views unbound; the caller still refreshes the cache.
        if (viewpager == null){
            return;
        }
        List<String> typeNames = new ArrayList<>();

        // The adapter receives the same list that the titles are built from below.
        HomeSubMallPagerAdapter subMallPagerAdapter = new HomeSubMallPagerAdapter(getChildFragmentManager(), entityList);

        // Titles are collected in list order, so the i-th tab name matches the i-th entry given to
        // the adapter.
        for (GoodsTitleEntity.ItemGoodsTitleEntity temp:entityList){
            typeNames.add(temp.getName());
        }

        /** 初始化 商品 的 ViewPager */
        viewpager.setAdapter(subMallPagerAdapter);
        // The limit equals the category count, so every page stays alive. For example, with 5
        // categories the limit of 5 pages on each side covers them all, and switching tabs never
        // rebuilds a page.
        viewpager.setOffscreenPageLimit(entityList.size());
        // Jumps to the first category without a scroll animation, which also resets the position
        // when the pager is rebuilt after a retry.
        viewpager.setCurrentItem(0,false);
        viewpager.setIsCanScroll(true);
        // Called after the adapter is set, so the strip gets one title for each page.
        tabLayout.setViewPager(viewpager, typeNames.toArray(new String[0]));
    }

    /**
     * Swaps the tab strip and pager for the placeholder, or the reverse, and keeps
     * isBlankViewCanClick in step with what is visible. It does nothing once any bound view has
     * been cleared by unbind.
     */
    private void showBlankView(boolean isShow){
        if (tabLayout == null || blankView == null || viewpager == null){
            return;
        }
        if (isShow) {
            tabLayout.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            blankView.setVisibility(View.VISIBLE);

            isBlankViewCanClick = true;
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.GONE);

            isBlankViewCanClick = false;
        }
    }

    /**
     * Shows the loading dialog and sends a GET with the token-bearing parameters for the top-level
     * categories (pid 0) of type "goods". Every path through onSuccess and onError closes the
     * dialog.
     */
    private void requestGoodsCateData(){

        if (loading != null){
            loading.show();
        }

        HashMap<String,Object> param = new HashMap<>();
        param.put("pid",0);
        param.put("type","goods");
        RequestParams params = AppUtil.configRequestParamsWithToken(Constant.CLASSIFY_GOODS,param);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty response string changes nothing on screen; it only closes the dialog.
                if (!TextUtils.isEmpty(result)){
                    GoodsTitleEntity entity = JsonUtil.getObject(result,GoodsTitleEntity.class);
                    // A reply counts as usable only if it parses and holds at least one category.
                    // Anything else shows the placeholder and leaves the cache untouched.
                    if (entity != null && entity.getData() != null && !entity.getData().isEmpty()){
                        initSubMall(entity.getData());
                        showBlankView(false);   //显示 ViewPager

                        // The cache is replaced, not merged: all cached rows are deleted before
                        // the new list is saved, so an offline start sees exactly the last server
                        // list. A database error is only logged, because the screen already shows
                        // the data.
                        try {
                            DbManager dbManager = DatabaseOpenHelper.getInstance();
                            dbManager.delete(GoodsTitleEntity.ItemGoodsTitleEntity.class);
                            dbManager.saveOrUpdate(entity.getData());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }else {
                        showBlankView(true);
                    }
                }
                // Closes the dialog only if it is showing.
                if (loading != null && loading.isShow()){
                    loading.close();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showBlankView(true);
                if (loading != null && loading.isShow()){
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

    /**
     * Reached through the view binding, which routes clicks on the search box here. The search
     * screen is told to search goods.
     */
    public void onClick(View view){
        if (view.getId() == R.id.edit_search_mall){
            Bundle bundle = new Bundle();
            bundle.putString("type","goods");
            IntentUtil.startActivity(getActivity(), GoodsSearchActivity.class,bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are keyed by the host activity's simple class name. onPause ends the page
        // that onResume started under the same name.
        MobclickAgent.onPageStart(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivity().getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears tabLayout, viewpager and blankView, so a request reply that arrives later hits
        // the null checks in initSubMall and showBlankView.
        unbinder.unbind();
    }

    @Override
    public void onBlankViewClickListener(View view) {

        // Offline taps are ignored, and the placeholder stays armed for the next tap.
        if (isBlankViewCanClick && NetUtil.isNetworkConnected(getActivity())){
            showBlankView(false);   //获取数据期间,显示 ViewPager,隐藏空白页
            // If this request fails, showBlankView(true) brings the placeholder back.
            requestGoodsCateData();
        }
    }
}
