/*
 * Connects ForecastListActivity to its layout. It looks up the title text view and the list by id,
 * assigns them to the activity's fields, and makes the header back view call back(). unbind undoes
 * all of this and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ForecastListActivity_ViewBinding implements Unbinder {
  private ForecastListActivity target;

  private View backView;

  @UiThread
  public ForecastListActivity_ViewBinding(ForecastListActivity target) {
    // The window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastListActivity_ViewBinding(final ForecastListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_forecast_exhibition, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'back'");
    backView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ForecastListActivity target = this.target;
    // The target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
