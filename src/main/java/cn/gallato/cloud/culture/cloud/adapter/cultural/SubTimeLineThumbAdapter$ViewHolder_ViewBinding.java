/*
 * Binds the single thumbnail image of a sub-timeline holder by id, and unbind clears it. unbind
 * may run only once per binding.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SubTimeLineThumbAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubTimeLineThumbAdapter.ViewHolder target;

  @UiThread
  public SubTimeLineThumbAdapter$ViewHolder_ViewBinding(SubTimeLineThumbAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_item_time_line_sub, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubTimeLineThumbAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
