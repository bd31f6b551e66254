/*
 * Builds a two-level grid of home-page navigation buttons from one entity and routes taps on the
 * lower row to screens or web pages. The top grid shows each entry of entity.getCon(). The lower
 * grid shows the child buttons (getSon()) of the selected top entry, starting with the first.
 * lastClickPos links the two listeners: it records which top entry's children are shown, so
 * tapping the same top entry again does nothing. Call initView() once after construction so the
 * holder's views and listeners are set.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeNavBtnAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeNavSubBtnAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.UrlDetailActivity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.InternationalCulturalIndustriesFairActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.service.AdequateServiceActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;
import cn.gallato.cloud.culture.cloud.utils.ToastUtil;

import java.util.List;

public class HomeNavBtnView {

    /**
     * Identifiers compared with a child button's getButton() value when its type is "native"; each
     * picks the activity to open.
     */
    private static final String TYPE_NEWS = "wbh_nav_news";
    private static final String TYPE_EXHIBITION_ONLINE = "wbh_nav_exhibition_online";
    private static final String TYPE_SERVICE = "wbh_nav_service";
    private static final String TYPE_EXHIBITION = "nav_exhibition";
    private static final String TYP_TICKET = "nav_ticket";
    private static final String TYPE_WEN_BO_HUI = "nav_wbh";
    private static final String TYPE_AUDIENCE = "nav_pro_audience";
    private static final String TYPE_RESERVE = "wbh_nav_reserve";
    /**
     * Column count shared by both the top grid and the child grid.
     */
    private static final int CNT_GRID_FUNCTION = 4;
    private Context context;
    private HomeAdapter.TopNavButtonViewHolder holder;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private long lastTime;
    /**
     * Position of the top entry whose children are shown. It is -1 until initView() shows the
     * first entry's children, and it stays -1 when that entry has none.
     */
    private int lastClickPos = -1;


    /**
     * The holder must be a HomeAdapter.TopNavButtonViewHolder, or the cast throws
     * ClassCastException. viewType is not read.
     */
    public HomeNavBtnView(Context context, int viewType, RecyclerView.ViewHolder holder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        this.holder = (HomeAdapter.TopNavButtonViewHolder) holder;
        lastTime = System.currentTimeMillis();
    }

    /**
     * Both grids are filled only when the entity has at least one top entry; otherwise both are
     * hidden in the else branch.
     */
    public void initView() {
        if (entity != null && entity.getCon() != null && !entity.getCon().isEmpty()) {
            holder.navBtnRecycleView.setVisibility(View.VISIBLE);
            HomeNavBtnAdapter navBtnAdapter = new HomeNavBtnAdapter();
            holder.navBtnRecycleView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_FUNCTION));
            holder.navBtnRecycleView.setAdapter(navBtnAdapter);
            holder.navBtnRecycleView.setHasFixedSize(true);
            // Nested scrolling is off so the grid does not join the enclosing list's scrolling.
            // Motion-event splitting is off so a multi-finger touch goes to a single button.
            holder.navBtnRecycleView.setNestedScrollingEnabled(false);
            holder.navBtnRecycleView.setMotionEventSplittingEnabled(false);

            holder.subNavBtnRecycleView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_FUNCTION));
            holder.subNavBtnRecycleView.setAdapter(navBtnAdapter);
            holder.subNavBtnRecycleView.setHasFixedSize(true);
            holder.subNavBtnRecycleView.setNestedScrollingEnabled(false);
            holder.subNavBtnRecycleView.setMotionEventSplittingEnabled(false);
            // The top adapter is given its data here; the child grid gets its own adapter further
            // down.
            navBtnAdapter.setData(entity.getCon());

            HomeNavSubBtnAdapter navSubBtnAdapter = new HomeNavSubBtnAdapter();
            // Handles a tap on a child button. The item is read back from the child adapter by
            // position, so it matches whichever top entry's children are shown.
            navSubBtnAdapter.setOnCultureFunctionClickListener((View itemView, int position) -> {
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity.ItemHomeContentSonEntity entity = navSubBtnAdapter.getItem(position);
                int status = entity.getStatus();
                // Status 1 means the button is usable. Any other value only shows the entry's tips
                // text as a short toast.
                if (status == 1) {
                    if (TextUtils.equals("native", entity.getType())) {
                        switch (entity.getButton()) {
                            case TYPE_WEN_BO_HUI:
                                // Both the fair and ticket entries need a non-empty
                                // Constant.CW_AUTHORIZATION. Without it the login screen opens and
                                // the lambda returns before the target screen is started.
                                if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                                    IntentUtil.startActivity(context, LoginActivity.class, null);
                                    return;
                                }
                                IntentUtil.startActivity(context, InternationalCulturalIndustriesFairActivity.class, null);
                                break;
                            case TYP_TICKET://票务
                                if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                                    IntentUtil.startActivity(context, LoginActivity.class, null);
                                    return;
                                }
                                IntentUtil.startActivity(context, TicketInfoActivity.class, null);
                                break;
                            case TYPE_AUDIENCE: // 专业观众预登记
                                IntentUtil.startActivity(context, ProfessionalAudienceActivity.class, null);
                                break;
                            case TYPE_EXHIBITION: // 线上展览
                                IntentUtil.startActivity(context, OnlineExhibitionActivity.class, null);
                                break;
                            case TYPE_EXHIBITION_ONLINE: // 线上展览
                                IntentUtil.startActivity(context, OnlineExhibitionActivity.class, null);
                                break;
                            case TYPE_NEWS: // 最新资讯
                                IntentUtil.startActivity(context, NewsInformationActivity.class, null);
                                break;
                            // The reserve button has no action. A "native" button whose identifier
                            // matches no case also does nothing.
                            case TYPE_RESERVE:// 立即预约
                                break;
                            case TYPE_SERVICE:
                                IntentUtil.startActivity(context, AdequateServiceActivity.class, null);
                                break;
                        }
                    } else {
                        // Any type other than "native" opens the URL detail screen with its url,
                        // its name as title (an empty name becomes ""), and its numeric id as a
                        // string.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", entity.getUrl());
                        bundle.putString("title", TextUtils.isEmpty(entity.getName()) ? "" : entity.getName());
                        bundle.putString("id", String.valueOf(entity.getId()));
                        IntentUtil.startActivity(context, UrlDetailActivity.class, bundle);
                    }
                } else {
                    ToastUtil.showShortToast(entity.getTips());
                }
            });
            // This replaces the top adapter set on the child grid above, so from here the child
            // grid shows child buttons.
            holder.subNavBtnRecycleView.setAdapter(navSubBtnAdapter);
            // Preselects the first top entry. Its children fill the child grid and lastClickPos
            // becomes 0, so a first tap on entry 0 does not reload the same list.
            if (entity.getCon() != null && !entity.getCon().isEmpty() && entity.getCon().get(0).getSon() != null && !entity.getCon().get(0).getSon().isEmpty()) {
                navSubBtnAdapter.setData(entity.getCon().get(0).getSon());
                holder.subNavBtnRecycleView.setVisibility(View.VISIBLE);
                lastClickPos = 0;
            } else {
                holder.subNavBtnRecycleView.setVisibility(View.GONE);
            }
            // Handles a tap on a top button. The child list is swapped only when the position
            // differs from lastClickPos. Example: with entry 0 shown, tapping entry 2 loads its
            // three children and stores 2; tapping 2 again is skipped.
            navBtnAdapter.setOnCultureFunctionClickListener((itemView, position) -> {
                if (lastClickPos != position) {
                    HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity entity = navBtnAdapter.getItem(position);
                    if (entity != null) {
                        List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity.ItemHomeContentSonEntity> list = entity.getSon();
                        // A top entry without children hides the child grid instead of showing an
                        // empty one. The next entry that has children makes it visible again.
                        if (list == null || list.isEmpty()) {
                            holder.subNavBtnRecycleView.setVisibility(View.GONE);
                        } else {
                            navSubBtnAdapter.setData(list);
                            if (holder.subNavBtnRecycleView.getVisibility() == View.GONE) {
                                holder.subNavBtnRecycleView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Stored even when the entry was null or had no children, so a repeat tap on that
                // position is also ignored.
                lastClickPos = position;
            });
        } else {
            holder.navBtnRecycleView.setVisibility(View.GONE);
            holder.subNavBtnRecycleView.setVisibility(View.GONE);
        }
    }
}
