/*
 * Connects AuctionCashDepositActivity to its layout through ButterKnife. The constructor looks up
 * each required view by id and stores it in the activity's package-visible fields. It also
 * attaches debouncing click listeners, and every one of them forwards to the activity's single
 * onClick(View), which must tell taps apart by view id. The views that carry listeners are also
 * kept in private fields here so unbind() can take the listeners off later. unbind() may run only
 * once; afterwards the activity's view fields are null and no listener holds the activity.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AuctionCashDepositActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind() sets it to null, and that is how a second unbind()
   * call is detected.
   */
  private AuctionCashDepositActivity target;

  /**
   * These views received click listeners and are kept only so unbind() can remove them. backView
   * and protocolView have no matching field in the activity.
   */
  private View addAddressLayoutView;
  private View addressLayoutView;
  private View configureCheckView;
  private View payBtnView;
  private View backView;
  private View protocolView;

  /**
   * The window's decor view is used as the search root. The activity must therefore have called
   * setContentView first; otherwise the required lookups find nothing and fail.
   */
  public AuctionCashDepositActivity_ViewBinding(AuctionCashDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionCashDepositActivity_ViewBinding(final AuctionCashDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view is not a TextView. A layout change therefore fails at bind time rather
    // than leaving a null for later.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_protocol_auction, "field 'addAddressLayout' and method 'onClick'");
    target.addAddressLayout = view;
    addAddressLayoutView = view;
    // Every listener here forwards to the same onClick. Adding a clickable view therefore also
    // means adding a case for its id there. The debouncing base class drops taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_auction_cash_deposit, "field 'addressLayout' and method 'onClick'");
    target.addressLayout = view;
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.addrNameTv = Utils.findRequiredViewAsType(source, R.id.tv_item_username_address, "field 'addrNameTv'", TextView.class);
    target.addrPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_item_phone_address, "field 'addrPhoneTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.tv_item_address_address, "field 'addrTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.configure_check, "field 'configureCheckView' and method 'onClick'");
    // The view was first found untyped so the same reference can take the listener and this cast.
    // castView fails if the view is not an ImageView.
    target.configureCheckView = Utils.castView(view, R.id.configure_check, "field 'configureCheckView'", ImageView.class);
    configureCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.depositPriceTv = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase_auction, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.btn_purchase_auction, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is bound only for its click, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_auction_cash_deposit, "method 'onClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionCashDepositActivity target = this.target;
    // A second call finds target already null and throws instead of running again on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be released even if the activity object is
    // still referenced.
    target.navigationTitleTv = null;
    target.addAddressLayout = null;
    target.addressLayout = null;
    target.addrNameTv = null;
    target.addrPhoneTv = null;
    target.addrTv = null;
    target.configureCheckView = null;
    target.depositPriceTv = null;
    target.payBtn = null;

    // Each anonymous listener captures the activity. Without removing them, the views would keep
    // the activity reachable.
    addAddressLayoutView.setOnClickListener(null);
    addAddressLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    configureCheckView.setOnClickListener(null);
    configureCheckView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
