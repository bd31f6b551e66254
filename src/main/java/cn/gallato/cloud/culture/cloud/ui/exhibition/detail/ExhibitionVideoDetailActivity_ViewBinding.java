/*
 * Connects an ExhibitionVideoDetailActivity to its views. The constructor looks up the video
 * player and stores it in the activity's field. It also puts a debounced click listener on the
 * header back view, which forwards each click to the activity's onClick. unbind reverses both
 * steps, and a second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.CoverVideoPlayer;

public class ExhibitionVideoDetailActivity_ViewBinding implements Unbinder {
  private ExhibitionVideoDetailActivity target;

  private View view2131231048;

  public ExhibitionVideoDetailActivity_ViewBinding(ExhibitionVideoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionVideoDetailActivity_ViewBinding(final ExhibitionVideoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_detail_video, "field 'videoPlayer'", CoverVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call hit the check above.
    this.target = null;

    target.videoPlayer = null;

    view2131231048.setOnClickListener(null);
    view2131231048 = null;
  }
}
