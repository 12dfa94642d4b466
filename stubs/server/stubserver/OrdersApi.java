/*
 * Part of the stand-in backend (see ApiServer): goods orders. An order paid with Alipay or WeChat
 * stays unpaid here, as no payment can be made; one without a payment method is paid at once from
 * the buyer's currency (goods priced in score) or balance. The goods of the shopping cart are
 * ordered together as one parent order, with a sub order per shop.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class OrdersApi {

    private OrdersApi() {
    }

    static String now(long offsetMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /** A refused order: its kind and message, as the app reads them. */
    private static ApiServer.ApiError refused(String type, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_type", type);
        body.addProperty("message", message);
        return new ApiServer.ApiError(422, message, body);
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("POST", "/api/v2/mall/orders", call -> {
            long user = call.requireUser();
            JsonObject goods = store.require("goods", call.body.get("commodity_id").getAsLong(), "Goods");
            JsonObject address = ownAddress(store, call, user);
            int quantity = call.body.get("quantity").getAsInt();
            synchronized (store) {
                JsonObject order = newOrder(store, user, goods, address, quantity, call.body);
                String method = call.body.has("pay_method") ? call.body.get("pay_method").getAsString() : "";
                if (method.isEmpty()) {
                    payNow(store, user, order);
                } else {
                    order.add("pay_data", payData(method, order));
                }
                return store.insert("orders", order);
            }
        });
        server.route("POST", "/api/v2/mall/cart/orders", call -> {
            long user = call.requireUser();
            JsonObject address = ownAddress(store, call, user);
            synchronized (store) {
                JsonObject parent = new JsonObject();
                Map<Long, JsonArray> shops = new LinkedHashMap<>();
                long[] totals = new long[3];
                for (JsonElement item : call.body.getAsJsonArray("commodities")) {
                    JsonObject request = item.getAsJsonObject().deepCopy();
                    request.add("user_remark", call.body.get("user_remark"));
                    JsonObject goods = store.require("goods", request.get("commodity_id").getAsLong(), "Goods");
                    JsonObject order = newOrder(store, user, goods, address, request.get("quantity").getAsInt(), request);
                    shops.computeIfAbsent(order.get("shopkeeper_id").getAsLong(), shop -> new JsonArray()).add(order);
                    totals[0] += order.get("total_amount").getAsLong();
                    totals[1] += order.get("total_score").getAsLong();
                    totals[2] += order.get("freight").getAsLong();
                    for (JsonObject row : store.all("cart")) {
                        if (row.get("user_id").getAsLong() == user && row.get("commodity_id").equals(request.get("commodity_id"))
                                && (row.has("commodity_option") ? row.get("commodity_option").getAsString() : "")
                                .equals(request.get("commodity_option").getAsString())) {
                            store.remove("cart", row.get("id").getAsLong());
                        }
                    }
                }
                JsonArray subOrders = new JsonArray();
                shops.values().forEach(subOrders::add);
                parent.addProperty("user_id", user);
                parent.addProperty("shopkeeper_id", 0);
                parent.addProperty("parentOrder", true);
                parent.add("sub_orders", subOrders);
                parent.addProperty("total_amount", totals[0]);
                parent.addProperty("total_score", totals[1]);
                parent.addProperty("freight", totals[2]);
                parent.addProperty("pay_amount", totals[0] + totals[2]);
                parent.addProperty("pay_balance", 0);
                parent.addProperty("pay_status", 0);
                parent.add("address", address.deepCopy());
                parent.addProperty("created_at", now(0));
                parent.addProperty("expired_at", now(30 * 60 * 1000));
                parent.add("pay_data", payData(call.body.get("pay_method").getAsString(), parent));
                return store.insert("orders", parent);
            }
        });
        server.route("PATCH", "/api/v2/mall/cart/{id}", call -> {
            JsonObject row = store.require("cart", call.pathLong("id"), "Cart item");
            if (row.get("user_id").getAsLong() != call.requireUser()) {
                throw new ApiServer.ApiError(403, "Not your cart");
            }
            int quantity = call.body.get("quantity").getAsInt();
            if (quantity <= 0) {
                store.remove("cart", row.get("id").getAsLong());
            } else {
                row.addProperty("quantity", quantity);
            }
            return null;
        });
        server.route("GET", "/api/v2/mall/orders/{id}", call -> visible(store, call));
        server.route("GET", "/api/v2/mall/orders", call -> {
            long user = call.requireUser();
            String type = call.query.getOrDefault("type", "user");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : store.all("orders")) {
                boolean mine = "admin".equals(type)
                        || ("shopkeeper".equals(type) ? order.get("shopkeeper_id").getAsLong() == user && !flag(order, "shopkeeper_delete")
                        : order.get("user_id").getAsLong() == user && !flag(order, "user_delete"));
                if (mine) {
                    orders.add(order);
                }
            }
            return Pages.of(orders, call);
        });
        server.route("PUT", "/api/v2/mall/orders/{id}/cancel", call -> {
            JsonObject order = buyers(store, call);
            if (order.get("pay_status").getAsInt() != 0) {
                throw new ApiServer.ApiError(422, "Only an unpaid order can be cancelled");
            }
            order.addProperty("pay_status", 4);
            return null;
        });
        server.route("PUT", "/api/v2/mall/orders/{id}/receipt", call -> {
            JsonObject order = buyers(store, call);
            if (order.get("expresses_count").getAsLong() == 0) {
                throw new ApiServer.ApiError(422, "The goods have not been sent");
            }
            order.addProperty("receipt_at", now(0));
            return order;
        });
        server.route("POST", "/api/v2/mall/orders/{id}/pay", call -> {
            JsonObject order = buyers(store, call);
            if (order.get("pay_status").getAsInt() != 0) {
                throw new ApiServer.ApiError(422, "The order is not awaiting payment");
            }
            order.add("pay_data", payData(call.body.get("pay_method").getAsString(), order));
            return order;
        });
        server.route("PATCH", "/api/v2/mall/orders/{id}", call -> {
            long user = call.requireUser();
            JsonObject order = store.require("orders", call.pathLong("id"), "Order");
            boolean buyer = order.get("user_id").getAsLong() == user;
            if (!buyer && order.get("shopkeeper_id").getAsLong() != user) {
                throw new ApiServer.ApiError(403, "Not your order");
            }
            if (call.body.has("address_id") && buyer) {
                JsonObject address = store.require("addresses", call.body.get("address_id").getAsLong(), "Address");
                order.add("address", address.deepCopy());
            }
            for (String side : new String[]{"user_delete", "shopkeeper_delete"}) {
                if (call.body.has(side)) {
                    order.addProperty(side, call.body.get(side).getAsInt() == 1);
                }
            }
            return null;
        });
        server.route("GET", "/api/v2/mall/orders/{id}/expresses", call -> {
            long id = visible(store, call).get("id").getAsLong();
            List<JsonObject> expresses = new ArrayList<>();
            for (JsonObject express : store.all("expresses")) {
                if (express.get("order_id").getAsLong() == id) {
                    expresses.add(express);
                }
            }
            return expresses;
        });
        server.route("POST", "/api/v2/mall/orders/{id}/expresses", call -> {
            JsonObject order = visible(store, call);
            if (order.get("shopkeeper_id").getAsLong() != call.userId) {
                throw new ApiServer.ApiError(403, "Only the shopkeeper may do this");
            }
            JsonObject company = new JsonObject();
            company.addProperty("name", call.body.has("company") ? call.body.get("company").getAsString() : "");
            String number = call.body.has("number") ? call.body.get("number").getAsString() : "";
            if (company.get("name").getAsString().isEmpty() || number.isEmpty()) {
                throw new ApiServer.ApiError(422, "The company and the number are required");
            }
            JsonObject express = new JsonObject();
            express.addProperty("order_id", order.get("id").getAsLong());
            express.add("company", company);
            express.addProperty("number", number);
            express.addProperty("created_at", now(0));
            synchronized (store) {
                order.addProperty("expresses_count", order.get("expresses_count").getAsLong() + 1);
                return store.insert("expresses", express);
            }
        });
    }

    /** The user's address named in the request's address_id. */
    private static JsonObject ownAddress(Store store, ApiServer.Call call, long user) {
        JsonObject address = store.require("addresses", call.body.get("address_id").getAsLong(), "Address");
        if (address.get("user_id").getAsLong() != user) {
            throw new ApiServer.ApiError(422, "Not your address");
        }
        return address;
    }

    private static boolean flag(JsonObject order, String name) {
        return order.has(name) && order.get(name).getAsBoolean();
    }

    private static JsonObject newOrder(Store store, long user, JsonObject goods, JsonObject address, int quantity, JsonObject request) {
        int min = goods.has("order_min_qty") ? goods.get("order_min_qty").getAsInt() : 0;
        int max = goods.has("order_max_qty") ? goods.get("order_max_qty").getAsInt() : 0;
        if ((min > 0 && quantity < min) || (max > 0 && quantity > max)) {
            throw refused("order_min_qty", "The quantity is outside the goods' limits");
        }
        if (goods.has("remote_areas") && address.has("province")) {
            for (JsonElement area : goods.getAsJsonArray("remote_areas")) {
                if (address.get("province").getAsString().contains(area.getAsString())) {
                    throw refused("unsupported_area", "The goods cannot be sent to this area");
                }
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user);
        order.addProperty("shopkeeper_id", goods.get("user_id").getAsLong());
        order.add("user", store.get("users", user));
        order.add("shopkeeper", store.get("users", goods.get("user_id").getAsLong()));
        order.add("commodity", goods.deepCopy());
        order.addProperty("quantity", quantity);
        long price = goods.has("price") ? goods.get("price").getAsLong() : 0;
        long score = goods.has("score") ? goods.get("score").getAsLong() : 0;
        order.addProperty("total_amount", price * quantity);
        order.addProperty("total_score", score * quantity);
        order.addProperty("freight", goods.has("freight") ? goods.get("freight").getAsLong() : 0);
        order.addProperty("pay_amount", order.get("total_amount").getAsLong() + order.get("freight").getAsLong());
        order.addProperty("pay_balance", 0);
        order.addProperty("pay_status", 0);
        order.add("address", address.deepCopy());
        for (String field : new String[]{"user_remark", "commodity_option"}) {
            if (request.has(field) && !request.get(field).isJsonNull()) {
                order.add(field, request.get(field));
            }
        }
        order.addProperty("created_at", now(0));
        order.addProperty("expired_at", now(30 * 60 * 1000));
        order.addProperty("comment_id", 0);
        order.addProperty("expresses_count", 0);
        return order;
    }

    /** Pays from the buyer's currency (score goods) or balance, or refuses. */
    private static void payNow(Store store, long user, JsonObject order) {
        JsonObject buyer = store.get("users", user);
        long score = order.get("total_score").getAsLong();
        String account = score > 0 ? "currency" : "balance";
        long price = score > 0 ? score : order.get("pay_amount").getAsLong();
        JsonObject wallet = buyer.has(account) ? buyer.getAsJsonObject(account) : new JsonObject();
        long sum = wallet.has("sum") ? wallet.get("sum").getAsLong() : 0;
        if (sum < price) {
            throw score > 0 ? refused("score_not_enough", "Not enough score") : refused("balance_not_enough", "Not enough balance");
        }
        wallet.addProperty("sum", sum - price);
        buyer.add(account, wallet);
        if ("balance".equals(account)) {
            order.addProperty("pay_balance", order.get("pay_amount").getAsLong());
            order.addProperty("pay_amount", 0);
        }
        order.addProperty("pay_status", 2);
    }

    private static JsonObject payData(String method, JsonObject order) {
        JsonObject data = new JsonObject();
        if ("WechatPay_App".equals(method)) {
            // partnerid and prepayid are made up here, a fixed string and a nanoTime value, where
            // WeChat Pay issues a real prepay id from a unified order, so the WeChat SDK cannot
            // complete a payment with them.
            data.addProperty("partnerid", "stub-partner");
            data.addProperty("prepayid", "prepay-" + System.nanoTime());
            data.addProperty("packagestr", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        // The sign is only the method and the total joined by a colon, not a signature over the
        // fields made with a merchant key as WeChat Pay and Alipay expect.
        data.addProperty("sign", method + ":" + order.get("total_amount").getAsLong());
        return data;
    }

    private static JsonObject visible(Store store, ApiServer.Call call) {
        long user = call.requireUser();
        JsonObject order = store.require("orders", call.pathLong("id"), "Order");
        if (order.get("user_id").getAsLong() != user && order.get("shopkeeper_id").getAsLong() != user) {
            throw new ApiServer.ApiError(403, "Not your order");
        }
        return order;
    }

    private static JsonObject buyers(Store store, ApiServer.Call call) {
        JsonObject order = visible(store, call);
        if (order.get("user_id").getAsLong() != call.userId) {
            throw new ApiServer.ApiError(403, "Only the buyer may do this");
        }
        return order;
    }
}
