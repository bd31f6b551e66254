/*
 * Shows goods orders in a pager of tabs titled from a string array, and gives the pager adapter
 * those titles along with a list of four keys matched by position. After binding, the tab strip is
 * attached to the pager. Results from activities started here are passed on to the fragments that
 * report themselves as visible.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.home.GoodsOrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.Arrays;

public class GoodsOrderActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.tab_order_goods)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title_header_common)
    TextView navigationTitle;
    @BindView(R.id.viewpager_order_goods)
    CustomViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);

        initNavigation();

        String[] array = getResources().getStringArray(R.array.list_order_goods);
        initFragment(array);
    }

    private void initNavigation() {
        navigationTitle.setText(getString(R.string.str_hint_order_goods));
    }

    private void initFragment(String[] array) {
        // Each key pairs with the title at the same index in the lists passed to the adapter.
        String[] paramKeys = new String[]{
                "all", "obligation", "deliver", "finish"
        };
        FragmentManager fragmentManager = getSupportFragmentManager();
        GoodsOrderPagerAdapter adapter = new GoodsOrderPagerAdapter(fragmentManager,
                Arrays.asList(array),Arrays.asList(paramKeys));
        viewpager.setAdapter(adapter);
        // With four titles the limit is 3, so every page other than the current one stays alive.
        viewpager.setOffscreenPageLimit(array.length - 1);
        // Passing false switches to the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);
        viewpager.setIsCanScroll(true);
        // Takes the tab titles directly from the array rather than from the adapter.
        tabLayout.setViewPager(viewpager, array);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_header_common:
                finish();
                break;
        }
    }

    /**
     * The tabs start the pay page from this activity, so its result arrives here; the tab shown
     * handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fragment whose getUserVisibleHint() is false is skipped, so a tab that is not shown
        // does not act on the result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in init; a second unbind would throw.
        unbinder.unbind();
    }
}
