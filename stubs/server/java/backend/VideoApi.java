package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The goods a video post shows (its relatedGoods), each as the product detail has it, with why it is there. */
class VideoApi {

    static void register(BackendServer server) {
        server.route("/vswm/article_goods_list/get", request -> related(server, request.require("articleId")));
    }

    static JsonObject related(BackendServer server, String articleId) throws BackendServer.ApiException {
        JsonObject query = new JsonObject();
        query.addProperty("postId", articleId);
        JsonObject post = PostApi.post(server, query);
        JsonArray goods = new JsonArray();
        JsonArray remarks = new JsonArray();
        if (post.has("relatedGoods")) {
            for (JsonElement e : post.getAsJsonArray("relatedGoods")) {
                goods.add(GoodsApi.detail(server, AdApi.text(e.getAsJsonObject(), "gid")));
                remarks.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("goods_list", goods);
        answer.add("goods_remark_list", remarks);
        return answer;
    }
}
