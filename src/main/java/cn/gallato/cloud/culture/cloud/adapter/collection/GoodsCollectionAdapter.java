/*
 * Shows collected goods in a RecyclerView with an optional selection mode. Rows come from dataSet,
 * which setData replaces and addData extends. While isExpand is true, each row shows a checkbox
 * image drawn from its entity's selected flag. A checkbox tap only reports the position to
 * OnItemSelectListener, so the caller must write the choice back through setItemSelect or
 * setAllCheckedSelected, and each of those redraws every row. Row taps reach OnItemClickListener
 * only outside selection mode.
 */
package cn.gallato.cloud.culture.cloud.adapter.collection;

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
import cn.gallato.cloud.culture.cloud.entity.ItemGoodsCollectionEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionAdapter extends RecyclerView.Adapter<GoodsCollectionAdapter.ViewHolder> {

    /**
     * Backing list for all rows. Selection state is kept on the entities themselves, not in the
     * adapter.
     */
    private List<ItemGoodsCollectionEntity.DataBean> dataSet = new ArrayList<>();
    private GoodsCollectionAdapter.OnItemSelectListener listener;
    private OnItemClickListener onItemClickListener;
    /**
     * True in selection mode: checkboxes are shown and row clicks are ignored.
     */
    private boolean isExpand = false;

    /**
     * 设置数据
     */
    public void setData(List<ItemGoodsCollectionEntity.DataBean> dataBeanList) {
        // A null or empty list leaves the current rows as they are, so this cannot be used to
        // empty the list.
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addData(List<ItemGoodsCollectionEntity.DataBean> dataBeanList) {
        // Appends after the existing rows but still redraws the whole list rather than notifying
        // an inserted range.
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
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
     * Position must be within 0 to getItemCount()-1, or List.get throws IndexOutOfBoundsException.
     */
    public void setItemSelect(int position, boolean isSelect) {
        ItemGoodsCollectionEntity.DataBean dataBean = dataSet.get(position);
        dataBean.setGoodsSelected(isSelect);

        notifyDataSetChanged();
    }

    public void setAllCheckedSelected(boolean b) {

        for (ItemGoodsCollectionEntity.DataBean dataBean : dataSet) {
            dataBean.setGoodsSelected(b);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it bypass change notifications until
     * the next notify call.
     */
    public List<ItemGoodsCollectionEntity.DataBean> getDataSet() {
        return dataSet;
    }

    /**
     * 获取当前position的数据实例
     *
     * @param position
     * @return
     */
    public ItemGoodsCollectionEntity.DataBean getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setOnItemSelectClickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置item点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder
                (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_goods_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemGoodsCollectionEntity.DataBean dataBean = getItem(position);
        if (dataBean != null) {

            // The checkbox icon is refreshed only in selection mode. While hidden, its image is
            // left unchanged.
            if (isExpand) {
                holder.checkBox.setVisibility(View.VISIBLE);
                if (dataBean.isGoodsSelected()) {
                    AppUtil.loadRes(R.mipmap.ic_checkbox_checked, holder.checkBox);
                } else {
                    AppUtil.loadRes(R.mipmap.ic_checkbox_uncheck, holder.checkBox);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            AppUtil.loadGoodsImg(dataBean.getCover(), holder.goodsPicImg);
            holder.goodsTitleTv.setText(TextUtils.isEmpty(dataBean.getName()) ? "" : dataBean.getName());
            // String.valueOf formats the count directly, so a count of 0 shows as "0".
            holder.collectionCntTv.setText(String.valueOf(dataBean.getCollect_num()));
            // A non-empty price gets a ¥ prefix, so "12.50" shows as "¥12.50". An empty price
            // shows nothing rather than a bare sign.
            holder.priceTv.setText(!TextUtils.isEmpty(dataBean.getGoods_price()) ? "¥" + dataBean.getGoods_price() : "");

            //选择按钮点击
            holder.checkBox.setOnClickListener((View checkBox) -> {
                if (listener != null) {
                    listener.onItemSelectClick(checkBox, position);
                }
            });

            //item点击
            holder.itemView.setOnClickListener((View item) -> {
                // Ignored in selection mode, so tapping a row there does not open the item.
                if (onItemClickListener != null && !isExpand) {
                    onItemClickListener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomRoundImageView goodsPicImg;
        ImageView checkBox;
        TextView goodsTitleTv;
        TextView collectionCntTv;
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above through GoodsCollectionAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for checkbox taps. LiveCollectionAdapter also uses this type for its own listener.
     */
    public interface OnItemSelectListener {

        void onItemSelectClick(View view, int position);
    }
}
