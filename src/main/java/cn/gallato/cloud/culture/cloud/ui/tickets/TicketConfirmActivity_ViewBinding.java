/*
 * Connects TicketConfirmActivity to its layout. The constructor assigns twenty view fields on the
 * activity, from the title and ticket details through price, count and receiver texts to the cover
 * image, web view and container layouts. It then wires four clickable views (back, pay, minus and
 * plus) to the activity's single onClick. unbind reverses both steps, nulling every field and
 * detaching every listener, and may be called only once per binding. The activity's fields must be
 * reachable from this package and typed to match, since they are assigned directly.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class TicketConfirmActivity_ViewBinding implements Unbinder {
  private TicketConfirmActivity target;

  /**
   * These four View fields keep each clickable view so unbind can remove its listener after the
   * activity's own fields are nulled.
   */
  private View view2131297405;

  private View view2131296438;

  private View view2131296769;

  private View view2131296780;

  public TicketConfirmActivity_ViewBinding(TicketConfirmActivity target) {
    // Searches from the window's decor view, so setContentView must run before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  public TicketConfirmActivity_ViewBinding(final TicketConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the given class and throws, naming the field, if the id is missing from
    // the window or the view has another type. One missing id aborts the whole binding.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_ticket_confirm_detail_ticket, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_ticket_confirm_detail_ticket, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_location_detail_ticket, "field 'addressTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_current_detail_ticket, "field 'discountPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_ticket, "field 'originalPriceTv'", TextView.class);
    target.limitPurchaseCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_total_available_detail_ticket, "field 'limitPurchaseCntTv'", TextView.class);
    target.totalCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_total_detail_ticket, "field 'totalCastTv'", TextView.class);
    target.reducedTv = Utils.findRequiredViewAsType(source, R.id.tv_money_discount_detail_ticket, "field 'reducedTv'", TextView.class);
    target.totalCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_detail_ticket, "field 'totalCntTv'", TextView.class);
    target.receiverUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_detail_ticket, "field 'receiverUsernameTv'", TextView.class);
    target.receiverPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_tel_detail_ticket, "field 'receiverPhoneNumberTv'", TextView.class);
    target.realCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_detail_ticket, "field 'realCastTv'", TextView.class);
    target.discountCastTv = Utils.findRequiredViewAsType(source, R.id.tv_discount_detail_ticket, "field 'discountCastTv'", TextView.class);
    target.ticketCoverImg = Utils.findRequiredViewAsType(source, R.id.img_thumb_ticket_confirm_detail_ticket, "field 'ticketCoverImg'", ImageView.class);
    // The WebView, scroll view and container layouts are bound with their concrete types, so the
    // activity can call type-specific methods on them without casting.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail_ticket, "field 'webView'", WebView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail_ticket, "field 'bottomLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_detail_ticket, "field 'scrollView'", NestedScrollView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.ll_top_detail_ticket, "field 'topView'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.container_root_detail_ticket, "field 'rootView'", LinearLayout.class);
    // Back, pay, minus and plus all route to the same onClick, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before they reach onClick, which
    // also limits how fast minus and plus register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_detail_ticket, "method 'onClick'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minus_detail_ticket, "method 'onClick'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus_detail_ticket, "method 'onClick'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TicketConfirmActivity target = this.target;
    // Reading target into a local and clearing the field first makes a repeat call fail fast
    // instead of touching already-detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null, so code running after onDestroy must
    // not use them.
    target.navigationTitleTv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.discountPriceTv = null;
    target.originalPriceTv = null;
    target.limitPurchaseCntTv = null;
    target.totalCastTv = null;
    target.reducedTv = null;
    target.totalCntTv = null;
    target.receiverUsernameTv = null;
    target.receiverPhoneNumberTv = null;
    target.realCastTv = null;
    target.discountCastTv = null;
    target.ticketCoverImg = null;
    target.webView = null;
    target.bottomLayout = null;
    target.scrollView = null;
    target.topView = null;
    target.rootView = null;

    // Detaching the listeners drops their references to the activity, which the anonymous classes
    // capture.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
