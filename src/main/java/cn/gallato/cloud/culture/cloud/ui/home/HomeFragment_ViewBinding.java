/*
 * Binds HomeFragment's list and blank views into its fields. It also puts debounced click
 * listeners on the search box and the scan button, and both forward to the fragment's onClick. The
 * source is the layout that the fragment inflates in onCreateView. unbind clears both fields,
 * detaches both listeners and drops the references, and a second call throws
 * IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131230986;

  private View view2131231014;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a view of the wrong type fails here, while
    // onCreateView runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_home, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_home, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.edit_search_home, "method 'onClick'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_home, "method 'onClick'");
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;

    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
