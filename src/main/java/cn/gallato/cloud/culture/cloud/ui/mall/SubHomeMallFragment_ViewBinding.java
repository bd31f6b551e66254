/*
 * Assigns the fragment's list and blank view from the inflated root to its fields. unbind sets
 * them back to null and blocks a second call.
 */
package cn.gallato.cloud.culture.cloud.ui.mall;

import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 二级目录Fragment绑定类
 */
public class SubHomeMallFragment_ViewBinding implements Unbinder {

    private SubHomeMallFragment target;

    public SubHomeMallFragment_ViewBinding(SubHomeMallFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_home_mall_sub, "field 'recyclerView'", XRecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source,R.id.blank_home_mall_sub,"field 'blankView'", BlankView.class);
    }

    @Override
    public void unbind() {
        SubHomeMallFragment target = this.target;
        // Clearing target first makes any later unbind call fail at the check above instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.blankView = null;
    }
}
