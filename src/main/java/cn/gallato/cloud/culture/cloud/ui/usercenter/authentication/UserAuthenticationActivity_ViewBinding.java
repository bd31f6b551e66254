/*
 * Connects UserAuthenticationActivity to its layout. The constructor fills the title, the two tab
 * layouts and their icons and labels. It also adds debouncing click listeners to the personal tab,
 * the enterprise tab and the header back button, each forwarding to the activity's onClick, which
 * switches on the view id. unbind nulls the seven fields, removes the three listeners and throws
 * when called again.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  private UserAuthenticationActivity target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296979;

  private View view2131296958;

  private View view2131297405;

  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    // The decor view is the search root, so setContentView must run before ButterKnife.bind in
    // init.
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthenticationActivity_ViewBinding(final UserAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // The personal tab is both a bound field and a click target, so it is found once, cast to
    // LinearLayout for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.ll_personal_register, "field 'personLayout' and method 'onClick'");
    target.personLayout = Utils.castView(view, R.id.ll_personal_register, "field 'personLayout'", LinearLayout.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A DebouncingOnClickListener lets a click through only after the previous one was
        // handled, so a fast double tap on a tab calls onClick once.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout, so every id looked up
    // here must exist in activity_register.
    target.personalImg = Utils.findRequiredViewAsType(source, R.id.img_personal_register, "field 'personalImg'", ImageView.class);
    target.personalTv = Utils.findRequiredViewAsType(source, R.id.tv_person_register, "field 'personalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_enterprise_register, "field 'enterpriseLayout' and method 'onClick'");
    target.enterpriseLayout = Utils.castView(view, R.id.ll_enterprise_register, "field 'enterpriseLayout'", LinearLayout.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterpriseImg = Utils.findRequiredViewAsType(source, R.id.img_enterprise_register, "field 'enterpriseImg'", ImageView.class);
    target.enterpriseTv = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_register, "field 'enterpriseTv'", TextView.class);
    // The back button is only a click source, so no activity field is assigned.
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
    UserAuthenticationActivity target = this.target;
    // The first unbind leaves target null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.personLayout = null;
    target.personalImg = null;
    target.personalTv = null;
    target.enterpriseLayout = null;
    target.enterpriseImg = null;
    target.enterpriseTv = null;

    // Each listener is removed before its field is cleared, so the views keep no reference to the
    // activity.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
