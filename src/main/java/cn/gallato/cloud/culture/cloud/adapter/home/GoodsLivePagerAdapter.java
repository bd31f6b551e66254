/*
 * A pager adapter with one page per goods category, titled with the category name. Each page is a
 * GoodsLiveFragment built from the category's name and id. The same selection map object given to
 * the constructor is passed to every page's newInstance.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.GoodsLiveFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播选商品：每个商品分类一页GoodsLiveFragment，页标题是分类名
 */
public class GoodsLivePagerAdapter extends FragmentPagerAdapter {

    /**
     * The categories are copied into this adapter's own list, so later changes to the caller's
     * list do not change the page count; a null or empty list gives zero pages.
     */
    private List<GoodsTitleEntity.ItemGoodsTitleEntity> mChannels = new ArrayList<>();
    private HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap;

    public GoodsLivePagerAdapter(FragmentManager fm, List<GoodsTitleEntity.ItemGoodsTitleEntity> channels,
                                 HashMap<Integer, GoodsEntity.ItemGoodsEntity> goodsSelectMap) {
        super(fm);
        this.goodsSelectMap = goodsSelectMap;
        if (channels != null && !channels.isEmpty()) {
            mChannels.addAll(channels);
        }
    }

    @Override
    public GoodsLiveFragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so this runs once per page while the FragmentManager keeps it.
        return GoodsLiveFragment.newInstance(mChannels.get(position).getName(), mChannels.get(position).getId(), goodsSelectMap);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getName();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }
}
