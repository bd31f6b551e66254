/*
 * Binds the icon and title views of a CulturalFunctionAdapter.ViewHolder by id, and nulls them on
 * unbind. A missing or wrongly typed view makes the lookup fail with the field's description. A
 * second unbind throws.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CulturalFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled by unbind to block a repeated unbind.
   */
  private CulturalFunctionAdapter.ViewHolder target;

  public CulturalFunctionAdapter$ViewHolder_ViewBinding(CulturalFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.img_item_function_cultural, "field 'iconImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_function_cultural, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CulturalFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.titleTv = null;
  }
}
