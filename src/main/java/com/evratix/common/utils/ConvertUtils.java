/*
 * Stateless conversions of money, dp, objects, links and failed Retrofit replies.
 * getResponseBodyString and praseErrorMessage are used in sequence: the first reads the error
 * body, and the second takes the message out of it.
 */
package com.evratix.common.utils;

import android.content.Context;






import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;



import retrofit2.Response;

/**
 * Conversions of values, units and server replies.
 */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /** Fen as yuan: 1234 gives 12.34. */
    public static float fen2yuan(int fen) {
        return fen / 100f;
    }

    /** Yuan as fen, rounded: 12.34 gives 1234. */
    public static int yuan2fen(float yuan) {
        // Math.round goes to the nearest fen, where a plain int cast would drop a product that
        // lands just under a whole number.
        return Math.round(yuan * 100);
    }

    /** A deep copy, made by serializing the object. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T object) {
        // Round-trips the object graph through bytes, so every reachable object must be
        // Serializable; a failure surfaces as an unchecked IllegalStateException.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows each link's text in the view as a link: its colour, weight, underline and click. */
    public static void stringLinkConvert(TextView textView, List<Link> links, boolean clickable) {
        stringLinkConvert(textView, links);
        if (!clickable) {
            // Clearing the movement method stops touches from reaching the links, while their
            // colour and underline stay.
            textView.setMovementMethod(null);
        }
    }

    public static void stringLinkConvert(TextView textView, List<Link> links) {
        LinkBuilder.on(textView).addLinks(links).build();
    }

    /** The body of an error reply, or "" when there is none. */
    public static String getResponseBodyString(Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return "";
        }
        try {
            // string() reads the body to the end and closes it, so each reply's error body can be
            // read only once.
            return response.errorBody().string();
        } catch (IOException e) {
            return "";
        }
    }

    /** The "message" of a JSON error body, or the body itself when it has none. */
    public static String praseErrorMessage(String body) {
        try {
            // Parse errors from plain text, bad JSON or a null body are caught below.
            // {"message":"Too many"} gives Too many, while an array, a non-object, or a message
            // that is itself an object gives back the whole body.
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("message") && object.get("message").isJsonPrimitive()) {
                    return object.get("message").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: the body is the message
        }
        return body == null ? "" : body;
    }
}
