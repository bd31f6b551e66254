/*
 * Connects a SeckillActivity to its layout. The constructor fills the tabLayout and viewpager
 * fields from a source view and attaches a DebouncingOnClickListener to the back image and to the
 * search field. Both listeners forward to the activity's onClick, which tells the two views apart
 * by id. unbind nulls both fields, detaches both listeners and can be called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  private View view2131296702;

  private View view2131296588;

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // Looks up views from the window's decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_seckill, "field 'tabLayout'", TabLayout.class);
    // findRequiredViewAsType throws if the view is missing or is not a CustomViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_seckill, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back_seckill, "method 'onClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second clickable view. Its reference is saved in
    // view2131296588 before the listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.edit_seckill, "method 'onClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillActivity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
