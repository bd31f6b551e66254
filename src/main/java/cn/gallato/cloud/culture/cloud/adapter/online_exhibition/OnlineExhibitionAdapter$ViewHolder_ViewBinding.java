/*
 * Binds the four views of an online exhibition row to the matching fields of
 * OnlineExhibitionAdapter.ViewHolder, looking each up by id in the inflated row. It clears them on
 * unbind, under Butter Knife's Unbinder contract.
 */
package cn.gallato.cloud.culture.cloud.adapter.online_exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class OnlineExhibitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnlineExhibitionAdapter.ViewHolder target;

  @UiThread
  public OnlineExhibitionAdapter$ViewHolder_ViewBinding(OnlineExhibitionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row lacks that id or the view
    // there is not of the given class.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineExhibitionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.type = null;
    target.address = null;
  }
}
