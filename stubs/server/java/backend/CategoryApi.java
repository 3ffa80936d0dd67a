package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The category tree of the "分类" page, built from the flat category list (each with its
 * parentId; 0 for a top category). A third-level category maps to itself as the source category
 * its goods are filed under. Also the goods on sale filed under any of the asked categories
 * (catId3, a comma list), in stock only when asked, sorted by price (sortType 1 up, 2 down) or
 * discount (3 up, 4 down), a page at a time.
 */
class CategoryApi {

    static void register(BackendServer server) {
        server.route("/vswm/category/hierarchy/get/v1", request -> children(server, 0, 1));
        server.route("/vswm/goods/get_by_category/v1", request -> goods(server, request));
    }

    static JsonArray goods(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        List<String> ids = Arrays.asList(request.require("catId3").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : SearchApi.onSale(server, request.param("warehouse"))) {
            if (ids.contains(AdApi.text(goods, "catId")) && (!"1".equals(request.param("hasStock")) || SearchApi.stock(goods) > 0)) {
                found.add(goods);
            }
        }
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> g.get("jalsaliaPrice").getAsDouble());
        Comparator<JsonObject> discount = Comparator.comparingDouble(g -> g.get("jalsaliaPrice").getAsDouble() / g.get("marketPrice").getAsDouble());
        String sort = String.valueOf(request.param("sortType"));
        if (sort.equals("1") || sort.equals("2")) {
            found.sort(sort.equals("1") ? price : price.reversed());
        } else if (sort.equals("3") || sort.equals("4")) {
            found.sort(sort.equals("3") ? discount : discount.reversed());
        }
        int page = Math.max(1, UserApi.number(request.param("page"))), size = UserApi.number(request.param("pageSize"));
        return SearchApi.page(server, found, (page - 1) * size, size);
    }

    static JsonArray children(BackendServer server, int parentId, int level) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("parentId").getAsInt() != parentId) {
                continue;
            }
            int id = category.get("id").getAsInt();
            JsonObject node = new JsonObject();
            node.addProperty("categoryId", id);
            node.addProperty("hierarchyId", 1);
            node.add("name", category.get("name"));
            node.addProperty("image", AdApi.text(category, "image"));
            node.addProperty("type", String.valueOf(level));
            node.addProperty("majorParentCategoryid", parentId);
            if (level < 3) {
                node.add("children", children(server, id, level + 1));
            } else {
                JsonObject source = new JsonObject();
                source.addProperty("categoryId", id);
                source.add("name", category.get("name"));
                JsonObject mapping = new JsonObject();
                mapping.addProperty("filter", "");
                mapping.add("sourcecategory", source);
                JsonArray mappings = new JsonArray();
                mappings.add(mapping);
                node.add("mapping", mappings);
            }
            answer.add(node);
        }
        return answer;
    }
}
