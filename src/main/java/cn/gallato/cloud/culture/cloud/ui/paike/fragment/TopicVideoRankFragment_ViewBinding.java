/*
 * Looks up the two views of TopicVideoRankFragment by id in its layout and fails at bind time if
 * either is missing or has the wrong type. unbind clears them again.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicVideoRankFragment_ViewBinding implements Unbinder {
  private TopicVideoRankFragment target;

  public TopicVideoRankFragment_ViewBinding(TopicVideoRankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_rank_video_rank, "field 'recyclerView'", XRecyclerView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_rank_video_rank, "field 'hintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicVideoRankFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;
  }
}
