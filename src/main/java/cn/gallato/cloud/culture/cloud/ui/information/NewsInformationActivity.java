/*
 * Hosts a two-page screen with tabs above a swipeable pager, one page of news and one of
 * information. onCreate inflates the layout, then init binds the views, sets the header title,
 * builds tabs from the list_news_information string array and attaches both list fragments through
 * OrderPagerAdapter. An optional "pos" extra then picks the page shown first.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.OrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻信息页面
 */

public class NewsInformationActivity extends BaseActivity {

    TabLayout tabLayout;
    CustomViewPager viewpager;
    TextView navigationTitleTv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_information);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(NewsInformationActivity.this);
        // Fills tabLayout, viewpager and navigationTitleTv through the matching binding class. It
        // must run before initNavigation and initTab, because both read those fields.
        unbinder = ButterKnife.bind(this);
        initNavigation();
        String[] list = getResources().getStringArray(R.array.list_news_information);
        initTab(list);
        initFragment(list);
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_news_information));
    }

    private void initTab(String[] list) {
        for (String str : list) {
            tabLayout.addTab(tabLayout.newTab().setText(str));
        }
    }

    private void initFragment(String[] list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NewsListFragment newsListFragment = NewsListFragment.newInstance();
        InformationListFragment informationListFragment = InformationListFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(newsListFragment);
        fragments.add(informationListFragment);
        // Titles pair with fragments by index, so the first string labels NewsListFragment and the
        // second labels InformationListFragment.
        List<String> titles = Arrays.asList(list);
        OrderPagerAdapter adapter = new OrderPagerAdapter(fragmentManager, fragments, titles);
        viewpager.setIsCanScroll(true);
        viewpager.setAdapter(adapter);
        // The limit equals the fragment count, here two, so both pages stay alive off screen and
        // switching tabs does not rebuild their lists.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewpager);
        initData();
    }

    private void initData() {
        // -1 marks a missing extra and leaves the first page shown. For example, pos 1 opens
        // straight on the information page, without the scroll animation.
        int pos = getIntent().getIntExtra("pos", -1);
        if (pos >= 0) {
            viewpager.setCurrentItem(pos, false);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_back_header_common) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, after which tabLayout, viewpager and navigationTitleTv are
        // null.
        unbinder.unbind();
    }

}
