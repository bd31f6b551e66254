/*
 * Finds the search result screen's views under a root view and stores them in the activity's
 * fields. Clicks on the search box, the three sort rows and the confirm button all go to the
 * activity's single onClick. unbind nulls the same fields, detaches the five listeners, and may
 * run only once per binding.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LiveSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the binding as already cleared.
     */
    private LiveSearchResultActivity target;

    /**
     * The five clickable views are kept so unbind can remove exactly the listeners set here.
     */
    private View view7f0901c8;
    private View view7f090309;
    private View view7f09030b;
    private View view7f09030e;
    private View view7f0900d7;

    public LiveSearchResultActivity_ViewBinding(LiveSearchResultActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LiveSearchResultActivity_ViewBinding(final LiveSearchResultActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent under source, the lookup throws with this description instead of
        // returning null, so a layout without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.edit_search_goods_result_search, "field 'searchEdit' and method 'onClick'");
        target.searchEdit = Utils.castView(view, R.id.edit_search_goods_result_search, "field 'searchEdit'", EditText.class);
        view7f0901c8 = view;
        // Every listener forwards to the same onClick, which must tell views apart by id. The
        // debouncing base class drops a click that arrives before it has re-enabled itself after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are only stored, with a type check; none gets a listener here.
        target.priceSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_price_goods_result_search, "field 'priceSortTv'", TextView.class);
        target.saleCntSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_cnt_sale_goods_result_search, "field 'saleCntSortTv'", TextView.class);
        target.newArrivesSortTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_new_arrive_goods_result_search, "field 'newArrivesSortTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_goods_result_search, "field 'recyclerView'", XRecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_goods_result_search, "field 'blankView'", BlankView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_live_goods_list_choose, "field 'bottomLayout'", LinearLayout.class);
        target.goodsSelectedCntTv = Utils.findRequiredViewAsType(source, R.id.tv_cnt_live_goods_list_choose, "field 'goodsSelectedCntTv'", TextView.class);
        // The sort rows and confirm button are bound for clicks only and get no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_sort_price_goods_result_search, "method 'onClick'");
        view7f090309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sort_cnt_sale_goods_result_search, "method 'onClick'");
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sort_new_arrive_goods_result_search, "method 'onClick'");
        view7f09030e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_live_goods_list_choose, "method 'onClick'");
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveSearchResultActivity target = this.target;
        // A second call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.priceSortTv = null;
        target.saleCntSortTv = null;
        target.newArrivesSortTv = null;
        target.recyclerView = null;
        target.blankView = null;
        target.bottomLayout = null;
        target.goodsSelectedCntTv = null;

        // Each anonymous listener captured target, so removing it breaks the view-to-activity
        // link.
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
        view7f09030e.setOnClickListener(null);
        view7f09030e = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
    }
}
