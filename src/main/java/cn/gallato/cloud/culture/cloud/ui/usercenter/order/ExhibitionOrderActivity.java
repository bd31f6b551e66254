/*
 * Shows the exhibition order list as two swipeable pages, one per fragment, under a tab strip
 * whose titles come from a string array resource. onCreate sets the layout and then init binds the
 * views with ButterKnife, so the bound fields can be used only after that point; onDestroy
 * releases the binding. Clicks from the back header and the bill view arrive in onClick, which
 * ignores a click that comes too soon after the previous one.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.OrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment.CurrentExhibitionStandFragment;
import cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment.NextYearExhibitionStandFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 展会订单列表页面
 */
public class ExhibitionOrderActivity extends BaseActivity {

    private Unbinder unbinder;
    /**
     * Time in ms of the last click seen by onClick; initNavigation seeds it with the setup time.
     */
    private long lastClickTime;

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;
    @BindView(R.id.tab_exhibition_order)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_exhibition_order)
    CustomViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_order);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        // Must come after setContentView, since binding searches the window's views; onDestroy
        // releases the returned Unbinder.
        unbinder = ButterKnife.bind(this);

        initNavigation();

        // The same titles go to both the tabs and the pager adapter, paired with the fragments by
        // position.
        String[] array = getResources().getStringArray(R.array.list_exhibition_order);
        initTab(array);
        initFragment(array);
    }

    private void initNavigation() {
        navigationTitleTv.setText(getString(R.string.str_order));
        // Seeding with the current time means a click within 500 ms of the screen being set up is
        // also ignored.
        lastClickTime = System.currentTimeMillis();
    }

    private void initTab(String[] array) {
        for (String title : array) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    private void initFragment(String[] array) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        CurrentExhibitionStandFragment currentExhibitionStandFragment = CurrentExhibitionStandFragment.newInstance();
        NextYearExhibitionStandFragment nextYearExhibitionStandFragment = NextYearExhibitionStandFragment.newInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(currentExhibitionStandFragment);
        fragmentList.add(nextYearExhibitionStandFragment);
        OrderPagerAdapter adapter = new OrderPagerAdapter(fragmentManager, fragmentList, Arrays.asList(array));
        viewpager.setIsCanScroll(true);
        viewpager.setAdapter(adapter);
        // With two fragments the limit is 2, so the other page stays alive and is not recreated
        // when the user swipes.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Links tab selection and page swiping so that each follows the other.
        tabLayout.setupWithViewPager(viewpager);
    }

    private void doInvoice() {
        IntentUtil.startActivity(this, OrderInvoiceActivity.class);
    }

    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 500 ms of the previous one are ignored
        if (currentTimeMillis - lastClickTime< 500) {
        } else {
            switch (v.getId()) {
                case R.id.tv_back_header_common:
                    finish();
                    break;
                case R.id.tv_bill_current_exhibition:
                    doInvoice();
                    break;
            }
        }
        // Updated even when a click is ignored, so with clicks at 0, 400 and 800 ms only the first
        // is handled, because each gap is measured from the previous click whether or not it was
        // handled.
        lastClickTime = currentTimeMillis;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); unbind throws if it is called twice, so the binding must
        // not be released anywhere else.
        unbinder.unbind();
    }
}
