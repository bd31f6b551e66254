/*
 * Lists comments posted in a live activity, where each comment is either text or a set of images.
 * Every row shows the avatar, nickname and time, then either the text view or a NineGridView
 * depending on the entity's type. Tapping an image opens ExhibitionAlbumDetailActivity with the
 * tapped index and the comment's image URLs as JSON. Tapping elsewhere on the row goes to the
 * OnLiveClickListener. setData replaces the data, addData appends to it and clear empties it.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ActiveLiveCommentEntity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.detail.ExhibitionAlbumDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActiveLiveCommentAdapter extends RecyclerView.Adapter<ActiveLiveCommentAdapter.ViewHolder> {
    /**
     * The adapter owns this list. setData, addData and clear all change it and then redraw the
     * whole list.
     */
    private List<ActiveLiveCommentEntity> dataSet = new ArrayList<>();
    private OnLiveClickListener listener;

    public void setData(List<ActiveLiveCommentEntity> data) {
        // A null or empty list is ignored and the current comments stay, so use clear to empty the
        // list.
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(List<ActiveLiveCommentEntity> data) {
        // Appends to the end of the list. The argument must not be null, because addAll throws on
        // null.
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    public ActiveLiveCommentEntity getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemClick(OnLiveClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_active_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActiveLiveCommentEntity entity = getItem(position);
        if (entity != null) {
            AppUtil.loadAvatarImg(entity.getAvatar(), holder.avatar);
            holder.nickName.setText(entity.getNickname());
            // Type 1 shows the text. Any other type hides the text and shows the image grid
            // instead. Both visibilities are set on every bind because a recycled holder keeps the
            // visibility from its previous row.
            if (entity.getType() == 1) {
                holder.content.setVisibility(View.VISIBLE);
                holder.imgsGrid.setVisibility(View.GONE);
                holder.content.setText(entity.getContent());
            } else {
                holder.content.setVisibility(View.GONE);
                holder.imgsGrid.setVisibility(View.VISIBLE);
                List<ImageInfo> data = new ArrayList<>();
                // Each thumb URL serves as both the thumbnail and the large image. With no thumbs,
                // the grid gets an empty list.
                if (entity.getContent_thumbs() != null && entity.getContent_thumbs().size() > 0) {
                    for (String thumb : entity.getContent_thumbs()) {
                        ImageInfo e = new ImageInfo();
                        e.setThumbnailUrl(thumb);
                        e.setBigImageUrl(thumb);
                        data.add(e);
                    }
                }
                // A new grid adapter is created on every bind and holds this row's entity, so a
                // reused holder opens the images of the row it now shows.
                holder.imgsGrid.setAdapter(new NineGridViewAdapter(holder.imgsGrid.getContext(), data) {
                    @Override
                    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", index);
                        JsonArray array = new JsonArray();
                        for (String thumb : entity.getContent_thumbs()) {
                            JsonObject object = new JsonObject();
                            object.addProperty("url", thumb);
                            array.add(object);
                        }
                        bundle.putString("picList", JsonUtil.getStringFromObject(array));
                        IntentUtil.startActivity(holder.imgsGrid.getContext(), ExhibitionAlbumDetailActivity.class, bundle);
                    }
                });
            }

            holder.time.setText(entity.getCreate_time());
            // The listener is read at tap time, and it receives the position captured at bind
            // time.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLiveClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar_interact_live)
        ImageView avatar;
        @BindView(R.id.nick_name)
        TextView nickName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.imgs)
        NineGridView imgsGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row-tap callback that receives the clicked view and its adapter position.
     */
    public interface OnLiveClickListener {
        void onLiveClick(View view, int position);
    }
}
