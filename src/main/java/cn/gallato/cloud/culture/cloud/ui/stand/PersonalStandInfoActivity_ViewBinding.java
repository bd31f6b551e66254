/*
 * Connects PersonalStandInfoActivity to its layout: the constructor fills the title field and
 * sends clicks on the back view to onClick through a debouncing listener. unbind clears the
 * target, the field and that listener, and throws if called a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.stand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class PersonalStandInfoActivity_ViewBinding implements Unbinder {
    private PersonalStandInfoActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view2131297405;

    public PersonalStandInfoActivity_ViewBinding(PersonalStandInfoActivity target) {
        // Searches the activity window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalStandInfoActivity_ViewBinding(final PersonalStandInfoActivity target, View source) {
        this.target = target;

        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        // Required lookup, so a layout without the back view fails at bind time.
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
        PersonalStandInfoActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;

        view2131297405.setOnClickListener(null);
        view2131297405 = null;
    }
}
