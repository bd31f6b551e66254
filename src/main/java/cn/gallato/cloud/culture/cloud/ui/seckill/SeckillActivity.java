/*
 * Shows a tabbed set of pages whose titles come from the list_seckill string array, plus a back
 * control and a search entry. init makes the status bar translucent and binds views. It then uses
 * the same array to add one tab per title and to build a SeckillPagerAdapter, and links the tab
 * bar to its pages. Tapping the search field opens GoodsSearchActivity with a "type" extra, and
 * onDestroy releases the bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.seckill.SeckillPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsSearchActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.Arrays;

public class SeckillActivity extends BaseActivity {

    @BindView(R.id.tab_seckill)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_seckill)
    CustomViewPager viewpager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        init();
    }

    private void init() {
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        // One array feeds both initTab and initFragment, so the tab count and the page count come
        // from the same source.
        String[] list = getResources().getStringArray(R.array.list_seckill);
        initTab(list);
        initFragment(list);
    }

    /**
     * 添加tab
     *
     * @param list
     */
    private void initTab(String[] list) {
        for (String anList : list) {
            // Tabs are added in array order, so tab index i shows list[i].
            tabLayout.addTab(tabLayout.newTab().setText(anList));
        }
    }

    /**
     * 添加viewpager
     *
     * @param list
     */
    private void initFragment(String[] list) {
        SeckillPagerAdapter adapter = new SeckillPagerAdapter(getSupportFragmentManager(), Arrays.asList(list));
        viewpager.setAdapter(adapter);
        // A limit of length minus one keeps every other page in memory; with four titles the limit
        // is 3, so all four pages stay loaded while switching tabs.
        viewpager.setOffscreenPageLimit(list.length - 1);
        // Passing false selects the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);
        viewpager.setIsCanScroll(true);
        // Links the tab bar and the pager, so selecting a tab changes the page and swiping changes
        // the selected tab.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.edit_seckill, R.id.img_back_seckill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_seckill:
                finish();
                break;
            case R.id.edit_seckill:
                Bundle bundle = new Bundle();
                bundle.putString("type", "seckill");
                // The "type" extra set to "seckill" is handed to GoodsSearchActivity through
                // IntentUtil.
                IntentUtil.startActivity(this, GoodsSearchActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
