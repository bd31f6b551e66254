/*
 * ButterKnife.bind creates this from ContractSeekActivity.init. It fills the activity's title
 * field from the window and hooks up the back button, keeping that view so unbind can detach the
 * listener. onDestroy calls unbind once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * Binds the field ContractSeekActivity marks with @BindView and sends the back tap to
 * target.onClick, as ButterKnife's generated bindings do.
 */
public class ContractSeekActivity_ViewBinding implements Unbinder {
  private ContractSeekActivity target;

  private View viewBack;

  public ContractSeekActivity_ViewBinding(ContractSeekActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContractSeekActivity_ViewBinding(final ContractSeekActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractSeekActivity target = this.target;
    // Guards against a second unbind. target is cleared first to mark the binding released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // Removing the listener drops its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
