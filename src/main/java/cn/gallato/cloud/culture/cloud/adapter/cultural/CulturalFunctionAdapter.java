/*
 * Shows a list of function entries, each with an icon and a name, taken from home-page content
 * entities. setData replaces the rows, and every bind loads the icon through AppUtil and sets the
 * name. A tap on a row passes the view and position to OnCultureClickListener if one is set. The
 * caller then uses getItem to find the entry.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CulturalFunctionAdapter extends RecyclerView.Adapter<CulturalFunctionAdapter.ViewHolder> {

    /**
     * Rows in display order. It only changes in setData.
     */
    private List<ItemHomeContentEntity> dataSet = new ArrayList<>();
    private OnCultureClickListener listener;

    /**
     * 设置数据
     */
    public void setData(List<ItemHomeContentEntity> timeLineEntities) {
        // A null or empty list keeps the current entries, so the list can never be emptied through
        // this call.
        if (timeLineEntities != null && !timeLineEntities.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(timeLineEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取当前position的数据实例
     *
     * @param position
     * @return
     */
    public ItemHomeContentEntity getItem(int position) {
        // Valid only for 0 to getItemCount()-1.
        return dataSet.get(position);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnCultureFunctionClickListener(OnCultureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemHomeContentEntity contentEntity = getItem(position);
        if (contentEntity != null) {

            AppUtil.loadFunctionmg(contentEntity.getIcon(), holder.iconImg);
            // A null or empty name is shown as blank text.
            holder.titleTv.setText(TextUtils.isEmpty(contentEntity.getName()) ? "" : contentEntity.getName());

            // The captured position is the one from this bind, and the listener is checked when
            // the tap happens, so it can be set after binding.
            holder.itemView.setOnClickListener((View v) -> {
                if (listener != null) {
                    listener.onCultureClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImg;
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnCultureClickListener {

        void onCultureClick(View view, int position);
    }
}
