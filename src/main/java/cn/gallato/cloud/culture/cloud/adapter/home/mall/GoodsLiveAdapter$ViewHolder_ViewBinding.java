/*
 * Binds the image, title, price and add-button fields of a GoodsLiveAdapter.ViewHolder to the
 * views with matching ids in an item view, and clears them on unbind.
 */
package cn.gallato.cloud.culture.cloud.adapter.home.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsLiveAdapter.ViewHolder target;

  public GoodsLiveAdapter$ViewHolder_ViewBinding(GoodsLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view has another
    // type, naming the field in the message.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_item_mall_sub, "field 'goodsImg'", CustomRoundImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_mall_sub, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_mall_sub, "field 'priceTv'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.img_add_item_mall_sub, "field 'addBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsLiveAdapter.ViewHolder target = this.target;
    // Clearing twice throws, as the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.titleTv = null;
    target.priceTv = null;
    target.addBtn = null;
  }
}
