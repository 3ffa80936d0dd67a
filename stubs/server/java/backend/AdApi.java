package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ads by zone: the ads of the asked zone that run now, for the client's warehouse and area, and
 * for its audience, heaviest first. An ad's tag names its audience: "new" (a device no user has
 * signed in on), "old" (one a user has), both, or none for everyone.
 */
class AdApi {

    static void register(BackendServer server) {
        server.route("/neptune/ad/get_adlist_by_user_status/v1", request -> ads(server, request));
    }

    static JsonArray ads(BackendServer server, BackendServer.Request request) throws BackendServer.ApiException {
        String zoneId = request.require("zoneId");
        String history = request.param("historyUserIds");
        boolean known = SessionApi.user(server, request) != null
                || (history != null && !history.replaceAll("[()\\s,]", "").isEmpty());
        String audience = known ? "old" : "new";
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (zoneId.equals(text(ad, "zone_id"))
                    && among(text(ad, "warehouse"), request.param("warehouse"))
                    && among(text(ad, "areaid"), request.param("areaId"))
                    && among(text(ad, "tag"), audience)
                    && TimeApi.within(text(ad, "activate_time"), text(ad, "expire_time"))) {
                found.add(ad);
            }
        }
        found.sort((a, b) -> Integer.compare(UserApi.number(text(b, "weight")), UserApi.number(text(a, "weight"))));
        JsonArray answer = new JsonArray();
        for (JsonObject ad : found) {
            answer.add(ad.deepCopy());
        }
        return answer;
    }

    /** Whether a comma list of the data admits the value; an empty list admits all. */
    static boolean among(String list, String value) {
        return list.isEmpty() || Arrays.asList(list.split(",")).contains(value);
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
