/*
 * Finds each view of a ticket order row inside that row's root view and stores it in the matching
 * field of TicketOrderAdapter.ViewHolder, then clears those fields again in unbind.
 * ButterKnife.bind in the holder's constructor creates this binding, so the IDs used here must
 * match both the @BindView annotations on the holder and the views in the row layout.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class TicketOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private TicketOrderAdapter.ViewHolder target;

  @UiThread
  public TicketOrderAdapter$ViewHolder_ViewBinding(TicketOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the ID is missing from source
    // or the view is not of the given class, so a layout change shows up when the row is created
    // rather than when it is bound.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_thumb_item_order, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_order, "field 'titleTv'", TextView.class);
    target.payStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_Pay_item_order, "field 'payStatusTv'", TextView.class);
    target.cntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_item_order, "field 'cntTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel_item_order, "field 'cancelBtn'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_item_order, "field 'payBtn'", TextView.class);
    target.useBtn = Utils.findRequiredViewAsType(source, R.id.tv_use_item_order, "field 'useBtn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_delete_item_order, "field 'deleteBtn'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_current_item_order, "field 'totalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderAdapter.ViewHolder target = this.target;
    // A second unbind fails here; target is cleared before the fields so this binding no longer
    // keeps the holder reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.payStatusTv = null;
    target.cntTv = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.useBtn = null;
    target.deleteBtn = null;
    target.totalTv = null;
  }
}
