package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Version check: a client older than the latest release is offered it. */
class VersionApi {

    static void register(BackendServer server) {
        server.route("/version/check", request -> check(server, request.require("version"), "http://" + request.headers.get("host")));
    }

    /** The latest release when the client's version is older, else null (the client is current); its download (a path in the data) on the server's own address, root. */
    static JsonObject check(BackendServer server, String clientVersion, String root) {
        JsonObject latest = null;
        for (JsonElement e : server.data.getAsJsonArray("releases")) {
            JsonObject release = e.getAsJsonObject();
            if (latest == null || compare(release.get("version").getAsString(), latest.get("version").getAsString()) > 0) {
                latest = release;
            }
        }
        if (latest == null || compare(clientVersion, latest.get("version").getAsString()) >= 0) {
            return null;
        }
        JsonObject offer = latest.deepCopy();
        offer.addProperty("url", root + AdApi.text(latest, "url"));
        // An update is forced when the client is older than the oldest version still served.
        String minimum = server.data.get("minSupportedVersion").getAsString();
        offer.addProperty("upgrade", compare(clientVersion, minimum) < 0 ? 1 : 0);
        return offer;
    }

    /** Compares dotted versions part by part as numbers; a non-numeric version counts as 0. */
    static int compare(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0, y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
