/*
 * Connects PaiKewHotTopicAdapter.ViewHolder to its one title view by id. unbind clears it.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKewHotTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaiKewHotTopicAdapter.ViewHolder target;

  public PaiKewHotTopicAdapter$ViewHolder_ViewBinding(PaiKewHotTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming titleTv, if the row lacks this id or its view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_item_tag_topic_hot_paikew, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiKewHotTopicAdapter.ViewHolder target = this.target;
    // Once cleared, a repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
