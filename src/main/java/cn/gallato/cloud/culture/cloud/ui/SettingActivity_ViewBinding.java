/*
 * Binds SettingActivity's views and click handling. The constructor finds five required views
 * (title, cache size, switch, version and logout) and stores them in the activity's fields. It
 * then sets debouncing click listeners on eight views, and each listener forwards to the
 * activity's single onClick. unbind reverses all of this by nulling the fields and removing the
 * listeners, and a second call throws because target is already null.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as released.
   */
  private SettingActivity target;

  /**
   * Keeps the logout view for unbind; the seven fields below hold the back, account, share,
   * feedback, cache, agreement and privacy views in that order.
   */
  private View view2131296432;

  private View view2131297405;

  private View view2131297203;

  private View view2131297216;

  private View view2131297207;

  private View view2131297206;

  private View view2131297204;

  private View view2131297212;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity's content must already be set, since every lookup under the decor view is
    // required and throws when the id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message quoting the field name, and castView checks that the found
    // view matches the field's declared type.
    view = Utils.findRequiredView(source, R.id.tv_title_header_common, "field 'navigationTitleTv'");
    target.navigationTitleTv = Utils.castView(view, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_cnt_cache_setting, "field 'cacheCntTv'");
    target.cacheCntTv = Utils.castView(view, R.id.txt_cnt_cache_setting, "field 'cacheCntTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_setting, "field 'switchCompat'");
    target.switchCompat = Utils.castView(view, R.id.switch_setting, "field 'switchCompat'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.txt_version_setting, "field 'currentVersionTv'");
    target.currentVersionTv = Utils.castView(view, R.id.txt_version_setting, "field 'currentVersionTv'", TextView.class);
    // One lookup serves both the logOutBtn field and its click listener, so the message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_logout_setting, "field 'logOutBtn' and method 'onClick'");
    target.logOutBtn = Utils.castView(view, R.id.btn_logout_setting, "field 'logOutBtn'", TextView.class);
    view2131296432 = view;
    // target.onClick applies its own 500 ms check on top of the debouncing done by this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining seven views have no field on the activity; they are looked up only to receive
    // the shared onClick listener.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_account_manager_setting, "method 'onClick'");
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_share_setting, "method 'onClick'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_feedback_setting, "method 'onClick'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_cache_clear_setting, "method 'onClick'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_agreement_setting, "method 'onClick'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.relate_privacy_setting, "method 'onClick'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields be cleared after the binding has dropped its own
    // reference.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the five views from the activity.
    target.navigationTitleTv = null;
    target.cacheCntTv = null;
    target.switchCompat = null;
    target.currentVersionTv = null;
    target.logOutBtn = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views' path
    // back to the activity.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
  }
}
