/*
 * Supplies RecyclerView rows for a list of live-stream entries. Each row shows a cover, status
 * text, viewer count, title and up to two goods previews. setData replaces the backing list and
 * notifies the view. RecyclerView then calls getItemCount, onCreateViewHolder and
 * onBindViewHolder, which reads entries through getItem. ViewHolder relies on ButterKnife to fill
 * its widget fields from the inflated row. A tap on a whole row is passed, with the row's
 * position, to the listener registered through setOnItemClick.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播相关模块的 recycle-item 数据装填器
 */
public class GoodsLiveAdapter extends RecyclerView.Adapter<GoodsLiveAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter. The elements of callers' lists are copied into it, and
     * the callers' lists themselves are not kept.
     */
    private List<GoodsLiveEntity> dataSet = new ArrayList<>();
    private OnLiveClickListener listener;

    /**
     * Null or empty input is ignored, so the previous rows stay on screen rather than being
     * cleared. A non-empty list replaces all rows.
     */
    public void setData(List<GoodsLiveEntity> datum) {
        if (datum != null && !datum.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(datum);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public GoodsLiveEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClick(OnLiveClickListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the row itself while the row still
        // takes the parent's layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_goods_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodsLiveEntity item = getItem(position);
        // A null entry leaves the recycled holder's views as an earlier bind left them.
        if (item != null) {
            AppUtil.loadGoodsImg(item.getCover(), holder.coverImg);
            holder.statusTv.setText(item.getType_text());
            holder.watchTv.setText(item.getClick_num() + "人正在观看");
            holder.titleTv.setText(item.getTitle());

            // Example: with three goods, the price block shows the first item's cover and "¥" plus
            // its price. The count block shows the second item's cover and "+2", the number of
            // goods beyond the first. With one item only the price block shows, and a null or
            // empty list hides both blocks.
            if (item.getGoods_lists() != null && item.getGoods_lists().size() > 0) {
                holder.priceLayout.setVisibility(View.VISIBLE);
                AppUtil.loadGoodsImg(item.getGoods_lists().get(0).getCover(), holder.priceImg);
                holder.priceTv.setText("¥" + item.getGoods_lists().get(0).getGoods_price());

                if (item.getGoods_lists().size() > 1) {
                    holder.cntLayout.setVisibility(View.VISIBLE);
                    AppUtil.loadGoodsImg(item.getGoods_lists().get(1).getCover(), holder.cntImg);
                    holder.cntTv.setText("+" + (item.getGoods_lists().size() - 1));
                } else {
                    // Visibility is reset in every branch because holders are recycled. Without
                    // the reset, a row could keep the goods blocks of a previous entry.
                    holder.cntLayout.setVisibility(View.GONE);
                }
            } else {
                holder.priceLayout.setVisibility(View.GONE);
                holder.cntLayout.setVisibility(View.GONE);
            }

            // The listener field is read at tap time, so a listener set after binding still
            // receives taps. The position passed is the one captured at this bind.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLiveClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public interface OnLiveClickListener {
        void onLiveClick(View v, int i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_status_item_live_goods)
        TextView statusTv;

        @BindView(R.id.img_item_live_goods)
        CustomRoundImageView coverImg;

        @BindView(R.id.tv_info_watch_item_live_goods)
        TextView watchTv;

        @BindView(R.id.tv_title_item_live_goods)
        TextView titleTv;

        @BindView(R.id.ll_thumb_item_live_goods)
        LinearLayout gridLayout;

        @BindView(R.id.ll_price_item_live_goods)
        RelativeLayout priceLayout;

        @BindView(R.id.img_price_item_live_goods)
        CustomRoundImageView priceImg;

        @BindView(R.id.tv_price_item_live_goods)
        TextView priceTv;

        @BindView(R.id.ll_cnt_item_live_goods)
        View cntLayout;

        @BindView(R.id.img_cnt_item_live_goods)
        CustomRoundImageView cntImg;

        @BindView(R.id.tv_cnt_item_live_goods)
        TextView cntTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
