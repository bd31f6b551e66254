/*
 * Lists receipt history entries in a RecyclerView. The adapter keeps its own copy of the entries:
 * setData replaces them, addData appends, and each then redraws all rows. Binding fills title,
 * status, amount and time text from the entity at the position, and only the seek view reacts to
 * taps, passing the view and position to the listener set through setOnItemClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.receipt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ReceiptHistoryEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ReceiptHistoryAdapter extends RecyclerView.Adapter<ReceiptHistoryAdapter.ViewHolder> {

    private List<ReceiptHistoryEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Clears before copying, so after setData the adapter holds exactly the given entries; an
     * empty list empties it.
     */
    public void setData(List<ReceiptHistoryEntity> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }


    public void addData(List<ReceiptHistoryEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public ReceiptHistoryEntity getItem(int position) {
        return this.dataSet.get(position);
    }

    @NonNull
    @Override
    public ReceiptHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_history_recycle, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiptHistoryAdapter.ViewHolder holder, int position) {
        final ReceiptHistoryEntity entity = getItem(position);
        if (entity != null) {
            holder.titleTv.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
            holder.statusTv.setText(TextUtils.isEmpty(entity.getStatus()) ? "" : entity.getStatus());

            // Empty or null values become blank text rather than a bare prefix: money "30" shows
            // ¥30, and the time is shown after its 开票时间 label only when present.
            holder.moneyCastTv.setText(TextUtils.isEmpty(entity.getMoney()) ? "" : "¥" + entity.getMoney());
            holder.orderCreateTimeTv.setText(!TextUtils.isEmpty(entity.getTime()) ? "开票时间: " + entity.getTime() : "");


            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after rows are bound still receives clicks.
            holder.seekBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_receipt_history)
        TextView titleTv;

        @BindView(R.id.tv_status_item_receipt_history)
        TextView statusTv;

        @BindView(R.id.tv_money_item_receipt_history)
        TextView moneyCastTv;

        @BindView(R.id.tv_order_item_receipt_history)
        TextView orderCreateTimeTv;

        @BindView(R.id.tv_seek_item_receipt_history)
        TextView seekBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
