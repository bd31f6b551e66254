/*
 * Lists goods entries in a RecyclerView. Each row shows a rounded picture from the picture path,
 * the description as title, the original price in priceTv and the real price in castTv. An entry's
 * showLabel flag picks whether castTv or labelTv is visible, and sets or clears strike-through on
 * castTv. Both branches set the visibility of both views and the flag, because holders are reused
 * across entries. setData replaces the rows only when given a non-empty list.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ShopLiveGoodsEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopLiveGoodsAdapter extends RecyclerView.Adapter<ShopLiveGoodsAdapter.ViewHolder> {

    private List<ShopLiveGoodsEntity> dataSet = new ArrayList<>();

    public void setData(List<ShopLiveGoodsEntity> dataSet) {
        // Null or empty input keeps the current rows; otherwise the list is replaced by a copy of
        // the entries.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public ShopLiveGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_goods_bottom_recycle,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShopLiveGoodsEntity item = getItem(position);
        if (item != null) {
            AppUtil.loadBannerWithCircularImg(item.getPicPath(), holder.goodsPic);
            holder.titleTv.setText(TextUtils.isEmpty(item.getDescribe()) ? "" : item.getDescribe());
            // Missing prices become empty strings rather than being left unset, so a reused row
            // does not show another entry's price.
            holder.priceTv.setText(TextUtils.isEmpty(item.getOriginalPrice()) ? "" : item.getOriginalPrice());
            holder.castTv.setText(TextUtils.isEmpty(item.getRealPrice()) ? "" : item.getRealPrice());
            if (item.isShowLabel()) {
                holder.castTv.setVisibility(View.GONE);
                holder.labelTv.setVisibility(View.VISIBLE);
                // The strike-through flag is added to the paint's flags, so the others stay.
                holder.castTv.setPaintFlags(holder.castTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.castTv.setVisibility(View.VISIBLE);
                holder.labelTv.setVisibility(View.GONE);
                // Only the strike-through bit is cleared, by an AND with its complement. This
                // undoes what a labelled entry left on this reused view, while the other paint
                // flags stay.
                holder.castTv.setPaintFlags(holder.castTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomRoundImageView goodsPic;
        TextView titleTv;
        TextView castTv;
        TextView priceTv;
        TextView labelTv;
        TextView purchaseTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
