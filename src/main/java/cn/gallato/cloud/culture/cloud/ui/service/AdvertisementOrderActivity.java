/*
 * Builds the advertisement service screen as two swipeable tabs, publication ads first and
 * in-venue ads second, each one a fragment served by OrderPagerAdapter. HeaderScreenActivity
 * supplies the layout, title and back handling, and calls initContent only after the views are
 * bound.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.support.v4.app.Fragment;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.OrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.FieldAdvertisementFragment;
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.PublishAdvertisementFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 广告服务：刊物广告（journal）与场内广告（inside）两个页签
 */
public class AdvertisementOrderActivity extends HeaderScreenActivity {

    @BindView(R.id.tab_advertisement_order)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager_advertisement_order)
    CustomViewPager viewPager;

    @Override
    int layoutId() {
        return R.layout.activity_advertisement_order;
    }

    @Override
    String screenTitle() {
        return "广告服务";
    }

    @Override
    void initContent() {
        // titles and fragmentList are paired by index, so their orders must stay in step.
        String[] titles = new String[]{"刊物广告", "场内广告"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PublishAdvertisementFragment.newInstance());
        fragmentList.add(FieldAdvertisementFragment.newInstance());
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps both fragments alive, so switching
        // tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Turns on swiping between pages in addition to tapping the tabs.
        viewPager.setIsCanScroll(true);
        tabLayout.setViewPager(viewPager, titles);
    }
}
