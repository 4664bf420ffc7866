/*
 * Gson fills version by reflection, which is why the field has a getter but no setter.
 */
package com.lorlatix.intelligentlight.domain;

/**
 * The app version check reply (JSON read with Gson), e.g. {"version":"1.2.3"}.
 */
public class UpdataVersion {
    private String version;

    public String getVersion() {
        return version;
    }
}
