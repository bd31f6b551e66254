/*
 * Horizontal banner for international cultural center ads, built on ItemHomeContentEntity items
 * and InternationalCulturalCenterAdvertisementAdapter. onBannerScrolled turns the first visible
 * item's right edge, divided by banner width, into the inherited currentIndex, with a dead band
 * between 0.2 and 0.8; onBannerScrollStateChanged sets the index to the lone visible position when
 * only one item shows. Each path calls refreshIndicator only when currentIndex changes, and both
 * depend on mLayoutManager, which getLayoutManager creates.
 */
package cn.gallato.cloud.culture.cloud.widget.recycle_banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.cloud.ccwb.cn.linlibrary.recycle_banner.RecyclerViewBannerBase;

import cn.gallato.cloud.culture.cloud.adapter.international_cultural.InternationalCulturalCenterAdvertisementAdapter;
import cn.gallato.cloud.culture.cloud.entity.HomeDataEntity;

import java.util.List;

/**
 * 国际文化中心广告轮播图：横向LinearLayoutManager + InternationalCulturalCenterAdvertisementAdapter，滚动时刷新指示器
 */
public class RecyclerViewInternationalCulturalBanner
        extends RecyclerViewBannerBase<LinearLayoutManager, InternationalCulturalCenterAdvertisementAdapter, HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> {


    public RecyclerViewInternationalCulturalBanner(Context context) {
        this(context, null);
    }

    public RecyclerViewInternationalCulturalBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewInternationalCulturalBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBannerScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Fewer than two items means there is no other page to point at, so scrolling leaves the
        // indicator unchanged.
        if (bannerSize < 2) {
            return;
        }
        //获取第一个可见的位置
        int firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
        //获取第一个可见位置的view
        View view = mLayoutManager.findViewByPosition(firstVisiblePosition);
        //banner的宽
        float width = getWidth();
        // Without a measured width or a laid-out first view the ratio cannot be computed, so
        // nothing is updated.
        if (width != 0 && view != null) {
            //当前view的右边相对于banner宽度的占比，即当前view仍可见的部分
            double offset = view.getRight() / width;

            // Example: width 1080 and right edge 900 give about 0.83, keeping the first visible
            // item current; right edge 540 gives 0.5 and leaves currentIndex unchanged.
            if (offset > 0.8) {
                if (currentIndex != firstVisiblePosition) {
                    currentIndex = firstVisiblePosition;
                    refreshIndicator();
                }
            } else if (offset < 0.2) {  //提前改变
                // Pre-increment: when less than a fifth of the first item remains, e.g. right edge
                // 100 of 1080, the next item becomes current before it fully arrives.
                if (currentIndex != ++firstVisiblePosition) {
                    currentIndex = firstVisiblePosition;
                    refreshIndicator();
                }
            }
        }
    }

    @Override
    protected void onBannerScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();

        // Runs for any newState; only when first and last visible positions are equal, so one item
        // is fully in view, is the index overwritten.
        if (currentIndex != firstPosition && (firstPosition == lastPosition)) {
            currentIndex = firstPosition;
            refreshIndicator();
        }
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context, int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected InternationalCulturalCenterAdvertisementAdapter getAdapter(Context context, List<String> picPaths, List<HomeDataEntity.ItemHomeDataEntity.ItemHomeContentEntity> entities, OnBannerItemClickListener mOnBannerItemClickListener) {
        // picPaths, entities and the click listener are all handed to the adapter.
        return new InternationalCulturalCenterAdvertisementAdapter(context, picPaths, entities, mOnBannerItemClickListener);
    }


}
