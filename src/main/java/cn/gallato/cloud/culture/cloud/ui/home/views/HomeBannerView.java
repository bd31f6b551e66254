/*
 * Turns the top-banner content items into image URLs and gives both lists to the holder's
 * topBanner. When there is nothing to show, it hides the banner and its fillView. A slide tap is
 * passed to AppUtil.adJump with the matching content item, at most once per 500 ms measured
 * through lastTime.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView {


    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.TopBannerViewHolder holder;
    private long lastTime;

    public HomeBannerView(Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.TopBannerViewHolder) viewHolder;
        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.topBanner.setVisibility(View.GONE);
            holder.fillView.setVisibility(View.GONE);
            return;
        }
        List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> CaseList = entity.getCon();
        List<String> imageUrlList = new ArrayList<>();
        // Adds one URL per item in list order, null images included, so a slide position is also
        // an index into CaseList.
        for (HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity item : CaseList) {
            imageUrlList.add(item.getImg());
        }
        if(imageUrlList.isEmpty()) {
            holder.topBanner.setVisibility(View.GONE);
            holder.fillView.setVisibility(View.GONE);
            return;
        }
        holder.topBanner.setVisibility(View.VISIBLE);
        holder.fillView.setVisibility(View.VISIBLE);
        holder.topBanner.initBannerImageView(imageUrlList, CaseList, (position) -> {
            long newTime = System.currentTimeMillis();
            if (newTime - lastTime >= 500) {
                // This local shadows the entity field and holds the tapped slide's item. The null
                // check skips adJump when the item or the context is missing.
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = CaseList.get(position);
                if (entity != null && context != null) {
                    AppUtil.adJump(context, entity);
                }
            }
            lastTime = newTime;
        });
    }
}
