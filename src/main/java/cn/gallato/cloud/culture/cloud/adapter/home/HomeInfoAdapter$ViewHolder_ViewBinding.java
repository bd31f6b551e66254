/*
 * Connects a HomeInfoAdapter.ViewHolder to its row layout. The constructor looks up the cover
 * image and title views by id and stores them in the holder's fields, and unbind clears them
 * again.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeInfoAdapter.ViewHolder target;

  public HomeInfoAdapter$ViewHolder_ViewBinding(HomeInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.postImg = Utils.findRequiredViewAsType(source, R.id.img_item_info_home, "field 'postImg'", CustomRoundImageView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.tv_item_info_home, "field 'describeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postImg = null;
    target.describeTv = null;
  }
}
