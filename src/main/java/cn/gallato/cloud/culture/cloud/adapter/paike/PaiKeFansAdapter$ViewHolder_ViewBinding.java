/*
 * Finds the avatar, user name and description views of a fan row and stores them in
 * PaiKeFansAdapter.ViewHolder, then nulls them in unbind. ButterKnife.bind in the holder's
 * constructor creates it, so these IDs must match the holder's @BindView annotations.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKeFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaiKeFansAdapter.ViewHolder target;

  @UiThread
  public PaiKeFansAdapter$ViewHolder_ViewBinding(PaiKeFansAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CustomRoundImageView in the layout; a missing view or another class
    // makes this lookup fail with an error naming avatarImg.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_item_fans, "field 'avatarImg'", CustomRoundImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.txt_item_username_fans, "field 'usernameTv'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.txt_item_describe_fans, "field 'describeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiKeFansAdapter.ViewHolder target = this.target;
    // A second unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.usernameTv = null;
    target.describeTv = null;
  }
}
