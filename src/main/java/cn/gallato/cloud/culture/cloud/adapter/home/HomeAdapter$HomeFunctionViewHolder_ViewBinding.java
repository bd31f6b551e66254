/*
 * Attaches the single list view of the function row to a HomeFunctionViewHolder, then detaches it
 * on unbind. The constructor runs on the UI thread with the inflated row as source, and unbind may
 * be called only once.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeAdapter$HomeFunctionViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeFunctionViewHolder target;

  @UiThread
  public HomeAdapter$HomeFunctionViewHolder_ViewBinding(HomeAdapter.HomeFunctionViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks this id or the view found is not a RecyclerView.
    target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_function_home, "field 'functionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeFunctionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionRecyclerView = null;
  }
}
