/*
 * Binds the cover image and title fields of a HomeUserWatchAdapter.ViewHolder to the views with
 * matching ids in an item view, and clears them again on unbind.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.roundimg.RoundAngleImageView;

public class HomeUserWatchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeUserWatchAdapter.ViewHolder target;

  public HomeUserWatchAdapter$ViewHolder_ViewBinding(HomeUserWatchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the item layout or the view is of
    // another type, naming the field in the message.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_item_user_watch, "field 'coverImg'", RoundAngleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_status_user_watch, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeUserWatchAdapter.ViewHolder target = this.target;
    // Unbind may run once per binding; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.titleTv = null;
  }
}
