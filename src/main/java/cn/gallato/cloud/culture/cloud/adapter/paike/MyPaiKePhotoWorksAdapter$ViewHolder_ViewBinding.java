/*
 * Finds the cover image, praise-count text and video play icon of a photo works row and stores
 * them in MyPaiKePhotoWorksAdapter.ViewHolder, then clears them in unbind. ButterKnife.bind in the
 * holder's constructor creates it, so these IDs must match the holder's @BindView annotations.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class MyPaiKePhotoWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPaiKePhotoWorksAdapter.ViewHolder target;

  @UiThread
  public MyPaiKePhotoWorksAdapter$ViewHolder_ViewBinding(MyPaiKePhotoWorksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if the ID is absent or the view
    // has another class.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_path_earn_photo, "field 'img'", ImageView.class);
    target.priseTv = Utils.findRequiredViewAsType(source, R.id.txt_earn_photo, "field 'priseTv'", TextView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.img_video_earn_photo, "field 'playImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaiKePhotoWorksAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.priseTv = null;
    target.playImg = null;
  }
}
