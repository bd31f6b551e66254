/*
 * A pager adapter with one GoodsOrderFragment page per order status, built from a matching title
 * and tag and titled with the title.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.gallato.cloud.culture.cloud.ui.usercenter.order.fragment.GoodsOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单：每个订单状态一页GoodsOrderFragment，titles与tags一一对应（如“全部”对应"all"）
 */
public class GoodsOrderPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<String> tags = new ArrayList<>();

    public GoodsOrderPagerAdapter(FragmentManager fm, List<String> titles, List<String> tags) {
        super(fm);
        // If either list is null, neither list is copied, and the adapter has zero pages.
        if (titles != null && tags != null) {
            this.titles.addAll(titles);
            this.tags.addAll(tags);
        }
    }

    @Override
    public GoodsOrderFragment getItem(int position) {
        return GoodsOrderFragment.newInstance(titles.get(position), tags.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the shorter list's size, so unmatched entries are never shown; 5
        // titles and 4 tags give 4 pages.
        return Math.min(titles.size(), tags.size());
    }
}
