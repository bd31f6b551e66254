/*
 * Binds the title text and the list of the news row onto a HomeCultureAdapterViewHolder and clears
 * them again on unbind. Both views are required: a missing id or a wrong view type raises an
 * exception naming the field.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$HomeCultureAdapterViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeCultureAdapterViewHolder target;

  @UiThread
  public HomeAdapter$HomeCultureAdapterViewHolder_ViewBinding(
      HomeAdapter.HomeCultureAdapterViewHolder target, View source) {
    this.target = target;

    // The binding for OtherCultureAdapterViewHolder binds these same two ids, because HomeAdapter
    // inflates one layout for both row kinds.
    target.cultureTv = Utils.findRequiredViewAsType(source, R.id.tv_label_news_home, "field 'cultureTv'", TextView.class);
    target.cultureRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_news_home, "field 'cultureRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeCultureAdapterViewHolder target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cultureTv = null;
    target.cultureRecycleView = null;
  }
}
