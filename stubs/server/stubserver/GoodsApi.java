/*
 * Part of the stand-in backend (see ApiServer): goods, their categories and brands, the
 * membership levels, and which users are verified merchants (the users whose row says so).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GoodsApi {

    private static final String[] FIELDS = {"type", "title", "category_id", "brand_id", "price", "score", "market_price", "freight",
            "extra", "sku", "options", "top_text", "bottom_text", "buying_read", "buy_limit_qty", "buy_limit_days", "order_min_qty",
            "order_max_qty", "remote_areas", "third_parties"};

    private GoodsApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/mall/categories", call -> store.all("goods_categories"));
        server.route("GET", "/api/v2/mall/brands", call -> Pages.of(store.all("brands"), call));
        server.route("GET", "/api/v2/mall/merchant", call -> {
            JsonObject check = new JsonObject();
            check.addProperty("status", merchant(store, call.requireUser()));
            return check;
        });
        server.route("GET", "/api/v2/mall/vip-config", call -> {
            if (!store.all("vip_config").isEmpty()) {
                return store.all("vip_config").get(0);
            }
            JsonObject config = new JsonObject();
            config.add("low", level("Member"));
            config.add("middle", level("Senior member"));
            JsonObject off = new JsonObject();
            off.addProperty("vip_switch", false);
            off.add("config", config);
            return off;
        });
        server.route("POST", "/api/v2/mall/goods", call -> {
            long user = call.requireUser();
            if (!merchant(store, user)) {
                throw new ApiServer.ApiError(403, "Only verified merchants may publish goods");
            }
            JsonObject goods = new JsonObject();
            goods.addProperty("user_id", user);
            save(server, store, goods, call.body);
            return store.insert("goods", goods);
        });
        server.route("PATCH", "/api/v2/mall/goods/{id}", call -> {
            long user = call.requireUser();
            JsonObject goods = store.require("goods", call.pathLong("id"), "Goods");
            if (goods.get("user_id").getAsLong() != user) {
                throw new ApiServer.ApiError(403, "Not your goods");
            }
            save(server, store, goods, call.body);
            return goods;
        });
    }

    private static JsonObject level(String name) {
        JsonObject level = new JsonObject();
        level.addProperty("enable", false);
        level.addProperty("name", name);
        return level;
    }

    private static boolean merchant(Store store, long user) {
        JsonObject row = store.get("users", user);
        return row.has("merchant") && row.get("merchant").getAsBoolean();
    }

    private static void save(ApiServer server, Store store, JsonObject goods, JsonObject form) {
        for (String field : FIELDS) {
            if (form.has(field) && !form.get(field).isJsonNull()) {
                goods.add(field, form.get(field));
            }
        }
        if (!goods.has("title") || goods.get("title").getAsString().trim().isEmpty()) {
            throw new ApiServer.ApiError(422, "The title is required");
        }
        if (!goods.has("category_id")) {
            throw new ApiServer.ApiError(422, "The category is required");
        }
        store.require("goods_categories", goods.get("category_id").getAsLong(), "Category");
        JsonObject brand = goods.has("brand_id") ? store.get("brands", goods.get("brand_id").getAsLong()) : null;
        if (brand == null) {
            goods.remove("brand");
        } else {
            JsonObject named = new JsonObject();
            named.add("id", brand.get("id"));
            named.add("name", brand.get("name"));
            goods.add("brand", named);
        }
        if (form.has("photos")) {
            JsonArray photos = new JsonArray();
            for (JsonElement photo : form.getAsJsonArray("photos")) {
                JsonObject media = new JsonObject();
                for (String kind : new String[]{"image", "video"}) {
                    JsonObject file = file(server, store, photo.getAsJsonObject(), kind);
                    if (file != null) {
                        media.add(kind, file);
                    }
                }
                photos.add(media);
            }
            goods.add("photos", photos);
        }
        if (!goods.has("photos") || goods.getAsJsonArray("photos").size() == 0) {
            throw new ApiServer.ApiError(422, "A picture is required");
        }
        if (form.has("content_images")) {
            JsonArray images = new JsonArray();
            for (JsonElement node : form.getAsJsonArray("content_images")) {
                JsonObject holder = new JsonObject();
                holder.add("image", node);
                images.add(file(server, store, holder, "image"));
            }
            goods.add("content_images", images);
        }
    }

    /** The stored file a node ("storage:id") names, with its address; a 422 reply for an unknown one. */
    private static JsonObject file(ApiServer server, Store store, JsonObject media, String kind) {
        if (!media.has(kind) || media.get(kind).isJsonNull()) {
            return null;
        }
        String node = media.get(kind).getAsString();
        long id = Long.parseLong(node.substring(node.indexOf(':') + 1));
        JsonObject stored = store.get("files", id);
        if (stored == null) {
            throw new ApiServer.ApiError(422, "Unknown file " + node);
        }
        JsonObject file = new JsonObject();
        file.addProperty("node", node);
        file.addProperty("url", server.baseUrl() + "files/" + id);
        for (String size : new String[]{"width", "height"}) {
            if (stored.has(size)) {
                file.add(size, stored.get(size));
            }
        }
        return file;
    }
}
