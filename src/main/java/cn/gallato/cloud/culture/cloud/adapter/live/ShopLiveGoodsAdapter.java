/*
 * Lists the goods of a live room in a RecyclerView. Each row shows a picture, the name, the
 * selling price, a struck-through market price and a purchase button. setData copies a non-empty
 * list of goods into the adapter and notifies the view. RecyclerView then binds rows through
 * getItem. Only a tap on the purchase button reaches the listener set through
 * setOnItemSelectClickListener, together with the row's position.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.graphics.Paint;
import android.support.annotation.NonNull;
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
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间商品列表适配器
 */

public class ShopLiveGoodsAdapter extends RecyclerView.Adapter<ShopLiveGoodsAdapter.ViewHolder> {

    private List<GoodsLiveEntity.GoodsListsBean> dataSet = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * Null or empty input is ignored, and the current goods stay listed.
     */
    public void setData(List<GoodsLiveEntity.GoodsListsBean> goods) {
        if (goods != null && !goods.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(goods);
            notifyDataSetChanged();
        }
    }

    public void setOnItemSelectClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public GoodsLiveEntity.GoodsListsBean getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_goods_bottom_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
       GoodsLiveEntity.GoodsListsBean item = getItem(i);
       // A null entry leaves the recycled holder's old content in place.
       if (item != null) {
           AppUtil.loadBannerWithCircularImg(item.getCover(), viewHolder.goodsPic);
           // TextUtils.isEmpty is true for null as well as for "", so a missing name or price
           // shows as blank text.
           viewHolder.titleTv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
           viewHolder.priceTv.setText(TextUtils.isEmpty(item.getGoods_marketprice()) ? "" : item.getGoods_marketprice());
           // castTv gets the selling price, while priceTv above gets the market price.
           viewHolder.castTv.setText(TextUtils.isEmpty(item.getGoods_price()) ? "" : item.getGoods_price());
           // setFlags replaces the paint's flags rather than adding to them. That is why
           // anti-aliasing is set again alongside the strike-through.
           viewHolder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

           // The label is hidden for every row.
           viewHolder.labelTv.setVisibility(View.GONE);
           // The listener is read at tap time. The index i is the position captured at this bind.
           viewHolder.purchaseTv.setOnClickListener(v -> {
               if (listener != null) {
                   listener.onItemClick(v, i);
               }
           });
       }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_live_goods_bottom)
        CustomRoundImageView goodsPic;

        @BindView(R.id.tv_title_item_live_goods_bottom)
        TextView titleTv;

        @BindView(R.id.tv_cast_live_goods_bottom)
        TextView castTv;

        @BindView(R.id.tv_price_live_goods_bottom)
        TextView priceTv;

        @BindView(R.id.tv_label_live_goods_bottom)
        TextView labelTv;

        @BindView(R.id.tv_btn_purchase_live_goods_bottom)
        TextView purchaseTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
