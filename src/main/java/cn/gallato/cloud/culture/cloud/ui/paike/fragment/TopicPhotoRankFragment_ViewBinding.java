/*
 * Fills the fragment's list and hint fields from the given view tree by id, and clears them on
 * unbind. findRequiredViewAsType fails when a view is missing or is of another type.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicPhotoRankFragment_ViewBinding implements Unbinder {
  private TopicPhotoRankFragment target;

  public TopicPhotoRankFragment_ViewBinding(TopicPhotoRankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_rank_photo_rank, "field 'recyclerView'", XRecyclerView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_rank_photo_rank, "field 'hintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPhotoRankFragment target = this.target;
    // unbind works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;
  }
}
