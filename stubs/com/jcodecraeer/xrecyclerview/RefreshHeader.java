// Stand-in for the XRecyclerView library: the pull-down header that shows the refresh state and the last refresh time.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RefreshHeader extends LinearLayout {

    private final int refreshHeight;
    private final ProgressBar progressBar;
    private final TextView statusTv;
    private final TextView timeTv;

    RefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        row.addView(progressBar);
        statusTv = new TextView(context);
        statusTv.setText("下拉刷新");
        statusTv.setPadding(refreshHeight / 6, 0, 0, 0);
        row.addView(statusTv);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timeTv = new TextView(context);
        timeTv.setTextSize(12);
        timeTv.setText("上次更新时间：--");
        timeTv.setVisibility(GONE);
        addView(timeTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setPadding(0, 0, 0, refreshHeight / 6);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean visible) {
        timeTv.setVisibility(visible ? VISIBLE : GONE);
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        progressBar.setVisibility(GONE);
        statusTv.setText(getVisibleHeight() > refreshHeight ? "释放立即刷新" : "下拉刷新");
    }

    /** Returns true when the header was pulled far enough to refresh; it then shows refreshing. */
    boolean releaseAction() {
        if (getVisibleHeight() > refreshHeight) {
            setRefreshing();
            return true;
        }
        setVisibleHeight(0);
        return false;
    }

    void setRefreshing() {
        progressBar.setVisibility(VISIBLE);
        statusTv.setText("正在刷新...");
        setVisibleHeight(refreshHeight);
    }

    /**
     * The header shows no done state and closes at once. The library's header instead shows that
     * the refresh is done and then slides back after a short delay.
     */
    void refreshComplete() {
        timeTv.setText("上次更新时间：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        reset();
    }

    void reset() {
        progressBar.setVisibility(GONE);
        statusTv.setText("下拉刷新");
        setVisibleHeight(0);
    }
}
