/*
 * Part of the stand-in backend (see ApiServer): the app's settings (the shop's among them when
 * stored), the user's share task, and the WeChat mini-program token and codes (a code is a real QR
 * image of page?scene).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.imageio.ImageIO;

final class SystemApi {

    private SystemApi() {
    }

    static void register(ApiServer server) {
        Store store = server.store();
        server.route("GET", "/api/v2/bootstrappers", call -> {
            JsonObject invite = new JsonObject();
            invite.addProperty("app_download_url", server.baseUrl() + "download");
            JsonObject currency = new JsonObject();
            currency.addProperty("name", "gold");
            currency.addProperty("ratio", 10);
            JsonObject config = new JsonObject();
            config.add("invite", invite);
            config.add("currency", currency);
            if (!store.all("mall_config").isEmpty()) {
                config.add("mall", store.all("mall_config").get(0));
            }
            return config;
        });
        server.route("POST", "/api/v2/user/tasks/share", call -> {
            JsonObject task = new JsonObject();
            task.addProperty("user_id", call.requireUser());
            return store.insert("share_tasks", task);
        });
        server.route("GET", "/api/v2/wechat/mini/token", call -> {
            call.requireUser();
            JsonObject token = new JsonObject();
            // The token is a random UUID kept in mini_tokens that never lapses, unlike a WeChat
            // access token, which expires after a set time.
            token.addProperty("token", UUID.randomUUID().toString());
            store.insert("mini_tokens", token);
            JsonObject reply = new JsonObject();
            reply.addProperty("errcode", 0);
            reply.add("access_token", token.get("token"));
            return reply;
        });
        server.route("POST", "/api/v2/wechat/mini/qrcode", call -> {
            String token = call.body.has("access_token") ? call.body.get("access_token").getAsString() : "";
            boolean known = store.all("mini_tokens").stream().anyMatch(row -> row.get("token").getAsString().equals(token));
            if (!known) {
                JsonObject error = new JsonObject();
                error.addProperty("errcode", 40001);
                error.addProperty("errmsg", "invalid credential");
                return error;
            }
            return qrPng(call.body.get("page").getAsString() + "?" + call.body.get("scene").getAsString());
        });
    }

    private static byte[] qrPng(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
