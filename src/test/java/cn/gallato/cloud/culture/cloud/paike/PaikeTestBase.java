package cn.gallato.cloud.culture.cloud.paike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.gallato.cloud.culture.cloud.AppTest;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.ui.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the PaiKe tests share: opening the PaiKe tab, reading list rows, taps past the 500 ms guards. */
abstract class PaikeTestBase extends AppTest {
    private static final String[] COLLECTIONS = {"paike_users", "paike_works", "paike_likes", "paike_follows", "paike_comments"};
    private final Map<String, List<JsonObject>> kept = new HashMap<>();

    /** Each test starts from the seeded PaiKe data: what one test writes is taken back after it. */
    @Before
    public void keepPaikeData() {
        synchronized (backend.store) {
            for (String name : COLLECTIONS) {
                kept.put(name, copy(backend.store.list(name)));
            }
        }
    }

    @After
    public void restorePaikeData() {
        synchronized (backend.store) {
            for (String name : COLLECTIONS) {
                backend.store.list(name).clear();
                backend.store.list(name).addAll(copy(kept.get(name)));
            }
        }
    }

    private static List<JsonObject> copy(List<JsonObject> items) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject item : items) {
            copy.add(item.deepCopy());
        }
        return copy;
    }

    /** Main with its PaiKe tab shown. */
    protected static MainActivity openPaiKe() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_container_paike).performClick();
        idle();
        return main;
    }

    /** Lets the screens' 500 ms tap guards (on the real clock) and ButterKnife's debounce pass. */
    protected static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps view after the tap guards have passed. */
    protected static void tap(View view) {
        pause();
        view.performClick();
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app(), cls);
        intent.putExtras(extras);
        return start(cls, intent);
    }

    /** Taps the shown text (a tab title, a button) under root. */
    protected static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        tap(found);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of each laid-out row of list (header and footer rows have none). */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            if (!texts.isEmpty() && list.getChildAt(i).getHeight() > 0) {
                rows.add(texts);
            }
        }
        return rows;
    }

    /** The laid-out row of list showing text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The n-th shown row item of list (header and footer rows skipped). */
    protected static View item(RecyclerView list, int n) {
        int found = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getHeight() > 0 && list.getChildAdapterPosition(child) > 0 && found++ == n) {
                return child;
            }
        }
        throw new AssertionError("no item " + n);
    }

    /** The adapter rows of an XRecyclerView, its refresh header and load-more footer left out. */
    protected static int count(RecyclerView list) {
        int count = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type != -10001 && type != -10002) {
                count++;
            }
        }
        return count;
    }

    /** The logged-in user's id in the backend stand-in. */
    protected static int uid(String phone) {
        return backend.store.find("users", "mobile", phone).get("id").getAsInt();
    }

    /** How many items of a PaiKe collection have these two values. */
    protected static int kept(String collection, String field, int value, String field2, int value2) {
        int count = 0;
        for (JsonObject item : backend.store.list(collection)) {
            if (item.get(field).getAsInt() == value && item.get(field2).getAsInt() == value2) {
                count++;
            }
        }
        return count;
    }
}
