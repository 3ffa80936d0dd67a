package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Search and labels: goods on sale whose name, brand or tags hold the keyword (a page at a time,
 * in stock only when asked), suggestions as the keyword is typed (names of brands, tags and goods
 * that hold it), the goods of tags (by tag names, data.tagGoods) and the posts of tags (CMS).
 */
class SearchApi {

    static void register(BackendServer server) {
        server.route("/vswm/search/get_suggest_keyword", request -> suggest(server, request));
        server.route("/vswm/search/get_search_result", request -> search(server, request));
        server.route("/vswm/tags_goods_list/get", request -> tagGoods(server, request));
        server.cms("tags/getArticleByTags/3", request -> tagArticles(server, request));
    }

    static JsonArray suggest(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String keyword = request.require("keyword").toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject goods : onSale(server, request.param("warehouse"))) {
            JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
            for (String name : new String[]{AdApi.text(brand, "name"), AdApi.text(brand, "enName")}) {
                if (name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    words.add(name);
                }
            }
            for (JsonObject tag : tagsOf(server, goods)) {
                if (AdApi.text(tag, "name").contains(keyword)) {
                    words.add(AdApi.text(tag, "name"));
                }
            }
            if (AdApi.text(goods, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
                words.add(AdApi.text(goods, "name"));
            }
        }
        JsonArray answer = new JsonArray();
        for (String word : words) {
            JsonObject item = new JsonObject();
            item.addProperty("content", word);
            answer.add(item);
        }
        return answer;
    }

    static JsonArray search(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String keyword = request.require("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : onSale(server, request.param("warehouse"))) {
            JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
            StringBuilder text = new StringBuilder(AdApi.text(goods, "name")).append(' ')
                    .append(AdApi.text(brand, "name")).append(' ').append(AdApi.text(brand, "enName"));
            for (JsonObject tag : tagsOf(server, goods)) {
                text.append(' ').append(AdApi.text(tag, "name"));
            }
            if (text.toString().toLowerCase(Locale.ROOT).contains(keyword)
                    && (!"1".equals(request.param("hasStock")) || stock(goods) > 0)) {
                found.add(goods);
            }
        }
        int page = Math.max(1, UserApi.number(request.param("page"))), size = UserApi.number(request.param("pageSize"));
        return page(server, found, (page - 1) * size, size);
    }

    /** {post_ids, goods_list, count}: the goods of any of the tags named (comma list), on sale. */
    static JsonObject tagGoods(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        List<String> names = java.util.Arrays.asList(request.require("tags").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : onSale(server, request.param("warehouse"))) {
            for (JsonObject tag : tagsOf(server, goods)) {
                if (names.contains(AdApi.text(tag, "name")) && !found.contains(goods)) {
                    found.add(goods);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("post_ids", new JsonArray());
        answer.add("goods_list", page(server, found, UserApi.number(request.param("offset")), UserApi.number(request.param("limit"))));
        answer.addProperty("count", found.size());
        return answer;
    }

    /** {count, article_list}: published posts carrying any of the tags named (comma list), newest first. */
    static JsonObject tagArticles(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject data = CmsApi.data(request);
        List<String> names = java.util.Arrays.asList(AdApi.text(data, "tagNames").split(","));
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if ("1".equals(AdApi.text(article, "status")) && article.has("tags")) {
                for (JsonElement id : article.getAsJsonArray("tags")) {
                    JsonObject tag = TagApi.byId(server, id.getAsString());
                    if (tag != null && names.contains(AdApi.text(tag, "name")) && !found.contains(article)) {
                        found.add(article);
                    }
                }
            }
        }
        found.sort((a, b) -> Long.compare(TimeApi.millis(AdApi.text(b, "postTime")), TimeApi.millis(AdApi.text(a, "postTime"))));
        return ArticleApi.page(server, request, found, offset, limit);
    }

    /** The goods whose brand's sale runs now, in the warehouse asked for (any when none is named). */
    static List<JsonObject> onSale(BackendServer server, String warehouse) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            JsonObject brand = BrandApi.byId(server, AdApi.text(e.getAsJsonObject(), "brandId"));
            if (TimeApi.within(AdApi.text(brand, "sellTimeFrom"), AdApi.text(brand, "sellTimeTo"))
                    && (warehouse == null || warehouse.isEmpty() || AdApi.among(AdApi.text(brand, "warehouses"), warehouse))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    static List<JsonObject> tagsOf(BackendServer server, JsonObject goods) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : TagApi.live(server)) {
            JsonArray gids = server.data.getAsJsonObject("tagGoods").getAsJsonArray(AdApi.text(tag, "id"));
            if (gids != null && gids.contains(goods.get("gid"))) {
                tags.add(tag);
            }
        }
        return tags;
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            stock += e.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    /** The goods from..from+size as list rows; all from there when size is 0. */
    static JsonArray page(BackendServer server, List<JsonObject> goods, int from, int size) {
        JsonArray answer = new JsonArray();
        for (int i = from; i < goods.size() && (size <= 0 || answer.size() < size); i++) {
            answer.add(row(server, goods.get(i)));
        }
        return answer;
    }

    /** A goods as the lists read it; one offered in a single size goes to the cart at once (makeUp). */
    static JsonObject row(BackendServer server, JsonObject goods) {
        JsonObject brand = BrandApi.byId(server, AdApi.text(goods, "brandId"));
        JsonObject item = GoodsApi.listItem(server, goods);
        item.add("image", goods.get("image"));
        item.add("brandName", brand.get("name"));
        item.add("brandStoreSn", brand.get("storeSn"));
        item.add("hiTao", brand.get("hiTao"));
        item.addProperty("makeUp", goods.getAsJsonArray("sizes").size() == 1);
        return item;
    }
}
