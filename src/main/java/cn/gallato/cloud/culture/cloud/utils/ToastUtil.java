package cn.gallato.cloud.culture.cloud.utils;

import android.widget.Toast;

import cn.gallato.cloud.culture.cloud.application.AppContext;

/**
 * Short and long toasts of a text or a string resource.
 */
public class ToastUtil {

    public static void showShortToast(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(int resId) {
        showShortToast(AppContext.getContext().getString(resId));
    }

    public static void showLongToast(String text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(int resId) {
        showLongToast(AppContext.getContext().getString(resId));
    }
}
