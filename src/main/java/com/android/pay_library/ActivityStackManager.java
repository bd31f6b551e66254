/*
 * Keeps a process-wide list of live payment screens so they can be closed at once. Screens add
 * themselves on create and remove themselves on destroy, and finishAllActivities finishes each one
 * still listed.
 */
package com.android.pay_library;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付库界面栈管理，关闭支付界面时一并结束栈内所有界面
 */
public class ActivityStackManager {
    private static ActivityStackManager mInstance;
    private static final Object mLock = new Object();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new ActivityStackManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 界面创建时入栈
     */
    public void onActivityCreated(Activity activity) {
        activities.add(activity);
    }

    /**
     * 界面销毁时出栈
     */
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束栈内所有界面
     */
    public void finishAllActivities() {
        // Loops over a copy, so removals made through onActivityDestroyed while finishing cannot
        // disturb the iteration; screens already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
