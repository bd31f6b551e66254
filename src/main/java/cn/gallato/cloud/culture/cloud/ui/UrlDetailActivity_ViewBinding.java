/*
 * Binds UrlDetailActivity's web view and title label by id and sends clicks on the back and share
 * icons to its onClick. unbind clears the fields and the listeners once and throws if it is called
 * again.
 */
package cn.gallato.cloud.culture.cloud.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.tencent.smtt.sdk.WebView;

public class UrlDetailActivity_ViewBinding implements Unbinder {
  private UrlDetailActivity target;

  private View backView;
  private View shareView;

  public UrlDetailActivity_ViewBinding(UrlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  public UrlDetailActivity_ViewBinding(final UrlDetailActivity target, View view) {
    this.target = target;
    // The field type is the WebView from the imported SDK package, not the platform's
    // android.webkit class.
    target.webView = Utils.findRequiredViewAsType(view, R.id.webView_detail_url, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(view, R.id.txt_title_detail_url, "field 'titleTv'", TextView.class);
    // The back and share icons have no field on the activity; only their views are kept here, in
    // backView and shareView, so unbind can detach the listeners.
    View view1 = Utils.findRequiredView(view, R.id.img_back_detail_url, "method 'onClick'");
    backView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.img_share_detail_url, "method 'onClick'");
    shareView = view2;
    // Both icons route to the same target.onClick, which tells them apart by view id.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UrlDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
