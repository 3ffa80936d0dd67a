/*
 * Keeps each user's orders as JSON under server.data: create checks the address, warehouse, stock,
 * invoice title and bonded-goods rules, takes stock and coupons, then writes one order per
 * supplier. An unpaid order's 30-minute window is counted each time it is viewed, and view cancels
 * it there once the time is up, so expiry happens only when an order is read. Nothing in this file
 * moves an order from unpaid to paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user's orders (data.orders.<userId>): made from the cart (one order per supplier,
 * the cart then empty) or from one bonded goods bought at once, each with the address, the goods
 * and the amounts. Status: 0 unpaid, 1 paid, 2 awaiting delivery, 3 signed, 4 done, 5 cancelled.
 * An unpaid order waits 30 minutes for its payment, then it is cancelled; cancelling gives the
 * stock back; an order awaiting payment or delivery, or being returned, cannot be deleted. Cash on
 * delivery orders await delivery at once.
 */
class OrderApi {

    static final long PAY_WITHIN_S = 30 * 60;

    static void register(BackendServer server) {
        // A seeded order without a time was made when the server started.
        if (server.data.has("orders")) {
            for (Map.Entry<String, JsonElement> user : server.data.getAsJsonObject("orders").entrySet()) {
                for (JsonElement order : user.getValue().getAsJsonArray()) {
                    if (!order.getAsJsonObject().has("addTime")) {
                        order.getAsJsonObject().addProperty("addTime", String.valueOf(TimeApi.now() / 1000));
                    }
                }
            }
        }
        server.route("/neptune/order/create/v1", request -> create(server, SessionApi.requireUser(server, request), request, false));
        server.route("/neptune/order/create_haitao/v1", request -> create(server, SessionApi.requireUser(server, request), request, true));
        server.route("/neptune/order/get_list/v1", request -> {
            JsonArray answer = new JsonArray();
            JsonArray orders = orders(server, SessionApi.requireUser(server, request));
            for (int i = orders.size() - 1; i >= 0; i--) {
                answer.add(view(server, orders.get(i).getAsJsonObject()));
            }
            return answer;
        });
        server.route("/neptune/order/detail/v1", request -> {
            JsonArray answer = new JsonArray();
            answer.add(view(server, find(server, SessionApi.requireUser(server, request), request.require("ordersn"))));
            return answer;
        });
        server.route("/neptune/order/cancel/v1", request -> {
            JsonObject order = find(server, SessionApi.requireUser(server, request), request.require("ordersn"));
            if (!"0".equals(view(server, order).get("status").getAsString())) {
                throw new BackendServer.ApiException(17002, "只有待支付的订单可以取消");
            }
            cancel(server, order);
            return null;
        });
        server.route("/neptune/order/delete/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            JsonObject order = find(server, user, request.require("ordersn"));
            String status = view(server, order).get("status").getAsString();
            if (AdApi.among("0,1,2,6", status)) {
                throw new BackendServer.ApiException(17003, "待支付、待收货或退货中的订单不能删除");
            }
            orders(server, user).remove(order);
            return null;
        });
    }

    static JsonArray create(BackendServer server, JsonObject user, BackendServer.Request request, boolean haitao)
            throws BackendServer.ApiException {
        String addressId = request.param("addressId");
        if (addressId == null || addressId.isEmpty()) {
            throw new BackendServer.ApiException(15001, "请选择收货地址");
        }
        JsonObject address = AddressApi.find(server, user, addressId);
        JsonArray items = haitao ? CheckoutApi.haitaoItems(server, request)
                : CartApi.liveCart(server, AdApi.text(user, "userId")).getAsJsonArray("items");
        if (items.size() == 0) {
            throw new BackendServer.ApiException(15002, "购物车为空");
        }
        if (!warehouseOf(server, address).equals(request.param("warehouse"))) {
            throw new BackendServer.ApiException(15003, "收货地址不在当前仓库的配送范围");
        }
        String payType = request.require("payType");
        boolean cod = "8".equals(payType);
        JsonObject amounts = CheckoutApi.amounts(server, items);
        if (amounts.get("hasHaitaoGoods").getAsBoolean()) {
            if (AdApi.text(address, "idCard").isEmpty()) {
                throw new BackendServer.ApiException(15005, "购买保税商品需填写收货人身份证号");
            }
            if (cod) {
                throw new BackendServer.ApiException(15006, "保税商品不支持货到付款");
            }
        }
        String invoiceType = request.param("invoiceType") == null ? "0" : request.param("invoiceType");
        String title = request.param("invoiceTitle");
        if (!"0".equals(invoiceType) && (title == null || title.trim().isEmpty())) {
            throw new BackendServer.ApiException(15007, "请填写发票抬头");
        }
        for (JsonElement e : items) {
            JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
            if (e.getAsJsonObject().get("num").getAsInt() > found[1].get("stock").getAsInt()) {
                throw new BackendServer.ApiException(11004, found[0].get("name").getAsString() + " 库存不足");
            }
        }
        Map<String, Double> off = CouponApi.take(server, user, request, items, true);
        Map<String, JsonArray> bySupplier = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
            found[1].addProperty("stock", found[1].get("stock").getAsInt() - e.getAsJsonObject().get("num").getAsInt());
            bySupplier.computeIfAbsent(AdApi.text(found[0], "supplierId"), k -> new JsonArray()).add(e.getAsJsonObject().deepCopy());
        }
        JsonArray created = new JsonArray();
        for (Map.Entry<String, JsonArray> lines : bySupplier.entrySet()) {
            JsonObject order = new JsonObject();
            order.addProperty("orderSn", new SimpleDateFormat("yyMMddHHmmss", Locale.ROOT).format(new Date(TimeApi.now()))
                    + String.format(Locale.ROOT, "%05d", nextSn(server)));
            order.addProperty("status", cod ? "2" : "0");
            order.addProperty("addTime", String.valueOf(TimeApi.now() / 1000));
            order.addProperty("supplierId", lines.getKey());
            order.addProperty("payType", payType);
            order.addProperty("paymentWay", request.param("paymentWay"));
            order.addProperty("invoiceTitle", "0".equals(invoiceType) ? "" : request.param("invoiceTitle"));
            order.add("userAddress", address.deepCopy());
            order.add("items", lines.getValue());
            order.addProperty("couponTotal", off.getOrDefault(lines.getKey(), 0.0));
            orders(server, user).add(order);
            created.add(view(server, order));
        }
        if (!haitao) {
            CartApi.liveCart(server, AdApi.text(user, "userId")).add("items", new JsonArray());
        }
        return created;
    }

    /** The order as the app reads it, its time to pay counted now; one whose time ran out is cancelled first. */
    static JsonObject view(BackendServer server, JsonObject order) {
        long left = PAY_WITHIN_S - (TimeApi.now() / 1000 - order.get("addTime").getAsLong());
        if ("0".equals(AdApi.text(order, "status")) && left <= 0) {
            cancel(server, order);
        }
        JsonObject view = new JsonObject();
        for (String field : new String[]{"orderSn", "status", "addTime", "supplierId", "invoiceTitle", "userAddress"}) {
            view.add(field, order.get(field));
        }
        view.addProperty("isHaitaoOrder", CheckoutApi.amounts(server, order.getAsJsonArray("items")).get("hasHaitaoGoods").getAsBoolean() ? "1" : "0");
        view.addProperty("payTypeName", payTypeName(order));
        if ("0".equals(AdApi.text(order, "status"))) {
            view.addProperty("hourglass", String.valueOf(left));
        }
        view.add("amounts", CheckoutApi.supplierAmounts(server, AdApi.text(order, "supplierId"), order.getAsJsonArray("items")));
        view.getAsJsonObject("amounts").remove("marketTotal");
        CouponApi.lessen(view.getAsJsonObject("amounts"), order.has("couponTotal") ? order.get("couponTotal").getAsDouble() : 0);
        JsonArray products = new JsonArray();
        JsonObject owner = new JsonObject();
        owner.add("userId", order.get("orderSn"));
        for (JsonElement e : order.getAsJsonArray("items")) {
            products.add(CartApi.line(server, owner, e.getAsJsonObject(), CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"))));
        }
        view.add("productList", products);
        return view;
    }

    static String payTypeName(JsonObject order) {
        switch (AdApi.text(order, "payType")) {
            case "33": return "支付宝";
            case "137": return "微信支付";
            case "-2": return "银行卡支付";
            case "8": return "2".equals(AdApi.text(order, "paymentWay")) ? "货到付款（POS机刷卡）" : "货到付款（现金）";
            default: return "";
        }
    }

    /** Cancelled: the goods go back to stock. */
    static void cancel(BackendServer server, JsonObject order) {
        order.addProperty("status", "5");
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
            found[1].addProperty("stock", found[1].get("stock").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
        }
    }

    static JsonArray orders(BackendServer server, JsonObject user) {
        if (!server.data.has("orders")) {
            server.data.add("orders", new JsonObject());
        }
        JsonObject all = server.data.getAsJsonObject("orders");
        String userId = AdApi.text(user, "userId");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    static JsonObject find(BackendServer server, JsonObject user, String orderSn) throws BackendServer.ApiException {
        for (JsonElement e : orders(server, user)) {
            if (orderSn.equals(AdApi.text(e.getAsJsonObject(), "orderSn"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(17001, "订单不存在");
    }

    static int nextSn(BackendServer server) {
        int sn = server.data.has("orderSeq") ? server.data.get("orderSeq").getAsInt() + 1 : 1;
        server.data.addProperty("orderSeq", sn);
        return sn;
    }

    /** The warehouse serving the address's province. */
    static String warehouseOf(BackendServer server, JsonObject address) throws BackendServer.ApiException {
        String province = AddressApi.provinceOf(server, AdApi.text(address, "areaId"));
        for (JsonElement e : server.data.getAsJsonArray("warehouses")) {
            if (province.equals(AdApi.text(e.getAsJsonObject(), "province_id"))) {
                return AdApi.text(e.getAsJsonObject(), "warehouse");
            }
        }
        return "";
    }
}
