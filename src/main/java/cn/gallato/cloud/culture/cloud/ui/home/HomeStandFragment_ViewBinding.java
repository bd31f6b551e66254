/*
 * Connects three rows of HomeStandFragment's layout to the fragment's onClick through debouncing
 * listeners and sets no fields on the fragment. unbind removes all three listeners and drops the
 * references, and it throws if it has already been called.
 */
package cn.gallato.cloud.culture.cloud.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeStandFragment_ViewBinding implements Unbinder {
  private HomeStandFragment target;

  private View currentStandView;

  private View currentNextYearView;

  private View currentFileDownloadView;

  /**
   * Each lookup throws if its id is missing from the layout, so all three rows must exist in
   * whatever view is bound.
   */
  public HomeStandFragment_ViewBinding(final HomeStandFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_current_stand, "method 'onClick'");
    currentStandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_next_year, "method 'onClick'");
    currentNextYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_file_download, "method 'onClick'");
    currentFileDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared. Since no fragment fields were bound,
    // only the listeners need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    currentStandView.setOnClickListener(null);
    currentStandView = null;
    currentNextYearView.setOnClickListener(null);
    currentNextYearView = null;
    currentFileDownloadView.setOnClickListener(null);
    currentFileDownloadView = null;
  }
}
