/*
 * Shows an auction's bid records in a RecyclerView, one row per bid with bidder nickname, bid
 * time, leading-or-out status and price. setData replaces the backing list and addData appends to
 * it, both ignoring null or empty input, while clear empties it; each call redraws the whole list.
 * onBindViewHolder colours the row by its position, fills the texts and formats the time through
 * TimeUtil.getTime3. The constructor's context is used only to resolve those colours.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.AuctionRecordEntity;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 出价记录数据适配器
 */
public class AuctionRecordAdapter extends RecyclerView.Adapter<AuctionRecordAdapter.ViewHolder> {

    /**
     * Rows are kept in display order, and index 0 is the row highlighted as the first record.
     */
    private List<AuctionRecordEntity> dataSet = new ArrayList<>();
    private Context context;

    public AuctionRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored and the current rows stay; call clear to empty the list.
     */
    public void setData(List<AuctionRecordEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        dataSet.clear();
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<AuctionRecordEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    public AuctionRecordEntity getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_record_auction_recycle, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AuctionRecordEntity entity = getItem(position);
        if (entity != null) {
            // Row 0 gets color_state_audit, row 1 gets color_tv_title, and every later row gets
            // color_tv_label. Each branch sets all four texts, because a recycled holder would
            // otherwise keep the colour of the row it showed before.
            if (position == 1){
                holder.telTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_title));
                holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_title));
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_title));
                holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_title));
            }else if (position > 1){
                holder.telTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_label));
                holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_label));
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_label));
                holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.color_tv_label));
            }else if (position == 0){
                holder.telTv.setTextColor(ContextCompat.getColor(context, R.color.color_state_audit));
                holder.priceTv.setTextColor(ContextCompat.getColor(context, R.color.color_state_audit));
                holder.statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_state_audit));
                holder.timeTv.setTextColor(ContextCompat.getColor(context, R.color.color_state_audit));
            }
            holder.telTv.setText(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());
            // A missing creation time is passed to TimeUtil.getTime3 as an empty string rather
            // than null.
            String time = TextUtils.isEmpty(entity.getCreate_time()) ? "" : entity.getCreate_time();
            holder.timeTv.setText(TimeUtil.getTime3(time));
            // Only an is_lead of 1 shows 领先 (leading); any other value, including 0, shows 出局
            // (out).
            holder.statusTv.setText(entity.getIs_lead() == 1 ? "领先" : "出局");
            // A price such as "88" shows as "¥88", while a null or empty price clears the text.
            holder.priceTv.setText(!TextUtils.isEmpty(entity.getBid_price()) ? "¥"+entity.getBid_price() : "");
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tel_item_record_auction)
        TextView telTv;
        @BindView(R.id.tv_status_item_record_auction)
        TextView statusTv;
        @BindView(R.id.tv_time_item_record_auction)
        TextView timeTv;
        @BindView(R.id.tv_price_item_record_auction)
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
