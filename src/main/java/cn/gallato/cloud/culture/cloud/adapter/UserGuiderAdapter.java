/*
 * Shows a list of prebuilt views as pages. instantiateItem adds the view at that position and
 * returns it as the page key, which isViewFromObject compares by identity. destroyItem removes the
 * same view, so it can be added again when the page returns.
 */
package cn.gallato.cloud.culture.cloud.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class UserGuiderAdapter extends PagerAdapter {

    private List<View> mViewList;

    public UserGuiderAdapter(List<View> mViewList){
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

}
