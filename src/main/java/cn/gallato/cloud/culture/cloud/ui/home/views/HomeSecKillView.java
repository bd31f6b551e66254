/*
 * Shows a titled flash-sale section with its content entries in a three-column grid. Tapping the
 * header opens the flash-sale screen, and tapping an entry opens its detail screen with that
 * entry's id. Both listeners share one lastTime field, so any tap within 500 ms of the previous
 * tap, or of construction, is ignored. The section container is hidden when the entity has no
 * content.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeSecKillAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillActivity;
import cn.gallato.cloud.culture.cloud.ui.seckill.SeckillDetailActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

import java.util.List;

public class HomeSecKillView {

    private static final int CNT_GRID_FUNCTION_SECKILL = 3;
    private Context context;
    private HomeAdapter.HomeSkillViewHolder holder;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private long lastTime;


    /**
     * The holder must be a HomeAdapter.HomeSkillViewHolder, or the cast throws. viewType is not
     * read.
     */
    public HomeSecKillView(Context context, int viewType, RecyclerView.ViewHolder holder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.HomeSkillViewHolder) holder;
        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        // Empty or missing content hides the whole container, and no adapter or listener is set.
        if (entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.container.setVisibility(View.GONE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        holder.seckillNameTv.setText(TextUtils.isEmpty(entity.getType_name()) ? "" : entity.getType_name());
        HomeSecKillAdapter homeSecKillAdapter = new HomeSecKillAdapter();
        holder.seckillrecyclerView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_FUNCTION_SECKILL));
        homeSecKillAdapter.setData(entity.getCon());
        holder.seckillrecyclerView.setAdapter(homeSecKillAdapter);
        holder.seckillrecyclerView.setHasFixedSize(true);
        holder.seckillrecyclerView.setNestedScrollingEnabled(false);
        holder.seckillrecyclerView.setMotionEventSplittingEnabled(false);
        // The header tap opens the flash-sale list screen, subject to the shared 500 ms gap.
        holder.topSeckillContainerLayout.setOnClickListener(view -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime >= 500) {
                IntentUtil.startActivity(context, SeckillActivity.class, null);
            }
            lastTime = currentTimeMillis;
        });
        // This uses the same lastTime as the header listener. Example: a header tap at 2000 ms
        // followed by an item tap at 2300 ms ignores the item tap.
        homeSecKillAdapter.setOnItemClickListener((itemView, position) -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime >= 500) {
                // The grid position indexes entity.getCon() directly, because the adapter was
                // given that same list. The id passed on is an int read from that entry.
                List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> lists = entity.getCon();
                if (lists != null && !lists.isEmpty()) {
                    if (lists.get(position) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", lists.get(position).getId());
                        IntentUtil.startActivity(context, SeckillDetailActivity.class, bundle);
                    }
                }
            }
            // Written even when the tap was ignored, which restarts the 500 ms window for both
            // listeners.
            lastTime = currentTimeMillis;
        });
    }
}
