/*
 * Binds the goods picture, title and price views of one auction row to the matching
 * AuctionAdapter.ViewHolder fields; unbind releases them again.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AuctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionAdapter.ViewHolder target;

  public AuctionAdapter$ViewHolder_ViewBinding(AuctionAdapter.ViewHolder target, View source) {
    this.target = target;

    // The picture is looked up as CustomRoundImageView, so the layout must declare that type for
    // this id or the lookup throws.
    target.goodsPicImg = Utils.findRequiredViewAsType(source, R.id.img_item_auction, "field 'goodsPicImg'", CustomRoundImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_auction, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_auction, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPicImg = null;
    target.titleTv = null;
    target.priceTv = null;
  }
}
