/*
 * Fills NewsListFragment's recyclerView from the view with id recyclerView_fragment_news_list when
 * constructed, and clears it in unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.gallato.cloud.culture.cloud.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the fields NewsListFragment marks with @BindView, as ButterKnife's generated bindings do.
 */
public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_fragment_news_list, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
  }
}
