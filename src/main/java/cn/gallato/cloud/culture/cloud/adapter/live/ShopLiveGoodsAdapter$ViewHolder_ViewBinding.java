/*
 * Fills the six widget fields of a ShopLiveGoodsAdapter.ViewHolder from its inflated goods row
 * when the holder calls ButterKnife.bind, and nulls them in unbind. Construction must come first.
 * unbind may run only once, because it clears target and throws on a second call.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ShopLiveGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopLiveGoodsAdapter.ViewHolder target;

  @UiThread
  public ShopLiveGoodsAdapter$ViewHolder_ViewBinding(ShopLiveGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is not in the row or the view is of another class. The quoted
    // text names the field in that error.
    target.goodsPic = Utils.findRequiredViewAsType(source, R.id.img_item_live_goods_bottom, "field 'goodsPic'", CustomRoundImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_live_goods_bottom, "field 'titleTv'", TextView.class);
    target.castTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_live_goods_bottom, "field 'castTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_live_goods_bottom, "field 'priceTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_live_goods_bottom, "field 'labelTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.tv_btn_purchase_live_goods_bottom, "field 'purchaseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLiveGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.goodsPic = null;
    target.titleTv = null;
    target.castTv = null;
    target.priceTv = null;
    target.labelTv = null;
    target.purchaseTv = null;
  }
}
