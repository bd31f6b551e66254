/*
 * Looks up the share screen's views in a given root view, stores them in the activity's fields,
 * and sends clicks on eight of them to the activity's single onClick method. The constructor must
 * run after the activity's content view is set, because every lookup is required and fails
 * otherwise. The retained View fields exist only so unbind can detach the listeners. unbind clears
 * both the activity's fields and those listeners, and it may be called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShareActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The other View fields below serve
   * the same purpose.
   */
  private View view2131297004;

  private View view2131296999;

  private View view2131297003;

  private View view2131296988;

  private View view2131296912;

  private View view2131297005;

  private View view2131297000;

  private View view2131297759;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method if the
    // id is absent from source. A layout without this view therefore fails at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.ll_share_friend_wx, "field 'll_share_friend_wx' and method 'onClick'");
    target.ll_share_friend_wx = view;
    view2131297004 = view;
    // Every listener forwards to target.onClick, which must branch on the clicked view's id. The
    // debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle_wx, "field 'll_share_circle_wx' and method 'onClick'");
    target.ll_share_circle_wx = view;
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friend_qq, "field 'll_share_friend_qq' and method 'onClick'");
    target.ll_share_friend_qq = view;
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_share, "field 'qrLinearLayout' and method 'onClick'");
    // castView checks the type, so this view must be a LinearLayout in the layout or binding
    // fails.
    target.qrLinearLayout = Utils.castView(view, R.id.ll_qr_share, "field 'qrLinearLayout'", LinearLayout.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no click listener, so unbind only sets them to null.
    target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.img_qr_share, "field 'qrCodeImg'", ImageView.class);
    target.shareContainer = Utils.findRequiredViewAsType(source, R.id.ll_cover_share, "field 'shareContainer'", LinearLayout.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.img_top_share, "field 'topImg'", ImageView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.img_bottom_share, "field 'bottomImg'", ImageView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.img_post_share, "field 'coverImg'", ImageView.class);
    target.paikewUsernameTv = Utils.findRequiredViewAsType(source, R.id.txt_username_share, "field 'paikewUsernameTv'", TextView.class);
    target.paikewWorksDescribeTv = Utils.findRequiredViewAsType(source, R.id.txt_describe_share, "field 'paikewWorksDescribeTv'", TextView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.img_play_share, "field 'playImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_album_share, "field 'albumLayout' and method 'onClick'");
    target.albumLayout = Utils.castView(view, R.id.ll_album_share, "field 'albumLayout'", LinearLayout.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_share_sina, "method 'onClick'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_copy, "method 'onClick'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_cancel, "method 'onClick'");
    view2131297759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views the activity was holding.
    target.ll_share_friend_wx = null;
    target.ll_share_circle_wx = null;
    target.ll_share_friend_qq = null;
    target.qrLinearLayout = null;
    target.qrCodeImg = null;
    target.shareContainer = null;
    target.topImg = null;
    target.bottomImg = null;
    target.coverImg = null;
    target.paikewUsernameTv = null;
    target.paikewWorksDescribeTv = null;
    target.playImg = null;
    target.albumLayout = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the final target
    // reference captured in the constructor.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297759.setOnClickListener(null);
    view2131297759 = null;
  }
}
