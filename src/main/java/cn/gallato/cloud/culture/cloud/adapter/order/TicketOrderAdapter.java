/*
 * Shows a list of ticket orders in a RecyclerView. Each row is inflated from one layout, its views
 * are found through ButterKnife, and onBindViewHolder fills them from the order at that position.
 * setData replaces the list, addData extends it, and deleteItem or deleteOrder shrink it; each of
 * these redraws the whole list. An order's status decides which of the pay, cancel, use and delete
 * buttons its row shows. Taps on the row or on a button go to the matching listener with the row
 * position, and a tap whose listener was never set does nothing.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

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
import cn.gallato.cloud.culture.cloud.entity.OrderInfoEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderCancelListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderPayListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderUseListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票订单适配器
 */
public class TicketOrderAdapter extends RecyclerView.Adapter<TicketOrderAdapter.ViewHolder>{

    /**
     * Rows in display order; the positions handed to listeners index into this list, so a caller
     * can read the tapped order back with getItem.
     */
    private List<OrderInfoEntity.ItemOrderInfoEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;
    private OnOrderCancelListener cancelListener;
    private OnOrderPayListener orderPayListener;
    private OnOrderDeleteListener deleteListener;
    private OnOrderUseListener useListener;

    /**
     * Copies data into the adapter's own list, so later changes to the caller's list are not seen;
     * data must not be null, and an empty list leaves no rows.
     */
    public void setData(List<OrderInfoEntity.ItemOrderInfoEntity> data){
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, such as a next page, leaving the positions of existing rows
     * unchanged.
     */
    public void addData(List<OrderInfoEntity.ItemOrderInfoEntity> data){
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public OrderInfoEntity.ItemOrderInfoEntity getItem(int position){
        return dataSet.get(position);
    }

    /**
     * Positions outside 0 to size-1 are ignored instead of throwing. After a removal each later
     * row moves up by one, and the full redraw rebinds every row so its click handlers carry the
     * new position.
     */
    public void deleteItem(int position) {
        if(position>-1 && position<dataSet.size()){
            dataSet.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the row whose order number is orderSn, wherever it now stands; none is removed when
     * no row has it.
     */
    public void deleteOrder(String orderSn) {
        // orderSn must not be null because equals is called on it; null rows are skipped and only
        // the first matching row is removed.
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i) != null && orderSn.equals(dataSet.get(i).getOrder_sn())) {
                deleteItem(i);
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setOnOrderCancelClickListener(OnOrderCancelListener listener){
        this.cancelListener = listener;
    }

    public void setOnOrderPayListener(OnOrderPayListener listener){
        this.orderPayListener = listener;
    }

    public void setOnOrderDeleteListener(OnOrderDeleteListener listener){
        this.deleteListener = listener;
    }

    public void setOnOrderUseListener(OnOrderUseListener listener){
        this.useListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_order_ticket, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry leaves this row's views and click handlers as they already were.
        OrderInfoEntity.ItemOrderInfoEntity item = getItem(position);

        if(item != null){

            AppUtil.loadHomeGoodsImg(item.getCover(), holder.imageView);
            // A missing name, total or status text shows as an empty string; a total gets a ¥
            // prefix, so a total of "58" shows as ¥58.
            holder.titleTv.setText(TextUtils.isEmpty(item.getName())?"":item.getName());
            holder.cntTv.setText(String.valueOf(item.getNum()));
            holder.totalTv.setText(TextUtils.isEmpty(item.getTotal())?"":"¥".concat(item.getTotal()));
            holder.payStatusTv.setText(!TextUtils.isEmpty(item.getStatus_text())?item.getStatus_text():"");

            // Each branch sets all four buttons, because a recycled row may still show buttons
            // from its earlier order. Status 0 shows pay and cancel, 2 shows use, 3 shows delete,
            // and any other value hides all four.
            if(item.getStatus() == 0){
                holder.payBtn.setVisibility(View.VISIBLE);
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.useBtn.setVisibility(View.GONE);
            }else if(item.getStatus() == 2){
                holder.payBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.useBtn.setVisibility(View.VISIBLE);
            }else if(item.getStatus() == 3){
                holder.payBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.useBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }else{
                holder.payBtn.setVisibility(View.GONE);
                holder.cancelBtn.setVisibility(View.GONE);
                holder.useBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
            }

            // The handlers are set again on every bind and read the listener fields only when
            // tapped, so a listener set after binding is still used; each reports the position
            // given to this bind.
            holder.itemView.setOnClickListener(v->{
                if(listener != null){
                    listener.onItemClick(v,position);
                }
            });

            holder.deleteBtn.setOnClickListener(v->{
                if(deleteListener != null){
                    deleteListener.onOrderDeleteClick(v,position);
                }
            });

            holder.cancelBtn.setOnClickListener(v->{
                if(cancelListener != null){
                    cancelListener.onOrderCancelClick(v,position);
                }
            });

            holder.payBtn.setOnClickListener(v->{
                if(orderPayListener != null){
                    orderPayListener.onOrderPayClick(v,position);
                }
            });

            holder.useBtn.setOnClickListener(v->{
                if(useListener != null){
                    useListener.onOrderUseClick(v,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * The fields are package-visible so that TicketOrderAdapter$ViewHolder_ViewBinding can assign
     * them and null them on unbind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumb_item_order)
        ImageView imageView;

        @BindView(R.id.tv_title_item_order)
        TextView titleTv;

        @BindView(R.id.tv_status_Pay_item_order)
        TextView payStatusTv;

        @BindView(R.id.tv_cnt_item_order)
        TextView cntTv;

        @BindView(R.id.tv_cancel_item_order)
        TextView cancelBtn;  //取消

        @BindView(R.id.tv_pay_item_order)
        TextView payBtn;  //支付

        @BindView(R.id.tv_use_item_order)
        TextView useBtn;  //使用

        @BindView(R.id.tv_delete_item_order)
        TextView deleteBtn;  //删除

        @BindView(R.id.tv_pay_current_item_order)
        TextView totalTv;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; this has to happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,itemView);
        }
    }
}
