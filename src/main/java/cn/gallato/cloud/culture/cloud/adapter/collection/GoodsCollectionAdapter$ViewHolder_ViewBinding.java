/*
 * Binds the view fields of a GoodsCollectionAdapter.ViewHolder to children of its item view by id,
 * and clears them again. The constructor looks up each of the five views with Butterknife's
 * Utils.findRequiredViewAsType. That call fails, naming the field in the given description, if the
 * view is missing or has another type. unbind nulls the same fields and may run only once per
 * binding.
 */
package cn.gallato.cloud.culture.cloud.adapter.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private GoodsCollectionAdapter.ViewHolder target;

  public GoodsCollectionAdapter$ViewHolder_ViewBinding(GoodsCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsPicImg = Utils.findRequiredViewAsType(source, R.id.img_item_collection_goods, "field 'goodsPicImg'", CustomRoundImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.img_check_collection_goods, "field 'checkBox'", ImageView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_collection_goods, "field 'goodsTitleTv'", TextView.class);
    target.collectionCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_item_collection_goods, "field 'collectionCntTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_collection_goods, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind throws even though the holder's views were
    // already released.
    this.target = null;

    target.goodsPicImg = null;
    target.checkBox = null;
    target.goodsTitleTv = null;
    target.collectionCntTv = null;
    target.priceTv = null;
  }
}
