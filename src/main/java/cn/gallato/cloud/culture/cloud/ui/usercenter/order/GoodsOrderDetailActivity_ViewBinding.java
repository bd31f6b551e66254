/*
 * Binds the order-detail activity's views to its fields and connects its click targets to the
 * activity's single onClick handler. The constructor looks up each view by id, either in a given
 * root or in the window's decor view, and stores it in the matching field on the activity. Each
 * required lookup fails at bind time if the layout lacks that id. The four order buttons and the
 * header back button are also kept here, so that unbind can detach their listeners. unbind clears
 * every field it set and may be called only once per binding.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a second unbind call sees null and throws instead of
   * running twice.
   */
  private GoodsOrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other order buttons and the
   * back view below are kept for the same reason.
   */
  private View orderCancelView;

  private View orderPayView;

  private View orderDeleteView;

  private View orderConfirmView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns plain display fields first, then the clickable ones; each clickable view is looked up
   * once and then cast to TextView, so the same reference serves both the field and the listener.
   */
  public GoodsOrderDetailActivity_ViewBinding(final GoodsOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the failure message when the id is missing or has the
    // wrong type.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.receiverUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_receiver_order_detail_goods, "field 'receiverUsernameTv'", TextView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address_order_detail_goods, "field 'receiveAddressTv'", TextView.class);
    target.goodsCoverImg = Utils.findRequiredViewAsType(source, R.id.img_order_detail_goods, "field 'goodsCoverImg'", CustomRoundImageView.class);
    target.goodsTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_order_detail_goods, "field 'goodsTypeTv'", TextView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_order_detail_goods, "field 'goodsTitleTv'", TextView.class);
    target.payStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_pay_order_detail_goods, "field 'payStatusTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_order_detail_good, "field 'goodsPriceTv'", TextView.class);
    target.goodsCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_item_order_detail_good, "field 'goodsCntTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number_order_detail_goods, "field 'orderNumberTv'", TextView.class);
    target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_create_order_detail_goods, "field 'orderCreateTimeTv'", TextView.class);
    target.totalCastTv = Utils.findRequiredViewAsType(source, R.id.tv_price_total_order_detail_goods, "field 'totalCastTv'", TextView.class);
    target.expressFeeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee_express_order_detail_goods, "field 'expressFeeTv'", TextView.class);
    target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_total_order_detail_goods, "field 'realPayMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order_detail_goods, "field 'orderCancelBtn' and method 'onClick'");
    target.orderCancelBtn = Utils.castView(view, R.id.tv_cancel_order_detail_goods, "field 'orderCancelBtn'", TextView.class);
    orderCancelView = view;
    // The debouncing listener skips further clicks until the current one is handled; the cancel,
    // pay, delete, confirm and back views all route to the same target.onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order_detail_goods, "field 'orderPayBtn' and method 'onClick'");
    target.orderPayBtn = Utils.castView(view, R.id.tv_pay_order_detail_goods, "field 'orderPayBtn'", TextView.class);
    orderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order_detail_goods, "field 'orderDeleteBtn' and method 'onClick'");
    target.orderDeleteBtn = Utils.castView(view, R.id.tv_delete_order_detail_goods, "field 'orderDeleteBtn'", TextView.class);
    orderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_order_detail_goods, "field 'orderConfirmBtn' and method 'onClick'");
    target.orderConfirmBtn = Utils.castView(view, R.id.tv_confirm_order_detail_goods, "field 'orderConfirmBtn'", TextView.class);
    orderConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_order_detail_goods, "field 'scrollView'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order_detail_goods, "field 'bottomLayout'", LinearLayout.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_order_detail_goods, "field 'blankView'", BlankView.class);
    // The back view is not stored on the activity and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, then nulls the field, so the throw below guards against
    // a repeated unbind.
    GoodsOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.receiverUsernameTv = null;
    target.receiveAddressTv = null;
    target.goodsCoverImg = null;
    target.goodsTypeTv = null;
    target.goodsTitleTv = null;
    target.payStatusTv = null;
    target.goodsPriceTv = null;
    target.goodsCntTv = null;
    target.orderNumberTv = null;
    target.orderCreateTimeTv = null;
    target.totalCastTv = null;
    target.expressFeeTv = null;
    target.realPayMoneyTv = null;
    target.orderCancelBtn = null;
    target.orderPayBtn = null;
    target.orderDeleteBtn = null;
    target.orderConfirmBtn = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.blankView = null;

    // Listeners are removed before the references are dropped, so that the anonymous listeners,
    // which hold the activity, no longer keep it reachable from the views.
    orderCancelView.setOnClickListener(null);
    orderCancelView = null;
    orderPayView.setOnClickListener(null);
    orderPayView = null;
    orderDeleteView.setOnClickListener(null);
    orderDeleteView = null;
    orderConfirmView.setOnClickListener(null);
    orderConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
