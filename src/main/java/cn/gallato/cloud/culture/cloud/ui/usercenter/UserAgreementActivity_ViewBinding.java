/*
 * Binds the user-agreement screen's header text and web view to UserAgreementActivity's fields and
 * forwards clicks on the back image to its onClick; unbind undoes this once and throws if
 * repeated.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.tencent.smtt.sdk.WebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131689715;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Looks up views under the window's decor view, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_header_not_title, "field 'titleTv'", TextView.class);
    // Requires a com.tencent.smtt.sdk WebView under this id; any other type makes the cast throw.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wev_agreenment, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_back_header_not_title, "method 'onClick'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // Clearing the listener breaks the link from the back image to the activity.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
  }
}
