/*
 * Finds the blank view in NearByFragment's layout, assigns it to the fragment's field, and clears
 * that field again on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class NearByFragment_ViewBinding implements Unbinder {
  private NearByFragment target;

  public NearByFragment_ViewBinding(NearByFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a BlankView.
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_nearby, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    NearByFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blankView = null;
  }
}
