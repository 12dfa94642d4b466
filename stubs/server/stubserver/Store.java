/*
 * Part of the stand-in backend (see ApiServer): the in-memory data, as JSON objects in named
 * tables, each row with an "id" given on insert.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private final Map<String, Map<Long, JsonObject>> mTables = new ConcurrentHashMap<>();
    private final Map<String, Long> mTokens = new ConcurrentHashMap<>();
    private long mNextId = 1;

    private Map<Long, JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    /** Stores a copy of the row with a new "id", and returns that copy. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        JsonObject copy = row.deepCopy();
        long id = mNextId++;
        copy.addProperty("id", id);
        table(table).put(id, copy);
        return copy;
    }

    /** The stored row, or null. */
    public synchronized JsonObject get(String table, long id) {
        return table(table).get(id);
    }

    /** The stored row; a 404 reply when there is none. */
    public synchronized JsonObject require(String table, long id, String what) {
        JsonObject row = get(table, id);
        if (row == null) {
            throw new ApiServer.ApiError(404, what + " not found");
        }
        return row;
    }

    public synchronized boolean remove(String table, long id) {
        return table(table).remove(id) != null;
    }

    /** The rows in the order they were stored. */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    /** A new user with a login token; returns the token. */
    public synchronized String addUser(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        JsonObject stored = insert("users", user);
        stored.addProperty("user_id", stored.get("id").getAsLong());
        String token = UUID.randomUUID().toString();
        mTokens.put(token, stored.get("id").getAsLong());
        return token;
    }

    public Long userIdForToken(String token) {
        return mTokens.get(token);
    }
}
