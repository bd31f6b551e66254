/*
 * Binds the views of one address row to the fields of a ReceiveAddressAdapter.ViewHolder and
 * clears them again. The constructor looks up each id in the row view and casts the result to the
 * field's type. unbind nulls every field and the stored holder, which allows only one unbind per
 * binding.
 */
package cn.gallato.cloud.culture.cloud.adapter.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gallato.cloud.culture.cloud.R;

public class ReceiveAddressAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ReceiveAddressAdapter.ViewHolder target;


    public ReceiveAddressAdapter$ViewHolder_ViewBinding(ReceiveAddressAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type; the quoted field name appears in that error.
        target.receiverUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_item_username_address, "field 'receiverUserNameTv'", TextView.class);
        target.receiverPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_item_phone_address, "field 'receiverPhoneNumberTv'", TextView.class);
        target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_item_address_address, "field 'receiverAddressTv'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.img_item_select_address, "field 'checkbox'", ImageView.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_edit_address, "field 'editBtn'", TextView.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_delete_address, "field 'deleteBtn'", TextView.class);
        target.selectedAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_item_address_select_address, "field 'selectedAddressTv'", TextView.class);
        target.addressSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_container_select_address, "field 'addressSelectLayout'", LinearLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_select_address, "field 'editLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReceiveAddressAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping the row's views reachable after
        // unbinding.
        target.receiverUserNameTv = null;
        target.receiverPhoneNumberTv = null;
        target.receiverAddressTv = null;
        target.checkbox = null;
        target.editBtn = null;
        target.deleteBtn = null;
        target.selectedAddressTv = null;
        target.addressSelectLayout = null;
        target.editLayout = null;
    }
}
