/*
 * Connects ExhibitionAlbumDetailActivity's two counter text views and its pager to the layout. It
 * also routes clicks on the back view to the activity's onClick, which finishes the activity. The
 * back view is kept in a field only so that unbind can remove its debounced listener. unbind then
 * nulls every reference and throws if it is called a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ExhibitionAlbumDetailActivity_ViewBinding implements Unbinder {
    private ExhibitionAlbumDetailActivity target;

    private View view2131296342;

    @UiThread
    public ExhibitionAlbumDetailActivity_ViewBinding(ExhibitionAlbumDetailActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExhibitionAlbumDetailActivity_ViewBinding(final ExhibitionAlbumDetailActivity target, View source) {
        this.target = target;

        target.currentPosTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_album_detail, "field 'currentPosTv'", TextView.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.txt_cnt_total_album_detail, "field 'totalTv'", TextView.class);
        // Fails if the view with this id is not a CustomViewPager, since the activity calls
        // setIsCanScroll on it.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_album_detail, "field 'viewPager'", CustomViewPager.class);
        view2131296342 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296342.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitionAlbumDetailActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentPosTv = null;
        target.totalTv = null;
        target.viewPager = null;

        // Removing the listener keeps later clicks from reaching the destroyed activity.
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
    }
}
