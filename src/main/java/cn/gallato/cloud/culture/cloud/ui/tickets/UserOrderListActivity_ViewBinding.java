/*
 * Connects an order-list activity to its layout: the constructor finds the title text, tab strip
 * and pager in the source view, stores them on the activity, and sends back-header clicks to its
 * onClick; unbind reverses this once.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class UserOrderListActivity_ViewBinding implements Unbinder {
  private UserOrderListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131297405;

  public UserOrderListActivity_ViewBinding(UserOrderListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderListActivity_ViewBinding(final UserOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    // The debouncing listener drops rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserOrderListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
