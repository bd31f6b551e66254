/*
 * Shows international-culture news items in a RecyclerView row layout shared with
 * CultureNewsInfoAdapter: title, author, read count and cover image. setData replaces the
 * adapter's list, addData appends to it, and both redraw every row. onCreateViewHolder inflates
 * the row and the ViewHolder binds its views; onBindViewHolder fills them from the item at that
 * position. A tap on a row sends the view and position to the OnItemClickListener, if one is set.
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
import cn.gallato.cloud.culture.cloud.entity.InternationalCulturalNewInfomationEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Owned by the adapter; the lists passed in are copied element by element, never kept.
     */
    private List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet) {
        // Clearing first means the new list fully replaces the old one; an empty list leaves no
        // rows.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void addData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity getItem(int pos) {
        // Throws IndexOutOfBoundsException unless pos is in 0 to size minus 1.
        return dataSet.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_news_internal_cultural, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, final int position) {
        InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity entity = getItem(position);
        if(entity != null){
            // A missing title or author becomes empty text, so a recycled row shows nothing stale.
            holder.titleTv.setText(TextUtils.isEmpty(entity.getTitle())?"":entity.getTitle());
            holder.sourceTv.setText(!TextUtils.isEmpty(entity.getAuthor())?entity.getAuthor():"");
            holder.readCntTv.setText(String.valueOf(entity.getClick_num()));
            // AppUtil.loadNewsImg loads the cover into the row's image view, replacing whatever
            // image the recycled row held.
            AppUtil.loadNewsImg(entity.getCover(), holder.imageView);
            // The tap handler reads the listener when it fires, so setting the listener later
            // still works; the position is fixed at bind time.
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
     * The annotated fields are filled by ButterKnife.bind in the constructor and are ready once it
     * returns.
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
