/*
 * Supplies a list of fragments and their titles to a ViewPager. updateChannel swaps in a new list
 * and raises mBaseId, so getItemId yields ids not used before. POSITION_NONE makes the pager drop
 * its current pages on each change, so the new fragments are shown.
 */
package cn.gallato.cloud.culture.cloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment>  mChannels = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private long mBaseId = 0;

    public OrderPagerAdapter(FragmentManager manager, List<Fragment> channels, List<String> orderTitleList) {
        super(manager);
        // Titles are stored only when the fragment list is non-empty; otherwise both lists stay
        // empty and getCount returns 0.
        if(channels!=null&&!channels.isEmpty()) {
            this.mChannels.clear();
            this.mChannels.addAll(channels);
            notifyDataSetChanged();
            this.titles = orderTitleList;
        }
    }

    public void updateChannel(List<Fragment> channels) {
        // Example: an old list of 3 with base 0 used ids 0 to 2; after the update the base is 3,
        // so the new ids start at 3.
        mBaseId += mChannels.size();
        mChannels = channels;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id, so a fragment already attached with the
        // same id is reused instead of calling getItem; the base changes on each channel update.
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
