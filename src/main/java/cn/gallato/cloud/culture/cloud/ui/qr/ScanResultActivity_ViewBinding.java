/*
 * Binds ScanResultActivity's title and result text views into its fields, routes the back image's
 * clicks to its onClick, and clears all three links on unbind. The activity's fields hold views
 * only between construction and unbind; after unbind they are null.
 */
package cn.gallato.cloud.culture.cloud.ui.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  private View imgBackView;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;
    View view;

    // The typed lookup throws if the view is missing or is not a TextView, so a layout change
    // fails here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_header_not_title, "field 'titleTv'", TextView.class);
    target.scanResultTv = Utils.findRequiredViewAsType(source, R.id.txt_result_scan, "field 'scanResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_header_not_title, "method 'onClick'");
    imgBackView = view;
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
    // A local copy is taken so the activity's fields can still be cleared after this.target is
    // nulled to mark the binding as released.
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.scanResultTv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
