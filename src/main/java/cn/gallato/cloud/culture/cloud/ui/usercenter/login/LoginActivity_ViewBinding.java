/*
 * Looks up the login screen's views inside a root view, stores five of them in LoginActivity's
 * fields and sends clicks from nine views to the activity's single onClick(View), which has to
 * tell them apart by view id. Each clickable view is also kept in a field here so that unbind()
 * can detach its listener later. The binding lasts from construction until unbind(), which clears
 * the activity's fields and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are held here only so that unbind() can remove their listeners; the
   * two-argument constructor sets each one.
   */
  private View view2131297694;

  private View view2131296430;

  private View view2131296431;

  private View view2131297405;

  private View view2131296973;

  private View view2131296974;

  private View view2131296972;

  private View view2131297599;

  private View view2131297592;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the member in that error message.
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone_number_login, "field 'phoneNumberEdit'", EditText.class);
    target.verificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_verification_login, "field 'verificationCodeEdit'", EditText.class);
    // The view is fetched once, cast into the field, remembered for unbind() and given the
    // listener, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_verification_btn_login, "field 'obtainVerificationBtn' and method 'onClick'");
    target.obtainVerificationBtn = Utils.castView(view, R.id.tv_verification_btn_login, "field 'obtainVerificationBtn'", TextView.class);
    view2131297694 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled in the same frame, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_pwd, "field 'pwdBtn' and method 'onClick'");
    target.pwdBtn = Utils.castView(view, R.id.btn_login_pwd, "field 'pwdBtn'", TextView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only wired for clicks; the activity has no field for them, so
    // only this binding holds them.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wechat_login, "method 'onClick'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weibo_login, "method 'onClick'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq_login, "method 'onClick'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_login, "method 'onClick'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_login, "method 'onClick'");
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reading target into a local and nulling the field before the rest runs makes a second call
   * fail at the check instead of clearing twice.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the bound layout.
    target.phoneNumberEdit = null;
    target.verificationCodeEdit = null;
    target.obtainVerificationBtn = null;
    target.loginBtn = null;
    target.pwdBtn = null;

    // Removing each listener breaks the link from the view to the activity, because the anonymous
    // listener captures target.
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
  }
}
