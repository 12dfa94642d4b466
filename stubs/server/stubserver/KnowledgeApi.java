/*
 * Part of the stand-in backend (see ApiServer): knowledge, its categories and its purchase with
 * the user's currency.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class KnowledgeApi {

    private KnowledgeApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/knowledge/categories", call -> {
            call.requireUser();
            return store.all("knowledge_categories");
        });
        server.route("GET", "/api/v2/knowledge", call -> {
            String category = call.query.get("category");
            String keyword = call.query.getOrDefault("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : store.all("knowledge")) {
                if ((category == null || item.get("category_id").getAsString().equals(category))
                        && item.get("title").getAsString().contains(keyword)) {
                    found.add(view(item, call.userId));
                }
            }
            return Pages.of(found, call);
        });
        server.route("POST", "/api/v2/knowledge/{id}/purchases", call -> {
            long user = call.requireUser();
            JsonObject item = store.require("knowledge", call.pathLong("id"), "Knowledge");
            synchronized (store) {
                JsonArray buyers = buyers(item);
                if (Likes.contains(buyers, user)) {
                    throw new ApiServer.ApiError(422, "Already bought");
                }
                JsonObject currency = store.get("users", user).getAsJsonObject("currency");
                long sum = currency == null ? 0 : currency.get("sum").getAsLong();
                long price = item.get("score").getAsLong();
                if (sum < price) {
                    throw new ApiServer.ApiError(422, "Not enough currency");
                }
                currency.addProperty("sum", sum - price);
                buyers.add(user);
            }
            return view(item, user);
        });
    }

    private static JsonArray buyers(JsonObject item) {
        if (!item.has("buyer_ids")) {
            item.add("buyer_ids", new JsonArray());
        }
        return item.getAsJsonArray("buyer_ids");
    }

    private static JsonObject view(JsonObject item, Long user) {
        JsonObject view = item.deepCopy();
        view.remove("buyer_ids");
        view.addProperty("bought", Likes.contains(buyers(item), user));
        return view;
    }
}
