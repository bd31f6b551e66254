/*
 * Fills a four-column grid of entry buttons from one home-page item and routes each tap to a
 * screen chosen by the entry's button string. initView hides the grid when the item or its content
 * list is null or empty. Otherwise it builds a fresh CulturalFunctionAdapter, hands it the list,
 * and installs a listener that looks the tapped entry up in that adapter. Two entries, tickets and
 * exhibition info, first check the saved authorization and send the user to login when it is
 * empty.
 */
package cn.gallato.cloud.culture.cloud.ui.international_cultural_ndustries_fair.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.gallato.cloud.culture.cloud.adapter.cultural.CulturalFunctionAdapter;
import cn.gallato.cloud.culture.cloud.adapter.international_cultural.CultureHomeAdapter;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;
import cn.gallato.cloud.culture.cloud.ui.audience.ProfessionalAudienceActivity;
import cn.gallato.cloud.culture.cloud.ui.exhibition.ExhibitionListActivity;
import cn.gallato.cloud.culture.cloud.ui.information.NewsInformationActivity;
import cn.gallato.cloud.culture.cloud.ui.online_exhibition.OnlineExhibitionActivity;
import cn.gallato.cloud.culture.cloud.ui.reservation.ReservationListActivity;
import cn.gallato.cloud.culture.cloud.ui.service.AdequateServiceActivity;
import cn.gallato.cloud.culture.cloud.ui.stand.ExhibitionStandActivity;
import cn.gallato.cloud.culture.cloud.ui.tickets.TicketInfoActivity;
import cn.gallato.cloud.culture.cloud.ui.usercenter.login.LoginActivity;
import cn.gallato.cloud.culture.cloud.utils.IntentUtil;

/**
 * 功能入口
 * */
public class FunctionView {
    /**
     * Button keys that the click switch compares against each entry's getButton() value; an entry
     * whose key matches none of these does nothing when tapped.
     */
    private static final String TYP_TICKET = "wbh_nav_ticket";//玩转文博会
    private static final String TYPE_RESERVE = "wbh_nav_reserve";//服务预约
    private static final String TYPE_AUDIENCE = "wbh_nav_pro_audience";//专业观众
    private static final String TYPE_EXHIBITION_INFO = "wbh_nav_exhibition_info";//展会信息
    private static final String TYPE_EXHIBITION_ONLINE = "wbh_nav_exhibition_online";//线上展览
    private static final String TYPE_EXHIBITION_STAND = "wbh_nav_exhibition_booth";//展览展位
    private static final String TYPE_NEWS_INFO = "wbh_nav_news";//资讯
    private static final String TYPE_SERVICE = "wbh_nav_service";//服务
    /**
     * Column count of the grid; with 8 entries this gives two rows of four.
     */
    private static final int CNT_GRID_FUNCTION = 4;

    private Context context;

    private HomeDataEntity.ItemHomeDataEntity entity;

    private CultureHomeAdapter.FunctionViewHolder holder;

    public FunctionView(Context context, int position, RecyclerView.ViewHolder mHolder, HomeDataEntity.ItemHomeDataEntity entity){
        this.context=context;
        this.entity=entity;
        // The cast requires a FunctionViewHolder; any other holder type throws ClassCastException.
        this.holder=(CultureHomeAdapter.FunctionViewHolder)mHolder;
    }

    public void initView() {
        if(entity!=null&&entity.getCon()!=null&&!entity.getCon().isEmpty()){

            CulturalFunctionAdapter culturalFunctionAdapter=new CulturalFunctionAdapter();
            holder.functionRecyclerView.setVisibility(View.VISIBLE);
            holder.functionRecyclerView.setLayoutManager(new GridLayoutManager(context, CNT_GRID_FUNCTION));
            holder.functionRecyclerView.setAdapter(culturalFunctionAdapter);
            // The size is declared fixed, and nested scrolling is turned off so the grid leaves
            // scrolling to the outer list. Motion event splitting is off so two buttons cannot be
            // pressed at once.
            holder.functionRecyclerView.setHasFixedSize(true);
            holder.functionRecyclerView.setNestedScrollingEnabled(false);
            holder.functionRecyclerView.setMotionEventSplittingEnabled(false);

            culturalFunctionAdapter.setData(entity.getCon());
            culturalFunctionAdapter.setOnCultureFunctionClickListener((view, position) -> {
                // The entry is taken from the adapter rather than entity.getCon(), so the position
                // matches the list the adapter holds.
                HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity contentEntity=culturalFunctionAdapter.getItem(position);
                if(contentEntity!=null){
                    // A String switch needs a non-null button value; a null value throws
                    // NullPointerException.
                    switch (contentEntity.getButton()){
                        case TYPE_AUDIENCE:
                            IntentUtil.startActivity(context, ProfessionalAudienceActivity.class, null);
                            break;
                        case TYPE_EXHIBITION_INFO:
                            // An empty Constant.CW_AUTHORIZATION counts as logged out, so the user
                            // is sent to LoginActivity instead of the exhibition list.
                            if(TextUtils.isEmpty(Constant.CW_AUTHORIZATION)){
                                IntentUtil.startActivity(context, LoginActivity.class, null);
                            }else{
                                IntentUtil.startActivity(context, ExhibitionListActivity.class, null);
                            }
                            break;
                        case TYPE_EXHIBITION_ONLINE:
                            IntentUtil.startActivity(context, OnlineExhibitionActivity.class, null);
                            break;
                        case TYPE_EXHIBITION_STAND:
                            IntentUtil.startActivity(context, ExhibitionStandActivity.class, null);
                            break;
                        case TYP_TICKET:
                            // Same login gate as exhibition info, here guarding the ticket screen.
                            if(TextUtils.isEmpty(Constant.CW_AUTHORIZATION)){
                                IntentUtil.startActivity(context, LoginActivity.class, null);
                            }else{
                                IntentUtil.startActivity(context, TicketInfoActivity.class, null);
                            }
                            break;
                        case TYPE_NEWS_INFO:
                            IntentUtil.startActivity(context, NewsInformationActivity.class, null);
                            break;
                        case TYPE_RESERVE:
                            IntentUtil.startActivity(context, ReservationListActivity.class, null);
                            break;
                        case TYPE_SERVICE:
                            IntentUtil.startActivity(context, AdequateServiceActivity.class, null);
                            break;
                        // Unrecognised keys fall through silently, so a new button key needs its
                        // own case here before tapping it does anything.
                        default:
                        break;
                    }
                }
            });

        }else{
            // Only the grid is hidden; nothing else in this row changes when there is no content.
            holder.functionRecyclerView.setVisibility(View.GONE);
        }
    }

}
