/*
 * Binds AuctionFragment's two view fields to the views in its layout, and clears them again on
 * unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AuctionFragment_ViewBinding implements Unbinder {
  private AuctionFragment target;

  @UiThread
  public AuctionFragment_ViewBinding(AuctionFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing from the layout or is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_auction, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_auction_sub, "field 'blankView'", BlankView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionFragment target = this.target;
    // The target is dropped on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
