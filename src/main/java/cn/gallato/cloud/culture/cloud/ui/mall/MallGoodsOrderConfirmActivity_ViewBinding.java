/*
 * Binds the order-confirm activity's view fields to views found in a layout, and routes clicks on
 * five views to the activity's single onClick method through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and casts it to the field's type, throwing if a
 * view is missing. It keeps each clickable view in a field so that unbind can later detach its
 * listener. unbind clears the activity's view fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

//商城商品确认界面
public class MallGoodsOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs, and null afterwards; that null is how unbind detects a repeated call.
   */
  private MallGoodsOrderConfirmActivity target;

  /**
   * This field and the four View fields below keep the clickable views only so that unbind can
   * remove the listeners the constructor set on them.
   */
  private View view2131297405;

  private View view2131296908;

  private View view2131296770;

  private View view2131296781;

  private View view2131296440;

  /**
   * Searches from the activity window's decor view, so the layout must already be set on the
   * window, or the required lookups throw.
   */
  public MallGoodsOrderConfirmActivity_ViewBinding(MallGoodsOrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source; the quoted description passed with each lookup is used in
   * the exception message when the view is missing or has the wrong type.
   */
  public MallGoodsOrderConfirmActivity_ViewBinding(final MallGoodsOrderConfirmActivity target,
      View source) {
    this.target = target;

    // A single local that is reused for each clickable view before that view is saved to its own
    // field.
    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_mall_goods_order_confirm, "field 'blankView'", BlankView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_mall_goods_order_confirm, "field 'scrollView'", NestedScrollView.class);
    target.addressChooseHintTv = Utils.findRequiredViewAsType(source, R.id.tv_label_mall_goods_confirm, "field 'addressChooseHintTv'", TextView.class);
    target.receiverLayout = Utils.findRequiredViewAsType(source, R.id.ll_receiver_mall_goods_order_confirm, "field 'receiverLayout'", LinearLayout.class);
    target.receiverUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_receiver_mall_goods_order_confirm, "field 'receiverUserNameTv'", TextView.class);
    target.receiverAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_mall_goods_order_confirm, "field 'receiverAddressLayout'", LinearLayout.class);
    target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address_mall_goods_order_confirm, "field 'receiverAddressTv'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_cover_mall_goods_order_confirm, "field 'goodsImg'", ImageView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_mall_goods_order_confirm, "field 'goodsNameTv'", TextView.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_mall_goods_order_confirm, "field 'goodsPriceTv'", TextView.class);
    target.goodsCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_mall_goods_order_confirm, "field 'goodsCntTv'", TextView.class);
    target.distributionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_style_express_mall_goods_order_confirm, "field 'distributionTypeTv'", TextView.class);
    target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_total_goods_mall_goods_order_confirm, "field 'goodsTotalPrice'", TextView.class);
    target.expressPriceDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_price_express_mall_goods_order_confirm, "field 'expressPriceDescribeTv'", TextView.class);
    target.getExpressPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_goods_mall_goods_order_confirm, "field 'getExpressPriceTv'", TextView.class);
    target.totalCastTv = Utils.findRequiredViewAsType(source, R.id.tv_cast_total_mall_goods_order_confirm, "field 'totalCastTv'", TextView.class);
    target.bottomPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_mall_goods_order_confirm, "field 'bottomPayMoneyTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_mall_goods_order_confirm, "field 'bottomLayout'", LinearLayout.class);
    // Each of the five click bindings forwards to the same target.onClick with the clicked view,
    // so the activity has to tell the back, address, minus, plus and pay views apart by id.
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap fires only once.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter captured by this listener, not the target field, so
        // the call does not depend on that field's later value.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_info_mall_goods_order_confirm, "method 'onClick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_minus_mall_goods_order_confirm, "method 'onClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plus_mall_goods_order_confirm, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_mall_goods_order_confirm, "method 'onClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    MallGoodsOrderConfirmActivity target = this.target;
    // Makes unbind single-use: the first call nulls target, and any later call fails here before
    // touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view reference on the activity; code in the activity that reads these
    // fields after unbind will get null.
    target.navigationTitleTv = null;
    target.blankView = null;
    target.scrollView = null;
    target.addressChooseHintTv = null;
    target.receiverLayout = null;
    target.receiverUserNameTv = null;
    target.receiverAddressLayout = null;
    target.receiverAddressTv = null;
    target.goodsImg = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsCntTv = null;
    target.distributionTypeTv = null;
    target.goodsTotalPrice = null;
    target.expressPriceDescribeTv = null;
    target.getExpressPriceTv = null;
    target.totalCastTv = null;
    target.bottomPayMoneyTv = null;
    target.bottomLayout = null;

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the activity even if they outlive the binding.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
