/*
 * Looks up AdequateBuildActivity's title, radio group and three input fields by id and assigns
 * them to the activity. It also attaches debouncing click listeners to the back arrow and the
 * submit button, and both listeners forward to the activity's onClick, which tells them apart by
 * view id. unbind nulls the fields, removes both listeners and drops its reference to the
 * activity, so it may be called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AdequateBuildActivity_ViewBinding implements Unbinder {
  private AdequateBuildActivity target;

  private View view2131297405;

  private View view2131296453;

  public AdequateBuildActivity_ViewBinding(AdequateBuildActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AdequateBuildActivity_ViewBinding(final AdequateBuildActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has another type.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.demandRadioGroup = Utils.findRequiredViewAsType(source, R.id.demand_group, "field 'demandRadioGroup'", RadioGroup.class);
    target.inputVenue = Utils.findRequiredViewAsType(source, R.id.input_venue, "field 'inputVenue'", EditText.class);
    target.inputBooth = Utils.findRequiredViewAsType(source, R.id.input_booth, "field 'inputBooth'", EditText.class);
    target.inputArea = Utils.findRequiredViewAsType(source, R.id.input_area, "field 'inputArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    view2131297405 = view;
    // Back arrow taps go to onClick, where the tv_back_header_common case finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_build, "method 'onClick'");
    view2131296453 = view;
    // Submit taps go to onClick, which calls doSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdequateBuildActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.demandRadioGroup = null;
    target.inputVenue = null;
    target.inputBooth = null;
    target.inputArea = null;

    // Removing the listeners stops the views from still calling into the activity after unbind.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
