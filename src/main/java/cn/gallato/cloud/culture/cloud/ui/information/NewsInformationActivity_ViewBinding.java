/*
 * Connects NewsInformationActivity to its layout. The constructor looks up the tab layout, the
 * pager and the header title by id and stores them in the activity's fields. It also routes clicks
 * on the back header view to the activity's onClick. unbind reverses all of this and may run only
 * once.
 */
package cn.gallato.cloud.culture.cloud.ui.information;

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

public class NewsInformationActivity_ViewBinding implements Unbinder {
    private NewsInformationActivity target;

    private View view2131297405;

    @UiThread
    public NewsInformationActivity_ViewBinding(NewsInformationActivity target) {
        // With only an activity given, views are searched from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsInformationActivity_ViewBinding(final NewsInformationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch shows up at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_news_information, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_news_information, "field 'viewpager'", CustomViewPager.class);
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        // The view is kept so that unbind can remove its click listener.
        view2131297405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsInformationActivity target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.navigationTitleTv = null;

        view2131297405.setOnClickListener(null);
        view2131297405 = null;
    }
}
