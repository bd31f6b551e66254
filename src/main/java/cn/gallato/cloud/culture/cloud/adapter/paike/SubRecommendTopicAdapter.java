/*
 * A RecyclerView adapter that shows one cover image per work in a horizontal row under a
 * recommended topic. Covers load through AppUtil.loadPaikewBigPic, and rows have no click
 * handling. setData replaces the list only when the new one is non-empty.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HotTopicRankEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐话题下横向的一排作品封面
 */
public class SubRecommendTopicAdapter extends RecyclerView.Adapter<SubRecommendTopicAdapter.ViewHolder> {

    private List<HotTopicRankEntity.DataBean.ShootsBean> dataSet = new ArrayList<>();

    public void setData(List<HotTopicRankEntity.DataBean.ShootsBean> data) {
        // Null or empty data is ignored, so the previous covers stay on screen.
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context means the adapter needs no context of its own;
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_topic_recommend_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cover is the only field bound per row.
        AppUtil.loadPaikewBigPic(dataSet.get(position).getCover(), holder.coverImg);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImg;

        ViewHolder(View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.img_cover_sub_topic_recommend);
        }
    }
}
