/*
 * Binds the live home activity's header title text, tab bar and view pager to its fields, and
 * sends clicks on the header back view to the activity's onClick through a debouncing listener.
 * The one-argument constructor looks views up from the window's decor view. unbind clears every
 * bound field and detaches the click listener.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeLiveActivity_ViewBinding implements Unbinder {
  private HomeLiveActivity target;

  private View view2131297405;

  public HomeLiveActivity_ViewBinding(HomeLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeLiveActivity_ViewBinding(final HomeLiveActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, 
        R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_live, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_live, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    // Kept so unbind can detach the listener from this exact view.
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLiveActivity target = this.target;
    // target is nulled just below, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.viewpager = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
