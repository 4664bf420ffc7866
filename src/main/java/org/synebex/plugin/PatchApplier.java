/*
 * Applies a binary patch to a plugin package and reports the result to a PatchCallback on the main
 * thread. The patch and the hash check run synchronously on the calling thread. Only the outcome
 * is posted through a main-looper Handler, as PatchSuccess, PatchFailure or EmptySourceFailure,
 * with each branch posting one runnable.
 */
package org.synebex.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavia.apkpacker.utils.PatchUtils;

import java.io.File;

public class PatchApplier {
    private Handler mHandler;

    public PatchApplier() {
        // Bound to the main looper, so every callback runs on the main thread whichever thread
        // calls applyPatch.
        mHandler = new Handler(Looper.getMainLooper());
    }


    public void applyPatch(PlugInfo plugInfo, PatchCallback callback) {
        String localPath;
        String originApkPath;
        String outPath;
        try {
            // All three paths share basePath + baseDir + separator; only the file name differs:
            // source name, target name or identification.
            localPath = PathConfig.basePath + plugInfo.getBaseDir() + File.separator + plugInfo.getSourceName();
            if (TextUtils.isEmpty(localPath)) {
                Log.d("zenlavia_error", "local packagesource is null");
                mHandler.post(new EmptySourceFailure(PatchApplier.this, callback));
            } else {
                originApkPath = PathConfig.basePath + plugInfo.getBaseDir() + File.separator + plugInfo.getTargetName();
                outPath = PathConfig.basePath + plugInfo.getBaseDir() + File.separator + plugInfo.getIdentification();
                // A return of 0 from PatchUtils.patch counts as success; any other value posts
                // PatchFailure without running the hash check.
                if (PatchUtils.patch(localPath, originApkPath, outPath) == 0) {
                    // checkMd5 yields false on any read error or empty expected value, so those
                    // cases also end in PatchFailure.
                    boolean md5Matches = FileHashes.checkMd5(originApkPath, plugInfo.getTargetName());
                    if (md5Matches) {
                        //补丁到原始包成功
                        mHandler.post(new PatchSuccess(PatchApplier.this, callback, originApkPath));
                    } else {
                        //补丁到原始包失败
                        mHandler.post(new PatchFailure(PatchApplier.this, callback));
                    }

                } else {
                    mHandler.post(new PatchFailure(PatchApplier.this, callback));
                }
            }
        } catch (Exception e) {
            // Any exception, including a null plugInfo failing at the first getter, becomes a
            // posted PatchFailure, so the caller still gets a callback.
            e.printStackTrace();
            mHandler.post(new PatchFailure(PatchApplier.this, callback));
        }
    }

}
