/*
 * Lists shipping addresses in a RecyclerView and marks the default one with a checked icon and an
 * accent color. Taps on delete, edit, the edit layout and the select layout go to whichever
 * listener is set, each with the row position. setData replaces the rows, deleteItemByPos removes
 * one, and setSelectItemPos rewrites the is_default flags so one row is the default. selectItemPos
 * is shared: onBindViewHolder stores the last bound default row there, and setSelectItemPos
 * compares against it.
 */
package cn.gallato.cloud.culture.cloud.adapter.address;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ShippingAddressEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemEditListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSelectListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 收货地址适配器
 */
public class ReceiveAddressAdapter extends RecyclerView.Adapter<ReceiveAddressAdapter.ViewHolder> {


    /**
     * getDataSet returns this same list, so changes made through it are not announced to the
     * RecyclerView by this class.
     */
    private List<ShippingAddressEntity.ItemShippingAddressEntity> dataSet = new ArrayList<>();
    /**
     * Value of is_default that marks the default address; setSelectItemPos writes the literals 1
     * and 0 for the same two states.
     */
    private static final int CODE_SELECT = 1;
    private static final int CODE_UN_SELECT = 0;
    private OnItemEditListener editListener;
    private OnItemDeleteListener deleteListener;
    private OnItemChooseOrEditListener onItemChooseOrEditListener;
    private OnItemSelectListener selectListener;
    /**
     * Position of the default row as last seen by onBindViewHolder; it stays 0 until a default row
     * is bound.
     */
    private int selectItemPos  = 0;
    private Context context;

    public ReceiveAddressAdapter(Context context) {
        this.context = context;
    }


    /**
     * A null or empty list is ignored and the old rows stay, so this method cannot clear the
     * adapter.
     */
    public void setData(List<ShippingAddressEntity.ItemShippingAddressEntity>list) {
        if (list != null && !list.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(list);
            notifyDataSetChanged();
        }

    }

    public ShippingAddressEntity.ItemShippingAddressEntity getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
        return dataSet.get(position);
    }

    /**
     * 编辑按钮点击事件
     *
     * @param editListener 回调接口
     */
    public void setOnItemEditClickListener(OnItemEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * 删除收货地址的操作事件
     *
     * @param d 回调接口
     */
    public void setOnItemDeleteClickListener(OnItemDeleteListener d) {
        this.deleteListener = d;
    }

    /**
     * 选中收货地址点击事件
     *
     * @param s 回调接口
     */
    public void setOnItemSelectClickListener(OnItemSelectListener s) {
        this.selectListener = s;
    }

    /**
     * 选择或编辑收货地址事件
     *
     * @param s 回调接口
     */
    public void setOnItemChooseOrEditListener(OnItemChooseOrEditListener s){
        this.onItemChooseOrEditListener = s;
    }

    @Override
    public ReceiveAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params and leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_recycle, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }


    public void deleteItemByPos(int pos) {
        // An out-of-range pos removes nothing but still triggers a full refresh. selectItemPos
        // keeps its old value until a default row is bound again.
        if (pos < dataSet.size() && pos > -1) {
            dataSet.remove(pos);
        }
        notifyDataSetChanged();
    }

    public List<ShippingAddressEntity.ItemShippingAddressEntity> getDataSet() {
        return dataSet;
    }

    /**
     * Makes pos the only row with is_default 1. It does nothing when pos equals selectItemPos and
     * that row already has is_default 1, so re-picking the shown default skips the refresh.
     * Example: with three rows and row 1 bound as default, setSelectItemPos(2) sets the flags to
     * 0, 0, 1 and redraws.
     */
    public void setSelectItemPos(int pos){
        // A pos at or past the end that differs from selectItemPos still enters the loop; no index
        // matches it, so every flag is set to 0.
        if(selectItemPos != pos || (pos < dataSet.size() && dataSet.get(pos).getIs_default() != CODE_SELECT)) {
           for(int i = 0;i<dataSet.size();i++){
               ShippingAddressEntity.ItemShippingAddressEntity itemShippingAddressEntity = dataSet.get(i);
               if(i==pos){
                   itemShippingAddressEntity.setIs_default(1);
               }else{
                   itemShippingAddressEntity.setIs_default(0);
               }
               dataSet.set(i, itemShippingAddressEntity);
           }
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(ReceiveAddressAdapter.ViewHolder viewHolder, int position) {
        // RecyclerView binds only positions below getItemCount, so getItem stays within dataSet
        // here.
        ShippingAddressEntity.ItemShippingAddressEntity shippingAddressEntity = getItem(position);

        if (shippingAddressEntity != null) {
            viewHolder.receiverUserNameTv.setText(TextUtils.isEmpty(shippingAddressEntity.getUsername()) ? "" : shippingAddressEntity.getUsername());

            viewHolder.receiverPhoneNumberTv.setText(TextUtils.isEmpty(shippingAddressEntity.getMobile()) ? "" : shippingAddressEntity.getMobile());

            viewHolder.receiverAddressTv.setText(TextUtils.isEmpty(shippingAddressEntity.getAddress()) ? "" : shippingAddressEntity.getAddress());

            // Each bind reads is_default again, so the redraw after setSelectItemPos moves the
            // checked icon to the new row.
            if (shippingAddressEntity.getIs_default() == CODE_SELECT) {
                //选中状态，显示
                selectItemPos = position;
                LogUtil.printE("选择的条目位置 = " +position);
                AppUtil.loadRes(R.mipmap.ic_online_mall_checkbox_checked, viewHolder.checkbox);
                viewHolder.selectedAddressTv.setTextColor(ContextCompat.getColor(context, R.color.color_state_audit));
            } else {
                AppUtil.loadRes(R.mipmap.ic_online_mall_checkbox_uncheck, viewHolder.checkbox);
                viewHolder.selectedAddressTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_label));
            }


            // Every data change in this adapter calls notifyDataSetChanged, which rebinds the
            // rows, so the position captured by these lambdas follows the current dataSet.
            viewHolder.deleteBtn.setOnClickListener(v->{
                if (deleteListener != null) {
                    deleteListener.onItemDeleteClick(v, position);
                }
            });

            viewHolder.editBtn.setOnClickListener(v->{
                if (editListener != null) {
                    editListener.onItemEditClick(v, position);
                }
            });

            viewHolder.editLayout.setOnClickListener(v -> {
                if (onItemChooseOrEditListener != null) {
                    onItemChooseOrEditListener.onItemChooseOrEditListener(v, position);
                }
            });

            viewHolder.addressSelectLayout.setOnClickListener(v-> {
                if (selectListener != null) {
                    selectListener.onItemSelectClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Its fields are package-private so that ButterKnife.bind can fill them through
     * ReceiveAddressAdapter$ViewHolder_ViewBinding in the same package.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView receiverUserNameTv;
        TextView receiverPhoneNumberTv;
        TextView receiverAddressTv;
        ImageView checkbox;
        TextView editBtn;
        TextView deleteBtn;
        TextView selectedAddressTv;
        LinearLayout addressSelectLayout;
        LinearLayout editLayout;


        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this,convertView);
        }

    }

    /**
     * Callback for taps on the row's edit layout; it receives the tapped view and the row position
     * captured at bind time.
     */
    public interface OnItemChooseOrEditListener {
        void onItemChooseOrEditListener(View v, int pos);
    }

}
