/*
 * Binds the title TextView and the WebView of ScanResultWebDetailActivity, forwards clicks on the
 * back text to its onClick, and releases both on unbind. Construction fills
 * target.navigationTitleTv and target.webView, so the activity can use them only after
 * construction and before unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ScanResultWebDetailActivity_ViewBinding implements Unbinder {
  private ScanResultWebDetailActivity target;

  private View tvBackView;

  @UiThread
  public ScanResultWebDetailActivity_ViewBinding(ScanResultWebDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultWebDetailActivity_ViewBinding(final ScanResultWebDetailActivity target,
      View source) {
    this.target = target;
    View view;

    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // Throws here if the layout lacks this id or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail_web_scan_result, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    tvBackView = view;
    // Each click passes through ButterKnife's debouncing listener, which drops a repeat click that
    // arrives before it re-enables itself, and then reaches target.onClick with the back view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultWebDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.webView = null;

    // Detaching the listener drops the anonymous class, which holds a reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
