package cn.gallato.cloud.culture.cloud.expo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.gallato.cloud.culture.cloud.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the fair's tests: list rows, taps, typing, toasts, the next screen. */
abstract class ExpoTest extends AppTest {

    /** The rows of the app's own adapter in an XRecyclerView (its wrapper adds a header and a footer). */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** Scrolls to the end of a laid-out list, as a finger does, so it asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        pass(100);
        list.scrollBy(0, 100000);
        pass(100);
    }

    /** Scrolls down until the list shows its "no more" footer. */
    static void waitForNoMore(RecyclerView list) {
        waitUntil("the end of the list", () -> {
            list.scrollBy(0, 100000);
            return texts(list).contains("没有更多了");
        });
    }

    /** Taps row i of the app's adapter. */
    static void tapRow(RecyclerView list, int i) {
        list.scrollToPosition(i + 1);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + 1);
        assertNotNull("row " + i + " laid out", holder);
        tap(holder.itemView);
    }

    /** A tap; then the looper runs, which lets ButterKnife's click debounce take taps again. */
    static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets real time pass, for the screens' 500 ms click debounces (they read the wall clock). */
    static void settle() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets looper time pass (delayed messages such as the exhibitor search). */
    static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen started, which must be of class cls. */
    static Intent next(Class<?> cls) {
        Intent intent = nextStarted();
        assertNotNull("a screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
