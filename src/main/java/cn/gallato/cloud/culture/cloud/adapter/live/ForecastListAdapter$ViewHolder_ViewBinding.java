/*
 * Binds the title, label and time text views of ForecastListAdapter.ViewHolder from the item
 * layout by id. unbind nulls them so the holder keeps no view references, and calling unbind twice
 * throws.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ForecastListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are gone.
   */
  private ForecastListAdapter.ViewHolder target;

  @UiThread
  public ForecastListAdapter$ViewHolder_ViewBinding(ForecastListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no such id or the view with that id is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_item_forecast, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_label_item_forecast, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time_item_forecast, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.time = null;
  }
}
