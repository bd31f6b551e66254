/*
 * Binds the header title text view into the activity and routes clicks on the back control to its
 * onClick. unbind nulls that field, removes the listener, and throws if called twice.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class LiveUrlListActivity_ViewBinding implements Unbinder {
    private LiveUrlListActivity target;

    private View view7f0900f9;

    public LiveUrlListActivity_ViewBinding(LiveUrlListActivity target) {
        // Searches from the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LiveUrlListActivity_ViewBinding(final LiveUrlListActivity target, View source) {
        this.target = target;

        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        // The back control gets no field in the activity; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveUrlListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;

        // Detaching drops the listener that captured the activity.
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
