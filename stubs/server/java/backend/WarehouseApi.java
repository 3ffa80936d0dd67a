package backend;

/** Delivery regions: each province with the warehouse that serves it, as the region picker lists them. */
class WarehouseApi {

    static void register(BackendServer server) {
        server.route("/neptune/common/area_warehouse/v1", request -> server.data.getAsJsonArray("warehouses"));
    }
}
