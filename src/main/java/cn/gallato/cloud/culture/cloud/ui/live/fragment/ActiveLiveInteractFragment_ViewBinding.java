/*
 * Looks up the XRecyclerView with id recycle_view under the given root and stores it in the
 * fragment's recyclerView field. unbind clears that field and throws if it is called a second
 * time.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.gallato.cloud.culture.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the fields ActiveLiveInteractFragment marks with @BindView, as ButterKnife's generated bindings do.
 */
public class ActiveLiveInteractFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActiveLiveInteractFragment target;

  public ActiveLiveInteractFragment_ViewBinding(ActiveLiveInteractFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveLiveInteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
