package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Coupons a page hands out ("draw coupon"): the offers of data.couponOffers, each drawn once per
 * user while its stock lasts; what a user drew is data.drawnCoupons.&lt;userId&gt;, and the coupon joins
 * the user's coupons.
 */
class CouponDrawApi {

    static void register(BackendServer server) {
        server.route("/neptune/coupon/draw/v1", request -> draw(server, SessionApi.requireUser(server, request), request.require("couponId")));
    }

    static JsonObject draw(BackendServer server, JsonObject user, String couponId) throws BackendServer.ApiException {
        JsonObject offer = null;
        for (JsonElement e : server.data.getAsJsonArray("couponOffers")) {
            if (couponId.equals(AdApi.text(e.getAsJsonObject(), "couponId"))) {
                offer = e.getAsJsonObject();
            }
        }
        if (offer == null) {
            throw new BackendServer.ApiException(404, "优惠券不存在");
        }
        if (!server.data.has("drawnCoupons")) {
            server.data.add("drawnCoupons", new JsonObject());
        }
        JsonObject byUser = server.data.getAsJsonObject("drawnCoupons");
        String userId = AdApi.text(user, "userId");
        if (!byUser.has(userId)) {
            byUser.add(userId, new JsonArray());
        }
        JsonArray drawn = byUser.getAsJsonArray(userId);
        if (drawn.contains(offer.get("couponId"))) {
            throw new BackendServer.ApiException(400, "您已领取过该优惠券");
        }
        if (offer.get("stock").getAsInt() <= 0) {
            throw new BackendServer.ApiException(400, "优惠券已领完");
        }
        offer.addProperty("stock", offer.get("stock").getAsInt() - 1);
        drawn.add(offer.get("couponId"));
        JsonObject mine = offer.deepCopy();
        mine.remove("stock");
        mine.addProperty("couponSn", "C" + userId + "-" + offer.get("couponId").getAsString());
        mine.addProperty("status", "0");
        CartApi.coupons(server, userId).add(mine);
        JsonObject coupon = new JsonObject();
        for (String name : new String[]{"couponFav", "couponFavDesc", "couponFieldName"}) {
            coupon.add(name, offer.get(name));
        }
        return coupon;
    }
}
