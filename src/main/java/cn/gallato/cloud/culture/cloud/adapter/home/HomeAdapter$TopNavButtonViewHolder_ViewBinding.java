/*
 * Binds the two list views of the top navigation row, the main list and the sub list, onto a
 * TopNavButtonViewHolder and clears them on unbind. Each must exist in the row as a RecyclerView,
 * or construction throws with the quoted field name.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$TopNavButtonViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TopNavButtonViewHolder target;

  @UiThread
  public HomeAdapter$TopNavButtonViewHolder_ViewBinding(HomeAdapter.TopNavButtonViewHolder target,
      View source) {
    this.target = target;

    target.navBtnRecycleView = Utils.findRequiredViewAsType(source, R.id.list_function_nav_home, "field 'navBtnRecycleView'", RecyclerView.class);
    target.subNavBtnRecycleView = Utils.findRequiredViewAsType(source, R.id.list_function_nav_sub_home, "field 'subNavBtnRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.TopNavButtonViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBtnRecycleView = null;
    target.subNavBtnRecycleView = null;
  }
}
