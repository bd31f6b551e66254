/*
 * Wires an ActiveListPlayBackAdapter.ViewHolder to its item views and detaches them again. The
 * constructor looks up four views in the inflated item by id and stores them in the holder's
 * fields. unbind reverses that and may run only once per binding.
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

public class ActiveListPlayBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ActiveListPlayBackAdapter.ViewHolder target;

  @UiThread
  public ActiveListPlayBackAdapter$ViewHolder_ViewBinding(ActiveListPlayBackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is of another type, so
    // the item layout must contain all four ids.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_active_play_back, "field 'coverImg'", CustomRoundImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_active_play_back, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_item_active_play_back, "field 'statusTv'", TextView.class);
    target.watchInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info_watch_item_active_play_back, "field 'watchInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveListPlayBackAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.titleTv = null;
    target.statusTv = null;
    target.watchInfoTv = null;
  }
}
