/*
 * Part of the stand-in backend (see ApiServer): the user's delivery addresses and the areas
 * (provinces, their cities and their counties) an address is in.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AddressApi {

    private static final String[] FIELDS = {"name", "phone", "province", "city", "county", "detail", "postcode"};

    private AddressApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/user/addresses", call -> addresses(store, call.requireUser()));
        server.route("POST", "/api/v2/user/addresses", call -> {
            long user = call.requireUser();
            JsonObject address = new JsonObject();
            address.addProperty("user_id", user);
            address.addProperty("is_default", false);
            return save(store, user, address, call.body, true);
        });
        server.route("PATCH", "/api/v2/user/addresses/{id}", call -> {
            long user = call.requireUser();
            return save(store, user, own(store, call, user), call.body, false);
        });
        server.route("DELETE", "/api/v2/user/addresses/{id}", call -> {
            long user = call.requireUser();
            store.remove("addresses", own(store, call, user).get("id").getAsLong());
            return null;
        });
        server.route("GET", "/api/v2/areas", call -> {
            long parent = Long.parseLong(call.query.getOrDefault("parent", "0"));
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject area : store.all("areas")) {
                if (area.get("parent_id").getAsLong() == parent) {
                    areas.add(area);
                }
            }
            return areas;
        });
    }

    static List<JsonObject> addresses(Store store, long user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject address : store.all("addresses")) {
            if (address.get("user_id").getAsLong() == user) {
                mine.add(address);
            }
        }
        return mine;
    }

    private static JsonObject own(Store store, ApiServer.Call call, long user) {
        JsonObject address = store.require("addresses", call.pathLong("id"), "Address");
        if (address.get("user_id").getAsLong() != user) {
            throw new ApiServer.ApiError(403, "Not your address");
        }
        return address;
    }

    private static JsonObject save(Store store, long user, JsonObject address, JsonObject form, boolean create) {
        for (String field : FIELDS) {
            if (form.has(field)) {
                address.add(field, form.get(field));
            }
        }
        for (String field : new String[]{"name", "phone", "detail"}) {
            if (!address.has(field) || address.get(field).getAsString().isEmpty()) {
                throw new ApiServer.ApiError(422, "The " + field + " is required");
            }
        }
        synchronized (store) {
            if (form.has("is_default")) {
                boolean isDefault = form.get("is_default").getAsBoolean();
                if (isDefault) {
                    for (JsonObject other : addresses(store, user)) {
                        other.addProperty("is_default", false);
                    }
                }
                address.addProperty("is_default", isDefault);
            }
            return create ? store.insert("addresses", address) : address;
        }
    }
}
