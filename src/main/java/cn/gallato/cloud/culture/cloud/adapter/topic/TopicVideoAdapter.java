/*
 * A grid of a topic's works: each cell shows a cover, a like count, and a play icon when the work
 * is a video. The data list and row clicks come from TopicListAdapter.
 */
package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 话题下的作品（视频、图片）宫格：封面、点赞数，视频显示播放图标
 */
public class TopicVideoAdapter extends TopicListAdapter<PaiKeHomeVideoListEntity.DataBean.RowsBean, TopicVideoAdapter.ViewHolder> {

    /**
     * Only a type value equal to this shows the play icon; any other value hides it.
     */
    private static final int TYPE_VIDEO = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row reuses layout item_my_paike_photo_works_recycle, and the view ids below come
        // from that layout.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_paike_photo_works_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    void bindItem(ViewHolder holder, PaiKeHomeVideoListEntity.DataBean.RowsBean item, int position) {
        AppUtil.loadPaikewBigPic(item.getCover(), holder.img);
        // A praise number of 25 shows as "25赞".
        holder.priseTv.setText(String.valueOf(item.getPraise_number()).concat("赞"));
        // Visibility is set on every bind, so a recycled cell does not keep the previous work's
        // icon.
        holder.playImg.setVisibility(item.getType() == TYPE_VIDEO ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView priseTv;
        ImageView playImg;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_path_earn_photo);
            priseTv = itemView.findViewById(R.id.txt_earn_photo);
            playImg = itemView.findViewById(R.id.img_video_earn_photo);
        }
    }
}
