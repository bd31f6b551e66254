// Stand-in for the FlycoTabLayout library: the row of tab texts with the indicator drawn under the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {

    /**
     * These colours are fixed here, as are the tab padding and indicator colour set in the
     * constructor. The library's tab layouts read them from XML attributes.
     */
    static final int COLOR_SELECTED = 0xFF333333;
    static final int COLOR_UNSELECTED = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int current;
    /** In px; 0 means as wide as the tab's text. */
    float indicatorWidth;
    float indicatorHeight;
    float indicatorCornerRadius;
    float textSizeSp = 14;

    TabStrip(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        paint.setColor(COLOR_SELECTED);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    TextView addTab(String title, OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int padding = (int) (12 * density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(listener);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        select(current);
        return tab;
    }

    int getCurrent() {
        return current;
    }

    void select(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_UNSELECTED);
                tab.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                tab.setSelected(i == index);
            }
        }
        invalidate();
    }

    void setTextSizeSp(float sp) {
        textSizeSp = sp;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(current);
        if (tab == null) {
            return;
        }
        float width = indicatorWidth;
        if (width <= 0) {
            width = tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        rect.set(center - width / 2, getHeight() - indicatorHeight, center + width / 2, getHeight());
        canvas.drawRoundRect(rect, indicatorCornerRadius, indicatorCornerRadius, paint);
    }
}
