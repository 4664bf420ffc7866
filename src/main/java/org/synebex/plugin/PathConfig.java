/*
 * Static holder of the plug storage locations, shared by every download and merge.
 */
package org.synebex.plugin;

import java.io.File;

/**
 * Where plug files are kept: rootDir and basePath are the "plugs" folder under cachePath, one
 * folder per plug id inside. PlugManager.init sets cachePath; resolve() makes the other two
 * follow it and runs before each look-up, download or merge.
 */
public class PathConfig {
    public static String cachePath;
    public static String rootDir;
    public static String basePath;

    /**
     * Does nothing while cachePath is null, so earlier values are kept. cachePath is joined as-is
     * and must end in a separator: /data/cache/ gives /data/cache/plugs/.
     */
    static void resolve() {
        if (cachePath != null) {
            rootDir = cachePath + "plugs" + File.separator;
            basePath = rootDir;
        }
    }
}
