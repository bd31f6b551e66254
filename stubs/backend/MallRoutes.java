/*
 * Stand-in for the app's server (part of the backend stand-in): the mall. Goods categories,
 * goods (normal and seckill goods, and the auction goods LiveRoutes adds to the same "goods"
 * collection), hot search words, goods and live favourites, shipping addresses, goods orders with
 * their payment parameters, and the orders awaiting an invoice. Items that belong to a user carry
 * "owner" = the user's phone number.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

class MallRoutes {
    /**
     * What a goods detail shows only to the user asking (an auction's deposit and bid state):
     * other route modules add their part here; each gets the detail copy and the request.
     */
    static final List<BiConsumer<JsonObject, Request>> DETAIL_EXTRAS = new CopyOnWriteArrayList<>();

    /** Order states: unpaid, paid (to receive), finished, cancelled. Deleted orders are removed. */
    private static final int STATE_UNPAID = 0;
    private static final int STATE_PAID = 1;
    private static final int STATE_FINISHED = 2;
    private static final int STATE_CANCELLED = -1;

    static void register(Backend backend) {
        Store store = backend.store;
        // The seed gives seckill times as seconds from the server's start.
        long started = now();
        for (JsonObject goods : store.list("goods")) {
            if (goods.has("seckill_start_in")) {
                goods.addProperty("seckill_start", started + goods.remove("seckill_start_in").getAsLong());
                goods.addProperty("seckill_end", started + goods.remove("seckill_end_in").getAsLong());
            }
        }

        backend.route("/classify_goods", locked(store, request -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : store.list("goods_categories")) {
                if (text(category, "type").equals(request.param("type", "goods"))
                        && category.get("pid").getAsInt() == request.intParam("pid", 0)) {
                    categories.add(category);
                }
            }
            return Reply.ok(categories);
        }));

        backend.route("/list_goods", locked(store, request -> {
            String type = request.param("type", "goods");
            int cateId = request.intParam("cate_id", 0);
            String keyword = request.param("keyword", "");
            String seckillType = request.param("seckill_type", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : store.list("goods")) {
                JsonObject shown = view(goods);
                if (!text(goods, "type").equals(type)
                        || (cateId > 0 && goods.get("cate_id").getAsInt() != cateId)
                        || !text(goods, "name").contains(keyword)
                        || ("1".equals(seckillType) && !"waiting".equals(text(shown, "seckill_status")))
                        || ("2".equals(seckillType) && !"starting".equals(text(shown, "seckill_status")))) {
                    continue;
                }
                found.add(shown);
            }
            sort(found, request.param("order", ""));
            return Reply.ok(Store.page(found, request.intParam("p", 1), request.intParam("n", 10)));
        }));

        backend.route("/hot_word_goods", locked(store, request -> {
            JsonArray words = new JsonArray();
            for (JsonObject word : store.list("hot_words")) {
                words.add(word);
            }
            return Reply.ok(words);
        }));

        backend.route("/detail_goods", locked(store, request -> {
            JsonObject goods = store.find("goods", request.restId());
            if (goods == null) {
                return Reply.fail(404, "商品不存在");
            }
            JsonObject detail = view(goods);
            detail.addProperty("is_collect", request.user != null && collection(store, request.user, goods.get("id").getAsInt()) != null ? 1 : 0);
            for (BiConsumer<JsonObject, Request> extra : DETAIL_EXTRAS) {
                extra.accept(detail, request);
            }
            return Reply.ok(detail);
        }));

        // type collect adds the goods to my favourites, cancel removes them (goods_id: "3" or "3,7").
        backend.authRoute("/collection_goods", locked(store, request -> {
            String type = request.param("type", "");
            List<Integer> ids = ids(request.param("goods_id", ""));
            if (ids.isEmpty() || !(type.equals("collect") || type.equals("cancel"))) {
                return Reply.fail(400, "参数错误");
            }
            for (int id : ids) {
                JsonObject kept = collection(store, request.user, id);
                if (type.equals("cancel")) {
                    store.list("goods_collections").remove(kept);
                } else if (store.find("goods", id) == null) {
                    return Reply.fail(404, "商品不存在");
                } else if (kept == null) {
                    JsonObject collection = new JsonObject();
                    collection.addProperty("owner", owner(request));
                    collection.addProperty("goods_id", id);
                    store.list("goods_collections").add(collection);
                }
            }
            return Reply.ok(type.equals("collect") ? "收藏成功" : "取消收藏成功");
        }));

        backend.authRoute("/list_collection_goods", locked(store, request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collection : mine(store, "goods_collections", request)) {
                JsonObject goods = store.find("goods", collection.get("goods_id").getAsInt());
                if (goods == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", goods.get("id").getAsInt());
                row.addProperty("name", text(goods, "name"));
                row.addProperty("cover", text(goods, "cover"));
                row.addProperty("goods_price", text(goods, "goods_price"));
                int count = 0;
                for (JsonObject any : store.list("goods_collections")) {
                    count += any.get("goods_id").getAsInt() == goods.get("id").getAsInt() ? 1 : 0;
                }
                row.addProperty("collect_num", count);
                rows.add(row);
            }
            Collections.reverse(rows);
            return Reply.ok(Store.page(rows, request.intParam("p", 1), request.intParam("n", 10)));
        }));

        backend.authRoute("/live_collect_list", locked(store, request -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject collection : mine(store, "live_collections", request)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", collection.get("live_id").getAsInt());
                row.addProperty("live_title", text(collection, "live_title"));
                row.addProperty("live_start_time", text(collection, "live_start_time"));
                rows.add(row);
            }
            return Reply.ok(Store.page(rows, request.intParam("p", 1), request.intParam("n", 10)));
        }));

        // live_id: "12,15", or empty for all of them.
        backend.authRoute("/live_cancel_collect", locked(store, request -> {
            List<Integer> ids = ids(request.param("live_id", ""));
            for (JsonObject collection : mine(store, "live_collections", request)) {
                if (ids.isEmpty() || ids.contains(collection.get("live_id").getAsInt())) {
                    store.list("live_collections").remove(collection);
                }
            }
            return Reply.ok("取消收藏成功");
        }));

        backend.authRoute("/list_address_shopping", locked(store, request -> {
            JsonArray addresses = new JsonArray();
            for (JsonObject address : mine(store, "addresses", request)) {
                addresses.add(address);
            }
            return Reply.ok(addresses);
        }));

        // With add_id that address; without, the default one (else the first).
        backend.authRoute("/detail_address", locked(store, request -> {
            List<JsonObject> addresses = mine(store, "addresses", request);
            JsonObject found = null;
            for (JsonObject address : addresses) {
                if (request.param("add_id") != null ? address.get("add_id").getAsString().equals(request.param("add_id"))
                        : address.get("is_default").getAsInt() == 1) {
                    found = address;
                }
            }
            if (found == null && request.param("add_id") == null && !addresses.isEmpty()) {
                found = addresses.get(0);
            }
            return found == null ? Reply.fail(404, "暂无收货地址") : Reply.ok(found);
        }));

        backend.authRoute("/address_increase", locked(store, request -> {
            JsonObject address = new JsonObject();
            String wrong = fillAddress(store, address, request);
            if (wrong != null) {
                return Reply.fail(400, wrong);
            }
            address.addProperty("add_id", nextId(store, "addresses", "add_id"));
            address.addProperty("owner", owner(request));
            boolean first = mine(store, "addresses", request).isEmpty();
            store.list("addresses").add(address);
            if (first || address.get("is_default").getAsInt() == 1) {
                setDefault(store, request, address);
            }
            return Reply.ok("添加成功");
        }));

        backend.authRoute("/address_edit", locked(store, request -> {
            JsonObject address = myAddress(store, request);
            if (address == null) {
                return Reply.fail(404, "地址不存在");
            }
            JsonObject changed = address.deepCopy();
            String wrong = fillAddress(store, changed, request);
            if (wrong != null) {
                return Reply.fail(400, wrong);
            }
            for (String key : changed.keySet()) {
                address.add(key, changed.get(key));
            }
            if (address.get("is_default").getAsInt() == 1) {
                setDefault(store, request, address);
            }
            return Reply.ok("修改成功");
        }));

        backend.authRoute("/address_delete", locked(store, request -> {
            JsonObject address = myAddress(store, request);
            if (address == null) {
                return Reply.fail(404, "地址不存在");
            }
            store.list("addresses").remove(address);
            List<JsonObject> left = mine(store, "addresses", request);
            if (address.get("is_default").getAsInt() == 1 && !left.isEmpty()) {
                setDefault(store, request, left.get(0));
            }
            return Reply.ok("删除成功");
        }));

        backend.authRoute("/address_default", locked(store, request -> {
            JsonObject address = myAddress(store, request);
            if (address == null) {
                return Reply.fail(404, "地址不存在");
            }
            setDefault(store, request, address);
            return Reply.ok("设置成功");
        }));

        backend.authRoute("/create_order_goods_normal", locked(store, request -> createOrder(store, request, "goods")));
        backend.authRoute("/create_order_seckill", locked(store, request -> createOrder(store, request, "seckill")));

        // status: all, obligation (unpaid), deliver (paid, to receive), finish.
        backend.authRoute("/list_order_goods", locked(store, request -> {
            String status = request.param("status", "all");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : mine(store, "goods_orders", request)) {
                int state = order.get("order_state").getAsInt();
                if (status.equals("all") || (status.equals("obligation") && state == STATE_UNPAID)
                        || (status.equals("deliver") && state == STATE_PAID) || (status.equals("finish") && state == STATE_FINISHED)) {
                    rows.add(orderView(order));
                }
            }
            Collections.reverse(rows);
            return Reply.ok(Store.page(rows, request.intParam("p", 1), request.intParam("n", 10)));
        }));

        backend.authRoute("/detail_order", locked(store, request -> {
            JsonObject order = null;
            for (JsonObject mine : mine(store, "goods_orders", request)) {
                if (mine.get("order_id").getAsInt() == request.restId()) {
                    order = mine;
                }
            }
            return order == null ? Reply.fail(404, "订单不存在") : Reply.ok(orderView(order));
        }));

        // status cancel (an unpaid order), delete (a finished or cancelled one), delivery (receipt of a paid one).
        backend.authRoute("/status_modify_order", locked(store, request -> {
            JsonObject order = myOrder(store, request, request.param("order_sn", ""));
            if (order == null) {
                return Reply.fail(404, "订单不存在");
            }
            int state = order.get("order_state").getAsInt();
            switch (request.param("status", "")) {
                case "cancel":
                    if (state != STATE_UNPAID) {
                        break;
                    }
                    order.addProperty("order_state", STATE_CANCELLED);
                    return Reply.ok("订单已取消");
                case "delete":
                    if (state != STATE_FINISHED && state != STATE_CANCELLED) {
                        break;
                    }
                    store.list("goods_orders").remove(order);
                    return Reply.ok("订单已删除");
                case "delivery":
                    if (state != STATE_PAID) {
                        break;
                    }
                    order.addProperty("order_state", STATE_FINISHED);
                    return Reply.ok("已确认收货");
                default:
                    return Reply.fail(400, "参数错误");
            }
            return Reply.fail(400, "当前订单状态不能进行此操作");
        }));

        backend.authRoute("/obtain_pay_params", locked(store, request -> {
            JsonObject order = myOrder(store, request, request.rest);
            if (order == null) {
                return Reply.fail(404, "订单不存在");
            }
            if (order.get("order_state").getAsInt() != STATE_UNPAID) {
                return Reply.fail(400, "订单无需支付");
            }
            JsonObject goods = order.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
            return Reply.ok(PayRoutes.newPayment(backend, text(goods, "goods_name"), text(goods, "goods_pay_price"),
                    "商品订单 " + text(order, "order_sn")));
        }));

        // Paid orders not yet invoiced: name, amount (tax) and order number (uid).
        backend.authRoute("/list_invoice", locked(store, request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject order : mine(store, "goods_orders", request)) {
                int state = order.get("order_state").getAsInt();
                if ((state == STATE_PAID || state == STATE_FINISHED) && !order.has("invoiced")) {
                    JsonObject goods = order.getAsJsonArray("orderGoods").get(0).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("name", text(goods, "goods_name"));
                    row.addProperty("tax", text(goods, "goods_pay_price"));
                    row.addProperty("uid", text(order, "order_sn"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        }));
    }

    /** Places an order of one goods entry (goods: [{"goods_id":1,"goods_num":2}]) to the chosen address. */
    private static JsonObject createOrder(Store store, Request request, String type) {
        JsonObject address = null;
        for (JsonObject mine : mine(store, "addresses", request)) {
            if (mine.get("add_id").getAsString().equals(request.param("shipping_address"))) {
                address = mine;
            }
        }
        if (address == null) {
            return Reply.fail(400, "请选择收货地址");
        }
        JsonArray entries;
        try {
            entries = new JsonParser().parse(request.param("goods", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail(400, "参数错误");
        }
        if (entries.size() != 1) {
            return Reply.fail(400, "参数错误");
        }
        JsonObject entry = entries.get(0).getAsJsonObject();
        JsonObject goods = store.find("goods", entry.get("goods_id").getAsInt());
        int num = entry.get("goods_num").getAsInt();
        if (goods == null || !text(goods, "type").equals(type)) {
            return Reply.fail(404, "商品不存在");
        }
        if (num < 1 || num > goods.get("limit").getAsInt()) {
            return Reply.fail(400, "超出限购数量");
        }
        if (type.equals("seckill")) {
            String status = text(view(goods), "seckill_status");
            if (!status.equals("starting")) {
                return Reply.fail(400, status.equals("waiting") ? "秒杀未开始" : "秒杀已结束");
            }
        }
        BigDecimal total = new BigDecimal(text(goods, "goods_price")).multiply(BigDecimal.valueOf(num));
        BigDecimal freight = new BigDecimal(text(goods, "goods_freight"));
        int orderId = nextId(store, "goods_orders", "order_id");
        JsonObject bought = new JsonObject();
        bought.addProperty("goods_id", goods.get("id").getAsInt());
        bought.addProperty("type", type);
        bought.addProperty("type_text", type.equals("seckill") ? "秒杀" : "商品");
        bought.addProperty("goods_name", text(goods, "name"));
        bought.addProperty("goods_cover", text(goods, "cover"));
        bought.addProperty("goods_price", text(goods, "goods_price"));
        bought.addProperty("goods_num", num);
        bought.addProperty("shipping_fee", freight.setScale(2).toPlainString());
        bought.addProperty("goods_pay_price", total.add(freight).setScale(2).toPlainString());
        JsonArray orderGoods = new JsonArray();
        orderGoods.add(bought);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("order_sn", String.format("%d%04d", now(), orderId));
        order.addProperty("owner", owner(request));
        order.addProperty("store_id", request.intParam("store_id", 0));
        // Nothing to pay: the order is paid when placed.
        order.addProperty("order_state", total.add(freight).signum() == 0 ? STATE_PAID : STATE_UNPAID);
        order.addProperty("type", type);
        order.addProperty("create_time", String.valueOf(now()));
        order.addProperty("reciver_name", text(address, "username") + " " + text(address, "mobile"));
        order.addProperty("deliver_explain", text(address, "province_name") + text(address, "city_name")
                + text(address, "area_name") + text(address, "address"));
        order.addProperty("order_amount", total.setScale(2).toPlainString());
        order.add("orderGoods", orderGoods);
        store.list("goods_orders").add(order);
        goods.addProperty("salesVolume", goods.get("salesVolume").getAsInt() + num);
        JsonObject data = new JsonObject();
        data.addProperty("order_sn", text(order, "order_sn"));
        data.addProperty("order_state", order.get("order_state").getAsInt());
        JsonObject reply = Reply.ok(data);
        reply.addProperty("msg", "下单成功");
        return reply;
    }

    /** A goods as the lists and the detail show it: a copy with the seckill state of now. */
    private static JsonObject view(JsonObject goods) {
        JsonObject shown = goods.deepCopy();
        if (goods.has("seckill_start")) {
            long now = now();
            long start = goods.get("seckill_start").getAsLong();
            long end = goods.get("seckill_end").getAsLong();
            String status = now < start ? "waiting" : now < end ? "starting" : "finish";
            shown.addProperty("seckill_status", status);
            shown.addProperty("seckill_status_text", status);
            shown.addProperty("seckill_time", now < start ? start - now : now < end ? end - now : 0);
            shown.addProperty("seckill", now < start ? "秒杀未开始" : now < end ? "秒杀进行中" : "秒杀已结束");
            shown.addProperty("seckill_info_text", now < start ? "即将开抢" : now < end ? "限时秒杀" : "已结束");
        }
        return shown;
    }

    /** Sorts by order ("goods_price asc", "goods_price desc", "sales_volume desc", "goods_selltime desc"). */
    private static void sort(List<JsonObject> found, String order) {
        String[] parts = order.trim().split("\\s+");
        String field = parts[0].equals("sales_volume") ? "salesVolume" : parts[0];
        if (!(field.equals("goods_price") || field.equals("salesVolume") || field.equals("goods_selltime"))) {
            return;
        }
        Comparator<JsonObject> comparator = Comparator.comparing(goods -> new BigDecimal(text(goods, field).isEmpty() ? "0" : text(goods, field)));
        found.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? comparator.reversed() : comparator);
    }

    /** An order as the list and the detail read it. */
    private static JsonObject orderView(JsonObject order) {
        JsonObject shown = order.deepCopy();
        int state = order.get("order_state").getAsInt();
        shown.addProperty("order_state_text", state == STATE_UNPAID ? "待付款" : state == STATE_PAID ? "待收货"
                : state == STATE_FINISHED ? "已完成" : "已取消");
        shown.addProperty("pay_state_text", state == STATE_PAID || state == STATE_FINISHED ? "已支付" : "未支付");
        shown.addProperty("type_text", text(order, "type").equals("seckill") ? "秒杀" : text(order, "type").equals("auction") ? "拍卖" : "商品");
        return shown;
    }

    /**
     * Takes the address form (username, mobile, address, province/city/area codes, is_default)
     * into address; returns what is wrong with it, or null.
     */
    private static String fillAddress(Store store, JsonObject address, Request request) {
        if (request.param("username", "").trim().isEmpty()) {
            return "请输入收货人";
        }
        if (!request.param("mobile", "").matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        if (request.param("address", "").trim().isEmpty()) {
            return "请输入详细地址";
        }
        String[] levels = {"province", "city", "area"};
        for (String level : levels) {
            JsonObject region = store.find("regions", "code", request.param(level + "_code", "0"));
            if (region == null) {
                return "请选择所在地区";
            }
            address.addProperty(level + "_code", region.get("code").getAsInt());
            address.addProperty(level + "_name", text(region, "name"));
        }
        address.addProperty("username", request.param("username").trim());
        address.addProperty("mobile", request.param("mobile"));
        address.addProperty("address", request.param("address").trim());
        address.addProperty("is_default", request.intParam("is_default", 0) == 1 ? 1 : 0);
        return null;
    }

    private static void setDefault(Store store, Request request, JsonObject chosen) {
        for (JsonObject address : mine(store, "addresses", request)) {
            address.addProperty("is_default", address == chosen ? 1 : 0);
        }
    }

    private static JsonObject myAddress(Store store, Request request) {
        for (JsonObject address : mine(store, "addresses", request)) {
            if (address.get("add_id").getAsString().equals(request.param("add_id"))) {
                return address;
            }
        }
        return null;
    }

    private static JsonObject myOrder(Store store, Request request, String orderSn) {
        for (JsonObject order : mine(store, "goods_orders", request)) {
            if (text(order, "order_sn").equals(orderSn)) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject collection(Store store, JsonObject user, int goodsId) {
        for (JsonObject collection : store.list("goods_collections")) {
            if (text(collection, "owner").equals(text(user, "mobile")) && collection.get("goods_id").getAsInt() == goodsId) {
                return collection;
            }
        }
        return null;
    }

    /** The items of a collection that belong to the request's user, in order. */
    private static List<JsonObject> mine(Store store, String name, Request request) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.list(name)) {
            if (text(item, "owner").equals(owner(request))) {
                items.add(item);
            }
        }
        return items;
    }

    private static String owner(Request request) {
        return text(request.user, "mobile");
    }

    private static int nextId(Store store, String name, String idField) {
        int max = 0;
        for (JsonObject item : store.list(name)) {
            max = Math.max(max, item.get(idField).getAsInt());
        }
        return max + 1;
    }

    /** "3,7" as ids; empty text gives none. */
    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Runs handler holding the store, as the routes read and change its lists. */
    private static Backend.Handler locked(Store store, Backend.Handler handler) {
        return request -> {
            synchronized (store) {
                return handler.handle(request);
            }
        };
    }
}
