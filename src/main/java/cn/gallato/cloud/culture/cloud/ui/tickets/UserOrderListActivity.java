/*
 * Hosts four order-list pages in a swipeable pager with a sliding tab strip on top. initFragment
 * builds the pages in the same order as the tab titles. The same fragmentList is read again in
 * onActivityResult to hand a result to the visible page. Views are bound in init and released in
 * onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.OrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.fragment.AfterSaleOrderFragment;
import cn.gallato.cloud.culture.cloud.ui.tickets.fragment.AllOrderFragment;
import cn.gallato.cloud.culture.cloud.ui.tickets.fragment.UnPayOrderFragment;
import cn.gallato.cloud.culture.cloud.ui.tickets.fragment.UnUseOrderFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的门票订单：全部、待付款、待使用、已使用四个页签
 */
public class UserOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.tab_order)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager_order)
    CustomViewPager viewPager;

    private Unbinder unbinder;
    /**
     * Holds the page fragments by position. Position i matches titles[i] and the pager's item
     * index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_list);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("我的门票");
        initFragment();
    }

    /**
     * The pages list orders with status "", 0, 2 and 3, in the order of the titles.
     */
    private void initFragment() {
        // Titles and fragments are paired by index, so a new page must be added to both at the
        // same position.
        String[] titles = new String[]{"全部", "待付款", "待使用", "已使用"};
        fragmentList.add(AllOrderFragment.newInstance());
        fragmentList.add(UnPayOrderFragment.newInstance());
        fragmentList.add(UnUseOrderFragment.newInstance());
        fragmentList.add(AfterSaleOrderFragment.newInstance());
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        // A limit equal to the page count, 4, keeps every page attached, so switching tabs does
        // not tear any down.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Opens on the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
        viewPager.setIsCanScroll(true);
        // The tab strip is bound after the adapter is set and uses the same titles array.
        tabLayout.setViewPager(viewPager, titles);
    }

    /**
     * The generated binding calls this for the back tap. Other ids do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    /**
     * The pages start the pay page from this activity (request 104), so its result is handed to
     * the page that is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The index check guards the list lookup. For example, with the third tab showing, item 2,
        // only UnUseOrderFragment receives the result.
        if (requestCode == 104 && viewPager != null && viewPager.getCurrentItem() < fragmentList.size()) {
            fragmentList.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after super.onDestroy.
        unbinder.unbind();
    }
}
