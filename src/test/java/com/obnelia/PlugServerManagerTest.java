/*
 * Checks the round trip between a host and a plug through an OSGi framework. The test gives
 * PlugServerManager the framework's bundle context, builds a jar whose manifest names Plug as its
 * activator, and installs it with InstallBundler. On start, Plug looks up the host's
 * PlugServerRegister service and registers itself. After that, getService for the symbolic name
 * "remote.plug" returns that same Plug object. The assertions run straight after the install and
 * getService calls, so they rely on both calling back before they return.
 */
package com.obnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenlavia.Bundle.InstallBundler;
import org.zenlavia.Bundle.InstallInfo;
import org.zenlavia.Bundle.installCallback;
import org.zenlavia.app.FrameworkInstance;

/**
 * A plug bundle hands its service to the host through PlugServerManager, and the host gets it by
 * the plug's symbolic name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlugServerManagerTest {
    private FrameworkInstance frame;

    /** The plug's activator: on start it registers itself with the host's PlugServerRegister. */
    public static class Plug implements BundleActivator, IService {
        /**
         * This list is static and never cleared, so the test checks only its last element and not
         * its size.
         */
        static final List<String> started = new ArrayList<String>();

        @Override
        public void start(BundleContext context) {
            // The register is looked up by class name, so this works only if
            // PlugServerManager.onInit has published it before the bundle starts.
            PlugServerRegister register = (PlugServerRegister) context.getService(
                    context.getServiceReference("com.obnelia.PlugServerRegister"));
            register.registerService(context, this);
        }

        @Override
        public void stop(BundleContext context) {
        }

        @Override
        public void startActivity(String activity) {
            started.add(activity);
        }
    }

    @Before
    public void setUp() {
        frame = new FrameworkInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The manager is a singleton, so it is torn down in every test before the framework whose
        // context it was given is stopped.
        PlugServerManager.getInstance().onDestroy();
        frame.stop();
    }

    @Test
    public void installedPlugIsStartedAndItsServiceFound() throws Exception {
        BundleContext host = frame.getBundleContext();
        // This must come before the install, because the plug's start method looks up the register
        // that onInit provides.
        PlugServerManager.getInstance().onInit(host);
        InstallInfo info = new InstallInfo();
        info.setApkFilePath(plugFile(RuntimeEnvironment.getApplication()).getPath());
        final List<Integer> codes = new ArrayList<Integer>();
        // Every install result code is kept; the test reads only the first.
        new InstallBundler(host).installBundleFile(info, new installCallback() {
            public void callback(int code, Bundle bundle) {
                codes.add(code);
            }
        });
        final List<Object> results = new ArrayList<Object>();

        PlugServerManager.getInstance().getService(null, "remote.plug", new PlugServerCallback() {
            public void onSuccess(IService service) {
                results.add(service);
            }

            public void onFailure(int code, String message) {
                results.add(code);
            }
        });

        assertEquals(5, (int) codes.get(0));
        // Exactly one callback must have fired, holding either the service or a failure code, and
        // the next call would fail with a ClassCastException on a code.
        assertEquals(1, results.size());
        ((IService) results.get(0)).startActivity("RemoteActivity");
        assertEquals("RemoteActivity", Plug.started.get(Plug.started.size() - 1));
        // The host receives the activator object itself, as one class shared with the test, so the
        // startActivity call above reaches Plug.started.
        assertSame(Plug.class, results.get(0).getClass());
    }

    /**
     * Writes a jar that holds only a manifest and no class entries, into the cache directory as
     * remote.jar, replacing any earlier file.
     */
    private static File plugFile(Context context) throws Exception {
        Manifest manifest = new Manifest();
        Attributes attributes = manifest.getMainAttributes();
        attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        attributes.putValue("Bundle-ManifestVersion", "2");
        attributes.putValue("Bundle-SymbolicName", "remote.plug");
        attributes.putValue("Bundle-Version", "1.0.0");
        attributes.putValue("Bundle-Activator", Plug.class.getName());
        // The jar has no classes of its own, so the activator class and the OSGi types must come
        // in through these imports.
        attributes.putValue("Import-Package", "com.obnelia,org.osgi.framework");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing right after construction writes the manifest entry and finishes the archive
        // without adding anything more.
        new JarOutputStream(bytes, manifest).close();
        File file = new File(context.getCacheDir(), "remote.jar");
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes.toByteArray());
        out.close();
        return file;
    }
}
