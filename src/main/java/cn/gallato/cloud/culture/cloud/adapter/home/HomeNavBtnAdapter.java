/*
 * Fills a list of navigation buttons, each an icon and a name, from home content entries. setData
 * swaps in a copy of the entries, binding loads the icon and name for one position, and taps reach
 * a CulturalFunctionAdapter.OnCultureClickListener with the view and position.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.adapter.cultural.CulturalFunctionAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNavBtnAdapter extends RecyclerView.Adapter<HomeNavBtnAdapter.ViewHolder> {

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> dataSet = new ArrayList<>();

    public void setData(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> list) {
        // Empty or null data is dropped without touching the current buttons, so this call cannot
        // be used to clear them.
        if (list == null || list.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity getItem(int position) {
        return dataSet.get(position);
    }

    public HomeNavBtnAdapter() {
    }

    /**
     * Uses CulturalFunctionAdapter's listener type, so one handler object can be passed to both
     * adapters.
     */
    private CulturalFunctionAdapter.OnCultureClickListener listener;

    public void setOnCultureFunctionClickListener(CulturalFunctionAdapter.OnCultureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_function_recycle row must hold the two ids that
        // HomeNavBtnAdapter$ViewHolder_ViewBinding looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = getItem(position);
        if (entity == null) {
            return;
        }
        AppUtil.loadFunctionmg(entity.getIcon(), holder.iconImg);
        // A missing name becomes empty text, so recycled rows drop old titles. The icon is loaded
        // through AppUtil.loadFunctionmg rather than the goods image loader.
        holder.titleTv.setText(TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCultureClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImg;
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
