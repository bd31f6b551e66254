/*
 * Binds the privacy-policy screen's header text and web view to PrivacyPolicyActivity's fields and
 * sends clicks on the header's back image to its onClick; unbind clears both, and a second call
 * throws.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.tencent.smtt.sdk.WebView;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View view2131689715;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // The decor view is the lookup root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_header_not_title, "field 'titleTv'", TextView.class);
    // The view under this id must be a com.tencent.smtt.sdk WebView, or the cast fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_policy, "field 'webView'", WebView.class);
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
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // Removing the listener releases the activity it captured.
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
  }
}
