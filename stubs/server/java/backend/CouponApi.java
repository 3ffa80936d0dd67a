package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The signed-in user's coupons (data.coupons.&lt;userId&gt;, each unused "0", used "1", or expired
 * "2" once its end time has passed) and gift card (data.giftCards.&lt;userId&gt;). An activation code
 * (data.couponCodes) gives its coupon once. The cart's usable and brand coupons are CartApi's;
 * the cart, checkout and orders take the chosen coupons and card off through take(...).
 */
class CouponApi {

    static void register(BackendServer server) {
        server.route("/neptune/coupon/get_list/v1", request -> list(server, SessionApi.requireUser(server, request)));
        server.route("/neptune/coupon/get_haitao_list/v1", request -> haitao(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/giftcard/get/v1", request -> giftCard(server, SessionApi.requireUser(server, request)));
        server.route("/neptune/coupon/get_actcode/v1", request -> activate(server, SessionApi.requireUser(server, request), request));
    }

    static JsonArray list(BackendServer server, JsonObject user) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : CartApi.coupons(server, AdApi.text(user, "userId"))) {
            answer.add(item(e.getAsJsonObject()));
        }
        return answer;
    }

    /** A coupon as the lists show it: expired once its end time has passed, with its state in words. */
    static JsonObject item(JsonObject coupon) {
        JsonObject item = coupon.deepCopy();
        if ("0".equals(AdApi.text(coupon, "status")) && TimeApi.millis(AdApi.text(coupon, "endTime")) <= TimeApi.now()) {
            item.addProperty("status", "2");
        }
        String status = AdApi.text(item, "status");
        item.addProperty("statusDesc", "0".equals(status) ? "未使用" : "1".equals(status) ? "已使用" : "已过期");
        return item;
    }

    /** The unused coupons split by whether goodsNum pieces of the size (a haitao order) reach them. */
    static JsonObject haitao(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject goods = CartApi.sizeOf(server, request.require("sizeId"))[0];
        double spent = goods.get("jalsaliaPrice").getAsDouble() * Math.max(1, UserApi.number(request.param("goodsNum")));
        JsonArray usable = new JsonArray(), unusable = new JsonArray();
        for (JsonElement e : list(server, user)) {
            JsonObject coupon = e.getAsJsonObject();
            if ("0".equals(AdApi.text(coupon, "status")) && TimeApi.within(AdApi.text(coupon, "beginTime"), AdApi.text(coupon, "endTime"))) {
                boolean reached = (!"3".equals(AdApi.text(coupon, "couponField")) || AdApi.text(coupon, "brandId").equals(AdApi.text(goods, "brandId")))
                        && spent >= coupon.get("useLimit").getAsDouble();
                (reached ? usable : unusable).add(coupon);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("usableCouponList", usable);
        answer.add("unusableCouponList", unusable);
        return answer;
    }

    /**
     * What the chosen coupons (brandCoupon: their numbers) and gift card (favourableId) take off
     * each supplier's part of the lines ({sizeId, num}), suppliers in turn: a coupon once, where
     * that supplier's goods of its field reach its threshold; the card while it lasts. Spending
     * marks the coupons used and takes the money off the card.
     */
    static Map<String, Double> take(BackendServer server, JsonObject user, BackendServer.Request request, JsonArray lines, boolean spend) {
        Map<String, Map<String, Double>> spent = new LinkedHashMap<>(); // supplierId -> brandId -> goods
        for (JsonElement e : lines) {
            JsonObject goods = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"))[0];
            spent.computeIfAbsent(AdApi.text(goods, "supplierId"), k -> new LinkedHashMap<>())
                    .merge(AdApi.text(goods, "brandId"), goods.get("jalsaliaPrice").getAsDouble() * e.getAsJsonObject().get("num").getAsInt(), Double::sum);
        }
        List<String> chosen = Arrays.asList(String.valueOf(request.param("brandCoupon")).split(","));
        Set<JsonObject> applied = new HashSet<>();
        JsonObject card = giftCard(server, user);
        double cardLeft = card != null && AdApi.text(card, "fid").equals(request.param("favourableId")) ? card.get("money").getAsDouble() : 0;
        Map<String, Double> off = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Double>> supplier : spent.entrySet()) {
            double goods = 0, byCoupons = 0;
            for (double amount : supplier.getValue().values()) {
                goods += amount;
            }
            for (JsonElement e : CartApi.coupons(server, AdApi.text(user, "userId"))) {
                JsonObject coupon = e.getAsJsonObject();
                if (!chosen.contains(AdApi.text(coupon, "couponSn")) || applied.contains(coupon) || !"0".equals(AdApi.text(item(coupon), "status"))) {
                    continue;
                }
                double reached = "3".equals(AdApi.text(coupon, "couponField")) ? supplier.getValue().getOrDefault(AdApi.text(coupon, "brandId"), 0.0) : goods;
                if (reached > 0 && reached >= coupon.get("useLimit").getAsDouble()) {
                    applied.add(coupon);
                    byCoupons += "4".equals(AdApi.text(coupon, "couponType")) ? 0 : coupon.get("couponFav").getAsDouble();
                }
            }
            byCoupons = Math.min(byCoupons, goods);
            double byCard = Math.min(cardLeft, goods - byCoupons);
            cardLeft -= byCard;
            off.put(supplier.getKey(), byCoupons + byCard);
        }
        if (spend) {
            for (JsonObject coupon : applied) {
                coupon.addProperty("status", "1");
            }
            if (card != null) {
                card.addProperty("money", String.valueOf((int) cardLeft));
            }
        }
        return off;
    }

    /** The checkout's amounts with what take(...) gives off each supplier's part and the whole. */
    static JsonObject discount(JsonObject info, Map<String, Double> off) {
        JsonObject amount = info.getAsJsonObject("amount");
        double total = 0;
        for (JsonElement e : amount.getAsJsonArray("amountList")) {
            double part = off.getOrDefault(AdApi.text(e.getAsJsonObject(), "supplierId"), 0.0);
            lessen(e.getAsJsonObject(), part);
            total += part;
        }
        lessen(amount, total);
        return info;
    }

    /** Amounts with a coupon total of off, taken off what is paid. */
    static void lessen(JsonObject amounts, double off) {
        amounts.addProperty("couponTotal", CartApi.money(off));
        amounts.addProperty("payTotal", CartApi.money(amounts.get("payTotal").getAsDouble() - off));
    }

    /** The user's gift card while it runs, else none. */
    static JsonObject giftCard(BackendServer server, JsonObject user) {
        JsonObject cards = server.data.getAsJsonObject("giftCards");
        JsonObject card = cards.has(AdApi.text(user, "userId")) ? cards.getAsJsonObject(AdApi.text(user, "userId")) : null;
        return card == null || TimeApi.millis(AdApi.text(card, "stopTime")) <= TimeApi.now() ? null : card;
    }

    /** Gives the code's coupon to the user (code case aside) when the code exists and is unused. */
    static JsonObject activate(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject codes = server.data.getAsJsonObject("couponCodes");
        String code = request.require("couponSn").trim().toUpperCase(java.util.Locale.ROOT);
        JsonObject entry = codes.has(code) ? codes.getAsJsonObject(code) : null;
        if (entry == null) {
            throw new BackendServer.ApiException(13001, "激活码不存在，请核对后重新输入");
        }
        if (!AdApi.text(entry, "usedBy").isEmpty()) {
            throw new BackendServer.ApiException(13002, "该激活码已被使用");
        }
        JsonArray mine = CartApi.coupons(server, AdApi.text(user, "userId"));
        JsonObject coupon = entry.getAsJsonObject("coupon").deepCopy();
        coupon.addProperty("couponSn", "C" + AdApi.text(user, "userId") + "-" + (mine.size() + 1));
        coupon.addProperty("status", "0");
        mine.add(coupon);
        entry.add("usedBy", user.get("userId"));
        return item(coupon);
    }
}
