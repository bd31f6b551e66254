/*
 * Shows a list of fans with avatar, nickname and profile text in a RecyclerView. setData replaces
 * and addData extends the rows, but only when the list passed in is non-empty; each change redraws
 * the whole list. Rows respond to no taps, since no click listener is set anywhere.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeFanEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍客
 * 粉丝列表
 */
public class PaiKeFansAdapter extends RecyclerView.Adapter<PaiKeFansAdapter.ViewHolder>{

    private List<PaiKeFanEntity.ItemPaiKeFanEntity.RowsBean> dataSet = new ArrayList<>();

    /**
     * A null or empty list is ignored, so the fans already shown stay on screen.
     */
    public void setData(List<PaiKeFanEntity.ItemPaiKeFanEntity.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows, such as a next page; null or empty input changes nothing.
     */
    public void addData(List<PaiKeFanEntity.ItemPaiKeFanEntity.RowsBean> data){
        if(data != null && !data.isEmpty()){
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public PaiKeFanEntity.ItemPaiKeFanEntity.RowsBean getItem(int position){
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_recycle, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item must not be null, since its getters are called directly.
        PaiKeFanEntity.ItemPaiKeFanEntity.RowsBean item = getItem(position);

        AppUtil.loadAvatarImg(item.getAvatar(), holder.avatarImg);
        holder.usernameTv.setText(TextUtils.isEmpty(item.getNickname())?"":item.getNickname());
        // An empty nickname shows as blank, while an empty profile falls back to a fixed default
        // sentence, so every row's description has text.
        holder.describeTv.setText(TextUtils.isEmpty(item.getProfile())?"这个用户很懒,什么东西都没有留下~":item.getProfile());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_item_fans)
        public CustomRoundImageView avatarImg;

        @BindView(R.id.txt_item_username_fans)
        public TextView usernameTv;

        @BindView(R.id.txt_item_describe_fans)
        public TextView describeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
