package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The category tree of the "分类" page, built from the flat category list (each with its
 * parentId; 0 for a top category). A third-level category maps to itself as the source category
 * its goods are filed under.
 */
class CategoryApi {

    static void register(BackendServer server) {
        server.route("/vswm/category/hierarchy/get/v1", request -> children(server, 0, 1));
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
