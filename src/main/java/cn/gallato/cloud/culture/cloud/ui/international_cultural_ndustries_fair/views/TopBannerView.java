/*
 * Drives the auto-playing top banner of the home page from one item's content list. initView hides
 * the banner on null or empty content. Otherwise initBanner collects the image URLs, configures
 * and starts the Banner with a Glide loader, and attaches a debounced click handler that passes
 * the tapped entry to AppUtil.adJump.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;
import cn.gallato.cloud.culture.cloud.utils.GlideImageLoader;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化工博会banner
 * */
public class TopBannerView {

    private Context context;

    private HomeDataEntity.ItemHomeDataEntity entity;

    private CultureHomeAdapter.TopBannerViewHolder holder;

    private long lastTime;

    public TopBannerView(Context context, int position, RecyclerView.ViewHolder mHolder, HomeDataEntity.ItemHomeDataEntity entity){
        this.context=context;
        this.entity=entity;
        this.holder=(CultureHomeAdapter.TopBannerViewHolder)mHolder;
        // Taps within 500 ms of construction are ignored because lastTime starts at this time.
        this.lastTime = System.currentTimeMillis();
    }

    //初始化
    public void initView(){
        if(entity==null||entity.getCon()==null||entity.getCon().isEmpty()){
            holder.banner.setVisibility(View.GONE);
            return;
        }

        holder.banner.setVisibility(View.VISIBLE);

        initBanner(entity.getCon(),holder.banner);
    }

    //设置banner
    private void initBanner(List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> bannerEntityList, Banner banner) {
        List<String> stringList = new ArrayList<>();
        for (HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity bannerEntity : bannerEntityList) {
            stringList.add(bannerEntity.getImg());
        }
        // stringList has one entry per content item, and initView already rejected an empty list,
        // so this branch runs on every call from initView.
        if (!stringList.isEmpty()) {
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            banner.setImages(stringList);
            // The delay is set to 3000, and start() is called only after the loader, style,
            // indicator and images are set.
            banner.setDelayTime(3000);
            banner.start();

            holder.banner.setOnBannerListener(position -> {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastTime >= 500) {
                    // Positions map straight onto bannerEntityList because stringList was built
                    // from it in order.
                    HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity contentEntity = bannerEntityList.get(position);
                    if(contentEntity!=null&&context!=null){
                        AppUtil.adJump(context, contentEntity);
                    }
                }
                // Reset on every tap, so in a burst of taps under 500 ms apart, none after the
                // first opens anything.
                lastTime = currentTimeMillis;
            });
        }
    }

}
