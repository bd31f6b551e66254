/*
 * Binds the four views of a timeline row holder from its inflated layout and releases them again.
 * The constructor looks up each view by id with ButterKnife's required-view helpers, which fail
 * when a view is missing or has the wrong type. unbind clears the same fields and may run only
 * once per binding.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CultureTimeLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CultureTimeLineAdapter.ViewHolder target;

  @UiThread
  public CultureTimeLineAdapter$ViewHolder_ViewBinding(CultureTimeLineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nodeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_node_item_culture_time_line, "field 'nodeNameTv'", TextView.class);
    target.nodeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_node_item_culture_time_line, "field 'nodeTimeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_item_culture_time_line, "field 'recyclerView'", RecyclerView.class);
    target.centerSpitLineView = Utils.findRequiredView(source, R.id.line_center_item_culture_time_line, "field 'centerSpitLineView'");
  }

  @Override
  public void unbind() {
    CultureTimeLineAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the field was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodeNameTv = null;
    target.nodeTimeTv = null;
    target.recyclerView = null;
    target.centerSpitLineView = null;
  }
}
