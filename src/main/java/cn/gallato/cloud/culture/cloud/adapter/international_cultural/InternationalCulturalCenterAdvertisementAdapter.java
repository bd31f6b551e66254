/*
 * Feeds an image banner that seems to scroll without end: getItemCount reports Integer.MAX_VALUE,
 * and each position is mapped onto the ad list by modulo, so the rows cycle through the ads. Each
 * row loads the matching item's getImg value through AppUtil.loadBannerImg into its rounded image
 * view. A tap passes the ad's index within the list to the banner click listener given to the
 * constructor.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.recycle_banner.RecyclerViewBannerBase;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.List;

/**
 * 广告轮播adapter
 */
public class InternationalCulturalCenterAdvertisementAdapter extends RecyclerView.Adapter<InternationalCulturalCenterAdvertisementAdapter.NormalHolder> {

    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 广告轮播数据
     */
    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> urlList;

    /**
     * 广告图片
     */
    private List<String> urlPathList;

    /**
     * 广告条目点击事件
     */
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;

    /**
     * Stores both lists by reference, so later changes the caller makes to them show up on the
     * next bind.
     */
    public InternationalCulturalCenterAdvertisementAdapter(Context context, List<String> urlPathList,
                                             List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> urlList,
                                             RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        this.urlPathList = urlPathList;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.international_culture_banner_recycle, parent, false));
    }

    @Override
    public void onBindViewHolder(final InternationalCulturalCenterAdvertisementAdapter.NormalHolder holder, final int position) {
        // With no ads the row stays blank, and returning here also avoids taking a modulo by zero.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // Example: with 3 ads, position 7 shows the ad at index 7 % 3 = 1.
        AppUtil.loadBannerImg(urlList.get(position % urlList.size()).getImg(), holder.bannerItem);
        holder.bannerItem.setOnClickListener(v -> {
            if (onBannerItemClickListener != null) {
                // The listener receives the wrapped index, 0 to size minus 1, not the raw
                // position; the size is read again when the tap happens.
                onBannerItemClickListener.onItemClick(position % urlList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A huge row count lets the banner keep scrolling; the real number of ads is urlList's
        // size.
        return Integer.MAX_VALUE;
    }

    /**
     * ButterKnife.bind fills bannerItem in the constructor, so it is ready before the first bind.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        /**
         * banner条目
         */
        @BindView(R.id.img_banner_international_raduis)
        CustomRoundImageView bannerItem;

        NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
