/*
 * Binds a video-clip screen's views from a layout into fields of a VideoClipActivity and routes
 * both button clicks to its single onClick method. One constructor takes the activity's window
 * root, the other any source view. Once unbind is called, it nulls those fields and removes the
 * listeners; calling it again throws.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class VideoClipActivity_ViewBinding implements Unbinder {
  private VideoClipActivity target;

  /**
   * Held so unbind can detach listeners; the cancel button has no activity field, so this is its
   * only reference.
   */
  private View nextBtnView;
  private View cancelBtnView;

  public VideoClipActivity_ViewBinding(VideoClipActivity target) {
    // The decor view is the window root, so every id below is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoClipActivity_ViewBinding(final VideoClipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the source, so the layout must contain
    // all of them.
    target.videoPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'videoPreviewView'", VideoView.class);
    target.handlerLeft = Utils.findRequiredView(source, R.id.handler_left, "field 'handlerLeft'");
    target.handlerRight = Utils.findRequiredView(source, R.id.handler_right, "field 'handlerRight'");
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationTv'", TextView.class);
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.range, "field 'rangeTv'", TextView.class);
    target.frameListView = Utils.findRequiredViewAsType(source, R.id.video_frame_list, "field 'frameListView'", LinearLayout.class);
    target.selectRangTv = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'selectRangTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_video_clip, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next_video_clip, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    // Both buttons forward to the same onClick, which must distinguish them by the clicked view's
    // id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_video_clip, "method 'onClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoClipActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPreviewView = null;
    target.handlerLeft = null;
    target.handlerRight = null;
    target.durationTv = null;
    target.rangeTv = null;
    target.frameListView = null;
    target.selectRangTv = null;
    target.nextBtn = null;

    // Removing listeners stops the views from keeping the activity reachable after unbinding.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
