/*
 * Connects PaiKeHomeVideoAdapter.ViewHolder to a video row's five views: the cover image, title,
 * click count, like count and container layout. The constructor assigns each view found by id.
 * unbind nulls them.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKeHomeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaiKeHomeVideoAdapter.ViewHolder target;

  public PaiKeHomeVideoAdapter$ViewHolder_ViewBinding(PaiKeHomeVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All five lookups are required. If any id is missing from the row, or its view is not the
    // expected type, construction throws with the field's name.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_video_record, "field 'img'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_title_video_record, "field 'titleTv'", TextView.class);
    target.clickNumberTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_video_record, "field 'clickNumberTv'", TextView.class);
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.txt_prise_cnt_video_record, "field 'priseTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_record, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaiKeHomeVideoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.titleTv = null;
    target.clickNumberTv = null;
    target.priseTv = null;
    target.container = null;
  }
}
