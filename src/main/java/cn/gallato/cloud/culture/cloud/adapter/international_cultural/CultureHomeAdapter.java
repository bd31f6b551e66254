/*
 * Builds a mixed home feed in a RecyclerView, with one row for each
 * HomeDataEntity.ItemHomeDataEntity. getItemViewType turns each entry's type string into a numeric
 * code, and onCreateViewHolder inflates the matching layout into one of five holder classes.
 * onBindViewHolder then passes the holder, its position and its entry to a matching view class
 * (TopBannerView, FunctionView and so on), whose initView fills the row. setData and addDataSet
 * both ignore null or empty input, so an empty response leaves the current rows on screen.
 */
package cn.gallato.cloud.culture.cloud.adapter.international_cultural;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views.CenterBannerView;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views.FunctionView;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views.NewsInfoView;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views.OtherView;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views.TopBannerView;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewInternationalCulturalBanner;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class CultureHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The elements of callers' lists are copied in, but getDataSet hands this same list back out.
     */
    private List<HomeDataEntity.ItemHomeDataEntity> dataSet = new ArrayList<>();
    /**
     * Kept only to pass to the row view classes in onBindViewHolder.
     */
    private Context context;
    /**
     * View-type codes. RecyclerView only needs them to be distinct, because it uses them to pick
     * which recycled holders may be reused for a row.
     */
    private static final int CODE_BANNER_TOP = 100;
    private static final int CODE_FUNCTION = 200;
    private static final int CODE_BANNER_CENTER = 300;
    private static final int CODE_CULTURE = 400;
    private static final int CODE_OTHER = 500;

    /**
     * Type strings from the data that pick a row kind; any other non-empty string falls through to
     * CODE_OTHER.
     */
    private static final String TAG_BANNER_TOP = "top_ad";// 顶部banner
    private static final String TAG_FUNCTION = "nav_button";// 功能入口
    private static final String TAG_BANNER_CENTER = "middle_ad";// 中部banner
    private static final String TAG_CULTURE = "news_model";// 国际展会

    public CultureHomeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeDataEntity.ItemHomeDataEntity> data) {
        // Because empty input returns early, this cannot clear the feed: passing an empty list
        // keeps the old rows.
        if (data == null || data.isEmpty()) return;
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends, then rebinds every row, not only the new ones.
     */
    public void addDataSet(List<HomeDataEntity.ItemHomeDataEntity> data) {
        if (data == null || data.isEmpty()) return;
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it do not show until
     * something calls a notify method.
     */
    public List<HomeDataEntity.ItemHomeDataEntity> getDataSet() {
        return dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        // Assumes the entry itself is non-null; only its type string is checked for emptiness.
        String type = dataSet.get(position).getType();
        // An entry with a null or empty type is treated as a news block, the same as "news_model".
        if (TextUtils.isEmpty(type)) return CODE_CULTURE;
        if (TextUtils.equals(TAG_BANNER_TOP, type)) return CODE_BANNER_TOP;
        if (TextUtils.equals(TAG_FUNCTION, type)) return CODE_FUNCTION;
        if (TextUtils.equals(TAG_BANNER_CENTER, type)) return CODE_BANNER_CENTER;
        if (TextUtils.equals(TAG_CULTURE, type)) return CODE_CULTURE;
        // For example, "top_ad" gives 100, an empty type gives 400, and an unknown "video" gives
        // 500.
        return CODE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int code) {
        // Every code getItemViewType can return has a case below, so holder stays null only for a
        // code this adapter never produces.
        RecyclerView.ViewHolder holder = null;
        switch (code) {
            case CODE_BANNER_TOP:
                holder = new TopBannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_top_internal_culture_recycle, viewGroup, false));
                break;
            case CODE_FUNCTION:
                holder = new FunctionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_function_home_recycle, viewGroup, false));
                break;
            case CODE_BANNER_CENTER:
                holder = new CenterBannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner_center_internal_culture_recycle, viewGroup, false));
                break;
            case CODE_CULTURE:
                holder = new NewsInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_internal_culture_recycle, viewGroup, false));
                break;
            case CODE_OTHER:
                // Other rows reuse the news layout but bind through OtherViewHolder, which leaves
                // the container_industry_fair_more view unbound.
                holder = new OtherViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_internal_culture_recycle, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The entry at the same index as the holder supplies the row's data; the view class reads
        // it together with the position.
        HomeDataEntity.ItemHomeDataEntity entity = dataSet.get(i);
        // Dispatch goes by holder class, not by entry type. Because each holder class is created
        // for exactly one code, this matches getItemViewType. A new view-class object is built on
        // every bind, and this adapter keeps no reference to it.
        if (viewHolder instanceof TopBannerViewHolder) {
            new TopBannerView(context, i, viewHolder, entity).initView();
        } else if (viewHolder instanceof FunctionViewHolder) {
            new FunctionView(context, i, viewHolder, entity).initView();
        } else if (viewHolder instanceof CenterBannerViewHolder) {
            new CenterBannerView(context, i, viewHolder, entity).initView();
        } else if (viewHolder instanceof NewsInfoViewHolder) {
            new NewsInfoView(context, i, viewHolder, entity).initView();
        } else {
            new OtherView(context, i, viewHolder, entity).initView();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * 顶部banner item View
     */
    public static class TopBannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are public so the view classes in the ui package can reach them after
         * ButterKnife fills them in the constructor.
         */
        @BindView(R.id.banner_top_industry_fair)
        public Banner banner;

        TopBannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 功能item View
     */
    public static class FunctionViewHolder extends RecyclerView.ViewHolder {
        /**
         * The nested list for the function entries, which FunctionView fills.
         */
        @BindView(R.id.list_function_home)
        public RecyclerView functionRecyclerView;

        FunctionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 中间banner item View
     */
    public static class CenterBannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The middle banner widget, which CenterBannerView fills for each bound entry.
         */
        @BindView(R.id.banner_center_industry_fair)
        public RecyclerViewInternationalCulturalBanner centerBanner;

        CenterBannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 国际展会item View
     */
    public static class NewsInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binds one more view than OtherViewHolder over the same layout: the
         * container_industry_fair_more layout.
         */
        @BindView(R.id.tv_label_industry_fair)
        public TextView titleTv;
        @BindView(R.id.list_news_industry_fair)
        public RecyclerView newsRecycleView;
        @BindView(R.id.tv_more_industry_fair)
        public TextView moreBtn;
        @BindView(R.id.container_industry_fair_more)
        public RelativeLayout containerLayout;

        NewsInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 其他类型item View,用来填充
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        /**
         * Uses the same three ids as NewsInfoViewHolder under different field names, so OtherView
         * and NewsInfoView can each fill the shared layout.
         */
        @BindView(R.id.tv_label_industry_fair)
        public TextView otherTitleTv;
        @BindView(R.id.list_news_industry_fair)
        public RecyclerView otherRecycleView;
        @BindView(R.id.tv_more_industry_fair)
        public TextView moreOtherBtn;

        OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
