package cn.gallato.cloud.culture.cloud.live;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;

import cn.gallato.cloud.culture.cloud.AppTest;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the live and auction tests. */
abstract class LiveAppTest extends AppTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the screens' 500 ms click guard. */
    static void tap(View view) {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
        view.performClick();
        idle();
    }

    static String string(int id) {
        return app().getString(id);
    }

    /** A private field of the app's object, read as the screen holds it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> declaring, String name) {
        try {
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's own adapter of a list (XRecyclerView wraps it). */
    static RecyclerView.Adapter<?> adapterOf(Activity activity, int id) {
        return field(activity.findViewById(id), XRecyclerView.class, "innerAdapter");
    }

    /** What reaching the end of the list does. */
    static void loadMore(XRecyclerView list) {
        XRecyclerView.LoadingListener listener = field(list, XRecyclerView.class, "loadingListener");
        listener.onLoadMore();
    }
}
