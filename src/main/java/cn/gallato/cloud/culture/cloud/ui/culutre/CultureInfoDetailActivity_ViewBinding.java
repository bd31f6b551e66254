/*
 * Connects a CultureInfoDetailActivity to its views. It fills the activity's title TextView and
 * WebView fields from the given view tree and routes clicks on the back header view to the
 * activity's onClick. unbind clears those fields and the listener, and it may run only once: a
 * second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.tencent.smtt.sdk.WebView;

public class CultureInfoDetailActivity_ViewBinding implements Unbinder {
  private CultureInfoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed on the back header view.
   */
  private View view2131297405;

  public CultureInfoDetailActivity_ViewBinding(CultureInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CultureInfoDetailActivity_ViewBinding(final CultureInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_info_culture_detail, "field 'webView'", WebView.class);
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
    CultureInfoDetailActivity target = this.target;
    // Nulling target first makes a repeat unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.webView = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
