/*
 * Fills the home auction section from one data entity. initView hides the container when there are
 * no items. Otherwise it shows the type name and a three-column grid of HomeLeakHuntAdapter cells.
 * The "more" button opens AuctionListActivity, and a cell opens AuctionDetailActivity with that
 * item's id. Both listeners share lastTime, so a tap on either one blocks both for 500 ms.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeLeakHuntAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.auction.AuctionListActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class HomeAuctionView {

    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.HomeAuctionViewHolder holder;
    /**
     * Time of the last tap, whether accepted or dropped. It is seeded at construction, so taps
     * within 500 ms of building the view do nothing.
     */
    private long lastTime;

    //拍卖列表列数
    private static final int CNT_GRID_FUNCTION_SECKILL = 3;


    public HomeAuctionView(Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.HomeAuctionViewHolder) viewHolder;

        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        // A null entity, a null list or an empty list all collapse the whole container rather than
        // showing a bare title.
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.container.setVisibility(View.GONE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        holder.auctionTitleTv.setText(TextUtils.isEmpty(entity.getType_name()) ? "" : entity.getType_name());
        HomeLeakHuntAdapter homeLeakHuntAdapter = new HomeLeakHuntAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, CNT_GRID_FUNCTION_SECKILL);
        holder.auctionRecycleView.setLayoutManager(gridLayoutManager);
        homeLeakHuntAdapter.setData(entity.getCon());
        holder.auctionRecycleView.setAdapter(homeLeakHuntAdapter);
        holder.auctionRecycleView.setHasFixedSize(true);
        holder.auctionRecycleView.setNestedScrollingEnabled(false);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        holder.auctionRecycleView.setRecycledViewPool(pool);
        holder.moreAuctionBtn.setOnClickListener(v -> {

            long newTime = System.currentTimeMillis();

            // lastTime is overwritten after every tap, even a dropped one, so tapping faster than
            // every 500 ms never fires. With lastTime at 1000, taps at 1300 and 1700 are both
            // dropped.
            if (newTime - lastTime >= 500) {

                IntentUtil.startActivity(context, AuctionListActivity.class, null);
            }

            lastTime = newTime;
        });
        homeLeakHuntAdapter.setOnItemClickListener((view, position) -> {

            long newTime = System.currentTimeMillis();
            if (newTime - lastTime >= 500) {
                Bundle bundle = new Bundle();
                // position indexes the same getCon() list handed to the adapter, so it names the
                // tapped cell.
                bundle.putInt("id", entity.getCon().get(position).getId());
                IntentUtil.startActivity(context, AuctionDetailActivity.class, bundle);
            }
            lastTime = newTime;
        });
    }
}
