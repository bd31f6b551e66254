/*
 * Looks up the goods detail screen's views by id, stores them in the GoodsDetailActivity's fields,
 * and sends clicks on four views (back, purchase, share, collection) to the activity's single
 * onClick method. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor does the actual lookups. unbind reverses this: it clears the activity's
 * fields and detaches the four listeners. It can run only once, because a second call finds target
 * already null and throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The clickable views are kept, under these names as they stand, so that unbind can remove their
   * listeners.
   */
  private View view2131296409;

  private View view2131296443;

  private View view2131297001;

  private View view2131296929;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the whole window tree, so the activity's content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class. The quoted text only names
    // the field in the exception thrown when the view is missing or of another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_detail_goods, "field 'banner'", Banner.class);
    target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_detail_goods, "field 'goodsPriceTv'", TextView.class);
    target.goodsTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_detail_goods, "field 'goodsTagLayout'", TagFlowLayout.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_title_detail_goods, "field 'goodsNameTv'", TextView.class);
    target.goodsExpressTv = Utils.findRequiredViewAsType(source, R.id.tv_price_express_detail_goods, "field 'goodsExpressTv'", TextView.class);
    target.goodsSaleCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt_sell_detail_goods, "field 'goodsSaleCnt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail_goods, "field 'webView'", WebView.class);
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.img_btn_collection_detail_goods, "field 'collectionImg'", ImageView.class);
    target.collectionTv = Utils.findRequiredViewAsType(source, R.id.tv_collection_detail_goods, "field 'collectionTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_detail_goods, "field 'blankView'", BlankView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_detail_goods, "field 'scrollView'", NestedScrollView.class);
    target.purchaseLayout = Utils.findRequiredViewAsType(source, R.id.ll_purchase_detail_goods, "field 'purchaseLayout'", RelativeLayout.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.img_default_detail_goods, "field 'defaultImg'", ImageView.class);
    // These views are only clicked, never stored in the activity, so no cast is needed; the
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back_detail_goods, "method 'onClick'");
    view2131296409 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and it is the only thing the shared handler gets to
        // tell the four buttons apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_purchase_detail_goods, "method 'onClick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_detail_goods, "method 'onClick'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_detail_goods, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call hits the guard above.
    this.target = null;

    target.banner = null;
    target.goodsPriceTv = null;
    target.goodsTagLayout = null;
    target.goodsNameTv = null;
    target.goodsExpressTv = null;
    target.goodsSaleCnt = null;
    target.webView = null;
    target.collectionImg = null;
    target.collectionTv = null;
    target.blankView = null;
    target.scrollView = null;
    target.purchaseLayout = null;
    target.defaultImg = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
