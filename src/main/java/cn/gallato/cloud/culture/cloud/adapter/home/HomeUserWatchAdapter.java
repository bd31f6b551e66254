/*
 * Shows home content entries in a RecyclerView, each row with a rounded cover loaded from the
 * entry's cover and a text from its type text. Callers fill it through setData and set an
 * OnItemClickListener. A row click reports the view and position, which getItem maps back to the
 * entry.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.youth.banner.roundimg.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeUserWatchAdapter extends RecyclerView.Adapter<HomeUserWatchAdapter.ViewHolder> {

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity>
            dataSet = new ArrayList<>();
    private OnItemClickListener listener;
    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity>
                                dataSet) {
        // Null or empty input is ignored, so the rows shown before stay; an empty list cannot be
        // used to clear the adapter.
        if (dataSet != null && !dataSet.isEmpty()) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Position must be in 0 to getItemCount() minus 1, or the list throws
     * IndexOutOfBoundsException.
     */
    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int position) {
        return dataSet.get(position);
    }
    public void setOnItemClickListner(OnItemClickListener listner){
        this.listener=listner;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_watch_recycle,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity item = getItem(position);
        if (item != null) {
            AppUtil.loadBannerWithCircularImg(item.getCover(), holder.coverImg);
            // Null or empty type text becomes an empty string, so a reused holder never keeps the
            // previous entry's text.
            holder.titleTv.setText(TextUtils.isEmpty(item.getType_text()) ? "" : item.getType_text());
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks. The position is the one given at this bind, and every data change here
            // rebinds all rows.
            holder.itemView.setOnClickListener(view -> {
                if(listener!=null){
                    listener.onItemClick(view,position);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RoundAngleImageView coverImg;
        TextView titleTv;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills coverImg and titleTv through
            // HomeUserWatchAdapter$ViewHolder_ViewBinding, so both fields are set once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
