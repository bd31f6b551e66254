/*
 * Wires MeFragment to its inflated layout. The constructor finds the avatar image and the username
 * text and stores them in the fragment. It then gives the avatar, the settings icon and ten row
 * views each a debounced click listener that hands the clicked view to the fragment's onClick.
 * Each clickable view is kept in a field so that unbind can later detach its listener. unbind may
 * be called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.roundimg.RoundAngleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MeFragment target;

  /**
   * These twelve fields each hold one clickable view found in the constructor, kept only so unbind
   * can clear its listener and drop the reference.
   */
  private View view2131296692;

  private View view2131296914;

  private View view2131296910;

  private View view2131296793;

  private View view2131296995;

  private View view2131297021;

  private View view2131296948;

  private View view2131296930;

  private View view2131296977;

  private View view2131296959;

  private View view2131296991;

  private View view2131296971;

  /**
   * Lookups run in order; the first missing id throws, leaving fields assigned before it already
   * set.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so one lookup serves both; the description
    // string goes into the exception message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.img_avatar_me, "field 'userAvatarImg' and method 'onClick'");
    // castView fails with the field name if the found view is not a RoundAngleImageView.
    target.userAvatarImg = Utils.castView(view, R.id.img_avatar_me, "field 'userAvatarImg'", RoundAngleImageView.class);
    view2131296692 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field with no listener; findRequiredViewAsType does the lookup and the type check
    // in one call.
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username_me, "field 'usernameTv'", TextView.class);
    // From here on each row is only a click target: it is looked up, remembered for unbind and
    // given a listener that forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_audit_me, "method 'onClick'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_me, "method 'onClick'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_me, "method 'onClick'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reservation_me, "method 'onClick'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket_me, "method 'onClick'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract_me, "method 'onClick'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_me, "method 'onClick'");
    view2131296930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_goods_me, "method 'onClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibition_stand_me, "method 'onClick'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receipt_me, "method 'onClick'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_launch_me, "method 'onClick'");
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears the fragment's two view fields and removes each of the twelve
   * listeners set above.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarImg = null;
    target.usernameTv = null;

    // Each listener is removed before its field is nulled, since the field is this object's only
    // handle on the view.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
