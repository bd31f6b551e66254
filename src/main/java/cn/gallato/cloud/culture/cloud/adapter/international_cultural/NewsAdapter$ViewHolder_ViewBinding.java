/*
 * Binds the title, source, read-count and image views of a news row into a NewsAdapter.ViewHolder
 * and clears them again on unbind. It looks up the same view ids as the CultureNewsInfoAdapter row
 * binding, because both adapters inflate the same row layout.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // name labels that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_internal_culture, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.tv_source_item_internal_culture, "field 'sourceTv'", TextView.class);
    target.readCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_read_item_internal_culture, "field 'readCntTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_item_internal_culture, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // A binding can be released once only; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
    target.readCntTv = null;
    target.imageView = null;
  }
}
