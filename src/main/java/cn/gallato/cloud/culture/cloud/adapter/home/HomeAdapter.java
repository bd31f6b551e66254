/*
 * Drives the home screen list through a RecyclerView adapter whose row kinds are chosen by each
 * item's type string. getItemViewType maps that string to one of nine integer codes.
 * onCreateViewHolder inflates the matching layout into a holder whose views are bound by id.
 * onBindViewHolder then hands the holder, its position and the item to a per-section helper whose
 * initView fills the row. The adapter owns the item list; setData and addDataSet change it and
 * then request a full redraw.
 */
package cn.gallato.cloud.culture.cloud.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeAuctionView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeBannerView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeCultureNewsInfoView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeFunctionView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeLiveView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeMiddleBannerView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeNavBtnView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeOtherView;
import cn.gallato.cloud.culture.cloud.ui.home.views.HomeSecKillView;
import cn.gallato.cloud.culture.cloud.widget.recycle_banner.RecyclerViewBannerNormal;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to each section helper at bind time. Row layouts are inflated from the parent's
     * context, not from this one.
     */
    private Context context;

    /**
     * Backing list for every position-based call. It is never reassigned, only cleared and
     * appended to, so the reference handed out by getDataSet stays the live list.
     */
    private List<HomeDataEntity.ItemHomeDataEntity> dataSet = new ArrayList<>();

    /**
     * Type strings expected on items. getItemViewType matches them exactly and case-sensitively.
     */
    private final static String TAG_AUCTION_MODEL = "auction_model";
    private final static String TAG_BANNER_TOP = "top_ad";
    private final static String TAG_FUNCTION = "nav_button";
    private final static String TAG_NAV_TOP = "nav_button_complex";
    private final static String TAG_SKILL = "seckill_model";
    private final static String TAG_MIDDEL_BANNER = "middle_ad";
    private final static String TAG_LIVE = "live_model";
    private final static String TAG_CULTURE = "news_model";

    /**
     * View-type codes. They only need to be distinct, and each must have a case in
     * onCreateViewHolder, otherwise that method returns null.
     */
    private final static int CODE_BANNER_TOP = 0x64;
    private final static int CODE_FUNCTION = 0xc8;
    private final static int CODE_SKILL = 0x12c;
    private final static int CODE_LEAKED_HUNT = 0x190;
    private final static int CODE_LIVE = 0x1f4;
    private final static int CODE_CULTURE = 0x258;
    private final static int CODE_NAV_TOP = 0x2bc;
    private final static int CODE_OTHER = 0x320;
    private final static int MIDDEL_BANNER = 0x384;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents. A null or empty list is ignored, so this call cannot empty the
     * adapter; the old items stay on screen.
     */
    public void setData(List<HomeDataEntity.ItemHomeDataEntity> dataSet) {
        if (dataSet == null || dataSet.isEmpty())
            return;
        // Clearing and then copying keeps the caller's list separate from the adapter's own, so
        // later changes to the argument do not alter the rows.
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    public void addDataSet(List<HomeDataEntity.ItemHomeDataEntity> dataSet) {
        if (dataSet == null || dataSet.isEmpty())
            return;
        this.dataSet.addAll(dataSet);
        // Requests a full refresh rather than a range insert, so every visible row is rebound even
        // though new items were only appended at the end.
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list. Changing it directly alters what each position maps to, with
     * no notify call.
     */
    public List<HomeDataEntity.ItemHomeDataEntity> getDataSet() {
        return dataSet;
    }

    @Override
    public int getItemViewType(int position) {
        // position must lie within dataSet; RecyclerView only asks for positions below
        // getItemCount.
        HomeDataEntity.ItemHomeDataEntity item = dataSet.get(position);
        String type = item.getType();
        // A null or empty type falls back to the news row, the same code that news_model produces.
        if (TextUtils.isEmpty(type)) {
            return CODE_CULTURE;
        }
        if (TextUtils.equals(TAG_BANNER_TOP, type)) {
            return CODE_BANNER_TOP;
        } else if (TextUtils.equals(TAG_FUNCTION, type)) {
            return CODE_FUNCTION;
        } else if (TextUtils.equals(TAG_NAV_TOP, type)) {
            return CODE_NAV_TOP;
        } else if (TextUtils.equals(TAG_SKILL, type)) {
            return CODE_SKILL;
        } else if (TextUtils.equals(TAG_MIDDEL_BANNER, type)) {
            return MIDDEL_BANNER;
        } else if (TextUtils.equals(TAG_AUCTION_MODEL, type)) {
            return CODE_LEAKED_HUNT;
        } else if (TextUtils.equals(TAG_LIVE, type)) {
            return CODE_LIVE;
        } else if (TextUtils.equals(TAG_CULTURE, type)) {
            return CODE_CULTURE;
        } else {
            // Any unrecognised string, such as a type name not listed above, gets the generic
            // fallback row instead of failing.
            return CODE_OTHER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a code with no case below; every code getItemViewType can return has
        // one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case CODE_BANNER_TOP:
                // Inflating with attachToRoot false lets RecyclerView attach the row itself, while
                // passing parent still applies its layout params.
                holder = new TopBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_top_home_recycle, parent, false));
                break;
            case CODE_FUNCTION:
                holder = new HomeFunctionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_home_recycle, parent, false));
                break;
            case CODE_NAV_TOP:
                holder = new TopNavButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_nav_home_recycle, parent, false));
                break;
            case CODE_SKILL:
                holder = new HomeSkillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skill_home_recycle, parent, false));
                break;
            case MIDDEL_BANNER:
                holder = new MiddleBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_middle_banner, parent, false));
                break;
            case CODE_LEAKED_HUNT:
                holder = new HomeAuctionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leak_home_recycle, parent, false));
                break;
            case CODE_LIVE:
                holder = new HomeLiveAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_home_recycle, parent, false));
                break;
            case CODE_CULTURE:
                holder = new HomeCultureAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_home_recycle, parent, false));
                break;
            // The fallback row reuses the news layout, which must therefore also contain
            // ll_culture_top_home for OtherCultureAdapterViewHolder.
            case CODE_OTHER:
                holder = new OtherCultureAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_home_recycle, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type chosen for this position, selects the helper.
        // For example, an item typed seckill_model yields a HomeSkillViewHolder and so a
        // HomeSecKillView.
        HomeDataEntity.ItemHomeDataEntity dataEntity = dataSet.get(position);
        // Each bind builds a new helper and drops it after initView, so no helper state carries
        // across rebinds of a recycled holder.
        if (holder instanceof TopBannerViewHolder) {
            new HomeBannerView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof HomeFunctionViewHolder) {
            new HomeFunctionView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof TopNavButtonViewHolder) {
            new HomeNavBtnView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof HomeSkillViewHolder) {
            new HomeSecKillView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof MiddleBannerViewHolder) {
            new HomeMiddleBannerView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof HomeAuctionViewHolder) {
            new HomeAuctionView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof HomeLiveAdapterViewHolder) {
            new HomeLiveView(context, position, holder, dataEntity).initView();
        } else if (holder instanceof HomeCultureAdapterViewHolder) {
            new HomeCultureNewsInfoView(context, position, holder, dataEntity).initView();
        } else {
            // Reached by OtherCultureAdapterViewHolder, the only holder class not tested above.
            new HomeOtherView(context, position, holder, dataEntity).initView();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * The holders below expose their views as public fields so the section helpers can reach them.
     * ButterKnife.bind in each constructor fills those fields from the row and throws if a
     * required view is absent.
     */
    public static class TopBannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_home)
        public RecyclerViewBannerNormal topBanner;
        @BindView(R.id.view_home_banner_top)
        public View fillView;

        TopBannerViewHolder(View itemView) {
            super(itemView);
            // The Unbinder that bind returns is not stored, so the fields stay set for the
            // holder's whole life.
            ButterKnife.bind(this, itemView);
        }
    }


    public static class HomeFunctionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_function_home)
        public RecyclerView functionRecyclerView;

        HomeFunctionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TopNavButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_function_nav_home)
        public RecyclerView navBtnRecycleView;
        @BindView(R.id.list_function_nav_sub_home)
        public RecyclerView subNavBtnRecycleView;

        TopNavButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HomeSkillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_label_home_skill)
        public TextView seckillNameTv;
        @BindView(R.id.seckill_home)
        public LinearLayout topSeckillContainerLayout;
        @BindView(R.id.recycle_seckill)
        public RecyclerView seckillrecyclerView;
        @BindView(R.id.container_seckill_home)
        public CardView container;

        HomeSkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public static class MiddleBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.middle_banner)
        public Banner middleBanner;

        MiddleBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HomeAuctionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label_auction_home)
        public TextView auctionTitleTv;
        @BindView(R.id.tv_btn_auction_home)
        public TextView moreAuctionBtn;
        @BindView(R.id.recycle_leakage_hunt)
        public RecyclerView auctionRecycleView;
        @BindView(R.id.container_auction_home)
        public CardView container;

        HomeAuctionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class HomeLiveAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label_watch_home)
        public TextView watchTitleTv;
        @BindView(R.id.ll_watch_home)
        public LinearLayout watchTopContainerLayout;
        @BindView(R.id.recycle_watch_home)
        public RecyclerView watchRecycleView;
        @BindView(R.id.container_watch_home)
        public CardView container;

        HomeLiveAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Serves both news_model items and items with no type.
     */
    public static class HomeCultureAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label_news_home)
        public TextView cultureTv;

        @BindView(R.id.recycle_news_home)
        public RecyclerView cultureRecycleView;

        HomeCultureAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for any unrecognised type. It binds the same ids as the news holder plus a top
     * container layout.
     */
    public static class OtherCultureAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label_news_home)
        public TextView otherTv;

        @BindView(R.id.recycle_news_home)
        public RecyclerView otherTvRecycleView;

        @BindView(R.id.ll_culture_top_home)
        public LinearLayout container;

        OtherCultureAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
