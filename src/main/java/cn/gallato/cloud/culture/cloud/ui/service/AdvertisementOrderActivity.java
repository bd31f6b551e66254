package cn.gallato.cloud.culture.cloud.ui.service;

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
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.FieldAdvertisementFragment;
import cn.gallato.cloud.culture.cloud.ui.service.advertisement.PublishAdvertisementFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 广告服务：刊物广告（journal）与场内广告（inside）两个页签
 */
public class AdvertisementOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;  // 标题
    @BindView(R.id.tab_advertisement_order)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager_advertisement_order)
    CustomViewPager viewPager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_order);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        AppUtil.setStatusBarTranslucentStatus(AdvertisementOrderActivity.this);
        unbinder = ButterKnife.bind(this);
        navigationTitleTv.setText("广告服务");
        initFragment();
    }

    private void initFragment() {
        String[] titles = new String[]{"刊物广告", "场内广告"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PublishAdvertisementFragment.newInstance());
        fragmentList.add(FieldAdvertisementFragment.newInstance());
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(titles));
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setIsCanScroll(true);
        tabLayout.setViewPager(viewPager, titles);
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_header_common:
                finish();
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
