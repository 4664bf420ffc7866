package org.synebex.plugin;

/**
 * Gives a JsonParser: new ParserProvider().builder().parser().
 */
public class ParserProvider {
    private final JsonConfig config = new JsonConfig();

    public ParserProvider builder() {
        return this;
    }

    public JsonParser parser() {
        return config.configure().create();
    }
}
