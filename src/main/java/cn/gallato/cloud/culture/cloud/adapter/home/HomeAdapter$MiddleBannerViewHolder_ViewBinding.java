/*
 * Binds the carousel view of the middle-banner row into a MiddleBannerViewHolder and sets it to
 * null on unbind. The view class comes from the com.youth.banner library. The lookup throws if the
 * id is absent or names a different view class.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class HomeAdapter$MiddleBannerViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MiddleBannerViewHolder target;

  @UiThread
  public HomeAdapter$MiddleBannerViewHolder_ViewBinding(
      HomeAdapter.MiddleBannerViewHolder target, View source) {
    this.target = target;

    target.middleBanner = Utils.findRequiredViewAsType(source, R.id.middle_banner, "field 'middleBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MiddleBannerViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.middleBanner = null;
  }
}
