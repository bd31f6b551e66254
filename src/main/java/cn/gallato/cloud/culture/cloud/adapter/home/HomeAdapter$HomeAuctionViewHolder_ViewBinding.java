/*
 * Wires the four views of the auction row onto a HomeAuctionViewHolder and later releases them.
 * The constructor looks up each view by id under the row's root view and stores it in the holder's
 * public field. unbind clears those fields and may run only once per binding.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$HomeAuctionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeAdapter.HomeAuctionViewHolder target;

  @UiThread
  public HomeAdapter$HomeAuctionViewHolder_ViewBinding(HomeAdapter.HomeAuctionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the row layout must hold all four views.
    target.auctionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_auction_home, "field 'auctionTitleTv'", TextView.class);
    target.moreAuctionBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn_auction_home, "field 'moreAuctionBtn'", TextView.class);
    target.auctionRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_leakage_hunt, "field 'auctionRecycleView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_auction_home, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeAuctionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are emptied, so any later unbind fails the check above.
    this.target = null;

    target.auctionTitleTv = null;
    target.moreAuctionBtn = null;
    target.auctionRecycleView = null;
    target.container = null;
  }
}
