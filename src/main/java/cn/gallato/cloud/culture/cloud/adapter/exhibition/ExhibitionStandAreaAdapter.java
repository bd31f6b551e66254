/*
 * Shows stand-area labels as a single-select strip, highlighting the row whose position equals
 * selectPos. selectPos starts at 0, so the first row is highlighted before any call. A click only
 * reports the position and view to OnAreaClickListener and leaves selectPos unchanged; the caller
 * must call setSelectPos to move the highlight, and that redraws every row. The two background
 * drawables are loaded once in the constructor and reused on every bind.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

public class ExhibitionStandAreaAdapter extends RecyclerView.Adapter<ExhibitionStandAreaAdapter.ViewHolder> {

    private Context context;
    private OnAreaClickListener listener;
    private List<ExhibitionStandVenenEntity> dataSet = new ArrayList<>();
    /**
     * The same two Drawable objects are set as the background of every row.
     */
    private Drawable normalDrawable, selectDrawable;
    /**
     * A value that matches no position, such as -1 or one past the end, leaves every row
     * unhighlighted.
     */
    private int selectPos = 0;

    public ExhibitionStandAreaAdapter(Context context) {
        this.context = context;
        normalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_normal);
        selectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_container_item_exhibition_stand_select);
    }

    /**
     * Ignores null or empty input and does not reset selectPos, so a shorter new list can leave no
     * row highlighted.
     */
    public void setData(List<ExhibitionStandVenenEntity> list) {
        if (list != null && !list.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * No bounds check is made; the full refresh rebinds both the old and the new selected row.
     */
    public void setSelectPos(int pos) {
        selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public ExhibitionStandVenenEntity getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exhibition_stand_recyel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExhibitionStandVenenEntity itemEntity = getItem(position);
        if (itemEntity != null) {
            // 根据选中Position判断当前文本是否为
            // 正选项
            if (selectPos == position) {
                holder.titleTv.setBackground(selectDrawable);
                holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.color_white));
            }else {
                holder.titleTv.setBackground(normalDrawable);
                holder.titleTv.setTextColor(ContextCompat.getColor(context, R.color.colorTxtContent));
            }

            String label = itemEntity.getLabelName();
            holder.titleTv.setText(TextUtils.isEmpty(label) ? "" : label);
            holder.titleTv.setOnClickListener(v -> {
                if (listener != null) {
                    // position is captured at bind time; the callback gets it first and then the
                    // clicked view.
                    listener.onAreaClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Receives stand-area clicks; the implementer decides whether to call setSelectPos.
     */
    public interface OnAreaClickListener {

        void onAreaClick(int position, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_exhibition_stand)
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
