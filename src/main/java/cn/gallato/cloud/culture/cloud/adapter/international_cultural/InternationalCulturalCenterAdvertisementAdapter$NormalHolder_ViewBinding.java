/*
 * Binds the single rounded banner image of an advertisement row into an
 * InternationalCulturalCenterAdvertisementAdapter.NormalHolder and releases it on unbind. The
 * lookup throws if the row lacks that id or the view is not a CustomRoundImageView.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.UiThread;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class InternationalCulturalCenterAdvertisementAdapter$NormalHolder_ViewBinding implements Unbinder {
  private InternationalCulturalCenterAdvertisementAdapter.NormalHolder target;

  @UiThread
  public InternationalCulturalCenterAdvertisementAdapter$NormalHolder_ViewBinding(
      InternationalCulturalCenterAdvertisementAdapter.NormalHolder target, View source) {
    this.target = target;

    target.bannerItem = Utils.findRequiredViewAsType(source, R.id.img_banner_international_raduis, "field 'bannerItem'", CustomRoundImageView.class);
  }

  @Override
  public void unbind() {
    InternationalCulturalCenterAdvertisementAdapter.NormalHolder target = this.target;
    // unbind works only once; later calls throw because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerItem = null;
  }
}
