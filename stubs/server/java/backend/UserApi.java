package backend;

import com.google.gson.JsonObject;

/** The signed-in user's profile as the "mine" page shows it: nickname and avatar. */
class UserApi {

    static void register(BackendServer server) {
        server.route("/neptune/user/get_personality_data/v1", request -> personality(server, request));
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
