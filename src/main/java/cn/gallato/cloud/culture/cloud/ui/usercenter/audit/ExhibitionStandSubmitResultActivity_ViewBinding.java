/*
 * Connects ExhibitionStandSubmitResultActivity to its layout. The constructor finds the title
 * TextView and adds debouncing click listeners to the header back button, the contract-seek text
 * and the result back text. Each listener forwards to the activity's one onClick, which tells the
 * views apart by id. unbind clears the title field, removes each listener and throws if it is
 * called a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionStandSubmitResultActivity_ViewBinding implements Unbinder {
  private ExhibitionStandSubmitResultActivity target;

  /**
   * These three fields keep the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view2131297405;

  private View view2131297621;

  private View view2131297408;

  public ExhibitionStandSubmitResultActivity_ViewBinding(
      ExhibitionStandSubmitResultActivity target) {
    // The decor view is used as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionStandSubmitResultActivity_ViewBinding(
      final ExhibitionStandSubmitResultActivity target, View source) {
    this.target = target;

    View view;
    // The title is the only view kept as a field on the activity; the other three views are needed
    // only as click sources.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_str_contract_seek_result_exhibition_stand, "method 'onClick'");
    view2131297621 = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // let through, so a fast double tap opens ContractSeekActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_result_exhibition_stand, "method 'onClick'");
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionStandSubmitResultActivity target = this.target;
    // The guard reads target before nulling it, so the cleanup below still has the activity while
    // a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // into the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
  }
}
