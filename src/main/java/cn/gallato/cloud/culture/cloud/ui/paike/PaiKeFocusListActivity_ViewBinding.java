/*
 * Connects a PaiKeFocusListActivity to its layout. It finds the header title text, the focus list
 * and its blank view by id and assigns them to the activity's fields. Clicks on the shared header
 * back view go to the activity's onClick through ButterKnife's debouncing listener. The back view
 * is kept only so unbind can detach its listener, and unbind clears every field it set and throws
 * if it runs a second time.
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

public class PaiKeFocusListActivity_ViewBinding implements Unbinder {
  private PaiKeFocusListActivity target;

  private View view2131297405;

  public PaiKeFocusListActivity_ViewBinding(PaiKeFocusListActivity target) {
    // The search root is the window's decor view, so any id in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeFocusListActivity_ViewBinding(final PaiKeFocusListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field concerned.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_focus, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_focus, "field 'blankView'", BlankView.class);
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
    PaiKeFocusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;
    target.blankView = null;

    // Removing the listener keeps the back view from holding the activity after unbind.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
