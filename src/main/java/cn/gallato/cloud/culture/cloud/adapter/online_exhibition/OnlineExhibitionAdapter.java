/*
 * Feeds a RecyclerView with exhibitor rows, each showing a logo, company name, product name and
 * address from OnlineExhibitionEntity.DataBean. Callers fill the private list through setDataList,
 * addDataList or clear, and each of these triggers a full redraw. The adapter reads the list back
 * by position while binding. Row taps go, with the bound position, to an optional
 * OnItemClickListener.
 */
package cn.gallato.cloud.culture.cloud.adapter.online_exhibition;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.OnlineExhibitionEntity;
import cn.gallato.cloud.culture.cloud.glide.GlideApp;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class OnlineExhibitionAdapter extends RecyclerView.Adapter<OnlineExhibitionAdapter.ViewHolder> {
    /**
     * Owned by the adapter: incoming lists are copied in, so later changes to the caller's list
     * show only when it is passed again.
     */
    private List<OnlineExhibitionEntity.DataBean> dataSet = new ArrayList<>();

    private OnItemClickListener listener;


    /**
     * Replaces the contents; a null list makes addAll throw after the old items are already
     * cleared.
     */
    public void setDataList(List<OnlineExhibitionEntity.DataBean> list) {
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page, e.g. 10 rows plus 10 gives 20; the whole list is redrawn rather than
     * only the new range.
     */
    public void addDataList(List<OnlineExhibitionEntity.DataBean> list) {
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public OnlineExhibitionEntity.DataBean getItem(int itemPosition) {
        return dataSet.get(itemPosition);
    }

    public void setOnItemSelectClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_field_oneline_exhibition,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        OnlineExhibitionEntity.DataBean entity = getItem(position);
        if (entity != null){
            // The logo loads through Glide, caching the decoded resource on disk and showing the
            // advert image while loading and on failure.
            GlideApp.with(viewHolder.img.getContext()).load(entity.getCompany_logo())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.ic_advertisement_home)
                    .placeholder(R.mipmap.ic_advertisement_home)
                    .into(viewHolder.img);
            // Empty or null text becomes an empty string, so a recycled row never keeps the
            // previous item's text.
            viewHolder.name.setText(TextUtils.isEmpty(entity.getCompany_name()) ? "" : entity.getCompany_name());
            viewHolder.type.setText(TextUtils.isEmpty(entity.getProduct_name()) ? "" :entity.getProduct_name());
            viewHolder.address.setText(TextUtils.isEmpty(entity.getCompany_address()) ? "" : entity.getCompany_address());

            // The position is captured at bind time, but the listener field is read only on click,
            // so a listener set after binding still receives taps.
            viewHolder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView type;
        TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
