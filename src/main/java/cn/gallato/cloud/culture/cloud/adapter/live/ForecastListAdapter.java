/*
 * Lists upcoming lives and replays as rows with a title, a type label and a time range built from
 * each entry's start and end times. setDataList replaces the adapter's copy of the data,
 * addDataList appends to it and clear empties it, and each of them redraws the whole list. Row
 * taps go to the OnItemClickListener with the position the row was bound at.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告和精彩回放列表
 */
public class ForecastListAdapter extends RecyclerView.Adapter<ForecastListAdapter.ViewHolder> {

    private List<ActivieLiveBannerEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setDataList(List<ActivieLiveBannerEntity> list) {
        // Any non-null list replaces the data here, including an empty one. A null list makes
        // addAll throw.
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<ActivieLiveBannerEntity> list) {
        // Appends after the existing rows, so the previously loaded items keep their positions.
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    public ActivieLiveBannerEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemSelectClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field_forecast_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivieLiveBannerEntity entity = getItem(position);
        if (entity != null) {
            // TextUtils.isEmpty covers both null and "", and in either case the label is set to
            // "".
            holder.title.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
            holder.type.setText(TextUtils.isEmpty(entity.getType_text()) ? "" : entity.getType_text());
            // The range starts with the start weekday, then the start time, then " 至 ", meaning
            // "to".
            String temp = TimeUtil.getWeekDay(entity.getStart_time()) + TimeUtil.getTime(entity.getStart_time()) + " 至 ";
            // If both ends give the same weekday string, only the end time is appended. Otherwise
            // the end weekday is written again before the end time. The check compares only the
            // strings returned by TimeUtil.getWeekDay.
            if (TimeUtil.getWeekDay(entity.getStart_time()).equals(TimeUtil.getWeekDay(entity.getEnd_time()))) {
                temp += TimeUtil.getTime(entity.getEnd_time());
            } else {
                temp += TimeUtil.getWeekDay(entity.getEnd_time()) + TimeUtil.getTime(entity.getEnd_time());
            }
            holder.time.setText(temp);
            // The click reports the position captured when the row was bound, and the listener is
            // read at tap time.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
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

        @BindView(R.id.tv_title_item_forecast)
        TextView title;
        @BindView(R.id.tv_label_item_forecast)
        TextView type;
        @BindView(R.id.tv_time_item_forecast)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
