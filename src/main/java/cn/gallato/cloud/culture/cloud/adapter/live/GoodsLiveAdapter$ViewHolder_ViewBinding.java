/*
 * Connects each widget field of a GoodsLiveAdapter.ViewHolder to its view in an inflated
 * live-goods row, and later releases those links. The constructor runs when the holder calls
 * ButterKnife.bind. It looks up eleven views in the row by resource ID and stores them on the
 * holder. unbind reverses this by nulling the same fields. The holder is the state both calls
 * share, so construction comes first and unbind may succeed only once.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null so that a second unbind can be detected.
   */
  private GoodsLiveAdapter.ViewHolder target;

  @UiThread
  public GoodsLiveAdapter$ViewHolder_ViewBinding(GoodsLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row or the view is not of the named class.
    // The quoted field text only labels that error message.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_item_live_goods, "field 'statusTv'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_live_goods, "field 'coverImg'", CustomRoundImageView.class);
    target.watchTv = Utils.findRequiredViewAsType(source, R.id.tv_info_watch_item_live_goods, "field 'watchTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_live_goods, "field 'titleTv'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.ll_thumb_item_live_goods, "field 'gridLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_item_live_goods, "field 'priceLayout'", RelativeLayout.class);
    target.priceImg = Utils.findRequiredViewAsType(source, R.id.img_price_item_live_goods, "field 'priceImg'", CustomRoundImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_live_goods, "field 'priceTv'", TextView.class);
    // This lookup has no cast, because the holder declares cntLayout as a plain View.
    target.cntLayout = Utils.findRequiredView(source, R.id.ll_cnt_item_live_goods, "field 'cntLayout'");
    target.cntImg = Utils.findRequiredViewAsType(source, R.id.img_cnt_item_live_goods, "field 'cntImg'", CustomRoundImageView.class);
    target.cntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_item_live_goods, "field 'cntTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.statusTv = null;
    target.coverImg = null;
    target.watchTv = null;
    target.titleTv = null;
    target.gridLayout = null;
    target.priceLayout = null;
    target.priceImg = null;
    target.priceTv = null;
    target.cntLayout = null;
    target.cntImg = null;
    target.cntTv = null;
  }
}
