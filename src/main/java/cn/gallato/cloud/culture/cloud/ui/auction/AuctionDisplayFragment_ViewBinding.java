/*
 * Connects AuctionDisplayFragment's webView field to the view with id web_auction_display when
 * constructed, and clears it again in unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the field AuctionDisplayFragment marks with @BindView, as ButterKnife's generated bindings do.
 */
public class AuctionDisplayFragment_ViewBinding implements Unbinder {
  private AuctionDisplayFragment target;

  public AuctionDisplayFragment_ViewBinding(AuctionDisplayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_auction_display, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AuctionDisplayFragment target = this.target;
    // unbind may run only once, because target is nulled just below and a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
