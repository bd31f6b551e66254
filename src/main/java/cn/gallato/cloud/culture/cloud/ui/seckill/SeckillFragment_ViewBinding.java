/*
 * Looks up SeckillFragment's list and placeholder views by id inside the given root view, assigns
 * them to the fragment's fields, and clears those fields again on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.seckill;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SeckillFragment_ViewBinding implements Unbinder {
  private SeckillFragment target;

  public SeckillFragment_ViewBinding(SeckillFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_seckill, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_seckill, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    SeckillFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.blankView = null;
  }
}
