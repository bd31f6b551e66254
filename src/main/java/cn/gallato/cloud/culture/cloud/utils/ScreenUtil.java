package cn.gallato.cloud.culture.cloud.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's root view for the soft keyboard opening and closing.
 */
public class ScreenUtil {
    private final Activity activity;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }

    /**
     * Reports onOpen when the visible part of rootView shrinks by more than a quarter of the
     * screen (the keyboard is up), and onClose when it grows back.
     */
    public void observeInputlayout(final View rootView, final OnInputActionListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                boolean nowOpen = screenHeight - rect.bottom > screenHeight / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    if (open) {
                        listener.onOpen();
                    } else {
                        listener.onClose();
                    }
                }
            }
        });
    }
}
