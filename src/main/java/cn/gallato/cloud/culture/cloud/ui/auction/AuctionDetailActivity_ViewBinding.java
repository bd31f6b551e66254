/*
 * Binds AuctionDetailActivity's many views to the layout and attaches click handling to some of
 * them. The bound views include the banner, the record list, price, time and count texts, the
 * deposit area, the four configure tabs, the web content container and the purchase controls. Taps
 * reach two activity methods: the four configure tabs call switchConfigure(View), while the
 * purchase layout, back, share and record views call onClick(View). Both methods must branch on
 * the view id. Views with listeners are also kept in private fields so unbind() can detach them,
 * and unbind() may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity receiving the bindings. It becomes null after unbind(), and a later call
   * checks for that.
   */
  private AuctionDetailActivity target;

  /**
   * Eight views carry listeners. Five of them also fill an activity field, while backView,
   * shareView and recordView are reachable only through this class.
   */
  private View bottomLayoutView;
  private View configureTab1View;
  private View configureTab2View;
  private View configureTab3View;
  private View configureTab4View;
  private View backView;
  private View shareView;
  private View recordView;

  /**
   * The decor view is used as the root, so the activity's layout must already be set when this
   * runs.
   */
  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has a different class,
    // and it names the quoted field in the message. Any mismatch between this list and the layout
    // therefore stops binding at once.
    target.banner =
        Utils.findRequiredViewAsType(source, R.id.banner_detail_auction, "field 'banner'", Banner.class);
    target.auctionRecordRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_record_auction, "field 'auctionRecordRecycleView'", RecyclerView.class);
    // Plain findRequiredView returns an untyped View, which this field and the loading and count
    // layouts below take as is.
    target.auctionRecordEmptyView = Utils.findRequiredView(source, R.id.empty_record_aution, "field 'auctionRecordEmptyView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_goods_auction, "field 'scrollView'", NestedScrollView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.auctionStatueLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_status_auction, "field 'auctionStatueLabelTv'", TextView.class);
    target.auctionStatusLayout = Utils.findRequiredViewAsType(source, R.id.ll_status_auction, "field 'auctionStatusLayout'", LinearLayout.class);
    target.auctionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_auction, "field 'auctionTitleTv'", TextView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_current_auction, "field 'currentPriceTv'", TextView.class);
    target.startPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_start_auction, "field 'startPriceTv'", TextView.class);
    target.increasePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_increase_auction, "field 'increasePriceTv'", TextView.class);
    target.auctionTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_auction, "field 'auctionTypeTv'", TextView.class);
    target.securityDepositTv = Utils.findRequiredViewAsType(source, R.id.tv_deposit_security_auction, "field 'securityDepositTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_start_auction, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_end_auction, "field 'endTimeTv'", TextView.class);
    target.reservePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_reserve_auction, "field 'reservePriceTv'", TextView.class);
    target.delayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_delay_auction, "field 'delayTimeTv'", TextView.class);
    target.bottomDepositLayout = Utils.findRequiredViewAsType(source, R.id.ll_money_bottom_auction, "field 'bottomDepositLayout'", LinearLayout.class);
    target.bottomDepositTv = Utils.findRequiredViewAsType(source, R.id.tv_money_deposit_security_bottom, "field 'bottomDepositTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_auction, "field 'blankView'", BlankView.class);
    // The purchase layout both fills bottomLayout and sends its taps to onClick.
    view = Utils.findRequiredView(source, R.id.ll_purchase_auction, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = view;
    bottomLayoutView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap on
    // this layout reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tab is first looked up untyped so the same view can take the listener. castView then
    // checks that it is a TextView before storing it in configureTab1.
    view = Utils.findRequiredView(source, R.id.goods_body, "field 'configureTab1' and method 'switchConfigure'");
    target.configureTab1 = Utils.castView(view, R.id.goods_body, "field 'configureTab1'", TextView.class);
    configureTab1View = view;
    // Tab taps go to switchConfigure rather than onClick. The tapped tab is passed along so the
    // activity can tell which of the four goods_body and configure_auction_* views was chosen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchConfigure(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_auction_process, "field 'configureTab2' and method 'switchConfigure'");
    target.configureTab2 = Utils.castView(view, R.id.configure_auction_process, "field 'configureTab2'", TextView.class);
    configureTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchConfigure(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_auction_margin_notice, "field 'configureTab3' and method 'switchConfigure'");
    target.configureTab3 = Utils.castView(view, R.id.configure_auction_margin_notice, "field 'configureTab3'", TextView.class);
    configureTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchConfigure(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_auction_security_service, "field 'configureTab4' and method 'switchConfigure'");
    target.configureTab4 = Utils.castView(view, R.id.configure_auction_security_service, "field 'configureTab4'", TextView.class);
    configureTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.switchConfigure(clickedView);
      }
    });
    // This is bound only as a FrameLayout container; nothing in this class puts content into it.
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", FrameLayout.class);
    // No listener is set on btn_purchase_auction here. The only purchase-related listener in this
    // class is the one on ll_purchase_auction above.
    target.purchaseBtn = Utils.findRequiredViewAsType(source, R.id.btn_purchase_auction, "field 'purchaseBtn'", TextView.class);
    // PurchaseView needs no import because it is in this same package.
    target.purchaseView = Utils.findRequiredViewAsType(source, R.id.purchase_view, "field 'purchaseView'", PurchaseView.class);
    target.auctionFinishTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_label_time_end_auction, "field 'auctionFinishTimeTv'", TextView.class);
    target.countLayout = Utils.findRequiredView(source, R.id.count_layout, "field 'countLayout'");
    target.countDay = Utils.findRequiredViewAsType(source, R.id.auction_count_day, "field 'countDay'", TextView.class);
    target.countHour = Utils.findRequiredViewAsType(source, R.id.auction_count_hour, "field 'countHour'", TextView.class);
    target.countMinitue = Utils.findRequiredViewAsType(source, R.id.auction_count_minitue, "field 'countMinitue'", TextView.class);
    target.countSecond = Utils.findRequiredViewAsType(source, R.id.auction_count_second, "field 'countSecond'", TextView.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.img_default_detail_auction, "field 'defaultImg'", ImageView.class);
    // The back, share and record views have no activity field and are bound only so their taps
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.btn_back_auction, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_share_auction, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // With this binding, onClick sees four distinct ids: the purchase layout, back, share and
    // record. The configure tabs never reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_record_auction, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionDetailActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null. Activity code that runs after
    // unbind() must not touch these views.
    target.banner = null;
    target.auctionRecordRecycleView = null;
    target.auctionRecordEmptyView = null;
    target.scrollView = null;
    target.loadingView = null;
    target.auctionStatueLabelTv = null;
    target.auctionStatusLayout = null;
    target.auctionTitleTv = null;
    target.currentPriceTv = null;
    target.startPriceTv = null;
    target.increasePriceTv = null;
    target.auctionTypeTv = null;
    target.securityDepositTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.reservePriceTv = null;
    target.delayTimeTv = null;
    target.bottomDepositLayout = null;
    target.bottomDepositTv = null;
    target.blankView = null;
    target.bottomLayout = null;
    target.configureTab1 = null;
    target.configureTab2 = null;
    target.configureTab3 = null;
    target.configureTab4 = null;
    target.webContent = null;
    target.purchaseBtn = null;
    target.purchaseView = null;
    target.auctionFinishTimeTv = null;
    target.countLayout = null;
    target.countDay = null;
    target.countHour = null;
    target.countMinitue = null;
    target.countSecond = null;
    target.defaultImg = null;

    // Each listener captures the activity, so removing them stops the views from keeping it
    // reachable. The stored view references are then dropped as well.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    configureTab1View.setOnClickListener(null);
    configureTab1View = null;
    configureTab2View.setOnClickListener(null);
    configureTab2View = null;
    configureTab3View.setOnClickListener(null);
    configureTab3View = null;
    configureTab4View.setOnClickListener(null);
    configureTab4View = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
