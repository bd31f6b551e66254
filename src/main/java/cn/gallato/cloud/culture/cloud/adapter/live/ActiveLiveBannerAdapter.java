/*
 * Feeds a banner carousel that appears endless. The item count is Integer.MAX_VALUE, and each
 * adapter position is mapped onto the supplied list with a modulo, so scrolling cycles through the
 * same entries. Each page shows the cover, the status text and a viewer count. A tap on the image
 * reports the real list index to the banner listener passed to the constructor.
 */
package cn.gallato.cloud.culture.cloud.adapter.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cloud.ccwb.cn.linlibrary.image.CustomRoundImageView;
import app.cloud.ccwb.cn.linlibrary.recycle_banner.RecyclerViewBannerBase;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.ActivieLiveBannerEntity;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

import java.util.List;

/**
 * 直播列表界面宣传页轮播图
 */
public class ActiveLiveBannerAdapter extends RecyclerView.Adapter<ActiveLiveBannerAdapter.NormalHolder> {

    private Context context;
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it show on the
     * next bind.
     */
    private List<ActivieLiveBannerEntity> urlList;

    public ActiveLiveBannerAdapter(Context context, List<ActivieLiveBannerEntity> urlList, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @NonNull
    @Override
    public NormalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_live_banner_recycle, parent, false);
        NormalHolder normalholder = new NormalHolder(v);
        return normalholder;
    }

    @Override
    public void onBindViewHolder(@NonNull NormalHolder holder, final int position) {
        // With a null or empty list nothing is bound, which also keeps the modulo below from
        // dividing by zero.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The position wraps onto the list: with 3 entries, position 7 gives 7 % 3 = 1, which is
        // the second entry.
        AppUtil.loadBannerImg(urlList.get(position % urlList.size()).getCover(), holder.bannerItem);
        holder.statusTv.setText(urlList.get(position % urlList.size()).getType_text());
        // The viewer count is followed by the suffix meaning "watching now".
        holder.liveInfoTv.setText(urlList.get(position % urlList.size()).getClick_num() + "人观看中");
        holder.bannerItem.setOnClickListener(v -> {
            if (onBannerItemClickListener != null) {
                // The listener receives the wrapped list index, not the adapter position: 1 rather
                // than 7 in the example above.
                onBannerItemClickListener.onItemClick(position % urlList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so that the RecyclerView never reaches an end. The number of
        // real entries is set by urlList alone.
        return Integer.MAX_VALUE;

    }

    class NormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_live_banner)
        CustomRoundImageView bannerItem;
        @BindView(R.id.tv_status_item_live_banner)
        TextView statusTv;
        @BindView(R.id.tv_info_item_live_banner)
        TextView liveInfoTv;

        NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
