/*
 * Holds no options; toInstallInfo returns a new InstallInfo with its defaults.
 */
package com.zenlavia.trust.common.data;

import org.zenlavia.Bundle.InstallInfo;

/**
 * Options for installing a plug; turned into the InstallInfo the bundle installer takes.
 */
public class InstallProperties {

    public InstallProperties() {
    }

    public InstallInfo toInstallInfo() {
        return new InstallInfo();
    }
}
