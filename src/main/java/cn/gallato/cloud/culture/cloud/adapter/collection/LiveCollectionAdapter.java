/*
 * Lists collected live sessions, each with a title and start time, and supports a selection mode
 * like the goods list. Entities come in through setData or addData and carry their own selected
 * flag, which setItemSelect and setAllCheckedSelected change before a full redraw. isExpand only
 * shows or hides the checkbox. Checkbox taps are passed by position to the shared
 * OnItemSelectListener, and rows themselves have no click handler.
 */
package cn.gallato.cloud.culture.cloud.adapter.collection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.LiveCollectEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveCollectionAdapter extends RecyclerView.Adapter<LiveCollectionAdapter.ViewHolder> {

    private List<LiveCollectEntity> dataSet = new ArrayList<>();
    /**
     * Uses the listener type declared in GoodsCollectionAdapter, so one handler class can serve
     * both collection lists.
     */
    private GoodsCollectionAdapter.OnItemSelectListener listener;
    /**
     * Records only the last setAllCheckedSelected value. setItemSelect does not update it.
     */
    private boolean isAllSelected = false;
    private boolean isExpand = false;

    /**
     * 设置数据
     */
    public void setData(List<LiveCollectEntity> dataBeanList) {
        // A null or empty list keeps the old rows. Use clear() to empty the list.
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<LiveCollectEntity> dataBeanList) {
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Unlike setData, this always empties the list and redraws, even if it is already empty.
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Position must index an existing row, or List.get throws.
     */
    public void setItemSelect(int position, boolean isSelect) {
        LiveCollectEntity entity = dataSet.get(position);
        entity.setSelected(isSelect);

        notifyDataSetChanged();
    }

    /**
     * 控制列表的展开和关闭
     *
     * @param expand
     */
    public void setExpand(boolean expand) {
        isExpand = expand;

        notifyDataSetChanged();
    }

    /**
     * Can report true after single rows were deselected, because only setAllCheckedSelected sets
     * the flag.
     */
    public boolean isAllSelected() {
        return isAllSelected;
    }

    public void setAllCheckedSelected(boolean allSelected) {

        // Updates both the flag and every entity, so the flag matches the rows right after this
        // call.
        isAllSelected = allSelected;
        for (LiveCollectEntity entity : dataSet) {
            entity.setSelected(allSelected);
        }
        notifyDataSetChanged();
    }

    public List<LiveCollectEntity> getDataSet() {
        return dataSet;
    }

    /**
     * 获取当前position的数据实例
     *
     * @param position
     * @return
     */
    public LiveCollectEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setOnItemSelectClickListener(GoodsCollectionAdapter.OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_live_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveCollectEntity itemData = getItem(position);
        if (itemData != null) {

            // Only visibility depends on selection mode. The icon below is set whatever the mode.
            if (isExpand) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Loaded on every bind so that a recycled holder does not keep the previous row's
            // checked icon.
            if (itemData.isSelected()) {
                AppUtil.loadRes(R.mipmap.ic_checkbox_checked, holder.checkBox);
            } else {
                AppUtil.loadRes(R.mipmap.ic_checkbox_uncheck, holder.checkBox);
            }

            holder.titleTv.setText(TextUtils.isEmpty(itemData.getLive_title()) ? "" : itemData.getLive_title());
            // An empty or null start time shows as blank text.
            holder.timeTv.setText(!TextUtils.isEmpty(itemData.getLive_start_time()) ? itemData.getLive_start_time() : "");

            // The lambda captures this bind's position and reports it with the tapped view.
            holder.checkBox.setOnClickListener((View checkBox) -> {
                if (listener != null) {
                    listener.onItemSelectClick(checkBox, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public interface OnItemSelectListener {

        void onItemSelectClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView checkBox;
        TextView titleTv;
        TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
