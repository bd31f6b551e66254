/*
 * RecyclerView adapter that lists exhibition order files, one row per entry with a type icon, a
 * title and a download button. The entries live in a private list that setDataList replaces,
 * addDataList extends and clear empties, and each of these redraws every row. Binding a row picks
 * the icon from the entry's type string and wires the button to open ContractDownloadActivity,
 * passing the entry's title and url in a Bundle.
 */
package cn.gallato.cloud.culture.cloud.adapter.stand;

import android.os.Bundle;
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
import cn.gallato.cloud.culture.cloud.entity.ExhibitionOrderFileEntity;
import cn.gallato.cloud.culture.cloud.interfaces.OnItemClickListener;
import cn.gallato.cloud.culture.cloud.ui.usercenter.contract.ContractDownloadActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class StandFileListAdapter extends RecyclerView.Adapter<StandFileListAdapter.ViewHolder> {

    /**
     * The adapter owns this list; callers' lists are copied in element by element, so later
     * changes to a passed list are not seen here.
     */
    private List<ExhibitionOrderFileEntity.DataBean> dataSet = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * The list must not be null, because addAll would throw after the old entries have already
     * been cleared.
     */
    public void setDataList(List<ExhibitionOrderFileEntity.DataBean> list) {
        dataSet.clear();
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * New entries go after the existing ones, but every row is still redrawn rather than only the
     * inserted range.
     */
    public void addDataList(List<ExhibitionOrderFileEntity.DataBean> list) {
        dataSet.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public ExhibitionOrderFileEntity.DataBean getItem(int position) {
        return dataSet.get(position);
    }

    public void setOnItemSelectClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_field_stand_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        ExhibitionOrderFileEntity.DataBean dataBean = getItem(position);
        if (dataBean != null) {
            // Matching is exact and case-sensitive: "pdf" gets the PDF icon, while "PDF", "image"
            // or any other value falls through to the Word icon.
            if(dataBean.getType().equals("word")){
                holder.doc_type.setImageResource(R.mipmap.ic_file_word);
            }else if(dataBean.getType().equals("pdf")){
                holder.doc_type.setImageResource(R.mipmap.ic_file_pdf);
            }else if(dataBean.getType().equals("excel")){
                holder.doc_type.setImageResource(R.mipmap.ic_file_excel);
            }else if(dataBean.getType().equals("ppt")){
                holder.doc_type.setImageResource(R.mipmap.ic_file_ppt);
            }else{
                holder.doc_type.setImageResource(R.mipmap.ic_file_word);
            }
            holder.file_name.setText(dataBean.getTitle());
            // A new click listener is set on every bind, so a recycled row opens the file of the
            // entry it now shows and not of its earlier one.
            holder.btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", dataBean.getTitle());
                    bundle.putString("url", dataBean.getUrl());
                    // The button's own context is used to start the activity, since the adapter
                    // holds no context.
                    IntentUtil.startActivity(holder.btn_download.getContext(), ContractDownloadActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.doc_type)
        ImageView doc_type;
        @BindView(R.id.file_name)
        TextView file_name;
        @BindView(R.id.btn_download)
        View btn_download;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields above from itemView, and throws if any
            // of those ids is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
