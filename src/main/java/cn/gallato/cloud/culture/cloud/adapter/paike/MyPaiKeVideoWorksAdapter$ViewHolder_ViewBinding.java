/*
 * Finds the single cover image of a video works row and stores it in
 * MyPaiKeVideoWorksAdapter.ViewHolder, and nulls it again in unbind; ButterKnife.bind in the
 * holder's constructor creates it.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class MyPaiKeVideoWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPaiKeVideoWorksAdapter.ViewHolder target;

  @UiThread
  public MyPaiKeVideoWorksAdapter$ViewHolder_ViewBinding(MyPaiKeVideoWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_item_earn, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaiKeVideoWorksAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
