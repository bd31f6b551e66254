/*
 * Shows products as a checkable list in a RecyclerView. Each row has a cover, a name, a ¥ price
 * and a check icon that mirrors the item's selected flag. Selection is stored on the
 * GoodsEntity.ItemGoodsEntity objects themselves: setItemSelectState flips it and setItemSelect
 * forces it, and both then redraw all rows so onBindViewHolder repaints the icons. Row taps are
 * only reported to the optional OnItemClickListener, and this adapter changes no selection on its
 * own.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播时添加商品库存结果adapter
 */

public class LiveGoodsSearchResultAdapter extends RecyclerView.Adapter<LiveGoodsSearchResultAdapter.ViewHolder> {

    /**
     * The elements of callers' lists are copied into this list, and the selected flags are kept on
     * those shared item objects.
     */
    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<GoodsEntity.ItemGoodsEntity> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsEntity.ItemGoodsEntity> data) {
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * Toggles the flag: a selected item becomes unselected and the other way round. A position
     * outside the list throws from List.get.
     */
    public void setItemSelectState(int position) {
        getItem(position).setSelected(!getItem(position).isSelected());
        notifyDataSetChanged();
    }

    /**
     * Unlike the toggle, calling this twice with the same value leaves the item in the same state.
     */
    public void setItemSelect(int position, boolean selectState) {
        getItem(position).setSelected(selectState);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates a different layout from HomeSubMallAdapter but binds the same view ids, so this
        // layout must contain all four or building the holder fails.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_live_recycle, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final GoodsEntity.ItemGoodsEntity item = getItem(i);
        if (item != null) {

            AppUtil.loadBannerImg(item.getCover(), viewHolder.goodsImg);
            viewHolder.titleTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            viewHolder.priceTv.setText(TextUtils.isEmpty(item.getGoods_price()) ? "" : "¥".concat(item.getGoods_price()));

            // The index given to the listener is the bind-time position, which the caller can pass
            // back to setItemSelectState.
            viewHolder.itemView.setOnClickListener(view -> {
                if (listener != null)
                    listener.onItemClick(view, i);
            });

            // The icon is set in both branches because rows are recycled; setting it only when
            // selected would leave a checked icon on reused rows.
            if (item.isSelected()) {
                AppUtil.loadRes(R.drawable.ic_check_select, viewHolder.addBtn);
            } else {
                AppUtil.loadRes(R.drawable.ic_check_normal, viewHolder.addBtn);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_mall_sub)
        CustomRoundImageView goodsImg;
        @BindView(R.id.tv_title_item_mall_sub)
        TextView titleTv;
        @BindView(R.id.tv_price_item_mall_sub)
        TextView priceTv;
        @BindView(R.id.img_add_item_mall_sub)
        ImageView addBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
