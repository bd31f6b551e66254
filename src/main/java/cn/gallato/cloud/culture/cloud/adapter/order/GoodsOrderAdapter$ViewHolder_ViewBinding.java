/*
 * Wires the twelve views of a goods order row into the fields of GoodsOrderAdapter.ViewHolder by
 * id: the round goods picture, the text fields and the four action buttons. It nulls them all
 * again on unbind. It implements Butter Knife's Unbinder, so the holder's fields are usable only
 * between construction and the single allowed unbind call.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderAdapter.ViewHolder target;

  @UiThread
  public GoodsOrderAdapter$ViewHolder_ViewBinding(GoodsOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The picture must be a CustomRoundImageView in the layout; a missing id or another view class
    // makes the lookup fail with a message naming goodsPicImg.
    target.goodsPicImg = Utils.findRequiredViewAsType(source, R.id.img_item_goods_order, "field 'goodsPicImg'", CustomRoundImageView.class);
    target.goodsTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_item_goods_order, "field 'goodsTypeTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_goods_order, "field 'goodsNameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_pay_goods_order, "field 'statusTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_goods_order, "field 'priceTv'", TextView.class);
    target.goodsCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_item_goods_order, "field 'goodsCntTv'", TextView.class);
    target.goodsPurchaseCntTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_total_goods_order, "field 'goodsPurchaseCntTotalTv'", TextView.class);
    target.goodsTotalCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_cast_goods_order, "field 'goodsTotalCastTv'", TextView.class);
    // The four action buttons are looked up as TextView, so the layout may use TextView or any
    // subclass of it for them.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel_item_goods_order, "field 'cancelBtn'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.tv_pay_item_goods_order, "field 'payBtn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_delete_item_goods_order, "field 'deleteBtn'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.tv_confirm_item_goods_order, "field 'confirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be freed even while the holder itself is
    // still referenced.
    target.goodsPicImg = null;
    target.goodsTypeTv = null;
    target.goodsNameTv = null;
    target.statusTv = null;
    target.priceTv = null;
    target.goodsCntTv = null;
    target.goodsPurchaseCntTotalTv = null;
    target.goodsTotalCastTv = null;
    target.cancelBtn = null;
    target.payBtn = null;
    target.deleteBtn = null;
    target.confirmBtn = null;
  }
}
