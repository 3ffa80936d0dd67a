package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

/**
 * Sign-in: the risk check hands out a one-time session id, and login with that id, the user name
 * (or mobile) and the password's MD5 as the client sends it answers the user's token and secret.
 * Also the lookup of the signed-in user by the userToken a call carries.
 */
class SessionApi {

    /** The code the app answers with logging out and opening the login screen. */
    static final int LOGIN_EXPIRED = 90003;

    static void register(BackendServer server) {
        server.route("/session/secure_check/v1", request -> secureCheck(server));
        server.route("/session/login/v1", request -> login(server, request));
    }

    /** No captcha is asked for here: the check hands out a session id the next login must bring. */
    static JsonObject secureCheck(BackendServer server) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        pendingChecks(server).add(sessionId);
        JsonObject check = new JsonObject();
        check.addProperty("sessionId", sessionId);
        check.addProperty("needCheck", false);
        check.addProperty("captchaPic", "");
        return check;
    }

    static JsonObject login(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userName = request.require("userName");
        String password = request.require("password");
        // A session id serves one login attempt; the client runs a new check after a failure.
        if (!pendingChecks(server).remove(new JsonPrimitive(request.require("sessionId")))) {
            throw new BackendServer.ApiException(10035, "安全校验已过期，请重试");
        }
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            boolean named = userName.equals(user.get("userName").getAsString())
                    || (user.has("mobile") && userName.equals(user.get("mobile").getAsString()));
            if (named && password.equalsIgnoreCase(user.get("passwordMd5").getAsString())) {
                JsonObject entity = new JsonObject();
                for (String name : new String[]{"userId", "userName", "userToken", "userSecret"}) {
                    entity.add(name, user.get(name));
                }
                return entity;
            }
        }
        throw new BackendServer.ApiException(10001, "用户名或密码错误");
    }

    private static JsonArray pendingChecks(BackendServer server) {
        if (!server.data.has("secureChecks")) {
            server.data.add("secureChecks", new JsonArray());
        }
        return server.data.getAsJsonArray("secureChecks");
    }

    /** The user whose token the call carries, or null. */
    static JsonObject user(BackendServer server, BackendServer.Request request) {
        String token = request.param("userToken");
        if (token != null && !token.isEmpty()) {
            for (JsonElement e : server.data.getAsJsonArray("users")) {
                if (token.equals(e.getAsJsonObject().get("userToken").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user whose token the call carries; without a valid token the call is refused as signed out. */
    static JsonObject requireUser(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = user(server, request);
        if (user == null) {
            throw new BackendServer.ApiException(LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }
}
