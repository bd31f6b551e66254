/*
 * Connects a CultureInformationFragment to its list and blank views inside the given view, and
 * unbind nulls both fields. There is no single-argument constructor, so the caller must supply the
 * inflated view.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CultureInformationFragment_ViewBinding implements Unbinder {
  private CultureInformationFragment target;

  public CultureInformationFragment_ViewBinding(CultureInformationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_culture_information, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_home_mall_sub, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    CultureInformationFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
