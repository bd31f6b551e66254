/*
 * Connects a ReservationListActivity to its views. The constructor finds the title TextView and
 * the back control in a source view, stores the TextView in the activity's field, and routes
 * clicks on the back control to the activity's onClick through a DebouncingOnClickListener. unbind
 * reverses this once by nulling the field and detaching the listener.
 */
package cn.gallato.cloud.culture.cloud.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ReservationListActivity_ViewBinding implements Unbinder {
  private ReservationListActivity target;

  private View view2131297405;

  @UiThread
  public ReservationListActivity_ViewBinding(ReservationListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationListActivity_ViewBinding(final ReservationListActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationListActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // view2131297405 is kept so that this listener can be removed; it is then dropped.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
