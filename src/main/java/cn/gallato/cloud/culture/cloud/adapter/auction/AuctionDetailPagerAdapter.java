/*
 * Supplies a ViewPager with one AuctionDisplayFragment per channel, built from the channel string
 * and the URL at the same index. The constructor copies the two lists once, and getPageTitle shows
 * the channel. instantiateItem and getItemPosition together make pages be recreated instead of
 * reused.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDisplayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 拍卖详情Pager adapter
 */

public class AuctionDetailPagerAdapter extends FragmentPagerAdapter {

    private List<String> mChannels = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private List<String> mUrlList = new ArrayList<>();

    /**
     * Both lists are copied only when channels is non-empty. urlList must hold at least as many
     * entries as channels, or getItem throws for the higher positions.
     */
    public AuctionDetailPagerAdapter(FragmentManager fm, List<String> channels, List<String> urlList) {
        super(fm);
        if (channels != null&&!channels.isEmpty()) {
            mChannels.clear();
            mChannels.addAll(channels);
            mUrlList.addAll(urlList);
            notifyDataSetChanged();
        }
        mFragmentManager = fm;
    }

    @Override
    public AuctionDisplayFragment getItem(int position) {
        AuctionDisplayFragment chapterFragment = AuctionDisplayFragment.newInstance(mChannels.get(position),mUrlList.get(position));
        return chapterFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position);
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
        // getItem builds a new fragment on every call, so this branch removes the fragment the
        // superclass found or created. It adds a fresh one under the same tag in a single
        // transaction that commits even after state has been saved.
        if (fragment != this.getItem(position)) {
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

    /**
     * Reporting every page as gone makes the pager drop and re-instantiate its pages on each
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
