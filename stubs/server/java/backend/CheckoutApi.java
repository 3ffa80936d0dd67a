package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What checking out costs: the signed-in user's cart, or one bonded (haitao) goods bought at once,
 * summed per supplier with its brands' promotions taken off (CartApi.activeFav) and its shipping fee (free from the supplier's freeShippingAt), and whether
 * an invoice can be had (not for bonded goods).
 */
class CheckoutApi {

    static void register(BackendServer server) {
        server.route("/neptune/checkout/get_info/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            JsonArray items = CartApi.liveCart(server, AdApi.text(user, "userId")).getAsJsonArray("items");
            if (items.size() == 0) {
                throw new BackendServer.ApiException(15002, "购物车为空");
            }
            return CouponApi.discount(info(server, items), CouponApi.take(server, user, request, items, false));
        });
        server.route("/neptune/checkout/get_haitao_info/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            JsonArray items = haitaoItems(server, request);
            return CouponApi.discount(info(server, items), CouponApi.take(server, user, request, items, false));
        });
        // When an order's address lies outside the current warehouse: the warehouse of its province,
        // and whether the cart's goods are sold there too.
        server.route("/vswm/area/get_wh_by_pname/v1", request -> {
            String name = request.require("provinceName");
            for (JsonElement e : server.data.getAsJsonArray("warehouses")) {
                JsonObject warehouse = e.getAsJsonObject();
                if (name.startsWith(AdApi.text(warehouse, "province_name"))) {
                    JsonObject answer = warehouse.deepCopy();
                    answer.add("fourth_province_id", warehouse.get("province_id"));
                    answer.addProperty("area_sort", 0);
                    return answer;
                }
            }
            throw new BackendServer.ApiException(404, "没有该省份的仓库");
        });
        server.route("/vswm/diffwh/diff_wh_cart_add/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            String target = request.require("targetWarehouse");
            for (JsonElement e : CartApi.liveCart(server, AdApi.text(user, "userId")).getAsJsonArray("items")) {
                JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
                if (!AdApi.among(AdApi.text(BrandApi.byId(server, AdApi.text(found[0], "brandId")), "warehouses"), target)) {
                    throw new BackendServer.ApiException(15004, found[0].get("name").getAsString() + " 在该仓库不售");
                }
            }
            return null;
        });
    }

    /** The one line of a buy-now: a bonded goods' size within its stock and purchase limit. */
    static JsonArray haitaoItems(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String sizeId = request.require("goods");
        int num = UserApi.number(request.param("goodsNum"));
        JsonObject[] found;
        try {
            found = CartApi.sizeOf(server, sizeId);
        } catch (IllegalStateException e) {
            throw new BackendServer.ApiException(11002, "商品不存在");
        }
        if (!BrandApi.byId(server, AdApi.text(found[0], "brandId")).get("hiTao").getAsBoolean()) {
            throw new BackendServer.ApiException(7001, "该商品不是保税商品");
        }
        if (num < 1 || num > found[1].get("stock").getAsInt()) {
            throw new BackendServer.ApiException(11004, "库存不足");
        }
        if (num > UserApi.number(AdApi.text(found[0], "buyNumMax"))) {
            throw new BackendServer.ApiException(11005, "该商品每人限购" + AdApi.text(found[0], "buyNumMax") + "件");
        }
        JsonObject line = new JsonObject();
        line.addProperty("sizeId", sizeId);
        line.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(line);
        return items;
    }

    /** The amounts of the lines ({sizeId, num}): the whole and, in amountList, each supplier's. */
    static JsonObject info(BackendServer server, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("amount", amounts(server, items));
        return answer;
    }

    static JsonObject amounts(BackendServer server, JsonArray items) {
        Map<String, JsonArray> bySupplier = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
            bySupplier.computeIfAbsent(AdApi.text(found[0], "supplierId"), k -> new JsonArray()).add(e);
        }
        JsonArray list = new JsonArray();
        double goods = 0, fav = 0, shipping = 0, market = 0;
        boolean haitao = false;
        for (Map.Entry<String, JsonArray> lines : bySupplier.entrySet()) {
            JsonObject part = supplierAmounts(server, lines.getKey(), lines.getValue());
            goods += part.get("goodsTotal").getAsDouble();
            fav += part.get("activeFavTotal").getAsDouble();
            shipping += part.get("shippingFee").getAsDouble();
            market += part.get("marketTotal").getAsDouble();
            haitao |= part.get("hasHaitaoGoods").getAsBoolean();
            part.remove("marketTotal");
            list.add(part);
        }
        JsonObject amount = total(goods, fav, shipping, market);
        amount.addProperty("hasHaitaoGoods", haitao);
        amount.addProperty("canInvoice", !haitao);
        amount.add("amountList", list);
        return amount;
    }

    /** One supplier's part: its goods, its brands' promotions, its shipping fee and what it saves against market prices. */
    static JsonObject supplierAmounts(BackendServer server, String supplierId, JsonArray lines) {
        double goods = 0, market = 0, fav = 0;
        Map<String, Double> byBrand = new LinkedHashMap<>();
        boolean haitao = false;
        for (JsonElement e : lines) {
            JsonObject[] found = CartApi.sizeOf(server, AdApi.text(e.getAsJsonObject(), "sizeId"));
            int num = e.getAsJsonObject().get("num").getAsInt();
            goods += found[0].get("jalsaliaPrice").getAsDouble() * num;
            market += found[0].get("marketPrice").getAsDouble() * num;
            haitao |= BrandApi.byId(server, AdApi.text(found[0], "brandId")).get("hiTao").getAsBoolean();
            byBrand.merge(AdApi.text(found[0], "brandId"), found[0].get("jalsaliaPrice").getAsDouble() * num, Double::sum);
        }
        for (Map.Entry<String, Double> brand : byBrand.entrySet()) {
            fav += CartApi.activeFav(BrandApi.byId(server, brand.getKey()), brand.getValue());
        }
        JsonObject supplier = supplier(server, supplierId);
        double fee = 0;
        if (supplier.has("freeShippingAt") && goods < supplier.get("freeShippingAt").getAsDouble()) {
            fee = supplier.get("shippingFee").getAsDouble();
        }
        JsonObject part = total(goods, fav, fee, market);
        part.addProperty("supplierId", supplierId);
        part.add("supplierName", supplier.get("supplierName"));
        part.addProperty("marketTotal", market);
        part.addProperty("hasHaitaoGoods", haitao);
        part.addProperty("canInvoice", !haitao);
        return part;
    }

    static JsonObject total(double goods, double fav, double shipping, double market) {
        JsonObject amount = new JsonObject();
        amount.addProperty("goodsTotal", CartApi.money(goods));
        amount.addProperty("activeFavTotal", CartApi.money(fav));
        amount.addProperty("couponTotal", "0");
        amount.addProperty("shippingFee", CartApi.money(shipping));
        amount.addProperty("payTotal", CartApi.money(goods - fav + shipping));
        amount.addProperty("savingGoodsTotal", CartApi.money(market - goods));
        return amount;
    }

    static JsonObject supplier(BackendServer server, String supplierId) {
        for (JsonElement e : server.data.getAsJsonArray("suppliers")) {
            if (supplierId.equals(AdApi.text(e.getAsJsonObject(), "supplierId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no supplier " + supplierId + " in data.json");
    }
}
