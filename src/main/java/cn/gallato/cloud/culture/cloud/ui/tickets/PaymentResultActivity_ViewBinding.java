/*
 * Connects PaymentResultActivity to its layout: the constructor fills the title field and wires
 * three clickable views (back, order info and back-home) to the activity's onClick through
 * debouncing listeners. Each wired view is kept in a field so unbind can detach its listener.
 * unbind also nulls the activity's field and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  private View view2131297405;

  private View view2131297487;

  private View view2131297406;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an error naming the field or method if the window lacks that
   * id, so all three ids and the title id must be present in the inflated layout.
   */
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_order_payment, "method 'onClick'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home_payment, "method 'onClick'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // Removing the listeners drops the anonymous classes, which hold the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
  }
}
