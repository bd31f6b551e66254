/*
 * Wires a HomeLeakHuntAdapter.ViewHolder to its row layout. The constructor resolves the goods
 * image, description and price views by id into the holder's fields, and unbind nulls them so the
 * holder no longer references the views.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.roundimg.RoundAngleImageView;

public class HomeLeakHuntAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLeakHuntAdapter.ViewHolder target;

  public HomeLeakHuntAdapter$ViewHolder_ViewBinding(HomeLeakHuntAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_item_leak_hunt, "field 'goodsImg'", RoundAngleImageView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.tv_describe_leak_hunt, "field 'describeTv'", TextView.class);
    target.priceInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_price_info_leak_hunt, "field 'priceInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLeakHuntAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws the IllegalStateException above instead
    // of passing silently.
    this.target = null;

    target.goodsImg = null;
    target.describeTv = null;
    target.priceInfoTv = null;
  }
}
