/*
 * Feeds a RecyclerView with product rows, each showing a cover image, a name and a price prefixed
 * with ¥, and forwards row taps to an optional OnItemClickListener. Callers replace or extend the
 * backing list through setData and addData, and both redraw every row. onBindViewHolder reads
 * entries through getItem and fills the inner ViewHolder, whose views ButterKnife looks up when
 * the holder is built.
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

public class HomeSubMallAdapter extends RecyclerView.Adapter<HomeSubMallAdapter.ViewHolder> {

    /**
     * Owned by the adapter: the elements of callers' lists are copied in, so later changes to a
     * passed-in list do not reach this adapter.
     */
    private List<GoodsEntity.ItemGoodsEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<GoodsEntity.ItemGoodsEntity> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, yet still calls notifyDataSetChanged, so every row rebinds, not
     * only the new ones.
     */
    public void addData(List<GoodsEntity.ItemGoodsEntity> data) {
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public GoodsEntity.ItemGoodsEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mall_sub_home_recycle, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final GoodsEntity.ItemGoodsEntity item = getItem(i);
        if (item != null) {

            AppUtil.loadBannerImg(item.getCover(), viewHolder.goodsImg);
            viewHolder.titleTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            // A price of "12.50" shows as "¥12.50", while a null or empty price leaves the text
            // blank instead of a bare currency sign.
            viewHolder.priceTv.setText(TextUtils.isEmpty(item.getGoods_price()) ? "" : "¥".concat(item.getGoods_price()));

            // The listener is read at click time, so a listener set after binding still gets
            // clicks. The index passed is the position this row had when it was bound.
            viewHolder.itemView.setOnClickListener(view -> {
                if (listener != null)
                    listener.onItemClick(view, i);
            });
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
