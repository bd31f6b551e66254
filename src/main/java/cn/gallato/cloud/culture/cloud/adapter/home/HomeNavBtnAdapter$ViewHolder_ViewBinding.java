/*
 * Binds a HomeNavBtnAdapter.ViewHolder. The constructor fetches the icon and title views by id
 * from the inflated row and stores them in the holder, and unbind releases them once and throws if
 * called again.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeNavBtnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNavBtnAdapter.ViewHolder target;

  public HomeNavBtnAdapter$ViewHolder_ViewBinding(HomeNavBtnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with these view types, or binding throws.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.img_item_function_cultural, "field 'iconImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_function_cultural, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNavBtnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.titleTv = null;
  }
}
