/*
 * Lists recommended topics in a RecyclerView. Each row shows the topic name and, when the topic
 * has shoots, a horizontal nested list of them fed by a fresh SubRecommendTopicAdapter. setData
 * replaces the rows and addData appends to them, and both ignore null or empty input. Tapping a
 * row's title layout opens PaikewTopicActivity with the name, participation total and summary, and
 * stores the topic id in Constant.TOPIC_ID. One click timestamp is shared across all rows to drop
 * rapid taps.
 */
package cn.gallato.cloud.culture.cloud.adapter.paike;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HotTopicRankEntity;
import cn.gallato.cloud.culture.cloud.ui.paike.PaikewTopicActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendTopicAdapter extends RecyclerView.Adapter<RecommendTopicAdapter.ViewHolder> {

    private Context context;
    private List<HotTopicRankEntity.DataBean> dataSet=new ArrayList<>();
    /**
     * Set at construction, so a tap within 500 ms of creating the adapter is also dropped.
     */
    private long lastClickTime;

    public RecommendTopicAdapter(Context context) {
        this.context = context;
        lastClickTime=System.currentTimeMillis();
    }

    public void setData(List<HotTopicRankEntity.DataBean> dataList){
        // A null or empty list leaves the current rows in place instead of clearing them.
        if (dataList == null || dataList.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List<HotTopicRankEntity.DataBean> dataList){
        if (dataList == null || dataList.isEmpty()) return;
        dataSet.addAll(dataList);
        notifyDataSetChanged();
    }

    public HotTopicRankEntity.DataBean getItem(int position){
        return dataSet.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_recommend_recycle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HotTopicRankEntity.DataBean data=getItem(position);
        String title=TextUtils.isEmpty(data.getName())?"":data.getName();
        holder.titleTv.setText(title);
        // Rows without shoots hide both the title layout and the nested list, and since the click
        // listener sits on the title layout, such rows cannot be tapped.
        if (data.getShoots()==null||data.getShoots().isEmpty()){
            holder.titleLayout.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
        }else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on every bind, because the holder may be
            // recycled from a row with different shoots.
            SubRecommendTopicAdapter subRecommendTopicAdapter=new SubRecommendTopicAdapter();
            subRecommendTopicAdapter.setData(data.getShoots());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(subRecommendTopicAdapter);
        }
        holder.titleLayout.setOnClickListener(v -> {
            long currentTime=System.currentTimeMillis();
            // Ignore clicks that come within 500 ms of the previous one
            if (currentTime-lastClickTime>=500){
                Bundle bundle =new Bundle();
                String title1=TextUtils.isEmpty(data.getName())?"":data.getName();
                bundle.putString("title",title1);
                bundle.putInt("count",data.getParticipation_total());
                String content=!TextUtils.isEmpty(data.getSummary())?data.getSummary():"";
                bundle.putString("content",content);
                IntentUtil.startActivity(context,PaikewTopicActivity.class,bundle);
                // The topic id is passed through this static field rather than the bundle.
                Constant.TOPIC_ID=data.getId();
            }
            // The timestamp is updated even for dropped taps, so steady tapping stays blocked.
            // With lastClickTime 0 and taps at 1000, 1300 and 1600 ms, only the first opens the
            // topic, because each later tap is 300 ms after the one before it.
            lastClickTime=currentTime;
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so they must not be
     * private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public RecyclerView recyclerView;
        public LinearLayout titleLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
