/*
 * Only code 5 gives a newly installed bundle and code 7 an updated one. Codes 1, 3 and 9 hand back
 * the bundle that was already there, unchanged.
 */
package org.zenlavia.Bundle;

import org.osgi.framework.Bundle;

/**
 * Result of an InstallBundler install. Codes: 5 installed, 7 updated (both success);
 * 0 no symbolic name, 1 a newer version is installed, 2 version format wrong, 3 same version
 * installed, 4 the framework refused the bundle, 8 more than 20 plugs, 9 already installed from
 * assets. The bundle is the installed one, or the one already there (null when there is none).
 */
public interface installCallback {
    void callback(int code, Bundle bundle);
}
