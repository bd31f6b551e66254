/*
 * Binds a ProfessionalAudienceListActivity to its header views. It assigns the title text view to
 * the activity's field and forwards clicks on the back control to the activity's onClick. It keeps
 * that view so unbind can later detach the listener and drop every reference.
 */
package cn.gallato.cloud.culture.cloud.ui.audience;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ProfessionalAudienceListActivity_ViewBinding implements Unbinder {
  private ProfessionalAudienceListActivity target;

  private View view2131297405;

  @UiThread
  public ProfessionalAudienceListActivity_ViewBinding(ProfessionalAudienceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalAudienceListActivity_ViewBinding(
      final ProfessionalAudienceListActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if tv_title_header_common is missing or is not a
    // TextView, rather than leaving the field null.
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
    ProfessionalAudienceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, a repeat call is rejected by the check
    // above.
    this.target = null;

    target.navigationTitleTv = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
