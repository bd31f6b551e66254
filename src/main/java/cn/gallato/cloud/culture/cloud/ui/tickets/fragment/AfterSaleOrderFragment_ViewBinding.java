/*
 * Binds the after-sale fragment's list and empty-state views from a layout by id and clears them
 * again. The constructor looks up and casts each view, throwing if one is missing, and unbind
 * nulls the fields.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AfterSaleOrderFragment_ViewBinding implements Unbinder {
  private AfterSaleOrderFragment target;

  public AfterSaleOrderFragment_ViewBinding(AfterSaleOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_after_sale, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_after_sale, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    AfterSaleOrderFragment target = this.target;
    // A second unbind throws, because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
