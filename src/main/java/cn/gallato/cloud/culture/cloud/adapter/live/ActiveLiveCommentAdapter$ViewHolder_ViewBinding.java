/*
 * Connects the fields of ActiveLiveCommentAdapter.ViewHolder to the comment row's avatar,
 * nickname, text, time and image-grid views by id, and clears them on unbind. The grid field must
 * be a NineGridView from the lzy ninegrid library.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.lzy.ninegrid.NineGridView;

public class ActiveLiveCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and a later unbind call then throws
   * IllegalStateException.
   */
  private ActiveLiveCommentAdapter.ViewHolder target;

  @UiThread
  public ActiveLiveCommentAdapter$ViewHolder_ViewBinding(ActiveLiveCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar_interact_live, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Like the lookups above, this throws if the layout lacks the id or the view is of another
    // type.
    target.imgsGrid = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgsGrid'", NineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveLiveCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickName = null;
    target.content = null;
    target.time = null;
    target.imgsGrid = null;
  }
}
