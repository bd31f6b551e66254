/*
 * Shows the thumbnails of one timeline node's children and opens NewsDetailActivity for the tapped
 * child, passing its id under the key "id". The adapter holds one lastClickTime shared by all its
 * rows, so the 500 ms tap filter applies across the whole grid, not per item. setData replaces and
 * addData appends, and both ignore null or empty input. Cover images are loaded through AppUtil
 * when a row is bound.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.TimeLineEntity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class SubTimeLineThumbAdapter extends RecyclerView.Adapter<SubTimeLineThumbAdapter.ViewHolder> {

    private Context context;
    private List<TimeLineEntity.ItemTimeLineEntity.ItemTimeLineEntityChild> dataSet = new ArrayList<>();
    private long lastClickTime;

    public SubTimeLineThumbAdapter(Context context) {
        this.context = context;
        // Starting the clock at construction means a tap within 500 ms of creating the adapter is
        // ignored.
        lastClickTime = System.currentTimeMillis();
    }

    public void setData(List<TimeLineEntity.ItemTimeLineEntity.ItemTimeLineEntityChild> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<TimeLineEntity.ItemTimeLineEntity.ItemTimeLineEntityChild> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public TimeLineEntity.ItemTimeLineEntity.ItemTimeLineEntityChild getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_sub_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeLineEntity.ItemTimeLineEntity.ItemTimeLineEntityChild itemEntity = getItem(position);
        if (itemEntity != null) {
            AppUtil.loadHomeGoodsImg(itemEntity.getCover(), holder.imageView);
            holder.itemView.setOnClickListener(v -> {
                long currentTime = System.currentTimeMillis();
                // Example: last tap at 1000 ms and this tap at 1300 ms gives 300, which is below
                // 500, so nothing opens.
                long interval = currentTime - lastClickTime;

                // 只有超出时间间隔500毫秒之后才响应点击事件
                if (interval >= 500) {
                    if (currentTime - lastClickTime < 500) {
                        return;
                    }

                    // 打开新闻详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", itemEntity.getId());
                    IntentUtil.startActivity(context, NewsDetailActivity.class, bundle);
                }
                // Updated on every tap, even ignored ones, so the gap is measured from the last
                // tap. Taps at 1000, 1300 and 1700 ms are all ignored, because each gap is under
                // 500.
                lastClickTime = currentTime;
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holder whose image field is filled by the generated binding during ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_time_line_sub)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
