/*
 * Connects PaiKeHomePhotoAdapter.ViewHolder to a photo row's cover image, avatar, user name and
 * like count. The constructor looks up each view by id and assigns it. unbind nulls all four.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaiKeHomePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaiKeHomePhotoAdapter.ViewHolder target;

  public PaiKeHomePhotoAdapter$ViewHolder_ViewBinding(PaiKeHomePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the row or the view has
    // another type.
    target.pathImg = Utils.findRequiredViewAsType(source, R.id.img_path_record_photo, "field 'pathImg'", ImageView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_record_photo, "field 'avatarImg'", CustomRoundImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_username_record_photo, "field 'userNameTv'", TextView.class);
    target.priseCntTv = Utils.findRequiredViewAsType(source, R.id.item_cnt_parse_record_photo, "field 'priseCntTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiKeHomePhotoAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding. After target is cleared, a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathImg = null;
    target.avatarImg = null;
    target.userNameTv = null;
    target.priseCntTv = null;
  }
}
