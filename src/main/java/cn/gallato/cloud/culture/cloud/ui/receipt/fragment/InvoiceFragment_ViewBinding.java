/*
 * Connects InvoiceFragment to its layout. The constructor looks up eight views by id in the
 * inflated source and stores each one in the matching fragment field. unbind later sets those
 * fields to null, so the fragment no longer holds the views.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private InvoiceFragment target;

  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_invoice, "field 'recyclerView'", XRecyclerView.class);
    target.invoiceItemsSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_invoice, "field 'invoiceItemsSelectLayout'", LinearLayout.class);
    target.invoiceCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_invoice, "field 'invoiceCntTv'", TextView.class);
    target.invoiceCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_invoice, "field 'invoiceCastTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_list_invoice, "field 'checkBox'", CheckBox.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.btn_step_next_invoice, "field 'nextStepBtn'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_invoice, "field 'blankView'", BlankView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom_invoice, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.invoiceItemsSelectLayout = null;
    target.invoiceCntTv = null;
    target.invoiceCastTv = null;
    target.checkBox = null;
    target.nextStepBtn = null;
    target.blankView = null;
    target.bottomLayout = null;
  }
}
