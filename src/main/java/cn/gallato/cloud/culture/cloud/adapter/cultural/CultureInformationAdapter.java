/*
 * Shows culture news items with a cover, a title and a row of label tags. setData replaces and
 * addData appends the items. Each bind loads the cover, sets the title, and builds a new
 * TagAdapter from the item's labels, or hides the tag row when there are none. The Context given
 * to the constructor is used to inflate each tag view. Row taps go to OnItemClickListener with the
 * bound position.
 */
package cn.gallato.cloud.culture.cloud.adapter.cultural;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.InternationalCulturalNewInfomationEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际文化交流 文化资讯
 */
public class CultureInformationAdapter extends RecyclerView.Adapter<CultureInformationAdapter.ViewHolder> {

    private List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataSet = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Used only to inflate tag views inside the TagAdapter.
     */
    private Context context;

    public CultureInformationAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     */
    public void setData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataBeanList) {
        // A null or empty list keeps the old items.
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.clear();
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end. A null or empty list does nothing and no redraw happens.
     */
    public void addData(List<InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity> dataBeanList) {
        if (dataBeanList != null && !dataBeanList.isEmpty()) {
            dataSet.addAll(dataBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取当前position的数据实例
     *
     * @param position
     * @return
     */
    public InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_information_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InternationalCulturalNewInfomationEntity.ItemInternationalCulturalNewInfomationEntity itemEntity = getItem(position);
        if (itemEntity != null) {

            //封面图
            AppUtil.loadBannerImg(itemEntity.getCover(), holder.coverImg);

            holder.titleTv.setText(TextUtils.isEmpty(itemEntity.getTitle()) ? "" : itemEntity.getTitle());

            // A new TagAdapter is built on every bind so that a recycled row never keeps another
            // item's labels. Items without labels hide the tag row instead.
            if (itemEntity.getLabel() != null && !itemEntity.getLabel().isEmpty()) {

                // The position parameter inside getView is the tag's index within the labels, not
                // the row position.
                TagAdapter tagAdapter = new TagAdapter<String>(itemEntity.getLabel()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated with no parent, so the tag view is not attached until
                        // TagFlowLayout adds it.
                        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_tag, null);
                        TextView titleTv = inflate.findViewById(R.id.tv_title_tag);
                        if (titleTv != null) {
                            titleTv.setText(s);
                        } else {
                            return null;
                        }
                        return titleTv;
                    }
                };
                // Made visible again here because a recycled holder may have had the row hidden
                // for an item without labels.
                holder.tagFlowLayout.setVisibility(View.VISIBLE);
                holder.tagFlowLayout.setAdapter(tagAdapter);
            } else {
                holder.tagFlowLayout.setVisibility(View.GONE);
            }

            //item点击
            holder.itemView.setOnClickListener((View v) -> {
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

        ImageView coverImg;
        TextView titleTv;
        TagFlowLayout tagFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
