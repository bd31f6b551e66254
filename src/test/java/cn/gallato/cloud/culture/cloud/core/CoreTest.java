/*
 * Checks the HTTP layer's callback contract and the SharedPreferences helpers. CwHttp requests to
 * the backend are answered through a Recorder, which keeps the last typed object or error message
 * so the test can poll for it. A success yields parsed data, a refusal yields the server's
 * message, and an empty body yields the app's network error string. The second test round-trips a
 * stored list and the login user info, and checks the authorization derived from the saved token.
 */
package cn.gallato.cloud.culture.cloud.core;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.gallato.cloud.culture.cloud.AppTest;
import cn.gallato.cloud.culture.cloud.R;
import cn.gallato.cloud.culture.cloud.constant.Constant;
import cn.gallato.cloud.culture.cloud.entity.SplashAdEntity;
import cn.gallato.cloud.culture.cloud.entity.UserInfoEntity;
import cn.gallato.cloud.culture.cloud.http.CwHttp;
import cn.gallato.cloud.culture.cloud.http.callback.HttpCallback;
import cn.gallato.cloud.culture.cloud.utils.JsonUtil;
import cn.gallato.cloud.culture.cloud.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reply envelope every screen reads, and the object store of the login. */
public class CoreTest extends AppTest {

    /** Records what an HttpCallback was handed. */
    private static class Recorder<T> extends HttpCallback<T> {
        /**
         * AtomicReference makes a value set by the callback visible to the test thread that polls
         * it in waitUntil.
         */
        final AtomicReference<T> object = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override
        public void onErrorMessage(String message) {
            error.set(message);
        }

        @Override
        public void onObjectSuccess(T data) {
            object.set(data);
        }
    }

    @Test
    public void successGivesTheTypedDataAndOtherCodesTheServersMessage() {
        // The empty braces make an anonymous subclass, which records the concrete type argument in
        // its generic superclass, where reflection can read it.
        Recorder<List<SplashAdEntity>> ads = new Recorder<List<SplashAdEntity>>() {
        };
        CwHttp.with(Constant.ADVERTISEMENT).addParam("position", "home_popup").addParam("mid", 0).get(ads);
        waitUntil("the ads", () -> ads.object.get() != null);
        // The home popup advert list is parsed into SplashAdEntity objects, and the first one's
        // type is "goods".
        assertEquals("goods", ads.object.get().get(0).getType());

        Recorder<Object> refused = new Recorder<Object>() {
        };
        // Posting feedback without a login is refused with the server's "请先登录" message, and no
        // object is delivered.
        CwHttp.with(Constant.FEEDBACK).addParam("con", "好").post(refused);
        waitUntil("the refusal", () -> refused.error.get() != null);
        assertEquals("请先登录", refused.error.get());
        assertNull(refused.object.get());

        Recorder<Object> empty = new Recorder<Object>() {
        };
        // Called directly with an empty body, onSuccess reports the network data error string
        // rather than an object.
        empty.onSuccess("");
        assertEquals(app().getString(R.string.str_network_data_error), empty.error.get());
    }

    @Test
    public void storedObjectsAndTheLoginPairReadBack() {
        List<String> words = new ArrayList<>();
        words.add("茶");
        SharedPreferenceUtil.saveObj(app(), words, "words");
        assertEquals(words, SharedPreferenceUtil.readObj(app(), "words"));

        login("13800000003");
        UserInfoEntity info = JsonUtil.getObject("{\"code\":200,\"data\":{\"nickname\":\"阿茶\"}}", UserInfoEntity.class);
        SharedPreferenceUtil.saveLoginUserInfo(info);
        assertEquals("阿茶", SharedPreferenceUtil.getLoginUserInfo().getData().getNickname());
        // After login, the global authorization is "Bearer " followed by the saved token.
        assertEquals(Constant.CW_AUTHORIZATION, "Bearer " + SharedPreferenceUtil.getUserInfo().getToken());
    }
}
