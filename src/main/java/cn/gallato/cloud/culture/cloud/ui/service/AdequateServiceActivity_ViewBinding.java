/*
 * Looks up AdequateServiceActivity's title view by id and attaches debouncing click listeners to
 * four views: the back arrow and three menu rows. Every listener forwards to the activity's single
 * onClick, which uses the view id to choose the action. unbind nulls the title field, removes all
 * four listeners and drops its reference to the activity, so a second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AdequateServiceActivity_ViewBinding implements Unbinder {
  private AdequateServiceActivity target;

  private View view2131297405;

  private View view2131296911;

  private View view2131297015;

  private View view2131296980;

  public AdequateServiceActivity_ViewBinding(AdequateServiceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AdequateServiceActivity_ViewBinding(final AdequateServiceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field if the id is missing or the view is not a
    // TextView.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    // Kept so unbind can remove the listener.
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The advertisement row forwards to onClick, which opens AdvertisementOrderActivity.
    view = Utils.findRequiredView(source, R.id.ll_advertisement_adequate_service, "method 'onClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The stand build row forwards to onClick, which opens AdequateBuildActivity.
    view = Utils.findRequiredView(source, R.id.ll_stand_build_adequate_service, "method 'onClick'");
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row also forwards to onClick; its id reaches the default branch there.
    view = Utils.findRequiredView(source, R.id.ll_place_rent_adequate_service, "method 'onClick'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdequateServiceActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // All four listeners are removed, so the views no longer call into the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
