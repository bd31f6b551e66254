/*
 * Lists goods entries in a RecyclerView, each row with a cover, a price after a yuan sign, and a
 * check icon drawn from the entry's selected flag. setData replaces and addData appends, each only
 * for a non-empty list, and both refresh every row. A row click only reports the view and position
 * to the listener. setItemSelect then writes whatever selection value it is given.
 */
package cn.gallato.cloud.culture.cloud.adapter.home.mall;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsLiveChooseAdapter extends RecyclerView.Adapter<GoodsLiveChooseAdapter.ViewHolder> {

    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        // Null or empty input is ignored, so the previous rows stay.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void addData(List<GoodsEntity.ItemGoodsEntity> dataSet) {
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }


    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * This writes the given value rather than toggling it, so repeating a call with the same value
     * changes nothing but still refreshes all rows.
     */
    public void setItemSelect(int position, boolean select) {
        getItem(position).setSelected(select);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_live_choose_recycle,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Entries are used without a null check, so every entry in the list must be non-null.
        GoodsEntity.ItemGoodsEntity item = getItem(position);
        AppUtil.loadBannerImg(item.getCover(), holder.goodsPicImg);
        holder.goodsTitleTv.setText(TextUtils.isEmpty(item.getGoods_price()) ? "" : "¥" + item.getGoods_price());
        if (item.isSelected()) {
            AppUtil.loadRes(R.drawable.ic_check_select, holder.checkBoxImg);
        } else {
            AppUtil.loadRes(R.drawable.ic_check_normal, holder.checkBoxImg);
        }
        // The click listener is set on each bind, replacing the one from the holder's previous
        // use; the listener field is read only when clicked.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPicImg;
        ImageView checkBoxImg;
        TextView goodsTitleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
