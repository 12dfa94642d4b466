/*
 * Part of the stand-in backend (see ApiServer): feeds (posts, and answers to questions) and the
 * user's unread counts.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeedsApi {

    private FeedsApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/feeds", call -> {
            String answered = call.query.get("answered");
            List<JsonObject> feeds = new ArrayList<>();
            for (JsonObject feed : store.all("feeds")) {
                JsonObject qa = feed.has("qa_id") ? store.get("questions", feed.get("qa_id").getAsLong()) : null;
                if (answered != null && (qa == null || qa.get("user_id").getAsLong() != Long.parseLong(answered))) {
                    continue;
                }
                JsonObject view = feed.deepCopy();
                view.add("user", store.get("users", feed.get("user_id").getAsLong()));
                if (qa != null) {
                    view.add("qa", qa);
                }
                feeds.add(view);
            }
            return Pages.of(feeds, call);
        });
        server.route("GET", "/api/v2/user/counts", call -> unread(store, call.requireUser()));
        server.route("PATCH", "/api/v2/user/counts", call -> {
            unread(store, call.requireUser()).addProperty(call.query.getOrDefault("type", ""), 0);
            return null;
        });
    }

    /** The user's unread counts by kind, kept in the user's row. */
    static JsonObject unread(Store store, long user) {
        JsonObject row = store.require("users", user, "User");
        if (!row.has("unread")) {
            row.add("unread", new JsonObject());
        }
        return row.getAsJsonObject("unread");
    }
}
