/*
 * Answers patch checks from data.patches: it checks the sign, then lists each patch whose app
 * version matches exactly, with an address built from the request's own host and the MD5 of the
 * patch's stored text. The download returns that text as UTF-8 bytes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Runtime patches (data.patches): the check answers, for the app version asked about, the highest
 * patch version and each patch with its download address and MD5, in the bare form the client reads
 * ({maxPatchVersion, data}); the download answers the patch file. The check's sign is
 * MD5("weimei" + app_version + sdk_version + manufacturer + device_type).
 */
class PatchApi {

    static void register(BackendServer server) {
        server.route("/weimei/patchupdate", request -> check(server, request));
        server.route("/weimei/patch", request -> content(patch(server, request.require("id"))));
    }

    static BackendServer.Raw check(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String appVersion = request.require("app_version");
        String sign = md5(("weimei" + appVersion + request.param("sdk_version") + request.param("manufacturer")
                + request.param("device_type")).getBytes(StandardCharsets.UTF_8));
        if (!sign.equalsIgnoreCase(request.require("sign"))) {
            throw new BackendServer.ApiException(403, "签名错误");
        }
        int maxVersion = 0;
        JsonArray patches = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("patches")) {
            JsonObject patch = e.getAsJsonObject();
            if (!appVersion.equals(patch.get("app_version").getAsString())) {
                continue;
            }
            maxVersion = Math.max(maxVersion, patch.get("patch_version").getAsInt());
            JsonObject model = new JsonObject();
            model.add("source_version", patch.get("source_version"));
            model.addProperty("url", "http://" + request.headers.get("host") + "/weimei/patch?id=" + patch.get("id").getAsString());
            model.addProperty("md5", md5(content(patch)));
            patches.add(model);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("maxPatchVersion", maxVersion);
        answer.add("data", patches);
        return new BackendServer.Raw(answer);
    }

    private static JsonObject patch(BackendServer server, String id) throws BackendServer.ApiException {
        for (JsonElement e : server.data.getAsJsonArray("patches")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(404, "补丁不存在");
    }

    private static byte[] content(JsonObject patch) {
        return patch.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
