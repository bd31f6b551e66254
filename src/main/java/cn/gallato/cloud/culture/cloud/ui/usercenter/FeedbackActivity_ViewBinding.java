/*
 * Binds the feedback screen's title text and input box to FeedbackActivity's fields and sends
 * clicks on the back text and the send button to its onClick. unbind reverses both and may be
 * called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131689702;

  private View view2131689730;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'contentEdit'", EditText.class);
    // Both click targets are kept here only for unbind; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_feedback, "method 'onClick'");
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.contentEdit = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
  }
}
