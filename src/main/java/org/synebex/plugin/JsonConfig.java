package org.synebex.plugin;

import com.google.gson.GsonBuilder;

/**
 * Builds a JsonParser.
 */
public class JsonConfig {
    private final GsonBuilder builder = new GsonBuilder();

    public JsonConfig configure() {
        return this;
    }

    public JsonParser create() {
        return new JsonParser(builder.create());
    }
}
