/*
 * Feeds a ViewPager one SubHomeMallFragment page per channel entry. Each page is built from the
 * entry's name and id, and titled by its name. The entries live in mChannels. clearData and
 * updateChannel change them and call notifyDataSetChanged. Because getItemPosition answers
 * POSITION_NONE, the pager then drops every page and calls instantiateItem again. There, a
 * fragment the manager still holds for the position is swapped for a fresh one, so each page shows
 * the current entry rather than the one it was first made for.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.entity.GoodsTitleEntity;
import cn.gallato.cloud.culture.cloud.ui.mall.SubHomeMallFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeSubMallPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private List<GoodsTitleEntity.ItemGoodsTitleEntity> mChannels = new ArrayList<>();
    public HomeSubMallPagerAdapter(FragmentManager fm, List<GoodsTitleEntity.ItemGoodsTitleEntity> channels) {
        super(fm);
        if (channels != null && !channels.isEmpty()) {
            mChannels.clear();
            // The entries are copied into the adapter's own list, so later changes to the caller's
            // list do not reach it; null or empty input leaves the list empty.
            mChannels.addAll(channels);
            notifyDataSetChanged();
        }
        mFragmentManager = fm;
    }

    public void clearData() {
        mChannels.clear();
        notifyDataSetChanged();
    }

    public void updateChannel(List<GoodsTitleEntity.ItemGoodsTitleEntity> channels) {
        // Here the caller's list itself is kept, not a copy, and it must not be null because
        // getCount calls size on it.
        mChannels = channels;
        notifyDataSetChanged();
    }

    public List<GoodsTitleEntity.ItemGoodsTitleEntity> getList() {
        return mChannels;
    }



    @Override
    public SubHomeMallFragment getItem(int position) {
        return SubHomeMallFragment.newInstance(mChannels.get(position).getName(), mChannels.get(position).getId());
    }



    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getName();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    /**
     * Fragments are tagged by getItemId, which is the position, so a fragment kept by the manager
     * may hold an older channel. A fragment the manager already had is removed and a new one is
     * added under the same tag in one transaction.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String name = fragment.getTag();
        if (mFragmentManager.findFragmentByTag(name) == fragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, name);
            transaction.attach(fragment);
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the swap may then be lost on restore.
            transaction.commitAllowingStateLoss();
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
