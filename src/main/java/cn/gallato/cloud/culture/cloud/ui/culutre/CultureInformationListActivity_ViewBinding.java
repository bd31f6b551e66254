/*
 * Connects a CultureInformationListActivity to its tab layout, pager and blank view. Clicks on the
 * back and share header images go to the activity's onClick, which tells them apart by view id.
 * The one-argument constructor uses the window's decor view as the search root. unbind clears the
 * fields and both listeners, and it may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class CultureInformationListActivity_ViewBinding implements Unbinder {
  private CultureInformationListActivity target;

  /**
   * The two stored views exist so unbind can detach the click listeners installed on them.
   */
  private View view2131296699;

  private View view2131296795;

  public CultureInformationListActivity_ViewBinding(CultureInformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CultureInformationListActivity_ViewBinding(
      final CultureInformationListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_culture_information, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_culture_information, "field 'viewpager'", CustomViewPager.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_culture_information, "field 'blankView'", BlankView.class);
    // A missing view makes this lookup throw, so the layout must contain both header images.
    view = Utils.findRequiredView(source, R.id.img_back_culture_information, "method 'onClick'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_culture_information, "method 'onClick'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CultureInformationListActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.blankView = null;

    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
