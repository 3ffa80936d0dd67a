package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands on sale: those whose sale runs now, served by the client's warehouse and with goods in
 * stock; hidden brands only when the client asks for them (showHidden=1). Newest sale first.
 */
class BrandApi {

    static void register(BackendServer server) {
        server.route("/neptune/brand/onsale", request -> onSale(server, request));
    }

    static JsonArray onSale(BackendServer server, BackendServer.Request request) {
        boolean showHidden = "1".equals(request.param("showHidden"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (TimeApi.within(AdApi.text(brand, "sellTimeFrom"), AdApi.text(brand, "sellTimeTo"))
                    && AdApi.among(AdApi.text(brand, "warehouses"), request.param("warehouse"))
                    && (showHidden || !brand.get("hidden").getAsBoolean())
                    && inStock(server, AdApi.text(brand, "brandId"))) {
                found.add(brand);
            }
        }
        found.sort((a, b) -> Long.compare(TimeApi.millis(AdApi.text(b, "sellTimeFrom")), TimeApi.millis(AdApi.text(a, "sellTimeFrom"))));
        JsonArray answer = new JsonArray();
        for (JsonObject brand : found) {
            JsonObject item = new JsonObject();
            item.add("bid", brand.get("brandId"));
            item.add("name", brand.get("name"));
            item.add("brandImage", brand.get("image"));
            item.add("agio", brand.get("agio"));
            item.addProperty("sellTimeFrom", TimeApi.millis(AdApi.text(brand, "sellTimeFrom")) / 1000);
            item.addProperty("sellTimeTo", TimeApi.millis(AdApi.text(brand, "sellTimeTo")) / 1000);
            item.add("brandStoreSn", brand.get("storeSn"));
            item.add("hiTao", brand.get("hiTao"));
            item.add("pmsList", brand.has("pmsList") ? brand.get("pmsList") : new JsonArray());
            item.add("superScriptList", new JsonArray());
            answer.add(item);
        }
        return answer;
    }

    /** Whether some size of some goods of the brand has stock left. */
    static boolean inStock(BackendServer server, String brandId) {
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (brandId.equals(AdApi.text(goods, "brandId"))) {
                for (JsonElement size : goods.getAsJsonArray("sizes")) {
                    if (size.getAsJsonObject().get("stock").getAsInt() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static JsonObject byId(BackendServer server, String brandId) {
        for (JsonElement e : server.data.getAsJsonArray("brands")) {
            if (brandId.equals(AdApi.text(e.getAsJsonObject(), "brandId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
