/*
 * Binds ExhibitionOrderActivity's title text, tab layout and pager fields from a root view and
 * routes clicks on the back and bill views to its onClick(View). unbind() clears those fields and
 * both listeners, and throws if the binding was already cleared.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionOrderActivity_ViewBinding implements Unbinder {
  private ExhibitionOrderActivity target;

  private View view2131297405;

  private View view2131297409;

  public ExhibitionOrderActivity_ViewBinding(ExhibitionOrderActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionOrderActivity_ViewBinding(final ExhibitionOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_exhibition_order, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_exhibition_order, "field 'viewpager'", CustomViewPager.class);
    // Neither clickable view has an activity field; they are kept here only so that unbind() can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_current_exhibition, "method 'onClick'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.viewpager = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
  }
}
