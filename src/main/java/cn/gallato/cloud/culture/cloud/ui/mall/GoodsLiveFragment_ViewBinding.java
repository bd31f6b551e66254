/*
 * Finds a GoodsLiveFragment's list and blank view by id in the given root view and stores them in
 * its fields. unbind clears both fields, and a second call throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsLiveFragment_ViewBinding implements Unbinder {
  private GoodsLiveFragment target;

  public GoodsLiveFragment_ViewBinding(GoodsLiveFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks either id or holds a view of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_home_mall_sub, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_home_mall_sub, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    GoodsLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, GoodsLiveFragment.showBlankView sees null views and does nothing.
    target.recyclerView = null;
    target.blankView = null;
  }
}
