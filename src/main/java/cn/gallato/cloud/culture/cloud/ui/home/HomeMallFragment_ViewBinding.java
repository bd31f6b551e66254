/*
 * Binds HomeMallFragment to its layout by looking up the tab strip, pager and blank view by id and
 * storing them in the fragment's fields. It also routes clicks on the search box to the fragment's
 * onClick through a debouncing listener. unbind clears those fields and the click listener, and a
 * second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class HomeMallFragment_ViewBinding implements Unbinder {
  private HomeMallFragment target;

  private View editSearchMallView;

  public HomeMallFragment_ViewBinding(final HomeMallFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different type, so a layout change fails at bind time, not later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_mall_home, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_mall_home, "field 'viewpager'", CustomViewPager.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_mall_home, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.edit_search_mall, "method 'onClick'");
    editSearchMallView = view;
    // The debouncing listener drops a second click that arrives right after the first, so the
    // search screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMallFragment target = this.target;
    // A target of null means unbind has already run, and a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.blankView = null;

    editSearchMallView.setOnClickListener(null);
    editSearchMallView = null;
  }
}
