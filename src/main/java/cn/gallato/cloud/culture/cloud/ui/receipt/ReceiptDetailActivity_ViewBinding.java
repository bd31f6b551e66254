/*
 * Links ReceiptDetailActivity's header title field and back click to views found under a root,
 * which defaults to the window's decor view. Construction sets target.navigationTitleTv and puts a
 * listener on the back view. Unbind reverses both and leaves the binding unusable.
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

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
    private ReceiptDetailActivity target;

    private View tvBackView;


    @UiThread
    public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
        // The required views are found only after setContentView has inflated the layout into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
        this.target = target;
        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        view=Utils.findRequiredView(source,R.id.tv_back_header_common,"method 'onClick'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onClick can tell by id which control was
                // used.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptDetailActivity target = this.target;
        // Throws on a repeated unbind instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
