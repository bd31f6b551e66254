/*
 * Binds the title text of an exhibition stand-area holder by id, and unbind clears it once.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionStandAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExhibitionStandAreaAdapter.ViewHolder target;

  @UiThread
  public ExhibitionStandAreaAdapter$ViewHolder_ViewBinding(
      ExhibitionStandAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_exhibition_stand, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ExhibitionStandAreaAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
