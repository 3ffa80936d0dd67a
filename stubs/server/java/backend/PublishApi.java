package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

/**
 * What a user publishes: pictures uploaded for a post (kept base64 under data.images, served at
 * /img/&lt;name&gt;) and the post itself (an article or a question, through the CMS gateway), added
 * to data.articles with its author's userId, so that it is listed among the posts and the user's own.
 */
class PublishApi {

    static void register(BackendServer server) {
        server.route("/vswm/uploadImage", request -> upload(server, request));
        server.cms("article/addWeimeiPosts/3", request -> publish(server, request));
    }

    static JsonObject upload(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        byte[] picture = request.files.get("avatar");
        if (picture == null || picture.length == 0) {
            throw new BackendServer.ApiException(400, "缺少图片");
        }
        if (!server.data.has("images")) {
            server.data.add("images", new JsonObject());
        }
        JsonObject images = server.data.getAsJsonObject("images");
        String name = "post_" + AdApi.text(user, "userId") + "_" + (images.size() + 1);
        images.addProperty(name, Base64.getEncoder().encodeToString(picture));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://" + request.headers.get("host") + "/img/" + name + ".png");
        return answer;
    }

    static JsonObject publish(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject data = CmsApi.data(request);
        String title = AdApi.text(data, "title").trim();
        String kind = AdApi.text(data, "typeName");
        if (title.isEmpty()) {
            throw new BackendServer.ApiException(400, "请输入标题");
        }
        if (!"article".equals(kind) && !"question".equals(kind)) {
            throw new BackendServer.ApiException(400, "发布类型错误");
        }
        String typeId = "";
        String typeName = AdApi.text(data, "articleTypeName");
        for (JsonElement e : server.data.getAsJsonArray("articleTypes")) {
            if (typeName.equals(AdApi.text(e.getAsJsonObject(), "name")) || typeName.equals(AdApi.text(e.getAsJsonObject(), "ename"))) {
                typeId = AdApi.text(e.getAsJsonObject(), "id");
            }
        }
        if ("question".equals(kind) && typeId.isEmpty()) {
            throw new BackendServer.ApiException(400, "请选择分类");
        }
        JsonArray images = AdApi.text(data, "images").isEmpty() ? new JsonArray()
                : com.google.gson.JsonParser.parseString(AdApi.text(data, "images")).getAsJsonArray();
        JsonArray articles = server.data.getAsJsonArray("articles");
        int postId = 0;
        for (JsonElement e : articles) {
            postId = Math.max(postId, e.getAsJsonObject().get("postId").getAsInt());
        }
        postId++;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String content = AdApi.text(data, "content");
        JsonObject post = new JsonObject();
        post.addProperty("postId", String.valueOf(postId));
        post.addProperty("title", title);
        post.addProperty("subTitle", "");
        post.addProperty("typeId", typeId);
        post.addProperty("typeName", kind);
        post.addProperty("userId", AdApi.text(user, "userId"));
        post.addProperty("postTime", format.format(new Date(TimeApi.now())));
        post.addProperty("status", "1");
        post.addProperty("isTop", "0");
        post.add("operate", new JsonArray());
        post.add("tags", new JsonArray());
        post.addProperty("pv", 0);
        post.addProperty("likeCount", 0);
        post.addProperty("is_enlighten", 0);
        post.addProperty("is_vedio", 0);
        post.addProperty("videoUnique", "");
        post.addProperty("videoRatio", "");
        post.addProperty("postExcerpt", content.length() > 40 ? content.substring(0, 40) : content);
        String cover = images.size() == 0 ? "" : AdApi.text(images.get(0).getAsJsonObject(), "url");
        for (JsonElement image : images) {
            if (CmsApi.number(image.getAsJsonObject(), "coverImage", 0) == 1) {
                cover = AdApi.text(image.getAsJsonObject(), "url");
            }
        }
        post.addProperty("coverImage", cover);
        post.addProperty("content", content);
        post.add("images", images);
        articles.add(post);
        JsonObject answer = new JsonObject();
        answer.addProperty("postId", postId);
        answer.addProperty("url", "http://" + request.headers.get("host") + "/out/d/3/" + postId);
        return answer;
    }
}
