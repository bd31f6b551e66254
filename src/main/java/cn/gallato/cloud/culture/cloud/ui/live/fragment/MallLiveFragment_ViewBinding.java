/*
 * Assigns the two RecyclerViews found in the inflated view to MallLiveFragment's bound fields and
 * nulls them again in unbind; ButterKnife.bind creates this object and the fragment keeps it as
 * its Unbinder.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class MallLiveFragment_ViewBinding implements Unbinder {
  private MallLiveFragment target;

  @UiThread
  public MallLiveFragment_ViewBinding(MallLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the view or is
    // not a RecyclerView.
    target.previewRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_preview, "field 'previewRecycleView'", RecyclerView.class);
    target.liveRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_live, "field 'liveRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallLiveFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewRecycleView = null;
    target.liveRecycleView = null;
  }
}
