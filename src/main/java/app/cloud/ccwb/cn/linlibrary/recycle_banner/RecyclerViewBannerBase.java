/*
 * An infinite banner built from a horizontal RecyclerView that snaps one page at a time, with a
 * row of dots laid over its bottom edge. initBannerImageView counts the images, gets an adapter
 * from the subclass and jumps to a multiple of the count near Integer.MAX_VALUE / 2. It then
 * builds the dots and starts autoplay. Autoplay is a main-thread Runnable that bumps currentIndex,
 * smooth-scrolls, recolors the dots and posts itself again every 4 seconds. Touch down, detaching
 * and the window going invisible stop it; touch up or cancel, attaching and the window becoming
 * visible start it again.
 */
package app.cloud.ccwb.cn.linlibrary.recycle_banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * @description : RecyclerView实现的无限轮播图基类：按页吸附、自动播放、底部圆点指示器。
 * 子类提供布局管理器和适配器（适配器的条目数视为无限，位置对图片数取模），并在滚动回调里更新currentIndex后调用refreshIndicator。
 *
 * @param <LM> 布局管理器
 * @param <A>  适配器
 * @param <E>  轮播数据
 */
public abstract class RecyclerViewBannerBase<LM extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter, E> extends FrameLayout {

    /**
     * 自动播放间隔
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;

    /**
     * 轮播图数量
     */
    protected int bannerSize;
    /**
     * 当前适配器位置（不取模）
     */
    protected int currentIndex;
    protected LM mLayoutManager;
    private RecyclerView mRecyclerView;
    private A adapter;

    private LinearLayout indicatorContainer;
    /**
     * Bound to the main looper, so playTask runs on the UI thread, where the RecyclerView may be
     * touched.
     */
    private final Handler playHandler = new Handler(Looper.getMainLooper());
    /**
     * Set between startPlay and stopPlay; it stops a second post, which would run two chains and
     * double the speed.
     */
    private boolean isPlaying;
    private final int dotSize;
    private final int dotMargin;

    /**
     * The task reposts itself only while there is more than one banner; once that fails the chain
     * ends until startPlay posts again. Each step needs the adapter to report more than
     * currentIndex items.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (bannerSize > 1 && mRecyclerView != null) {
                currentIndex++;
                mRecyclerView.smoothScrollToPosition(currentIndex);
                refreshIndicator();
                playHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (3 * density);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // This abstract method runs inside the superclass constructor, before subclass fields are
        // initialized, so an implementation must not rely on its own instance fields.
        mLayoutManager = getLayoutManager(context, LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper makes every drag or fling settle on exactly one page.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onBannerScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onBannerScrollStateChanged(recyclerView, newState);
            }
        });
        // The RecyclerView is added first, so the dots, added later, draw on top of it.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (10 * density);
        addView(indicatorContainer, indicatorParams);
    }

    /**
     * 设置轮播数据并开始播放
     *
     * @param picPaths                   图片地址
     * @param entities                   与图片一一对应的数据
     * @param mOnBannerItemClickListener 点击回调，参数为数据下标
     */
    public void initBannerImageView(List<String> picPaths, List<E> entities, OnBannerItemClickListener mOnBannerItemClickListener) {
        // Stopping first keeps a timer left from earlier data from scrolling the new adapter;
        // startPlay at the end posts a fresh one.
        stopPlay();
        // The count comes from picPaths when it is non-null, otherwise from entities, and is 0
        // when both are null.
        bannerSize = picPaths != null ? picPaths.size() : (entities != null ? entities.size() : 0);
        adapter = getAdapter(getContext(), picPaths, entities, mOnBannerItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // 从中间开始，左右都能一直滑；起点是图片数的整数倍，第一张先显示
        if (bannerSize > 1) {
            int middle = Integer.MAX_VALUE / 2;
            // Integer.MAX_VALUE / 2 is 1073741823; with 5 images, 1073741823 % 5 = 3, so
            // currentIndex is 1073741820, and 1073741820 % 5 = 0 selects the first image and dot.
            currentIndex = middle - middle % bannerSize;
        } else {
            currentIndex = 0;
        }
        // This jumps to the start page without animation.
        mRecyclerView.scrollToPosition(currentIndex);
        initIndicator();
        startPlay();
    }

    private void initIndicator() {
        indicatorContainer.removeAllViews();
        // With zero or one image there is nothing to page through, so the dots are hidden.
        if (bannerSize < 2) {
            indicatorContainer.setVisibility(GONE);
            return;
        }
        indicatorContainer.setVisibility(VISIBLE);
        for (int i = 0; i < bannerSize; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            indicatorContainer.addView(dot, params);
        }
        // New dots have no background until refreshIndicator colors them, so it runs right away.
        refreshIndicator();
    }

    /**
     * 按currentIndex刷新指示器选中的圆点
     */
    protected void refreshIndicator() {
        // This skips the work when the dots do not match the current count, for example when a
        // subclass scroll callback arrives before initIndicator has built them.
        if (bannerSize < 2 || indicatorContainer.getChildCount() != bannerSize) {
            return;
        }
        // currentIndex starts at a non-negative multiple of the count and only grows in playTask;
        // 1073741822 with 5 images selects index 2, the third dot.
        int selected = currentIndex % bannerSize;
        for (int i = 0; i < bannerSize; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is white and the rest are translucent white; every call gives each
            // dot a new drawable.
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorContainer.getChildAt(i).setBackground(dot);
        }
    }

    private void startPlay() {
        // Calling this while playing, or with fewer than two images, posts nothing.
        if (!isPlaying && bannerSize > 1) {
            isPlaying = true;
            playHandler.postDelayed(playTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopPlay() {
        isPlaying = false;
        playHandler.removeCallbacks(playTask);
    }

    /**
     * 手指按住时暂停自动播放，抬起后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
            default:
                break;
        }
        // The event is always passed on, so pausing autoplay never blocks the user's swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super.onDetachedFromWindow keeps a pending task from running after the
        // view is gone.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE count as not visible and stop playback.
        if (visibility == VISIBLE) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    protected abstract void onBannerScrolled(RecyclerView recyclerView, int dx, int dy);

    protected abstract void onBannerScrollStateChanged(RecyclerView recyclerView, int newState);

    /**
     * This is called once, from the constructor, with LinearLayoutManager.HORIZONTAL.
     */
    protected abstract LM getLayoutManager(Context context, int orientation);

    protected abstract A getAdapter(Context context, List<String> picPaths, List<E> entities, OnBannerItemClickListener mOnBannerItemClickListener);

    /**
     * 轮播图点击回调，position为数据下标
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
