/*
 * Supplies RecyclerView rows for upcoming live sessions, each with a cover, a schedule label and
 * status text. setData copies a non-empty list into the adapter and notifies the view.
 * RecyclerView then drives onCreateViewHolder and onBindViewHolder, which reads entries through
 * getItem. The schedule label is built with TimeUtil from the session's start and end times. No
 * tap handling is attached to the rows.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.GoodsLivePreviewEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播相关模块的 recycle-item 数据装填器
 */
public class GoodsLivePreviewAdapter extends RecyclerView.Adapter<GoodsLivePreviewAdapter.ViewHolder> {

    private List<GoodsLivePreviewEntity> dataSet = new ArrayList<>();

    /**
     * Null or empty input is ignored, and the current rows stay listed.
     */
    public void setData(List<GoodsLivePreviewEntity> datum) {
        if (datum != null && !datum.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(datum);
            notifyDataSetChanged();
        }
    }

    public GoodsLivePreviewEntity getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_preview_goods_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GoodsLivePreviewEntity item = getItem(position);
        // A null entry leaves the recycled holder's old content in place.
        if (item != null) {
            AppUtil.loadBannerWithCircularImg(item.getCover(), holder.coverImg);

            // This forms the start of the label: the start weekday, then the start time, then the
            // separator before the end part.
            String label = TimeUtil.getWeekDay(item.getStart_time())  // 周一
                    + TimeUtil.getTime(item.getStart_time()) + " 至 "; // 10:00 至17:00

            // Only the weekday strings are compared, so the end weekday is left out whenever it
            // equals the start weekday. Otherwise the label repeats a weekday before the end time,
            // giving start weekday, start time, " 至 ", end weekday, end time.
            if (TimeUtil.getWeekDay(item.getStart_time()).equals(TimeUtil.getWeekDay(item.getEnd_time()))) {
                label += TimeUtil.getTime(item.getEnd_time());
            } else {
                label += TimeUtil.getWeekDay(item.getEnd_time()) + TimeUtil.getTime(item.getEnd_time());
            }

            holder.timeTv.setText(label);
            // Status is set on every bind, so a recycled row never shows an earlier entry's
            // status.
            holder.statusTv.setText(item.getType_text());
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_live_goods)
        CustomRoundImageView coverImg;

        @BindView(R.id.tv_time_live_goods)
        TextView timeTv;

        @BindView(R.id.tv_status_live_goods)
        TextView statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
