/*
 * Attaches the fields of ActiveLiveBannerAdapter.NormalHolder to the banner item's image, status
 * and info views, found by id in the inflated view. unbind nulls the fields again, and a second
 * unbind call throws.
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

public class ActiveLiveBannerAdapter$NormalHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and its null value is what marks the binding as cleared.
   */
  private ActiveLiveBannerAdapter.NormalHolder target;

  @UiThread
  public ActiveLiveBannerAdapter$NormalHolder_ViewBinding(ActiveLiveBannerAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view with this id is not a CustomRoundImageView.
    target.bannerItem = Utils.findRequiredViewAsType(source, R.id.img_item_live_banner, "field 'bannerItem'", CustomRoundImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_item_live_banner, "field 'statusTv'", TextView.class);
    target.liveInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info_item_live_banner, "field 'liveInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveLiveBannerAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerItem = null;
    target.statusTv = null;
    target.liveInfoTv = null;
  }
}
