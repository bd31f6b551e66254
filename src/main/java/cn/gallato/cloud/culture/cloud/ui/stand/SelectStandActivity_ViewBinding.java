/*
 * Connects SelectStandActivity to its layout. The constructor fills the title and banner fields
 * and sends clicks on the back view to onClick through a debouncing listener. unbind clears both
 * fields and the listener, and may run only once.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class SelectStandActivity_ViewBinding implements Unbinder {
    private SelectStandActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view2131297405;

    public SelectStandActivity_ViewBinding(SelectStandActivity target) {
        // Searches the activity window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public SelectStandActivity_ViewBinding(final SelectStandActivity target, View source) {
        this.target = target;

        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        // Required lookup, so the layout must contain a Banner with this id.
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", Banner.class);
        // Only the back view gets a click listener; the banner has no click handling here.
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        view2131297405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectStandActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;
        // After this, the activity's banner callback sees null and skips the update.
        target.topBanner = null;

        view2131297405.setOnClickListener(null);
        view2131297405 = null;
    }
}
