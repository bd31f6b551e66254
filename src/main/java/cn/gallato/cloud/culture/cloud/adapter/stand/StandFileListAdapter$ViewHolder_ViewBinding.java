/*
 * Fills the three view fields of a StandFileListAdapter.ViewHolder from a row view and clears them
 * again on unbind. The constructor looks up each view by id and stores the holder; unbind nulls
 * the fields and drops the holder, so a second unbind call throws.
 */
package cn.gallato.cloud.culture.cloud.adapter.stand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class StandFileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StandFileListAdapter.ViewHolder target;

  @UiThread
  public StandFileListAdapter$ViewHolder_ViewBinding(StandFileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class, so a layout mismatch fails at bind time.
    target.doc_type = Utils.findRequiredViewAsType(source, R.id.doc_type, "field 'doc_type'", ImageView.class);
    target.file_name = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'file_name'", TextView.class);
    target.btn_download = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download'");
  }

  @Override
  public void unbind() {
    StandFileListAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doc_type = null;
    target.file_name = null;
    target.btn_download = null;
  }
}
