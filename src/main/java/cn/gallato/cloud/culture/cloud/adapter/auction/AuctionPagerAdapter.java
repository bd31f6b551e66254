/*
 * Drives a ViewPager of auction pages, with one AuctionFragment per goods title, built from the
 * title's id and labelled with its name. clearData empties the title list and updateChannel swaps
 * it. Because getItemPosition returns POSITION_NONE, the pager rebuilds its pages after either
 * call. instantiateItem swaps a fragment the manager still holds under the page's tag for a new
 * one, so reused positions show fresh pages.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 拍卖标题PagerAdapter
 */

public class AuctionPagerAdapter extends FragmentPagerAdapter {

    private List<GoodsTitleEntity.ItemGoodsTitleEntity> mChannels = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public AuctionPagerAdapter(FragmentManager fm, List<GoodsTitleEntity.ItemGoodsTitleEntity> channels) {
        super(fm);
        if (channels != null&&!channels.isEmpty()) {
            mChannels.clear();
            mChannels.addAll(channels);
            notifyDataSetChanged();
        }
        mFragmentManager = fm;
    }

    public void clearData(){
        mChannels.clear();
        notifyDataSetChanged();
    }

    /**
     * The given list is kept by reference, not copied, and getList hands out the same object.
     * Outside changes to it therefore alter the pages after the next notifyDataSetChanged.
     */
    public void updateChannel(List<GoodsTitleEntity.ItemGoodsTitleEntity> channels) {
        mChannels = channels;
        notifyDataSetChanged();
    }

    public List<GoodsTitleEntity.ItemGoodsTitleEntity> getList() {
        return mChannels;
    }

    @Override
    public AuctionFragment getItem(int position) {
        AuctionFragment chapterFragment = AuctionFragment.newInstance(mChannels.get(position).getId());
        return chapterFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getName();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        String fragmentTag = fragment.getTag();
        // The tag comes from the container id and getItemId, which here is just the position. A
        // fragment built for an older list at the same index is therefore found here and swapped
        // for one built from the current entry.
        if (mFragmentManager.findFragmentByTag(fragmentTag) == fragment) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = this.getItem(position);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
