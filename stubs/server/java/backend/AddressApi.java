package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's delivery addresses (data.addresses.<userId>, at most five, one of them the
 * default) and the areas an address is picked from (province, city, district: data.areas).
 */
class AddressApi {

    static final int MAX = 5;

    static void register(BackendServer server) {
        server.route("/neptune/address/get_list/v1", request -> addresses(server, SessionApi.requireUser(server, request)));
        server.route("/neptune/address/add/v1", request -> save(server, SessionApi.requireUser(server, request), request, null));
        server.route("/neptune/address/update/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            return save(server, user, request, find(server, user, request.require("addressId")));
        });
        server.route("/neptune/address/delete/v1", request -> {
            JsonObject user = SessionApi.requireUser(server, request);
            JsonObject address = find(server, user, request.require("addressId"));
            JsonArray list = addresses(server, user);
            list.remove(address);
            if (address.get("isDefault").getAsBoolean() && list.size() > 0) {
                list.get(0).getAsJsonObject().addProperty("isDefault", true);
            }
            return null;
        });
        server.route("/neptune/address/get_area_list/v1", request -> {
            String parentId = request.param("parentId") == null ? "" : request.param("parentId");
            JsonArray answer = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("areas")) {
                if (parentId.equals(AdApi.text(e.getAsJsonObject(), "parentId"))) {
                    JsonObject area = new JsonObject();
                    area.add("areaId", e.getAsJsonObject().get("areaId"));
                    area.add("areaName", e.getAsJsonObject().get("areaName"));
                    answer.add(area);
                }
            }
            return answer;
        });
    }

    /** The user's addresses (made empty when missing). */
    static JsonArray addresses(BackendServer server, JsonObject user) {
        if (!server.data.has("addresses")) {
            server.data.add("addresses", new JsonObject());
        }
        JsonObject all = server.data.getAsJsonObject("addresses");
        String userId = AdApi.text(user, "userId");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    /** One of the user's addresses; another user's or a deleted one is refused. */
    static JsonObject find(BackendServer server, JsonObject user, String addressId) throws BackendServer.ApiException {
        for (JsonElement e : addresses(server, user)) {
            if (addressId.equals(AdApi.text(e.getAsJsonObject(), "addressId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(16001, "收货地址不存在");
    }

    /** Adds (address null) or changes an address; the area must be a district, so its names are known. */
    static JsonObject save(BackendServer server, JsonObject user, BackendServer.Request request, JsonObject address)
            throws BackendServer.ApiException {
        JsonArray list = addresses(server, user);
        if (address == null && list.size() >= MAX) {
            throw new BackendServer.ApiException(16002, "最多只能保存" + MAX + "个收货地址");
        }
        String areaName = areaName(server, request.require("areaId"));
        String idCard = request.param("idCard");
        if (idCard != null && !idCard.isEmpty() && !idCard.matches("\\d{17}[\\dXx]")) {
            throw new BackendServer.ApiException(16003, "身份证号码格式不正确");
        }
        if (address == null) {
            address = new JsonObject();
            int next = 1;
            for (JsonElement e : list) {
                next = Math.max(next, UserApi.number(AdApi.text(e.getAsJsonObject(), "addressId")) + 1);
            }
            address.addProperty("addressId", String.valueOf(Math.max(next, 90001)));
            address.addProperty("isDefault", false);
            list.add(address);
        }
        address.addProperty("consignee", request.require("consignee"));
        address.addProperty("mobile", request.require("mobile"));
        address.addProperty("areaId", request.param("areaId"));
        address.addProperty("areaName", areaName);
        address.addProperty("address", request.require("address"));
        address.addProperty("transportDay", request.require("transportDay"));
        if (idCard != null) {
            address.addProperty("idCard", idCard);
        }
        // The first address is the default; asking for it moves the default here.
        if ("1".equals(request.param("isDefault")) || list.size() == 1) {
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isDefault", false);
            }
            address.addProperty("isDefault", true);
        }
        return address;
    }

    /** "省.市.区" of a district; a province or city, or an unknown id, is refused. */
    static String areaName(BackendServer server, String areaId) throws BackendServer.ApiException {
        JsonObject area = area(server, areaId);
        for (JsonElement e : server.data.getAsJsonArray("areas")) {
            if (areaId.equals(AdApi.text(e.getAsJsonObject(), "parentId"))) {
                area = null;
            }
        }
        if (area == null) {
            throw new BackendServer.ApiException(16004, "请选择完整的所在地区");
        }
        String name = AdApi.text(area, "areaName");
        while (!AdApi.text(area, "parentId").isEmpty()) {
            area = area(server, AdApi.text(area, "parentId"));
            name = AdApi.text(area, "areaName") + "." + name;
        }
        return name;
    }

    /** The province id of an area: the root of its chain. */
    static String provinceOf(BackendServer server, String areaId) throws BackendServer.ApiException {
        JsonObject area = area(server, areaId);
        while (!AdApi.text(area, "parentId").isEmpty()) {
            area = area(server, AdApi.text(area, "parentId"));
        }
        return AdApi.text(area, "areaId");
    }

    static JsonObject area(BackendServer server, String areaId) throws BackendServer.ApiException {
        for (JsonElement e : server.data.getAsJsonArray("areas")) {
            if (areaId.equals(AdApi.text(e.getAsJsonObject(), "areaId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiException(16004, "请选择完整的所在地区");
    }
}
