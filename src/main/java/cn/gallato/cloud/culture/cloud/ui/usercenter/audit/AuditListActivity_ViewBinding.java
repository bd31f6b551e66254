/*
 * Connects AuditListActivity to its layout. It stores the title view in the activity's field and
 * forwards clicks on three views to the activity's onClick. The view references are kept so that
 * unbind can detach the listeners, and after unbind the instance can't be used again.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AuditListActivity_ViewBinding implements Unbinder {
  private AuditListActivity target;

  private View view2131297405;

  private View view2131297402;

  private View view2131297016;

  public AuditListActivity_ViewBinding(AuditListActivity target) {
    // The window's decor view is the lookup root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AuditListActivity_ViewBinding(final AuditListActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audit_pending, "method 'onClick'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stand_choose_audit, "method 'onClick'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditListActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
  }
}
