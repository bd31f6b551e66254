package cn.gallato.cloud.culture.cloud.application;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

/**
 * The application: starts xUtils (HTTP and DB) and hands out the application context.
 */
public class AppContext extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
