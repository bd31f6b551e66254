/*
 * Shows home-content news items in a RecyclerView, one row per item with title, author, read count
 * and cover image. Callers fill the adapter's own list with setData, which replaces it, or
 * addData, which appends; both then ask the view to redraw every row. onCreateViewHolder inflates
 * the row layout and the ViewHolder binds its views. onBindViewHolder fills those views from the
 * item at the row's position and forwards taps, with that position, to the listener set through
 * setOnItemClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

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
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻
 */
public class CultureNewsInfoAdapter extends RecyclerView.Adapter<CultureNewsInfoAdapter.ViewHolder> {

    /**
     * Belongs to the adapter: setData and addData copy elements into it, so the caller's list
     * itself is never kept.
     */
    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet) {
        // Clearing first makes this a full replacement, so an empty list empties the view; a null
        // list makes addAll throw after the old items are already gone.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void addData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int pos) {
        // Throws IndexOutOfBoundsException for any pos outside 0 to size minus 1.
        return dataSet.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public CultureNewsInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CultureNewsInfoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_news_internal_cultural, parent, false));
    }

    @Override
    public void onBindViewHolder(CultureNewsInfoAdapter.ViewHolder holder, final int position) {
        HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = getItem(position);
        if(entity != null){
            // A null or empty title and author become empty text, so a recycled row never keeps
            // the previous item's text.
            holder.titleTv.setText(TextUtils.isEmpty(entity.getTitle())?"":entity.getTitle());
            holder.sourceTv.setText(!TextUtils.isEmpty(entity.getAuthor())?entity.getAuthor():"");
            holder.readCntTv.setText(String.valueOf(entity.getClick_num()));
            AppUtil.loadNewsImg(entity.getCover(), holder.imageView);
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps; the position reported is the one captured when the row was bound.
            holder.itemView.setOnClickListener(v -> {
                if(listener != null){
                    listener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the row's title, author, read-count and image views; ButterKnife.bind fills the
     * annotated fields, so they can be used as soon as the constructor returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_internal_culture)
        TextView titleTv;

        @BindView(R.id.tv_source_item_internal_culture)
        TextView sourceTv;

        @BindView(R.id.tv_cnt_read_item_internal_culture)
        TextView readCntTv;

        @BindView(R.id.img_item_internal_culture)
        ImageView imageView;

        public ViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
