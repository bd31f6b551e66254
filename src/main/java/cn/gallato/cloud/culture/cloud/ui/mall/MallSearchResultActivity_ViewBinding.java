/*
 * Looks up the activity's views in a root view, assigns them to its fields, and attaches debounced
 * click listeners that all call target.onClick. It keeps each clickable view and the target so
 * unbind can later detach the listeners and null the fields. The one-argument constructor uses the
 * window's decor view as that root.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MallSearchResultActivity_ViewBinding implements Unbinder {
  private MallSearchResultActivity target;

  /**
   * Holds the clickable views so unbind can remove their listeners.
   */
  private View view2131296582;

  private View view2131297009;

  private View view2131297007;

  private View view2131297008;

  public MallSearchResultActivity_ViewBinding(MallSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails if an id is missing from the layout. The description string names the
   * field or method for that error message.
   */
  public MallSearchResultActivity_ViewBinding(final MallSearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_search_goods_result_search, "field 'searchEdit' and method 'onClick'");
    target.searchEdit = Utils.castView(view, R.id.edit_search_goods_result_search, "field 'searchEdit'", EditText.class);
    view2131296582 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before onClick's own 500 ms check
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_price_goods_result_search, "field 'priceSortTv'", TextView.class);
    target.saleCntSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_cnt_sale_goods_result_search, "field 'saleCntSortTv'", TextView.class);
    target.newArrivesSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_new_arrive_goods_result_search, "field 'newArrivesSortTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_goods_result_search, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_goods_result_search, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_price_goods_result_search, "method 'onClick'");
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_cnt_sale_goods_result_search, "method 'onClick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort_new_arrive_goods_result_search, "method 'onClick'");
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallSearchResultActivity target = this.target;
    // Target is nulled first, so a second unbind call throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.priceSortTv = null;
    target.saleCntSortTv = null;
    target.newArrivesSortTv = null;
    target.recyclerView = null;
    target.blankView = null;

    // Detaching the listeners removes their references to the activity from the views.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
