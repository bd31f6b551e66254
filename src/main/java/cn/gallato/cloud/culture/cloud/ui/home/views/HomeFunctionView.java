/*
 * Fills the home function grid. initView hides the RecyclerView when the entity has no items;
 * otherwise it lays out CulturalFunctionAdapter cells four per row. A cell tap reads the item back
 * from the adapter and switches on its button code to choose an activity. The fair and ticket
 * codes first check Constant.CW_AUTHORIZATION and open LoginActivity when it is empty. Taps here
 * go straight to the switch with no 500 ms check against lastTime.
 */
package cn.gallato.cloud.culture.cloud.ui.home.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.cultural.CulturalFunctionAdapter;
import cn.gallato.cloud.culture.cloud.adapter.home.HomeAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.InternationalCulturalIndustriesFairActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.service.AdequateServiceActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

public class HomeFunctionView {


    private Context context;
    private HomeDataEntity.ItemHomeDataEntity entity;
    private HomeAdapter.HomeFunctionViewHolder holder;
    private long lastTime;

    //function按钮个数
    private static final int CNT_GRID_FUNCTION = 4;

    /**
     * nav_wbh国际文博会
     * nav_ticket找票
     * nav_pro_audience专业观众
     * nav_exhibition线下展览
     */
    private static final String TYPE_WEN_BO_HUI = "nav_wbh";
    /**
     * These button codes are matched against each item's getButton() by exact string equality in
     * the click switch.
     */
    private static final String TYP_TICKET = "nav_ticket";
    private static final String TYPE_AUDIENCE = "nav_pro_audience";
    private static final String TYPE_EXHIBITION = "nav_exhibition";
    /**
     * The "wbh_" codes are distinct strings from the "nav_" ones, so each form needs its own case
     * to be handled.
     */
    private static final String TYPE_EXHIBITION_ONLINE = "wbh_nav_exhibition_online";
    private static final String TYPE_NEWS = "wbh_nav_news";
    private static final String TYPE_RESERVE = "wbh_nav_reserve";
    private static final String TYPE_SERVICE = "wbh_nav_service";


    public HomeFunctionView(Context context, int position, RecyclerView.ViewHolder viewHolder, HomeDataEntity.ItemHomeDataEntity entity) {
        this.context = context;
        this.entity = entity;
        // The holder is cast without a check, so a holder of any other type throws
        // ClassCastException here.
        this.holder = (HomeAdapter.HomeFunctionViewHolder) viewHolder;
        lastTime = System.currentTimeMillis();
    }

    public void initView() {
        if(entity == null || entity.getCon() == null || entity.getCon().isEmpty()) {
            holder.functionRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Each call builds a new adapter and layout manager, replacing whatever the RecyclerView
        // held before.
        holder.functionRecyclerView.setVisibility(View.VISIBLE);
        CulturalFunctionAdapter functionAdapter = new CulturalFunctionAdapter();
        // Four columns: eight items fill two rows, while five items leave three empty slots in the
        // second row.
        holder.functionRecyclerView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_FUNCTION));
        holder.functionRecyclerView.setAdapter(functionAdapter);
        holder.functionRecyclerView.setHasFixedSize(true);
        holder.functionRecyclerView.setNestedScrollingEnabled(false);
        holder.functionRecyclerView.setMotionEventSplittingEnabled(false);
        functionAdapter.setData(entity.getCon());
        functionAdapter.setOnCultureFunctionClickListener((view, position) -> {
            // The item comes from the adapter rather than from entity.getCon(), and a null result
            // skips the switch entirely.
            HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity itemHomeContentEntity = functionAdapter.getItem(position);
            if (itemHomeContentEntity != null) {
                switch (itemHomeContentEntity.getButton()) {
                    case TYPE_WEN_BO_HUI://文博会
                        // A null or empty authorization token sends the user to LoginActivity
                        // instead of the fair page. The same check guards the ticket page below.
                        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                            IntentUtil.startActivity(context, LoginActivity.class, null);
                        } else {
                            IntentUtil.startActivity(context, InternationalCulturalIndustriesFairActivity.class, null);
                        }
                        break;
                    case TYP_TICKET://找票
                        if (TextUtils.isEmpty(Constant.CW_AUTHORIZATION)) {
                            IntentUtil.startActivity(context, LoginActivity.class, null);
                        } else {
                            IntentUtil.startActivity(context, TicketInfoActivity.class, null);
                        }
                        break;
                    // The professional-audience page opens without any authorization check.
                    case TYPE_AUDIENCE://专业观众
                        IntentUtil.startActivity(context, ProfessionalAudienceActivity.class, null);
                        break;
                    // The offline and online exhibition codes both open OnlineExhibitionActivity.
                    case TYPE_EXHIBITION://线下展览
                        IntentUtil.startActivity(context, OnlineExhibitionActivity.class, null);
                        break;
                    case TYPE_EXHIBITION_ONLINE://线上展览
                        IntentUtil.startActivity(context, OnlineExhibitionActivity.class, null);
                        break;
                    case TYPE_SERVICE://配套服务
                        IntentUtil.startActivity(context, AdequateServiceActivity.class, null);
                        break;
                    case TYPE_NEWS://文博快报
                        IntentUtil.startActivity(context, NewsInformationActivity.class, null);
                        break;
                    // Any code matching no case, TYPE_RESERVE among them, leaves the tap with no
                    // effect.
                    default:

                        break;
                }
            }
        });
    }
}
