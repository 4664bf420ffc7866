/*
 * Exercises PlugManager's version check, download, patch, install and update against a PlugStandIn
 * server reached over WebStandIn on PlugStandIn.PORT. Each test publishes builds of plug p1 made
 * by plugJar, then calls PlugManager with a listener that stores its single outcome in an
 * AtomicReference. waitFor pumps the main looper until that reference is set, so callbacks posted
 * to the main thread get to run. The server's record of the files it served and the reports it
 * received shows which transfer took place and what the client reported. Because PlugManager is a
 * singleton and DeviceInfo2.publicKey is static, setUp sets them again for each test and tearDown
 * clears the key.
 */
package com.zenlavia.trust;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.zenlavia.trust.common.listeners.OnInstallListener;
import com.zenlavia.trust.common.listeners.OnUpdataListener;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnCheckVersionListener;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;
import com.zenlavia.trust.net.listeners.OnGetPlugInfoListener;
import com.zenlavia.trust.net.requests.CheckVersionRequest;
import com.zenlavia.trust.net.requests.GetPlugInfoRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.synebex.plugin.DeviceInfo2;
import org.synebex.plugin.PlugInstaller;
import org.zenlavia.app.FrameworkInstance;

import standin.PlugStandIn;
import standin.WebStandIn;

/**
 * The plug client against the plug server stand-in, joined to a running framework as App does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlugManagerTest {
    private Context context;
    private WebStandIn web;
    private PlugStandIn server;
    private FrameworkInstance frame;
    /**
     * The same singleton instance is reused by every test; setUp calls init again with the new
     * framework's bundle context.
     */
    private PlugManager plugs;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        web = new WebStandIn(PlugStandIn.PORT).start();
        server = new PlugStandIn(web);
        // What the library's caller hands in: the server's key.
        DeviceInfo2.publicKey = server.publicKey();

        frame = new FrameworkInstance(context);
        plugs = PlugManager.getInstance();
        plugs.init(context, frame.getBundleContext(), null, false);
    }

    @After
    public void tearDown() throws Exception {
        // The framework is stopped before the web server, which also stops any bundles that were
        // installed.
        frame.stop();
        web.stop();
        // The key is a static field, so it is reset here to keep one test's key from reaching the
        // next.
        DeviceInfo2.publicKey = null;
    }

    @Test
    public void checkVersionListsOnlyNewerVersions() {
        server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));
        server.publish("p1", "Lamp effects", "1.0.1", plugJar("1.0.1"));

        // With 1.0.0 installed, only 1.0.1 is listed; with 1.0.1 installed, the list is empty, so
        // a version equal to the installed one is never offered.
        List<PlugInfo> newer = checkVersion("1.0.0");
        assertEquals(1, newer.size());
        assertEquals("1.0.1", newer.get(0).getVersion());
        assertTrue(checkVersion("1.0.1").isEmpty());
    }

    @Test
    public void downloadsWholePlug() throws Exception {
        PlugStandIn.Build build = server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));

        String path = download(plugInfo());

        assertArrayEquals(build.data, Files.readAllBytes(new File(path).toPath()));
        // Exactly one file was served, the whole jar named after the build's identification,
        // because no earlier local build existed to patch from.
        assertEquals(Collections.singletonList(build.identification + ".jar"), server.served());
    }

    @Test
    public void downloadsPatchFromLocalBuild() throws Exception {
        server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));
        // This first download leaves 1.0.0 on the device, and it becomes the base for the patch
        // below.
        download(plugInfo());
        PlugStandIn.Build next = server.publish("p1", "Lamp effects", "1.0.1", plugJar("1.0.1"));

        String path = download(plugInfo());

        assertArrayEquals(next.data, Files.readAllBytes(new File(path).toPath()));
        // The second file served is a patch, yet the result matches 1.0.1 byte for byte, so the
        // client rebuilt the new jar from its local 1.0.0 and the patch.
        assertTrue(server.served().get(1).endsWith(".patch"));
    }

    @Test
    public void installsPlugIntoFrameworkAndReports() {
        server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));

        Object result = install(plugInfo());

        assertTrue(result instanceof Bundle);
        // PlugInstaller records the installed version under the manifest's plug_id, p1, and not
        // under the symbolic name.
        assertEquals("1.0.0", new PlugInstaller().getInstalledVersions(context).get("p1"));
        // Reports are matched on their "version" field, here the version that was just installed.
        Map<String, String> report = reportOn("1.0.0");
        assertEquals("SUCCESS", report.get("result"));
        assertEquals("1.0.0", report.get("version"));
    }

    @Test
    public void updatesInstalledPlug() {
        server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));
        Bundle bundle = (Bundle) install(plugInfo());
        server.publish("p1", "Lamp effects", "1.0.1", plugJar("1.0.1"));

        final AtomicReference<Object> result = new AtomicReference<Object>();
        // Failures are stored as strings, a plain message or "code message", so a failed update
        // shows up as a mismatch in the first assertion.
        plugs.updatePlug(bundle, new OnUpdataListener() {
            public void onDownloadFailure(String message) {
                result.set(message);
            }

            public void onDownloadProgress(String url, String filePath, long written, long total, PlugInfo info) {
            }

            public void onUpdataFailuer(int code, PlugInfo info, String message) {
                result.set(code + " " + message);
            }

            public void onUpdataSuccess(Bundle updated, PlugInfo info) {
                result.set(updated);
            }
        });
        waitFor(result);

        // The same Bundle object now reports 1.0.1, so the update was applied in place, and the
        // report names 1.0.0 as the prior version.
        assertEquals(bundle, result.get());
        assertEquals("1.0.1", bundle.getVersion().toString());
        Map<String, String> report = reportOn("1.0.1");
        assertEquals("SUCCESS", report.get("result"));
        assertEquals("1.0.0", report.get("prior_version"));
    }

    @Test
    public void refusesPatchedPlugWithBadChecksum() {
        server.publish("p1", "Lamp effects", "1.0.0", plugJar("1.0.0"));
        install(plugInfo());
        // The published checksum no longer matches the 1.0.1 bytes, so the jar rebuilt from the
        // patch fails verification.
        server.publish("p1", "Lamp effects", "1.0.1", plugJar("1.0.1")).md5 = "0123456789ABCDEF0123456789ABCDEF";

        Object result = install(plugInfo());

        // The message arrives without a code prefix, so it came through onDownloadFailure and not
        // onInstallFailuer.
        assertEquals("patch fail", result);
        // The failed patch leaves the installed 1.0.0 in place.
        assertEquals("1.0.0", new PlugInstaller().getInstalledVersions(context).get("p1"));
        Map<String, String> report = reportOn("1.0.1");
        assertEquals("FAIL", report.get("result"));
        assertEquals("diff_failed", report.get("error_code"));
    }

    private List<PlugInfo> checkVersion(String version) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        plugs.checkPlugVersion(new CheckVersionRequest(Collections.singletonMap("p1", version)),
                new OnCheckVersionListener() {
                    public void onSuccess(List<PlugInfo> infos) {
                        result.set(infos);
                    }

                    public void onFailure(String message) {
                        result.set(message);
                    }
                });
        waitFor(result);
        @SuppressWarnings("unchecked")
        List<PlugInfo> list = (List<PlugInfo>) result.get();
        return list;
    }

    /** The server's latest p1, as the plug list gives it. */
    private PlugInfo plugInfo() {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        GetPlugInfoRequest request = new GetPlugInfoRequest();
        request.setPlug_id("p1");
        plugs.getPlugInfo(request, new OnGetPlugInfoListener() {
            public void onFoundData(List<PlugInfo> infos) {
                // Only the first entry is used; onNoneData stores "none" so that waitFor still
                // ends, and the cast to PlugInfo then fails.
                result.set(infos.get(0));
            }

            public void onNoneData() {
                result.set("none");
            }

            public void onFailure(String message) {
                result.set(message);
            }
        });
        waitFor(result);
        return (PlugInfo) result.get();
    }

    /** Downloads the plug; returns the path of the file. */
    private String download(PlugInfo info) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        plugs.downloadPlug(info, new OnDownloadPlugListener() {
            public void onSuccess(String url, String filePath) {
                result.set(filePath);
            }

            public void onFailure(String message) {
                // A failure is wrapped in an AssertionError so that waitFor ends; the cast to
                // String then throws, and the test fails.
                result.set(new AssertionError(message));
            }
        });
        waitFor(result);
        return (String) result.get();
    }

    /** Installs the plug; returns the bundle or the failure message. */
    private Object install(PlugInfo info) {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        plugs.installPlug(info, new OnInstallListener() {
            public void onDownloadFailure(String message) {
                result.set(message);
            }

            public void onDownloadProgress(String url, String filePath, long written, long total, PlugInfo plugInfo) {
            }

            public void onInstallFailuer(int code, PlugInfo plugInfo, String message) {
                result.set(code + " " + message);
            }

            public void onInstallSuccess(Bundle bundle, PlugInfo plugInfo) {
                result.set(bundle);
            }
        });
        waitFor(result);
        return result.get();
    }

    /** The report on the given version, once it has arrived (reports are sent one by one in the background). */
    private Map<String, String> reportOn(String version) {
        // Polls for up to 200 rounds of idle, about two seconds of sleep, and returns the first
        // report whose version matches.
        for (int i = 0; i < 200; i++) {
            for (Map<String, String> report : server.reports()) {
                if (version.equals(report.get("version"))) {
                    return report;
                }
            }
            idle();
        }
        throw new AssertionError("no report on " + version);
    }

    private static void waitFor(AtomicReference<Object> result) {
        // Gives up after 2000 rounds, about 20 seconds of sleep, and then fails with "no
        // callback".
        for (int i = 0; i < 2000 && result.get() == null; i++) {
            idle();
        }
        assertTrue("no callback", result.get() != null);
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the listeners are called, then sleeps
        // so background network threads can make progress.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A plug bundle "lamp.effects" with plug_id p1, with some content that changes a little per version. */
    static byte[] plugJar(String version) {
        // Builds a jar whose bytes depend only on the version. Across versions only the manifest
        // and four content lines differ: the lines for i 0, 500, 1000 and 1500. For example, i =
        // 500 writes "effect 500 v1.0.1". This keeps a patch between two versions small.
        try {
            Manifest manifest = new Manifest();
            Attributes attributes = manifest.getMainAttributes();
            attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
            attributes.putValue("Bundle-ManifestVersion", "2");
            attributes.putValue("Bundle-SymbolicName", "lamp.effects");
            attributes.putValue("Bundle-Version", version);
            // This custom header is the key the installed-version map uses, p1 in the assertions.
            attributes.putValue("plug_id", "p1");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            JarOutputStream jar = new JarOutputStream(bytes, manifest);
            JarEntry entry = new JarEntry("effects.txt");
            // A fixed entry time keeps two builds of the same version identical down to the byte.
            entry.setTime(0);
            jar.putNextEntry(entry);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 2000; i++) {
                text.append("effect ").append(i).append(i % 500 == 0 ? " v" + version : "").append('\n');
            }
            jar.write(text.toString().getBytes("UTF-8"));
            jar.close();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
