/*
 * Singleton entry point that turns download and merge requests into PlugInfo objects and hands
 * them to PlugDownloader or PatchApplier. Each public call first runs PathConfig.resolve, so
 * folder paths follow the current cachePath. The downloader also takes the current Wi-Fi-only flag
 * from NetworkSettings. A patch is saved under the same name that mergePatch later reads, because
 * both go through patchName.
 */
package org.synebex.plugin;

/**
 * Downloads plug files, whole or as a patch, into the plug's folder and merges patches. Files
 * are named by identification (the build's MD5); a patch is kept as identification + ".patch".
 */
public class PatchManager {
    public static boolean patchEnabled = true;

    private static PatchManager instance;

    public static synchronized PatchManager getInstance() {
        if (instance == null) {
            instance = new PatchManager();
        }
        return instance;
    }

    public void downloadPatch(PatchDownloadData data, DownloadListener listener) {
        PlugInfo plugInfo = new PlugInfo();
        plugInfo.setUrl(data.getUrl());
        // plugId serves as the plug's folder name under the plugs root.
        plugInfo.setBaseDir(data.getPlugId());
        // The same name mergePatch sets as identification, so the merge finds the downloaded patch
        // file.
        plugInfo.setIdentification(patchName(data));
        download(plugInfo, listener);
    }

    public void downloadFull(FullDownloadData data, DownloadListener listener) {
        PlugInfo plugInfo = new PlugInfo();
        plugInfo.setUrl(data.getUrl());
        plugInfo.setBaseDir(data.getPlugId());
        plugInfo.setIdentification(data.getIdentification());
        download(plugInfo, listener);
    }

    /**
     * Rebuilds the build md5 from the local base build and the downloaded patch, and checks
     * its MD5; the callback runs on the main thread.
     */
    public void mergePatch(PatchDownloadData data, PatchDownloadCallback callback) {
        PathConfig.resolve();
        PlugInfo plugInfo = new PlugInfo();
        plugInfo.setBaseDir(data.getPlugId());
        // The source is the local build already on disk; the target is the MD5-named build to
        // produce.
        plugInfo.setSourceName(data.getBaseIdentification());
        plugInfo.setTargetName(data.getMd5());
        plugInfo.setIdentification(patchName(data));
        new PatchApplier().applyPatch(plugInfo, callback);
    }

    private void download(PlugInfo plugInfo, DownloadListener listener) {
        PathConfig.resolve();
        PlugDownloader downloader = new PlugDownloader();
        // The flag is read on each call, so a change applies to the next download but not to one
        // already started.
        downloader.setOnlyWifi(NetworkSettings.getInstance().isOnlyWifi());
        downloader.download(plugInfo, listener);
    }

    /**
     * For example, identification abc gives abc.patch.
     */
    private static String patchName(PatchDownloadData data) {
        return data.getIdentification() + ".patch";
    }
}
