/*
 * Binds the stand home screen's title text and banner, and attaches click forwarding for the back
 * button and three menu rows, all sent to the activity's onClick. Every lookup is required, so the
 * layout must contain each id. unbind sets the two fields to null, detaches the four listeners,
 * and can run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class ExhibitionStandActivity_ViewBinding implements Unbinder {
  private ExhibitionStandActivity target;

  /**
   * Held so unbind can detach the back button's listener. The next three fields do the same for
   * the menu rows.
   */
  private View view2131297405;

  private View view2131296955;

  private View view2131296954;

  private View view2131296953;

  public ExhibitionStandActivity_ViewBinding(ExhibitionStandActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExhibitionStandActivity_ViewBinding(final ExhibitionStandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type, throwing if the view is
    // missing or of another class.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_stand, "method 'onClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_next_year, "method 'onClick'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_file_download, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExhibitionStandActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on an activity that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.topBanner = null;

    // Clearing the listeners releases their captured reference to the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
