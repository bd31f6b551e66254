/*
 * Connects AuctionListActivity's fields and click handlers to its layout. Four views are assigned
 * to fields, and the search box and the back button forward their clicks to onClick. unbind
 * reverses this by clearing the fields and removing both listeners.
 */
package cn.gallato.cloud.culture.cloud.ui.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;
import app.cloud.ccwb.cn.linlibrary.viewpager.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.flyco.tablayout.SlidingTabLayout;

public class AuctionListActivity_ViewBinding implements Unbinder {
  private AuctionListActivity target;

  /**
   * view2131296571 holds the search box and view2131296697 the back button, so unbind can remove
   * their listeners.
   */
  private View view2131296571;

  private View view2131296697;

  @UiThread
  public AuctionListActivity_ViewBinding(AuctionListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionListActivity_ViewBinding(final AuctionListActivity target, View source) {
    this.target = target;

    View view;
    // The search box is looked up once, for both its field and its click method.
    view = Utils.findRequiredView(source, R.id.edit_auction, "field 'auctionEdit' and method 'onClick'");
    target.auctionEdit = Utils.castView(view, R.id.edit_auction, "field 'auctionEdit'", EditText.class);
    view2131296571 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_auction, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_auction, "field 'viewpager'", CustomViewPager.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_auction, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.img_back_auction, "method 'onClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionListActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auctionEdit = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.blankView = null;

    // Removing the listeners stops the views from calling onClick on the activity after unbind.
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
