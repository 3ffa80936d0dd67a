package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Push device registration: the device (its token is also its MQTT client id) is recorded with
 * its app, warehouse and, when signed in, its user. The client reads a bare {"result":"ok"}.
 */
class PushApi {

    static void register(BackendServer server) {
        server.route("/apns/device_reg", request -> registerDevice(server, request));
    }

    static BackendServer.Raw registerDevice(BackendServer server, BackendServer.Request request) {
        JsonObject answer = new JsonObject();
        String token = request.param("device_token");
        if (token == null || token.isEmpty()) {
            answer.addProperty("result", "fail");
            answer.addProperty("msg", "缺少参数 device_token");
            return new BackendServer.Raw(answer);
        }
        if (!server.data.has("devices")) {
            server.data.add("devices", new JsonArray());
        }
        JsonArray devices = server.data.getAsJsonArray("devices");
        JsonObject device = null;
        for (JsonElement e : devices) {
            if (token.equals(e.getAsJsonObject().get("device_token").getAsString())) {
                device = e.getAsJsonObject();
            }
        }
        if (device == null) {
            device = new JsonObject();
            devices.add(device);
        }
        // A registration without a user (signed out) clears the user the device had.
        for (String name : new String[]{"device_token", "app_name", "app_version", "user_id", "vipruid", "warehouse", "status"}) {
            device.addProperty(name, request.param(name));
        }
        answer.addProperty("result", "ok");
        return new BackendServer.Raw(answer);
    }
}
