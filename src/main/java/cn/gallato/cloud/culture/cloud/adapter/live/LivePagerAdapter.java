/*
 * Serves a list of fragments and their titles to a ViewPager, one page per channel. updateChannel
 * swaps in a new fragment list. The shifted item ids and POSITION_NONE together make the pager
 * rebuild every page rather than reuse fragments found under old ids.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  直播的列表页面附着视图
 */
public class LivePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mChannels = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Offset added to every item id. It grows on each call to updateChannel.
     */
    private long mBaseId = 0;

    public LivePagerAdapter(FragmentManager fm,List<Fragment> channels,List<String> titles) {
        super(fm);
        // Titles are taken only when channels is non-empty. Otherwise the empty title list stays.
        if (channels != null && !channels.isEmpty()) {
            mChannels.clear();
            mChannels.addAll(channels);
            notifyDataSetChanged();
            this.titles = titles;
        }
    }

    public void updateChannel(List<Fragment> fragments) {
        // Example: with three old channels, ids 0, 1 and 2 become 3, 4 and 5 after this call. As a
        // result, fresh fragments are requested through getItem.
        mBaseId += mChannels.size();
        // The given list is stored as it is, not copied.
        mChannels = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁 item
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
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
