/*
 * Connects the fragment's annotated fields to views in its layout and routes delete taps to its
 * onClick. The constructor looks up each required view by id, and unbind clears the fields and the
 * click listener so the fragment holds no views afterwards.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsCollectionFragment_ViewBinding implements Unbinder {
  private GoodsCollectionFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View deleteBtnView;

  @UiThread
  public GoodsCollectionFragment_ViewBinding(final GoodsCollectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_goods_collection, "field 'recyclerView'", XRecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_goods_collection, "field 'bottomLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete_goods_collection, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.tv_delete_goods_collection, "field 'deleteBtn'", TextView.class);
    deleteBtnView = view;
    // Debouncing drops extra clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box_goods_collection, "field 'checkBox'", CheckBox.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_goods_collection, "field 'blankView'", BlankView.class);
  }

  @Override
  public void unbind() {
    GoodsCollectionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomLayout = null;
    target.deleteBtn = null;
    target.checkBox = null;
    target.blankView = null;

    // Removing the listener stops the view from calling back into the released fragment.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
