/*
 * Looks up the unpaid-order list view and its empty-state view inside a fragment's root view,
 * stores them on the fragment, and nulls them again on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UnPayOrderFragment_ViewBinding implements Unbinder {
  private UnPayOrderFragment target;

  public UnPayOrderFragment_ViewBinding(UnPayOrderFragment target, View source) {
    this.target = target;

    // Binding fails with an exception if either id is missing from the source view or has a
    // different view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_un_Pay_order, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_un_Pay_order, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    UnPayOrderFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
