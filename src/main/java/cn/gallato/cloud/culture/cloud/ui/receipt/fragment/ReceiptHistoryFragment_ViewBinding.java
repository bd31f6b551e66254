/*
 * Fills ReceiptHistoryFragment.recyclerView from the fragment's view using id
 * recycle_receipt_history, and nulls it again on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Finds the list of ReceiptHistoryFragment in the given layout and assigns it to the fragment
 * field.
 */
public class ReceiptHistoryFragment_ViewBinding implements Unbinder {
  private ReceiptHistoryFragment target;

  public ReceiptHistoryFragment_ViewBinding(ReceiptHistoryFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field description, if the id is absent or the view
    // is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_receipt_history, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiptHistoryFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
