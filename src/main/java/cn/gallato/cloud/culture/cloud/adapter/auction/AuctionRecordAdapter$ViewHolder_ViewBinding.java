/*
 * Looks up the bidder, status, time and price TextViews of one bid-record row and stores them in
 * the AuctionRecordAdapter.ViewHolder. unbind clears those four fields and drops the holder
 * reference.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AuctionRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionRecordAdapter.ViewHolder target;

  public AuctionRecordAdapter$ViewHolder_ViewBinding(AuctionRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView makes the
    // constructor throw, naming the field in the message.
    target.telTv = Utils.findRequiredViewAsType(source, R.id.tv_tel_item_record_auction, "field 'telTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_item_record_auction, "field 'statusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_item_record_auction, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_record_auction, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionRecordAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telTv = null;
    target.statusTv = null;
    target.timeTv = null;
    target.priceTv = null;
  }
}
