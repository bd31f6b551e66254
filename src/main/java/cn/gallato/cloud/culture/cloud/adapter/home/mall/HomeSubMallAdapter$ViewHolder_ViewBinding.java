/*
 * Connects a HomeSubMallAdapter.ViewHolder to its row layout. The constructor looks up four child
 * views of the inflated row by id and stores them in the holder's fields, and unbind clears the
 * same fields. ButterKnife.bind in the holder's constructor creates this binding once for each
 * holder.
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

public class HomeSubMallAdapter$ViewHolder_ViewBinding implements Unbinder {

	private HomeSubMallAdapter.ViewHolder target;

	@UiThread
	public HomeSubMallAdapter$ViewHolder_ViewBinding(HomeSubMallAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup carries the field's name, so a missing view or a view of the wrong class
		// fails with a message naming the holder field that could not be filled.
		target.goodsImg = Utils.findRequiredViewAsType(source, R.id.img_item_mall_sub, "field \'goodsImg\'", CustomRoundImageView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_item_mall_sub, "field \'titleTv\'", TextView.class);
		target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price_item_mall_sub, "field \'priceTv\'", TextView.class);
		target.addBtn = Utils.findRequiredViewAsType(source, R.id.img_add_item_mall_sub, "field \'addBtn\'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		HomeSubMallAdapter.ViewHolder target = this.target;
		// A second call finds target already null and throws, so each binding can be released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.goodsImg = null;
		target.titleTv = null;
		target.priceTv = null;
		target.addBtn = null;
	}
}
