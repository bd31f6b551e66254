/*
 * Connects a CultureHomeAdapter.TopBannerViewHolder to its row. The constructor finds the top
 * Banner by id and stores it in the banner field, and unbind nulls it once. The lookup fails with
 * the field name if the view is absent or not a Banner.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class CultureHomeAdapter$TopBannerViewHolder_ViewBinding implements Unbinder {

	private CultureHomeAdapter.TopBannerViewHolder target;

	@UiThread
	public CultureHomeAdapter$TopBannerViewHolder_ViewBinding(CultureHomeAdapter.TopBannerViewHolder target,
															  View source) {
		this.target = target;

		// The joined strings form "field 'banner'", the name used in the failure message.
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner_top_industry_fair, "field " +
				"'banner'", Banner.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CultureHomeAdapter.TopBannerViewHolder target = this.target;
		// The first release nulls target, so a second one throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.banner = null;
	}
}
