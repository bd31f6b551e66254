/*
 * Connects a CultureHomeAdapter.NewsInfoViewHolder to the news layout. The constructor looks up
 * four views by id: the label, the nested news list, the "more" text and its surrounding
 * container. unbind clears all four fields. The constructor and unbind touch the same fields, so a
 * view added to the holder needs a line in both.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CultureHomeAdapter$NewsInfoViewHolder_ViewBinding implements Unbinder {

	private CultureHomeAdapter.NewsInfoViewHolder target;

	@UiThread
	public CultureHomeAdapter$NewsInfoViewHolder_ViewBinding(CultureHomeAdapter.NewsInfoViewHolder target,
															 View source) {
		this.target = target;

		// Every lookup throws and names the field if its id is missing or has another view class.
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_label_industry_fair, "field 'titleTv'",
				TextView.class);
		target.newsRecycleView = Utils.findRequiredViewAsType(source, R.id.list_news_industry_fair,
				"field 'newsRecycleView'", RecyclerView.class);
		target.moreBtn = Utils.findRequiredViewAsType(source, R.id.tv_more_industry_fair, "field 'moreBtn'",
				TextView.class);
		// This container is the only view that OtherViewHolder, built over the same layout, does
		// not bind.
		target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_industry_fair_more,
				"field 'containerLayout'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CultureHomeAdapter.NewsInfoViewHolder target = this.target;
		// After the first release target is null, so any further call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.newsRecycleView = null;
		target.moreBtn = null;
		target.containerLayout = null;
	}
}
