/*
 * Lists home goods items with a cover image, a name and a starting price. setData replaces the
 * adapter's private copy of the data, each bind reads one entry by position, and row taps go to an
 * OnItemClickListener as view and position.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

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

public class HomeLeakHuntAdapter extends RecyclerView.Adapter<HomeLeakHuntAdapter.ViewHolder> {

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet = new ArrayList<>();

    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> list) {
        // Null or empty input returns early, so the previous items stay on screen rather than
        // being cleared.
        if (list == null || list.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int position) {
        return dataSet.get(position);
    }

    public HomeLeakHuntAdapter() {
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leak_hunt_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItem throws for out-of-range positions; a null entry skips binding and leaves the
        // row's earlier content.
        final HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = getItem(position);
        if (entity == null) {
            return;
        }
        AppUtil.loadHomeGoodsImg(entity.getCover(), holder.goodsImg);
        holder.priceInfoTv.setText(TextUtils.isEmpty(entity.getStarting_price()) ? "" : "\u00A5".concat(entity.getStarting_price()));
        holder.describeTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is the one captured when this row was bound. The listener field is
                // read at click time, so a listener set later still receives taps.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView goodsImg;
        TextView describeTv;
        TextView priceInfoTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
