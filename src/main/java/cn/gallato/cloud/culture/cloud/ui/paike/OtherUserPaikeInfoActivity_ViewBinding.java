/*
 * Connects the activity's view fields and click handlers to its layout, and later tears them down.
 * The constructor looks up each view by id under the given root, stores it on the activity and
 * attaches click listeners that forward to the activity's onClick. It keeps the four clickable
 * views so unbind can detach their listeners. unbind nulls every bound field, so activity code
 * that runs after it must cope with null views.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.CommonTabLayout;

public class OtherUserPaikeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then refuses to run again.
   */
  private OtherUserPaikeInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View loginOrBindPhoneBtnView;

  private View focusView;

  private View fansView;

  private View backView;

  @UiThread
  public OtherUserPaikeInfoActivity_ViewBinding(OtherUserPaikeInfoActivity target) {
    // Uses the activity's decor view as the root, so ids are resolved anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserPaikeInfoActivity_ViewBinding(final OtherUserPaikeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_photograph, "field 'userAvatarImg'", CustomRoundImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.txt_username_photograph, "field 'usernameTv'", TextView.class);
    target.userDescribeTv = Utils.findRequiredViewAsType(source, R.id.txt_describe_photograph, "field 'userDescribeTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blankView_photograph, "field 'blankView'", BlankView.class);
    target.bottomBlankViewContainerLayout = Utils.findRequiredViewAsType(source, R.id.relate_bottom_photograph, "field 'bottomBlankViewContainerLayout'", RelativeLayout.class);
    // The login button is both a field and a click target, so it is found once, cast to TextView
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_login_photograph, "field 'loginOrBindPhoneBtn' and method 'onClick'");
    target.loginOrBindPhoneBtn = Utils.castView(view, R.id.txt_login_photograph, "field 'loginOrBindPhoneBtn'", TextView.class);
    loginOrBindPhoneBtnView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before onClick, where the
    // activity applies its own 500 ms check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.relate_top_photograph, "field 'userInfoLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_record_photograph, "field 'tabLayout'", CommonTabLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_photograph, "field 'containerLayout'", FrameLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_paike_username_photograph, "field 'pullRefreshLayout'", SwipeRefreshLayout.class);
    target.followCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_follow_photograph, "field 'followCntTv'", TextView.class);
    target.fansCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_fans_photograph, "field 'fansCntTv'", TextView.class);
    target.priseCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_prise_photograph, "field 'priseCntTv'", TextView.class);
    // The focus, fans and back views are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.ll_focus_photograph, "method 'onClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans_photograph, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    backView = view;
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
    OtherUserPaikeInfoActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarImg = null;
    target.usernameTv = null;
    target.userDescribeTv = null;
    target.blankView = null;
    target.bottomBlankViewContainerLayout = null;
    target.loginOrBindPhoneBtn = null;
    target.userInfoLayout = null;
    target.tabLayout = null;
    target.containerLayout = null;
    target.pullRefreshLayout = null;
    target.followCntTv = null;
    target.fansCntTv = null;
    target.priseCntTv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // forwarding listeners.
    loginOrBindPhoneBtnView.setOnClickListener(null);
    loginOrBindPhoneBtnView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
