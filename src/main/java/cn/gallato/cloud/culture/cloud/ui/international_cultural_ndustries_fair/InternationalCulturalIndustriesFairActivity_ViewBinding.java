/*
 * Connects the activity's annotated fields and click handler to the views in its layout. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * finds each id, casts it, assigns the fields and attaches debounced listeners that send clicks on
 * the avatar and back views to target.onClick. unbind undoes all of this once.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InternationalCulturalIndustriesFairActivity_ViewBinding implements Unbinder {
    private InternationalCulturalIndustriesFairActivity target;

    /**
     * These references are kept so unbind can remove the listeners later.
     */
    private View userAvatarImgView;
    private View backView;

    public InternationalCulturalIndustriesFairActivity_ViewBinding(InternationalCulturalIndustriesFairActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InternationalCulturalIndustriesFairActivity_ViewBinding(final InternationalCulturalIndustriesFairActivity target, View source) {
        this.target = target;

        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        // Throws if the id is missing; the text names the field and method for the error message.
        view = Utils.findRequiredView(source, R.id.img_avatar_header_common, "field 'userAvatarImg' and method 'onClick'");
        target.userAvatarImg = Utils.castView(view, R.id.img_avatar_header_common, "field 'userAvatarImg'", CustomRoundImageView.class);
        userAvatarImgView = view;
        // The debouncing listener drops rapid repeat clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_international, "field 'recyclerView'", XRecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_international, "field 'blankView'", BlankView.class);
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InternationalCulturalIndustriesFairActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;
        target.userAvatarImg = null;
        target.recyclerView = null;
        target.blankView = null;

        // Removing the listeners stops the views from holding on to the activity.
        userAvatarImgView.setOnClickListener(null);
        userAvatarImgView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
