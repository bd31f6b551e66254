/*
 * Binds HomeNavSubBtnAdapter.ViewHolder's icon and title views using the same ids as the
 * HomeNavBtnAdapter binding. unbind nulls both fields and the target, so a second call throws.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class HomeNavSubBtnAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNavSubBtnAdapter.ViewHolder target;

  public HomeNavSubBtnAdapter$ViewHolder_ViewBinding(HomeNavSubBtnAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Because the ids match HomeNavBtnAdapter's row, item_home_nav_sub_recycle has to define both
    // ids, as an ImageView and a TextView.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.img_item_function_cultural, "field 'iconImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_item_function_cultural, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNavSubBtnAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.titleTv = null;
  }
}
