package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Activity forms (CMS call weimei_activity): a signed-in user applies for a free trial ("trial")
 * or an install gift ("install") of an activity post, with phone and address; one application per
 * user and post. Applications are kept in data.activityApplications.
 */
class FormsApi {

    static void register(BackendServer server) {
        server.cms("weimei_activity", request -> apply(server, request));
    }

    static JsonObject apply(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject data = CmsApi.data(request);
        String postId = AdApi.text(data, "post_id");
        String type = AdApi.text(data, "type");
        if (!"trial".equals(type) && !"install".equals(type)) {
            throw new BackendServer.ApiException(400, "活动类型错误");
        }
        JsonObject post = null;
        for (JsonElement e : server.data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (article.get("postId").getAsString().equals(postId) && "weimei_activity".equals(article.get("typeName").getAsString())) {
                post = article;
            }
        }
        if (post == null) {
            throw new BackendServer.ApiException(404, "活动不存在");
        }
        String telephone = AdApi.text(data, "telephone");
        if (telephone == null || !telephone.matches("1\\d{10}")) {
            throw new BackendServer.ApiException(10041, "请输入正确的手机号码");
        }
        if (!server.data.has("activityApplications")) {
            server.data.add("activityApplications", new JsonArray());
        }
        JsonArray applications = server.data.getAsJsonArray("activityApplications");
        for (JsonElement e : applications) {
            JsonObject application = e.getAsJsonObject();
            if (application.get("post_id").getAsString().equals(postId) && application.get("userId").equals(user.get("userId"))) {
                throw new BackendServer.ApiException(10071, "你已经申请过这个活动了");
            }
        }
        JsonObject application = data.deepCopy();
        application.addProperty("post_id", postId);
        application.add("userId", user.get("userId"));
        applications.add(application);
        JsonObject answer = new JsonObject();
        answer.addProperty("post_id", postId);
        answer.addProperty("type", type);
        return answer;
    }
}
