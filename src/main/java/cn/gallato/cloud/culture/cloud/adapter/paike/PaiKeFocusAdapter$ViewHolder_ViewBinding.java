/*
 * Connects PaiKeFocusAdapter.ViewHolder to the three child views of a user row. The constructor
 * finds each view by id in the row and stores it in the holder's public field. unbind clears those
 * fields again.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKeFocusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaiKeFocusAdapter.ViewHolder target;

  public PaiKeFocusAdapter$ViewHolder_ViewBinding(PaiKeFocusAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field. A layout without one of these ids therefore fails here, when the
    // holder is built.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_item_focus, "field 'avatarImg'", CustomRoundImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.txt_item_username_focus, "field 'usernameTv'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.txt_item_describe_focus, "field 'describeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiKeFocusAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target. target is cleared
    // before the holder's fields, so this binding no longer refers to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.usernameTv = null;
    target.describeTv = null;
  }
}
