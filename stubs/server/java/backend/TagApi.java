package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tags through the CMS gateway: the hot keys (tags of one attribute), the home header's sections
 * (tags grouped by their tag_class) and the effect icons (tags that have an icon). Only tags in
 * force (status "1") are served, heaviest first.
 */
class TagApi {

    static void register(BackendServer server) {
        server.cms("tags/getTagList/3", request -> tagList(server, CmsApi.data(request)));
        server.cms("tags/indexHeaderTags/3", request -> headerSections(server));
        server.cms("tags/getSpecialTags/3", request -> effectIcons(server));
    }

    static JsonObject tagList(BackendServer server, JsonObject data) {
        String type = data.has("tagType") ? data.get("tagType").getAsString() : "hot";
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 20);
        List<JsonObject> tags = new ArrayList<>();
        for (JsonObject tag : live(server)) {
            if (type.equals(AdApi.text(tag, "attribute"))) {
                tags.add(tag);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = offset; i < tags.size() && list.size() < limit; i++) {
            list.add(entity(tags.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("tag_list", list);
        return answer;
    }

    static JsonArray headerSections(BackendServer server) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject tag : live(server)) {
            String tagClass = AdApi.text(tag, "tag_class");
            if (!tagClass.isEmpty()) {
                sections.computeIfAbsent(tagClass, k -> new JsonArray()).add(entity(tag));
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> section : sections.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("tag_class", section.getKey());
            item.add("tags", section.getValue());
            answer.add(item);
        }
        return answer;
    }

    static JsonArray effectIcons(BackendServer server) {
        JsonArray answer = new JsonArray();
        for (JsonObject tag : live(server)) {
            if (!AdApi.text(tag, "icon").isEmpty()) {
                JsonObject icon = new JsonObject();
                icon.add("id", tag.get("id"));
                icon.add("tag_id", tag.get("id"));
                for (String name : new String[]{"name", "icon", "app_id", "weight", "createtime"}) {
                    icon.add(name, tag.get(name));
                }
                answer.add(icon);
            }
        }
        return answer;
    }

    /** The tags in force, heaviest first. */
    static List<JsonObject> live(BackendServer server) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("tags")) {
            if ("1".equals(AdApi.text(e.getAsJsonObject(), "status"))) {
                tags.add(e.getAsJsonObject());
            }
        }
        tags.sort((a, b) -> Integer.compare(UserApi.number(AdApi.text(b, "weight")), UserApi.number(AdApi.text(a, "weight"))));
        return tags;
    }

    /** A tag as the client's tag entities read it. */
    static JsonObject entity(JsonObject tag) {
        JsonObject entity = new JsonObject();
        for (String name : new String[]{"id", "name", "attribute", "weight", "status", "app_id"}) {
            entity.add(name, tag.get(name));
        }
        return entity;
    }

    /** The tag with this id, or null. */
    static JsonObject byId(BackendServer server, String id) {
        for (JsonElement e : server.data.getAsJsonArray("tags")) {
            if (id.equals(AdApi.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
