/*
 * Fills the avatar and comment fields of a LiveCommentAdapter.ViewHolder from its row when the
 * holder calls ButterKnife.bind. unbind nulls them again, once.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class LiveCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCommentAdapter.ViewHolder target;

  @UiThread
  public LiveCommentAdapter$ViewHolder_ViewBinding(LiveCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws if its ID is missing from the row or the view has another class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomRoundImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.avatar = null;
    target.comment = null;
  }
}
