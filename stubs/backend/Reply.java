// Stands in for the app's backend server: one reply {"status", "code", "message", "data"}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

/** A reply before it is written (and encrypted when the request was), plus small JSON builders. */
final class Reply {

    static final int OK = 200;
    static final int DUPLICATE = 19;
    static final int BAD_REQUEST = 400;
    static final int NOT_LOGGED_IN = 401;
    static final int BAD_PIN = 403;
    static final int NOT_FOUND = 404;
    static final int SHORT_BALANCE = 402;
    static final int REJECTED = 422;
    /** Kolektif/voucher batch that cannot go on at all: the app leaves the screen. */
    static final int STOP = 502;

    private static final Gson GSON = new Gson();

    final boolean status;
    final int code;
    final String message;
    final JsonElement data;

    Reply(boolean status, int code, String message, JsonElement data) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.data = data == null ? new JsonObject() : data;
    }

    static Reply ok(String message, JsonElement data) {
        return new Reply(true, OK, message, data);
    }

    static Reply fail(int code, String message, JsonElement data) {
        return new Reply(false, code, message, data);
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.add("data", data);
        return json;
    }

    /** {k1: v1, k2: v2, ...}; values are strings, numbers, booleans, JSON elements or collections. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], value(keysAndValues[i + 1]));
        }
        return json;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(value(item));
        return array;
    }

    static JsonElement value(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) return arr((Collection<?>) v);
        return GSON.toJsonTree(v);
    }
}
