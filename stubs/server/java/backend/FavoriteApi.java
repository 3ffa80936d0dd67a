package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The signed-in user's favourite brands and goods, kept as ids in data.favorites.&lt;userId&gt;
 * ({brands, goods, posts}), newest last. A brand is named by its store sn, a goods by its id (or,
 * when removed, by one of its sizes).
 */
class FavoriteApi {

    static void register(BackendServer server) {
        server.route("/neptune/favorite/brand/add/v1", request -> brand(server, request, true));
        server.route("/neptune/favorite/brand/delete/v1", request -> brand(server, request, false));
        server.route("/neptune/favorite/brand/get/v1", request -> brands(server, SessionApi.requireUser(server, request)));
        server.route("/neptune/favorite/goods/add/v1", request -> goods(server, request, true));
        server.route("/neptune/favorite/goods/delete/v1", request -> goods(server, request, false));
        server.route("/neptune/favorite/goods/get/v1", request -> goodsList(server, request));
    }

    static JsonObject brand(BackendServer server, BackendServer.Request request, boolean add) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        String sn = request.require("brandSn");
        JsonObject brand = null;
        for (JsonElement e : server.data.getAsJsonArray("brands")) {
            if (sn.equals(AdApi.text(e.getAsJsonObject(), "storeSn"))) {
                brand = e.getAsJsonObject();
            }
        }
        if (brand == null) {
            throw new BackendServer.ApiException(404, "品牌不存在");
        }
        return mark(favorites(server, user, "brands"), brand.get("brandId"), add);
    }

    static JsonObject goods(BackendServer server, BackendServer.Request request, boolean add) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject goods = GoodsApi.byId(server, String.valueOf(request.param("goodsId")));
        if (goods == null && !add) {
            try {
                goods = CartApi.sizeOf(server, request.require("sizeId"))[0];
            } catch (IllegalStateException e) {
                goods = null;
            }
        }
        if (goods == null) {
            throw new BackendServer.ApiException(404, "商品不存在");
        }
        return mark(favorites(server, user, "goods"), goods.get("gid"), add);
    }

    /** Adds the id to the list or takes it out; the answer counts the list. */
    static JsonObject mark(JsonArray ids, JsonElement id, boolean add) {
        JsonPrimitive value = new JsonPrimitive(id.getAsString());
        ids.remove(value);
        if (add) {
            ids.add(value);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", ids.size());
        return answer;
    }

    /** The favourite brands, newest first, with their sale times (seconds). */
    static JsonArray brands(BackendServer server, JsonObject user) {
        JsonArray ids = favorites(server, user, "brands"), answer = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject brand = BrandApi.byId(server, ids.get(i).getAsString());
            JsonObject item = new JsonObject();
            item.add("brandId", brand.get("brandId"));
            item.add("brandStoreSn", brand.get("storeSn"));
            item.add("brandName", brand.get("name"));
            item.add("brandNameEng", brand.get("enName"));
            item.add("agio", brand.get("agio"));
            item.add("brandLogo", brand.get("logo"));
            item.add("mobileImageOne", brand.get("image"));
            item.addProperty("sellTimeFrom", TimeApi.millis(AdApi.text(brand, "sellTimeFrom")) / 1000);
            item.addProperty("sellTimeTo", TimeApi.millis(AdApi.text(brand, "sellTimeTo")) / 1000);
            answer.add(item);
        }
        return answer;
    }

    /** A page (page from 1, count a page) of the favourite goods, newest first. */
    static JsonArray goodsList(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonArray ids = favorites(server, SessionApi.requireUser(server, request), "goods"), answer = new JsonArray();
        int count = request.param("count") == null ? 20 : Math.max(1, UserApi.number(request.param("count")));
        int skip = (Math.max(1, UserApi.number(request.param("page"))) - 1) * count;
        for (int i = ids.size() - 1 - skip; i >= 0 && answer.size() < count; i--) {
            JsonObject goods = GoodsApi.byId(server, ids.get(i).getAsString());
            JsonObject item = GoodsApi.listItem(server, goods);
            item.add("brandStoreSn", BrandApi.byId(server, AdApi.text(goods, "brandId")).get("storeSn"));
            item.add("imageURL", goods.get("image"));
            item.addProperty("size_id", AdApi.text(goods.getAsJsonArray("sizes").get(0).getAsJsonObject(), "sizeId"));
            item.addProperty("favorite", "1");
            answer.add(item);
        }
        return answer;
    }

    /** The user's list of one kind (brands, goods, posts) in data.favorites, made on first use. */
    static JsonArray favorites(BackendServer server, JsonObject user, String kind) {
        String userId = AdApi.text(user, "userId");
        if (!server.data.has("favorites")) {
            server.data.add("favorites", new JsonObject());
        }
        JsonObject byUser = server.data.getAsJsonObject("favorites");
        if (!byUser.has(userId)) {
            byUser.add(userId, new JsonObject());
        }
        JsonObject lists = byUser.getAsJsonObject(userId);
        if (!lists.has(kind)) {
            lists.add(kind, new JsonArray());
        }
        return lists.getAsJsonArray(kind);
    }
}
