/*
 * Looks up the video grid and hint text in the fragment's layout by id and assigns them to its
 * fields; unbind sets both back to null.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicVideoFragment_ViewBinding implements Unbinder {
  private TopicVideoFragment target;

  public TopicVideoFragment_ViewBinding(TopicVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_video_topic, "field 'recyclerView'", XRecyclerView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_video_topic, "field 'hintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicVideoFragment target = this.target;
    // The first unbind clears target, so any later call throws and each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hintTv = null;
  }
}
