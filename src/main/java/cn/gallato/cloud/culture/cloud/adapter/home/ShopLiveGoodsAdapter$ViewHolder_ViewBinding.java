/*
 * Binds the six view fields of a ShopLiveGoodsAdapter.ViewHolder, a rounded picture and five text
 * views, to the views with matching ids in an item view, and clears them on unbind.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ShopLiveGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopLiveGoodsAdapter.ViewHolder target;

  public ShopLiveGoodsAdapter$ViewHolder_ViewBinding(ShopLiveGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the item layout must
    // hold all six ids.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.img_item_live_goods_bottom, "field 'goodsPic'", CustomRoundImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_live_goods_bottom, "field 'titleTv'", TextView.class);
    target.castTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_live_goods_bottom, "field 'castTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_live_goods_bottom, "field 'priceTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_live_goods_bottom, "field 'labelTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.tv_btn_purchase_live_goods_bottom, "field 'purchaseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopLiveGoodsAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; later calls throw since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.goodsPic = null;
    target.titleTv = null;
    target.castTv = null;
    target.priceTv = null;
    target.labelTv = null;
    target.purchaseTv = null;
  }
}
