/*
 * Shows invoice items as RecyclerView rows, each with a check image, name, amount and order id.
 * setData replaces the adapter's own list and addData appends to it, and both redraw all rows.
 * Selection lives on each entity: setItemSelect toggles one and setAllSelected sets all, and
 * binding picks the image from that flag. A tap on the check image changes nothing by itself; it
 * only reports the view and position to the listener.
 */
package cn.gallato.cloud.culture.cloud.adapter.receipt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.InvoiceEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemSelectListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {

    /**
     * Owned list: setData and addData copy the caller's elements in, so later changes to the
     * caller's list itself are not seen here.
     */
    private List<InvoiceEntity.ItemInvoiceEntity> dataSet = new ArrayList<>();
    private OnItemSelectListener listener;

    public InvoiceAdapter() {
    }

    public void setData(List<InvoiceEntity.ItemInvoiceEntity> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void addData(List<InvoiceEntity.ItemInvoiceEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public InvoiceEntity.ItemInvoiceEntity getItem(int position) {
        return this.dataSet.get(position);
    }

    /**
     * Flips the flag on the stored entity in place, so an entity already returned by getItem sees
     * it too; position must lie in 0..getItemCount()-1 or List.get throws.
     */
    public void setItemSelect(int position) {
        this.dataSet.get(position).setSelect(!this.dataSet.get(position).isSelect());
        notifyDataSetChanged();
    }

    /**
     * Example: with three items, setAllSelected(false) clears all three flags and redraws once
     * rather than three times.
     */
    public void setAllSelected(boolean isSelected) {
        for (InvoiceEntity.ItemInvoiceEntity entity :
                dataSet) {
            entity.setSelect(isSelected);
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectClickListener(OnItemSelectListener onItemSelectClickListener) {
        this.listener = onItemSelectClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final InvoiceEntity.ItemInvoiceEntity entity = getItem(position);
        if (entity != null) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (entity.isSelect()) {
                AppUtil.loadRes(R.drawable.vector_select_receipt, holder.checkBox);
            } else {
                AppUtil.loadRes(R.drawable.vector_select_gray_default, holder.checkBox);
            }

            holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());

            // The ¥ sign is added only when tax is non-empty: tax "12.50" shows ¥12.50, while null
            // or "" shows a blank field; the order id below follows the same rule with its label.
            holder.moneyCastTv.setText(TextUtils.isEmpty(entity.getTax()) ? "" : "¥" + entity.getTax());
            holder.orderIdTv.setText(!TextUtils.isEmpty(entity.getUid()) ? "订单号: " + entity.getUid() : "");
            // position is captured at bind time; every list change in this adapter calls
            // notifyDataSetChanged, which rebinds rows, so the captured index stays in step with
            // dataSet.
            holder.checkBox.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelectClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_check_invoice)
        ImageView checkBox;
        @BindView(R.id.tv_title_invoice)
        TextView titleTv;
        @BindView(R.id.tv_cast_invoice)
        TextView moneyCastTv;
        @BindView(R.id.tv_id_order_invoice)
        TextView orderIdTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
