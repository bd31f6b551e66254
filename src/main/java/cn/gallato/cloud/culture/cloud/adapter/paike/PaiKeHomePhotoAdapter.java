/*
 * Shows posts as rows in a RecyclerView, each with a cover, the author's avatar and nickname, and
 * a like count. setData replaces the backing list and addData appends to it. onBindViewHolder
 * fills each recycled ViewHolder and sets a click handler that reports the row's view and position
 * to the registered OnItemClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PaiKeHomePhotoAdapter extends RecyclerView.Adapter<PaiKeHomePhotoAdapter.ViewHolder> {
    /**
     * The single list behind getItemCount, getItem and binding. Positions index directly into it.
     */
    private List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet = new ArrayList<>();
    /**
     * Can stay null. Clicks are then ignored.
     */
    private OnItemClickListener listener;

    public void setData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet) {
        // A null or empty list leaves the current rows unchanged. It does not clear them.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void addData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows) {
        if (rows != null && !rows.isEmpty()) {
            dataSet.addAll(rows);
            notifyDataSetChanged();
        }

    }


    /**
     * Clicks look up the listener when they happen, so registering it after rows are bound still
     * takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PaiKeHomeVideoListEntity.DataBean.RowsBean getItem(int postion) {
        return dataSet.get(postion);
    }

    @Override
    public PaiKeHomePhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_record_photo_recycle, parent, false);
        PaiKeHomePhotoAdapter.ViewHolder viewHolder = new PaiKeHomePhotoAdapter.ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(PaiKeHomePhotoAdapter.ViewHolder holder, int position) {
        PaiKeHomeVideoListEntity.DataBean.RowsBean entity = getItem(position);
        // The cover goes through loadSplashImg and the avatar through loadAvatarImg, so each image
        // uses its own loading helper from AppUtil.
        AppUtil.loadSplashImg(entity.getCover(), holder.pathImg);
        AppUtil.loadAvatarImg(entity.getAvatar(), holder.avatarImg);
        holder.userNameTv.setText(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());
        // Shows the praise count followed by the like suffix. For example, a count of 12 shows as
        // "12赞".
        holder.priseCntTv.setText(String.valueOf(entity.getPraise_number()).concat("赞"));
        // Sets a new handler on each bind, replacing the one from the row's last use. It reports
        // the position this row was bound with.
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

        public ImageView pathImg;
        public CustomRoundImageView avatarImg;
        public TextView userNameTv;
        public TextView priseCntTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
