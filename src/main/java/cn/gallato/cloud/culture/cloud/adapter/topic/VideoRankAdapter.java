package cn.gallato.cloud.culture.cloud.adapter.topic;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品排行（视频榜、图片榜）：名次、封面、标题、点赞数；前三名的名次用红色
 */
public class VideoRankAdapter extends RecyclerView.Adapter<VideoRankAdapter.ViewHolder> {

    private List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * 替换全部作品；空列表不清除已有内容
     */
    public void setData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加一页作品，名次接着往下排
     */
    public void addData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data) {
        if (data != null && !data.isEmpty()) {
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public PaiKeHomeVideoListEntity.DataBean.RowsBean getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_video_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiKeHomeVideoListEntity.DataBean.RowsBean item = getItem(position);
        holder.rankTv.setText(String.valueOf(position + 1));
        holder.rankTv.setTextColor(position < 3 ? Color.parseColor("#E8382F") : Color.parseColor("#999999"));
        AppUtil.loadPaikewBigPic(item.getCover(), holder.coverImg);
        holder.titleTv.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        holder.priseTv.setText(String.valueOf(item.getPraise_number()).concat("赞"));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankTv;
        ImageView coverImg;
        TextView titleTv;
        TextView priseTv;

        ViewHolder(View itemView) {
            super(itemView);
            rankTv = itemView.findViewById(R.id.txt_rank_video_rank);
            coverImg = itemView.findViewById(R.id.img_cover_video_rank);
            titleTv = itemView.findViewById(R.id.txt_title_video_rank);
            priseTv = itemView.findViewById(R.id.txt_prise_video_rank);
        }
    }
}
