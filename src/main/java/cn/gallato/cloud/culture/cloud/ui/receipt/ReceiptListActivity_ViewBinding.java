/*
 * Binds ReceiptListActivity's header title, tab layout and custom view pager fields, and routes
 * clicks on the back text to its onClick. Views are found under the given root, or under the
 * window's decor view by default. Unbind nulls every field set here and removes the back view's
 * listener.
 */
package cn.gallato.cloud.culture.cloud.ui.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ReceiptListActivity_ViewBinding implements Unbinder {
    private ReceiptListActivity target;

    private View tvBackView;

    @UiThread
    public ReceiptListActivity_ViewBinding(ReceiptListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptListActivity_ViewBinding(final ReceiptListActivity target, View source) {
        this.target = target;
        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_receipt, "field 'tabLayout'", TabLayout.class);
        // The typed lookup throws if the id is missing or the view is not a CustomViewPager, and
        // names the field in the message.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_receipt, "field 'viewpager'", CustomViewPager.class);

        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        tvBackView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
        // itself, then forwards the click to target.onClick.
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
        // Copying target to a local lets the fields be cleared after this.target is nulled, which
        // marks the binding as spent.
        ReceiptListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;
        target.tabLayout = null;
        target.viewpager = null;

        // Clearing the listener releases its captured reference to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
