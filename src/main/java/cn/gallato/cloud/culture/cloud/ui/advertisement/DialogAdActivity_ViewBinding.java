/*
 * Connects DialogAdActivity's banner field and close image to the views in its layout, and routes
 * debounced clicks on that image to the activity's onClick. unbind reverses this and may be called
 * only once.
 */
package cn.gallato.cloud.culture.cloud.ui.advertisement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.youth.banner.Banner;

public class DialogAdActivity_ViewBinding implements Unbinder {
  private DialogAdActivity target;

  private View view7f0901dd;

  public DialogAdActivity_ViewBinding(DialogAdActivity target) {
    // Without an explicit source view, the views are looked up in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public DialogAdActivity_ViewBinding(final DialogAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_dialog_ad, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.img_dialog_ad, "method 'onClick'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAdActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
  }
}
