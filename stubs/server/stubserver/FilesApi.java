/*
 * Part of the stand-in backend (see ApiServer): the file store. A stored file is referred to by its
 * node, "storage:id"; GET /files/{id} gives its bytes back.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class FilesApi {

    private FilesApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("POST", "/api/v2/files", call -> {
            call.requireUser();
            if (call.raw.length == 0) {
                throw new ApiServer.ApiError(422, "The file is required");
            }
            JsonObject file = new JsonObject();
            file.addProperty("name", call.query.getOrDefault("name", "file"));
            file.addProperty("mime", call.contentType);
            file.addProperty("size", call.raw.length);
            file.addProperty("data", Base64.getEncoder().encodeToString(call.raw));
            BufferedImage image = picture(call.raw);
            if (image != null) {
                file.addProperty("width", image.getWidth());
                file.addProperty("height", image.getHeight());
            }
            JsonObject stored = store.insert("files", file);
            JsonObject reply = new JsonObject();
            reply.add("id", stored.get("id"));
            reply.addProperty("node", call.query.getOrDefault("storage", "public") + ":" + stored.get("id").getAsLong());
            return reply;
        });
        server.route("GET", "/files/{id}", call ->
                Base64.getDecoder().decode(store.require("files", call.pathLong("id"), "File").get("data").getAsString()));
    }

    /** The picture the bytes hold, or null when they are no picture. */
    private static BufferedImage picture(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }
}
