/*
 * Fills the four view fields of the live row holder from its inflated layout and empties them on
 * unbind. Lookups are by id within source, so the ids must belong to the row layout HomeAdapter
 * inflates for live items. A missing or mistyped view raises an exception carrying the quoted
 * field name.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$HomeLiveAdapterViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeLiveAdapterViewHolder target;

  @UiThread
  public HomeAdapter$HomeLiveAdapterViewHolder_ViewBinding(
      HomeAdapter.HomeLiveAdapterViewHolder target, View source) {
    this.target = target;

    target.watchTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_watch_home, "field 'watchTitleTv'", TextView.class);
    // The header is bound as a LinearLayout, so changing its element in the layout to another view
    // type breaks this cast when the row is bound.
    target.watchTopContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_watch_home, "field 'watchTopContainerLayout'", LinearLayout.class);
    target.watchRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_watch_home, "field 'watchRecycleView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_watch_home, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeLiveAdapterViewHolder target = this.target;
    // A binding can release its holder once; this null check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchTitleTv = null;
    target.watchTopContainerLayout = null;
    target.watchRecycleView = null;
    target.container = null;
  }
}
