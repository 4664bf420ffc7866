/*
 * Plain data holder for one plug, filled by Gson from the server's plug lists. The fields keep the
 * JSON's snake_case names, which Gson matches by default.
 */
package com.zenlavia.trust.data;

/**
 * A plug as the server lists it. identification names the builds of the plug by their
 * upper-case MD5, comma-separated; a local file with one of them can be the base of a patch.
 */
public class PlugInfo {
    /**
     * There are no setters; Gson sets these fields when it parses a reply.
     */
    private String plug_id;
    private String plug_name;
    private String version;
    private String identification;

    public String getPlug_id() {
        return plug_id;
    }

    public String getPlug_name() {
        return plug_name;
    }

    public String getVersion() {
        return version;
    }

    public String getIdentification() {
        return identification;
    }
}
