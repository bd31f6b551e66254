/*
 * Links a SearchActivity to its layout by storing the search EditText in the activity's editText
 * field and sending clicks on the cancel control to the activity's onClick. unbind may run only
 * once: it clears the field, detaches the cancel listener and drops the stored references.
 */
package cn.gallato.cloud.culture.cloud.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131297419;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "method 'onClick'");
    view2131297419 = view;
    // Clicks pass through DebouncingOnClickListener first, then through the activity's own 500 ms
    // check in onClick.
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
    SearchActivity target = this.target;
    // Fails on a repeated call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
