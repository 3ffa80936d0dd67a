package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The CMS gateway: one path, /cms/invoke, whose "detail" parameter is a JSON object naming the
 * call (cmsUrl) and its arguments (data). Modules answer their calls through BackendServer.cms.
 */
class CmsApi {

    static void register(BackendServer server) {
        server.route("/cms/invoke", request -> {
            String cmsUrl = AdApi.text(detail(request), "cmsUrl");
            BackendServer.Route route = server.cmsRoutes.get(cmsUrl);
            if (route == null) {
                throw new BackendServer.ApiException(404, "no such cms call " + cmsUrl);
            }
            return route.answer(request);
        });
    }

    static JsonObject detail(BackendServer.Request request) throws BackendServer.ApiException {
        try {
            return JsonParser.parseString(request.require("detail")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiException(400, "detail 格式错误");
        }
    }

    /** The call's arguments; empty when the detail carries none. */
    static JsonObject data(BackendServer.Request request) throws BackendServer.ApiException {
        JsonElement data = detail(request).get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** An integer argument, or the fallback when it is missing. */
    static int number(JsonObject data, String name, int fallback) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
