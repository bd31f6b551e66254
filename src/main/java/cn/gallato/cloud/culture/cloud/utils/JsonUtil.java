package cn.gallato.cloud.culture.cloud.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to objects and back, with Gson. Text that is not the expected JSON gives null.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.printE("JsonUtil", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> cls) {
        try {
            List<T> list = new ArrayList<>();
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            LogUtil.printE("JsonUtil", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static String getStringFromObject(Object object) {
        return GSON.toJson(object);
    }
}
