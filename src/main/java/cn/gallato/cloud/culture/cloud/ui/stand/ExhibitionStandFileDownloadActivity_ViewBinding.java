/*
 * Binds the file download screen's title and list views, and forwards back-button clicks through a
 * debouncing listener to the activity's onClick. Both lookups are required and type-checked.
 * unbind sets the fields to null, detaches the listener, and throws if called again.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ExhibitionStandFileDownloadActivity_ViewBinding implements Unbinder {
  private ExhibitionStandFileDownloadActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131297405;

  public ExhibitionStandFileDownloadActivity_ViewBinding(ExhibitionStandFileDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionStandFileDownloadActivity_ViewBinding(final ExhibitionStandFileDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    // The list must be an XRecyclerView in the layout, or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_file_download, "field 'recyclerView'", XRecyclerView.class);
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
    ExhibitionStandFileDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;

    // Dropping the listener releases its captured reference to the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
  }
}
