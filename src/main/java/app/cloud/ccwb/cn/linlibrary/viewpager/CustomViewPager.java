/*
 * Wraps ViewPager so that swiping can be turned off. isCanScroll starts false, so touches are
 * consumed and never intercepted until setIsCanScroll(true) is called. After that, both touch
 * paths go to ViewPager, and any exception it throws is reported as an unhandled event.
 */
package app.cloud.ccwb.cn.linlibrary.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @description : 控制滑动的viewpager
 */
public class CustomViewPager extends ViewPager{


    private boolean isCanScroll;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isCanScroll){
            try {
                return super.onTouchEvent(ev);
            }catch (Exception e){
                return false;
            }

        }
        // Returning true claims the gesture even while the pager is locked, so it is not passed on
        // to the parent's onTouchEvent.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isCanScroll){
            try {
                return super.onInterceptTouchEvent(ev);
            }catch (Exception e){
                return false;
            }
        }

        return false;
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
}
