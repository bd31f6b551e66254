/*
 * ButterKnife.bind creates this from TicketOrderDetailActivity.init after setContentView. It fills
 * the activity's package-visible view fields from the window's view tree and keeps the back view
 * so that unbind can detach its listener. unbind must run exactly once, from onDestroy.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the fields TicketOrderDetailActivity marks with @BindView and sends the back tap to
 * target.onClick, as ButterKnife's generated bindings do.
 */
public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
  private TicketOrderDetailActivity target;

  private View viewBack;

  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target) {
    // The decor view is used as the root, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TicketOrderDetailActivity_ViewBinding(final TicketOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_detail_order_ticket, "field 'contentLayout'", LinearLayout.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_detail_order_ticket, "field 'blankView'", BlankView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_cover_detail_order_ticket, "field 'coverImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_detail_order_ticket, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_detail_order_ticket, "field 'statusTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_order_ticket, "field 'addressTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num_detail_order_ticket, "field 'numTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.tv_total_detail_order_ticket, "field 'totalTv'", TextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.tv_sn_detail_order_ticket, "field 'orderSnTv'", TextView.class);
    target.qrViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_qr_detail_order_ticket, "field 'qrViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    // The back view is kept only so that unbind can remove its listener.
    viewBack = view;
    // ButterKnife's debouncing listener hands the click to doClick, which forwards it to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketOrderDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    // Clearing target first is what marks it released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's null checks see that its views are gone.
    target.navigationTitleTv = null;
    target.contentLayout = null;
    target.blankView = null;
    target.coverImg = null;
    target.nameTv = null;
    target.statusTv = null;
    target.addressTv = null;
    target.numTv = null;
    target.totalTv = null;
    target.orderSnTv = null;
    target.qrViewPager = null;

    // Removing the listener drops the anonymous class's hold on the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
