/*
 * Reads back objects from the private store app_objects, which is separate from the application's
 * app_settings.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Objects kept in the app's store between runs, as serialized Java objects in Base64.
 */
public class SharePreferenceUtils {

    private static final String PREFERENCES = "app_objects";

    private SharePreferenceUtils() {
    }

    /** The object kept under the key, or null. */
    public static Object getObject(Context context, String key) {
        String saved = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
        if (saved == null) {
            return null;
        }
        // Decodes the Base64 text and deserializes it. A bad stream or an unknown class gives
        // null, the same as a missing key, so callers cannot tell these cases apart.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
