/*
 * Shows a header title and two swipeable pages with a tab strip above them. The string array
 * R.array.list_receipt is passed both to initTab and to the pager adapter. The fragment list is
 * ordered invoice first and history second, so array entries line up with pages by position. init
 * binds the views before any setup step because each step touches a bound view.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.OrderPagerAdapter;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.ui.receipt.fragment.InvoiceFragment;
import cn.gallato.cloud.culture.cloud.ui.receipt.fragment.ReceiptHistoryFragment;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiptListActivity extends BaseActivity{
    @BindView(R.id.tv_title_header_common)
    TextView navigationTitleTv;

    @BindView(R.id.tab_receipt)
    TabLayout tabLayout;

    @BindView(R.id.viewpager_receipt)
    CustomViewPager viewpager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);
        init();
    }

    private void init(){
        AppUtil.setStatusBarTranslucentStatus(this);
        unbinder = ButterKnife.bind(this);
        initNavigation();
        // Read once and passed to both setup steps, so the tab labels and the adapter titles come
        // from the same array.
        String[] lists = getResources().getStringArray(R.array.list_receipt);
        initTab(lists);
        initFragment(lists);
    }

    private void initNavigation(){
        navigationTitleTv.setText(getString(R.string.str_order_advertisement));
    }

    private void initTab(String[] tabLists){
        // Adds one tab per array entry in array order; an empty array adds none.
        for(String  tab : tabLists){
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
    }

    private void initFragment(String[] titles){
        FragmentManager fragmentManager = getSupportFragmentManager();
        InvoiceFragment invoiceFragment = InvoiceFragment.newInstance();
        ReceiptHistoryFragment receiptHistoryFragment = ReceiptHistoryFragment.newInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(invoiceFragment);
        fragmentList.add(receiptHistoryFragment);
        // The titles are wrapped as a fixed-size list backed by the array.
        OrderPagerAdapter firstPagerAdapter = new OrderPagerAdapter(fragmentManager,fragmentList, Arrays.asList(titles));
        viewpager.setIsCanScroll(true);
        viewpager.setAdapter(firstPagerAdapter);
        // With two fragments the limit is 2, so the pager keeps both pages and neither is
        // recreated when swiping between them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        // Connects the tabs to the pager so that selecting a tab and swiping a page keep each
        // other in step.
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.tv_back_header_common})
    public void onClick(View view){
        // Only the back header view is routed here, so any other id falls through with no effect.
        if(view.getId() == R.id.tv_back_header_common) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
