/*
 * Lists auction goods in a RecyclerView with a cover picture, a name and the current auction
 * price. setData replaces the backing list and addData appends to it; each redraws the whole list,
 * and both ignore null or empty input. Binding reads the entry at a position, loads its cover
 * through AppUtil.loadBannerImg and fills the texts. A tap on a row calls the listener from
 * setOnItemClickListener with that position.
 */
package cn.gallato.cloud.culture.cloud.adapter.auction;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 拍卖列表数据适配器
 */
public class AuctionAdapter extends RecyclerView.Adapter<AuctionAdapter.ViewHolder>{

    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * A null or empty list leaves the current rows in place, so this method cannot be used to
     * clear the adapter.
     */
    public void setData(List<GoodsEntity.ItemGoodsEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        dataSet.clear();
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returning early on null or empty input also skips the redraw.
     */
    public void addData(List<GoodsEntity.ItemGoodsEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AuctionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AuctionAdapter.ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_auction_recycle, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsEntity.ItemGoodsEntity entity = getItem(position);
        if (entity != null) {
            AppUtil.loadBannerImg(entity.getCover(), holder.goodsPicImg);
            holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            // The current price gets a ¥ prefix, so "350" becomes "¥350". An empty price shows
            // nothing.
            holder.priceTv.setText(!TextUtils.isEmpty(entity.getAuction_now_price()) ? "¥"+entity.getAuction_now_price() : "");
            // The listener is looked up on each tap, so it may be set or replaced after rows are
            // bound.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_auction)
        CustomRoundImageView goodsPicImg;
        @BindView(R.id.tv_title_item_auction)
        TextView titleTv;
        @BindView(R.id.tv_price_item_auction)
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
