/*
 * Links the invoice activity's header title view to its field and sends clicks on the header back
 * view to the activity's onClick. The single-argument constructor searches the window's decor
 * view, so the content view has to be set before binding. unbind clears the field and detaches the
 * listener, and a second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class OrderInvoiceActivity_ViewBinding implements Unbinder {
  private OrderInvoiceActivity target;

  private View backView;

  public OrderInvoiceActivity_ViewBinding(OrderInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderInvoiceActivity_ViewBinding(final OrderInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // The back view is kept in a field only so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    backView = view;
    // This debounce is applied on top of the activity's own 500 ms check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInvoiceActivity target = this.target;
    // The target is nulled right after this check, so the binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
