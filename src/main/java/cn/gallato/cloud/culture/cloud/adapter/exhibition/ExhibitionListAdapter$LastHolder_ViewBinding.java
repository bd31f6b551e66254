/*
 * Binds the cover image and name text of an exhibition-list past-row holder. It looks up the same
 * ids as the current-row binding. unbind clears both fields once and is marked CallSuper for
 * overriders.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionListAdapter$LastHolder_ViewBinding implements Unbinder {
  private ExhibitionListAdapter.LastHolder target;

  @UiThread
  public ExhibitionListAdapter$LastHolder_ViewBinding(ExhibitionListAdapter.LastHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.exhibition_cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.exhibition_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionListAdapter.LastHolder target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
  }
}
