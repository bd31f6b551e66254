/*
 * Fills the home culture-news section. initView hides the list and heading when the entity has no
 * items. Otherwise it shows the type name as a heading over a two-column grid of HomeInfoAdapter
 * cells. Tapping the heading opens CultureInformationListActivity, and tapping a cell opens
 * NewsDetailActivity with the item's id under "id". Both listeners share lastTime, so any tap,
 * accepted or not, blocks the next one for 500 ms.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeInfoAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationListActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class HomeCultureNewsInfoView {


    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.HomeCultureAdapterViewHolder holder;
    /**
     * Seeded at construction, so taps in the first 500 ms after the view is built do nothing.
     */
    private long lastTime;

    //资讯列表列数
    private static final int CNT_GRID_INFO = 2;



    public HomeCultureNewsInfoView( Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.HomeCultureAdapterViewHolder) viewHolder;
        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.cultureRecycleView.setVisibility(View.GONE);
            holder.cultureTv.setVisibility(View.GONE);
            return;
        }
        holder.cultureRecycleView.setVisibility(View.VISIBLE);
        holder.cultureTv.setVisibility(View.VISIBLE);
        // A null or empty type name is replaced by an empty string before setText.
        holder.cultureTv.setText(TextUtils.isEmpty(entity.getType_name()) ? "" : entity.getType_name());
        HomeInfoAdapter homeInfoAdapter = new HomeInfoAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, CNT_GRID_INFO);
        holder.cultureRecycleView.setLayoutManager(gridLayoutManager);
        homeInfoAdapter.setData(entity.getCon());
        holder.cultureRecycleView.setAdapter(homeInfoAdapter);
        // With fixed size, no nested scrolling and no split touches, the grid scrolls only with
        // the outer list and takes touches on one cell at a time.
        holder.cultureRecycleView.setHasFixedSize(true);
        holder.cultureRecycleView.setNestedScrollingEnabled(false);
        holder.cultureRecycleView.setMotionEventSplittingEnabled(false);
        // Each call gives this grid its own new view pool, shared with no other list.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        holder.cultureRecycleView.setRecycledViewPool(pool);
        holder.cultureTv.setOnClickListener(v -> {

            long newTime = System.currentTimeMillis();

            // lastTime is overwritten even when the tap is dropped. Taps at 300 ms intervals
            // therefore never open the list page.
            if (newTime - lastTime >= 500) {
                IntentUtil.startActivity(context, CultureInformationListActivity.class, null);
            }
            lastTime = newTime;
        });
        homeInfoAdapter.setOnCultureItemClickListener((position, view) -> {

            long newTime = System.currentTimeMillis();
            if (newTime - lastTime >= 500) {
                // position is an index into the same getCon() list passed to setData, so entity1
                // is the tapped cell's item.
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity1 = entity.getCon().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", entity1.getId());
                IntentUtil.startActivity(context, NewsDetailActivity.class, bundle);
            }
            lastTime = newTime;
        });

    }

}
