/*
 * Shows a user's goods orders in a RecyclerView, one row per order. The picture, name, price and
 * counts come from the order's first goods entry, and the status text comes from the order itself.
 * The order state decides which of the cancel, pay, delete and confirm-receipt buttons are shown.
 * Each button, like the row itself, reports its bound position to its own optional listener. The
 * list is filled with setData, paged with addData and shrunk with deleteOrderItem; every change
 * redraws all rows, so the positions captured by click handlers stay in step with the list.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ItemGoodsOrderEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderCancelListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderDeleteListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderPayListener;
import cn.gallato.cloud.culture.cloud.interfaces.OnOrderReceiveListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderAdapter extends RecyclerView.Adapter<GoodsOrderAdapter.ViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder; only setData, addData and deleteOrderItem
     * change it.
     */
    private List<ItemGoodsOrderEntity.DataBean> dataSet = new ArrayList<>();
    /**
     * Used to resolve the type badge colours through ContextCompat.
     */
    private Context context;

    public GoodsOrderAdapter(Context context1) {
        context = context1;
    }

    /**
     * Replaces all orders, e.g. on refresh; the passed list's elements are copied in, and the list
     * itself is not kept.
     */
    public void setData(List<ItemGoodsOrderEntity.DataBean> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page after the current orders.
     */
    public void addData(List<ItemGoodsOrderEntity.DataBean> list) {
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void deleteOrderItem(int position) {
        // Positions below 0, such as RecyclerView.NO_POSITION (-1), or at or past the end are
        // ignored, so an out-of-range position does nothing instead of throwing.
        if (position <= -1 || position >= dataSet.size()) {
            return;
        }
        dataSet.remove(position);
        // A full redraw rebinds every row, so rows after the removed one get click handlers
        // holding their new, shifted positions; e.g. removing position 1 of 3 makes the old row 2
        // report position 1.
        notifyDataSetChanged();
    }

    public ItemGoodsOrderEntity.DataBean getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * Each listener below is optional; while one is null, its button ignores taps.
     */
    private OnOrderCancelListener cancelListener;

    public void setOnOrderCancelListener(OnOrderCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private OnOrderDeleteListener deleteListener;

    public void setOnOrderDeleteListener(OnOrderDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private OnOrderPayListener payListener;

    public void setOnOrderPayListener(OnOrderPayListener payListener) {
        this.payListener = payListener;
    }

    private OnOrderReceiveListener receiveListener;

    public void setOnOrderReceiveListener(OnOrderReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsOrderAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_order_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsOrderAdapter.ViewHolder holder, int position) {
        final ItemGoodsOrderEntity.DataBean itemGoodsEntity = getItem(position);
        // Skips binding for a null element in the list.
        if (itemGoodsEntity == null) {
            return;
        }
        // An order may carry several goods, but only the first one fills the row; an order with no
        // goods skips these fields.
        if (itemGoodsEntity.getOrderGoods() != null && !itemGoodsEntity.getOrderGoods().isEmpty()) {
            ItemGoodsOrderEntity.DataBean.OrderGoodsBean onceGoodsEntity = itemGoodsEntity.getOrderGoods().get(0);
            // Plain goods hide the type badge; seckill and auction orders show the order's type
            // text on a badge with a colour chosen per type.
            if (TextUtils.equals("goods", onceGoodsEntity.getType())) {
                holder.goodsTypeTv.setVisibility(View.GONE);
            } else if (TextUtils.equals("seckill", onceGoodsEntity.getType())) {
                holder.goodsTypeTv.setVisibility(View.VISIBLE);
                holder.goodsTypeTv.setBackgroundColor(ContextCompat.getColor(context,R.color.color_state_audit));
                holder.goodsTypeTv.setText(TextUtils.isEmpty(itemGoodsEntity.getType_text()) ? "" : itemGoodsEntity.getType_text());
            } else if (TextUtils.equals("auction", onceGoodsEntity.getType())) {
                holder.goodsTypeTv.setVisibility(View.VISIBLE);
                holder.goodsTypeTv.setBackgroundColor(ContextCompat.getColor(context,R.color.color_status_preview_yellow));
                holder.goodsTypeTv.setText(TextUtils.isEmpty(itemGoodsEntity.getType_text()) ? "" : itemGoodsEntity.getType_text());
            }
            AppUtil.loadGoodsImg(onceGoodsEntity.getGoods_cover(), holder.goodsPicImg);
            // The price gets a yuan sign prefix, e.g. a goods_price of 99.00 shows as ¥99.00.
            holder.priceTv.setText("¥" + onceGoodsEntity.getGoods_price());
            // The same goods_num fills both the per-item count and the total count.
            holder.goodsCntTv.setText(String.valueOf(onceGoodsEntity.getGoods_num()));
            holder.goodsPurchaseCntTotalTv.setText(String.valueOf(onceGoodsEntity.getGoods_num()));
            // An empty pay price shows blank rather than a lone ¥ sign.
            holder.goodsTotalCastTv.setText(TextUtils.isEmpty(onceGoodsEntity.getGoods_pay_price()) ? "" : "¥" + onceGoodsEntity.getGoods_pay_price());
            holder.goodsNameTv.setText(TextUtils.isEmpty(onceGoodsEntity.getGoods_name()) ? "" : onceGoodsEntity.getGoods_name());
        }
        holder.statusTv.setText(TextUtils.isEmpty(itemGoodsEntity.getPay_state_text()) ? "" : itemGoodsEntity.getOrder_state_text());
        // The order state picks the action buttons: -2 and -1 show none, 0 shows cancel and pay, 1
        // shows confirm receipt, and 2 shows delete.
        switch (itemGoodsEntity.getOrder_state()) {
            case -2:
            case -1:
                holder.cancelBtn.setVisibility(View.GONE);
                holder.payBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.confirmBtn.setVisibility(View.GONE);
                break;
            case 0:
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.payBtn.setVisibility(View.VISIBLE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.confirmBtn.setVisibility(View.GONE);
                break;
            case 1:
                holder.cancelBtn.setVisibility(View.GONE);
                holder.payBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.confirmBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.cancelBtn.setVisibility(View.GONE);
                holder.payBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.confirmBtn.setVisibility(View.GONE);
                break;
        }
        // Handlers are reset on every bind with the current position; each listener field is read
        // only when tapped, so listeners may be set after binding.
        holder.cancelBtn.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onOrderCancelClick(v, position);
            }
        });
        holder.deleteBtn.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onOrderDeleteClick(v, position);
            }
        });
        holder.payBtn.setOnClickListener(v -> {
            if (payListener != null) {
                payListener.onOrderPayClick(v, position);
            }
        });
        holder.confirmBtn.setOnClickListener(v -> {
            if (receiveListener != null) {
                receiveListener.onOrderReceiveClick(v, position);
            }
        });
        // A tap anywhere else on the row goes to the general item listener.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundImageView goodsPicImg;
        TextView goodsTypeTv;
        TextView goodsNameTv;
        TextView statusTv;
        TextView priceTv;
        TextView goodsCntTv;
        TextView goodsPurchaseCntTotalTv;
        TextView goodsTotalCastTv;
        TextView cancelBtn;
        TextView payBtn;
        TextView deleteBtn;
        TextView confirmBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
