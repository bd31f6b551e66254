/*
 * Shows one home-page item as a titled vertical news list with a "more" button. initView hides the
 * list and its container when there is no content. Otherwise it sets the title, binds a new
 * CultureNewsInfoAdapter with dividers, and wires two click handlers. Both handlers share one
 * lastTime, so a tap on a news row also delays the "more" button, and the reverse. Row taps open
 * NewsDetailActivity with the entry id, and "more" opens NewsInformationActivity.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureNewsInfoAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.RecyclerViewDivider;

/**
 * 资讯信息
 * */
public class NewsInfoView {

    private Context context;

    private HomeDataEntity.ItemHomeDataEntity entity;

    private CultureHomeAdapter.NewsInfoViewHolder holder;

    public NewsInfoView(Context context, int position, RecyclerView.ViewHolder mHolder, HomeDataEntity.ItemHomeDataEntity entity){
        this.context=context;
        this.entity=entity;
        this.holder=(CultureHomeAdapter.NewsInfoViewHolder)mHolder;
        // Seeding with the construction time means taps within 500 ms of binding are ignored.
        this.lastTime = System.currentTimeMillis();
    }

    /*防止重复点击*/
    private long lastTime;

    //初始化
    public void initView(){
        if(entity==null||entity.getCon()==null||entity.getCon().isEmpty()){
            holder.newsRecycleView.setVisibility(View.GONE);
            holder.containerLayout.setVisibility(View.GONE);
            return;
        }

        // A null or empty type name shows a blank title, so a recycled holder does not keep its
        // old text.
        holder.titleTv.setText(TextUtils.isEmpty(entity.getType_name())?"":entity.getType_name());
        holder.newsRecycleView.setVisibility(View.VISIBLE);
        holder.containerLayout.setVisibility(View.VISIBLE);

        CultureNewsInfoAdapter cultureNewsInfoAdapter=new CultureNewsInfoAdapter();
        holder.newsRecycleView.setLayoutManager(new LinearLayoutManager(context));
        cultureNewsInfoAdapter.setData(entity.getCon());
        holder.newsRecycleView.setAdapter(cultureNewsInfoAdapter);

        cultureNewsInfoAdapter.setOnItemClickListener((view, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime >= 500) {
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity contentEntity = entity.getCon().get(position);
                if(contentEntity!=null){
                    Bundle bundle=new Bundle();
                    // The detail screen receives only the entry id, under the key "id".
                    bundle.putInt("id",contentEntity.getId());
                    IntentUtil.startActivity(context, NewsDetailActivity.class, bundle);
                }
            }
            // Every tap resets lastTime, including dropped ones.
            lastTime = currentTimeMillis;

        });

        // Motion event splitting is off so two rows cannot be tapped at the same time.
        holder.newsRecycleView.setMotionEventSplittingEnabled(false);
        RecyclerViewDivider vDivider = new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL);
        holder.newsRecycleView.addItemDecoration(vDivider);

        //更多
        holder.moreBtn.setOnClickListener(view -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime >= 500) {
                IntentUtil.startActivity(context, NewsInformationActivity.class);
            }
            // Shares the row handler's timestamp: a row tap at 1000 ms makes a "more" tap at 1300
            // ms do nothing.
            lastTime = currentTimeMillis;
        });
    }

}
