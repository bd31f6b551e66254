/*
 * Connects ExhibitionListActivity to its layout. It looks up the title text and the list by id
 * into the activity's fields, and routes clicks on the header back button to back(). Each lookup
 * is required, so a layout missing one of these ids fails while binding. unbind nulls the fields,
 * detaches the click listener and can't be called twice.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ExhibitionListActivity_ViewBinding implements Unbinder {
  private ExhibitionListActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view7f09047d;

  @UiThread
  public ExhibitionListActivity_ViewBinding(ExhibitionListActivity target) {
    // Without an explicit source view, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionListActivity_ViewBinding(final ExhibitionListActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_exhibition, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'back'");
    view7f09047d = view;
    // The debouncing listener ignores a repeat click that comes before the first has been handled,
    // so a fast double tap on back calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionListActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    view7f09047d.setOnClickListener(null);
    view7f09047d = null;
  }
}
