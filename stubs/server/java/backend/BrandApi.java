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
        server.route("/neptune/brand/detail_with_super_script_list/v1", request -> details(server, request.require("brandIdList")));
        server.route("/neptune/brand/supplier", request -> authorizations(server, request.require("brandId")));
    }

    /**
     * The brands of a comma list of ids, as a brand's page heads it: banner, discount, sale times
     * (seconds), warm-up while its sale is to come, and for a bonded (haitao) brand its origin as
     * the superscript.
     */
    static JsonArray details(BackendServer server, String brandIds) {
        JsonArray answer = new JsonArray();
        for (String brandId : brandIds.split(",")) {
            JsonObject brand = byId(server, brandId);
            if (brand == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("brandId", brand.get("brandId"));
            item.add("brandName", brand.get("name"));
            item.add("brandStoreSn", brand.get("storeSn"));
            item.add("mobileImageOne", brand.get("image"));
            item.addProperty("agio", AdApi.text(brand, "agio").replaceAll("[^0-9.]", ""));
            long from = TimeApi.millis(AdApi.text(brand, "sellTimeFrom"));
            item.addProperty("sellTimeFrom", from / 1000);
            item.addProperty("sellTimeTo", TimeApi.millis(AdApi.text(brand, "sellTimeTo")) / 1000);
            item.addProperty("isWarmup", from > TimeApi.now() ? "1" : "0");
            item.add("hiTao", brand.get("hiTao"));
            item.addProperty("sale_style", brand.has("saleStyle") ? brand.get("saleStyle").getAsInt() : 2);
            JsonArray superScripts = new JsonArray();
            if (brand.get("hiTao").getAsBoolean()) {
                JsonObject origin = new JsonObject();
                origin.add("icon", brand.get("logo"));
                origin.add("title", brand.get("origin"));
                origin.addProperty("position", "right");
                origin.addProperty("positionStr", "右上");
                superScripts.add(origin);
            }
            item.add("superScriptList", superScripts);
            answer.add(item);
        }
        return answer;
    }

    /** The brand's authorization images (none for a brand the data gives none). */
    static JsonArray authorizations(BackendServer server, String brandId) throws BackendServer.ApiException {
        JsonObject brand = byId(server, brandId);
        if (brand == null) {
            throw new BackendServer.ApiException(404, "品牌不存在");
        }
        return brand.has("authImages") ? brand.getAsJsonArray("authImages").deepCopy() : new JsonArray();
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
