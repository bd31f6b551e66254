/*
 * Supplies one CultureInformationFragment page per news channel to a ViewPager, with tabs titled
 * by channel name. Channels are held in mChannels, and getItem builds a new fragment from a
 * channel's name and id. Since getItemPosition returns POSITION_NONE, notifyDataSetChanged after
 * clearData or updateChannel makes the pager drop all its pages. instantiateItem then replaces any
 * fragment reused from the FragmentManager with a new one under the same tag, so pages follow the
 * current channel list.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import cn.gallato.cloud.culture.cloud.entity.NewsClassifyEntity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化资讯
 */
public class CulturePagetAdapter extends FragmentPagerAdapter {

    /**
     * Kept to run the replacement transaction in instantiateItem.
     */
    private FragmentManager mFragmentManager;
    /**
     * Page order and count come from this list, which supplies both tab titles and fragment
     * arguments.
     */
    private List<NewsClassifyEntity.ItemNewsClassifyEntity> mChannels = new ArrayList<>();

    public CulturePagetAdapter(FragmentManager fm, List<NewsClassifyEntity.ItemNewsClassifyEntity> channels) {
        super(fm);
        // A null or empty list leaves the pager with no pages.
        if (channels != null && !channels.isEmpty()) {
            mChannels.clear();
            mChannels.addAll(channels);
            notifyDataSetChanged();
        }
        this.mFragmentManager = fm;
    }

    public void clearData() {
        mChannels.clear();
        notifyDataSetChanged();
    }

    /**
     * 更新频道列表数据
     *
     * @param channels 新的频道列表
     */
    public void updateChannel(List<NewsClassifyEntity.ItemNewsClassifyEntity> channels) {
        // Keeps the caller's list itself, so later changes to it show up here. It must not be
        // null, because getCount calls size on it.
        mChannels = channels;
        notifyDataSetChanged();
    }

    public List<NewsClassifyEntity.ItemNewsClassifyEntity> getList() {
        return mChannels;
    }

    @Override
    public CultureInformationFragment getItem(int position) {

        // A new fragment is created on each call, taking the channel's name and id at this
        // position.
        return CultureInformationFragment.newInstance(mChannels.get(position).getName(), mChannels.get(position).getId());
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
        // FragmentPagerAdapter may return a fragment already registered under this page's tag
        // instead of calling getItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        String fragmentTag = f.getTag();
        // 用新建的Fragment替换缓存的Fragment，沿用原来的tag
        if (mFragmentManager.findFragmentByTag(fragmentTag) == f) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(f);
            f = getItem(position);
            ft.add(container.getId(), f, fragmentTag);
            ft.attach(f);
            // commitAllowingStateLoss does not throw after the host has saved its state, but the
            // change may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
        return f;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the tag FragmentPagerAdapter derives for a page depends only
        // on its index. The tag reuse above relies on this.
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone on any data change, so each notifyDataSetChanged rebuilds
        // all visible pages.
        return POSITION_NONE;
    }
}
