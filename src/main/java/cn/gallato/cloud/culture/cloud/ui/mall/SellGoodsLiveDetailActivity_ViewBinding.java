/*
 * Connects SellGoodsLiveDetailActivity to its views. It assigns the title TextView to the
 * activity's field and gives the back header and the live URL row click listeners that forward to
 * target.onClick. It keeps those two views so that unbind can remove the listeners and drop every
 * reference to the activity.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

/**
 * 卖货直播详情 绑定类
 */
public class SellGoodsLiveDetailActivity_ViewBinding implements Unbinder {
    private SellGoodsLiveDetailActivity target;

    private View backHeaderView;
    private View urlLiveDetailView;

    public SellGoodsLiveDetailActivity_ViewBinding(SellGoodsLiveDetailActivity target) {
        // With no explicit root, lookups start from the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public SellGoodsLiveDetailActivity_ViewBinding(final SellGoodsLiveDetailActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
        // and the quoted text names the field in that error.
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        backHeaderView = view;
        // DebouncingOnClickListener adds ButterKnife's own debounce in front of the activity's 500
        // ms check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_url_live_detail, "method 'onClick'");
        urlLiveDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SellGoodsLiveDetailActivity target = this.target;
        // A second unbind call throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationTitleTv = null;

        // Removing the listeners stops the views from holding the anonymous classes, which capture
        // the activity.
        backHeaderView.setOnClickListener(null);
        backHeaderView = null;
        urlLiveDetailView.setOnClickListener(null);
        urlLiveDetailView = null;
    }
}
