package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's cart: its lines grouped by supplier and brand, with the totals (each brand's promotion taken off), what is
 * left to free shipping and the time left. A cart holds its goods for 20 minutes; when that runs
 * out its lines go to the cart history (type "2"; "1" is a line the user deleted). An empty cart
 * is answered with code 11008, which the app reads as "nothing in the cart". Buying a size again
 * takes it out of the history.
 */
class CartApi {

    static final long HOLD_MS = 20 * 60 * 1000;

    static void register(BackendServer server) {
        // A seeded cart starts its 20 minutes when the server starts.
        if (server.data.has("carts")) {
            for (Map.Entry<String, JsonElement> cart : server.data.getAsJsonObject("carts").entrySet()) {
                if (!cart.getValue().getAsJsonObject().has("expireAt")) {
                    cart.getValue().getAsJsonObject().addProperty("expireAt", TimeApi.now() + HOLD_MS);
                }
            }
        }
        server.route("/neptune/cart/get/v1", request -> cart(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/get_history/v1", request -> history(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/add/v1", request -> add(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/update/v1", request -> update(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/delete/v1", request -> delete(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/del_history/v1", request -> deleteHistory(server, SessionApi.requireUser(server, request), request));
        server.route("/neptune/cart/extend_time/v1", request -> extend(server, SessionApi.requireUser(server, request)));
        server.route("/neptune/coupon/get_brand_list/v1", request -> brandCoupons(server, request));
        server.route("/neptune/coupon/get_usable_list/v1", request -> usableCoupons(server, SessionApi.requireUser(server, request), request));
    }

    /**
     * The user's unused coupons within their dates, split into those the cart (or the one
     * supplier's part of it the request names) can use now and the others.
     */
    static JsonObject usableCoupons(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        JsonArray suppliers = new JsonArray();
        try {
            for (JsonElement e : cart(server, user, null).getAsJsonArray("supplierList")) {
                String supplierId = request.param("supplierId");
                if (supplierId == null || supplierId.isEmpty() || supplierId.equals(AdApi.text(e.getAsJsonObject(), "supplierId"))) {
                    suppliers.add(e);
                }
            }
        } catch (BackendServer.ApiException empty) {
            // an empty cart can use none
        }
        JsonArray usable = new JsonArray(), unUsable = new JsonArray();
        for (JsonElement e : coupons(server, AdApi.text(user, "userId"))) {
            JsonObject coupon = e.getAsJsonObject();
            if (!"0".equals(AdApi.text(coupon, "status")) || !TimeApi.within(AdApi.text(coupon, "beginTime"), AdApi.text(coupon, "endTime"))) {
                continue;
            }
            boolean can = false;
            for (JsonElement supplier : suppliers) {
                can |= usable(coupon, supplier.getAsJsonObject());
            }
            (can ? usable : unUsable).add(coupon.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("usable", usable);
        answer.add("unUsable", unUsable);
        return answer;
    }

    /**
     * Whether a supplier's part of the cart can use the coupon: a free-shipping one always, a
     * brand's one (field "3") when that brand's goods reach its threshold, a whole-site one when
     * the supplier's goods do.
     */
    static boolean usable(JsonObject coupon, JsonObject supplier) {
        if ("4".equals(AdApi.text(coupon, "couponType"))) {
            return true;
        }
        double total = 0;
        for (JsonElement group : supplier.getAsJsonArray("brandList")) {
            for (JsonElement line : group.getAsJsonObject().getAsJsonArray("sizeList")) {
                JsonObject info = line.getAsJsonObject().getAsJsonObject("productInfo");
                if (!"3".equals(AdApi.text(coupon, "couponField")) || AdApi.text(coupon, "brandId").equals(AdApi.text(info, "brandId"))) {
                    total += info.get("jalsaliaPrice").getAsDouble() * line.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return total > 0 && total >= coupon.get("useLimit").getAsDouble();
    }

    /** The cart line of the size, or a refusal when the cart holds none. */
    static JsonObject lineOf(JsonObject cart, String sizeId) throws BackendServer.ApiException {
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (sizeId.equals(AdApi.text(e.getAsJsonObject(), "sizeId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(11003, "购物车中没有该商品");
    }

    /** Sets a line's count (at least 1) within its stock and the goods' purchase limit. */
    static JsonObject update(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject line = lineOf(liveCart(server, AdApi.text(user, "userId")), request.require("sizeId"));
        JsonObject[] found = sizeOf(server, AdApi.text(line, "sizeId"));
        int num = UserApi.number(request.param("sizeNum"));
        if (num < 1) {
            throw new BackendServer.ApiException(11006, "数量不能少于1件");
        }
        if (num > found[1].get("stock").getAsInt()) {
            throw new BackendServer.ApiException(11004, "库存不足");
        }
        int max = UserApi.number(AdApi.text(found[0], "buyNumMax"));
        if (num > max) {
            throw new BackendServer.ApiException(11005, "该商品每人限购" + max + "件");
        }
        line.addProperty("num", num);
        return cart(server, user, request);
    }

    /** Takes a line out of the cart into the history (type "1", deleted by the user); an emptied cart answers 11008. */
    static JsonObject delete(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(user, "userId");
        JsonObject cart = liveCart(server, userId);
        JsonObject line = lineOf(cart, request.require("sizeId"));
        cart.getAsJsonArray("items").remove(line);
        JsonObject entry = line.deepCopy();
        entry.addProperty("type", "1");
        historyOf(server, userId).add(entry);
        return cart(server, user, request);
    }

    static JsonObject deleteHistory(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        String sizeId = request.require("sizeId");
        JsonArray history = historyOf(server, AdApi.text(user, "userId"));
        boolean found = false;
        for (int i = history.size() - 1; i >= 0; i--) {
            if (sizeId.equals(AdApi.text(history.get(i).getAsJsonObject(), "sizeId"))) {
                history.remove(i);
                found = true;
            }
        }
        if (!found) {
            throw new BackendServer.ApiException(11003, "该商品不在最近删除中");
        }
        return new JsonObject();
    }

    /** Holds a cart with goods for another 20 minutes from now. */
    static JsonObject extend(BackendServer server, JsonObject user) throws BackendServer.ApiException {
        JsonObject cart = liveCart(server, AdApi.text(user, "userId"));
        if (cart.getAsJsonArray("items").size() == 0) {
            throw new BackendServer.ApiException(11008, "购物车为空");
        }
        cart.addProperty("expireAt", TimeApi.now() + HOLD_MS);
        JsonObject answer = new JsonObject();
        answer.addProperty("remainingTime", HOLD_MS / 1000);
        return answer;
    }

    /**
     * The signed-in user's coupons usable on a brand's goods: unused, within their dates, and
     * either for that brand (field "3") or for the whole site. A guest has none.
     */
    static JsonArray brandCoupons(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.user(server, request);
        String brandId = request.require("brandId");
        JsonArray answer = new JsonArray();
        for (JsonElement e : user == null ? new JsonArray() : coupons(server, AdApi.text(user, "userId"))) {
            JsonObject coupon = e.getAsJsonObject();
            if ("0".equals(AdApi.text(coupon, "status")) && TimeApi.within(AdApi.text(coupon, "beginTime"), AdApi.text(coupon, "endTime"))
                    && (!"3".equals(AdApi.text(coupon, "couponField")) || brandId.equals(AdApi.text(coupon, "brandId")))) {
                answer.add(coupon.deepCopy());
            }
        }
        return answer;
    }

    /** The user's coupons in data.coupons (made empty when missing). */
    static JsonArray coupons(BackendServer server, String userId) {
        if (!server.data.has("coupons")) {
            server.data.add("coupons", new JsonObject());
        }
        JsonObject byUser = server.data.getAsJsonObject("coupons");
        if (!byUser.has(userId)) {
            byUser.add(userId, new JsonArray());
        }
        return byUser.getAsJsonArray(userId);
    }

    /** Adds sizeNum pieces of a size, within its stock and the goods' purchase limit; the first line starts the 20 minutes. */
    static JsonObject add(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        String sizeId = request.require("sizeId");
        int num = Math.max(1, UserApi.number(request.param("sizeNum")));
        JsonObject[] found;
        try {
            found = sizeOf(server, sizeId);
        } catch (IllegalStateException e) {
            throw new BackendServer.ApiException(11002, "商品不存在");
        }
        JsonObject cart = liveCart(server, AdApi.text(user, "userId"));
        JsonObject line = null;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (sizeId.equals(AdApi.text(e.getAsJsonObject(), "sizeId"))) {
                line = e.getAsJsonObject();
            }
        }
        int total = num + (line == null ? 0 : line.get("num").getAsInt());
        if (total > found[1].get("stock").getAsInt()) {
            throw new BackendServer.ApiException(11004, "库存不足");
        }
        int max = UserApi.number(AdApi.text(found[0], "buyNumMax"));
        if (total > max) {
            throw new BackendServer.ApiException(11005, "该商品每人限购" + max + "件");
        }
        if (cart.getAsJsonArray("items").size() == 0) {
            cart.addProperty("expireAt", TimeApi.now() + HOLD_MS);
        }
        JsonArray history = historyOf(server, AdApi.text(user, "userId"));
        for (int i = history.size() - 1; i >= 0; i--) {
            if (sizeId.equals(AdApi.text(history.get(i).getAsJsonObject(), "sizeId"))) {
                history.remove(i);
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("sizeId", sizeId);
            cart.getAsJsonArray("items").add(line);
        }
        line.addProperty("num", total);
        return cart(server, user, request);
    }

    /**
     * The cart with the coupons and gift card the request chooses taken off each supplier's part
     * (CouponApi.take).
     */
    static JsonObject cart(BackendServer server, JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject cart = liveCart(server, AdApi.text(user, "userId"));
        JsonArray items = cart.getAsJsonArray("items");
        if (items.size() == 0) {
            throw new BackendServer.ApiException(11008, "购物车为空");
        }
        // supplierId -> brandId -> lines
        Map<String, Map<String, JsonArray>> grouped = new LinkedHashMap<>();
        double goodsTotal = 0, marketTotal = 0;
        int pieces = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject[] found = sizeOf(server, AdApi.text(item, "sizeId"));
            int num = item.get("num").getAsInt();
            grouped.computeIfAbsent(AdApi.text(found[0], "supplierId"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(AdApi.text(found[0], "brandId"), k -> new JsonArray()).add(line(server, user, item, found));
            goodsTotal += found[0].get("jalsaliaPrice").getAsDouble() * num;
            marketTotal += found[0].get("marketPrice").getAsDouble() * num;
            pieces += num;
        }
        JsonArray suppliers = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> bySupplier : grouped.entrySet()) {
            suppliers.add(supplier(server, bySupplier.getKey(), bySupplier.getValue()));
        }
        double couponTotal = 0, favTotal = 0;
        Map<String, Double> off = request == null ? new LinkedHashMap<>() : CouponApi.take(server, user, request, items, false);
        for (JsonElement supplier : suppliers) {
            double part = off.getOrDefault(AdApi.text(supplier.getAsJsonObject(), "supplierId"), 0.0);
            favTotal += supplier.getAsJsonObject().getAsJsonObject("info").getAsJsonObject("amounts").get("activeFavTotal").getAsDouble();
            if (part > 0) {
                JsonObject amounts = supplier.getAsJsonObject().getAsJsonObject("info").getAsJsonObject("amounts");
                CouponApi.lessen(amounts, part);
                amounts.addProperty("activeCouponTotal", money(part));
                couponTotal += part;
            }
        }
        JsonObject amounts = new JsonObject();
        amounts.addProperty("goodsTotal", money(goodsTotal));
        amounts.addProperty("payTotal", money(goodsTotal - favTotal - couponTotal));
        amounts.addProperty("couponTotal", money(couponTotal));
        JsonObject detail = new JsonObject();
        detail.add("amounts", amounts);
        detail.addProperty("savingGoodsTotal", money(marketTotal - goodsTotal));
        detail.addProperty("remainingTime", String.valueOf((cart.get("expireAt").getAsLong() - TimeApi.now()) / 1000));
        detail.addProperty("skuCount", String.valueOf(pieces));
        JsonObject answer = new JsonObject();
        answer.add("cartInfo", detail);
        answer.add("supplierList", suppliers);
        return answer;
    }

    static JsonObject supplier(BackendServer server, String supplierId, Map<String, JsonArray> byBrand) {
        JsonObject supplier = null;
        for (JsonElement e : server.data.getAsJsonArray("suppliers")) {
            if (supplierId.equals(AdApi.text(e.getAsJsonObject(), "supplierId"))) {
                supplier = e.getAsJsonObject();
            }
        }
        double goodsTotal = 0, marketTotal = 0, favTotal = 0;
        JsonArray brands = new JsonArray();
        for (Map.Entry<String, JsonArray> lines : byBrand.entrySet()) {
            JsonObject brand = BrandApi.byId(server, lines.getKey());
            JsonObject group = new JsonObject();
            group.add("brandName", brand.get("name"));
            // Only a bonded (haitao) brand has an icon and a title (its origin): the app reads the icon as "haitao".
            if (brand.get("hiTao").getAsBoolean()) {
                group.add("icon", brand.get("logo"));
                group.add("title", brand.get("origin"));
            }
            JsonArray favActive = new JsonArray();
            if (brand.has("pmsList")) {
                for (JsonElement pms : brand.getAsJsonArray("pmsList")) {
                    JsonObject activeInfo = new JsonObject();
                    activeInfo.add("activeType", pms.getAsJsonObject().get("type"));
                    activeInfo.add("activeMsg", pms.getAsJsonObject().get("msg"));
                    activeInfo.add("displayTitle", pms.getAsJsonObject().get("msg"));
                    JsonObject active = new JsonObject();
                    active.add("activeInfo", activeInfo);
                    favActive.add(active);
                }
            }
            group.add("favActive", favActive);
            group.add("giftActive", new JsonArray());
            group.add("sizeList", lines.getValue());
            brands.add(group);
            double brandTotal = 0;
            for (JsonElement line : lines.getValue()) {
                JsonObject info = line.getAsJsonObject().getAsJsonObject("productInfo");
                int num = line.getAsJsonObject().get("num").getAsInt();
                brandTotal += info.get("jalsaliaPrice").getAsDouble() * num;
                marketTotal += info.get("marketPrice").getAsDouble() * num;
            }
            goodsTotal += brandTotal;
            favTotal += activeFav(brand, brandTotal);
        }
        JsonObject amounts = new JsonObject();
        amounts.addProperty("goodsTotal", money(goodsTotal));
        amounts.addProperty("payTotal", money(goodsTotal - favTotal));
        amounts.addProperty("couponTotal", money(0));
        amounts.addProperty("activeFavTotal", money(favTotal));
        amounts.addProperty("activeCouponTotal", "0");
        JsonObject info = new JsonObject();
        info.add("amounts", amounts);
        info.addProperty("marketGoodsTotal", money(marketTotal));
        double freeAt = supplier.has("freeShippingAt") ? supplier.get("freeShippingAt").getAsDouble() : 0;
        info.addProperty("remainingMoneyToFreeFee", money(Math.max(0, freeAt - goodsTotal)));
        JsonObject answer = new JsonObject();
        answer.addProperty("supplierId", supplierId);
        answer.add("supplierName", supplier.get("supplierName"));
        answer.add("isVip", supplier.get("isVip"));
        answer.add("info", info);
        answer.add("brandList", brands);
        return answer;
    }

    /** What the brand's promotions ("满199减20" in its pmsList) take off a subtotal of its goods: the largest one reached. */
    static double activeFav(JsonObject brand, double subtotal) {
        double off = 0;
        for (JsonElement pms : brand.has("pmsList") ? brand.getAsJsonArray("pmsList") : new JsonArray()) {
            java.util.regex.Matcher rule = java.util.regex.Pattern.compile("满(\\d+)减(\\d+)").matcher(AdApi.text(pms.getAsJsonObject(), "msg"));
            if (rule.matches() && subtotal >= Double.parseDouble(rule.group(1))) {
                off = Math.max(off, Double.parseDouble(rule.group(2)));
            }
        }
        return off;
    }

    /** A cart line as the cart reads it. */
    static JsonObject line(BackendServer server, JsonObject user, JsonObject item, JsonObject[] found) {
        JsonObject line = new JsonObject();
        line.add("id", item.get("sizeId"));
        line.add("cartId", user.get("userId"));
        line.add("productId", found[0].get("gid"));
        line.addProperty("num", AdApi.text(item, "num"));
        line.addProperty("activePrice", "0");
        line.addProperty("stockType", found[1].get("stock").getAsInt() > 0 ? "0" : "1");
        line.add("productInfo", productInfo(server, found));
        return line;
    }

    static JsonObject productInfo(BackendServer server, JsonObject[] found) {
        JsonObject goods = found[0], size = found[1];
        JsonObject info = new JsonObject();
        info.add("id", goods.get("gid"));
        info.add("name", goods.get("name"));
        info.add("image", goods.get("image"));
        info.add("litterImage", goods.get("image"));
        info.add("brandName", BrandApi.byId(server, AdApi.text(goods, "brandId")).get("name"));
        info.add("brandId", goods.get("brandId"));
        info.addProperty("marketPrice", money(goods.get("marketPrice").getAsDouble()));
        info.addProperty("jalsaliaPrice", money(goods.get("jalsaliaPrice").getAsDouble()));
        info.addProperty("buyNumMax", AdApi.text(goods, "buyNumMax"));
        info.add("sizeId", size.get("sizeId"));
        info.add("sizeName", size.get("name"));
        return info;
    }

    static JsonArray history(BackendServer server, JsonObject user, BackendServer.Request request) {
        liveCart(server, AdApi.text(user, "userId"));
        String types = request.param("getTypes") == null ? "1,2" : request.param("getTypes");
        int max = request.param("num") == null ? 10 : UserApi.number(request.param("num"));
        JsonArray answer = new JsonArray();
        JsonArray entries = historyOf(server, AdApi.text(user, "userId"));
        // Newest first: entries are appended as they happen.
        for (int i = entries.size() - 1; i >= 0 && answer.size() < max; i--) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            if (AdApi.among(types, AdApi.text(entry, "type"))) {
                JsonObject[] found = sizeOf(server, AdApi.text(entry, "sizeId"));
                JsonObject item = new JsonObject();
                item.addProperty("num", AdApi.text(entry, "num"));
                item.addProperty("stockType", found[1].get("stock").getAsInt() > 0 ? "0" : "1");
                item.add("productInfo", productInfo(server, found));
                answer.add(item);
            }
        }
        return answer;
    }

    /** The user's cart (made empty when missing); when its time is up its lines move to the history. */
    static JsonObject liveCart(BackendServer server, String userId) {
        if (!server.data.has("carts")) {
            server.data.add("carts", new JsonObject());
        }
        JsonObject carts = server.data.getAsJsonObject("carts");
        if (!carts.has(userId)) {
            JsonObject cart = new JsonObject();
            cart.add("items", new JsonArray());
            cart.addProperty("expireAt", 0L);
            carts.add(userId, cart);
        }
        JsonObject cart = carts.getAsJsonObject(userId);
        JsonArray items = cart.getAsJsonArray("items");
        if (items.size() > 0 && cart.get("expireAt").getAsLong() <= TimeApi.now()) {
            for (JsonElement item : items) {
                JsonObject entry = item.getAsJsonObject().deepCopy();
                entry.addProperty("type", "2");
                historyOf(server, userId).add(entry);
            }
            cart.add("items", new JsonArray());
        }
        return cart;
    }

    static JsonArray historyOf(BackendServer server, String userId) {
        if (!server.data.has("cartHistory")) {
            server.data.add("cartHistory", new JsonObject());
        }
        JsonObject histories = server.data.getAsJsonObject("cartHistory");
        if (!histories.has(userId)) {
            histories.add(userId, new JsonArray());
        }
        return histories.getAsJsonArray(userId);
    }

    /** The goods and the size with this size id: {goods, size}. */
    static JsonObject[] sizeOf(BackendServer server, String sizeId) {
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            for (JsonElement size : e.getAsJsonObject().getAsJsonArray("sizes")) {
                if (sizeId.equals(AdApi.text(size.getAsJsonObject(), "sizeId"))) {
                    return new JsonObject[]{e.getAsJsonObject(), size.getAsJsonObject()};
                }
            }
        }
        throw new IllegalStateException("no size " + sizeId + " in data.json");
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }
}
