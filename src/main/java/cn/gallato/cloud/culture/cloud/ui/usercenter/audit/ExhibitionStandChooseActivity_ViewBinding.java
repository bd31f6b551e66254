/*
 * Binds ExhibitionStandChooseActivity to its layout. It fills the title field and puts a
 * debouncing listener on the back, submit and picker-opening views, each forwarding to the
 * activity's onClick, which applies its own 500 ms guard on top. unbind detaches those listeners,
 * clears the field and may be called once.
 */
package cn.gallato.cloud.culture.cloud.ui.usercenter.audit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionStandChooseActivity_ViewBinding implements Unbinder {
  private ExhibitionStandChooseActivity target;

  private View view2131297405;

  private View view2131296454;

  private View view2131296927;

  public ExhibitionStandChooseActivity_ViewBinding(ExhibitionStandChooseActivity target) {
    // The decor view is the lookup root, so this constructor works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionStandChooseActivity_ViewBinding(final ExhibitionStandChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws if the layout lacks this id, so renaming the submit button in the
    // layout without updating this line stops the screen from starting.
    view = Utils.findRequiredView(source, R.id.btn_submit_exhibition_choose, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_exhibition_choose, "method 'onClick'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionStandChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.navigationTitleTv = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
  }
}
