package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts placed in an operation slot (the home feed's "index_banner"), through the CMS gateway:
 * the published posts of the slot, of the asked article type (ename) if one is named, pinned ones
 * first and then the newest, a page at a time, each with its author and tags. Also the posts of one
 * kind (question, event, article; "personal": the signed-in user's own, whatever their status) and
 * the types a post can have. Each post's page is at /out/d/3/&lt;postId&gt;: a plain HTML page of its
 * title, author, text and pictures; an unknown id is 404.
 */
class ArticleApi {

    static void register(BackendServer server, com.sun.net.httpserver.HttpServer http) {
        http.createContext("/out/d/3/", exchange -> page(server, exchange));
        server.cms("operate/getListByEname/3/index_banner", request -> slot(server, request, "index_banner"));
        for (String kind : new String[]{"article", "question", "weimei_activity"}) {
            server.cms("article/getList/3/" + kind, request -> list(server, request, kind));
        }
        server.cms("type/getType/3/question", request -> server.data.getAsJsonArray("articleTypes"));
    }

    /** activity_end 2: events still running, 1: events over; times in seconds. */
    static JsonObject list(BackendServer server, BackendServer.Request request, String kind) throws BackendServer.ApiException {
        JsonObject data = CmsApi.data(request);
        String userId = "personal".equals(AdApi.text(data, "type")) ? AdApi.text(SessionApi.requireUser(server, request), "userId") : null;
        String ename = AdApi.text(data, "ename");
        int ended = CmsApi.number(data, "activity_end", 0);
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            JsonObject type = articleType(server, AdApi.text(article, "typeId"));
            boolean over = TimeApi.millis(AdApi.text(article, "activityEnd")) <= TimeApi.now();
            if (kind.equals(AdApi.text(article, "typeName"))
                    && (userId == null ? "1".equals(AdApi.text(article, "status")) : userId.equals(AdApi.text(article, "userId")))
                    && (ename.isEmpty() || (type != null && ename.equals(AdApi.text(type, "ename"))))
                    && (ended == 0 || over == (ended == 1))) {
                found.add(article);
            }
        }
        found.sort((a, b) -> {
            int top = AdApi.text(b, "isTop").compareTo(AdApi.text(a, "isTop"));
            return top != 0 ? top : Long.compare(TimeApi.millis(AdApi.text(b, "postTime")), TimeApi.millis(AdApi.text(a, "postTime")));
        });
        JsonArray list = new JsonArray();
        for (int i = offset; i < found.size() && list.size() < limit; i++) {
            JsonObject item = listed(server, request, found.get(i));
            item.addProperty("postTime", String.valueOf(TimeApi.millis(AdApi.text(found.get(i), "postTime")) / 1000));
            JsonObject extData = item.getAsJsonObject("extData");
            extData.addProperty("weimei_promote_start", AdApi.text(found.get(i), "promoteStart"));
            extData.addProperty("weimei_promote_start_url", AdApi.text(found.get(i), "promoteStartUrl"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("article_list", list);
        return answer;
    }

    static JsonObject slot(BackendServer server, BackendServer.Request request, String slot) throws BackendServer.ApiException {
        JsonObject data = CmsApi.data(request);
        String ename = AdApi.text(data, "ename");
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            JsonObject type = articleType(server, AdApi.text(article, "typeId"));
            if ("1".equals(AdApi.text(article, "status"))
                    && article.getAsJsonArray("operate").contains(new JsonPrimitive(slot))
                    && (ename.isEmpty() || (type != null && ename.equals(AdApi.text(type, "ename"))))) {
                found.add(article);
            }
        }
        found.sort((a, b) -> {
            int top = AdApi.text(b, "isTop").compareTo(AdApi.text(a, "isTop"));
            return top != 0 ? top : Long.compare(TimeApi.millis(AdApi.text(b, "postTime")), TimeApi.millis(AdApi.text(a, "postTime")));
        });
        JsonArray list = new JsonArray();
        for (int i = offset; i < found.size() && list.size() < limit; i++) {
            list.add(listed(server, request, found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("article_list", list);
        return answer;
    }

    /** A post as the lists read it: its fields, its author, its type and its tags. */
    static JsonObject listed(BackendServer server, BackendServer.Request request, JsonObject article) {
        JsonObject item = new JsonObject();
        for (String name : new String[]{"postId", "title", "subTitle", "isTop", "userId", "postTime", "status", "pv",
                "typeName", "postExcerpt", "coverImage", "likeCount", "is_enlighten", "is_vedio"}) {
            item.add(name, article.get(name));
        }
        item.addProperty("url", "http://" + request.headers.get("host") + "/out/d/3/" + AdApi.text(article, "postId"));
        item.addProperty("system_time", TimeApi.now() / 1000);
        JsonObject author = null;
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (AdApi.text(article, "userId").equals(AdApi.text(e.getAsJsonObject(), "userId"))) {
                author = e.getAsJsonObject();
            }
        }
        if (author != null) {
            item.addProperty("userName", AdApi.text(author, "nickname"));
            item.addProperty("userIcon", AdApi.text(author, "avatar"));
            item.addProperty("userType", UserApi.number(AdApi.text(author, "userType")));
            item.addProperty("userFans", UserApi.number(AdApi.text(author, "fans")));
        }
        JsonObject extData = new JsonObject();
        JsonObject type = articleType(server, AdApi.text(article, "typeId"));
        if (type != null) {
            JsonObject articleType = new JsonObject();
            articleType.add("subCateId", type.get("id"));
            articleType.add("categoryName", type.get("name"));
            extData.add("article_type", articleType);
        }
        extData.addProperty("weimei_video_unique", AdApi.text(article, "videoUnique"));
        extData.addProperty("weimei_video_ratio", AdApi.text(article, "videoRatio"));
        item.add("extData", extData);
        JsonArray tags = new JsonArray();
        if (article.has("tags")) {
            for (JsonElement id : article.getAsJsonArray("tags")) {
                JsonObject tag = TagApi.byId(server, id.getAsString());
                if (tag != null) {
                    tags.add(TagApi.entity(tag));
                }
            }
        }
        item.add("tag", tags);
        return item;
    }

    static JsonObject articleType(BackendServer server, String id) {
        for (JsonElement e : server.data.getAsJsonArray("articleTypes")) {
            if (id.equals(AdApi.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of the posts (offset, at most limit) as the lists read them, with the count of all. */
    static JsonObject page(BackendServer server, BackendServer.Request request, List<JsonObject> found, int offset, int limit) {
        JsonArray list = new JsonArray();
        for (int i = offset; i < found.size() && list.size() < limit; i++) {
            JsonObject item = listed(server, request, found.get(i));
            item.addProperty("postTime", String.valueOf(TimeApi.millis(AdApi.text(found.get(i), "postTime")) / 1000));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", found.size());
        answer.add("article_list", list);
        return answer;
    }

    static void page(BackendServer server, com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String html = null;
        synchronized (server) {
            JsonObject post = MessageApi.post(server, exchange.getRequestURI().getPath().substring("/out/d/3/".length()));
            if (post != null) {
                JsonObject author = MessageApi.user(server, AdApi.text(post, "userId"));
                String text = post.has("content") ? AdApi.text(post, "content") : AdApi.text(post, "postExcerpt");
                StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + escape(AdApi.text(post, "title")) + "</title></head><body><h1>"
                        + escape(AdApi.text(post, "title")) + "</h1><p>" + (author == null ? "" : escape(AdApi.text(author, "nickname"))) + "</p><p>" + escape(text) + "</p>");
                if (!AdApi.text(post, "coverImage").isEmpty()) {
                    page.append("<img src=\"").append(escape(AdApi.text(post, "coverImage"))).append("\">");
                }
                for (JsonElement image : post.has("images") ? post.getAsJsonArray("images") : new JsonArray()) {
                    if (!AdApi.text(image.getAsJsonObject(), "url").equals(AdApi.text(post, "coverImage"))) {
                        page.append("<img src=\"").append(escape(AdApi.text(image.getAsJsonObject(), "url"))).append("\">");
                    }
                }
                html = page.append("</body></html>").toString();
            }
        }
        byte[] body = html == null ? new byte[0] : html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : body.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
