/*
 * Wires the photo detail screen's views into the activity's fields and routes eight clickable
 * views to its single onClick(View) method, then undoes all of it on unbind. The constructor looks
 * up each view under the given root and casts it to the field's type. For each clickable view it
 * keeps the View in a private field, so unbind can detach the listener later. Every listener calls
 * the same method, so the activity has to tell the clicks apart by view id. unbind may run only
 * once; a second call throws.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.ThumbUpView;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.youth.banner.Banner;

public class PaiKePhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value here marks the binding as
   * already cleared.
   */
  private PaiKePhotoDetailActivity target;

  /**
   * This field and the seven View fields after it each hold one view that got a click listener, so
   * unbind can remove that listener again.
   */
  private View view2131296689;

  private View view2131297609;

  private View view2131296797;

  private View view2131296572;

  private View view2131296490;

  private View view2131296975;

  private View view2131296970;

  private View view2131297404;

  /**
   * Uses the window's decor view as the root, so it can only run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public PaiKePhotoDetailActivity_ViewBinding(PaiKePhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiKePhotoDetailActivity_ViewBinding(final PaiKePhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is missing
    // from the layout, and castView throws when the view is not of the given class. A layout
    // change therefore fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.img_avatar_detail_photo, "field 'userAvatarImg' and method 'onClick'");
    target.userAvatarImg = Utils.castView(view, R.id.img_avatar_detail_photo, "field 'userAvatarImg'", CustomRoundImageView.class);
    view2131296689 = view;
    // ButterKnife's debouncing listener ignores repeated clicks until its posted re-enable runs,
    // then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method use findRequiredViewAsType, which does the lookup and the cast
    // in one step with the same failure rules.
    target.paiKeAuthorUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_detail_photo, "field 'paiKeAuthorUsernameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_state_focus_detail_photo, "field 'focusStateTv' and method 'onClick'");
    target.focusStateTv = Utils.castView(view, R.id.tv_state_focus_detail_photo, "field 'focusStateTv'", TextView.class);
    view2131297609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paiKeWorksBanner = Utils.findRequiredViewAsType(source, R.id.banner_detail_photo, "field 'paiKeWorksBanner'", Banner.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.img_like_detail_photo, "field 'likeView'", ThumbUpView.class);
    target.likeCntTv = Utils.findRequiredViewAsType(source, R.id.cnt_collection_detail_photo, "field 'likeCntTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.cnt_message_detail_photo, "field 'commentTv'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_comment_detail_photo, "field 'commentRecyclerView'", RecyclerView.class);
    target.loadingMoreFooter = Utils.findRequiredViewAsType(source, R.id.footer_detail_photo, "field 'loadingMoreFooter'", LoadingMoreFooter.class);
    view = Utils.findRequiredView(source, R.id.edit_commend_detail_photo, "field 'commentEdit' and method 'onClick'");
    target.commentEdit = Utils.castView(view, R.id.edit_commend_detail_photo, "field 'commentEdit'", EditText.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.txt_title_detail_photo, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.txt_content_detail_photo, "field 'contentTv'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_detail_photo, "field 'blankView'", BlankView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail_photo, "field 'bottomLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_detail_photo, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_like_detail_photo, "field 'likeLayout' and method 'onClick'");
    target.likeLayout = Utils.castView(view, R.id.ll_like_detail_photo, "field 'likeLayout'", LinearLayout.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_detail_photo, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = Utils.castView(view, R.id.ll_message_detail_photo, "field 'commentLayout'", LinearLayout.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_comment_detail_photo, "field 'commentCntTv'", TextView.class);
    // Back, share and the view at commend_detail_photo only get a click listener; the activity has
    // no field for them, so only the View reference kept here lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_back_detail_photo, "method 'onClick'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_detail_photo, "method 'onClick'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commend_detail_photo, "method 'onClick'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the check and the nulling below
    // still work on the activity while this binding already counts as cleared.
    PaiKePhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; activity code that runs
    // after unbind sees null in them.
    target.userAvatarImg = null;
    target.paiKeAuthorUsernameTv = null;
    target.focusStateTv = null;
    target.paiKeWorksBanner = null;
    target.likeView = null;
    target.likeCntTv = null;
    target.commentTv = null;
    target.commentRecyclerView = null;
    target.loadingMoreFooter = null;
    target.commentEdit = null;
    target.titleTv = null;
    target.contentTv = null;
    target.blankView = null;
    target.bottomLayout = null;
    target.scrollView = null;
    target.likeLayout = null;
    target.commentLayout = null;
    target.commentCntTv = null;

    // Detaching each listener removes the anonymous class's hold on target, so views that outlive
    // this binding do not keep the activity reachable.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
