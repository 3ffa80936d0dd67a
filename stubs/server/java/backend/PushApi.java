package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.UUID;

/**
 * Push device registration: the device (its token is also its MQTT client id) is recorded with
 * its app, warehouse and, when signed in, its user. The client reads a bare {"result":"ok"}.
 * The app's MQTT client connects with a kept session but never subscribes, so the first
 * registration of a device makes that session on the broker, subscribed to the device's topic.
 * A push for a user goes to the topic of each device signed in as that user; a tapped push is
 * reported back (message_open).
 */
public class PushApi {

    static void register(BackendServer server) {
        server.route("/apns/device_reg", request -> registerDevice(server, request));
        server.route("/apns/message_open", request -> messageOpen(server, request));
    }

    static BackendServer.Raw registerDevice(BackendServer server, BackendServer.Request request) {
        JsonObject answer = new JsonObject();
        String token = request.param("device_token");
        if (token == null || token.isEmpty()) {
            answer.addProperty("result", "fail");
            answer.addProperty("msg", "缺少参数 device_token");
            return new BackendServer.Raw(answer);
        }
        JsonArray devices = array(server, "devices");
        JsonObject device = device(server, token);
        if (device == null) {
            device = new JsonObject();
            devices.add(device);
        }
        // A registration without a user (signed out) clears the user the device had.
        for (String name : new String[]{"device_token", "app_name", "app_version", "user_id", "vipruid", "warehouse", "status"}) {
            device.addProperty(name, request.param(name));
        }
        if (server.mqttService != null && !device.has("subscribed")) {
            try {
                MqttClient client = new MqttClient(server.mqttService, token, new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(false);
                client.connect(options);
                client.subscribe(topic(token), 1);
                client.disconnect();
                client.close();
                device.addProperty("subscribed", true);
            } catch (MqttException e) {
                answer.addProperty("result", "fail");
                answer.addProperty("msg", "推送服务不可用");
                return new BackendServer.Raw(answer);
            }
        }
        answer.addProperty("result", "ok");
        return new BackendServer.Raw(answer);
    }

    /**
     * Sends the push (a PushModel's fields; push_id is added) to each device signed in as the user,
     * as the JSON array the app reads. Answers how many devices it went to.
     */
    public static int push(BackendServer server, String userId, JsonObject message) throws MqttException {
        int sent = 0;
        MqttClient client = new MqttClient(server.mqttService, "backend_" + UUID.randomUUID().toString().substring(0, 8), new MemoryPersistence());
        client.connect();
        for (JsonElement e : array(server, "devices")) {
            JsonObject device = e.getAsJsonObject();
            if (!userId.equals(device.get("vipruid").isJsonNull() ? null : device.get("vipruid").getAsString())) {
                continue;
            }
            JsonObject push = message.deepCopy();
            String pushId = String.valueOf(array(server, "pushes").size() + 1);
            push.addProperty("push_id", pushId);
            JsonObject record = new JsonObject();
            record.addProperty("push_id", pushId);
            record.add("device_token", device.get("device_token"));
            record.addProperty("opened", false);
            array(server, "pushes").add(record);
            JsonArray payload = new JsonArray();
            payload.add(push);
            client.publish(topic(device.get("device_token").getAsString()), BackendServer.GSON.toJson(payload).getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
            sent++;
        }
        client.disconnect();
        client.close();
        return sent;
    }

    /** Marks the push sent to that device as opened. */
    static BackendServer.Raw messageOpen(BackendServer server, BackendServer.Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "fail");
        for (JsonElement e : array(server, "pushes")) {
            JsonObject push = e.getAsJsonObject();
            if (push.get("push_id").getAsString().equals(request.param("push_id"))
                    && push.get("device_token").getAsString().equals(request.param("device_token"))) {
                push.addProperty("opened", true);
                answer.addProperty("result", "ok");
            }
        }
        return new BackendServer.Raw(answer);
    }

    private static String topic(String deviceToken) {
        return "push/" + deviceToken;
    }

    private static JsonObject device(BackendServer server, String token) {
        for (JsonElement e : array(server, "devices")) {
            if (token.equals(e.getAsJsonObject().get("device_token").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(BackendServer server, String name) {
        if (!server.data.has(name)) {
            server.data.add(name, new JsonArray());
        }
        return server.data.getAsJsonArray(name);
    }
}
