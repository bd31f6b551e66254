/*
 * Renders goods entries with a cover, a current price and a struck-through market price. setData
 * copies entries into dataSet, each bind reads one entry by position and styles its views, and row
 * taps go to an OnItemClickListener with the view and position.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.youth.banner.roundimg.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeSecKillAdapter extends RecyclerView.Adapter<HomeSecKillAdapter.ViewHolder> {

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet = new ArrayList<>();

    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> list) {
        // A null or empty list returns early, so the previous entries remain visible.
        if (list == null || list.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public HomeSecKillAdapter() {
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seckill_home_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = getItem(position);
        // A null entry skips binding and leaves the reused row's earlier image and prices.
        if (entity == null) {
            return;
        }
        AppUtil.loadHomeGoodsImg(entity.getCover(), holder.goodsImg);
        holder.realPriceTv.setText(TextUtils.isEmpty(entity.getGoods_price()) ? "" : "\u00A5".concat(entity.getGoods_price()));
        // setFlags replaces every paint flag with strike-through and so drops anti-aliasing, which
        // is why the next line turns it back on; swapping the two lines would lose it. The styling
        // runs on each bind because the holder may be reused.
        holder.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        holder.originalPriceTv.setText(TextUtils.isEmpty(entity.getGoods_marketprice()) ? "" : "\u00A5".concat(entity.getGoods_marketprice()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView goodsImg;
        TextView originalPriceTv;
        TextView realPriceTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
