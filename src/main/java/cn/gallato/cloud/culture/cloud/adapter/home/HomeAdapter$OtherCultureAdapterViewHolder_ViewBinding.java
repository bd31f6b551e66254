/*
 * Binds the label, list and top container of the fallback row onto an
 * OtherCultureAdapterViewHolder and clears them on unbind. The first two ids are the ones the news
 * row binding also uses, because HomeAdapter inflates the same layout for both. This binding also
 * requires ll_culture_top_home in that layout.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$OtherCultureAdapterViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.OtherCultureAdapterViewHolder target;

  @UiThread
  public HomeAdapter$OtherCultureAdapterViewHolder_ViewBinding(
      HomeAdapter.OtherCultureAdapterViewHolder target, View source) {
    this.target = target;

    target.otherTv = Utils.findRequiredViewAsType(source, R.id.tv_label_news_home, "field 'otherTv'", TextView.class);
    target.otherTvRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_news_home, "field 'otherTvRecycleView'", RecyclerView.class);
    // Here container is a LinearLayout, unlike the CardView containers of the auction, live and
    // seckill rows.
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_culture_top_home, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.OtherCultureAdapterViewHolder target = this.target;
    // Rejects a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherTv = null;
    target.otherTvRecycleView = null;
    target.container = null;
  }
}
