/*
 * Binds the cover image, title text and tag flow layout of a CultureInformationAdapter.ViewHolder
 * by id, and nulls them on unbind. Each lookup fails with the field's description if the view is
 * missing or has another type. Calling unbind twice throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class CultureInformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled by unbind so that a repeated unbind can be detected.
   */
  private CultureInformationAdapter.ViewHolder target;

  public CultureInformationAdapter$ViewHolder_ViewBinding(
      CultureInformationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_culture_information, "field 'coverImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_culture_information, "field 'titleTv'", TextView.class);
    // TagFlowLayout comes from the com.zhy flowlayout library. The adapter fills it with label
    // tags.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_item_culture_information, "field 'tagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    CultureInformationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.titleTv = null;
    target.tagFlowLayout = null;
  }
}
