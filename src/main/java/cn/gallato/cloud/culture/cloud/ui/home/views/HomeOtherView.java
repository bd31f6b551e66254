/*
 * Shows one titled home-page section whose content entries are laid out in a two-column grid.
 * Tapping the title opens the culture information list screen. The title click is debounced with
 * lastTime, and the whole section is hidden when the entity has no content.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeInfoAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.culutre.CultureInformationListActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class HomeOtherView {

    private static final int CNT_GRID_INFO = 2;
    private Context context;

    private HomeAdapter.OtherCultureAdapterViewHolder holder;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private long lastTime;


    /**
     * The holder must be a HomeAdapter.OtherCultureAdapterViewHolder, or the cast throws. lastTime
     * starts at construction time, so a title tap within 500 ms of that is ignored.
     */
    public HomeOtherView(Context context, int viewType, RecyclerView.ViewHolder holder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.OtherCultureAdapterViewHolder) holder;
        this.lastTime = System.currentTimeMillis();
    }

    public void initView() {
        // With no entity or no content, both the title and the grid are hidden and no listener is
        // attached.
        if (entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.otherTvRecycleView.setVisibility(View.GONE);
            holder.otherTv.setVisibility(View.GONE);
            return;
        }
        holder.otherTvRecycleView.setVisibility(View.VISIBLE);
        holder.otherTv.setVisibility(View.VISIBLE);
        // A missing or empty type name shows as an empty title.
        holder.otherTv.setText(TextUtils.isEmpty(entity.getType_name()) ? "" : entity.getType_name());
        HomeInfoAdapter homeInfoAdapter = new HomeInfoAdapter();
        holder.otherTvRecycleView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_INFO));
        homeInfoAdapter.setData(entity.getCon());
        holder.otherTvRecycleView.setAdapter(homeInfoAdapter);
        holder.otherTvRecycleView.setHasFixedSize(true);
        holder.otherTvRecycleView.setNestedScrollingEnabled(false);
        holder.otherTvRecycleView.setMotionEventSplittingEnabled(false);
        // Opens the list only if at least 500 ms passed since the last tap. Example: taps at 1000,
        // 1300 and 1900 ms; the one at 1300 is ignored (300 ms), and the one at 1900 opens the
        // list (600 ms after 1300).
        holder.otherTv.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTime >= 500) {
                IntentUtil.startActivity(context, CultureInformationListActivity.class, null);
            }
            // Updated on every tap, including ignored ones, so taps kept under 500 ms apart never
            // open the screen.
            lastTime = currentTimeMillis;
        });
    }
}
