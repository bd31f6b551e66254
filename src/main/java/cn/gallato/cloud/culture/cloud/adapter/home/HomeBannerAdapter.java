/*
 * Feeds a looping image banner: getItemCount reports a near-endless count, and onBindViewHolder
 * maps each adapter position back onto urlList by remainder. It loads that URL into the holder's
 * rounded image and reports clicks to the banner click listener using the same wrapped index.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.recycle_banner.RecyclerViewBannerBase;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.NormalHolder> {

    private Context context;

    private List<String> urlList;

    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;

    private List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> beanList;

    public HomeBannerAdapter(Context context, List<String> urlList, List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> beanList, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        this.beanList = beanList;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_raduis, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, int position) {
        // With no URLs nothing is loaded and no click listener is set, so a reused holder keeps
        // whatever image and listener it had before.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The remainder turns the unbounded position into a list index. With 3 URLs, position 7
        // gives 7 % 3 = 1 and shows urlList.get(1); the empty check above keeps the divisor above
        // zero.
        String imgUrl = urlList.get(position % urlList.size());
        AppUtil.loadBannerWithCircularImg(imgUrl, holder.bannerItem);
        holder.bannerItem.setOnClickListener(view -> {
            if (onBannerItemClickListener != null) {
                // The listener gets the wrapped index, not the raw adapter position, so it can
                // index the same URL list directly.
                onBannerItemClickListener.onItemClick(position % urlList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Effectively endless so the banner can loop
        return Integer.MAX_VALUE;
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        CustomRoundImageView bannerItem;

        NormalHolder(View view) {
            super(view);
            bannerItem = view.findViewById(R.id.img_banner_normal_raduis);
        }
    }
}
