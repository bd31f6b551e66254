/*
 * Connects an InvoiceAdapter.ViewHolder to its row layout: the constructor finds four views by id
 * inside source and stores them in the holder's fields, and unbind sets those same fields back to
 * null. The holder is kept in target only so unbind can tell whether it already ran.
 */
package cn.gallato.cloud.culture.cloud.adapter.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class InvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceAdapter.ViewHolder target;

  @UiThread
  public InvoiceAdapter$ViewHolder_ViewBinding(InvoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not the named
    // class; the quoted field name goes into that error.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.img_check_invoice, "field 'checkBox'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice, "field 'titleTv'", TextView.class);
    target.moneyCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_invoice, "field 'moneyCastTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_id_order_invoice, "field 'orderIdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.titleTv = null;
    target.moneyCastTv = null;
    target.orderIdTv = null;
  }
}
