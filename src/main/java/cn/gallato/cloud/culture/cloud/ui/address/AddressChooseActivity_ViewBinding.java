/*
 * Connects AddressChooseActivity to its layout: finds the title text, address list and blank view
 * by id and stores them in the activity's fields, and sends taps on the back button and the
 * add-address row to the activity's onClick. unbind reverses this and may run only once; a second
 * call throws IllegalStateException.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.view.View;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  private AddressChooseActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners.
   */
  private View view2131297405;

  private View view2131296904;

  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    // Using the window's decor view as the root means lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has the wrong type.
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_address_choose, "field 'recyclerView'", XRecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_address, "field 'blankView'", BlankView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    // The debouncing listener drops repeated clicks before they reach onClick, which then applies
    // its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_address_choose, "method 'onClick'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressChooseActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.recyclerView = null;
    target.blankView = null;

    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
