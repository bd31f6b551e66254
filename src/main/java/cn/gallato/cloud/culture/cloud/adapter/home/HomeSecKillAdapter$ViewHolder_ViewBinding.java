/*
 * Attaches a HomeSecKillAdapter.ViewHolder to its row. The constructor resolves the goods image
 * and both price text views by id, checking each type, and unbind clears the fields so the holder
 * stops referencing the views.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.roundimg.RoundAngleImageView;

public class HomeSecKillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSecKillAdapter.ViewHolder target;

  public HomeSecKillAdapter$ViewHolder_ViewBinding(HomeSecKillAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_item_seckill, "field 'goodsImg'", RoundAngleImageView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_original_seckill, "field 'originalPriceTv'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_real_seckill, "field 'realPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSecKillAdapter.ViewHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.originalPriceTv = null;
    target.realPriceTv = null;
  }
}
