/*
 * Describes one plug version's download: the whole file and, optionally, a nested patch. Only
 * getters exist, so callers cannot change a loaded instance.
 */
package com.zenlavia.trust.data;

/**
 * Where to download a plug version: the whole file (uri, md5, identification) and, when the
 * server can patch from a build the client has, the patch (diff).
 */
public class PlugDownloadInfo {
    private String plug_id;
    private String version;
    private String md5;
    private String uri;
    private String identification;
    /**
     * Null means only the whole file at uri is offered.
     */
    private Diff diff;

    public String getPlug_id() {
        return plug_id;
    }

    public String getVersion() {
        return version;
    }

    public String getMd5() {
        return md5;
    }

    public String getUri() {
        return uri;
    }

    public String getIdentification() {
        return identification;
    }

    public Diff getDiff() {
        return diff;
    }

    /**
     * A bsdiff patch from the build named base_identification to this version.
     */
    public static class Diff {
        /**
         * These md5 and uri values describe the patch file. They are separate from the outer md5
         * and uri of the whole file.
         */
        private String md5;
        private String uri;
        private String base_identification;

        public String getMd5() {
            return md5;
        }

        public String getUri() {
            return uri;
        }

        public String getBase_identification() {
            return base_identification;
        }
    }
}
