/*
 * Shows field advertisements in a RecyclerView, each row carrying a cover image, a name and a
 * price. setDataList replaces the backing list and addDataList appends to it, and either call
 * redraws the whole list. onBindViewHolder reads the entry at each position, fills the bound views
 * and hands the cover address to AppUtil.loadAdvertisementImg. Taps on a row go, with the row's
 * position, to the listener set through setOnItemSelectClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.adequateService;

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
import cn.gallato.cloud.culture.cloud.entity.AdequateServiceAdvertisementEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 公共广告数据适配器
 */
public class FieldAdvertisementAdapter extends RecyclerView.Adapter<FieldAdvertisementAdapter.ViewHolder> {

    /**
     * The setters copy rows into this list, so later changes to a caller's list do not reach the
     * adapter.
     */
    private List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setDataList(List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataList) {
        dataSet.clear();
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }
    public void addDataList(List<AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity> dataList) {
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Performs the same lookup as getItem. An index outside 0 to getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity getItemData(int position) {
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_field_advertisement_recycle, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AdequateServiceAdvertisementEntity.ItemAdequateServiceAdvertisementEntity entity = getItem(position);
        if (entity != null) {
            // A null or empty name or price is shown as an empty string, so a recycled row does
            // not keep the previous item's text.
            holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
            holder.priceTv.setText(!TextUtils.isEmpty(entity.getPrice()) ? entity.getPrice() : "");
            AppUtil.loadAdvertisementImg(entity.getCover(), holder.coverImg);
            // A fresh click listener is set on each bind so that the captured position matches the
            // item now shown. With no listener registered, taps do nothing.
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

        @BindView(R.id.img_item_field_advertisement)
        ImageView coverImg;
        @BindView(R.id.tv_title_item_field_advertisement)
        TextView titleTv;
        @BindView(R.id.tv_price_item_field_advertisement)
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
