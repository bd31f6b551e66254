/*
 * Shows video posts in a RecyclerView, each row with a large cover, a title and a like count.
 * setData replaces the backing list and addData appends to it, and each redraws the whole list.
 * onBindViewHolder fills a ViewHolder whose views ButterKnife binds. On click it reports the view
 * and position to the OnItemClickListener, if one is set.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.PaiKeHomeVideoListEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PaiKeHomeVideoAdapter extends RecyclerView.Adapter<PaiKeHomeVideoAdapter.ViewHolder> {
    /**
     * Holds every row's entry. getItemCount and getItem read it directly.
     */
    private List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet = new ArrayList<>();
    private OnItemClickListener listener;

    public void setData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> dataSet) {
        // Null or empty input is skipped, so the list is never cleared through setData.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
    }

    public void addData(List<PaiKeHomeVideoListEntity.DataBean.RowsBean> rows) {
        // Appends after the existing rows. A page of 10 added to 20 rows gives positions 20 to 29.
        if (rows != null && !rows.isEmpty()) {
            dataSet.addAll(rows);
            notifyDataSetChanged();
        }

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public PaiKeHomeVideoListEntity.DataBean.RowsBean getItem(int postion) {
        return dataSet.get(postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_video_record_recycle, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaiKeHomeVideoListEntity.DataBean.RowsBean entity = getItem(position);
        // A null entry is skipped entirely. The recycled row's views and click handler stay as its
        // earlier binding left them.
        if (entity != null) {
            // The cover loads through AppUtil's loadPaikewBigPic helper.
            AppUtil.loadPaikewBigPic(entity.getCover(), holder.img);
            holder.titleTv.setText(TextUtils.isEmpty(entity.getTitle()) ? "" : entity.getTitle());
            // A praise count of 5, for example, shows as "5赞".
            holder.priseTv.setText(String.valueOf(entity.getPraise_number()).concat("赞"));
            // The handler reads listener when clicked, so it may be registered at any time. The
            // position passed is the one captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView titleTv;
        public TextView clickNumberTv;
        public TextView priseTv;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
