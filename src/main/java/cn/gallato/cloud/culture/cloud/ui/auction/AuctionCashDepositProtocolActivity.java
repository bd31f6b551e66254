/*
 * Shows the cash deposit protocol as HTML in a web view and handles the back, agree and disagree
 * taps. onCreate sets the layout and then calls init(). init() reads the protocol bean from the
 * launching intent, binds the views through ButterKnife, sets the title and loads the protocol's
 * value as HTML. Agree and disagree only show a short toast chosen by a boolean. onDestroy
 * detaches and destroys the web view before releasing the bindings.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.base.BaseActivity;
import cn.gallato.cloud.culture.cloud.entity.ConfigureEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;
import cn.gallato.cloud.culture.cloud.widget.RichWebView;

public class AuctionCashDepositProtocolActivity extends BaseActivity {
  private Unbinder unbinder;
  private ConfigureEntity.AuctionProtocolBean auctionProtocol;
  RichWebView webView;
  TextView navigationTitleTv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_auction_cash_deposit_protocol);
    init();
  }

  private void init() {
    // The launching intent must carry a ConfigureEntity.AuctionProtocolBean under
    // "deposit_protocol", because its getValue() result is loaded into the web view below.
    auctionProtocol =
        (ConfigureEntity.AuctionProtocolBean) getIntent().getSerializableExtra("deposit_protocol");
    AppUtil.setStatusBarTranslucentStatus(this);
    // Binding must happen before initNavigation and the web view load, because it is what assigns
    // webView and navigationTitleTv.
    unbinder = ButterKnife.bind(this);
    initNavigation();
    // The protocol text passes through AppUtil.getHtmlData and is loaded as UTF-8 HTML with no
    // base URL and no history URL.
    webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(auctionProtocol.getValue()), "text/html",
        "utf-8", null);
  }

  private void initNavigation() {
    navigationTitleTv.setText(getString(R.string.str_cash_deposit_auction));
  }

  private void doAgreeProtocol(boolean isAgree) {
    if (isAgree) {
      ToastUtil.showShortToast("同意");
    } else {
      ToastUtil.showShortToast("不同意");
    }
  }

  /**
   * The binding's listeners call this for the back, agree and disagree views. Any other id falls
   * to the empty default and does nothing.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_back_header_common:
        finish();
        break;
      case R.id.tv_agree_protocol:
        doAgreeProtocol(true);
        break;
      case R.id.tv_disagree_protocol:
        doAgreeProtocol(false);
        break;

      default:
    }
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // The web view is taken out of its parent before destroy() is called. The catch lets unbind()
    // still run if any of this throws.
    try {
      if (webView != null) {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    unbinder.unbind();
  }
}
