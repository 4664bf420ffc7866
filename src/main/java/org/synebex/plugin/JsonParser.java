package org.synebex.plugin;

import com.google.gson.Gson;

/**
 * Reads JSON into objects (Gson).
 */
public class JsonParser {
    private final Gson gson;

    public JsonParser() {
        this(new Gson());
    }

    JsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
