/*
 * Connects a PaiKeActivity to its layout. It looks up the tab strip and the custom view pager by
 * id and stores them in the activity's fields. Clicks on the back view and on the add view both go
 * to the activity's single onClick. Both click views are kept so unbind can detach their listeners
 * and drop every reference it set, and unbind may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class PaiKeActivity_ViewBinding implements Unbinder {
  private PaiKeActivity target;

  private View view2131297407;

  private View view2131296683;

  public PaiKeActivity_ViewBinding(PaiKeActivity target) {
    // Searching from the window's decor view lets an id anywhere in the content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeActivity_ViewBinding(final PaiKeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_paike, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_paike, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_paike, "method 'onClick'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_paikew, "method 'onClick'");
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
