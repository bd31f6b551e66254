/*
 * Stand-in for the app's server (part of the backend stand-in): the reply envelope the app's
 * parsers read: code (200 = success), msg, data.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {
    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    public static JsonObject ok(String msg) {
        JsonObject reply = ok((JsonElement) null);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The reply to a call that needs a login and has none. */
    public static JsonObject unauthorized() {
        return fail(401, "请先登录");
    }
}
