package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-sell ranking: the goods of brands on sale now in the client's warehouse, most sold first
 * (the sold counts of their sizes added up), ten a page (the client's pageSize names the page);
 * a goods with no stock left is marked sold out.
 */
class TopSellApi {

    static final int PAGE = 10;

    static void register(BackendServer server) {
        server.route("/vswm/goods/onsale", request -> ranking(server, request));
    }

    static JsonObject ranking(BackendServer server, BackendServer.Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : GoodsApi.stock(server, gids(server, request.param("warehouse")))) {
            found.add(e.getAsJsonObject());
        }
        found.sort((a, b) -> Integer.compare(b.get("saled").getAsInt(), a.get("saled").getAsInt()));
        int page = Math.max(1, UserApi.number(request.param("pageSize")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) {
            JsonObject stock = found.get(i);
            JsonObject goods = GoodsApi.byId(server, AdApi.text(stock, "goodsId"));
            JsonObject item = new JsonObject();
            item.add("brand_id", goods.get("brandId"));
            item.add("cat_id", goods.get("catId"));
            item.add("product_id", goods.get("gid"));
            item.add("merchandise_sn", goods.get("gid"));
            item.add("product_name", goods.get("name"));
            item.add("small_image", goods.get("image"));
            item.addProperty("jalsalia_price", CartApi.money(goods.get("jalsaliaPrice").getAsDouble()));
            item.addProperty("market_price", CartApi.money(goods.get("marketPrice").getAsDouble()));
            JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
            item.add("agio", brand.get("agio"));
            item.add("end_time", brand.get("sellTimeTo"));
            item.addProperty("sale_count", String.valueOf(stock.get("saled").getAsInt()));
            item.addProperty("sale_out", stock.get("stock").getAsInt() > 0 ? "0" : "1");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageSize", String.valueOf(page));
        answer.add("dataList", list);
        return answer;
    }

    /** The ids of the goods whose brand sells now in the warehouse, comma-joined. */
    static String gids(BackendServer server, String warehouse) {
        StringBuilder gids = new StringBuilder();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject brand = BrandApi.byId(server, AdApi.text(e.getAsJsonObject(), "brandId"));
            if (brand != null && TimeApi.within(AdApi.text(brand, "sellTimeFrom"), AdApi.text(brand, "sellTimeTo"))
                    && AdApi.among(AdApi.text(brand, "warehouses"), warehouse)) {
                gids.append(gids.length() > 0 ? "," : "").append(AdApi.text(e.getAsJsonObject(), "gid"));
            }
        }
        return gids.toString();
    }
}
