package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * What a user does on a post's page, through the CMS gateway: the marks the signed-in user has set
 * on it (favourite, like), setting and taking back those marks, and comments. Favourites are the
 * user's data.favorites.&lt;userId&gt;.posts; likes are data.likes.&lt;userId&gt; and move the post's
 * likeCount; comments go to data.comments. The user's favourite articles or questions are listed,
 * the latest favourite first.
 */
class PostApi {

    static void register(BackendServer server) {
        server.cms("favorite/checkFavorite/3", request -> marks(server, request));
        server.cms("favorite/favoritePost/3", request -> mark(server, request));
        server.cms("comment/add_comment/3", request -> comment(server, request));
        server.cms("favorite/getFavoritePost/3", request -> favorites(server, request));
    }

    static JsonObject marks(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
        JsonObject post = post(server, CmsApi.data(request));
        boolean favorite = posts(server, "favorites", userId).contains(post.get("postId"));
        boolean question = "question".equals(AdApi.text(post, "typeName"));
        JsonObject marks = new JsonObject();
        marks.addProperty("like_question", favorite && question ? 1 : 0);
        marks.addProperty("like_article", favorite && !question ? 1 : 0);
        marks.addProperty("like", posts(server, "likes", userId).contains(post.get("postId")) ? 1 : 0);
        return marks;
    }

    /** typeName like_article / like_question: a favourite; "like": a like. del 1 takes it back. */
    static Object mark(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
        JsonObject data = CmsApi.data(request);
        JsonObject post = post(server, data);
        boolean like = "like".equals(AdApi.text(data, "typeName"));
        JsonArray marked = posts(server, like ? "likes" : "favorites", userId);
        boolean had = marked.contains(post.get("postId"));
        boolean del = CmsApi.number(data, "del", 0) == 1;
        if (del == had) {
            if (del) {
                marked.remove(post.get("postId"));
            } else {
                marked.add(post.get("postId"));
            }
            if (like) {
                post.addProperty("likeCount", post.get("likeCount").getAsInt() + (del ? -1 : 1));
            }
        }
        if (like) {
            JsonObject answer = new JsonObject();
            answer.addProperty("favorite_id", post.get("postId").getAsInt());
            answer.addProperty("like_count", post.get("likeCount").getAsInt());
            return answer;
        }
        return del ? new JsonPrimitive(AdApi.text(post, "postId")) : new JsonPrimitive(post.get("postId").getAsInt());
    }

    /** typeName like_article or like_question: that kind of the user's favourite posts, a page as {count, article_list}. */
    static JsonObject favorites(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userId = AdApi.text(SessionApi.requireUser(server, request), "userId");
        JsonObject data = CmsApi.data(request);
        String kind = AdApi.text(data, "typeName").replaceFirst("^like_", "");
        JsonArray ids = posts(server, "favorites", userId);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject article = MessageApi.post(server, ids.get(i).getAsString());
            if (article != null && kind.equals(AdApi.text(article, "typeName")) && "1".equals(AdApi.text(article, "status"))) {
                found.add(article);
            }
        }
        int offset = CmsApi.number(data, "offset", 0), limit = CmsApi.number(data, "limit", 10);
        return ArticleApi.page(server, request, found, offset, limit);
    }

    /** A comment on the post, or with commentId a reply to one of its comments. */
    static JsonObject comment(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject data = CmsApi.data(request);
        JsonObject post = post(server, data);
        String content = AdApi.text(data, "content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiException(400, "请输入评论内容");
        }
        if (!server.data.has("comments")) {
            server.data.add("comments", new JsonArray());
        }
        JsonArray comments = server.data.getAsJsonArray("comments");
        JsonObject parent = null;
        for (JsonElement e : comments) {
            if (AdApi.text(data, "commentId").equals(AdApi.text(e.getAsJsonObject(), "id"))) {
                parent = e.getAsJsonObject();
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", comments.size() + 1);
        comment.addProperty("post_id", AdApi.text(post, "postId"));
        comment.addProperty("user_id", AdApi.text(user, "userId"));
        String name = AdApi.text(data, "userName");
        comment.addProperty("user_name", name.isEmpty() ? AdApi.text(user, "nickname") : name);
        comment.addProperty("content", content);
        comment.addProperty("parent_id", parent == null ? "0" : AdApi.text(parent, "id"));
        comment.addProperty("parent_user_id", parent == null ? "" : AdApi.text(parent, "user_id"));
        comment.addProperty("parent_user_name", parent == null ? "" : AdApi.text(parent, "user_name"));
        comment.addProperty("app_id", 3);
        comment.addProperty("status", "1");
        comment.addProperty("create_time", String.valueOf(TimeApi.now() / 1000));
        comments.add(comment);
        return comment;
    }

    /** The published post the call's postId names. */
    static JsonObject post(BackendServer server, JsonObject data) throws BackendServer.ApiException {
        String postId = AdApi.text(data, "postId");
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (postId.equals(AdApi.text(article, "postId")) && "1".equals(AdApi.text(article, "status"))) {
                return article;
            }
        }
        throw new BackendServer.ApiException(404, "内容不存在");
    }

    /** The user's list of post ids under data.&lt;kind&gt; (favorites: its "posts"), made on first use. */
    static JsonArray posts(BackendServer server, String kind, String userId) {
        if (!server.data.has(kind)) {
            server.data.add(kind, new JsonObject());
        }
        JsonObject byUser = server.data.getAsJsonObject(kind);
        if ("likes".equals(kind)) {
            if (!byUser.has(userId)) {
                byUser.add(userId, new JsonArray());
            }
            return byUser.getAsJsonArray(userId);
        }
        if (!byUser.has(userId)) {
            JsonObject favorites = new JsonObject();
            favorites.add("brands", new JsonArray());
            favorites.add("goods", new JsonArray());
            byUser.add(userId, favorites);
        }
        JsonObject favorites = byUser.getAsJsonObject(userId);
        if (!favorites.has("posts")) {
            favorites.add("posts", new JsonArray());
        }
        return favorites.getAsJsonArray("posts");
    }
}
