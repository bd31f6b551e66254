/*
 * Connects PaymentChooseActivity to its layout: the constructor fills the title field and attaches
 * a listener to each of two clickable views, each forwarding to the activity's onClick. unbind
 * undoes this by nulling the field and detaching both listeners, so it must run once, after
 * construction.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PaymentChooseActivity_ViewBinding implements Unbinder {
  private PaymentChooseActivity target;

  /**
   * Held so unbind can detach the listener later.
   */
  private View view2131297405;

  private View view2131296441;

  public PaymentChooseActivity_ViewBinding(PaymentChooseActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentChooseActivity_ViewBinding(final PaymentChooseActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_pay_payment_choose, "method 'onClick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentChooseActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the detach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
