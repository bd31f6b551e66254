/*
 * Fills the three widget fields of a GoodsLivePreviewAdapter.ViewHolder from its inflated row when
 * the holder calls ButterKnife.bind. unbind nulls them again and may run only once for each
 * binding.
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

public class GoodsLivePreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsLivePreviewAdapter.ViewHolder target;

  @UiThread
  public GoodsLivePreviewAdapter$ViewHolder_ViewBinding(GoodsLivePreviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the row or the view is of another class. The
    // quoted text names the field in that error.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_live_goods, "field 'coverImg'", CustomRoundImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_live_goods, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_live_goods, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLivePreviewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.coverImg = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
