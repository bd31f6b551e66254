/*
 * Finds the title, price and cover views of one field-advertisement row in the given view and
 * assigns them to the ViewHolder's fields. unbind nulls all three and detaches this binding from
 * the holder.
 */
package cn.gallato.cloud.culture.cloud.adapter.adequateService;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class FieldAdvertisementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FieldAdvertisementAdapter.ViewHolder target;

  public FieldAdvertisementAdapter$ViewHolder_ViewBinding(FieldAdvertisementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if its id is absent from source or the view found has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_field_advertisement, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_field_advertisement, "field 'priceTv'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_field_advertisement, "field 'coverImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FieldAdvertisementAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.priceTv = null;
    target.coverImg = null;
  }
}
