/*
 * Adds spacing around grid items in a RecyclerView: space pixels on the left, right and bottom of
 * each item. When hasLeftMargin is false, items outside the first column get no left spacing,
 * judged by adapter position modulo count.
 */
package cn.gallato.cloud.culture.cloud.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置网格布局的间距
 */

public class SpacesItemGridDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int count = 2;
    private boolean hasLeftMargin = false;

    public SpacesItemGridDecoration(int space, int count, boolean hasLeftMargin) {
        this.space = space;
        this.count = count;
        this.hasLeftMargin = hasLeftMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Example with count 2 and no left margin: position 0 keeps left space, position 1 (1 % 2
        // = 1) gets left 0, and position 2 keeps it again.
        if (!hasLeftMargin && parent.getChildPosition(view) % count != 0) {
            outRect.left = 0;
        }

    }
}
