package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson behind the reply parsers: lists by TypeToken type, single models by class.
 */
public final class GsonConverter {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJsonList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
