/*
 * Shows a list of users in a RecyclerView, each row with an avatar, a nickname and a profile line.
 * setData replaces the single backing list and addData appends to it, and each then redraws the
 * whole list. onCreateViewHolder inflates a row and ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills those views from the item at the row's position.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeFocusEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PaiKeFocusAdapter extends RecyclerView.Adapter<PaiKeFocusAdapter.ViewHolder> {

    /**
     * The adapter owns this list. The setters add the caller's entries into it instead of keeping
     * the caller's list, so later changes to that list are not seen.
     */
    private List<PaiKeFocusEntity.ItemPaiKeFocusEntity.RowsBean> dataSet = new ArrayList<>();

    public void setData(List<PaiKeFocusEntity.ItemPaiKeFocusEntity.RowsBean> dataSet) {
        // Null or empty input is ignored, so setData can never empty the list and the old rows
        // stay on screen.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void addData(List<PaiKeFocusEntity.ItemPaiKeFocusEntity.RowsBean> dataSet) {
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.addAll(dataSet);
            // notifyDataSetChanged rebinds every row, not only the appended range.
            notifyDataSetChanged();
        }
    }

    public PaiKeFocusEntity.ItemPaiKeFocusEntity.RowsBean getItem(int postion) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
        return dataSet.get(postion);
    }

    @Override
    public PaiKeFocusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_focus_recycle, parent, false);
        PaiKeFocusAdapter.ViewHolder viewHolder = new PaiKeFocusAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaiKeFocusAdapter.ViewHolder holder, int position) {
        PaiKeFocusEntity.ItemPaiKeFocusEntity.RowsBean entity = getItem(position);
        AppUtil.loadAvatarImg(entity.getAvatar(), holder.avatarImg);
        // Null or empty nicknames become "". The text is set on every bind, so a recycled row
        // never keeps the previous user's name.
        holder.usernameTv.setText(TextUtils.isEmpty(entity.getNickname()) ? "" : entity.getNickname());
        holder.describeTv.setText(TextUtils.isEmpty(entity.getProfile()) ? "" : entity.getProfile());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CustomRoundImageView avatarImg;
        public TextView usernameTv;
        public TextView describeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills avatarImg, usernameTv and describeTv from itemView. The returned Unbinder is
            // discarded, so the fields stay set for the life of the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
