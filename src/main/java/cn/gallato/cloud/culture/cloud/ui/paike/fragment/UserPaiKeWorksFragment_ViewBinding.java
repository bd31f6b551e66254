/*
 * Connects UserPaiKeWorksFragment's annotated view fields to views found under a source root, and
 * routes four clickable views to its onClick. Each lookup goes through ButterKnife's Utils, which
 * throws when an id is absent or the view has another type, naming the field or method in the
 * message. Clicks go through DebouncingOnClickListener, which ignores clicks that follow too
 * closely, before the fragment applies its own 500 ms check. unbind undoes it all once: it nulls
 * the fragment's fields, detaches the four listeners and drops the target.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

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

public class UserPaiKeWorksFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state is how a second unbind is detected.
   */
  private UserPaiKeWorksFragment target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View loginBtnView;
  private View signUpdateView;
  private View focusView;
  private View fansView;

  @UiThread
  public UserPaiKeWorksFragment_ViewBinding(UserPaiKeWorksFragment target, View source) {
    this.target = target;

    View view;
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_photograph, "field 'userAvatarImg'", CustomRoundImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.txt_username_photograph, "field 'usernameTv'", TextView.class);
    target.userDescribeTv = Utils.findRequiredViewAsType(source, R.id.txt_describe_photograph, "field 'userDescribeTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blankView_photograph, "field 'blankView'", BlankView.class);
    target.bottomBlankViewContainerLayout = Utils.findRequiredViewAsType(source, R.id.relate_bottom_photograph, "field 'bottomBlankViewContainerLayout'", RelativeLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_paike_username_photograph, "field 'pullRefreshLayout'", SwipeRefreshLayout.class);
    // The login view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and wired for clicks.
    view = Utils.findRequiredView(source, R.id.txt_login_photograph, "field 'loginOrBindPhoneBtn' and method 'onClick'");
    target.loginOrBindPhoneBtn = Utils.castView(view, R.id.txt_login_photograph, "field 'loginOrBindPhoneBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which chooses the action by view id.
        target.onClick(p0);
      }
    });
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.relate_top_photograph, "field 'userInfoLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_record_photograph, "field 'tabLayout'", CommonTabLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_photograph, "field 'containerLayout'", FrameLayout.class);
    target.followCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_follow_photograph, "field 'followCntTv'", TextView.class);
    target.fansCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_fans_photograph, "field 'fansCntTv'", TextView.class);
    target.priseCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_prise_photograph, "field 'priseCntTv'", TextView.class);
    // These three rows have no field; they are looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_sign_update_photograph, "method 'onClick'");
    signUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPaiKeWorksFragment target = this.target;
    // Calling unbind twice throws, so the fragment must unbind exactly once per bind, which its
    // onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object is marked unbound even if a later step fails.
    this.target = null;

    // Nulling these makes the fragment's null checks skip view work once its view is gone.
    target.userAvatarImg = null;
    target.usernameTv = null;
    target.userDescribeTv = null;
    target.blankView = null;
    target.bottomBlankViewContainerLayout = null;
    target.pullRefreshLayout = null;
    target.loginOrBindPhoneBtn = null;
    target.userInfoLayout = null;
    target.tabLayout = null;
    target.containerLayout = null;
    target.followCntTv = null;
    target.fansCntTv = null;
    target.priseCntTv = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signUpdateView.setOnClickListener(null);
    signUpdateView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}
