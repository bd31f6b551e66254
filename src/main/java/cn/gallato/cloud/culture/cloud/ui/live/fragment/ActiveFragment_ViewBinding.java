/*
 * Looks up the activity page's banner, playback grid, three preview text views and its loading and
 * content containers inside the given root and assigns them to the fragment's fields, failing if
 * any is missing. Clicks on the all-forecast label and on the preview layout both go to the
 * fragment's single onClick, which switches on the view id. unbind reverses all of this, once.
 */
package cn.gallato.cloud.culture.cloud.ui.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewActiveLiveBanner;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View view2131297503;

  private View view2131297124;

  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'banner'", RecyclerViewActiveLiveBanner.class);
    target.playBackList = Utils.findRequiredViewAsType(source, R.id.recycle_play_back_active, "field 'playBackList'", RecyclerView.class);
    target.describeActiveTv = Utils.findRequiredViewAsType(source, R.id.tv_describe_active, "field 'describeActiveTv'", TextView.class);
    target.forecastActiveTv = Utils.findRequiredViewAsType(source, R.id.tv_forecast_active, "field 'forecastActiveTv'", TextView.class);
    target.timeActiveTv = Utils.findRequiredViewAsType(source, R.id.tv_time_active, "field 'timeActiveTv'", TextView.class);
    // loadingView and contentView are looked up as plain View, so any view type in the layout
    // fits.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    view = Utils.findRequiredView(source, R.id.tv_label_all_active, "method 'onClick'");
    view2131297503 = view;
    // The debouncing listener ignores a rapid repeat click, so one tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_live_layout, "method 'onClick'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.playBackList = null;
    target.describeActiveTv = null;
    target.forecastActiveTv = null;
    target.timeActiveTv = null;
    target.loadingView = null;
    target.contentView = null;

    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
