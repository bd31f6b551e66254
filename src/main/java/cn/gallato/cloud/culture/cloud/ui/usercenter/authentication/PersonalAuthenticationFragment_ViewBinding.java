/*
 * Connects PersonalAuthenticationFragment to its inflated view. The constructor finds the name and
 * phone EditTexts and makes the register button call register through a debouncing listener.
 * unbind nulls both fields and removes the listener, and it throws when called again.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.authentication;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PersonalAuthenticationFragment_ViewBinding implements Unbinder {
  private PersonalAuthenticationFragment target;

  /**
   * Holds the register button only so that unbind can remove its listener.
   */
  private View view2131297412;

  /**
   * source is the decorView passed from onCreateView, and every id is searched within it.
   */
  public PersonalAuthenticationFragment_ViewBinding(final PersonalAuthenticationFragment target,
      View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneView'", EditText.class);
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
    PersonalAuthenticationFragment target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.phoneView = null;

    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
