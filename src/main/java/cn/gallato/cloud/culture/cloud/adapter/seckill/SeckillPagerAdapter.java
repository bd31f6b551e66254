/*
 * Pages SeckillFragment instances by channel name, one per string in mChannels, which also gives
 * the tab title. FragmentPagerAdapter reuses fragments it finds by tag, so the adapter records in
 * a weak map which channel each fragment was built for, and instantiateItem swaps in a new
 * fragment under the same tag when that channel differs. getItemPosition returns POSITION_NONE so
 * every notify re-instantiates the pages and repeats that check.
 */
package cn.gallato.cloud.culture.cloud.adapter.seckill;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SeckillPagerAdapter extends FragmentPagerAdapter {

    private List<String> mChannels = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Weak keys let an entry vanish once nothing else refers to its fragment.
     */
    private final Map<Fragment, String> mFragmentChannels = new WeakHashMap<>();

    public SeckillPagerAdapter(FragmentManager fm, List<String> channels) {
        super(fm);
        if (channels != null && !channels.isEmpty()) {
            this.mChannels.clear();
            this.mChannels.addAll(channels);
            notifyDataSetChanged();
        }
        this.mFragmentManager = fm;
    }

    public void clearData() {
        mChannels.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself instead of copying it, unlike the constructor, so later edits to
     * it show up on the next notify.
     */
    public void updateChannel(List<String> data) {
        this.mChannels = data;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return mChannels;
    }

    @Override
    public SeckillFragment getItem(int position) {
        SeckillFragment fragment = SeckillFragment.newInstance(mChannels.get(position), position);
        mFragmentChannels.put(fragment, mChannels.get(position));
        return fragment;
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
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = fragment.getTag();
        //如果在viewpager中fragment的位置发生了变化，我们要把它找出来更新
        if (!TextUtils.equals(mFragmentChannels.get(fragment), mChannels.get(position))) {
            // Example: channels [A, B] become [B]; position 0's tag still finds A's fragment, A
            // differs from B, so it is removed and a new B fragment is added under the same tag. A
            // fragment absent from the map compares as null and is rebuilt too.
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = (Fragment) getItem(position);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * The tag used to find fragments is built from this id, so it follows the index rather than
     * the channel; this is why instantiateItem checks the channel.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
