/*
 * Connects the account-management screen's views to fields of AccountManageActivity and sends
 * clicks on three of them to its onClick, then undoes both in unbind. The constructor looks up
 * fourteen views by id under a root view and keeps its own references to the three clickable ones
 * so their listeners can be removed later. Each listener captures the activity, so unbind must run
 * before the activity is dropped, and it may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.roundimg.RoundAngleImageView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private AccountManageActivity target;

  /**
   * This field and the two below keep the views that received click listeners (the header's
   * right-hand text, the avatar row and the back text), only so unbind can detach them.
   */
  private View view2131689706;

  private View view2131689721;

  private View view2131689702;

  /**
   * Searches the window's decor view, so the layout must already be set and every id below must
   * exist somewhere in it.
   */
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The text argument names the field and method in the error ButterKnife raises when the id is
    // missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_right_header_common, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.tv_right_header_common, "field 'submitBtn'", TextView.class);
    view2131689706 = view;
    // All three clickable views call the activity's single onClick, which must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar_accountManage, "field 'll_avatar_accountManage' and method 'onClick'");
    target.ll_avatar_accountManage = Utils.castView(view, R.id.ll_avatar_accountManage, "field 'll_avatar_accountManage'", LinearLayout.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.relate_qq_accountManage, "field 'qqLayout'", RelativeLayout.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.relate_wx_accountManage, "field 'wxLayout'", RelativeLayout.class);
    target.sinaLayout = Utils.findRequiredViewAsType(source, R.id.relate_sina_accountManage, "field 'sinaLayout'", RelativeLayout.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_accountManage, "field 'avatarImg'", RoundAngleImageView.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.edit_nickname_accountManage, "field 'nicknameEdit'", EditText.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.txt_phone_accountManage, "field 'phoneNumberTv'", TextView.class);
    target.wxBindStateTv = Utils.findRequiredViewAsType(source, R.id.txt_wx_accountManage, "field 'wxBindStateTv'", TextView.class);
    target.qqBindStateTv = Utils.findRequiredViewAsType(source, R.id.txt_qq_accountManage, "field 'qqBindStateTv'", TextView.class);
    target.sinaBindStateTv = Utils.findRequiredViewAsType(source, R.id.txt_sina_accountManage, "field 'sinaBindStateTv'", TextView.class);
    target.passwordModifyLayout = Utils.findRequiredViewAsType(source, R.id.relate_pwd_accountManage, "field 'passwordModifyLayout'", RelativeLayout.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.relate_mobile_accountManage, "field 'phoneNumberLayout'", RelativeLayout.class);
    // The back text is a click target only, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second call fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.submitBtn = null;
    target.ll_avatar_accountManage = null;
    target.qqLayout = null;
    target.wxLayout = null;
    target.sinaLayout = null;
    target.avatarImg = null;
    target.nicknameEdit = null;
    target.phoneNumberTv = null;
    target.wxBindStateTv = null;
    target.qqBindStateTv = null;
    target.sinaBindStateTv = null;
    target.passwordModifyLayout = null;
    target.phoneNumberLayout = null;

    // Removing each listener drops its captured reference to the activity from a view that may
    // outlive it.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
  }
}
