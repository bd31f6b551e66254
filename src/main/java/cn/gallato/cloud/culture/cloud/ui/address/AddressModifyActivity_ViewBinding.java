/*
 * Connects AddressModifyActivity's annotated view fields and its click handler to the views in its
 * layout, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * stores it in the activity's field. For the area field, the back button and the save button it
 * also attaches a DebouncingOnClickListener that forwards to target.onClick. Those three views are
 * kept in fields so unbind can detach their listeners, and unbind may run only once because it
 * clears target and throws on a second call.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.blankview.BlankView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class AddressModifyActivity_ViewBinding implements Unbinder {
  private AddressModifyActivity target;

  private View view2131296570;

  private View view2131297405;

  private View view2131296447;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity content.
   */
  public AddressModifyActivity_ViewBinding(AddressModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressModifyActivity_ViewBinding(final AddressModifyActivity target, View source) {
    this.target = target;

    View view;
    target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_address_modify, "field 'checkBox'", CheckBox.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_username_address_modify, "field 'usernameEdit'", EditText.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.edit_tel_address_modify, "field 'phoneNumberEdit'", EditText.class);
    // The area field is both a bound field and a click source, so it is looked up once, then cast,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.edit_area_address_modify, "field 'areaEdit' and method 'onClick'");
    target.areaEdit = Utils.castView(view, R.id.edit_area_address_modify, "field 'areaEdit'", EditText.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.detailAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_detail_address_modify, "field 'detailAddressEdit'", EditText.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_address_modify, "field 'blankView'", BlankView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_address_modify, "field 'containerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_address_modify, "method 'onClick'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressModifyActivity target = this.target;
    // A null target means unbind already ran; target is cleared before anything else, so a second
    // call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationTitleTv = null;
    target.checkBox = null;
    target.usernameEdit = null;
    target.phoneNumberEdit = null;
    target.areaEdit = null;
    target.detailAddressEdit = null;
    target.blankView = null;
    target.containerLayout = null;

    // Removing the listeners means the views no longer hold references to the activity after
    // unbinding.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
