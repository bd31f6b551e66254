/*
 * Renders a dynamically configured block as a titled vertical list, reusing CultureNewsInfoAdapter
 * and a divider. initView hides the list when the item or its content is null or empty, and
 * otherwise binds a new adapter. No click listener is installed, so the rows here are display
 * only.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureNewsInfoAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.RecyclerViewDivider;

/**
 * 动态配置 自定义块
 * */
public class OtherView {

    private Context context;

    private HomeDataEntity.ItemHomeDataEntity entity;

    private CultureHomeAdapter.OtherViewHolder holder;

    private long lastTime;

    public OtherView(Context context, int position, RecyclerView.ViewHolder mHolder, HomeDataEntity.ItemHomeDataEntity entity){
        this.context=context;
        this.entity=entity;
        this.holder=(CultureHomeAdapter.OtherViewHolder)mHolder;
        this.lastTime = System.currentTimeMillis();
    }


    //初始化
    public void initView(){
        if(entity==null||entity.getCon()==null||entity.getCon().isEmpty()){
            // Only the list is hidden; the title view keeps whatever text it had.
            holder.otherRecycleView.setVisibility(View.GONE);
            return;
        }

        // The title falls back to an empty string when the type name is null or empty.
        holder.otherTitleTv.setText(TextUtils.isEmpty(entity.getType_name())?"":entity.getType_name());
        holder.otherRecycleView.setVisibility(View.VISIBLE);

        CultureNewsInfoAdapter cultureNewsInfoAdapter=new CultureNewsInfoAdapter();
        cultureNewsInfoAdapter.setData(entity.getCon());
        holder.otherRecycleView.setLayoutManager(new LinearLayoutManager(context));
        holder.otherRecycleView.setAdapter(cultureNewsInfoAdapter);
        // Disabling motion event splitting stops touches from landing on two rows at once.
        holder.otherRecycleView.setMotionEventSplittingEnabled(false);
        RecyclerViewDivider vDivider= new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL);
        holder.otherRecycleView.addItemDecoration(vDivider);
    }

}
