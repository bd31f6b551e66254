/*
 * Binds a MoreExhibitionActivity to its layout. The constructor finds the title text view, the
 * picture and video cover image views and two clickable rows, and stores them in the activity's
 * fields. It attaches debounced click listeners that all forward to the activity's single onClick.
 * The three clickable views are also kept in this object's own fields, so that unbind can later
 * detach their listeners and clear both sets of references.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class MoreExhibitionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MoreExhibitionActivity target;

    private View view2131297208;
    private View view2131297215;
    private View view2131297405;

    @UiThread
    public MoreExhibitionActivity_ViewBinding(MoreExhibitionActivity target) {
        // Uses the window's decor view as the lookup root, so the activity must already have set
        // its content view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreExhibitionActivity_ViewBinding(final MoreExhibitionActivity target, View source) {
        this.target = target;

        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        target.exhibitionImgCoverIv = Utils.findRequiredViewAsType(source, R.id.exhibition_img_cover, "field 'exhibitionImgCoverIv'", ImageView.class);
        target.exhibitionVideoCoverIv = Utils.findRequiredViewAsType(source, R.id.exhibition_video_cover, "field 'exhibitionVideoCoverIv'", ImageView.class);
        // The description string names both the field and the method, and is used in the error
        // raised when this required id is absent from the layout.
        view2131297208 = Utils.findRequiredView(source, R.id.relate_first, "field 'relateFirstView' and method 'onClick'");
        target.relateFirstView = view2131297208;
        view2131297208.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297215 = Utils.findRequiredView(source, R.id.relate_second, "field 'relateSecondView' and method 'onClick'");
        target.relateSecondView = view2131297215;
        view2131297215.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view only gets a listener; no activity field receives it.
        view2131297405 = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        view2131297405.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreExhibitionActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;
        target.exhibitionImgCoverIv = null;
        target.exhibitionVideoCoverIv = null;
        target.relateFirstView = null;
        target.relateSecondView = null;

        // Listeners are removed before the references are dropped, so a surviving view no longer
        // calls into the finished activity.
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131297215.setOnClickListener(null);
        view2131297215 = null;
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
    }
}
