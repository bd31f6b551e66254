/*
 * Connects the fragment's list and hint fields to the views with matching ids in its layout, and
 * sets them back to null on unbind.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicHotRankFragment_ViewBinding implements Unbinder {
    private TopicHotRankFragment target;

    public TopicHotRankFragment_ViewBinding(TopicHotRankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the layout has no view with this id or the view is of
        // another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_rank_hot_rank, "field \'recyclerView\'", XRecyclerView.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint_rank_hot_rank, "field \'hintTv\'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicHotRankFragment target = this.target;

        // A second unbind throws, so the fragment must unbind exactly once for each bind.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.hintTv = null;
    }
}
