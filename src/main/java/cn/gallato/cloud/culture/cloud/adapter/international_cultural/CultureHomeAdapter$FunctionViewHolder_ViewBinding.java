/*
 * Connects a CultureHomeAdapter.FunctionViewHolder to its row. The constructor stores the nested
 * RecyclerView found by id into functionRecyclerView, and unbind nulls that field once. The row
 * layout must hold that id.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CultureHomeAdapter$FunctionViewHolder_ViewBinding implements Unbinder {

	private CultureHomeAdapter.FunctionViewHolder target;

	@UiThread
	public CultureHomeAdapter$FunctionViewHolder_ViewBinding(CultureHomeAdapter.FunctionViewHolder target,
															 View source) {
		this.target = target;

		// Throws with the field name if the id is absent or the view is not a RecyclerView.
		target.functionRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_function_home,
				"field 'functionRecyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CultureHomeAdapter.FunctionViewHolder target = this.target;
		// The nulled target marks the binding as released, so a repeated unbind throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.functionRecyclerView = null;
	}
}
