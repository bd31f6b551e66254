/*
 * Connects a PaiKeFansListActivity to its layout. It finds the header title text, the fans list
 * and its blank view by id and assigns them to the activity's fields. Clicks on the shared header
 * back view go to the activity's onClick through ButterKnife's debouncing listener. The back view
 * is kept only so unbind can detach its listener, and unbind clears every field it set and throws
 * if called again.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaiKeFansListActivity_ViewBinding implements Unbinder {
  private PaiKeFansListActivity target;

  private View view2131297405;

  public PaiKeFansListActivity_ViewBinding(PaiKeFansListActivity target) {
    // The window's decor view is the search root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeFansListActivity_ViewBinding(final PaiKeFansListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field concerned.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_fans, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_fans, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeFansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;
    target.blankView = null;

    // Removing the listener stops the back view from keeping the activity reachable after unbind.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
