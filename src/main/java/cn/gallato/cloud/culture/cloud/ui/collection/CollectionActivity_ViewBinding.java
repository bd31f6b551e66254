/*
 * Binds a CollectionActivity to its views. The tab layout and the custom view pager go into the
 * activity's fields, and clicks on the back image and the manage text both reach the activity's
 * single onClick, which tells them apart by view id. Each clickable view is kept in its own field
 * so that unbind can remove its listener.
 */
package cn.gallato.cloud.culture.cloud.ui.collection;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View view2131296698;

  private View view2131297529;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The decor view covers the whole window, so lookups succeed only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_collection, "field 'viewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back_collection, "method 'onClick'");
    view2131296698 = view;
    // The debouncing listener adds its own filter on top of the 500 ms check that onClick applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_collection, "method 'onClick'");
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from holding views after the activity is destroyed.
    target.tabLayout = null;
    target.viewpager = null;

    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
  }
}
