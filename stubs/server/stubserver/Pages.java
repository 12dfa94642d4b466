/*
 * Part of the stand-in backend (see ApiServer): a page of a list, by the request's offset and limit.
 */
package stubserver;

import java.util.List;

final class Pages {

    private Pages() {
    }

    static <T> List<T> of(List<T> all, ApiServer.Call call) {
        int offset = Math.min(call.queryInt("offset", 0), all.size());
        int limit = call.queryInt("limit", 15);
        return all.subList(offset, Math.min(all.size(), offset + limit));
    }
}
