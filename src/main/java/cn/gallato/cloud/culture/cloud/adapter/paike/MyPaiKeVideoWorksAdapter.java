/*
 * Shows a user's video works as a RecyclerView list in which each row holds only a cover image.
 * setData replaces and addData extends the rows, both only when the list passed in is non-empty,
 * and a tap on a row reports its position to the item click listener if one is set.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * 视频作品Adapter
 */
public class MyPaiKeVideoWorksAdapter extends RecyclerView.Adapter<MyPaiKeVideoWorksAdapter.ViewHolder>{

    /**
     * Rows in display order; listener positions index into it, and getItem reads a row back.
     */
    private List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet = new ArrayList<>();
    private OnItemClickListener listener;


    /**
     * A null or empty list is ignored, so the current rows are kept rather than cleared.
     */
    public void setData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows; null or empty input changes nothing.
     */
    public void addData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public PaiKeHomeVideoListEntity.DataBean.RowsBean getItem(int position){
        return dataSet.get(position);
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_paike_video_works_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiKeHomeVideoListEntity.DataBean.RowsBean item = getItem(position);

        // Only the cover is bound, so the item must not be null.
        AppUtil.loadPaikewBigPic(item.getCover(), holder.img);

        // The click handler is set on every bind and checks the listener when tapped, so a
        // listener set later still receives taps.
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

        @BindView(R.id.img_item_earn)
        public ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
