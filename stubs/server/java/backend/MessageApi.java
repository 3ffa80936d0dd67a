package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's messages through the CMS gateway: how many are unread (status "0"), by
 * action: praise, comment, and all the others.
 */
class MessageApi {

    static void register(BackendServer server) {
        server.cms("message/unread_account/3", request -> unread(server, SessionApi.requireUser(server, request)));
    }

    static JsonObject unread(BackendServer server, JsonObject user) {
        int praise = 0, comment = 0, other = 0;
        for (JsonElement e : server.data.getAsJsonArray("messages")) {
            JsonObject message = e.getAsJsonObject();
            if (AdApi.text(message, "user_id").equals(AdApi.text(user, "userId")) && "0".equals(AdApi.text(message, "status"))) {
                String action = AdApi.text(message, "action");
                if ("praise".equals(action)) {
                    praise++;
                } else if ("comment".equals(action)) {
                    comment++;
                } else {
                    other++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("praise", praise);
        count.addProperty("comment", comment);
        count.addProperty("other", other);
        count.addProperty("total", praise + comment + other);
        return count;
    }
}
