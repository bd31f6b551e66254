/*
 * Looks up the title and price TextViews of one publish-advertisement row and stores them in the
 * given ViewHolder's fields. unbind later nulls those fields, so the holder no longer references
 * the views.
 */
package cn.gallato.cloud.culture.cloud.adapter.adequateService;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AdequateServicePublishAdvertisementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdequateServicePublishAdvertisementAdapter.ViewHolder target;

  public AdequateServicePublishAdvertisementAdapter$ViewHolder_ViewBinding(AdequateServicePublishAdvertisementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView. The
    // quoted field name goes into that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_title_item_publish_advertisement, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_publish_advertisement, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AdequateServicePublishAdvertisementAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.priceTv = null;
  }
}
