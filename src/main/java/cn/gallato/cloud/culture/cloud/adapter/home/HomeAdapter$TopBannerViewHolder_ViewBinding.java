/*
 * Attaches the top banner widget and a spacer view to a TopBannerViewHolder and detaches both on
 * unbind. Both lookups are required and run on the UI thread against the row's root view.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewBannerNormal;

public class HomeAdapter$TopBannerViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TopBannerViewHolder target;

  @UiThread
  public HomeAdapter$TopBannerViewHolder_ViewBinding(HomeAdapter.TopBannerViewHolder target,
      View source) {
    this.target = target;

    target.topBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'topBanner'", RecyclerViewBannerNormal.class);
    // fillView is typed as a plain View, so this lookup checks only that the id is present, not
    // the view's class; any view kind with this id is accepted.
    target.fillView = Utils.findRequiredView(source, R.id.view_home_banner_top, "field 'fillView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.TopBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBanner = null;
    target.fillView = null;
  }
}
