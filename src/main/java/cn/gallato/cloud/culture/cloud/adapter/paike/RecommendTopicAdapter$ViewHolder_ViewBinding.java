/*
 * Looks up the three views of a recommended-topic row by id, stores them in its ViewHolder fields,
 * and nulls those fields again on unbind.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class RecommendTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendTopicAdapter.ViewHolder target;

  public RecommendTopicAdapter$ViewHolder_ViewBinding(RecommendTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view found is not of the
    // given type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_item_title_topic_recommend, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_topic_recommend, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_title_topic_recommend, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendTopicAdapter.ViewHolder target = this.target;
    // Unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;
    target.titleLayout = null;
  }
}
