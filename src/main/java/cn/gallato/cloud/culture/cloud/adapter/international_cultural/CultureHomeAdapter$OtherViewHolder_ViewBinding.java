/*
 * Connects a CultureHomeAdapter.OtherViewHolder to the same news layout that NewsInfoViewHolder
 * uses. The constructor looks up the label, the nested list and the "more" text by the same ids
 * and stores them under this holder's own field names, and unbind clears them once.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CultureHomeAdapter$OtherViewHolder_ViewBinding implements Unbinder {

	private CultureHomeAdapter.OtherViewHolder target;

	@UiThread
	public CultureHomeAdapter$OtherViewHolder_ViewBinding(CultureHomeAdapter.OtherViewHolder target,
														  View source) {
		this.target = target;

		// The field name is written as two joined string pieces, which Java combines into "field
		// 'otherTitleTv'" for the error message.
		target.otherTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_industry_fair, "field" +
				" 'otherTitleTv'", TextView.class);
		target.otherRecycleView = Utils.findRequiredViewAsType(source, R.id.list_news_industry_fair,
				"field 'otherRecycleView'", RecyclerView.class);
		target.moreOtherBtn = Utils.findRequiredViewAsType(source, R.id.tv_more_industry_fair,
				"field 'moreOtherBtn'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CultureHomeAdapter.OtherViewHolder target = this.target;
		// A repeated unbind throws, because the first one already cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.otherTitleTv = null;
		target.otherRecycleView = null;
		target.moreOtherBtn = null;
	}
}
