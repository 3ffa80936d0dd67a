package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's messages (data.messages) through the CMS gateway: how many are unread
 * (status "0") by action (praise, comment, all the others; a guest, whose call has no token: none), the list of one action or of the
 * notices, reading and deleting. A reply or praise names the user it came from ("from") and the
 * comments involved; the post it is about is described from data.articles.
 */
class MessageApi {

    static void register(BackendServer server) {
        server.cms("message/unread_account/3", request -> unread(server, request.params.getOrDefault("userToken", "").isEmpty() ? new JsonObject() : SessionApi.requireUser(server, request)));
        server.cms("message/get_list/3", request -> list(server, request));
        server.cms("message/read_all/3", request -> read(server, request, null));
        server.cms("message/read", request -> read(server, request, AdApi.text(CmsApi.data(request), "message_id")));
        server.cms("message/delete", request -> delete(server, request));
    }

    static JsonObject unread(BackendServer server, JsonObject user) {
        int praise = 0, comment = 0, other = 0;
        for (JsonObject message : messages(server, user, null)) {
            if ("0".equals(AdApi.text(message, "status"))) {
                String action = AdApi.text(message, "action");
                if ("praise".equals(action)) {
                    praise++;
                } else if ("comment".equals(action)) {
                    comment++;
                } else {
                    other++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("praise", praise);
        count.addProperty("comment", comment);
        count.addProperty("other", other);
        count.addProperty("total", praise + comment + other);
        return count;
    }

    /** The user's messages of the kind (comment, praise, other: the rest; null: all), newest first. */
    static List<JsonObject> messages(BackendServer server, JsonObject user, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            String action = AdApi.text(message, "action");
            boolean other = !"praise".equals(action) && !"comment".equals(action);
            if (AdApi.text(message, "user_id").equals(AdApi.text(user, "userId"))
                    && (kind == null || ("other".equals(kind) ? other : kind.equals(action)))) {
                found.add(message);
            }
        }
        found.sort((a, b) -> Long.compare(TimeApi.millis(AdApi.text(b, "create_time")), TimeApi.millis(AdApi.text(a, "create_time"))));
        return found;
    }

    /**
     * With an action: that kind's page as {list}; without: the notices (the "other" kind) as
     * {count, msg_list}, each with its notice number (1 passed, 2 refused, 3 highlighted, 4 any other).
     */
    static JsonObject list(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject data = CmsApi.data(request);
        String kind = AdApi.text(data, "action");
        List<JsonObject> found = messages(server, user, kind.isEmpty() ? "other" : kind);
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 10);
        JsonArray list = new JsonArray();
        for (int i = offset; i < found.size() && list.size() < limit; i++) {
            list.add(kind.isEmpty() ? notice(server, request, found.get(i)) : entry(server, request, found.get(i)));
        }
        JsonObject answer = new JsonObject();
        if (kind.isEmpty()) {
            answer.addProperty("count", found.size());
            answer.add("msg_list", list);
        } else {
            answer.add("list", list);
        }
        return answer;
    }

    static JsonObject entry(BackendServer server, BackendServer.Request request, JsonObject message) {
        JsonObject post = post(server, AdApi.text(message, "post_id"));
        JsonObject owner = user(server, AdApi.text(message, "user_id"));
        JsonObject from = user(server, AdApi.text(message, "from"));
        JsonObject item = new JsonObject();
        for (String name : new String[]{"id", "app_id", "action", "post_id", "user_id", "read_time", "status", "content"}) {
            item.addProperty(name, AdApi.text(message, name));
        }
        item.addProperty("create_time", String.valueOf(TimeApi.millis(AdApi.text(message, "create_time")) / 1000));
        item.addProperty("type", post == null ? "" : AdApi.text(post, "typeName"));
        item.addProperty("user_icon", from == null ? "" : AdApi.text(from, "avatar"));
        if (from != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("from_userid", AdApi.text(from, "userId"));
            detail.addProperty("from_username", AdApi.text(from, "nickname"));
            detail.addProperty("user_icon", AdApi.text(from, "avatar"));
            detail.addProperty("comment_id", UserApi.number(AdApi.text(message, "commentId")));
            detail.addProperty("from_content", AdApi.text(message, "fromContent"));
            detail.addProperty("to_userid", AdApi.text(owner, "userId"));
            detail.addProperty("to_username", AdApi.text(owner, "nickname"));
            detail.addProperty("to_content", AdApi.text(message, "toContent"));
            item.addProperty("action_detail", detail.toString());
        }
        JsonObject ext = new JsonObject();
        JsonArray articles = new JsonArray();
        if (post != null) {
            JsonObject author = user(server, AdApi.text(post, "userId"));
            JsonObject detail = new JsonObject();
            detail.addProperty("title", AdApi.text(post, "title"));
            detail.addProperty("content", AdApi.text(post, "postExcerpt"));
            detail.addProperty("cover_image", AdApi.text(post, "coverImage"));
            detail.addProperty("type_name", AdApi.text(post, "typeName"));
            detail.addProperty("author", author == null ? "" : AdApi.text(author, "nickname"));
            item.addProperty("post_detail", detail.toString());
            articles.add(ArticleApi.listed(server, request, post));
        }
        ext.addProperty("count", articles.size());
        ext.add("article_list", articles);
        item.add("posts_ext", ext);
        return item;
    }

    static JsonObject notice(BackendServer server, BackendServer.Request request, JsonObject message) {
        JsonObject post = post(server, AdApi.text(message, "post_id"));
        String action = AdApi.text(message, "action");
        JsonObject item = new JsonObject();
        item.addProperty("id", UserApi.number(AdApi.text(message, "id")));
        item.addProperty("title", post == null ? AdApi.text(message, "content") : AdApi.text(post, "title"));
        item.addProperty("url", post == null ? "" : "http://" + request.headers.get("host") + "/out/d/3/" + AdApi.text(post, "postId"));
        item.addProperty("typeName", post == null ? "" : AdApi.text(post, "typeName"));
        item.addProperty("postId", post == null ? 0 : UserApi.number(AdApi.text(post, "postId")));
        item.addProperty("create_time", TimeApi.millis(AdApi.text(message, "create_time")) / 1000);
        item.addProperty("action", "pass".equals(action) ? 1 : "refuse".equals(action) ? 2 : "highlight".equals(action) ? 3 : 4);
        item.addProperty("status", UserApi.number(AdApi.text(message, "status")));
        return item;
    }

    /** Marks one message (by id) or all of the asked kind read. */
    static String read(BackendServer server, BackendServer.Request request, String messageId) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        String kind = messageId == null ? AdApi.text(CmsApi.data(request), "action") : null;
        boolean found = false;
        for (JsonObject message : messages(server, user, kind)) {
            if (messageId == null || messageId.equals(AdApi.text(message, "id"))) {
                found = true;
                if ("0".equals(AdApi.text(message, "status"))) {
                    message.addProperty("status", "1");
                    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
                    message.addProperty("read_time", format.format(new java.util.Date(TimeApi.now())));
                }
            }
        }
        if (messageId != null && !found) {
            throw new BackendServer.ApiException(404, "消息不存在");
        }
        return "true";
    }

    static String delete(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        String messageId = AdApi.text(CmsApi.data(request), "message_id");
        for (JsonObject message : messages(server, user, null)) {
            if (messageId.equals(AdApi.text(message, "id"))) {
                server.data.getAsJsonArray("messages").remove(message);
                return "true";
            }
        }
        throw new BackendServer.ApiException(404, "消息不存在");
    }

    static JsonObject post(BackendServer server, String postId) {
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            if (postId.equals(AdApi.text(e.getAsJsonObject(), "postId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject user(BackendServer server, String userId) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (userId.equals(AdApi.text(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
