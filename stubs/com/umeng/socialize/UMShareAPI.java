// Stand-in for the Umeng social SDK: third-party sign-in. No platform client or Umeng service is
// here, so every sign-in starts and then answers that it failed (onError on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action number the listener gets for a request of the user's platform profile. */
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI mInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (mInstance == null) {
            mInstance = new UMShareAPI();
        }
        return mInstance;
    }

    /** Signs in with the platform and asks for the user's profile there. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(() -> listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                new IllegalStateException(platform + " 授权失败：没有可用的第三方登录服务")));
    }

    /** No sign-in is ever waiting for an activity result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
