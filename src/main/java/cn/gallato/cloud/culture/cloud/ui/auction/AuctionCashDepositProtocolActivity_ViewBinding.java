/*
 * Binds AuctionCashDepositProtocolActivity's web view and title text to the layout. Taps on the
 * back, disagree and agree views are routed to the activity's onClick(View). Those three clickable
 * views are held here only so unbind() can remove their listeners. unbind() also nulls the
 * activity's two view fields and throws if it is called a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.RichWebView;

public class AuctionCashDepositProtocolActivity_ViewBinding implements Unbinder {
  private AuctionCashDepositProtocolActivity target;

  private View backView;
  private View disagreeProtocolView;
  private View agreeProtocolView;

  public AuctionCashDepositProtocolActivity_ViewBinding(AuctionCashDepositProtocolActivity target) {
    // This searches the whole window's view tree, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionCashDepositProtocolActivity_ViewBinding(
      final AuctionCashDepositProtocolActivity target, View source) {
    this.target = target;

    View view;
    // This fails with an exception if the layout lacks this id or the view is not a RichWebView.
    // The activity's init() therefore never runs with a missing web view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_protocol, "field 'webView'", RichWebView.class);
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // The three click bindings have no activity field. Their only link to the activity is the
    // listener, which passes the tapped view so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree_protocol, "method 'onClick'");
    disagreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_protocol, "method 'onClick'");
    agreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuctionCashDepositProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind() throw at the check
    // above.
    this.target = null;

    target.webView = null;
    target.navigationTitleTv = null;

    // The listeners capture the activity, so they are detached to stop these views from keeping it
    // alive.
    backView.setOnClickListener(null);
    backView = null;
    disagreeProtocolView.setOnClickListener(null);
    disagreeProtocolView = null;
    agreeProtocolView.setOnClickListener(null);
    agreeProtocolView = null;
  }
}
