/*
 * Part of the stand-in backend (see ApiServer): activities and their categories.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ActivitiesApi {

    private static final String[] FIELDS = {"title", "content", "avatar", "date", "area", "address", "category_id"};
    private static final String[] REQUIRED = {"title", "content", "avatar", "date", "area", "address"};

    private ActivitiesApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/activities/categories", call -> Pages.of(store.all("activity_categories"), call));
        server.route("POST", "/api/v2/activities", call -> {
            long user = call.requireUser();
            JsonObject activity = new JsonObject();
            copy(call.body, activity, store);
            for (String field : REQUIRED) {
                if (!activity.has(field) || activity.get(field).getAsString().isEmpty()) {
                    throw new ApiServer.ApiError(422, "The " + field + " is required");
                }
            }
            if (!activity.has("category_id")) {
                throw new ApiServer.ApiError(422, "The category_id is required");
            }
            activity.addProperty("creator_id", user);
            activity.addProperty("interesteds_count", 0);
            activity.addProperty("want_joins_count", 0);
            activity.add("interested_user_ids", new JsonArray());
            return view(store, store.insert("activities", activity), call);
        });
        server.route("GET", "/api/v2/activities/{id}", call ->
                view(store, store.require("activities", call.pathLong("id"), "Activity"), call));
        server.route("DELETE", "/api/v2/activities/{id}", call -> {
            long user = call.requireUser();
            JsonObject activity = store.require("activities", call.pathLong("id"), "Activity");
            if (activity.get("creator_id").getAsLong() != user) {
                throw new ApiServer.ApiError(403, "Only the creator may delete the activity");
            }
            store.remove("activities", call.pathLong("id"));
            return null;
        });
        server.route("POST", "/api/v2/activities/{id}/interests", call -> interest(store, call, true));
        server.route("DELETE", "/api/v2/activities/{id}/interests", call -> interest(store, call, false));
        server.route("PATCH", "/api/v2/activities/{id}", call -> {
            long user = call.requireUser();
            JsonObject activity = store.require("activities", call.pathLong("id"), "Activity");
            if (activity.get("creator_id").getAsLong() != user) {
                throw new ApiServer.ApiError(403, "Only the creator may edit the activity");
            }
            copy(call.body, activity, store);
            return view(store, activity, call);
        });
    }

    private static Object interest(Store store, ApiServer.Call call, boolean interested) {
        long user = call.requireUser();
        JsonObject activity = store.require("activities", call.pathLong("id"), "Activity");
        synchronized (store) {
            if (!Likes.toggle(activity.getAsJsonArray("interested_user_ids"), user, interested)) {
                throw new ApiServer.ApiError(422, interested ? "Already interested" : "Not interested");
            }
            activity.addProperty("interesteds_count", activity.getAsJsonArray("interested_user_ids").size());
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, Store store) {
        for (String field : FIELDS) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field));
            }
        }
        if (to.has("category_id")) {
            store.require("activity_categories", to.get("category_id").getAsLong(), "Category");
        }
    }

    /** The activity as the asking user sees it: with its creator and whether the user is interested. */
    static JsonObject view(Store store, JsonObject activity, ApiServer.Call call) {
        JsonObject view = activity.deepCopy();
        view.remove("interested_user_ids");
        view.add("creator", store.get("users", activity.get("creator_id").getAsLong()));
        view.addProperty("isInterested", Likes.contains(activity.getAsJsonArray("interested_user_ids"), call.userId));
        return view;
    }
}
