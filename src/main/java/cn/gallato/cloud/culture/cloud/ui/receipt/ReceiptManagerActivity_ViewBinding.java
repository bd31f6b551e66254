/*
 * Binds ReceiptManagerActivity's header title field and routes clicks on two views, the back text
 * and the add layout, to the same onClick, which tells them apart by id. Both views are kept so
 * unbind can detach their listeners. The activity's field is nulled there as well.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ReceiptManagerActivity_ViewBinding implements Unbinder {
    private ReceiptManagerActivity target;

    private View tvBackView;
    private View llAddManagerView;

    @UiThread
    public ReceiptManagerActivity_ViewBinding(ReceiptManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptManagerActivity_ViewBinding(final ReceiptManagerActivity target, View source) {
        this.target = target;
        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Reusing the local view variable is fine because the back view is already stored in its
        // own field.
        view = Utils.findRequiredView(source, R.id.ll_add_manager_receipt, "method 'onClick'");
        llAddManagerView = view;
        // This debounce sits in front of the activity's own 500 ms check, so a click must pass
        // both before onClick acts on it.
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
        ReceiptManagerActivity target = this.target;
        // Throws on a repeated unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;

        // Detached after the back view's listener; the order between the two does not matter.
        llAddManagerView.setOnClickListener(null);
        llAddManagerView = null;
    }
}
