/*
 * Binds the picture, check-box image and price text fields of a GoodsLiveChooseAdapter.ViewHolder
 * to the views with matching ids in an item view, and clears them on unbind.
 */
package cn.gallato.cloud.culture.cloud.adapter.home.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsLiveChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsLiveChooseAdapter.ViewHolder target;

  public GoodsLiveChooseAdapter$ViewHolder_ViewBinding(GoodsLiveChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsPicImg = Utils.findRequiredViewAsType(source, R.id.img_goods_live_choose, "field 'goodsPicImg'", ImageView.class);
    target.checkBoxImg = Utils.findRequiredViewAsType(source, R.id.img_state_goods_live_choose, "field 'checkBoxImg'", ImageView.class);
    // goodsTitleTv is taken from the price view's id, and the adapter writes the price into it.
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_price_goods_live_choose, "field 'goodsTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsLiveChooseAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPicImg = null;
    target.checkBoxImg = null;
    target.goodsTitleTv = null;
  }
}
