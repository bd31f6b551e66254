/*
 * Fills PublishAdvertisementFragment.recyclerView from the fragment's view using id recycler_view,
 * and nulls it on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.service.advertisement;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.gallato.cloud.culture.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the fields PublishAdvertisementFragment marks with @BindView, as ButterKnife's generated bindings do.
 */
public class PublishAdvertisementFragment_ViewBinding implements Unbinder {
  private PublishAdvertisementFragment target;

  public PublishAdvertisementFragment_ViewBinding(PublishAdvertisementFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, raises IllegalStateException that names this
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishAdvertisementFragment target = this.target;
    // Throws if unbind has already run once, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
