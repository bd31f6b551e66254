/*
 * Stand-in for the app's server (part of the backend stand-in): lives and auctions. Goods and
 * activity lives (previews, lives, playbacks) with their goods and comments; auction goods (in the
 * shared "goods" collection) with their bids, security deposits and rule texts; and the websocket
 * the auction and live screens open: following an auction's bidding (goodsAuth, massage,
 * contendStatus, auctionStatus), placing a bid (auctionContend, checked against the current price
 * plus one increment and the paid deposit), and the chat of a live room (auth, message).
 * When an auction ends, its highest bidder (at or above the reserve price) gets an unpaid goods
 * order of type "auction" (paid through the mall's obtain_pay_params). Seed times "start_in",
 * "end_in" and "create_in" are seconds from the server's start.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class LiveRoutes {
    private static final String WAITING = "waiting";
    private static final String STARTING = "starting";
    private static final String FINISH = "finish";

    /** What a websocket connection follows: an auction (goods id) or a live room, and its user. */
    private static class Session {
        volatile JsonObject user;
        volatile int goodsId = -1;
        volatile int liveId = -1;
    }

    private final Backend backend;
    private final Store store;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    /** Each auction's status as last told to its followers. */
    private final Map<Integer, String> toldStatus = new HashMap<>();

    private LiveRoutes(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    static void register(Backend backend) {
        new LiveRoutes(backend).start();
    }

    private void start() {
        long started = MallRoutes.now();
        synchronized (store) {
            for (JsonObject goods : store.list("goods")) {
                if (isAuction(goods)) {
                    absoluteTimes(goods, started);
                }
            }
            for (JsonObject live : store.list("lives")) {
                absoluteTimes(live, started);
            }
            for (String name : new String[]{"auction_bids", "live_messages"}) {
                for (JsonObject item : store.list(name)) {
                    if (item.has("create_in")) {
                        item.addProperty("create_time", String.valueOf(started + item.remove("create_in").getAsLong()));
                    }
                }
            }
            for (JsonObject goods : store.list("goods")) {
                if (isAuction(goods)) {
                    JsonObject top = topBid(goods.get("id").getAsInt());
                    goods.addProperty("auction_now_price", top != null ? text(top, "bid_price") : text(goods, "starting_price"));
                    toldStatus.put(goods.get("id").getAsInt(), status(goods));
                    if (status(goods).equals(FINISH)) {
                        settle(goods);
                    }
                }
            }
        }

        // live_type 1 goods / 2 activity; type 1 preview, 2 live, 3 playback; is_recomend 1.
        backend.route("/live_list", request -> {
            synchronized (store) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject live : store.list("lives")) {
                    if (matches(live, "live_type", request.param("live_type")) && matches(live, "type", request.param("type"))
                            && matches(live, "is_recomend", request.param("is_recomend"))) {
                        found.add(liveView(live));
                    }
                }
                // Previews soonest first; lives and playbacks latest first.
                found.sort((a, b) -> {
                    int order = Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong());
                    return "1".equals(text(a, "type")) ? order : -order;
                });
                return page(found, request);
            }
        });

        backend.route("/live_item", request -> {
            synchronized (store) {
                JsonObject live = store.find("lives", request.intParam("id", -1));
                if (live == null) {
                    return Reply.fail(404, "直播不存在");
                }
                live.addProperty("click_num", live.get("click_num").getAsInt() + 1);
                return Reply.ok(liveView(live));
            }
        });

        // A live's comments (and chat), latest first.
        backend.route("/live_message_list", request -> {
            synchronized (store) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject message : store.list("live_messages")) {
                    if (text(message, "live_id").equals(request.param("live_id", ""))) {
                        JsonObject shown = new JsonObject();
                        shown.addProperty("type", message.get("type").getAsInt());
                        shown.addProperty("avatar", text(message, "avatar"));
                        shown.addProperty("nickname", text(message, "nickname"));
                        shown.addProperty("content", text(message, "content"));
                        shown.add("content_thumbs", message.get("content_thumbs").deepCopy());
                        shown.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                .format(new Date(message.get("create_time").getAsLong() * 1000L)));
                        found.add(0, shown);
                    }
                }
                return page(found, request);
            }
        });

        // /auction_record_list/<goods id>: its bids, latest (the leading one) first.
        backend.route("/auction_record_list", request -> {
            synchronized (store) {
                int goodsId = request.restId() >= 0 ? request.restId() : request.intParam("goods_id", -1);
                JsonObject goods = store.find("goods", goodsId);
                if (goods == null || !isAuction(goods)) {
                    return Reply.fail(404, "拍品不存在");
                }
                return page(records(goodsId), request);
            }
        });

        // typename: "auction_process,auction_protocol": each as {"value": html}.
        backend.route("/auction_configure", request -> {
            synchronized (store) {
                JsonObject data = new JsonObject();
                for (String name : request.param("typename", "").split(",")) {
                    JsonObject entry = store.find("auction_configure", "typename", name.trim());
                    if (entry != null) {
                        JsonObject value = new JsonObject();
                        value.addProperty("value", text(entry, "value"));
                        data.add(name.trim(), value);
                    }
                }
                return Reply.ok(data);
            }
        });

        // A security deposit order for goods_id, kept with the receive address; its payment stays unpaid.
        backend.authRoute("/auction_deposit", request -> {
            synchronized (store) {
                JsonObject goods = store.find("goods", request.intParam("goods_id", -1));
                if (goods == null || !isAuction(goods)) {
                    return Reply.fail(404, "拍品不存在");
                }
                if (status(goods).equals(FINISH)) {
                    return Reply.fail(400, "拍卖已结束");
                }
                String owner = text(request.user, "mobile");
                if (address(owner, request.param("shipping_address", "")) == null) {
                    return Reply.fail(400, "请选择收货地址");
                }
                JsonObject deposit = deposit(owner, goods.get("id").getAsInt());
                if (deposit != null && text(deposit, "state").equals("paid")) {
                    return Reply.fail(400, "已缴纳保证金");
                }
                if (deposit == null) {
                    deposit = new JsonObject();
                    int id = store.nextId("auction_deposits");
                    deposit.addProperty("id", id);
                    deposit.addProperty("goods_id", goods.get("id").getAsInt());
                    deposit.addProperty("owner", owner);
                    deposit.addProperty("order_no", String.format("D%d%04d", MallRoutes.now(), id));
                    deposit.addProperty("state", "unpaid");
                    store.list("auction_deposits").add(deposit);
                }
                deposit.addProperty("shipping_address", request.intParam("shipping_address", 0));
                JsonObject pay = PayRoutes.newPayment(backend, text(goods, "name") + " 保证金", text(goods, "security_deposit"),
                        "拍卖保证金 " + text(deposit, "order_no"));
                deposit.addProperty("pay_sn", text(pay, "pay_sn"));
                pay.addProperty("orderNo", text(deposit, "order_no"));
                JsonObject reply = Reply.ok(pay);
                reply.addProperty("msg", "保证金订单已生成");
                return reply;
            }
        });

        // The goods detail of an auction, as the asking user sees it.
        MallRoutes.DETAIL_EXTRAS.add((detail, request) -> {
            if (isAuction(detail)) {
                auctionDetail(detail, request.user);
            }
        });

        backend.sockets().setHandler((connection, message) -> {
            try {
                onSocketMessage(connection, message);
            } catch (RuntimeException e) {
                e.printStackTrace();
                backend.sockets().send(connection, envelope(400, message.has("event") ? message.get("event").getAsString() : "", "参数错误", null));
            }
        });

        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "auction-clock");
            thread.setDaemon(true);
            return thread;
        });
        clock.scheduleAtFixedRate(this::tellStatusChanges, 1, 1, TimeUnit.SECONDS);
    }

    // ---- auctions

    private static boolean isAuction(JsonObject goods) {
        return text(goods, "type").equals("auction");
    }

    private static String status(JsonObject goods) {
        long now = MallRoutes.now();
        return now < goods.get("start_time").getAsLong() ? WAITING : now < goods.get("end_time").getAsLong() ? STARTING : FINISH;
    }

    /** The bids of a goods, latest first (each bid is above the one before, so the first leads). */
    private List<JsonObject> bids(int goodsId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject bid : store.list("auction_bids")) {
            if (bid.get("goods_id").getAsInt() == goodsId) {
                found.add(0, bid);
            }
        }
        return found;
    }

    private JsonObject topBid(int goodsId) {
        List<JsonObject> bids = bids(goodsId);
        return bids.isEmpty() ? null : bids.get(0);
    }

    /** The bid rows the screens show: nickname, create_time, bid_price, is_lead. */
    private List<JsonObject> records(int goodsId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bid : bids(goodsId)) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", text(bid, "nickname"));
            row.addProperty("create_time", text(bid, "create_time"));
            row.addProperty("bid_price", text(bid, "bid_price"));
            row.addProperty("is_lead", rows.isEmpty() ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    private JsonObject deposit(String owner, int goodsId) {
        for (JsonObject deposit : store.list("auction_deposits")) {
            if (text(deposit, "owner").equals(owner) && deposit.get("goods_id").getAsInt() == goodsId) {
                return deposit;
            }
        }
        return null;
    }

    private JsonObject address(String owner, String addId) {
        for (JsonObject address : store.list("addresses")) {
            if (text(address, "owner").equals(owner) && text(address, "add_id").equals(addId)) {
                return address;
            }
        }
        return null;
    }

    private boolean hasBid(String owner, int goodsId) {
        for (JsonObject bid : bids(goodsId)) {
            if (text(bid, "owner").equals(owner)) {
                return true;
            }
        }
        return false;
    }

    /** The highest bid when it reaches the reserve price, else null (the auction failed). */
    private JsonObject winningBid(JsonObject goods) {
        JsonObject top = topBid(goods.get("id").getAsInt());
        return top != null && new BigDecimal(text(top, "bid_price")).compareTo(new BigDecimal(text(goods, "reserve_price"))) >= 0 ? top : null;
    }

    /** The goods order of a won auction, or null. */
    private JsonObject wonOrder(String owner, int goodsId) {
        for (JsonObject order : store.list("goods_orders")) {
            if (text(order, "type").equals("auction") && text(order, "owner").equals(owner)
                    && order.getAsJsonArray("orderGoods").get(0).getAsJsonObject().get("goods_id").getAsInt() == goodsId) {
                return order;
            }
        }
        return null;
    }

    /** Status, deposit and bid state of an auction for user (none when not logged in). */
    private void auctionDetail(JsonObject detail, JsonObject user) {
        int goodsId = detail.get("id").getAsInt();
        String status = status(detail);
        detail.addProperty("auction_status", status);
        detail.addProperty("auction", status.equals(WAITING) ? "未开始" : status.equals(STARTING) ? "拍卖中" : "已结束");
        String depositStatus = "";
        String contendStatus = "";
        if (user != null) {
            String owner = text(user, "mobile");
            JsonObject deposit = deposit(owner, goodsId);
            depositStatus = deposit == null ? "" : text(deposit, "state").equals("paid") ? "succeed" : "unpaid";
            if (hasBid(owner, goodsId)) {
                if (status.equals(FINISH)) {
                    JsonObject winner = winningBid(detail);
                    contendStatus = winner != null && text(winner, "owner").equals(owner) ? "succeed" : "failing";
                } else {
                    contendStatus = text(topBid(goodsId), "owner").equals(owner) ? "lead" : "join";
                }
            }
            JsonObject order = wonOrder(owner, goodsId);
            if (order != null) {
                detail.addProperty("pay_state", order.get("order_state").getAsInt() == 0 ? 0 : 1);
                detail.addProperty("order_sn", text(order, "order_sn"));
            }
        }
        detail.addProperty("deposit_status", depositStatus);
        detail.addProperty("contend_status", contendStatus);
    }

    /** An ended auction: its winner gets an unpaid goods order (once). */
    private void settle(JsonObject goods) {
        JsonObject winner = winningBid(goods);
        int goodsId = goods.get("id").getAsInt();
        if (winner == null || wonOrder(text(winner, "owner"), goodsId) != null) {
            return;
        }
        String owner = text(winner, "owner");
        JsonObject deposit = deposit(owner, goodsId);
        JsonObject address = deposit == null ? null : address(owner, text(deposit, "shipping_address"));
        int orderId = 0;
        for (JsonObject order : store.list("goods_orders")) {
            orderId = Math.max(orderId, order.get("order_id").getAsInt());
        }
        orderId++;
        String price = text(winner, "bid_price");
        JsonObject bought = new JsonObject();
        bought.addProperty("goods_id", goodsId);
        bought.addProperty("type", "auction");
        bought.addProperty("type_text", "拍卖");
        bought.addProperty("goods_name", text(goods, "name"));
        bought.addProperty("goods_cover", text(goods, "cover"));
        bought.addProperty("goods_price", price);
        bought.addProperty("goods_num", 1);
        bought.addProperty("shipping_fee", "0.00");
        bought.addProperty("goods_pay_price", price);
        JsonArray orderGoods = new JsonArray();
        orderGoods.add(bought);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("order_sn", String.format("%d%04d", MallRoutes.now(), orderId));
        order.addProperty("owner", owner);
        order.addProperty("store_id", goods.get("store_id").getAsInt());
        order.addProperty("order_state", 0);
        order.addProperty("type", "auction");
        order.addProperty("create_time", text(goods, "end_time"));
        order.addProperty("reciver_name", address == null ? "" : text(address, "username") + " " + text(address, "mobile"));
        order.addProperty("deliver_explain", address == null ? "" : text(address, "province_name") + text(address, "city_name")
                + text(address, "area_name") + text(address, "address"));
        order.addProperty("order_amount", price);
        order.add("orderGoods", orderGoods);
        store.list("goods_orders").add(order);
    }

    /** Once a second: auctions that started or ended are settled and their followers told. */
    private void tellStatusChanges() {
        try {
            List<JsonObject> changes = new ArrayList<>();
            synchronized (store) {
                for (JsonObject goods : store.list("goods")) {
                    if (!isAuction(goods)) {
                        continue;
                    }
                    int goodsId = goods.get("id").getAsInt();
                    String status = status(goods);
                    if (!status.equals(toldStatus.get(goodsId))) {
                        toldStatus.put(goodsId, status);
                        if (status.equals(FINISH)) {
                            settle(goods);
                        }
                        JsonObject data = new JsonObject();
                        data.addProperty("goods_id", goodsId);
                        data.addProperty("auction_status", status);
                        changes.add(data);
                    }
                }
            }
            for (JsonObject data : changes) {
                for (Map.Entry<WebSocket, Session> entry : followers(data.get("goods_id").getAsInt(), -1)) {
                    backend.sockets().send(entry.getKey(), envelope(200, "auctionStatus", "", data));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // ---- websocket

    private void onSocketMessage(WebSocket connection, JsonObject message) {
        String event = message.has("event") ? message.get("event").getAsString() : "";
        JsonObject data = message.has("data") && message.get("data").isJsonObject() ? message.getAsJsonObject("data") : new JsonObject();
        Session session = sessions.computeIfAbsent(connection, key -> new Session());
        switch (event) {
            case "goodsAuth":
                followAuction(connection, session, data);
                break;
            case "auction":
                if ("auctionContend".equals(text(data, "event"))) {
                    bid(connection, session, data);
                } else {
                    backend.sockets().send(connection, envelope(400, event, "未知事件", null));
                }
                break;
            case "auth":
                joinLive(connection, session, data);
                break;
            case "message":
                chat(connection, session, data);
                break;
            default:
                backend.sockets().send(connection, envelope(400, event, "未知事件", null));
                break;
        }
    }

    private JsonObject userOf(JsonObject data) {
        String authorization = text(data, "authorization");
        return authorization.startsWith("Bearer ") ? store.userByToken(authorization.substring(7).trim()) : null;
    }

    /** goodsAuth: this connection follows the auction; a bidder is also told whether they lead. */
    private void followAuction(WebSocket connection, Session session, JsonObject data) {
        JsonObject contend = null;
        synchronized (store) {
            JsonObject goods = store.find("goods", data.has("goods_id") ? data.get("goods_id").getAsInt() : -1);
            if (goods == null || !isAuction(goods)) {
                backend.sockets().send(connection, envelope(404, "goodsAuth", "拍品不存在", null));
                return;
            }
            int goodsId = goods.get("id").getAsInt();
            session.goodsId = goodsId;
            session.liveId = -1;
            JsonObject user = userOf(data);
            if (user != null) {
                session.user = user;
            }
            if (session.user != null && status(goods).equals(STARTING) && hasBid(text(session.user, "mobile"), goodsId)) {
                contend = contendStatus(goodsId, session.user);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("goods_id", session.goodsId);
        backend.sockets().send(connection, envelope(200, "goodsAuth", "", reply));
        if (contend != null) {
            backend.sockets().send(connection, envelope(200, "contendStatus", "", contend));
        }
    }

    private JsonObject contendStatus(int goodsId, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("goods_id", goodsId);
        data.addProperty("contend_status", text(topBid(goodsId), "owner").equals(text(user, "mobile")) ? "lead" : "join");
        return data;
    }

    /**
     * auctionContend: a logged-in bidder with a paid deposit bids at least the current price plus
     * one increment while the auction runs. The bid is kept, a bid in the last delay_period
     * minutes extends the end to delay_period minutes from now, and every follower gets the new
     * records (massage) and each bidder whether they lead (contendStatus).
     */
    private void bid(WebSocket connection, Session session, JsonObject data) {
        JsonObject user = userOf(data);
        if (user == null) {
            backend.sockets().send(connection, envelope(401, "auctionContend", "请先登录", null));
            return;
        }
        session.user = user;
        int goodsId;
        JsonObject records = new JsonObject();
        String price;
        synchronized (store) {
            JsonObject goods = store.find("goods", data.has("goods_id") ? data.get("goods_id").getAsInt() : -1);
            if (goods == null || !isAuction(goods)) {
                backend.sockets().send(connection, envelope(404, "auctionContend", "拍品不存在", null));
                return;
            }
            goodsId = goods.get("id").getAsInt();
            String status = status(goods);
            String refused = status.equals(WAITING) ? "拍卖未开始" : status.equals(FINISH) ? "拍卖已结束" : null;
            JsonObject deposit = deposit(text(user, "mobile"), goodsId);
            if (refused == null && (deposit == null || !text(deposit, "state").equals("paid"))) {
                refused = "请先缴纳保证金";
            }
            BigDecimal lowest = new BigDecimal(text(goods, "auction_now_price")).add(new BigDecimal(text(goods, "increase_price")))
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal offered = data.has("bid_price") ? new BigDecimal(data.get("bid_price").getAsString()).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            if (refused == null && offered.compareTo(lowest) < 0) {
                refused = "出价不能低于" + lowest.toPlainString() + "元";
            }
            if (refused != null) {
                backend.sockets().send(connection, envelope(400, "auctionContend", refused, null));
                return;
            }
            price = offered.toPlainString();
            long now = MallRoutes.now();
            JsonObject bid = new JsonObject();
            bid.addProperty("id", store.nextId("auction_bids"));
            bid.addProperty("goods_id", goodsId);
            bid.addProperty("owner", text(user, "mobile"));
            bid.addProperty("nickname", text(user, "nickname"));
            bid.addProperty("bid_price", price);
            bid.addProperty("create_time", String.valueOf(now));
            store.list("auction_bids").add(bid);
            goods.addProperty("auction_now_price", price);
            long delay = goods.get("delay_period").getAsLong() * 60;
            if (goods.get("end_time").getAsLong() - now < delay) {
                goods.addProperty("end_time", String.valueOf(now + delay));
            }
            JsonArray latest = new JsonArray();
            List<JsonObject> rows = records(goodsId);
            for (int i = 0; i < rows.size() && i < 4; i++) {
                latest.add(rows.get(i));
            }
            records.add("contend_record", latest);
            records.addProperty("end_time", text(goods, "end_time"));
        }
        JsonObject placed = new JsonObject();
        placed.addProperty("goods_id", goodsId);
        placed.addProperty("bid_price", price);
        backend.sockets().send(connection, envelope(200, "auctionContend", "出价成功", placed));
        for (Map.Entry<WebSocket, Session> entry : followers(goodsId, -1)) {
            backend.sockets().send(entry.getKey(), envelope(200, "massage", "", records));
            JsonObject follower = entry.getValue().user;
            JsonObject contend = null;
            synchronized (store) {
                if (follower != null && hasBid(text(follower, "mobile"), goodsId)) {
                    contend = contendStatus(goodsId, follower);
                }
            }
            if (contend != null) {
                backend.sockets().send(entry.getKey(), envelope(200, "contendStatus", "", contend));
            }
        }
    }

    /** auth: the connection joins a live room (logged in or not) and is welcomed. */
    private void joinLive(WebSocket connection, Session session, JsonObject data) {
        JsonObject welcome = new JsonObject();
        synchronized (store) {
            JsonObject live = store.find("lives", data.has("id") ? data.get("id").getAsInt() : -1);
            if (live == null) {
                backend.sockets().send(connection, envelope(404, "auth", "直播不存在", null));
                return;
            }
            session.liveId = live.get("id").getAsInt();
            session.goodsId = -1;
            session.user = userOf(data);
            String nickname = session.user == null ? "游客" : text(session.user, "nickname");
            welcome.addProperty("avatar", session.user == null ? "" : text(session.user, "avatar"));
            welcome.addProperty("nickname", nickname);
            welcome.addProperty("content", "欢迎 " + nickname + " 进入直播间");
        }
        backend.sockets().send(connection, envelope(200, "auth", "", welcome));
    }

    /** message: a logged-in viewer's text is kept with the live's comments and sent to the room. */
    private void chat(WebSocket connection, Session session, JsonObject data) {
        JsonObject user = userOf(data);
        if (user == null) {
            backend.sockets().send(connection, envelope(401, "message", "请先登录", null));
            return;
        }
        session.user = user;
        String content = text(data, "content").trim();
        if (content.isEmpty()) {
            backend.sockets().send(connection, envelope(400, "message", "请输入内容", null));
            return;
        }
        JsonObject shown = new JsonObject();
        int liveId;
        synchronized (store) {
            JsonObject live = store.find("lives", data.has("live_id") ? data.get("live_id").getAsInt() : -1);
            if (live == null) {
                backend.sockets().send(connection, envelope(404, "message", "直播不存在", null));
                return;
            }
            liveId = live.get("id").getAsInt();
            JsonObject message = new JsonObject();
            message.addProperty("id", store.nextId("live_messages"));
            message.addProperty("live_id", liveId);
            message.addProperty("owner", text(user, "mobile"));
            message.addProperty("nickname", text(user, "nickname"));
            message.addProperty("avatar", text(user, "avatar"));
            message.addProperty("type", 1);
            message.addProperty("content", content);
            message.add("content_thumbs", new JsonArray());
            message.addProperty("create_time", String.valueOf(MallRoutes.now()));
            store.list("live_messages").add(message);
            shown.addProperty("avatar", text(user, "avatar"));
            shown.addProperty("nickname", text(user, "nickname"));
            shown.addProperty("content", content);
        }
        for (Map.Entry<WebSocket, Session> entry : followers(-1, liveId)) {
            backend.sockets().send(entry.getKey(), envelope(200, "message", "", shown));
        }
    }

    /** The open connections following an auction (goodsId) or in a live room (liveId). */
    private List<Map.Entry<WebSocket, Session>> followers(int goodsId, int liveId) {
        List<Map.Entry<WebSocket, Session>> found = new ArrayList<>();
        for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
            if (!entry.getKey().isOpen()) {
                sessions.remove(entry.getKey());
            } else if ((goodsId >= 0 && entry.getValue().goodsId == goodsId) || (liveId >= 0 && entry.getValue().liveId == liveId)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** A websocket message as the app reads it: code, message, event, data. */
    private static JsonObject envelope(int code, String event, String message, JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.addProperty("event", event);
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    // ---- lives

    /** A live as the screens read it; a goods live lists its goods (goods_lists). */
    private JsonObject liveView(JsonObject live) {
        JsonObject shown = live.deepCopy();
        shown.remove("goods_ids");
        if (live.has("goods_ids")) {
            JsonArray goodsLists = new JsonArray();
            for (JsonElement id : live.getAsJsonArray("goods_ids")) {
                JsonObject goods = store.find("goods", id.getAsInt());
                if (goods != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", goods.get("id").getAsInt());
                    row.addProperty("name", text(goods, "name"));
                    row.addProperty("cover", text(goods, "cover"));
                    row.addProperty("goods_price", text(goods, "goods_price"));
                    row.addProperty("goods_marketprice", text(goods, "goods_marketprice"));
                    goodsLists.add(row);
                }
            }
            shown.add("goods_lists", goodsLists);
        }
        return shown;
    }

    // ---- common

    private static void absoluteTimes(JsonObject item, long started) {
        if (item.has("start_in")) {
            item.addProperty("start_time", String.valueOf(started + item.remove("start_in").getAsLong()));
            item.addProperty("end_time", String.valueOf(started + item.remove("end_in").getAsLong()));
        }
    }

    /** A param the app sent must match the field; one it did not send matches all. */
    private static boolean matches(JsonObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || text(item, field).equals(wanted);
    }

    /**
     * Page p (from 1) of n (10 when not sent). The first page is always a list (maybe empty); a
     * later page past the end has no data, which the app's lists read as the end.
     */
    private static JsonObject page(List<JsonObject> items, Request request) {
        int p = request.intParam("p", 1);
        JsonArray page = Store.page(items, p, request.intParam("n", 10));
        return page.size() == 0 && p > 1 ? Reply.ok("没有更多数据") : Reply.ok(page);
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
