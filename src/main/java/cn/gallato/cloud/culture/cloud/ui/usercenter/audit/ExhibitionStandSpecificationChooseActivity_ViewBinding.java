/*
 * Connects an ExhibitionStandSpecificationChooseActivity to its layout. The constructor looks up
 * the three RecyclerViews by id, stores them in the activity's fields, and sends clicks on the
 * confirm button to the activity's onClick through a debouncing listener. unbind undoes all of
 * this and can run only once per binding.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionStandSpecificationChooseActivity_ViewBinding implements Unbinder {
  private ExhibitionStandSpecificationChooseActivity target;

  /**
   * Holds the confirm button so that unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View view2131296422;

  public ExhibitionStandSpecificationChooseActivity_ViewBinding(
      ExhibitionStandSpecificationChooseActivity target) {
    // With no root given, views are searched from the window's decor view, so setContentView must
    // already have run when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionStandSpecificationChooseActivity_ViewBinding(
      final ExhibitionStandSpecificationChooseActivity target, View source) {
    this.target = target;

    View view;
    target.venueRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_venue, "field 'venueRecycleView'", RecyclerView.class);
    target.areaRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_area, "field 'areaRecycleView'", RecyclerView.class);
    target.positionRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_position, "field 'positionRecycleView'", RecyclerView.class);
    // findRequiredView throws if the id is not in the layout, so the button must exist for binding
    // to succeed.
    view = Utils.findRequiredView(source, R.id.btn_confirm_specification_choose, "method 'onClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionStandSpecificationChooseActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueRecycleView = null;
    target.areaRecycleView = null;
    target.positionRecycleView = null;

    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
