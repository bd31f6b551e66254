/*
 * Connects a GoodsSearchActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields, then sends clicks on the delete-history button, search
 * icon and cancel button to the activity's onClick through DebouncingOnClickListener. unbind
 * reverses all of this and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GoodsSearchActivity target;

  /**
   * The three views kept here let unbind remove their click listeners.
   */
  private View btnDeleteHistoryView;
  private View imgSearchView;
  private View btnCancelView;

  /**
   * Uses the window's decor view as the root, so every view must be somewhere in the activity's
   * content.
   */
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes must keep these ids and classes.
    target.historyRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_record_search_goods, "field 'historyRecordLayout'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search_mall, "field 'searchEdit'", EditText.class);
    target.historyTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_history_search_mall, "field 'historyTagFlowLayout'", TagFlowLayout.class);
    target.hotSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_search_hot_mall, "field 'hotSearchFlowLayout'", TagFlowLayout.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_search_mall, "field 'blankView'", BlankView.class);
    target.hotSearchLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_hot_search_mall, "field 'hotSearchLabelTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete_history_search_mall, "method 'onClick'");
    btnDeleteHistoryView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick, which then applies its
    // own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_mall, "method 'onClick'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_search_mall, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecordLayout = null;
    target.searchEdit = null;
    target.historyTagFlowLayout = null;
    target.hotSearchFlowLayout = null;
    target.blankView = null;
    target.hotSearchLabelTv = null;

    // Removing the listeners stops the views from calling back into a destroyed activity.
    btnDeleteHistoryView.setOnClickListener(null);
    btnDeleteHistoryView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
