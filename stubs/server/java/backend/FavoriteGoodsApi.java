package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * Goods the signed-in user keeps as favourites: data.favorites.&lt;userId&gt;.goods (goods ids).
 * Adding names the goods; taking back names only one of its sizes.
 */
class FavoriteGoodsApi {

    static void register(BackendServer server) {
        server.route("/neptune/favorite/goods/add/v1", request -> {
            String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
            String gid = request.require("goodsId");
            if (GoodsApi.byId(server, gid) == null) {
                throw new BackendServer.ApiException(404, "商品不存在");
            }
            JsonArray goods = goods(server, userId);
            if (!goods.contains(new JsonPrimitive(gid))) {
                goods.add(gid);
            }
            return null;
        });
        server.route("/neptune/favorite/goods/delete/v1", request -> {
            String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
            String sizeId = request.require("sizeId");
            for (JsonElement e : server.data.getAsJsonArray("goods")) {
                for (JsonElement size : e.getAsJsonObject().getAsJsonArray("sizes")) {
                    if (sizeId.equals(AdApi.text(size.getAsJsonObject(), "sizeId"))) {
                        goods(server, userId).remove(e.getAsJsonObject().get("gid"));
                        return null;
                    }
                }
            }
            throw new BackendServer.ApiException(404, "商品不存在");
        });
    }

    static JsonArray goods(BackendServer server, String userId) {
        PostApi.posts(server, "favorites", userId);
        return server.data.getAsJsonObject("favorites").getAsJsonObject(userId).getAsJsonArray("goods");
    }
}
