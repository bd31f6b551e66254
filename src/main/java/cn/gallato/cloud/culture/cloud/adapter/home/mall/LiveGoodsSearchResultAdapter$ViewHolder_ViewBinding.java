/*
 * Connects a LiveGoodsSearchResultAdapter.ViewHolder to its row layout. The constructor looks up
 * the cover image, title, price and check-icon views by id and stores them in the holder, and
 * unbind nulls those same four fields. The ids match HomeSubMallAdapter's, so any layout inflated
 * for this holder must contain all four.
 */
package cn.gallato.cloud.culture.cloud.adapter.home.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class LiveGoodsSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {

	private LiveGoodsSearchResultAdapter.ViewHolder target;

	@UiThread
	public LiveGoodsSearchResultAdapter$ViewHolder_ViewBinding(LiveGoodsSearchResultAdapter.ViewHolder target,
															   View source) {
		this.target = target;

		// A view that is absent or of another class makes the lookup throw, with the quoted field
		// name in the message.
		target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_item_mall_sub, "field 'goodsImg'",
				CustomRoundImageView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_mall_sub, "field 'titleTv'",
				TextView.class);
		target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_mall_sub, "field 'priceTv'",
				TextView.class);
		target.addBtn = Utils.findRequiredViewAsType(source, R.id.img_add_item_mall_sub, "field 'addBtn'",
				ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		LiveGoodsSearchResultAdapter.ViewHolder target = this.target;
		// The cleared target marks the binding as released, so a repeated unbind throws instead of
		// silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.goodsImg = null;
		target.titleTv = null;
		target.priceTv = null;
		target.addBtn = null;
	}
}
