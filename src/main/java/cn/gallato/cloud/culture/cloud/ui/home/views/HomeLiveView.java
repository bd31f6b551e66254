/*
 * Fills the home live section. initView hides the container when the entity has no items.
 * Otherwise it shows the type name and a horizontal list of HomeUserWatchAdapter cells. Tapping
 * the top bar opens HomeLiveActivity. Tapping a cell routes by live_type and type to a goods-live
 * page or an activity-preview page. Both listeners share lastTime, so each tap, whether taken or
 * dropped, blocks further taps for 500 ms.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeUserWatchAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.live.ActiveLiveAndForecastActivity;
import cn.gallato.cloud.culture.cloud.ui.live.GoodsLiveDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.live.HomeLiveActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class HomeLiveView {


    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.HomeLiveAdapterViewHolder holder;
    private long lastTime;


    public HomeLiveView(Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.HomeLiveAdapterViewHolder) viewHolder;

        // Seeded at construction, so taps within 500 ms of building the view are dropped.
        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.container.setVisibility(View.GONE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        holder.watchTitleTv.setText(TextUtils.isEmpty(entity.getType_name()) ? "" : entity.getType_name());
        HomeUserWatchAdapter homeUserWatchAdapter = new HomeUserWatchAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the items in a single row that scrolls sideways inside the
        // vertical home list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.watchRecycleView.setLayoutManager(linearLayoutManager);
        homeUserWatchAdapter.setData(entity.getCon());
        holder.watchRecycleView.setAdapter(homeUserWatchAdapter);
        holder.watchRecycleView.setHasFixedSize(true);
        holder.watchRecycleView.setMotionEventSplittingEnabled(false);
        holder.watchRecycleView.setNestedScrollingEnabled(false);
        holder.watchTopContainerLayout.setOnClickListener(v -> {

            long newTime = System.currentTimeMillis();
            if (newTime - lastTime >= 500) {
                IntentUtil.startActivity(context, HomeLiveActivity.class, null);
            }
            lastTime = newTime;
        });
        homeUserWatchAdapter.setOnItemClickListner((view, position) -> {

            long newTime = System.currentTimeMillis();

            if (newTime - lastTime >= 500) {
                // position indexes the same getCon() list passed to setData, so model is the
                // tapped cell's item.
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity model = entity.getCon().get(position);
                String type = model.getType();
                int liveType = model.getLive_type();//1-直播 2-活动预告
                int id = model.getId();
                Bundle bundle = new Bundle();
                // For live_type 1, GoodsLiveDetailActivity opens only when type is "2"; any other
                // type does nothing. For example, live_type 1 with type "2" and id 7 sends id 7.
                if (liveType == 1) {//直播
                    if(TextUtils.equals("2", type)) { //电商直播
                        bundle.putInt("id", id);
                        IntentUtil.startActivity(context, GoodsLiveDetailActivity.class, bundle);
                    }
                } else if (liveType == 2) {//活动预告
                    bundle.putInt("id", id);
                    bundle.putInt("active_type", Integer.parseInt(type));
                    IntentUtil.startActivity(context, ActiveLiveAndForecastActivity.class, bundle);
                }
            }
            lastTime = newTime;

        });
    }
}
