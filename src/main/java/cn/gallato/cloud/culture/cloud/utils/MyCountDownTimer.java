/*
 * Counts down a fixed duration on a Handler, calling onTick once per interval and onFinish once
 * the deadline has passed. start records an absolute deadline from elapsedRealtime and posts the
 * first message, and each handled message reposts itself until the deadline or cancel. The
 * synchronized methods and the handler block share the object's monitor, so cancel and start
 * cannot interleave with a tick.
 */
package cn.gallato.cloud.culture.cloud.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 为了弥补当前SDK中计时器的精准度，不够纠正计算时间偏差.
 *
 */
public abstract class MyCountDownTimer {
    private final long mMillisInFuture; // 要计时的总时长
    private final long mCountdownInterval;// 计时的间隔时长
    private long mStopTimeInFuture;// 结束时间
    private boolean mCancelled = false;// 是否取消
    private static final int MSG = 1;

    private Handler mHandler = new Handler(){
        //handleMessage为处理消息的方法
        @Override
        public void handleMessage(Message msg) {
            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                // Remaining time is measured against the fixed deadline, so late messages shorten
                // the wait instead of adding up drift.
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {// 正常计数
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Example: interval 1000, tick started at 0 but onTick took 2500 ms, so delay
                    // = -1500; the loop adds 1000 twice to get 500, and the next tick lands on the
                    // 3000 boundary.
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += mCountdownInterval; // 为了防止时钟走偏,这里补时间差

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

	/**取消*/
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**开始*/
    public final synchronized MyCountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once, on the caller's thread, without
        // posting any message.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);// 定时回调

    public abstract void onFinish();// 计时完成回调
}
