/*
 * Draws a row of dot indicators for a banner, one ImageView per banner page. The dot at the
 * current position uses the red drawable and the rest use the gray one. The page count is fixed
 * when the adapter is built, and setPosition moves the highlight by redrawing every dot.
 */
package cn.gallato.cloud.culture.cloud.adapter.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.utils.AppUtil;

public class IndicatorAdapter extends RecyclerView.Adapter {
    /**
     * Starts on the first page; a value outside 0 to bannerSize-1 leaves every dot gray.
     */
    private int currentPosition = 0;
    private Context context;
    private Drawable selectDrawable, normalDrawable;
    private int indicatorMargin;
    private int bannerSize;

    public IndicatorAdapter(Context mContext, int size) {
        this.context = mContext;
        bannerSize = size;
        // 4 dp converted to pixels for the current density, applied on all four sides of each dot.
        indicatorMargin = AppUtil.dip2px(mContext, 4.0F);
        selectDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_ball_red_indicator);
        normalDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_ball_gray_indicator);
    }

    /**
     * 设置被选中的位置
     *
     * @param position
     */
    public void setPosition(int position) {
        // Redrawing all dots both lights the new one and returns the old one to gray.
        currentPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Built in code with no layout file; both dimensions wrap content, so the dot size comes
        // from the drawable.
        ImageView iv = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);
        iv.setLayoutParams(params);
        // An empty anonymous subclass is enough because RecyclerView.ViewHolder is abstract and no
        // extra fields are needed.
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((ImageView) viewHolder.itemView).setImageDrawable(currentPosition == i ? selectDrawable : normalDrawable);
    }

    @Override
    public int getItemCount() {
        // Fixed at construction; a banner with a different page count needs a new adapter.
        return bannerSize;
    }
}
