/*
 * Created by ButterKnife.bind in the activity's init and undone by unbind from onDestroy. The
 * constructor assigns the five view fields, attaches two click listeners and one text watcher, and
 * keeps each of those views plus the watcher in private fields. unbind nulls the activity's
 * fields, then removes exactly those listeners and that watcher, and throws if called a second
 * time.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the header, both edit fields and the counter. Save and back go to onClick, and text
 * changes in the sign field go to onTextChanged.
 */
public class PaiKeSignModifyActivity_ViewBinding implements Unbinder {
  private PaiKeSignModifyActivity target;

  private View view2131296701;

  private View view2131297721;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131296595TextWatcher;
  private View view2131296595;

  public PaiKeSignModifyActivity_ViewBinding(PaiKeSignModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeSignModifyActivity_ViewBinding(final PaiKeSignModifyActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_header_not_title, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_header_not_label, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.txt_header_not_label, "field 'saveBtn'", TextView.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // signEdit must be assigned before the watcher is attached, because the watcher is put on
    // target.signEdit rather than on a freshly looked-up view.
    target.signEdit = Utils.findRequiredViewAsType(source, R.id.edit_update_sign_paikew, "field 'signEdit'", EditText.class);
    // This lookup makes the bind fail if the nickname field is missing; the returned view is used
    // for usernameEdit and gets no listener.
    view = Utils.findRequiredView(source, R.id.edit_update_username_paikew, "field 'usernameEdit' and method 'onTextChanged'");
    target.usernameEdit = Utils.castView(view, R.id.edit_update_username_paikew, "field 'usernameEdit'", EditText.class);
    // The counter counts the sign, so the watcher goes on the sign field.
    view2131296595 = target.signEdit;
    view2131296595TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view2131296595).addTextChangedListener(view2131296595TextWatcher);
    // cntTv is assigned after the watcher is attached. This works because the activity only sets
    // the sign text after bind returns, when cntTv is already set.
    target.cntTv = Utils.findRequiredViewAsType(source, R.id.txt_update_cnt_paikew, "field 'cntTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back_header_not_title, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeSignModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.saveBtn = null;
    target.signEdit = null;
    target.usernameEdit = null;
    target.cntTv = null;

    // Removal mirrors the constructor, so the views no longer reference the activity through the
    // anonymous listener and watcher classes.
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    ((TextView) view2131296595).removeTextChangedListener(view2131296595TextWatcher);
    view2131296595TextWatcher = null;
    view2131296595 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
  }
}
