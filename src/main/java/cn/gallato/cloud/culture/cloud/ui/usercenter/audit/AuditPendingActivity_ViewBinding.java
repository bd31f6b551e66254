/*
 * Binds AuditPendingActivity to its layout. It fills the title field from the decor view and
 * routes back-control clicks through a debouncing listener to the activity's onClick. unbind
 * clears both and can run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AuditPendingActivity_ViewBinding implements Unbinder {
  private AuditPendingActivity target;

  private View view2131297405;

  public AuditPendingActivity_ViewBinding(AuditPendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditPendingActivity_ViewBinding(final AuditPendingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view isn't a
    // TextView, so a layout change breaks binding when the screen starts.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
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
    AuditPendingActivity target = this.target;
    // Throws on a second call, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
