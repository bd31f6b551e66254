/*
 * Connects CultureInformationTimeLineActivity to its layout. It looks up the list and the blank
 * view by id into the activity's fields, and sends clicks on the close image to the activity's
 * onClick. Each lookup is required, so a layout missing one of these ids fails while binding.
 * unbind reverses this by nulling the fields and detaching the click listener, and may run only
 * once.
 */
package cn.gallato.cloud.culture.cloud.ui.culutre;

import android.support.annotation.UiThread;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CultureInformationTimeLineActivity_ViewBinding implements Unbinder {
  private CultureInformationTimeLineActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0901d2;

  @UiThread
  public CultureInformationTimeLineActivity_ViewBinding(CultureInformationTimeLineActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureInformationTimeLineActivity_ViewBinding(
          final CultureInformationTimeLineActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_time_Line, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_time_line, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.img_close_time_line, "method 'onClick'");
    view7f0901d2 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CultureInformationTimeLineActivity target = this.target;
    // A second call fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;

    // Detaching the listener drops its reference to the activity held through the anonymous class.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
