/*
 * Shows venues as tappable text chips in a RecyclerView where at most one row, the one at index
 * selectPos, is highlighted, unlike the per-item flags of the position adapter. Callers fill it
 * with setData, move the highlight with setSelectPos, and learn of taps through
 * OnVenueClickListener. A tap does not move the highlight by itself. It uses the same item layout
 * and background drawables as the position adapter.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandVenenEntity;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionStandVenueAdapter extends RecyclerView.Adapter<ExhibitionStandVenueAdapter.ViewHolder> {

    private List<ExhibitionStandVenenEntity> dataSet = new ArrayList<>();
    /**
     * Starts at 0, so the first item is highlighted before setSelectPos is called; a value outside
     * 0 to size minus one highlights no row.
     */
    private int selectPos = 0;
    private Context context;
    private Drawable selectDrawable;
    private Drawable normalDrawable;

    private OnVenueClickListener listener;

    public ExhibitionStandVenueAdapter(Context context) {
        this.context = context;
        normalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_normal);
        selectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_select);
    }

    public void setData(List<ExhibitionStandVenenEntity> data) {
        // Null or empty input is ignored, and selectPos is not reset, so it may point past the end
        // of a shorter new list.
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Any int is accepted without a range check; the whole list is redrawn so both the old and new
     * rows update.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setOnVenueClickListener(OnVenueClickListener listener) {
        this.listener = listener;
    }

    public ExhibitionStandVenenEntity getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exhibition_stand_recyel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final ExhibitionStandVenenEntity time = getItem(i);
        if (time != null) {
            // For example, with selectPos 2 only the row bound at index 2 gets the select
            // background and white text.
            if (selectPos==i) {
                viewHolder.titleTv.setBackground(selectDrawable);
                viewHolder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            } else {
                viewHolder.titleTv.setBackground(normalDrawable);
                viewHolder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorTxtContent));
            }

            viewHolder.titleTv.setText(TextUtils.isEmpty(time.getLabelName()) ? "" : time.getLabelName());
            // Passes the bound index i to the listener, whose field is read at tap time rather
            // than at bind time.
            viewHolder.titleTv.setOnClickListener(v -> {
                if (listener != null) listener.onVenueClick(i, v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_exhibition_stand)
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnVenueClickListener {
        void onVenueClick(int position, View v);
    }
}
