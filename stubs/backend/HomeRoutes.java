/*
 * Stand-in for the app's server (part of the backend stand-in): the home feed and the fair home
 * (configured sections per sid; a news section lists the latest articles of its category), the
 * news categories, news lists by category (paged), the culture timeline (culture news grouped by
 * day, paged) and the article detail.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {
    static void register(Backend backend) {
        Store store = backend.store;

        // Sections of home sid (0 the app's home, 1 the fair home) in their order.
        backend.route("/data_home", request -> {
            String sid = request.param("sid", "0");
            JsonArray sections = new JsonArray();
            for (JsonObject section : store.list("home_sections")) {
                if (!section.get("sid").getAsString().equals(sid)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("type", section.get("type").getAsString());
                row.addProperty("type_name", section.get("type_name").getAsString());
                if (section.has("news_category")) {
                    List<JsonObject> latest = news(store, section.get("news_category").getAsString());
                    row.add("con", Store.page(latest, 1, section.get("limit").getAsInt()));
                } else {
                    row.add("con", section.get("con"));
                }
                sections.add(row);
            }
            return Reply.ok(sections);
        });

        // News categories of module mid under parent pid.
        backend.route("/list_classify_news", request -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : store.list("news_classify")) {
                if (category.get("mid").getAsString().equals(request.param("mid", "0"))
                        && category.get("pid").getAsString().equals(request.param("pid", "0"))) {
                    categories.add(category);
                }
            }
            return Reply.ok(categories);
        });

        Backend.Handler newsList = request -> Reply.ok(Store.page(news(store, request.param("category", "")),
                request.intParam("p", 1), request.intParam("n", 10)));
        backend.route("/list_news_international_cultural", newsList);
        backend.route("/list_news", newsList);

        // The news of module mid's categories grouped by publish day, newest first.
        backend.route("/list_news_time_line", request -> {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject category : store.list("news_classify")) {
                if (!category.get("mid").getAsString().equals(request.param("mid", "0"))) {
                    continue;
                }
                for (JsonObject article : news(store, category.get("id").getAsString())) {
                    String day = article.get("publish_time").getAsString().substring(0, 10);
                    JsonObject entry = days.get(day);
                    if (entry == null) {
                        entry = new JsonObject();
                        entry.addProperty("text_max", day.substring(5));
                        entry.addProperty("text_min", day.substring(0, 4));
                        entry.add("data", new JsonArray());
                        days.put(day, entry);
                    }
                    JsonObject thumb = new JsonObject();
                    thumb.addProperty("id", article.get("id").getAsInt());
                    thumb.addProperty("cover", article.get("cover").getAsString());
                    entry.getAsJsonArray("data").add(thumb);
                }
            }
            List<JsonObject> entries = new ArrayList<>(days.values());
            entries.sort(Comparator.comparing((JsonObject entry) -> entry.get("text_min").getAsString()
                    + entry.get("text_max").getAsString()).reversed());
            return Reply.ok(Store.page(entries, request.intParam("p", 1), request.intParam("n", 10)));
        });

        // One article; reading it counts a click.
        backend.route("/detail_news", request -> {
            JsonObject article = store.find("news", request.restId());
            if (article == null) {
                return Reply.fail(404, "文章不存在");
            }
            article.addProperty("click_num", article.get("click_num").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.addProperty("title", article.get("title").getAsString());
            data.addProperty("publish_time", article.get("publish_time").getAsString());
            data.addProperty("content", article.get("content").getAsString());
            return Reply.ok(data);
        });
    }

    /** The articles of a category, newest first. */
    private static List<JsonObject> news(Store store, String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : store.list("news")) {
            if (article.get("category").getAsString().equals(category)) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparing((JsonObject article) -> article.get("publish_time").getAsString()).reversed());
        return found;
    }
}
