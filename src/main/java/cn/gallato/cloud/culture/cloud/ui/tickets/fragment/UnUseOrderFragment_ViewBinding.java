/*
 * Looks up the two views of UnUseOrderFragment by id in the given root view and assigns them to
 * the fragment's fields, then sets them back to null on unbind. unbind works only once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package cn.gallato.cloud.culture.cloud.ui.tickets.fragment;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UnUseOrderFragment_ViewBinding implements Unbinder {
  private UnUseOrderFragment target;

  public UnUseOrderFragment_ViewBinding(UnUseOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_unuse, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_unuse, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    UnUseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
