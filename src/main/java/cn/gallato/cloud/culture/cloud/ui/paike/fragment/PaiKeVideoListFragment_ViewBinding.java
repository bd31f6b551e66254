/*
 * Finds the list, the blank view and the banner image by ID in the inflated layout and assigns
 * them to the fragment's package-private fields. unbind clears all three and throws
 * IllegalStateException if it runs a second time.
 */
package cn.gallato.cloud.culture.cloud.ui.paike.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaiKeVideoListFragment_ViewBinding implements Unbinder {
	private PaiKeVideoListFragment target;

	@UiThread
	public PaiKeVideoListFragment_ViewBinding(PaiKeVideoListFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_video_paike, "field 'recyclerView'", XRecyclerView.class);

		target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_video_paike, "field 'blankView'", BlankView.class);

		target.topBannerImg = Utils.findRequiredViewAsType(source, R.id.img_banner_video_paike, "field 'topBannerImg'", ImageView.class);
	}

	@Override
	public void unbind() {
		PaiKeVideoListFragment target = this.target;
		// A null target marks the bindings as already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;

		target.blankView = null;

		target.topBannerImg = null;
	}
}
