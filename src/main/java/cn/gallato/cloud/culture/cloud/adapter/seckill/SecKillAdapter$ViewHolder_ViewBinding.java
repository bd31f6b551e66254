/*
 * Connects a SecKillAdapter.ViewHolder to its row layout: the constructor finds the cover image
 * and five text views by id in source and stores them in the holder, and unbind nulls all six
 * fields again. unbind may run only once, since target is cleared on the first call.
 */
package cn.gallato.cloud.culture.cloud.adapter.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SecKillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecKillAdapter.ViewHolder target;

  @UiThread
  public SecKillAdapter$ViewHolder_ViewBinding(SecKillAdapter.ViewHolder target, View source) {
    this.target = target;

    // The cover is looked up as CustomRoundImageView; a view of another class at this id makes the
    // lookup throw rather than hand back a wrong type.
    target.goodsPicImg = Utils.findRequiredViewAsType(source, R.id.img_pic_item_seckill, "field 'goodsPicImg'", CustomRoundImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_title_item_seckill, "field 'goodsName'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_real_price_item_seckill, "field 'realPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_original_price_item_seckill, "field 'originalPriceTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_item_seckill, "field 'labelTv'", TextView.class);
    target.purchaseBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn_status_item_seckill, "field 'purchaseBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPicImg = null;
    target.goodsName = null;
    target.realPriceTv = null;
    target.originalPriceTv = null;
    target.labelTv = null;
    target.purchaseBtn = null;
  }
}
