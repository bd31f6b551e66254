/*
 * Finds the list and the blank view by ID in the inflated layout and assigns them to the
 * fragment's package-private fields; unbind sets them back to null.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaiKePhotographFragment_ViewBinding implements Unbinder {

	private PaiKePhotographFragment target;

	@UiThread
	public PaiKePhotographFragment_ViewBinding(PaiKePhotographFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_photo_paike, "field 'recyclerView'", XRecyclerView.class);

		target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_photo_paike, "field 'blankView'", BlankView.class);
	}

	@Override
	public void unbind() {
		PaiKePhotographFragment target = this.target;
		// A null target marks the binding as already cleared, so a second unbind fails instead of
		// silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;

		target.blankView = null;
	}
}
