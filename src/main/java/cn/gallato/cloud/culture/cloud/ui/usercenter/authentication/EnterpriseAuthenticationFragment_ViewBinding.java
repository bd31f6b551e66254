/*
 * Connects EnterpriseAuthenticationFragment to the view the fragment inflated. The constructor
 * finds the company, name and phone EditTexts in source and makes the register button call
 * register through a debouncing listener. unbind nulls those fields and removes the listener, and
 * a second call throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.authentication;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class EnterpriseAuthenticationFragment_ViewBinding implements Unbinder {
  private EnterpriseAuthenticationFragment target;

  /**
   * Holds the register button so that unbind can remove its listener.
   */
  private View view2131297412;

  /**
   * source is the layout passed in ButterKnife.bind(this, decorView), so ids are searched only
   * inside the fragment's own view.
   */
  public EnterpriseAuthenticationFragment_ViewBinding(final EnterpriseAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", EditText.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", EditText.class);
    // The button's clicks call register directly and pass no view argument.
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'register'");
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseAuthenticationFragment target = this.target;
    // The guard throws when the binding was already cleared, so a second onDestroyView call
    // without a new onCreateView would fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyView = null;
    target.nameView = null;
    target.phoneView = null;

    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
