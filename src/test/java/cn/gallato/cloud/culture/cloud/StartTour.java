package cn.gallato.cloud.culture.cloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.gallato.cloud.culture.cloud.ui.MainActivity;
import cn.gallato.cloud.culture.cloud.ui.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher (SplashActivity) against the backend stand-in,
 * walks the first-run guide into MainActivity and through its five tabs, and for each screen
 * prints its visible texts and saves a PNG of it under the build folder's start/ directory.
 * Run by the README's start command; not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour extends AppTest {
    private final File out = new File(System.getProperty("start.dir", "target/start"));

    @Test
    public void tour() throws Exception {
        out.mkdirs();
        grantStorage();
        System.out.println("backend stand-in at " + backend.baseUrl());

        SplashActivity splash = start(SplashActivity.class);
        show(splash, "1-splash-guide");
        ViewPager guide = splash.findViewById(R.id.pager_bottom_splash);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        idle(1);
        show(splash, "2-splash-guide-last");
        splash.findViewById(R.id.btn_start_splash).performClick();

        Intent next = nextStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3);
        show(main, "3-main-home");

        int[] tabs = {R.id.ll_container_mall, R.id.ll_container_paike, R.id.ll_container_stand, R.id.ll_container_me};
        String[] names = {"4-main-nearby", "5-main-paike", "6-main-booth", "7-main-me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(3);
            show(main, names[i]);
        }

        // A later start: the splash counts down and goes on into MainActivity by itself.
        SplashActivity again = start(SplashActivity.class);
        show(again, "8-splash-countdown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("after the countdown the splash opens " + nextStarted().getComponent().getShortClassName());
    }

    /** Lets replies and images arrive for a few seconds. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
