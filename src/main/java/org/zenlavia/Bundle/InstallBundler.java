/*
 * Reads a plug jar fully into memory and takes its symbolic name and version from the manifest. It
 * compares them with the bundles already in the framework to choose between install, update or
 * refusal. Both public entry points pass the bytes and a location string to install(), so one
 * array feeds both the manifest check and the framework. I/O and framework errors also end in a
 * callback, with code 4.
 */
package org.zenlavia.Bundle;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.Version;
import org.zenlavia.app.FrameworkInstance;

/**
 * Installs plug files (bundle jars) into the framework: a new symbolic name is installed, a
 * newer version of an installed one updates it; the result goes to the callback as a code (see
 * installCallback), on the calling thread. Bundles are not started here.
 */
public class InstallBundler {
    private static final String TAG = "InstallBundler";
    /**
     * Prefix of the location string for asset installs. installForAssets looks up the same string,
     * so a second install of the same asset finds the first.
     */
    private static final String ASSETS_LOCATION = "assets:";
    /**
     * Limit on installed bundles; the system bundle is not counted.
     */
    private static final int MAX_PLUGS = 20;

    private final BundleContext context;
    /**
     * Gates only the debug log lines; fail logs its warning regardless.
     */
    private boolean debug;

    public InstallBundler(BundleContext context) {
        this.context = context;
    }

    public void Debug(boolean debug) {
        this.debug = debug;
    }

    public void installBundleFile(InstallInfo info, installCallback callback) {
        // The file URI becomes the bundle location. No bundle is looked up by that location, so
        // the version check in install decides the outcome.
        File file = new File(info.getApkFilePath());
        try {
            install(file.toURI().toString(), readAll(new FileInputStream(file)), callback);
        } catch (IOException e) {
            fail(e, callback);
        }
    }

    /**
     * Installs a plug shipped in the app's assets. assetPath is the asset file itself, or its
     * folder with name the file's name.
     */
    public void installForAssets(String assetPath, String name, InstallInfo info, installCallback callback) {
        try {
            AssetManager assets = FrameworkInstance.getAppContext().getAssets();
            // list returns children only for a folder, so a non-empty result means assetPath is a
            // folder; a plain file lists as empty.
            String[] children = assets.list(assetPath);
            // For example, assetPath plugs with name a.jar gives plugs/a.jar.
            String file = children != null && children.length > 0 ? assetPath + "/" + name : assetPath;
            String location = ASSETS_LOCATION + file;
            // The lookup uses the location only and happens before the file is read, so any jar at
            // an already-installed asset path is reported as code 9.
            Bundle installed = context.getBundle(location);
            if (installed != null) {
                log("already installed from assets: " + file);
                callback.callback(9, installed);
                return;
            }
            install(location, readAll(assets.open(file)), callback);
        } catch (IOException e) {
            fail(e, callback);
        }
    }

    private void install(String location, byte[] data, installCallback callback) {
        try {
            // Only the manifest is read here; the same bytes are wrapped again later for the
            // framework.
            Manifest manifest = new JarInputStream(new ByteArrayInputStream(data)).getManifest();
            // A jar without a manifest gets empty attributes, so it ends below as code 0.
            Attributes attributes = manifest == null ? new Attributes() : manifest.getMainAttributes();
            String symbolicName = attributes.getValue(Constants.BUNDLE_SYMBOLICNAME);
            if (symbolicName == null) {
                callback.callback(0, null);
                return;
            }
            // Drops directives after the first semicolon: com.a.b;singleton:=true becomes com.a.b.
            symbolicName = symbolicName.split(";")[0].trim();
            Version version;
            try {
                // A missing Bundle-Version header parses as 0.0.0; only a malformed one gives code
                // 2.
                version = Version.parseVersion(attributes.getValue(Constants.BUNDLE_VERSION));
            } catch (IllegalArgumentException e) {
                callback.callback(2, null);
                return;
            }
            // Counts non-system bundles only until a match is found. On a match the limit is never
            // checked, so updates go through at any count.
            int plugs = 0;
            for (Bundle bundle : context.getBundles()) {
                // Bundle id 0 is the framework's system bundle, not a plug.
                if (bundle.getBundleId() == 0) {
                    continue;
                }
                plugs++;
                if (symbolicName.equals(bundle.getSymbolicName())) {
                    // A file at 1.3.0 against an installed 1.2.0 compares positive and updates
                    // with code 7; 1.2.0 against an installed 1.3.0 gives code 1.
                    int newer = version.compareTo(bundle.getVersion());
                    log(symbolicName + " " + bundle.getVersion() + " installed, file has " + version);
                    if (newer == 0) {
                        callback.callback(3, bundle);
                    } else if (newer < 0) {
                        callback.callback(1, bundle);
                    } else {
                        // Updates the existing bundle in place, keeping its id and location; a
                        // BundleException here ends as code 4.
                        bundle.update(new ByteArrayInputStream(data));
                        callback.callback(7, bundle);
                    }
                    return;
                }
            }
            // With 20 plugs already installed, a 21st new symbolic name is refused.
            if (plugs >= MAX_PLUGS) {
                callback.callback(8, null);
                return;
            }
            Bundle bundle = context.installBundle(location, new ByteArrayInputStream(data));
            log("installed " + symbolicName + " " + version + " from " + location);
            callback.callback(5, bundle);
        } catch (IOException e) {
            fail(e, callback);
        } catch (BundleException e) {
            fail(e, callback);
        }
    }

    /**
     * Shared error path: logs the cause as a warning and reports code 4 with no bundle.
     */
    private void fail(Exception e, installCallback callback) {
        Log.w(TAG, "install failed", e);
        callback.callback(4, null);
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    /**
     * Closes the stream in every case, so callers pass it straight from open or a new
     * FileInputStream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
