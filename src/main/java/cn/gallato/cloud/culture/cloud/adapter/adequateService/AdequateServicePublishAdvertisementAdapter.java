/*
 * Feeds a RecyclerView with publish-advertisement rows, each showing an item's name and price.
 * Callers replace the backing list through setDataList or extend it through addDataList, and both
 * trigger a full redraw. onCreateViewHolder inflates a row whose views the ViewHolder binds
 * through ButterKnife, and onBindViewHolder fills them from the list entry at that position. Row
 * taps are forwarded, with the bound position, to the listener registered through
 * setOnItemSelectClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.adequateService;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.AdequateServiceAdvertisementEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 发布广告数据适配器
 */
public class AdequateServicePublishAdvertisementAdapter extends RecyclerView.Adapter<AdequateServicePublishAdvertisementAdapter.ViewHolder> {

    /**
     * The adapter owns this list: setDataList and addDataList copy elements into it rather than
     * keeping the caller's list.
     */
    private List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Replaces all rows, so passing an empty list empties the adapter.
     */
    public void setDataList(List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataList) {
        dataSet.clear();
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }
    /**
     * Appends after the existing rows, so 10 rows plus 5 gives 15. It then redraws every row
     * rather than only the new range.
     */
    public void addDataList(List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataList) {
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity getItemData(int position) {
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.recycle_adequate_service_publish, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity entity = getItem(position);
        if (entity != null) {
            holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            holder.priceTv.setText(!TextUtils.isEmpty(entity.getPrice()) ? entity.getPrice() : "");
            // The position is captured when the row is bound, while listener is read at click
            // time, so a listener set after binding still receives taps.
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    public AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemSelectClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_title_item_publish_advertisement)
        TextView titleTv;
        @BindView(R.id.tv_price_item_publish_advertisement)
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
