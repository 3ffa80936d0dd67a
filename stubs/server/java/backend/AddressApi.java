package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The signed-in user's delivery addresses: data.addresses.&lt;userId&gt;, the default one flagged. */
class AddressApi {

    static void register(BackendServer server) {
        server.route("/neptune/address/get_list/v1", request -> list(server, SessionApi.requireUser(server, request)));
    }

    static JsonArray list(BackendServer server, JsonObject user) {
        JsonObject byUser = server.data.has("addresses") ? server.data.getAsJsonObject("addresses") : new JsonObject();
        String userId = AdApi.text(user, "userId");
        return byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }
}
