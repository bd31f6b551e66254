/*
 * Stand-in for the app's server (part of the backend stand-in): PaiKe, the users' photo and video
 * works. Works (type 1 video, 2 photo), topics, likes, follows and comments are kept in the
 * paike_* collections. A PaiKe user is one of the stand-in's users (made at login) or a seeded
 * author; paike_users keeps, by uid, the PaiKe nickname and sign ("profile") the app sets, and the
 * seeded authors. Lists are paged by "page" (from 1), ten items a page, newest first.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

class PaikeRoutes {
    private static final int PAGE_SIZE = 10;
    private static final int VIDEO = 1;
    private static final int PHOTO = 2;
    /** praise_select / follow_select and the status the app sends: 1 liked/followed, 2 not. */
    private static final int YES = 1;
    private static final int NO = 2;
    /** Works a recommended topic shows. */
    private static final int TOPIC_SHOOTS = 6;

    private final Store store;

    private PaikeRoutes(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        new PaikeRoutes(backend.store).routes(backend);
    }

    private void routes(Backend backend) {
        backend.route("/list_recommend_video_paike", locked(request ->
                rows(works(work -> type(work) == VIDEO), request)));
        backend.route("/list_recommend_photo_paike", locked(request ->
                rows(works(work -> type(work) == PHOTO), request)));

        // Rankings: works of a type, most liked first.
        backend.route("/list_works_paike", locked(request -> {
            int type = request.intParam("type", VIDEO);
            List<JsonObject> found = works(work -> type(work) == type);
            found.sort(Comparator.comparingInt(this::praiseNumber).reversed());
            return rows(found, request);
        }));

        // Topics with the most participants first; is_backstage_release 1 gives the hot topics,
        // keyword searches the names.
        backend.route("/list_topic_paike", locked(request -> {
            boolean hot = "1".equals(request.param("is_backstage_release"));
            String keyword = request.param("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject topic : store.list("paike_topics")) {
                if ((!hot || topic.get("is_backstage_release").getAsInt() == 1) && text(topic, "name").contains(keyword)) {
                    found.add(topic(topic));
                }
            }
            found.sort(Comparator.comparingInt((JsonObject topic) -> topic.get("participation_total").getAsInt()).reversed());
            JsonObject data = new JsonObject();
            data.add("rows", Store.page(found, request.intParam("page", 1), PAGE_SIZE));
            return Reply.ok(data);
        }));

        // The recommended topics, each with the covers of its newest works.
        backend.route("/list_works_topic_paike", locked(request -> {
            JsonArray topics = new JsonArray();
            for (JsonObject topic : store.list("paike_topics")) {
                if (topic.get("is_recommend").getAsInt() != 1) {
                    continue;
                }
                JsonObject shown = topic(topic);
                JsonArray shoots = new JsonArray();
                for (JsonObject work : works(work -> topicId(work) == id(topic))) {
                    if (shoots.size() < TOPIC_SHOOTS) {
                        JsonObject shoot = new JsonObject();
                        shoot.addProperty("id", id(work));
                        shoot.addProperty("type", type(work));
                        shoot.addProperty("cover", text(work, "cover"));
                        shoots.add(shoot);
                    }
                }
                shown.add("shoots", shoots);
                topics.add(shown);
            }
            return Reply.ok(topics);
        }));

        backend.route("/list_video_topic_paike", locked(request -> {
            int topicId = request.intParam("topic_id", -1);
            return rows(works(work -> type(work) == VIDEO && topicId(work) == topicId), request);
        }));
        backend.route("/list_photo_topic_picke", locked(request -> {
            int topicId = request.intParam("topic_id", -1);
            return rows(works(work -> type(work) == PHOTO && topicId(work) == topicId), request);
        }));

        backend.authRoute("/user_info_paike", locked(request -> Reply.ok(userInfo(me(request)))));
        backend.route("/user_info_other_paike", locked(request -> {
            int uid = request.intParam("uid", -1);
            if (person(uid) == null) {
                return Reply.fail(404, "用户不存在");
            }
            return Reply.ok(userInfo(uid));
        }));

        backend.authRoute("/user_info_modify_paike", locked(request -> {
            String nickname = request.param("nickname", "").trim();
            if (nickname.isEmpty()) {
                return Reply.fail(400, "请输入昵称");
            }
            int uid = me(request);
            JsonObject own = store.find("paike_users", uid);
            if (own == null) {
                own = new JsonObject();
                own.addProperty("id", uid);
                store.list("paike_users").add(own);
            }
            own.addProperty("nickname", nickname);
            own.addProperty("profile", request.param("profile", "").trim());
            return Reply.ok("修改成功");
        }));

        // Fans: who follows the user; focused: whom the user follows. Mine by the login, others by uid.
        backend.authRoute("/list_fans_paike", locked(request -> people(me(request), "follow_uid", "uid")));
        backend.route("/list_fans_other_paike", locked(request -> people(request.intParam("uid", -1), "follow_uid", "uid")));
        backend.authRoute("/list_focused_paike", locked(request -> people(me(request), "uid", "follow_uid")));
        backend.route("/list_focused_other_paike", locked(request -> people(request.intParam("uid", -1), "uid", "follow_uid")));

        backend.authRoute("/list_video_mine_paike", locked(request -> {
            int uid = me(request);
            return rows(works(work -> type(work) == VIDEO && uid(work) == uid), request);
        }));
        backend.authRoute("/list_photo_mine_paike", locked(request -> {
            int uid = me(request);
            return rows(works(work -> type(work) == PHOTO && uid(work) == uid), request);
        }));
        backend.route("/list_video_other_paike", locked(request -> {
            int uid = request.intParam("uid", -1);
            return rows(works(work -> type(work) == VIDEO && uid(work) == uid), request);
        }));
        backend.route("/list_photo_other_paike", locked(request -> {
            int uid = request.intParam("uid", -1);
            return rows(works(work -> type(work) == PHOTO && uid(work) == uid), request);
        }));

        // The works I liked, the latest like first.
        backend.authRoute("/list_like_paike", locked(request -> {
            int uid = me(request);
            List<JsonObject> liked = new ArrayList<>();
            for (JsonObject like : store.list("paike_likes")) {
                JsonObject work = store.find("paike_works", like.get("shoot_id").getAsInt());
                if (like.get("uid").getAsInt() == uid && work != null) {
                    liked.add(0, work);
                }
            }
            return rows(liked, request);
        }));

        backend.authRoute("/detail_video_mine_paike", locked(request -> detail(request, VIDEO)));
        backend.route("/detail_reommednd_video_paike", locked(request -> detail(request, VIDEO)));
        backend.authRoute("/detail_photo_mine_paike", locked(request -> detail(request, PHOTO)));
        backend.route("/detail_recommend_photo_paike", locked(request -> detail(request, PHOTO)));

        // status 1 likes the work, 2 takes the like back.
        backend.authRoute("/prise_photo_work_paike", locked(request -> {
            int shootId = request.intParam("shoot_id", -1);
            int status = request.intParam("status", 0);
            if (store.find("paike_works", shootId) == null) {
                return Reply.fail(404, "作品不存在");
            }
            JsonObject like = find("paike_likes", "uid", me(request), "shoot_id", shootId);
            if (status == YES) {
                if (like != null) {
                    return Reply.fail(400, "已经点过赞了");
                }
                JsonObject added = new JsonObject();
                added.addProperty("id", store.nextId("paike_likes"));
                added.addProperty("uid", me(request));
                added.addProperty("shoot_id", shootId);
                store.list("paike_likes").add(added);
                return Reply.ok("点赞成功");
            }
            if (status == NO) {
                if (like == null) {
                    return Reply.fail(400, "还没有点赞");
                }
                store.list("paike_likes").remove(like);
                return Reply.ok("已取消点赞");
            }
            return Reply.fail(400, "参数错误");
        }));

        // status 1 follows follow_uid, 2 stops following.
        backend.authRoute("/follow_or_cancel_paike", locked(request -> {
            int me = me(request);
            int followUid = request.intParam("follow_uid", -1);
            int status = request.intParam("status", 0);
            if (person(followUid) == null) {
                return Reply.fail(404, "用户不存在");
            }
            if (followUid == me) {
                return Reply.fail(400, "不能关注自己");
            }
            JsonObject follow = find("paike_follows", "uid", me, "follow_uid", followUid);
            if (status == YES) {
                if (follow != null) {
                    return Reply.fail(400, "已经关注过了");
                }
                JsonObject added = new JsonObject();
                added.addProperty("id", store.nextId("paike_follows"));
                added.addProperty("uid", me);
                added.addProperty("follow_uid", followUid);
                store.list("paike_follows").add(added);
                return Reply.ok("关注成功");
            }
            if (status == NO) {
                if (follow == null) {
                    return Reply.fail(400, "还没有关注");
                }
                store.list("paike_follows").remove(follow);
                return Reply.ok("已取消关注");
            }
            return Reply.fail(400, "参数错误");
        }));

        // A work's comments and replies, newest first, paged by page and size; total counts them all.
        backend.route("/list_comment_paike", locked(request -> {
            int shootId = request.intParam("shoot_id", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : store.list("paike_comments")) {
                if (comment.get("shoot_id").getAsInt() == shootId) {
                    JsonObject author = person(uid(comment));
                    JsonObject shown = new JsonObject();
                    shown.addProperty("id", id(comment));
                    shown.addProperty("avatar", author == null ? "" : text(author, "avatar"));
                    shown.addProperty("nickname", author == null ? "" : text(author, "nickname"));
                    shown.addProperty("content", text(comment, "content"));
                    shown.addProperty("create_time", text(comment, "create_time"));
                    found.add(0, shown);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", found.size());
            data.add("rows", Store.page(found, request.intParam("page", 1), request.intParam("size", PAGE_SIZE)));
            return Reply.ok(data);
        }));

        // A comment on shoot_id, or with comment_id a reply to one of its comments.
        backend.authRoute("/comment_or_reply_paike", locked(request -> {
            int shootId = request.intParam("shoot_id", -1);
            int commentId = request.intParam("comment_id", 0);
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail(400, "请输入评论内容");
            }
            if (store.find("paike_works", shootId) == null) {
                return Reply.fail(404, "作品不存在");
            }
            JsonObject replied = commentId > 0 ? store.find("paike_comments", commentId) : null;
            if (commentId > 0 && (replied == null || replied.get("shoot_id").getAsInt() != shootId)) {
                return Reply.fail(404, "评论不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId("paike_comments"));
            comment.addProperty("shoot_id", shootId);
            comment.addProperty("uid", me(request));
            comment.addProperty("content", content);
            comment.addProperty("comment_id", commentId);
            comment.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            store.list("paike_comments").add(comment);
            JsonObject reply = Reply.ok("评论成功");
            reply.add("data", new JsonArray());
            return reply;
        }));

        // A new work of the login: type 1 a video (video_path, cover), 2 pictures (picture_paths,
        // comma separated; the first is the cover); content is its text, topic_id its topic.
        backend.authRoute("/release_works_paike", locked(request -> {
            int type = request.intParam("type", 0);
            String content = request.param("content", "").trim();
            int topicId = request.intParam("topic_id", 0);
            JsonArray pictures = new JsonArray();
            for (String url : request.param("picture_paths", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    pictures.add(url.trim());
                }
            }
            if (type != VIDEO && type != PHOTO) {
                return Reply.fail(400, "作品类型错误");
            }
            if (content.isEmpty()) {
                return Reply.fail(400, "请输入作品描述");
            }
            if (type == VIDEO && request.param("video_path", "").isEmpty()) {
                return Reply.fail(400, "请上传视频");
            }
            if (type == PHOTO && pictures.size() == 0) {
                return Reply.fail(400, "请上传图片");
            }
            if (topicId > 0 && store.find("paike_topics", topicId) == null) {
                return Reply.fail(404, "话题不存在");
            }
            JsonObject work = new JsonObject();
            work.addProperty("id", store.nextId("paike_works"));
            work.addProperty("uid", me(request));
            work.addProperty("type", type);
            work.addProperty("title", content);
            work.addProperty("cover", type == PHOTO ? pictures.get(0).getAsString() : request.param("cover", ""));
            work.addProperty("video_path", type == VIDEO ? request.param("video_path") : "");
            work.add("picture_paths", type == PHOTO ? pictures : new JsonArray());
            work.addProperty("topic_id", topicId);
            work.addProperty("start", request.intParam("start", 0));
            work.addProperty("end", request.intParam("end", 0));
            store.list("paike_works").add(work);
            return Reply.ok("发布成功");
        }));
    }

    /** Runs handler holding the store, so writes and reads of the collections don't interleave. */
    private Backend.Handler locked(Backend.Handler handler) {
        return request -> {
            synchronized (store) {
                return handler.handle(request);
            }
        };
    }

    /** The works that match, newest first. */
    private List<JsonObject> works(Predicate<JsonObject> matches) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject work : store.list("paike_works")) {
            if (matches.test(work)) {
                found.add(work);
            }
        }
        found.sort(Comparator.comparingInt(this::id).reversed());
        return found;
    }

    /** The page of works the request asks for, as list rows. */
    private JsonObject rows(List<JsonObject> works, Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : Store.page(works, request.intParam("page", 1), PAGE_SIZE)) {
            JsonObject work = element.getAsJsonObject();
            JsonObject author = person(uid(work));
            JsonObject row = new JsonObject();
            row.addProperty("id", id(work));
            row.addProperty("type", type(work));
            row.addProperty("title", text(work, "title"));
            row.addProperty("cover", text(work, "cover"));
            row.addProperty("avatar", author == null ? "" : text(author, "avatar"));
            row.addProperty("nickname", author == null ? "" : text(author, "nickname"));
            row.addProperty("praise_number", praiseNumber(work));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return Reply.ok(data);
    }

    /** shoot_id's detail when it is a work of this type; what the login liked and follows. */
    private JsonObject detail(Request request, int type) {
        JsonObject work = store.find("paike_works", request.intParam("shoot_id", -1));
        if (work == null || type(work) != type) {
            return Reply.fail(404, "作品不存在");
        }
        JsonObject author = person(uid(work));
        int me = me(request);
        JsonObject data = new JsonObject();
        data.addProperty("id", id(work));
        data.addProperty("uid", String.valueOf(uid(work)));
        data.addProperty("title", text(work, "title"));
        data.addProperty("cover", text(work, "cover"));
        data.addProperty("avatar", author == null ? "" : text(author, "avatar"));
        data.addProperty("nickname", author == null ? "" : text(author, "nickname"));
        data.addProperty("praise_select", find("paike_likes", "uid", me, "shoot_id", id(work)) != null ? YES : NO);
        data.addProperty("praise_number", praiseNumber(work));
        data.addProperty("comment_number", count("paike_comments", "shoot_id", id(work)));
        if (type == VIDEO) {
            data.addProperty("video_path", text(work, "video_path"));
        } else {
            data.addProperty("follow_select", find("paike_follows", "uid", me, "follow_uid", uid(work)) != null ? YES : NO);
            JsonArray pictures = new JsonArray();
            for (JsonElement url : work.getAsJsonArray("picture_paths")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("url", url.getAsString());
                pictures.add(picture);
            }
            data.add("picture_paths", pictures);
        }
        return Reply.ok(data);
    }

    /** The header of a PaiKe user's page. */
    private JsonObject userInfo(int uid) {
        JsonObject info = person(uid);
        int praised = 0;
        for (JsonObject work : works(work -> uid(work) == uid)) {
            praised += praiseNumber(work);
        }
        info.addProperty("fans_number", count("paike_follows", "follow_uid", uid));
        info.addProperty("follow_number", count("paike_follows", "uid", uid));
        info.addProperty("praise_number", praised);
        return info;
    }

    /** The users on the other side of uid's follows: whose "field" is uid, listed by "other". */
    private JsonObject people(int uid, String field, String other) {
        JsonArray rows = new JsonArray();
        List<JsonObject> follows = new ArrayList<>(store.list("paike_follows"));
        Collections.reverse(follows);
        for (JsonObject follow : follows) {
            JsonObject person = follow.get(field).getAsInt() == uid ? person(follow.get(other).getAsInt()) : null;
            if (person != null) {
                rows.add(person);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        return Reply.ok(data);
    }

    /**
     * The PaiKe user uid (a user of the stand-in or a seeded author): uid, avatar, nickname and
     * sign, the PaiKe nickname and sign kept in paike_users going first; null when there is none.
     */
    private JsonObject person(int uid) {
        JsonObject own = store.find("paike_users", uid);
        JsonObject user = store.find("users", uid);
        if (own == null && user == null) {
            return null;
        }
        JsonObject person = new JsonObject();
        person.addProperty("uid", String.valueOf(uid));
        person.addProperty("avatar", own != null && own.has("avatar") ? text(own, "avatar") : text(user, "avatar"));
        person.addProperty("nickname", own != null && own.has("nickname") ? text(own, "nickname") : text(user, "nickname"));
        person.addProperty("profile", own != null ? text(own, "profile") : "");
        return person;
    }

    /** A topic as the app reads it, with how many users have works in it. */
    private JsonObject topic(JsonObject topic) {
        Set<Integer> users = new HashSet<>();
        for (JsonObject work : store.list("paike_works")) {
            if (topicId(work) == id(topic)) {
                users.add(uid(work));
            }
        }
        JsonObject shown = new JsonObject();
        shown.addProperty("id", id(topic));
        shown.addProperty("name", text(topic, "name"));
        shown.addProperty("summary", text(topic, "summary"));
        shown.addProperty("participation_total", users.size());
        return shown;
    }

    private int praiseNumber(JsonObject work) {
        return count("paike_likes", "shoot_id", id(work));
    }

    private int count(String collection, String field, int value) {
        int count = 0;
        for (JsonObject item : store.list(collection)) {
            if (item.get(field).getAsInt() == value) {
                count++;
            }
        }
        return count;
    }

    /** The item of collection whose two fields have these values, or null. */
    private JsonObject find(String collection, String field, int value, String field2, int value2) {
        for (JsonObject item : store.list(collection)) {
            if (item.get(field).getAsInt() == value && item.get(field2).getAsInt() == value2) {
                return item;
            }
        }
        return null;
    }

    private int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    private int uid(JsonObject item) {
        return item.get("uid").getAsInt();
    }

    /** The uid of the logged-in user, or -1. */
    private static int me(Request request) {
        return request.user == null ? -1 : request.user.get("id").getAsInt();
    }

    private int type(JsonObject work) {
        return work.get("type").getAsInt();
    }

    private int topicId(JsonObject work) {
        return work.get("topic_id").getAsInt();
    }

    private static String text(JsonObject item, String field) {
        return item == null || !item.has(field) || item.get(field).isJsonNull() ? "" : item.get(field).getAsString();
    }
}
