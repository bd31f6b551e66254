/*
 * Binds the rows of a works ranking. Each row shows the rank for the item's list position, the
 * cover image, the title, and the praise count with the 赞 suffix. onCreateViewHolder builds a
 * ViewHolder that finds its four views once. bindItem, a hook overridden from TopicListAdapter,
 * then receives each item with its position and fills those views.
 */
package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

/**
 * 作品排行（视频榜、图片榜）：名次、封面、标题、点赞数；前三名的名次用红色
 */
public class VideoRankAdapter extends TopicListAdapter<PaiKeHomeVideoListEntity.DataBean.RowsBean, VideoRankAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the row gets the parent's layout params. attachToRoot is
        // false because RecyclerView attaches the view itself, and attaching it here as well would
        // add it twice.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_video_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    void bindItem(ViewHolder holder, PaiKeHomeVideoListEntity.DataBean.RowsBean item, int position) {
        // The rank comes from the position, not from any field of the item, so the shown ranks
        // match the ranking only if the list is already in rank order.
        showRank(holder.rankTv, position);
        AppUtil.loadPaikewBigPic(item.getCover(), holder.coverImg);
        // A null or empty title becomes "", so a reused row never keeps the previous item's title.
        holder.titleTv.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // String.valueOf turns the count into text before the suffix is appended; a count of 12 is
        // shown as "12赞".
        holder.priseTv.setText(String.valueOf(item.getPraise_number()).concat("赞"));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankTv;
        ImageView coverImg;
        TextView titleTv;
        TextView priseTv;

        /**
         * The four views are looked up once when the holder is built, so rebinding a recycled row
         * does no further findViewById calls.
         */
        ViewHolder(View itemView) {
            super(itemView);
            rankTv = itemView.findViewById(R.id.txt_rank_video_rank);
            coverImg = itemView.findViewById(R.id.img_cover_video_rank);
            titleTv = itemView.findViewById(R.id.txt_title_video_rank);
            priseTv = itemView.findViewById(R.id.txt_prise_video_rank);
        }
    }
}
