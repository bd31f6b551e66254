/*
 * Connects a SeckillDetailActivity to a detail layout with a web view, an image banner, price,
 * shipping, sales-count and countdown text views, a blank view, a scroll container and a purchase
 * area. The constructor finds each view by id in a source view and writes it into the matching
 * activity field. It also attaches a DebouncingOnClickListener to the purchase button, the share
 * image and the back button, and all three forward to the activity's single onClick. unbind,
 * allowed once, nulls every field, detaches the three listeners and drops the kept view
 * references.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class SeckillDetailActivity_ViewBinding implements Unbinder {
  private SeckillDetailActivity target;

  private View view2131296444;

  private View view2131296714;

  private View view2131296410;

  @UiThread
  public SeckillDetailActivity_ViewBinding(SeckillDetailActivity target) {
    // Looks up views under the window's decor view, so the activity must have set its content
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillDetailActivity_ViewBinding(final SeckillDetailActivity target, View source) {
    // target is stored first so unbind can later clear its fields; it is the only reference to the
    // activity kept here besides the listeners.
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing from the layout or the view has
    // another type, so the layout must contain every one of these views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail_seckill, "field 'webView'", WebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_detail_seckill, "field 'banner'", Banner.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_seckill, "field 'goodsPriceTv'", TextView.class);
    target.seckillPriceHintTv = Utils.findRequiredViewAsType(source, R.id.tv_label_original_detail_seckill, "field 'seckillPriceHintTv'", TextView.class);
    target.originalPriceLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_price_original_detail_seckill, "field 'originalPriceLabelTv'", TextView.class);
    target.seckillStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_label_time_down_detail_seckill, "field 'seckillStatusTv'", TextView.class);
    target.goodsExpressTv = Utils.findRequiredViewAsType(source, R.id.tv_price_express_detail_seckill, "field 'goodsExpressTv'", TextView.class);
    target.goodsSaleCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt_sell_detail_seckill, "field 'goodsSaleCnt'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_detail_detail_seckill, "field 'blankView'", BlankView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_detail_seckill, "field 'goodsNameTv'", TextView.class);
    // The purchase button is both a field and a click source, so it is found once as a plain View,
    // cast for the secikllBtn field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_purchase_detail_seckill, "field 'secikllBtn' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.secikllBtn = Utils.castView(view, R.id.btn_purchase_detail_seckill, "field 'secikllBtn'", TextView.class);
    // view2131296444 keeps the purchase button so unbind can still remove its listener after the
    // field is nulled.
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining field lookups follow; their order has no effect, since each one uses its own
    // id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_detail_seckill, "field 'scrollView'", NestedScrollView.class);
    target.timeCountDownLayout = Utils.findRequiredViewAsType(source, R.id.ll_time_down_detail_seckill, "field 'timeCountDownLayout'", LinearLayout.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_original_original_detail_seckill, "field 'originalPriceTv'", TextView.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.img_default_detail_seckill, "field 'defaultImg'", ImageView.class);
    target.dayRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_day_detail_seckill, "field 'dayRemindTv'", TextView.class);
    target.dayRemindLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_day_detail_seckill, "field 'dayRemindLabelTv'", TextView.class);
    target.hourRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_hour_detail_seckill, "field 'hourRemindTv'", TextView.class);
    target.miuteRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_miute_detail_seckill, "field 'miuteRemindTv'", TextView.class);
    target.secondRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_second_detail_seckill, "field 'secondRemindTv'", TextView.class);
    // The view under ll_purchase_detail_seckill must be a RelativeLayout, or this lookup throws.
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.ll_purchase_detail_seckill, "field 'seckillLayout'", RelativeLayout.class);
    // The share and back views are only click sources, so they are looked up without a cast and
    // have no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_btn_share_detail_seckill, "method 'onClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_detail_seckill, "method 'onClick'");
    view2131296410 = view;
    // All three listeners pass the clicked view to the same onClick, so its id is the only thing
    // that separates them.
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
    SeckillDetailActivity target = this.target;
    // Throws on a repeat call, because target is nulled on the first run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here; the views themselves stay in the layout.
    target.webView = null;
    target.banner = null;
    target.goodsPriceTv = null;
    target.seckillPriceHintTv = null;
    target.originalPriceLabelTv = null;
    target.seckillStatusTv = null;
    target.goodsExpressTv = null;
    target.goodsSaleCnt = null;
    target.blankView = null;
    target.goodsNameTv = null;
    target.secikllBtn = null;
    target.scrollView = null;
    target.timeCountDownLayout = null;
    target.originalPriceTv = null;
    target.defaultImg = null;
    target.dayRemindTv = null;
    target.dayRemindLabelTv = null;
    target.hourRemindTv = null;
    target.miuteRemindTv = null;
    target.secondRemindTv = null;
    target.seckillLayout = null;

    // Each kept view has its listener set to null, so the view no longer holds the anonymous
    // listener that references the activity.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
