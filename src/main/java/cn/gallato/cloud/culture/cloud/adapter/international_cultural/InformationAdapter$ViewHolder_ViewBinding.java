/*
 * Binds the title, source and time text views of an information row into an
 * InformationAdapter.ViewHolder, and clears them on unbind. Each lookup requires a TextView with
 * the given id to exist inside the row.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class InformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationAdapter.ViewHolder target;

  @UiThread
  public InformationAdapter$ViewHolder_ViewBinding(InformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name in quotes only labels the error thrown when the id is missing or the view is
    // not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_information, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_source_item_information, "field 'sourceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_item_information, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationAdapter.ViewHolder target = this.target;
    // unbind may run only once; calling it again throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.timeTv = null;
  }
}
