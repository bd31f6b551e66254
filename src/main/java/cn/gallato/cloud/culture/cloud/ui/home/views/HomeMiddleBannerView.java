/*
 * Shows the middle banner carousel. initView hides it when there are no items. Otherwise it gives
 * holder.middleBanner one image URL per content item and a GlideImageLoader, starts it, turns on
 * autoplay and registers this object as its click listener. OnBannerClick looks up the content
 * item at the clicked position and passes it to AppUtil.adJump, at most once per 500 ms. The
 * interval is measured from the previous tap or from construction.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeMiddleBannerView implements OnBannerListener {


    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.MiddleBannerViewHolder holder;
    private long lastTime;

    private static final int CNT_GRID_FUNCTION_SECKILL = 3;


    public HomeMiddleBannerView(Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.MiddleBannerViewHolder) viewHolder;

        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.middleBanner.setVisibility(View.GONE);
            return;
        }
        holder.middleBanner.setVisibility(View.VISIBLE);
        List<String> urlList = new ArrayList<>();
        // URLs keep the order of getCon(), so a banner position is also an index into that list in
        // OnBannerClick.
        for(HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity item : entity.getCon()) {
            urlList.add(item.getImg());
        }
        holder.middleBanner.setImages(urlList);
        holder.middleBanner.setImageLoader(new GlideImageLoader());
        holder.middleBanner.start();
        holder.middleBanner.setOnBannerListener(this);
        holder.middleBanner.isAutoPlay(true);
    }

    @Override
    public void OnBannerClick(int position) {

        long newTime = System.currentTimeMillis();

        if (newTime - lastTime >= 500) {
            HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity1 = entity.getCon().get(position);
            if (entity1 != null && context != null) {
                AppUtil.adJump(context, entity1);
            }
        }
        // lastTime is updated even when the tap is dropped, so taps under 500 ms apart keep
        // pushing the window forward.
        lastTime = newTime;
    }
}
