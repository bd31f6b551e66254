/*
 * Binds GoodsOrderActivity's tab strip, title and pager fields from a root view and sends clicks
 * on the back view to its onClick(View); unbind() undoes both and throws if it runs twice.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  private GoodsOrderActivity target;

  private View view2131297405;

  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_goods, "field 'tabLayout'", SlidingTabLayout.class);
    target.navigationTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_order_goods, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    // Kept only so that unbind() can remove the listener, which captures the activity.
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
    GoodsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail at the check.
    this.target = null;

    target.tabLayout = null;
    target.navigationTitle = null;
    target.viewpager = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
