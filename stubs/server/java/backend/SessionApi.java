package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Sign-in: the risk check hands out a one-time session id, and login with that id, the user name
 * (or mobile) and the password's MD5 as the client sends it answers the user's token and secret.
 * After three wrong passwords from one device (marsCid) the check asks for a captcha (code 10036,
 * with its picture) that the next login must bring.
 * Registering and resetting a password go by an SMS code: there is no SMS gateway here, so the
 * code is printed.
 * Logging out revokes the token: the user gets a new one, which the next login answers.
 * A WeChat or Weibo sign-in logs in the user bound to that platform's user id (for WeChat, the
 * one its sign-in code stands for), a new user the first time.
 * Also the lookup of the signed-in user by the userToken a call carries.
 */
class SessionApi {

    /** The code the app answers with logging out and opening the login screen. */
    static final int LOGIN_EXPIRED = 90003;

    /** Wrong passwords from one device after which the secure check asks for a captcha. */
    static final int CAPTCHA_AFTER = 3;

    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        server.route("/session/secure_check/v1", request -> secureCheck(server, request));
        server.route("/session/login/v1", request -> login(server, request));
        server.route("/session/register/get_verify_code/v1", request -> registerCode(server, request));
        server.route("/session/register/validate_verify_code/v1", request -> {
            smsCode(server, request.param("token"), request.param("verify"), "register", request.param("mobile"));
            return new JsonObject();
        });
        server.route("/session/register/v2", request -> register(server, request));
        server.route("/session/password/get_reset_verify_code/v1", request -> resetCode(server, request));
        server.route("/session/password/reset/v1", request -> resetPassword(server, request));
        server.route("/session/revoke_token/v1", request -> revokeToken(server, request));
        server.route("/session/other_login/v1", request -> otherLogin(server, request));
    }

    /** The token the call carries stops working; the user gets a new one. */
    static JsonObject revokeToken(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = requireUser(server, request);
        String key = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("userToken", "tk" + user.get("userId").getAsString() + key.substring(0, 9));
        return new JsonObject();
    }

    /** Signs in the user bound to the platform's user id (WeChat's: its code), binding a new user the first time. */
    static JsonObject otherLogin(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String loginType = request.require("loginType");
        String thirdAccessToken = request.require("thridAccessToken");
        // WeChat's sign-in hands the app only a code, sent as the token: here it stands for its WeChat user.
        String thirdUserId = loginType.equals("weixin") ? thirdAccessToken : request.require("thridUserId");
        if (!loginType.equals("weibo") && !loginType.equals("weixin")) {
            throw new BackendServer.ApiException(10061, "不支持的登录方式");
        }
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject bound = e.getAsJsonObject().getAsJsonObject("bindings");
            if (bound != null && bound.has(loginType) && thirdUserId.equals(bound.get(loginType).getAsString())) {
                return entity(e.getAsJsonObject());
            }
        }
        JsonObject user = newUser(server, loginType + "_" + thirdUserId);
        user.addProperty("passwordMd5", "");
        JsonObject bindings = new JsonObject();
        bindings.addProperty(loginType, thirdUserId);
        user.add("bindings", bindings);
        return entity(user);
    }

    /**
     * Hands out a session id the next login must bring; after CAPTCHA_AFTER wrong passwords from
     * the device it answers 10036 with a captcha picture whose digits that login must bring too.
     */
    static Object secureCheck(BackendServer server, BackendServer.Request request) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        pendingChecks(server).add(sessionId);
        JsonObject check = new JsonObject();
        check.addProperty("sessionId", sessionId);
        check.addProperty("needCheck", false);
        check.addProperty("captchaPic", "");
        JsonElement failures = object(server, "loginFailures").get(device(request));
        if (failures == null || failures.getAsInt() < CAPTCHA_AFTER) {
            return check;
        }
        String captcha = digits(4);
        object(server, "captchas").addProperty(sessionId, captcha);
        check.addProperty("needCheck", true);
        check.addProperty("captchaPic", captchaPicture(captcha));
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 10036);
        envelope.addProperty("msg", "请输入图片验证码");
        envelope.add("data", check);
        return new BackendServer.Raw(envelope);
    }

    static JsonObject login(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userName = request.require("userName");
        String password = request.require("password");
        // A session id serves one login attempt; the client runs a new check after a failure.
        String sessionId = request.require("sessionId");
        if (!pendingChecks(server).remove(new JsonPrimitive(sessionId))) {
            throw new BackendServer.ApiException(10035, "安全校验已过期，请重试");
        }
        JsonObject failures = object(server, "loginFailures");
        JsonElement captcha = object(server, "captchas").remove(sessionId);
        if (captcha != null && !captcha.getAsString().equals(request.param("captchaCode"))) {
            throw new BackendServer.ApiException(10037, "图片验证码错误");
        }
        JsonObject user = named(server, userName);
        if (user != null && password.equalsIgnoreCase(user.get("passwordMd5").getAsString())) {
            failures.remove(device(request));
            return entity(user);
        }
        JsonElement failed = failures.get(device(request));
        failures.addProperty(device(request), failed == null ? 1 : failed.getAsInt() + 1);
        throw new BackendServer.ApiException(10001, "用户名或密码错误");
    }

    /** Sends (prints) a register code to a mobile that no user has yet; answers the code's token. */
    static JsonObject registerCode(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String mobile = request.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiException(10041, "请输入正确的手机号码");
        }
        if (named(server, mobile) != null) {
            throw new BackendServer.ApiException(10042, "该手机号已注册");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", sendCode(server, mobile, "register", null));
        return data;
    }

    /** A new user named by the mobile the register code went to, signed in at once. */
    static JsonObject register(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String userName = request.require("userName");
        String password = request.require("password");
        smsCode(server, request.param("token"), request.param("verify"), "register", userName);
        if (named(server, userName) != null) {
            throw new BackendServer.ApiException(10042, "该手机号已注册");
        }
        object(server, "smsCodes").remove(request.param("token"));
        JsonObject user = newUser(server, userName);
        user.addProperty("mobile", userName);
        user.addProperty("passwordMd5", password);
        return entity(user);
    }

    /** Sends (prints) a reset code to the mobile of the user with that name or mobile. */
    static JsonObject resetCode(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        JsonObject user = named(server, request.require("userName"));
        if (user == null || !user.has("mobile")) {
            throw new BackendServer.ApiException(10051, "该账号不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("resetPasswordToken", sendCode(server, user.get("mobile").getAsString(), "reset", user.get("userId")));
        return data;
    }

    static JsonObject resetPassword(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String newPassword = request.require("newPassword");
        String token = request.param("resetPasswordToken");
        JsonObject code = smsCode(server, token, request.param("verify"), "reset", null);
        object(server, "smsCodes").remove(token);
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").equals(code.get("userId"))) {
                e.getAsJsonObject().addProperty("passwordMd5", newPassword);
            }
        }
        return new JsonObject();
    }

    private static JsonObject entity(JsonObject user) {
        JsonObject entity = new JsonObject();
        for (String name : new String[]{"userId", "userName", "userToken", "userSecret"}) {
            entity.add(name, user.get(name));
        }
        return entity;
    }

    /** The user whose userName or mobile this is, or null. */
    private static JsonObject named(BackendServer server, String name) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (name.equals(user.get("userName").getAsString())
                    || (user.has("mobile") && name.equals(user.get("mobile").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject newUser(BackendServer server, String userName) {
        JsonArray users = server.data.getAsJsonArray("users");
        int userId = 10001;
        for (JsonElement e : users) {
            userId = Math.max(userId, e.getAsJsonObject().get("userId").getAsInt() + 1);
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(userId));
        user.addProperty("userName", userName);
        user.addProperty("userToken", "tk" + userId + key.substring(0, 9));
        user.addProperty("userSecret", "sc" + userId + key.substring(9, 18));
        users.add(user);
        return user;
    }

    /** Keeps a new 6-digit code under a new token and prints the SMS that would carry it. */
    private static String sendCode(BackendServer server, String mobile, String purpose, JsonElement userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("code", digits(6));
        code.addProperty("purpose", purpose);
        code.add("userId", userId);
        object(server, "smsCodes").add(token, code);
        System.out.println("[SMS to " + mobile + "] 您的验证码是" + code.get("code").getAsString());
        return token;
    }

    /** The code kept under token, when verify is its code for this purpose (and mobile, if given). */
    private static JsonObject smsCode(BackendServer server, String token, String verify, String purpose, String mobile)
            throws BackendServer.ApiException {
        JsonElement kept = token == null ? null : object(server, "smsCodes").get(token);
        if (kept == null || !purpose.equals(kept.getAsJsonObject().get("purpose").getAsString())
                || (mobile != null && !mobile.equals(kept.getAsJsonObject().get("mobile").getAsString()))) {
            throw new BackendServer.ApiException(10043, "验证码已失效，请重新获取");
        }
        if (!kept.getAsJsonObject().get("code").getAsString().equals(verify)) {
            throw new BackendServer.ApiException(10044, "验证码错误");
        }
        return kept.getAsJsonObject();
    }

    private static String device(BackendServer.Request request) {
        return String.valueOf(request.param("marsCid"));
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** The digits drawn as seven-segment figures on a light ground, PNG in Base64. */
    private static String captchaPicture(String digits) {
        // segments a b c d e f g of 0-9, as bits 6..0
        int[] figures = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};
        int[][] segments = {{2, 0, 12, 2}, {14, 2, 2, 12}, {14, 16, 2, 12}, {2, 28, 12, 2}, {0, 16, 2, 12}, {0, 2, 2, 12}, {2, 14, 12, 2}};
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x333333));
        for (int i = 0; i < digits.length(); i++) {
            int figure = figures[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((figure & (0x40 >> s)) != 0) {
                    int[] r = segments[s];
                    g.fillRect(8 + 24 * i + r[0], 5 + r[1], r[2], r[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static JsonObject object(BackendServer server, String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonObject());
        }
        return server.data.getAsJsonObject(name);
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
