/*
 * Reads and writes one unread counter in a user's row of the stub server's store, so a test can
 * seed a count and later check that the screen cleared it.
 */
package com.evratix.thinksnsplus.modules.shop;

import com.google.gson.JsonObject;

import stubserver.ApiServer;

/**
 * The unread counts the stub server keeps in a user's row.
 */
final class FeedCounts {

    private FeedCounts() {
    }

    static void set(ApiServer server, long user, String kind, int count) {
        JsonObject unread = new JsonObject();
        unread.addProperty(kind, count);
        // Replaces the whole unread object, so any other kinds set earlier are dropped.
        server.store().get("users", user).add("unread", unread);
    }

    static int get(ApiServer server, long user, String kind) {
        return server.store().get("users", user).getAsJsonObject("unread").get(kind).getAsInt();
    }
}
