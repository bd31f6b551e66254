/*
 * Connects NextYearExhibitionStandActivity to its layout. The constructor looks up each view by id
 * under a root view, writes it into the activity's fields, and attaches debouncing click listeners
 * that call minusCount, plusCount and onClick. It keeps the clicked views so that unbind can
 * remove their listeners, then clears the activity fields. unbind may run only once per binding.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class NextYearExhibitionStandActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call is detected through it.
     */
    private NextYearExhibitionStandActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296769;
    private View view2131296780;
    private View view2131297405;
    private View view2131296439;

    public NextYearExhibitionStandActivity_ViewBinding(NextYearExhibitionStandActivity target) {
        // With no root given, the window's decor view is searched, so any view in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public NextYearExhibitionStandActivity_ViewBinding(final NextYearExhibitionStandActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the layout has no view with this id of the given type, binding
        // fails immediately instead of leaving the field null.
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'countTv'", TextView.class);
        target.countTv2 = Utils.findRequiredViewAsType(source, R.id.tv_cnt_detail_ticket, "field 'countTv2'", TextView.class);
        target.productView = Utils.findRequiredViewAsType(source, R.id.product, "field 'productView'", EditText.class);
        target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPriceTv'", TextView.class);
        target.originalTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_total_price, "field 'originalTotalPriceTv'", TextView.class);
        target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountTv'", TextView.class);
        target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPriceTv'", TextView.class);
        target.depositPriceTv = Utils.findRequiredViewAsType(source, R.id.deposit_price, "field 'depositPriceTv'", TextView.class);
        target.depositPriceLabelTv = Utils.findRequiredViewAsType(source, R.id.deposit_price_label, "field 'depositPriceLabelTv'", TextView.class);
        target.orderDepositPriceTv = Utils.findRequiredViewAsType(source, R.id.order_deposit_price, "field 'orderDepositPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_minus_detail_ticket, "method 'minusCount'");
        view2131296769 = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs, in addition to
        // the 500 ms filter in the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minusCount();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_plus_detail_ticket, "method 'plusCount'");
        view2131296780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plusCount();
            }
        });
        // The back and pay views share onClick, which chooses the action by view id.
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        view2131297405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay_exhibition_stand, "method 'onClick'");
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NextYearExhibitionStandActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;

        target.navigationTitleTv = null;
        target.countTv = null;
        target.countTv2 = null;
        target.productView = null;
        target.originalPriceTv = null;
        target.originalTotalPriceTv = null;
        target.discountTv = null;
        target.discountPriceTv = null;
        target.depositPriceTv = null;
        target.depositPriceLabelTv = null;
        target.orderDepositPriceTv = null;

        // Listeners are removed before the references are dropped, so a kept view no longer calls
        // into the destroyed activity.
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131296780.setOnClickListener(null);
        view2131296780 = null;
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
    }
}
