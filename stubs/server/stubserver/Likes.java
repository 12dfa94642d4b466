/*
 * Part of the stand-in backend (see ApiServer): a set of user ids kept in a row, such as the users
 * who like an article.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class Likes {

    private Likes() {
    }

    static boolean contains(JsonArray ids, Long user) {
        for (JsonElement id : ids) {
            if (user != null && id.getAsLong() == user) {
                return true;
            }
        }
        return false;
    }

    /** Adds or removes the user; false when the user already was, or was not, in the set. */
    static boolean toggle(JsonArray ids, long user, boolean add) {
        if (contains(ids, user) == add) {
            return false;
        }
        if (add) {
            ids.add(user);
        } else {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsLong() == user) {
                    ids.remove(i);
                    break;
                }
            }
        }
        return true;
    }
}
