/*
 * Wires the position adapter's view holder to its item layout: the constructor finds the title
 * TextView by id inside the item view and stores it on the holder, and unbind later drops that
 * reference.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionStandPositionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExhibitionStandPositionAdapter.ViewHolder target;

  public ExhibitionStandPositionAdapter$ViewHolder_ViewBinding(
      ExhibitionStandPositionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_exhibition_stand, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionStandPositionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
