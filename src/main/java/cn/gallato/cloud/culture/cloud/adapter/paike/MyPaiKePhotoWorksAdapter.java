/*
 * Shows a user's photo and video works as a RecyclerView list. Each row shows the cover image and
 * the praise count followed by 赞, plus a play icon when the row's type equals TYPE_VIDEO. setData
 * and addData change the list only when given a non-empty list, and a tap on a row goes to the
 * item click listener with its position.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍客
 * 照片作品Adapter
 */
public class MyPaiKePhotoWorksAdapter extends RecyclerView.Adapter<MyPaiKePhotoWorksAdapter.ViewHolder>{

    /**
     * Type value that marks a row as a video; any other type hides the play icon.
     */
    private static final int TYPE_VIDEO = 1;
    private List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * A null or empty list is ignored, so the rows already shown stay instead of being cleared.
     */
    public void setData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows; like setData it skips null or empty input.
     */
    public void addData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public PaiKeHomeVideoListEntity.DataBean.RowsBean getItem(int position){
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_paike_photo_works_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiKeHomeVideoListEntity.DataBean.RowsBean item = getItem(position);
        // The item must not be null, since its getters are called directly.
        AppUtil.loadPaikewBigPic(item.getCover(), holder.img);
        // The praise count is turned into text and given the 赞 suffix, so 12 praises show as 12赞.
        holder.priseTv.setText((String.valueOf(item.getPraise_number()).concat("赞")));
        // Both branches set the icon because a recycled row may still show the icon from a video
        // shown earlier.
        if(item.getType() == TYPE_VIDEO){
            holder.playImg.setVisibility(View.VISIBLE);
        }else{
            holder.playImg.setVisibility(View.GONE);
        }
        // The listener field is read at tap time, so one set after binding is used; the position
        // is the one given to this bind.
        holder.itemView.setOnClickListener(v->{
            if(listener != null){
                listener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_path_earn_photo)
        public ImageView img;

        @BindView(R.id.txt_earn_photo)
        public TextView priseTv;

        @BindView(R.id.img_video_earn_photo)
        public ImageView playImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
