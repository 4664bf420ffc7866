/*
 * Turns download events into updates of the PlugDownloadState that DownloadStateRegistry holds for
 * the event's URL, and leaves the final outcome to subclasses through the two abstract methods.
 * Each handler wraps its work in a try block that prints and swallows any exception. So a failing
 * lookup or update never reaches the downloader, but the steps after the failing one are skipped.
 */
package com.zenlavia.trust.net.listeners;

import android.util.Log;

import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.net.SendDownloadInfoCmd;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.synebex.plugin.DownloadListener;
import org.synebex.plugin.DownloadStateRegistry;

public abstract class OnDownloadPlugListener implements DownloadListener {

    @Override
    public void onCancel(int id, String url, final String filePath) {
        try {
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("cancel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int id, String url, final String filePath, int statusCode,
                          final String message) {
        // Order matters: the state is set first, then the FAIL report is built from the state's
        // id, version, total size and md5 and sent, and then the subclass callback runs. If
        // sending the report throws, the subclass is never told.
        try {
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("failuer");
            PlugDownloadState state=DownloadStateRegistry.getInstance().findByUrl(url);
            SendDownloadInfoRequest info=new SendDownloadInfoRequest(state.getPulgId(),state.getVersion(),"FAIL");
            info.setError_code("download_failed");
            info.setError_msg(message);
            info.setFile_size(state.getTotalByte());
            info.setMd5(state.getMd5());
            SendDownloadInfoCmd cmd=new SendDownloadInfoCmd();
            cmd.sendDownladInfo(info);
            onFailure(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after the failure report has been sent, with the downloader's message.
     */
    public abstract void onFailure(final String message);

    @Override
    public void onProgress(int id, String url, final String filePath, long byteWrited,
                           long totalByte) {
        try {
            // Gives a fraction rounded to a whole percent: 512 of 2048 bytes is 25.0, rounded to
            // 25, stored as 0.25. With totalByte 0 the float division does not throw but yields
            // NaN or Infinity, which Math.round turns into 0 or Integer.MAX_VALUE.
            float percent=(float)byteWrited/totalByte*100;
            percent=Math.round(percent)/100f;
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setPercent(percent);
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setByteWritted(byteWrited);
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setTotalByte(totalByte);
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("progress");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRetry(int id, String url, final String filePath) {
        try {
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("retry");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart(int id, String url, final String filePath, long startSize) {
        try {
            Log.d("start", "onstart");
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setFilePath(filePath);
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("start");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop(int id, String url, final String filePath) {
        try {
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("stop");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(int id, String url, final String filePath) {
        try {
            // The state is marked success before the subclass runs, so the subclass sees the
            // finished state; an exception thrown by the subclass is swallowed here.
            DownloadStateRegistry.getInstance().findByUrl(url)
                    .setState("success");
            onSuccess(url, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSuccess(final String url, final String filePath);
}
