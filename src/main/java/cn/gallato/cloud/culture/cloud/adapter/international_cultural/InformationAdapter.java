/*
 * Lists international-culture information items as text rows with title, author and publish time.
 * setData replaces the adapter's list and addData appends to it; each then redraws all rows.
 * onCreateViewHolder inflates the row layout, onBindViewHolder fills it from the item at that
 * position, and a row tap passes the view and position to the registered OnItemClickListener.
 * Callers can also read the current items through getDataSet or getItem.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.InternationalCulturalNewInfomationEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

    /**
     * Filled only by copying elements from the lists passed to setData and addData.
     */
    private List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet) {
        // Clearing before adding turns this into a full replacement; passing an empty list leaves
        // no rows.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void addData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet) {
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; if a caller changes it, the view shows the
     * change only after it is notified.
     */
    public List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> getDataSet(){
        return dataSet;
    }

    public InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity getItem(int pos) {
        return dataSet.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public InformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_internal_culture, parent, false));
    }

    @Override
    public void onBindViewHolder(InformationAdapter.ViewHolder holder, final int position) {
        InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity entity = getItem(position);
        if(entity != null){
            // Null or empty strings are shown as empty text so a recycled row never keeps the
            // fields of an earlier item.
            holder.titleTv.setText(TextUtils.isEmpty(entity.getTitle())?"":entity.getTitle());
            holder.sourceTv.setText(TextUtils.isEmpty(entity.getAuthor())?"":entity.getAuthor());
            holder.timeTv.setText(!TextUtils.isEmpty(entity.getPublish_time())?entity.getPublish_time():"");
            // Taps are ignored while no listener is set; the position passed on is the one
            // captured when the row was bound.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_information)
        TextView titleTv;

        @BindView(R.id.tv_source_item_information)
        TextView sourceTv;

        @BindView(R.id.tv_time_item_information)
        TextView timeTv;

        public ViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
