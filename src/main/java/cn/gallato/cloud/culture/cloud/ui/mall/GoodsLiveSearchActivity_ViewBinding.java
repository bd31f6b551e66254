/*
 * Connects GoodsLiveSearchActivity's view fields and its two buttons to the views in a layout, and
 * undoes that on unbind. The constructor looks up each view by id, failing if one is missing or of
 * the wrong type, and routes both buttons' clicks to target.onClick. unbind nulls the same fields
 * and listeners and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsLiveSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings have been cleared.
   */
  private GoodsLiveSearchActivity target;

  /**
   * Keeps the cancel button so that unbind can detach its listener.
   */
  private View view2131296414;

  /**
   * Keeps the history delete button so that unbind can detach its listener.
   */
  private View view2131296424;

  public GoodsLiveSearchActivity_ViewBinding(GoodsLiveSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsLiveSearchActivity_ViewBinding(final GoodsLiveSearchActivity target, View source) {
    this.target = target;

    View view;
    target.historyRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_record_search_goods, "field 'historyRecordLayout'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search_mall, "field 'searchEdit'", EditText.class);
    target.historyTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_history_search_mall, "field 'historyTagFlowLayout'", TagFlowLayout.class);
    target.hotSearchFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_search_hot_mall, "field 'hotSearchFlowLayout'", TagFlowLayout.class);
    target.hotSearchLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_label_hot_search_mall, "field 'hotSearchLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_search_mall, "method 'onClick'");
    view2131296414 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before the activity
    // applies its own 500 ms check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_history_search_mall, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsLiveSearchActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecordLayout = null;
    target.searchEdit = null;
    target.historyTagFlowLayout = null;
    target.hotSearchFlowLayout = null;
    target.hotSearchLabelTv = null;

    // Detaching the listeners drops their references to target along with the view fields.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
