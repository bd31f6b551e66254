/*
 * Shows goods entries in a RecyclerView with a cover, the name, the price after a yuan sign, and a
 * check icon that follows each entry's selected flag. setData replaces and addData appends to the
 * held list, and each calls notifyDataSetChanged so all rows rebind. setItemSelectState flips one
 * entry's flag and refreshes so its icon is redrawn. A row click only reports the view and
 * position to the listener, leaving any selection change to the caller.
 */
package cn.gallato.cloud.culture.cloud.adapter.home.mall;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsLiveAdapter extends RecyclerView.Adapter<GoodsLiveAdapter.ViewHolder> {

    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * The list must not be null, since addAll throws on null; an empty list clears every row.
     */
    public void setData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    /**
     * New entries go after the current ones: with 10 rows, adding 5 puts them at positions 10 to
     * 14. A null list makes addAll throw.
     */
    public void addData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * The flag is stored on the entry itself, so a selected entry reads false after this call and
     * true after the next.
     */
    public void setItemSelectState(int position) {
        getItem(position).setSelected(!getItem(position).isSelected());
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public GoodsLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsLiveAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_live_recycle,
                parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsLiveAdapter.ViewHolder holder, final int position) {
        GoodsEntity.ItemGoodsEntity item = getItem(position);
        if (item != null) {
            AppUtil.loadBannerImg(item.getCover(), holder.goodsImg);
            holder.titleTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            // An empty or missing price shows nothing; a price of 12.5 shows as ¥12.5.
            holder.priceTv.setText(TextUtils.isEmpty(item.getGoods_price()) ? "" : "¥" + item.getGoods_price());
            holder.itemView.setOnClickListener(view -> {
                if (listener!=null){
                    listener.onItemClick(view,position);
                }
            });
            // Both branches load an icon, so a reused holder always shows this entry's state, not
            // that of the last entry bound to it.
            if (item.isSelected()){
                AppUtil.loadRes(R.drawable.ic_check_select, holder.addBtn);
            }else{
                AppUtil.loadRes(R.drawable.ic_check_normal, holder.addBtn);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundImageView goodsImg;
        TextView titleTv;
        TextView priceTv;
        ImageView addBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
