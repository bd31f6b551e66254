/*
 * Builds a mixed exhibition list from BaseExhibitionEntity wrappers, each holding an int row type
 * and an optional exhibition. Type 1 is a current row, type 2 is a past row and type 3 is a
 * header. getItemViewType returns the stored type, and onCreateViewHolder inflates the matching
 * layout. Rows added with addItem are not shown until a later call that notifies, such as
 * addDataList. Clicks on type 1 and 2 rows go to the single OnItemClickListener with the adapter
 * position.
 */
package cn.gallato.cloud.culture.cloud.adapter.exhibition;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ExhibitionItemEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    private List<BaseExhibitionEntity> dataSet = new ArrayList<>();

    private LayoutInflater mInflater;

    public ExhibitionListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A header is inserted only when showTitle is false. list must be non-null, or the loop throws
     * NullPointerException. Example: on an empty adapter, addDataList([a, b], false) yields
     * [header(3), a(2), b(2)] with a count of 3.
     */
    public void addDataList(List<ExhibitionItemEntity> list, boolean showTitle) {
        if (!showTitle) {
            BaseExhibitionEntity header = new BaseExhibitionEntity();
            header.setType(3);
            dataSet.add(header);
        }

        for (ExhibitionItemEntity itemEntity : list) {
            BaseExhibitionEntity last = new BaseExhibitionEntity();
            last.setType(2);
            last.setData(itemEntity);
            dataSet.add(last);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the RecyclerView learns of the row only on the next notifying call.
     */
    public void addItem(ExhibitionItemEntity itemEntity) {
        BaseExhibitionEntity current = new BaseExhibitionEntity();
        current.setType(1);
        current.setData(itemEntity);
        dataSet.add(current);
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for a header row, whose wrapper never gets data. Bind calls this only for type
     * 1 and 2 rows.
     */
    public ExhibitionItemEntity getItem(int position) {
        return dataSet.get(position).getData();
    }

    public void setOnItemSelectClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_field_exhibiton_current, parent, false);
            viewHolder = new CurrentHolder(view);
        }else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.item_field_exhibiton_last, parent, false);
            viewHolder = new LastHolder(view);
        }else {
            View view = mInflater.inflate(R.layout.item_field_exhibiton_header, parent, false);
            viewHolder = new HeaderHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows match neither branch and get no binding.
        if (holder instanceof CurrentHolder) {
            CurrentHolder currentHolder = (CurrentHolder) holder;
            ExhibitionItemEntity itemEntity = getItem(position);
            AppUtil.loadBannerImg(itemEntity.getCover(), currentHolder.cover);
            currentHolder.name.setText(itemEntity.getName());
            currentHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // position is the value captured at bind time and is passed to the listener
                    // unchanged.
                    listener.onItemClick(v, position);
                }
            });
        }else if (holder instanceof LastHolder) {
            LastHolder lastHolder = (LastHolder) holder;
            ExhibitionItemEntity itemEntity = getItem(position);
            AppUtil.loadBannerImg(itemEntity.getCover(), lastHolder.cover);
            lastHolder.name.setText(itemEntity.getName());
            lastHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // position must be within range, or the list throws IndexOutOfBoundsException.
        BaseExhibitionEntity entity = dataSet.get(position);
        return entity.getType();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * The header row has no bound views.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class CurrentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exhibition_cover)
        ImageView cover;

        @BindView(R.id.exhibition_name)
        TextView name;

        public CurrentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LastHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.exhibition_cover)
        ImageView cover;

        @BindView(R.id.exhibition_name)
        TextView name;

        public LastHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row wrapper used by this adapter: type selects the view holder, and data is null for
     * headers. As an inner class, it can only be created through an adapter instance.
     */
    public class BaseExhibitionEntity {

        private int type;

        private ExhibitionItemEntity data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ExhibitionItemEntity getData() {
            return data;
        }

        public void setData(ExhibitionItemEntity data) {
            this.data = data;
        }
    }
}
