package cn.gallato.cloud.culture.cloud.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;


import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.gallato.cloud.culture.cloud.AppTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account, web and QR tests: screens opened as the app starts them (destroyed after
 * each test, so their EventBus subscriptions end), taps past the screens' 500 ms debounce, the web view inside
 * the X5 stand-in, and reads of the backend stand-in's pages.
 */
public abstract class AccountTest extends AppTest {
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent);
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app(), cls));
    }

    /** Opens the screen an earlier step asked for, with its extras. */
    protected <T extends Activity> T open(Class<T> cls, Intent started, String what) {
        org.junit.Assert.assertEquals(what, cls.getName(), started.getComponent().getClassName());
        return open(cls, started);
    }

    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps after 520 ms of real time: some screens drop taps within 500 ms (by the wall clock) of
     * the last one or of their start.
     */
    protected static void tapAfterPause(View view) {
        pause();
        tap(view);
    }

    protected static void pause() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Forgets the screens started so far; returns the last one (the shadow hands the latest first), or null. */
    protected static Intent lastStarted() {
        Intent last = nextStarted();
        while (nextStarted() != null) {
            // older starts
        }
        return last;
    }

    /** The android.webkit.WebView the X5 WebView stand-in hands its calls to. */
    protected static WebView inner(View x5WebView) {
        return (WebView) ((ViewGroup) x5WebView).getChildAt(0);
    }

    protected static ShadowWebView web(View x5WebView) {
        return shadowOf(inner(x5WebView));
    }

    /** GETs url from the backend stand-in; returns "content type\nbody". */
    protected static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return connection.getContentType() + "\n" + new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    protected static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** A file in the app's cache with these bytes, as a picker would hand back. */
    protected static File file(String name, byte[] content) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
