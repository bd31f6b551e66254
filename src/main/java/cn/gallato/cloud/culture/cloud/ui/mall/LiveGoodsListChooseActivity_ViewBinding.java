/*
 * Connects the views of a screen for choosing live-stream goods to fields of
 * LiveGoodsListChooseActivity and sends clicks on the back header, the confirm button and the
 * search field to its onClick. The constructor looks up every view by id under one root view, and
 * unbind later clears those fields and listeners.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class LiveGoodsListChooseActivity_ViewBinding implements Unbinder {
  private LiveGoodsListChooseActivity target;

  /**
   * The three views given listeners are kept only so unbind can detach those listeners.
   */
  private View view7f09047d;

  private View view7f0900a5;

  private View view7f090148;

  public LiveGoodsListChooseActivity_ViewBinding(LiveGoodsListChooseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LiveGoodsListChooseActivity_ViewBinding(final LiveGoodsListChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted field name appears in the
    // message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_live_goods_list_choose, "field 'viewPager'", CustomViewPager.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_live_goods_list_choose, "field 'blankView'", BlankView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_live_goods_list_choose, "field 'bottomLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_live_goods_list_choose, "field 'tabLayout'", SlidingTabLayout.class);
    target.goodsSelectedCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_live_goods_list_choose, "field 'goodsSelectedCntTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view7f09047d = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the view v is passed on, so onClick must tell the three click sources apart by that
        // view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_live_goods_list_choose, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_live_goods_list_choose, "method 'onClick'");
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveGoodsListChooseActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.blankView = null;
    target.bottomLayout = null;
    target.tabLayout = null;
    target.goodsSelectedCntTv = null;

    // Removing the listeners drops their hold on the activity through these views.
    view7f09047d.setOnClickListener(null);
    view7f09047d = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
  }
}
