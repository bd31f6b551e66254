/*
 * Shows live playback activities as a RecyclerView list. Each row inflates a layout and binds the
 * cover image, title, status text and participant count from an ActivieLiveBannerEntity, and taps
 * are reported to an OnItemClickListener by position. The adapter owns its own list, filled
 * through setData, and getItemCount follows that list.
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
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ActiveListPlayBackAdapter extends RecyclerView.Adapter<ActiveListPlayBackAdapter.ViewHolder> {

    /**
     * This is the adapter's own list, and callers' lists are copied into it. Later changes to a
     * caller's list do not show until setData runs again.
     */
    private List<ActivieLiveBannerEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<ActivieLiveBannerEntity> data) {
        // A null or empty list is ignored and the rows already shown stay, so this method cannot
        // empty the list.
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public ActivieLiveBannerEntity getItem(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to size-1.
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_active_play_back_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActivieLiveBannerEntity entity = getItem(position);
        if (entity != null) {
            AppUtil.loadBannerWithCircularImg(entity.getCover(), holder.coverImg);
            holder.statusTv.setText(entity.getType_text());
            holder.titleTv.setText(entity.getTitle());
            // The count is followed by the suffix meaning "people joined", so a count of 25 gives
            // "25人参加".
            holder.watchInfoTv.setText(entity.getClick_num() + "人参加");
            // The listener field is read when the row is tapped, not when it is bound, so a
            // listener set after binding still receives clicks. The position passed is the one
            // captured at bind time.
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

    //直播回放的viewholder
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_active_play_back)
        CustomRoundImageView coverImg;
        @BindView(R.id.tv_title_active_play_back)
        TextView titleTv;
        @BindView(R.id.tv_status_item_active_play_back)
        TextView statusTv;
        @BindView(R.id.tv_info_watch_item_active_play_back)
        TextView watchInfoTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the matching binding class. The returned
            // Unbinder is discarded, so the fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
