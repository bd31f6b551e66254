/*
 * Binds PurchaseView's nine TextView fields to views in its inflated layout. It routes clicks on
 * the bid, minus and plus buttons to purchase, priceReduce and pricePlus. The three clicked views
 * are kept so unbind can remove their listeners and clear every field.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PurchaseView_ViewBinding implements Unbinder {
  private PurchaseView target;

  private View purchaseBtnView;

  private View priceReduceView;

  private View pricePlusView;

  public PurchaseView_ViewBinding(PurchaseView target) {
    // The panel itself is the lookup root, since its layout was inflated into it.
    this(target, target);
  }

  public PurchaseView_ViewBinding(final PurchaseView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails as soon as the panel is created.
    target.current_price = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'current_price'", TextView.class);
    target.price_increase_auction = Utils.findRequiredViewAsType(source, R.id.price_increase_auction, "field 'price_increase_auction'", TextView.class);
    target.count_day = Utils.findRequiredViewAsType(source, R.id.count_day, "field 'count_day'", TextView.class);
    target.count_hour = Utils.findRequiredViewAsType(source, R.id.count_hour, "field 'count_hour'", TextView.class);
    target.count_minitue = Utils.findRequiredViewAsType(source, R.id.count_minitue, "field 'count_minitue'", TextView.class);
    target.count_second = Utils.findRequiredViewAsType(source, R.id.count_second, "field 'count_second'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.price_label = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'price_label'", TextView.class);
    // The bid button is bound twice: as the purchaseBtn field, whose text setContendStatus
    // changes, and as the click target for purchase. castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchaseBtn' and method 'purchase'");
    target.purchaseBtn = Utils.castView(view, R.id.purchase_btn, "field 'purchaseBtn'", TextView.class);
    purchaseBtnView = view;
    // The debouncing listener ignores clicks in quick succession, so one fast double tap sends a
    // single purchase.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.purchase();
      }
    });
    // The minus and plus buttons are only click targets and get no fields; their views are kept so
    // unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.price_reduce, "method 'priceReduce'");
    priceReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceReduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_plus, "method 'pricePlus'");
    pricePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pricePlus();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_price = null;
    target.price_increase_auction = null;
    target.count_day = null;
    target.count_hour = null;
    target.count_minitue = null;
    target.count_second = null;
    target.priceTv = null;
    target.price_label = null;
    target.purchaseBtn = null;

    // Removing the listeners stops later taps from calling into the panel after its fields have
    // been cleared.
    purchaseBtnView.setOnClickListener(null);
    purchaseBtnView = null;
    priceReduceView.setOnClickListener(null);
    priceReduceView = null;
    pricePlusView.setOnClickListener(null);
    pricePlusView = null;
  }
}
