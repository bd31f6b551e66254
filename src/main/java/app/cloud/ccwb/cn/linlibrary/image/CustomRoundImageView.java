/*
 * An image view that clips its own drawing to a rounded rectangle with a fixed dp radius before
 * the normal image drawing runs. The radius is capped at half the shorter side, so a small square
 * view becomes a circle.
 */
package app.cloud.ccwb.cn.linlibrary.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * @description : 圆角图片（封面、轮播图、头像），按圆角矩形裁剪后再绘制；圆角不超过短边的一半，正方形小图即为圆形
 */
public class CustomRoundImageView extends AppCompatImageView {

    /**
     * 圆角半径 8dp
     */
    private static final float RADIUS_DP = 8f;

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to pixels once, here; at density 3 it is 24px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            // For a 40x40 view at density 3, r = min(24, 20) = 20, which gives a full circle.
            float r = Math.min(radius, Math.min(width, height) / 2f);
            clipPath.reset();
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
            // Restoring to the saved count limits the clip to this draw, so later drawing on the
            // shared canvas is not clipped.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            // A view with zero width or height has nothing to clip, so it draws directly.
            super.onDraw(canvas);
        }
    }
}
