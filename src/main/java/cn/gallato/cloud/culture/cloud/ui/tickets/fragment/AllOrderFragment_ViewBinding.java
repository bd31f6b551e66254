/*
 * Looks up an AllOrderFragment's order list and placeholder views in a root view on construction;
 * unbind later drops those references.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the text names the field in that
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_order_all, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_order_all, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    AllOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any second unbind call throws above.
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
