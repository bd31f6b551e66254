/*
 * Looks up ExhibitionDetailActivity's header title, cover, picture, video and web view, and
 * assigns them to the activity's fields. It attaches debounced click listeners to five views, all
 * calling the activity's onClick, which dispatches by view id. The picture view and the video
 * container are both fields and click targets. The "more" text, the "more" button and the back
 * view only get listeners. Every clickable view is kept in a field here so that unbind can detach
 * its listener.
 */
package cn.gallato.cloud.culture.cloud.ui.exhibition.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.tencent.smtt.sdk.WebView;

public class ExhibitionDetailActivity_ViewBinding implements Unbinder {
    private ExhibitionDetailActivity target;

    private View view2131296605;
    private View view2131296610;
    private View view2131297535;
    private View view2131296434;
    private View view2131297405;

    @UiThread
    public ExhibitionDetailActivity_ViewBinding(ExhibitionDetailActivity target) {
        // Uses the decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExhibitionDetailActivity_ViewBinding(final ExhibitionDetailActivity target, View source) {
        this.target = target;

        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        target.exhibitionCoverIv = Utils.findRequiredViewAsType(source, R.id.exhibition_cover, "field 'exhibitionCoverIv'", ImageView.class);
        view2131296605 = Utils.findRequiredView(source, R.id.exhibition_img, "field 'exhibitionImgIv' and method 'onClick'");
        // The picture view is found once and then cast to ImageView, so a single lookup serves
        // both the field and the listener; the cast fails if the layout declares another type.
        target.exhibitionImgIv = Utils.castView(view2131296605, R.id.exhibition_img, "field 'exhibitionImgIv'", ImageView.class);
        view2131296605.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.exhibitionVideoIv = Utils.findRequiredViewAsType(source, R.id.exhibition_video, "field 'exhibitionVideoIv'", ImageView.class);
        view2131296610 = Utils.findRequiredView(source, R.id.exhibition_video_parent, "field 'exhibitionVideoParent' and method 'onClick'");
        // Kept as a plain View because the activity only toggles its visibility and reads its id.
        target.exhibitionVideoParent = view2131296610;
        view2131296610.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The type is the com.tencent.smtt.sdk WebView, not the platform one, so the layout must
        // declare that class for the cast to succeed.
        target.contentWebview = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'contentWebview'", WebView.class);
        // The next three views exist only as click targets routed into onClick's id switch.
        view2131297535 = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        view2131297535.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296434 = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
        view2131296434.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        ExhibitionDetailActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;
        target.exhibitionCoverIv = null;
        target.exhibitionImgIv = null;
        target.exhibitionVideoIv = null;
        target.exhibitionVideoParent = null;
        target.contentWebview = null;

        // Each listener is removed before its reference is dropped, so clicks on views that
        // outlive the activity reach nothing.
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131297535.setOnClickListener(null);
        view2131297535 = null;
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
    }
}
