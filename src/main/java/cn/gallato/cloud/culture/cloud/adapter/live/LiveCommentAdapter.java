/*
 * Shows live-room comments in a RecyclerView and adds them one at a time through addData. Each row
 * shows the sender's avatar and text. The row background marks welcome entries. RecyclerView reads
 * entries through getItemCount and getItem while binding rows.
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
import cn.gallato.cloud.culture.cloud.entity.GoodsLiveCommentEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间评论列表适配器
 */
public class LiveCommentAdapter extends RecyclerView.Adapter<LiveCommentAdapter.ViewHolder> {

    private List<GoodsLiveCommentEntity> dataSet = new ArrayList<>();

    /**
     * Appends to the end and rebinds every row through notifyDataSetChanged. The entry is not
     * checked, so a null entry adds a row that onBindViewHolder leaves untouched.
     */
    public void addData(GoodsLiveCommentEntity data) {
        dataSet.add(data);
        notifyDataSetChanged();
    }

    public GoodsLiveCommentEntity getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_field_good_live_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final GoodsLiveCommentEntity item = getItem(i);
        if (item != null) {
            AppUtil.loadAvatarImg(item.getAvatar(), viewHolder.avatar);
            viewHolder.comment.setText(item.getComment());
            // The background is set on every bind, in both cases, so a recycled row never keeps
            // the other kind's background.
            viewHolder.itemView.setBackgroundResource(item.isWelCome() ? R.drawable.bg_half_red_round_5 : R.drawable.bg_half_round_5);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        CustomRoundImageView avatar;

        @BindView(R.id.comment)
        TextView comment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
