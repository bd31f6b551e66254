/*
 * Connects a CultureHomeAdapter.CenterBannerViewHolder to its row. The constructor finds the
 * middle banner view by id and stores it in the holder's centerBanner field, and unbind clears
 * that field. The layout inflated for this holder must contain that id, or the holder cannot be
 * built.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewInternationalCulturalBanner;

public class CultureHomeAdapter$CenterBannerViewHolder_ViewBinding implements Unbinder {

	private CultureHomeAdapter.CenterBannerViewHolder target;

	@UiThread
	public CultureHomeAdapter$CenterBannerViewHolder_ViewBinding(CultureHomeAdapter.CenterBannerViewHolder target,
																 View source) {
		this.target = target;

		// The view must be a RecyclerViewInternationalCulturalBanner; a missing view or one of
		// another class throws and names centerBanner.
		target.centerBanner = Utils.findRequiredViewAsType(source, R.id.banner_center_industry_fair,
				"field 'centerBanner'",
				RecyclerViewInternationalCulturalBanner.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CultureHomeAdapter.CenterBannerViewHolder target = this.target;
		// Releasing the binding twice throws, because the first call nulls target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.centerBanner = null;
	}
}
