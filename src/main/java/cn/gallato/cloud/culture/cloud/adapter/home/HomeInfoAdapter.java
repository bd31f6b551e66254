/*
 * Shows home info cards, each a cover and a title. setData copies a new list into the adapter's
 * own dataSet, onBindViewHolder reads one entry per row, and row taps go to the optional
 * OnCulutureItemClickListener with the position and the view.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoAdapter extends RecyclerView.Adapter<HomeInfoAdapter.ViewHolder> {

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet = new ArrayList<>();

    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> list) {
        // A null or empty list is ignored, so the rows already shown stay. Any other list replaces
        // the contents completely and the whole list is redrawn.
        if (list == null || list.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, so callers must pass
        // positions that this adapter reported.
        return dataSet.get(position);
    }

    public HomeInfoAdapter() {
    }

    public interface OnCulutureItemClickListener {
        /**
         * The arguments are position then view, the reverse of the click callbacks the other home
         * adapters use.
         */
        void onCultureItemClick(int position, View view);
    }

    private OnCulutureItemClickListener listener;

    public void setOnCultureItemClickListener(HomeInfoAdapter.OnCulutureItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_home_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = getItem(position);
        // A null element copied in by setData skips the bind and leaves the recycled row's
        // previous cover and text.
        if (entity == null) {
            return;
        }
        AppUtil.loadHomeGoodsImg(entity.getCover(), holder.postImg);
        // A null or empty title shows as blank text, so a reused row never keeps an old title.
        holder.describeTv.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCultureItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomRoundImageView postImg;
        TextView describeTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
