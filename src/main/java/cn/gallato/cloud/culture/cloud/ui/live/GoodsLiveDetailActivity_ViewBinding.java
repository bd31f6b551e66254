/*
 * Wires GoodsLiveDetailActivity's view fields to its layout and routes clicks on four views to the
 * activity's onClick, each through ButterKnife's debouncing listener. The one-argument constructor
 * binds against the window's decor view. unbind reverses everything: it clears the activity's
 * fields, detaches the listeners and drops its own references, and may be called only once.
 */
package cn.gallato.cloud.culture.cloud.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.MultipleVideoPlayer;

public class GoodsLiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind is detected.
   */
  private GoodsLiveDetailActivity target;

  /**
   * Each stored view is kept only so unbind can remove the click listener set on it.
   */
  private View view2131296705;

  private View view2131296417;

  private View view2131296796;

  private View view2131296576;

  @UiThread
  public GoodsLiveDetailActivity_ViewBinding(GoodsLiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsLiveDetailActivity_ViewBinding(final GoodsLiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw when a view is missing from the layout or has the wrong type, with a
    // message naming the field.
    target.livePlayer = Utils.findRequiredViewAsType(source, R.id.player_detail_live, "field 'livePlayer'", MultipleVideoPlayer.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_detail_live, "field 'bottomLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.container_root_detail_live, "field 'rootView'", RelativeLayout.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_detail_live, "field 'commentRecyclerView'", RecyclerView.class);
    target.fillView = Utils.findRequiredView(source, R.id.fillView_detail_live, "field 'fillView'");
    // The bag image is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_bag_detail_live, "field 'bagImg' and method 'onClick'");
    target.bagImg = Utils.castView(view, R.id.img_bag_detail_live, "field 'bagImg'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, share and message views are click targets only and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_close_detail_live, "method 'onClick'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_detail_live, "method 'onClick'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message_detail_live, "method 'onClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLiveDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePlayer = null;
    target.bottomLayout = null;
    target.rootView = null;
    target.commentRecyclerView = null;
    target.fillView = null;
    target.bagImg = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
