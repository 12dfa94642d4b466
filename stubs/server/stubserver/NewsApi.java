/*
 * Part of the stand-in backend (see ApiServer): news articles, their likes and collections.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class NewsApi {

    private NewsApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/news/{id}", call -> {
            JsonObject news = store.require("news", call.pathLong("id"), "News");
            JsonObject view = news.deepCopy();
            view.remove("liked_user_ids");
            view.remove("collected_user_ids");
            view.addProperty("isLiked", Likes.contains(set(news, "liked_user_ids"), call.userId));
            view.addProperty("likes_count", set(news, "liked_user_ids").size());
            view.addProperty("isFavorited", Likes.contains(set(news, "collected_user_ids"), call.userId));
            view.addProperty("favorites_count", set(news, "collected_user_ids").size());
            if (news.has("author_id") && call.query.getOrDefault("include", "").contains("author")) {
                view.add("author", store.get("users", news.get("author_id").getAsLong()));
            }
            return view;
        });
        server.route("POST", "/api/v2/news/{id}/likes", call -> toggle(store, call, "liked_user_ids", true));
        server.route("DELETE", "/api/v2/news/{id}/likes", call -> toggle(store, call, "liked_user_ids", false));
        server.route("POST", "/api/v2/news/{id}/collections", call -> toggle(store, call, "collected_user_ids", true));
        server.route("DELETE", "/api/v2/news/{id}/collections", call -> toggle(store, call, "collected_user_ids", false));
    }

    private static JsonArray set(JsonObject news, String name) {
        if (!news.has(name)) {
            news.add(name, new JsonArray());
        }
        return news.getAsJsonArray(name);
    }

    private static Object toggle(Store store, ApiServer.Call call, String name, boolean add) {
        long user = call.requireUser();
        JsonObject news = store.require("news", call.pathLong("id"), "News");
        synchronized (store) {
            if (!Likes.toggle(set(news, name), user, add)) {
                throw new ApiServer.ApiError(422, add ? "Already done" : "Not done");
            }
        }
        return null;
    }
}
