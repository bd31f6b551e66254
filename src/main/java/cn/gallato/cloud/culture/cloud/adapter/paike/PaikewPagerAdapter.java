/*
 * Supplies a ViewPager with a list of fragments and their page titles, and lets the fragment list
 * be swapped later. Item ids are offset by a running base, so a swapped-in list gets ids that no
 * earlier page used. Every item reports POSITION_NONE, so the pager rebuilds all pages after each
 * change.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaikewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mChannels = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private long mBaseId = 0;

    public PaikewPagerAdapter(FragmentManager fm, List<Fragment> channels,List<String> title) {
        super(fm);
        if (channels != null && !channels.isEmpty()) {
            this.mChannels.clear();
            this.mChannels.addAll(channels);
            this.notifyDataSetChanged();
            // Titles are stored only when channels is non-empty, and updateChannel never replaces
            // them.
            this.titles=title;
        }
    }

    public void updateChannel(List<Fragment> channels) {
        // Advancing the base by the old count keeps the pager from reusing fragments it cached
        // under old ids, e.g. 3 old pages with base 0 give the new pages ids 3, 4 and 5.
        mBaseId += mChannels.size();
        this.mChannels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
