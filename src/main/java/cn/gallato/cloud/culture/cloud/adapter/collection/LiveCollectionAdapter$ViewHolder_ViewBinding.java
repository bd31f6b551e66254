/*
 * Binds the checkbox, title and time views of a LiveCollectionAdapter.ViewHolder by id, and
 * releases them on unbind. Each lookup fails with the field's description if the view is missing
 * or has another type. A second unbind throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.adapter.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class LiveCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled by unbind so that a repeated unbind can be detected.
   */
  private LiveCollectionAdapter.ViewHolder target;

  public LiveCollectionAdapter$ViewHolder_ViewBinding(LiveCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.img_check_collection_live, "field 'checkBox'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_collection_live, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_collection_live, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.titleTv = null;
    target.timeTv = null;
  }
}
