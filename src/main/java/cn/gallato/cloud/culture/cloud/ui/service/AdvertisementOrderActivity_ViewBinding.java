/*
 * Connects AdvertisementOrderActivity to its layout. It fills the tab strip and pager fields, plus
 * navigationTitleTv, which is declared in HeaderScreenActivity. It also routes taps on the common
 * header's back view to onClick. unbind nulls those fields and drops the listener, and it may be
 * called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the fields AdvertisementOrderActivity marks with @BindView and sends the back tap to
 * target.onClick, as ButterKnife's generated bindings do.
 */
public class AdvertisementOrderActivity_ViewBinding implements Unbinder {
  private AdvertisementOrderActivity target;

  private View viewBack;

  public AdvertisementOrderActivity_ViewBinding(AdvertisementOrderActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementOrderActivity_ViewBinding(final AdvertisementOrderActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_advertisement_order, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_advertisement_order, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled
    // on the main thread, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // viewBack is kept only so that its listener can be removed here, which releases the
    // listener's hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
