/*
 * Creates and starts one Felix framework per instance and stores the application Context in a
 * static field that InstallBundler.installForAssets reads. Installed bundles persist in
 * felix-cache under the app's files folder, so a later start sees earlier installs. A start
 * failure is logged and leaves felix null; getBundleContext then gives null and stop does nothing.
 */
package org.zenlavia.app;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;

/**
 * The embedded OSGi framework (Apache Felix) that holds the plug bundles. Installed bundles are
 * kept in the app's files folder across starts; the host's com.obnelia package is exported to
 * them. On a device, bundle code must be in dex form.
 */
public class FrameworkInstance {
    private static final String TAG = "FrameworkInstance";
    /**
     * Static and overwritten by each new instance, so with two frameworks the later one's context
     * is used.
     */
    private static Context appContext;

    private Felix felix;

    /**
     * Starts the framework. If it cannot start, getBundleContext returns null.
     */
    public FrameworkInstance(Context context) {
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(context.getFilesDir(), "felix-cache").getPath());
        // Lets bundles import com.obnelia from the host through the system bundle.
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "com.obnelia");
        try {
            felix = new Felix(config);
            felix.start();
        } catch (Exception e) {
            Log.e(TAG, "framework did not start", e);
            felix = null;
        }
    }

    public BundleContext getBundleContext() {
        return felix == null ? null : felix.getBundleContext();
    }

    public void stop() throws BundleException, InterruptedException {
        if (felix != null) {
            felix.stop();
            // Waits up to 10 s for the framework to finish stopping; the returned event is not
            // examined.
            felix.waitForStop(10000);
        }
    }

    /**
     * The application context of the last started framework, for installs from assets.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
