/*
 * Stand-in for the app's server (part of the backend stand-in): the start path and the account:
 * ads, app version, SMS login code (this prints it, standing for the SMS gateway), login, user
 * info, feedback, the upload servers (files kept in memory and served back under /uploads), QR
 * code verification, and the web pages the app opens (policy, agreement, reload after paying, a
 * shared PaiKe work).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AppRoutes {
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    static void register(Backend backend) {
        Store store = backend.store;

        // Ads of a position (app_start, home_popup, ...) and module id mid.
        backend.route("/advertisement", request -> {
            JsonArray ads = new JsonArray();
            for (JsonObject ad : store.list("ads")) {
                if (ad.get("position").getAsString().equals(request.param("position", ""))
                        && ad.get("mid").getAsString().equals(request.param("mid", "0"))) {
                    ads.add(ad);
                }
            }
            return Reply.ok(ads);
        });

        backend.route("/update_app", request -> Reply.ok(store.list("app_version").get(0)));

        backend.route("/sms_obtain", request -> {
            String phone = request.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return Reply.fail(400, "手机号格式不正确");
            }
            String code = store.newSmsCode(phone);
            System.out.println("[SMS] " + phone + " 验证码 " + code);
            return Reply.ok("验证码已发送");
        });

        backend.route("/login_user", request -> {
            String phone = request.param("username", "");
            String code = store.smsCode(phone);
            if (!"smscode".equals(request.param("type")) || code == null || !code.equals(request.param("smscode"))) {
                return Reply.fail(400, "验证码错误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", store.login(phone));
            JsonObject reply = Reply.ok(data);
            reply.addProperty("msg", "登录成功");
            return reply;
        });

        backend.authRoute("/user_info", request -> {
            JsonObject user = request.user;
            if ("PUT".equals(request.method)) {
                if (request.param("nickname") != null) {
                    user.addProperty("nickname", request.param("nickname"));
                }
                if (request.param("avatar") != null) {
                    user.addProperty("avatar", request.param("avatar"));
                }
                return Reply.ok("修改成功");
            }
            JsonObject data = new JsonObject();
            data.addProperty("avatar", user.get("avatar").getAsString());
            data.addProperty("nickname", user.get("nickname").getAsString());
            JsonArray account = new JsonArray();
            JsonObject phone = new JsonObject();
            phone.addProperty("platform", 2);
            phone.addProperty("identifier", user.get("mobile").getAsString());
            account.add(phone);
            // Linked third-party accounts (platform 6 WeChat, 7 QQ, 8 Sina).
            if (user.has("accounts")) {
                for (JsonElement linked : user.getAsJsonArray("accounts")) {
                    account.add(linked);
                }
            }
            data.add("account", account);
            return Reply.ok(data);
        });

        backend.authRoute("/feedback", request -> {
            String content = request.param("con", "");
            if (content.trim().isEmpty()) {
                return Reply.fail(400, "请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId("feedback"));
            feedback.addProperty("uid", request.user.get("id").getAsInt());
            feedback.addProperty("con", content);
            store.list("feedback").add(feedback);
            return Reply.ok("提交成功");
        });

        // The upload servers answer code 1 on success.
        backend.route("/file_single_upload_qukan", request -> {
            String url = keep(backend, request);
            if (url == null) {
                return Reply.fail(0, "没有文件");
            }
            JsonObject reply = Reply.fail(1, "上传成功");
            JsonObject data = new JsonObject();
            data.addProperty("pic_path_n", url);
            data.addProperty("pic_path_s", url);
            reply.add("data", data);
            return reply;
        });

        backend.route("/upload_video_qukan", request -> {
            String url = keep(backend, request);
            if (url == null) {
                return Reply.fail(0, "没有文件");
            }
            JsonObject reply = Reply.fail(1, "上传成功");
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            reply.add("data", data);
            return reply;
        });

        backend.route("/uploads", request -> UPLOADS.get(request.rest));

        // A scanned text that is not a link: a known code answers its page address or its content
        // (HTML), read by the app as a raw string.
        backend.route("/qr_verify", request -> {
            JsonObject code = store.find("qr_codes", "data", request.param("data", ""));
            if (code == null) {
                return "<p>无效的二维码</p>";
            }
            return code.has("url") ? code.get("url").getAsString() : code.get("content").getAsString();
        });

        for (String name : new String[]{"privacy_policy", "user_agreement", "url_reload_webview"}) {
            backend.route("/" + name, request -> page(store.find("pages", "name", name)));
        }

        // The shared page of a PaiKe work: type video (works of type 1) or pic (type 2), _id.
        backend.route("/share_paikew", request -> {
            JsonObject work = store.find("paike_works", request.intParam("_id", -1));
            String type = request.param("type", "");
            JsonObject page = new JsonObject();
            if (work == null || work.get("type").getAsInt() != ("video".equals(type) ? 1 : "pic".equals(type) ? 2 : 0)) {
                page.addProperty("title", "作品不存在");
                page.addProperty("body", "");
                return page(page);
            }
            int uid = work.get("uid").getAsInt();
            JsonObject author = store.find("paike_users", uid);
            if (author == null) {
                author = store.find("users", uid);
            }
            StringBuilder body = new StringBuilder("<p>拍客：" + (author == null ? "" : escape(author.get("nickname").getAsString())) + "</p>");
            if ("video".equals(type)) {
                body.append("<video controls src=\"").append(work.get("video_path").getAsString())
                        .append("\" poster=\"").append(work.get("cover").getAsString()).append("\"></video>");
            } else {
                for (JsonElement picture : work.getAsJsonArray("picture_paths")) {
                    body.append("<img src=\"").append(picture.getAsString()).append("\">");
                }
            }
            page.addProperty("title", escape(work.get("title").getAsString()));
            page.addProperty("body", body.toString());
            return page(page);
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A page of the "pages" collection (title, body HTML) as an HTML document. */
    private static String page(JsonObject page) {
        String title = page.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + page.get("body").getAsString() + "</body></html>";
    }

    /** Keeps the request's "file" and returns the address it is served at, or null. */
    private static String keep(Backend backend, Request request) {
        byte[] file = request.files.get("file");
        if (file == null) {
            return null;
        }
        String name = UUID.randomUUID().toString().replace("-", "");
        UPLOADS.put(name, file);
        return backend.baseUrl() + "/uploads/" + name;
    }
}
