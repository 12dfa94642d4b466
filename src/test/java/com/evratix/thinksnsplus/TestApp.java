/*
 * Shared test helpers. Tests start an ApiServer with startServer, which stores its base URL under
 * ServiceManager.KEY_BASE_URL. They then log in with login, which adds a user on the server and
 * saves an AuthBean as JSON under AppApplication.KEY_LOGIN_AUTH; refreshLogin and logout rewrite
 * or drop that entry. Other helpers reach into private state by reflection (field, answer), read
 * what Robolectric shows (latestPopup, screenText), and let main-thread work finish (waitFor).
 */
package com.evratix.thinksnsplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * What the tests share: the stub API server as the app's backend, a login, and waiting for work
 * that ends on the main thread.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the stub API server and points the app's base-URL setting at it. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = new ApiServer().start();
        // commit writes synchronously, so the setting is saved before the app next reads it.
        AppApplication.getPreferences().edit().putString(ServiceManager.KEY_BASE_URL, server.baseUrl()).commit();
        return server;
    }

    /** A new user on the server, logged in to the app; returns the user's id. */
    public static long login(ApiServer server, String name) {
        String token = server.store().addUser(name);
        AuthBean auth = new AuthBean();
        auth.setToken(token);
        // The id comes from the server's own token lookup, so the app and the server agree on the
        // user.
        auth.setUser_id(server.store().userIdForToken(token));
        saveLogin(server, auth);
        return auth.getUser_id();
    }

    /** Logs in again as the same user, as the server now describes the user. */
    public static void refreshLogin(ApiServer server) {
        // With no saved login this fails with NullPointerException in saveLogin.
        saveLogin(server, AppApplication.getmCurrentLoginAuth());
    }

    private static void saveLogin(ApiServer server, AuthBean auth) {
        // The user bean is parsed from the server's stored users record, so edits made on the
        // server show up after refreshLogin.
        auth.setUser(new Gson().fromJson(server.store().get("users", auth.getUser_id()), UserInfoBean.class));
        AppApplication.getPreferences().edit().putString(AppApplication.KEY_LOGIN_AUTH, new Gson().toJson(auth)).commit();
    }

    public static void logout() {
        AppApplication.getPreferences().edit().remove(AppApplication.KEY_LOGIN_AUTH).commit();
    }

    /** Has the server answer the method and path with the handler, ahead of its own route. */
    public static void answer(ApiServer server, String method, String path, ApiServer.Handler handler) {
        // This relies on route appending to mRoutes, and the last entry is moved to the front: [a,
        // b] plus c becomes [a, b, c], then [c, a, b].
        java.util.List<Object> routes = field(server, "mRoutes");
        server.route(method, path, handler);
        routes.add(0, routes.remove(routes.size() - 1));
    }

    /** Stores a PNG picture of the size in the server's files; returns the file's id. */
    public static long storePicture(ApiServer server, int width, int height) {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        JsonObject file = new JsonObject();
        // The PNG bytes are stored Base64-encoded under data, and the record that insert returns
        // supplies the id.
        file.addProperty("data", java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        return server.store().insert("files", file).get("id").getAsLong();
    }

    /** The popup window shown last. */
    public static android.widget.PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the view with the id in the popup shown last; "" without one. */
    public static String popupText(int id) {
        android.widget.PopupWindow popup = latestPopup();
        TextView view = popup == null ? null : popup.getContentView().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The value of a field that the object or one of its superclasses declares. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) {
        // Walks from the runtime class upward; the lowest class declaring the name wins, and
        // AssertionError ends the search if none does.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The texts that the activity's screen shows, a line each. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view drops its whole subtree, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their text is listed too; hints are not, only
        // getText.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls the list down as a user's drag does, until its last row shows. */
    public static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        // Waits until the list has at least one child laid out, then makes a single 100,000-pixel
        // scroll.
        waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 100_000);
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any looper work, so one that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round advances the looper's clock 10 ms, running what falls due, then sleeps 10
            // ms of real time so other threads can progress. The ten-second limit is counted in
            // real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
