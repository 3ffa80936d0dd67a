package backend;

import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The signed-in user's profile: nickname and avatar as the "mine" page shows them, the base info
 * (sex, birthday, mobile) and their changes, the upload of a new avatar, and feedback (kept under
 * data.feedbacks).
 */
class UserApi {

    static void register(BackendServer server) {
        server.route("/neptune/user/get_personality_data/v1", request -> personality(server, request));
        server.route("/neptune/user/get_user_baseinfo/v1", request -> baseInfo(SessionApi.requireUser(server, request)));
        server.route("/neptune/user/update_user_baseinfo/v1", request -> updateBaseInfo(SessionApi.requireUser(server, request), request));
        server.route("/neptune/user/update_personality_nickname/v1", request -> nickname(SessionApi.requireUser(server, request), request));
        server.route("/neptune/user/upload_user_avatar/v1", request -> avatar(server, request));
        server.cms("feedback/commitFeedback/3", request -> feedback(server, request));
    }

    static JsonObject baseInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String name : new String[]{"userId", "gender", "mobile", "birthday", "avatar"}) {
            info.addProperty(name, AdApi.text(user, name));
        }
        info.addProperty("nickName", AdApi.text(user, "nickname"));
        return info;
    }

    /** Sex and mobile may change; a birthday is set once and then stays. */
    static JsonObject updateBaseInfo(JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        String gender = request.require("gender");
        if (!gender.equals("MALE") && !gender.equals("FEMALE")) {
            throw new BackendServer.ApiException(400, "性别不正确");
        }
        String mobile = request.param("mobile") == null ? "" : request.param("mobile");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiException(400, "手机号码格式不正确");
        }
        String birthday = request.param("birthday") == null ? "" : request.param("birthday");
        String had = AdApi.text(user, "birthday");
        if (!had.isEmpty() && !had.equals(birthday)) {
            throw new BackendServer.ApiException(400, "生日填写后不能修改");
        }
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw new BackendServer.ApiException(400, "生日格式不正确");
        }
        user.addProperty("gender", gender);
        user.addProperty("mobile", mobile);
        user.addProperty("birthday", birthday);
        return baseInfo(user);
    }

    static JsonObject nickname(JsonObject user, BackendServer.Request request) throws BackendServer.ApiException {
        String nickname = request.require("nickname");
        if (nickname.trim().isEmpty() || nickname.length() > 20) {
            throw new BackendServer.ApiException(400, "昵称须为1到20个字");
        }
        user.addProperty("nickname", nickname);
        return new JsonObject();
    }

    /** The picture is kept (base64, under data.images) and served at /img/<name>; it is the user's avatar from now on. */
    static JsonObject avatar(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        byte[] picture = request.files.get("avatar");
        if (picture == null || picture.length == 0) {
            throw new BackendServer.ApiException(400, "缺少头像图片");
        }
        if (!server.data.has("images")) {
            server.data.add("images", new JsonObject());
        }
        String name = "avatar_" + AdApi.text(user, "userId") + "_" + TimeApi.now();
        server.data.getAsJsonObject("images").addProperty(name, Base64.getEncoder().encodeToString(picture));
        user.addProperty("avatar", "http://" + request.headers.get("host") + "/img/" + name + ".png");
        JsonObject answer = new JsonObject();
        answer.addProperty("imageUrl", AdApi.text(user, "avatar"));
        return answer;
    }

    static JsonObject feedback(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        JsonObject data = CmsApi.data(request);
        String content = AdApi.text(data, "content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiException(400, "请输入反馈意见");
        }
        if (!server.data.has("feedbacks")) {
            server.data.add("feedbacks", new com.google.gson.JsonArray());
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", AdApi.text(user, "userId"));
        feedback.addProperty("userName", AdApi.text(data, "userName"));
        feedback.addProperty("content", content);
        feedback.addProperty("appVersion", AdApi.text(data, "appVersion"));
        feedback.addProperty("time", TimeApi.now());
        server.data.getAsJsonArray("feedbacks").add(feedback);
        return feedback;
    }

    static JsonObject personality(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = SessionApi.requireUser(server, request);
        int userId = user.get("userId").getAsInt();
        String nickname = user.has("nickname") ? user.get("nickname").getAsString() : "";
        JsonObject nickName = new JsonObject();
        nickName.addProperty("nickname", nickname);
        nickName.addProperty("userId", userId);
        JsonObject avatar = new JsonObject();
        avatar.addProperty("id", userId);
        avatar.addProperty("userId", userId);
        avatar.addProperty("nickname", nickname);
        avatar.addProperty("imageUrl", user.has("avatar") ? user.get("avatar").getAsString() : "");
        // The picture is served at the size the client asks for.
        avatar.addProperty("width", number(request.param("width")));
        avatar.addProperty("height", number(request.param("height")));
        JsonObject data = new JsonObject();
        data.add("nickName", nickName);
        data.add("avatar", avatar);
        return data;
    }

    static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
