/*
 * Shows stand positions as tappable text chips in a RecyclerView, where each entity carries its
 * own selected flag, so several items can be selected at once. Callers load items with setData,
 * change selection by index with setItemSelected and setItemUnSelected, and learn of taps through
 * OnPostionClickListener. A tap only reports the position and never changes selection itself, so
 * the caller decides what to toggle. Each selection change redraws the whole list.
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
import cn.gallato.cloud.culture.cloud.entity.ExhibitionStandPositionEntity;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionStandPositionAdapter extends RecyclerView.Adapter<ExhibitionStandPositionAdapter.ViewHolder> {

    private List<ExhibitionStandPositionEntity> dataSet = new ArrayList<>();
    private Context context;
    /**
     * Both drawables are loaded once in the constructor and reused for every row: selected rows
     * get selectDrawable with white text, others get normalDrawable with the content color.
     */
    private Drawable selectDrawable;
    private Drawable normalDrawable;

    private OnPostionClickListener listener;

    public ExhibitionStandPositionAdapter(Context context) {
        this.context = context;
        normalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_normal);
        selectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_select);
    }

    public void setData(List<ExhibitionStandPositionEntity> data) {
        // A null or empty list is ignored and the current items stay shown, so this method cannot
        // clear the list.
        if (data != null && !data.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setItemSelected(int position) {
        // A position outside the current list throws IndexOutOfBoundsException, as it does in
        // setItemUnSelected and isItemSelected.
        getItem(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void setItemUnSelected(int position) {
        getItem(position).setSelected(false);
        notifyDataSetChanged();
    }

    public boolean isItemSelected(int position) {
        return dataSet.get(position).isSelected();
    }

    public void setOnPosClickListener(OnPostionClickListener listener) {
        this.listener = listener;
    }

    private ExhibitionStandPositionEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it are not
     * followed by notifyDataSetChanged.
     */
    public List<ExhibitionStandPositionEntity> getDataSet() {
        return dataSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exhibition_stand_recyel, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final ExhibitionStandPositionEntity time = getItem(i);
        if (time != null) {
            if (time.isSelected()) {
                viewHolder.titleTv.setBackground(selectDrawable);
                viewHolder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            } else {
                viewHolder.titleTv.setBackground(normalDrawable);
                viewHolder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorTxtContent));
            }

            // A null or empty label is shown as blank text.
            viewHolder.titleTv.setText(TextUtils.isEmpty(time.getLabelName()) ? "" : time.getLabelName());
            // The listener field is read when the tap happens, so a listener set after binding
            // still gets taps; i is the index captured at bind time.
            viewHolder.titleTv.setOnClickListener(v -> {
                if (listener != null) listener.onPositionClick(i, v);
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

    public interface OnPostionClickListener {
        void onPositionClick(int position, View v);
    }
}
