// Stand-in for the FlycoTabLayout library: a row of tabs built from CustomTabEntity items that marks the tapped tab and reports it to its OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip tabStrip;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private boolean iconVisible = true;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list is accepted here and builds no tabs. The library instead throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        tabStrip.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int index = i;
            tabStrip.addTab(tabEntities.get(i).getTabTitle(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabStrip.getCurrent() != index) {
                        selectTab(index);
                        if (listener != null) {
                            listener.onTabSelect(index);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(index);
                    }
                }
            });
        }
        selectTab(0);
    }

    /** Width in px. */
    public void setIndicatorWidth(float indicatorWidth) {
        // The value is used as pixels here. The library instead reads it as dp and converts it.
        tabStrip.indicatorWidth = indicatorWidth;
        tabStrip.invalidate();
    }

    /** Size in sp. */
    public void setTextsize(float textsize) {
        tabStrip.setTextSizeSp(textsize);
    }

    /** Height in px. */
    public void setIndicatorHeight(float indicatorHeight) {
        // As with the width, this is taken as pixels, while the library converts it from dp.
        tabStrip.indicatorHeight = indicatorHeight;
        tabStrip.invalidate();
    }

    /** Radius in px. */
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        // As with the width, this is taken as pixels, while the library converts it from dp.
        tabStrip.indicatorCornerRadius = indicatorCornerRadius;
        tabStrip.invalidate();
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        selectTab(tabStrip.getCurrent());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void selectTab(int index) {
        tabStrip.select(index);
        for (int i = 0; i < tabStrip.getChildCount() && i < tabEntities.size(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            int icon = i == index ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, iconVisible ? icon : 0, 0, 0);
        }
    }
}
