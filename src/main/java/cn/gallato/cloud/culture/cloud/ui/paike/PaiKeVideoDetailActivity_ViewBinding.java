/*
 * Uses ButterKnife to connect views from a PaiKeVideoDetailActivity layout to the activity's
 * fields and to send clicks on four views to its onClick method. The constructor finds each view
 * by id under a source view and assigns the fields. For the four clickable views it attaches
 * debounced listeners and keeps those views in this object. unbind undoes all of this and may run
 * only once after construction.
 */
package cn.gallato.cloud.culture.cloud.ui.paike;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.paike.VerticalViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class PaiKeVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the cleared-state marker, so a second unbind call throws.
   */
  private PaiKeVideoDetailActivity target;

  private View view2131297469;

  private View view2131296411;

  private View view2131296720;

  private View view2131296918;

  public PaiKeVideoDetailActivity_ViewBinding(PaiKeVideoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PaiKeVideoDetailActivity_ViewBinding(final PaiKeVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager_detail_video, "field 'viewPager'", VerticalViewPager.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_detail_video, "field 'commentLayout'", PercentRelativeLayout.class);
    target.commentCntTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_detail_video, "field 'commentCntTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_comment_detail_video, "field 'recyclerView'", XRecyclerView.class);
    // hintTv is both a field and a click source, so the view is found once, then cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hint_detail_video, "field 'hintTv' and method 'onClick'");
    target.hintTv = Utils.castView(view, R.id.tv_hint_detail_video, "field 'hintTv'", TextView.class);
    view2131297469 = view;
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_detail_video, "field 'blankView'", BlankView.class);
    // This view and the next two are bound only for clicks: no activity field gets them, so this
    // object holds the only references.
    view = Utils.findRequiredView(source, R.id.btn_back_detail_video, "method 'onClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_detail_video, "method 'onClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_detail_news, "method 'onClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaiKeVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.commentLayout = null;
    target.commentCntTv = null;
    target.recyclerView = null;
    target.hintTv = null;
    target.blankView = null;

    // Each listener's anonymous class captures target, so clearing the listeners keeps the views
    // from holding the activity after unbind.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
