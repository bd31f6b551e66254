/*
 * Binds PaiKeFragment's tab strip and view pager fields to their views and routes clicks on the
 * add button to the fragment's onClick; unbind undoes both and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class PaiKeFragment_ViewBinding implements Unbinder {
  private PaiKeFragment target;

  private View view2131296683;

  public PaiKeFragment_ViewBinding(final PaiKeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_paike, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_paike, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_add_paikew, "method 'onClick'");
    view2131296683 = view;
    // Debounced, so a double tap reaches onClick once; the fragment adds its own 500 ms gate on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
