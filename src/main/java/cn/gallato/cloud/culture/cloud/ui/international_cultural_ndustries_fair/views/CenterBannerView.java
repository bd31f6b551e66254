/*
 * Binds one home-page item's content list to a banner on a recycled row: initView either hides the
 * banner when there is nothing to show, or feeds it the image URLs and a click callback. Taps open
 * the tapped entry through AppUtil.adJump, debounced by lastTime, which the constructor seeds so
 * that taps in the first 500 ms are ignored.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化工博会广告
 * */
public class CenterBannerView {

    private Context context;

    private HomeDataEntity.ItemHomeDataEntity entity;

    private CultureHomeAdapter.CenterBannerViewHolder holder;


    public CenterBannerView(Context context, int position, RecyclerView.ViewHolder mHolder, HomeDataEntity.ItemHomeDataEntity entity){
        this.context=context;
        this.entity=entity;
        // The holder must be a CenterBannerViewHolder, or this cast throws ClassCastException.
        this.holder=(CultureHomeAdapter.CenterBannerViewHolder)mHolder;
        lastTime = System.currentTimeMillis();
    }

    /*防止重复点击*/
    private long lastTime;

    //初始化
    public void initView(){
        if(entity==null||entity.getCon()==null||entity.getCon().isEmpty()){
            holder.centerBanner.setVisibility(View.GONE);
            return;
        }

        holder.centerBanner.setVisibility(View.VISIBLE);

        List<String> stringList = new ArrayList<>();
        for (HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity bannerEntity : entity.getCon()) {
            stringList.add(bannerEntity.getImg());
        }

        // The callback's position indexes getCon() directly, since stringList was built from it in
        // the same order, one image per entry.
        holder.centerBanner.initBannerImageView(stringList, entity.getCon(), position -> {
            long currentTimeMillis = System.currentTimeMillis();
            if(currentTimeMillis - lastTime>= 500){
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity contentEntity = entity.getCon().get(position);
                if(contentEntity!=null&&context!=null){
                    AppUtil.adJump(context, contentEntity);
                }
            }
            // Updated even for ignored taps, so taps each under 500 ms apart keep being dropped:
            // with lastTime at 0, a tap at 600 fires, one at 900 is dropped, and one at 1300 is
            // dropped too.
            lastTime = currentTimeMillis;
        });
    }

}
