/*
 * Stand-in for the payment server the app's pay library talks to (its /yninter/* calls, at the
 * pay_url the app's server hands out, which is this server). It is a billing service that never
 * confirms: it shows the order to pay and its time left, hands out Alipay, WeChat Pay and ICBC
 * 聚富通 H5 requests, and lets an order lapse, but no payment it opens ever becomes paid.
 * Payments are kept in "payments"; any route module opens one with newPayment.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

class PayRoutes {
    /** Minutes a payment stays open. */
    private static final int PAY_MAX_MINUTES = 15;
    private static final String SUB_APP_ID = "standin_app";
    private static final String SUB_VENDOR_ID = "standin_vendor";

    /**
     * Opens a payment of amount (yuan, "24.90") for goodsName and returns the pay parameters the
     * app hands to PayActivity: pay_url (this server), pay_sn, subAppId, subVendorId, secret,
     * timeStamp, token.
     */
    static JsonObject newPayment(Backend backend, String goodsName, String amount, String notes) {
        Store store = backend.store;
        synchronized (store) {
            JsonObject payment = new JsonObject();
            payment.addProperty("pay_sn", "P" + MallRoutes.now() + store.nextId("payments"));
            payment.addProperty("id", store.nextId("payments"));
            payment.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            payment.addProperty("secret", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            payment.addProperty("timeStamp", String.valueOf(MallRoutes.now()));
            payment.addProperty("goods_name", goodsName);
            payment.addProperty("pay_amount", amount);
            payment.addProperty("notes", notes);
            payment.addProperty("state", "unpaid");
            store.list("payments").add(payment);

            JsonObject params = new JsonObject();
            params.addProperty("pay_url", backend.baseUrl());
            params.addProperty("pay_sn", payment.get("pay_sn").getAsString());
            params.addProperty("subAppId", SUB_APP_ID);
            params.addProperty("subVendorId", SUB_VENDOR_ID);
            params.addProperty("secret", payment.get("secret").getAsString());
            params.addProperty("timeStamp", payment.get("timeStamp").getAsString());
            params.addProperty("token", payment.get("token").getAsString());
            return params;
        }
    }

    static void register(Backend backend) {
        Store store = backend.store;

        // The order to pay: goodsName, notes, payAmount and the minutes left to pay.
        backend.route("/yninter/queryOrderInfo", request -> {
            synchronized (store) {
                JsonObject payment = openPayment(store, request);
                if (payment == null) {
                    return answer("404", "订单不存在或已失效");
                }
                long left = Long.parseLong(payment.get("timeStamp").getAsString()) + PAY_MAX_MINUTES * 60 - MallRoutes.now();
                JsonObject reply = answer("200", "success");
                reply.addProperty("goodsName", payment.get("goods_name").getAsString());
                reply.addProperty("notes", payment.get("notes").getAsString());
                reply.addProperty("payAmount", payment.get("pay_amount").getAsString());
                reply.addProperty("payMaxMinutes", (int) Math.max(1, (left + 59) / 60));
                return reply;
            }
        });

        // The user let the time run out: the payment lapses.
        backend.route("/yninter/invalidOrderInfo", request -> {
            synchronized (store) {
                JsonObject payment = openPayment(store, request);
                if (payment == null) {
                    return answer("404", "订单不存在或已失效");
                }
                payment.addProperty("state", "invalid");
                return answer("200", "订单已失效");
            }
        });

        // An Alipay order string for the Alipay client (which, here, never pays it).
        backend.route("/yninter/zfbPay", request -> {
            synchronized (store) {
                JsonObject payment = openPayment(store, request);
                if (payment == null) {
                    return answer("404", "订单不存在或已失效");
                }
                JsonObject reply = answer("200", "success");
                reply.addProperty("orderStr", "app_id=" + SUB_APP_ID + "&out_trade_no=" + payment.get("pay_sn").getAsString()
                        + "&total_amount=" + payment.get("pay_amount").getAsString() + "&sign_type=RSA2&sign="
                        + payment.get("secret").getAsString());
                return reply;
            }
        });

        // A WeChat Pay request for the WeChat client.
        backend.route("/yninter/wxPay", request -> {
            synchronized (store) {
                JsonObject payment = openPayment(store, request);
                if (payment == null) {
                    return answer("404", "订单不存在或已失效");
                }
                JsonObject reply = answer("200", "success");
                reply.addProperty("appid", SUB_APP_ID);
                reply.addProperty("partnerid", SUB_VENDOR_ID);
                reply.addProperty("prepayid", "wx" + payment.get("pay_sn").getAsString());
                reply.addProperty("packageX", "Sign=WXPay");
                reply.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                reply.addProperty("timestamp", (int) MallRoutes.now());
                reply.addProperty("sign", payment.get("secret").getAsString());
                return reply;
            }
        });

        // The address of the ICBC 聚富通 H5 pay page.
        backend.route("/yninter/getJFTH5Pay", request -> {
            synchronized (store) {
                JsonObject payment = openPayment(store, request);
                if (payment == null) {
                    return answer("404", "订单不存在或已失效");
                }
                JsonObject reply = answer("200", "success");
                reply.addProperty("payUrl", backend.baseUrl() + "/yninter/callPayForm?orderId=" + payment.get("pay_sn").getAsString());
                return reply;
            }
        });

        // The H5 pay page: shows the payment; nothing on it pays.
        backend.route("/yninter/callPayForm", request -> {
            synchronized (store) {
                JsonObject payment = store.find("payments", "pay_sn", request.param("orderId", ""));
                if (payment == null) {
                    return "订单不存在";
                }
                return "聚富通收银台\n" + payment.get("goods_name").getAsString() + "\n¥" + payment.get("pay_amount").getAsString()
                        + "\n" + ("unpaid".equals(payment.get("state").getAsString()) ? "待支付" : "订单已失效");
            }
        });
    }

    /**
     * The unpaid, unlapsed payment the request's paramContent.outOrderId names, when its token
     * matches; lapses it when its time is over.
     */
    private static JsonObject openPayment(Store store, Request request) {
        if (request.json == null || !request.json.has("paramContent") || !request.json.get("paramContent").isJsonObject()) {
            return null;
        }
        JsonObject content = request.json.getAsJsonObject("paramContent");
        String paySn = content.has("outOrderId") ? content.get("outOrderId").getAsString() : "";
        JsonObject payment = store.find("payments", "pay_sn", paySn);
        if (payment == null || !payment.get("token").getAsString().equals(request.param("token", ""))
                || !"unpaid".equals(payment.get("state").getAsString())) {
            return null;
        }
        if (Long.parseLong(payment.get("timeStamp").getAsString()) + PAY_MAX_MINUTES * 60 <= MallRoutes.now()) {
            payment.addProperty("state", "invalid");
            return null;
        }
        return payment;
    }

    private static JsonObject answer(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }
}
