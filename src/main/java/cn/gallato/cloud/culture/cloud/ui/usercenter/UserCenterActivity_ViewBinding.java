/*
 * Wires eight views of the user-center screen so that a click on any of them calls
 * UserCenterActivity.onClick, which decides what to do by view id. None of these views is stored
 * on the activity. The binding keeps its own reference to each one only so unbind can remove the
 * listeners, and unbind may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private UserCenterActivity target;

  /**
   * One field per clickable view, in the same order as the lookups in the constructor and the
   * clean-up in unbind.
   */
  private View view2131689594;

  private View view2131689597;

  private View view2131689600;

  private View view2131689620;

  private View view2131689624;

  private View view2131689627;

  private View view2131689631;

  private View view2131689635;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the decor view as root, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming onClick when the id is missing, so all eight ids
    // must exist in the screen's layout.
    view = Utils.findRequiredView(source, R.id.img_back_usercenter, "method 'onClick'");
    view2131689594 = view;
    // Every listener forwards to the same onClick, so a view added here also needs a matching case
    // there, or its click does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting_usercenter, "method 'onClick'");
    view2131689597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar_usercenter, "method 'onClick'");
    view2131689600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit_usercenter, "method 'onClick'");
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reservation_usercenter, "method 'onClick'");
    view2131689624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket_usercenter, "method 'onClick'");
    view2131689627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract_usercenter, "method 'onClick'");
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_usercenter, "method 'onClick'");
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;


    // With no activity fields to clear, only the listeners are removed, which drops each one's
    // captured reference to the activity.
    view2131689594.setOnClickListener(null);
    view2131689594 = null;
    view2131689597.setOnClickListener(null);
    view2131689597 = null;
    view2131689600.setOnClickListener(null);
    view2131689600 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689624.setOnClickListener(null);
    view2131689624 = null;
    view2131689627.setOnClickListener(null);
    view2131689627 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
  }
}
