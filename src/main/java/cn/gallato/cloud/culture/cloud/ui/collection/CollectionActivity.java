/*
 * Presents the collection as two swipeable pages, goods first and live second, under tabs titled
 * from the list_collection string array. init binds views, then initTab adds one tab per title and
 * listens for selection, and initFragment attaches the pages and links the tabs to the pager.
 * onTabSelected keeps currentPos in step with the chosen tab, and that index is posted over
 * EventBus when the manage control is tapped. onClick shares lastTimeClick with init to drop taps
 * that come too quickly.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.live.LivePagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.EventMessage;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏
 */

public class CollectionActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    TabLayout tabLayout;
    CustomViewPager viewpager;

    //最近一次点击的时间
    private long lastTimeClick;
    //解绑资源
    private Unbinder unbinder;
    //当前分类
    private int currentPos = 0;

    //--------------------------------------------------------------------------------[生命周期]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        init();
    }


    //--------------------------------------------------------------------------------[页面基础]
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);  //设置状态栏全透明
        unbinder = ButterKnife.bind(this);                    //绑定资源
        // Starting the click timer here means onClick ignores taps in the first 500 ms after the
        // screen opens.
        lastTimeClick = System.currentTimeMillis();
        // The array order must match the goods-then-live order of fragmentList in initFragment,
        // since both lists go to the adapter side by side.
        String[] list = getResources().getStringArray(R.array.list_collection);
        initTab(list);
        initFragment(list);
    }

    //--------------------------------------------------------------------------------[页面显示]
    private void initTab(String[] list) {
        //初始化tab
        for (String name : list) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    private void initFragment(String[] list) {
        FragmentManager manager = getSupportFragmentManager();
        //创建fragment
        Fragment goods = GoodsCollectionFragment.newInstance();
        Fragment live = LiveCollectionFragment.newInstance();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(goods);
        fragmentList.add(live);

        LivePagerAdapter pagerAdapter = new LivePagerAdapter(manager, fragmentList, Arrays.asList(list));
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 2 here, keeps both fragments alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewpager);
    }

    //--------------------------------------------------------------------------------[点击事件]
    private void doManage() {
        //管理
        EventBus.getDefault().post(new EventMessage("collectionManage", currentPos));
    }

    /**
     * A tap runs only if at least 500 ms have passed since the previous tap, whether or not that
     * tap was accepted, because lastTimeClick is updated either way. For example, if the screen
     * opens at 0 ms, taps at 300 and 700 ms are both dropped (gaps of 300 and 400 ms), and a tap
     * at 1300 ms runs.
     */
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastTimeClick >= 500) {
            switch (v.getId()) {
                case R.id.img_back_collection:
                    finish();
                    break;
                case R.id.tv_manage_collection:
                    doManage();
                    break;
            }
        }
        lastTimeClick = now;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //记录当前分类
        if (tab != null) {
            // Until the user picks a tab, currentPos stays at its initial 0, which is the goods
            // page.
            currentPos = tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
