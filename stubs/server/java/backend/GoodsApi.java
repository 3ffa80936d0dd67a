package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Goods: the live stock of each size (a size with stock left is buyable, type 0; one sold out is
 * type 1), bounded by the goods' purchase limits.
 */
class GoodsApi {

    static void register(BackendServer server) {
        server.route("/vswm/goods/real_time_stock", request -> stock(server, request.require("gids")));
        server.route("/neptune/goods/detail/v1", request -> detail(server, request.require("gid")));
        server.route("/vswm/goods/list/v1", request -> list(server, request));
    }

    /**
     * A page of goods (start is the page, from 1; limit its size) of a brand, category or size
     * name, only those in stock when stock is "1", sorted by price ("vipshopPrice") or discount
     * when the sort object names one; the brand's promotions ride beside the list.
     */
    static BackendServer.Raw list(BackendServer server, BackendServer.Request request) {
        String brandId = request.param("brandId"), catId = request.param("catId"), sizeName = request.param("sizeName");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            boolean sized = sizeName == null || sizeName.isEmpty(), inStock = false;
            for (JsonElement size : goods.getAsJsonArray("sizes")) {
                sized |= sizeName != null && sizeName.equals(AdApi.text(size.getAsJsonObject(), "name"));
                inStock |= size.getAsJsonObject().get("stock").getAsInt() > 0;
            }
            if ((brandId == null || brandId.isEmpty() || brandId.equals(AdApi.text(goods, "brandId")))
                    && (catId == null || catId.isEmpty() || catId.equals(AdApi.text(goods, "catId")))
                    && sized && (inStock || !"1".equals(request.param("stock")))) {
                found.add(goods);
            }
        }
        JsonObject sort = request.param("sort") == null || request.param("sort").isEmpty() ? new JsonObject()
                : com.google.gson.JsonParser.parseString(request.param("sort")).getAsJsonObject();
        for (java.util.Map.Entry<String, JsonElement> key : sort.entrySet()) {
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparingDouble(g -> g.get("jalsaliaPrice").getAsDouble()
                    / ("discount".equals(key.getKey()) ? g.get("marketPrice").getAsDouble() : 1));
            found.sort("desc".equals(key.getValue().getAsString()) ? order.reversed() : order);
        }
        int limit = request.param("limit") == null ? 20 : Math.max(1, UserApi.number(request.param("limit")));
        int first = (Math.max(1, UserApi.number(request.param("start"))) - 1) * limit;
        JsonArray page = new JsonArray();
        for (int i = first; i < found.size() && i < first + limit; i++) {
            page.add(listItem(server, found.get(i)));
        }
        java.util.Map<String, Object> answer = new java.util.LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "");
        answer.put("data", page);
        JsonObject brand = brandId == null ? null : BrandApi.byId(server, brandId);
        answer.put("pmsList", brand != null && brand.has("pmsList") ? brand.get("pmsList") : new JsonArray());
        return new BackendServer.Raw(answer);
    }

    /** The goods as its detail page shows it; its sale runs with its brand's. */
    static JsonObject detail(BackendServer server, String gid) throws BackendServer.ApiException {
        JsonObject goods = byId(server, gid);
        if (goods == null) {
            throw new BackendServer.ApiException(404, "商品不存在");
        }
        JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
        JsonObject item = listItem(server, goods);
        item.add("brandName", brand.get("name"));
        JsonArray descriptions = new JsonArray();
        descriptions.add(description("品牌: ", AdApi.text(brand, "name")));
        StringBuilder names = new StringBuilder();
        StringBuilder table = new StringBuilder("<html><body><table><tr><th>规格</th><th>库存</th></tr>");
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            JsonObject size = e.getAsJsonObject();
            names.append(names.length() == 0 ? "" : "/").append(AdApi.text(size, "name"));
            table.append("<tr><td>").append(AdApi.text(size, "name")).append("</td><td>").append(AdApi.text(size, "stock")).append("</td></tr>");
        }
        descriptions.add(description("规格: ", names.toString()));
        for (JsonElement e : server.data.getAsJsonArray("categories")) {
            if (AdApi.text(goods, "catId").equals(AdApi.text(e.getAsJsonObject(), "id"))) {
                descriptions.add(description("分类: ", AdApi.text(e.getAsJsonObject(), "name")));
            }
        }
        item.add("descriptions", descriptions);
        // Goods offered in several sizes are picked by size (makeUp false), with a size chart.
        boolean makeUp = goods.getAsJsonArray("sizes").size() == 1;
        item.addProperty("makeUp", makeUp);
        item.addProperty("sizeTableHtml", makeUp ? "" : table.append("</table></body></html>").toString());
        item.addProperty("offShelf", !TimeApi.within("", AdApi.text(brand, "sellTimeTo")));
        item.add("hiTao", brand.get("hiTao"));
        item.addProperty("independent", 0);
        item.addProperty("dcImageURL", AdApi.text(goods, "image"));
        item.addProperty("pmsActivityTips", "");
        int days = brand.has("deliveryDays") ? brand.get("deliveryDays").getAsInt() : 0;
        item.addProperty("deliveryTime", days);
        item.addProperty("targetDeliveryDate", TimeApi.now() / 1000 + days * 86400L);
        return item;
    }

    /** What a goods list and the detail share: prices, discount, images, sale times and state. */
    static JsonObject listItem(BackendServer server, JsonObject goods) {
        JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
        JsonObject item = new JsonObject();
        item.add("gid", goods.get("gid"));
        item.add("name", goods.get("name"));
        item.add("brandId", goods.get("brandId"));
        item.add("brandCnName", brand.get("name"));
        item.add("brandEnName", brand.get("enName"));
        double price = goods.get("jalsaliaPrice").getAsDouble(), market = goods.get("marketPrice").getAsDouble();
        item.addProperty("jalsaliaPrice", CartApi.money(price));
        item.addProperty("marketPrice", CartApi.money(market));
        String agio = String.format(java.util.Locale.ROOT, "%.1f折", price * 10 / market);
        item.addProperty("agio", agio);
        item.addProperty("discount", agio);
        item.add("pmsList", brand.has("pmsList") ? brand.get("pmsList") : new JsonArray());
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            stock += e.getAsJsonObject().get("stock").getAsInt();
        }
        item.addProperty("saleOut", stock == 0);
        item.addProperty("stockType", stock == 0 ? "1" : "0");
        JsonArray images = new JsonArray();
        images.add(goods.get("image"));
        if (goods.has("images")) {
            images.addAll(goods.getAsJsonArray("images"));
        }
        item.add("largeImage", images);
        item.add("middleImage", images);
        long from = TimeApi.millis(AdApi.text(brand, "sellTimeFrom")), to = TimeApi.millis(AdApi.text(brand, "sellTimeTo"));
        item.addProperty("sellTimeFrom", from / 1000);
        item.addProperty("sellTimeTo", to / 1000);
        item.addProperty("isWarmup", from > TimeApi.now() ? "1" : "0");
        return item;
    }

    static JsonObject description(String name, String value) {
        JsonObject description = new JsonObject();
        description.addProperty("name", name);
        description.addProperty("value", value);
        return description;
    }

    static JsonArray stock(BackendServer server, String gids) {
        JsonArray answer = new JsonArray();
        for (String gid : gids.split(",")) {
            JsonObject goods = byId(server, gid);
            if (goods == null) {
                continue;
            }
            int stock = 0, saled = 0;
            JsonArray sizes = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray("sizes")) {
                JsonObject size = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("sizeId", size.get("sizeId").getAsLong());
                item.add("name", size.get("name"));
                item.addProperty("type", size.get("stock").getAsInt() > 0 ? 0 : 1);
                item.add("sn", size.get("sizeId"));
                item.add("stock", size.get("stock"));
                item.add("saled", size.get("saled"));
                item.addProperty("ptype", 0);
                sizes.add(item);
                stock += size.get("stock").getAsInt();
                saled += size.get("saled").getAsInt();
            }
            JsonObject item = new JsonObject();
            item.add("goodsId", goods.get("gid"));
            item.addProperty("stock", stock);
            item.addProperty("saled", saled);
            item.addProperty("buyNumMin", goods.has("buyNumMin") ? goods.get("buyNumMin").getAsInt() : 1);
            item.addProperty("buyNumMax", goods.get("buyNumMax").getAsInt());
            item.addProperty("type", stock > 0 ? 0 : 1);
            item.add("sizes", sizes);
            answer.add(item);
        }
        return answer;
    }

    static JsonObject byId(BackendServer server, String gid) {
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            if (gid.equals(AdApi.text(e.getAsJsonObject(), "gid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
