/*
 * Binds PaiKeHotWorksFragment's views from its inflated layout. The constructor looks up seven
 * required views by id into the fragment's fields. It sends debounced clicks on the two rank
 * entries, video and picture, to the fragment's single onClick, which tells them apart by view id.
 * unbind reverses this after clearing target, so a second call throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKeHotWorksFragment_ViewBinding implements Unbinder {
  private PaiKeHotWorksFragment target;

  /**
   * Both rank-entry views are held so that unbind can remove their listeners.
   */
  private View view2131296990;

  private View view2131296989;

  public PaiKeHotWorksFragment_ViewBinding(final PaiKeHotWorksFragment target, View source) {
    this.target = target;

    View view;
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_paike_hot, "field 'pullRefreshLayout'", SwipeRefreshLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_paike_hot, "field 'recommendRecyclerView'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_paike_hot, "field 'blankView'", BlankView.class);
    target.hotTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_tag_topic_paike_hot, "field 'hotTagLayout'", LinearLayout.class);
    target.tagRecycleView = Utils.findRequiredViewAsType(source, R.id.list_tag_topic_paike_hot, "field 'tagRecycleView'", RecyclerView.class);
    target.popularityLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_popularity_paike_hot, "field 'popularityLayout'", LinearLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_hot_topic_paike_hot, "field 'hotLayout'", LinearLayout.class);
    // findRequiredView throws if the id is not in the layout, so the layout must contain both rank
    // entries.
    view = Utils.findRequiredView(source, R.id.ll_rank_video_topic_hot_paike_hot, "method 'onClick'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank_pic_topic_hot_paike_hot, "method 'onClick'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeHotWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment relies on these fields being null after unbind. Its network callbacks check
    // hotTagLayout, and setUserVisibleHint checks pullRefreshLayout, to detect that the view is
    // gone.
    target.pullRefreshLayout = null;
    target.recommendRecyclerView = null;
    target.blankView = null;
    target.hotTagLayout = null;
    target.tagRecycleView = null;
    target.popularityLayout = null;
    target.hotLayout = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
  }
}
