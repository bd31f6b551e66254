/*
 * Connects the activity's layout to its fields and click handler. Each required view is looked up
 * by id under the source view, cast to the expected widget type, and assigned to the activity. The
 * area field, back button and save button each get a DebouncingOnClickListener that forwards to
 * the activity's onClick. unbind reverses this, so the activity no longer holds the views or their
 * listeners.
 */
package cn.gallato.cloud.culture.cloud.ui.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ShippingAddressIncreaseActivity_ViewBinding implements Unbinder {
    
    private ShippingAddressIncreaseActivity target;
    
    private View viewSave;
    private View viewBack;
    private View viewArea;
    
    public ShippingAddressIncreaseActivity_ViewBinding(ShippingAddressIncreaseActivity target) {
        // The one-argument form uses the window's decor view as the lookup root, so it must be
        // called after setContentView.
        this(target, target.getWindow().getDecorView());
    }
    
    public ShippingAddressIncreaseActivity_ViewBinding(final ShippingAddressIncreaseActivity target, View source) {
        this.target = target;
        
        View view;
        target.navigationTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_header_common, "field 'navigationTitleTv'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_address_increase, "field 'checkBox'", CheckBox.class);
        target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.edit_username_address_increase, "field 'usernameEdit'", EditText.class);
        target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.edit_tel_address_increase, "field 'phoneNumberEdit'", EditText.class);
        // The area view is looked up once and used both as a field and as a click target; the
        // description string names both uses for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.edit_area_address_increase, "field 'areaEdit' and method 'onClick'");
        target.areaEdit = Utils.castView(view, R.id.edit_area_address_increase, "field 'areaEdit'", EditText.class);
        // The click targets are kept so unbind can detach their listeners.
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.detailAddressEdit = Utils.findRequiredViewAsType(source, R.id.edit_detail_address_increase, "field 'detailAddressEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_back_header_common, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_address_increase, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    
    @Override
    public void unbind() {
        ShippingAddressIncreaseActivity target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.navigationTitleTv = null;
        target.checkBox = null;
        target.usernameEdit = null;
        target.phoneNumberEdit = null;
        target.areaEdit = null;
        target.detailAddressEdit = null;
        
        // Listeners are removed before the references are dropped, so these views stop calling
        // into the activity.
        viewArea.setOnClickListener(null);
        viewArea = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
