/*
 * Connects a ReceiptHistoryAdapter.ViewHolder to its row layout: the constructor finds five text
 * views by id in source and stores them in the holder, and unbind nulls the same five fields so
 * the holder no longer refers to them.
 */
package cn.gallato.cloud.culture.cloud.adapter.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ReceiptHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptHistoryAdapter.ViewHolder target;

  @UiThread
  public ReceiptHistoryAdapter$ViewHolder_ViewBinding(ReceiptHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_receipt_history, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_item_receipt_history, "field 'statusTv'", TextView.class);
    target.moneyCastTv = Utils.findRequiredViewAsType(source, R.id.tv_money_item_receipt_history, "field 'moneyCastTv'", TextView.class);
    target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_item_receipt_history, "field 'orderCreateTimeTv'", TextView.class);
    target.seekBtn = Utils.findRequiredViewAsType(source, R.id.tv_seek_item_receipt_history, "field 'seekBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptHistoryAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, so the first unbind succeeds and any second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.statusTv = null;
    target.moneyCastTv = null;
    target.orderCreateTimeTv = null;
    target.seekBtn = null;
  }
}
