/*
 * Stand-in for the app's server (part of the backend stand-in): the fair. Exhibitions and their
 * picture/video resources, online exhibitors, supporting services (advertising offers, build
 * requests), the fair registration, next-year booths and their orders, the booth files, tickets
 * and ticket orders. Their payments are opened with PayRoutes, which never confirms one: an order
 * stays unpaid until something else changes its status.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ExhibitionRoutes {
    private static final String[] ORDER_LIST_FIELDS = {"order_sn", "status", "status_text", "name", "cover", "num", "total"};

    static void register(Backend backend) {
        Store store = backend.store;

        // No id: this year's exhibition; with an id: that exhibition's picture and video resources.
        backend.route("/exhibition", request -> {
            if (request.rest.isEmpty()) {
                JsonObject current = store.find("exhibitions", "current", "1");
                return current == null ? Reply.fail(404, "暂无展会信息") : Reply.ok(pick(current, "id", "name", "cover", "content"));
            }
            JsonObject exhibition = store.find("exhibitions", request.restId());
            return exhibition == null ? Reply.fail(404, "展会不存在") : Reply.ok(exhibition.get("resources"));
        });

        // Past exhibitions, newest first, p/n; a page past the end has no data, which ends the list.
        backend.route("/exhibition_list", request -> {
            List<JsonObject> past = new ArrayList<>();
            synchronized (store) {
                for (JsonObject exhibition : store.list("exhibitions")) {
                    if (exhibition.get("current").getAsInt() == 0) {
                        past.add(pick(exhibition, "id", "name", "cover", "content"));
                    }
                }
            }
            past.sort(Comparator.comparingInt((JsonObject e) -> e.get("id").getAsInt()).reversed());
            JsonArray page = Store.page(past, request.intParam("p", 1), request.intParam("n", 10));
            return page.size() == 0 ? Reply.ok((JsonElement) null) : Reply.ok(page);
        });

        // Exhibitors, filtered by keywords (company or product), p/n; with an id, one exhibitor's profile.
        backend.route("/online_exhibition_list", request -> {
            if (!request.rest.isEmpty()) {
                JsonObject exhibitor = store.find("online_exhibitors", request.restId());
                return exhibitor == null ? Reply.fail(404, "展商不存在") : Reply.ok(exhibitor);
            }
            String keywords = request.param("keywords", "");
            List<JsonObject> found = new ArrayList<>();
            synchronized (store) {
                for (JsonObject exhibitor : store.list("online_exhibitors")) {
                    if (exhibitor.get("company_name").getAsString().contains(keywords)
                            || exhibitor.get("product_name").getAsString().contains(keywords)) {
                        found.add(pick(exhibitor, "id", "company_name", "company_logo", "product_name", "company_address"));
                    }
                }
            }
            return Reply.ok(Store.page(found, request.intParam("p", 1), request.intParam("n", 10)));
        });

        // Advertising offers of a type (journal: print journal, inside: in the venue), p/n.
        backend.route("/list_ad_service", request -> {
            String type = request.param("type", "");
            List<JsonObject> offers = new ArrayList<>();
            synchronized (store) {
                for (JsonObject offer : store.list("ad_services")) {
                    if (offer.get("type").getAsString().equals(type)) {
                        offers.add(pick(offer, "id", "name", "cover", "price"));
                    }
                }
            }
            return Reply.ok(Store.page(offers, request.intParam("p", 1), request.intParam("n", 10)));
        });

        // A hall (demand 1) or booth (demand 2) build request.
        backend.authRoute("/build_ad_service", request -> {
            String venue = request.param("venue", "").trim();
            String booth = request.param("booth", "").trim();
            String area = request.param("area", "").trim();
            int demand = request.intParam("demand", 0);
            if (venue.isEmpty() || booth.isEmpty() || area.isEmpty()) {
                return Reply.fail(400, "请填写完整的搭建信息");
            }
            if (demand != 1 && demand != 2) {
                return Reply.fail(400, "请选择搭建需求");
            }
            JsonObject build = new JsonObject();
            synchronized (store) {
                build.addProperty("id", store.nextId("build_requests"));
                build.addProperty("uid", request.user.get("id").getAsInt());
                build.addProperty("venue", venue);
                build.addProperty("booth", booth);
                build.addProperty("area", area);
                build.addProperty("demand", demand);
                store.list("build_requests").add(build);
            }
            return Reply.ok("提交成功，我们会尽快与您联系");
        });

        // The user's fair registration (GET), or registering as an individual (gid 1) or enterprise (gid 2).
        backend.authRoute("/info_user_international_culture", request -> {
            String uid = request.user.get("id").getAsString();
            if (!"POST".equals(request.method)) {
                JsonObject registration = store.find("fair_registrations", "uid", uid);
                return registration == null ? Reply.fail(404, "您还未进行文博会登记") : Reply.ok(registration);
            }
            int gid = request.intParam("gid", 0);
            String fullname = request.param("fullname", "").trim();
            String phone = request.param("phone", "").trim();
            String company = request.param("company_name", "").trim();
            if (gid != 1 && gid != 2) {
                return Reply.fail(400, "登记类型错误");
            }
            if (gid == 2 && company.isEmpty()) {
                return Reply.fail(400, "请填写企业名称");
            }
            if (fullname.isEmpty()) {
                return Reply.fail(400, "请填写您的姓名");
            }
            if (!phone.matches("1[3-9]\\d{9}")) {
                return Reply.fail(400, "手机号格式不正确");
            }
            JsonObject registration = new JsonObject();
            synchronized (store) {
                store.list("fair_registrations").remove(store.find("fair_registrations", "uid", uid));
                registration.addProperty("id", store.nextId("fair_registrations"));
                registration.addProperty("uid", request.user.get("id").getAsInt());
                registration.addProperty("gid", gid);
                registration.addProperty("fullname", fullname);
                registration.addProperty("phone", phone);
                registration.addProperty("company_name", gid == 2 ? company : "");
                store.list("fair_registrations").add(registration);
            }
            return Reply.ok(registration);
        });

        // Next year's booth prices: unit original and discounted price, deposit share of the discounted total.
        backend.route("/exhibition_nextyear_booths", request -> {
            List<JsonObject> prices = store.list("nextyear_booths");
            return prices.isEmpty() ? Reply.fail(404, "明年展位暂未开放") : Reply.ok(prices.get(0));
        });

        // Orders num next-year booths for a product; the deposit is to be paid.
        backend.authRoute("/exhibition_nextyear_booths_order", request -> {
            String product = request.param("product", "").trim();
            int num = request.intParam("num", 0);
            if (product.isEmpty()) {
                return Reply.fail(400, "请输入参展产品");
            }
            if (num < 1) {
                return Reply.fail(400, "展位数量至少为1");
            }
            JsonObject prices = store.list("nextyear_booths").get(0);
            BigDecimal total = prices.get("priceValue").getAsBigDecimal().multiply(BigDecimal.valueOf(num));
            JsonObject order = new JsonObject();
            synchronized (store) {
                int id = store.nextId("booth_orders");
                order.addProperty("id", id);
                order.addProperty("orderNo", "B" + System.currentTimeMillis() + id);
                order.addProperty("uid", request.user.get("id").getAsInt());
                order.addProperty("product", product);
                order.addProperty("num", num);
                order.addProperty("total", money(total));
                order.addProperty("deposit", money(total.multiply(prices.get("discountValue").getAsBigDecimal())));
                order.addProperty("status", 0);
                store.list("booth_orders").add(order);
            }
            JsonObject data = PayRoutes.newPayment(backend, "明年展位定金", order.get("deposit").getAsString(), product + " x" + num);
            order.addProperty("pay_sn", data.get("pay_sn").getAsString());
            data.addProperty("orderNo", order.get("orderNo").getAsString());
            return Reply.ok(data);
        });

        // The booth files (contract, handbook, ...) with their kind and address.
        backend.authRoute("/exhibition_orderfile", request -> {
            JsonArray files = new JsonArray();
            synchronized (store) {
                for (JsonObject file : store.list("stand_files")) {
                    files.add(pick(file, "title", "type", "url"));
                }
            }
            return Reply.ok(files);
        });

        // A booth file at its address; the stand-in keeps no documents, so each file holds its title.
        backend.route("/stand_files", request -> {
            JsonObject file = store.find("stand_files", "url", backend.baseUrl() + "/stand_files/" + request.rest);
            return file == null ? Reply.fail(404, "文件不存在") : file.get("title").getAsString().getBytes(StandardCharsets.UTF_8);
        });

        // The ticket on sale.
        backend.authRoute("/detail_ticket", request -> {
            List<JsonObject> tickets = store.list("tickets");
            return tickets.isEmpty() ? Reply.fail(404, "暂无门票") : Reply.ok(tickets.get(0));
        });

        // Buys num tickets (up to the ticket's limit) for a named buyer: an unpaid order and its pay parameters.
        backend.authRoute("/ticket_purchase", request -> {
            JsonObject ticket = store.find("tickets", request.intParam("tid", -1));
            int num = request.intParam("num", 0);
            String name = request.param("name", "").trim();
            String phone = request.param("phone", "").trim();
            if (ticket == null) {
                return Reply.fail(404, "门票不存在");
            }
            if (num < 1 || num > ticket.get("limit_quantity").getAsInt()) {
                return Reply.fail(400, "购票数量应为1到" + ticket.get("limit_quantity").getAsInt() + "张");
            }
            if (name.isEmpty()) {
                return Reply.fail(400, "请填写购票人姓名");
            }
            if (!phone.matches("1[3-9]\\d{9}")) {
                return Reply.fail(400, "手机号格式不正确");
            }
            JsonObject order = new JsonObject();
            synchronized (store) {
                int id = store.nextId("ticket_orders");
                String orderSn = "T" + System.currentTimeMillis() + id;
                order.addProperty("id", id);
                order.addProperty("order_sn", orderSn);
                order.addProperty("uid", request.user.get("id").getAsInt());
                order.addProperty("tid", ticket.get("id").getAsInt());
                setStatus(order, 0);
                order.addProperty("name", ticket.get("name").getAsString());
                order.addProperty("cover", ticket.get("cover").getAsString());
                order.addProperty("address", ticket.get("address").getAsString());
                order.addProperty("num", num);
                order.addProperty("total", money(ticket.get("discount_price").getAsBigDecimal().multiply(BigDecimal.valueOf(num))));
                order.addProperty("buyer", name);
                order.addProperty("phone", phone);
                JsonArray codes = new JsonArray();
                for (int i = 1; i <= num; i++) {
                    codes.add(orderSn + "-" + i);
                }
                order.add("codes", codes);
                store.list("ticket_orders").add(order);
            }
            JsonObject reply = Reply.ok(pay(backend, order));
            reply.addProperty("msg", "下单成功，请尽快支付");
            return reply;
        });

        // The user's ticket orders, newest first, of a status (0 unpaid, 2 unused, 3 used; "" all but cancelled), p/n.
        backend.authRoute("/list_order", request -> {
            String status = request.param("status", "");
            int uid = request.user.get("id").getAsInt();
            List<JsonObject> orders = new ArrayList<>();
            synchronized (store) {
                List<JsonObject> all = store.list("ticket_orders");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject order = all.get(i);
                    int orderStatus = order.get("status").getAsInt();
                    if (order.get("uid").getAsInt() == uid
                            && (status.isEmpty() ? orderStatus != 1 : String.valueOf(orderStatus).equals(status))) {
                        orders.add(pick(order, ORDER_LIST_FIELDS));
                    }
                }
            }
            return Reply.ok(Store.page(orders, request.intParam("p", 1), request.intParam("n", 10)));
        });

        // Pay parameters for one of the user's unpaid ticket orders.
        backend.authRoute("/pay_info", request -> {
            JsonObject order = userOrder(store, request);
            if (order == null) {
                return Reply.fail(404, "订单不存在");
            }
            if (order.get("status").getAsInt() != 0) {
                return Reply.fail(400, "该订单无需支付");
            }
            return Reply.ok(pay(backend, order));
        });

        // GET: one of the user's ticket orders with its ticket codes; DELETE: cancel an unpaid one
        // (type cancel) or delete a used one (type delete).
        backend.authRoute("/detail_order_ticket", request -> {
            JsonObject order = userOrder(store, request);
            if (order == null) {
                return Reply.fail(404, "订单不存在");
            }
            if (!"DELETE".equals(request.method)) {
                JsonObject detail = pick(order, ORDER_LIST_FIELDS);
                detail.addProperty("address", order.get("address").getAsString());
                detail.add("codes", order.get("codes"));
                return Reply.ok(detail);
            }
            String type = request.param("type", "");
            synchronized (store) {
                int status = order.get("status").getAsInt();
                if ("cancel".equals(type) && status == 0) {
                    setStatus(order, 1);
                    return Reply.ok("订单已取消");
                }
                if ("delete".equals(type) && status == 3) {
                    store.list("ticket_orders").remove(order);
                    return Reply.ok("订单已删除");
                }
            }
            return Reply.fail(400, "cancel".equals(type) ? "只能取消待付款的订单" : "delete".equals(type) ? "只能删除已使用的订单" : "操作类型错误");
        });
    }

    /** Sets a ticket order's status and its text. */
    static void setStatus(JsonObject order, int status) {
        String[] texts = {"待付款", "已取消", "待使用", "已使用"};
        order.addProperty("status", status);
        order.addProperty("status_text", texts[status]);
    }

    /** The ticket order the path names, if it is the logged-in user's. */
    private static JsonObject userOrder(Store store, Request request) {
        JsonObject order = store.find("ticket_orders", "order_sn", request.rest);
        return order != null && order.get("uid").getAsInt() == request.user.get("id").getAsInt() ? order : null;
    }

    /** Opens a payment of a ticket order's total; its pay_sn is kept with the order. */
    private static JsonObject pay(Backend backend, JsonObject order) {
        JsonObject params = PayRoutes.newPayment(backend, order.get("name").getAsString(), order.get("total").getAsString(),
                order.get("order_sn").getAsString() + " x" + order.get("num").getAsInt());
        order.addProperty("pay_sn", params.get("pay_sn").getAsString());
        return params;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A copy of item with only the named fields. */
    private static JsonObject pick(JsonObject item, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (item.has(field)) {
                copy.add(field, item.get(field));
            }
        }
        return copy;
    }
}
