/*
 * Binds ActiveLiveAndForecastActivity's header title, video player and four live-item text views
 * to views found by id under a given root. Back-button taps go to the activity's onClick through a
 * debouncing listener. The constructor must run before the fields are used. unbind then nulls
 * every bound field and detaches the listener, and a second unbind throws.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.CoverVideoPlayer;

/**
 * Binds the fields ActiveLiveAndForecastActivity marks with @BindView and sends the back tap to
 * target.onClick, as ButterKnife's generated bindings do.
 */
public class ActiveLiveAndForecastActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private ActiveLiveAndForecastActivity target;

  private View viewBack;

  public ActiveLiveAndForecastActivity_ViewBinding(ActiveLiveAndForecastActivity target) {
    // Uses the window's decor view as the root, so the views must already be in the activity's
    // content, that is, after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveLiveAndForecastActivity_ViewBinding(final ActiveLiveAndForecastActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.player_active_live, "field 'videoPlayer'", CoverVideoPlayer.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_active_live, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_active_live, "field 'typeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_active_live, "field 'timeTv'", TextView.class);
    target.clickTv = Utils.findRequiredViewAsType(source, R.id.tv_click_active_live, "field 'clickTv'", TextView.class);
    // findRequiredView throws if the id is absent under source. The view is kept in viewBack only
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveLiveAndForecastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.videoPlayer = null;
    target.titleTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.clickTv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
