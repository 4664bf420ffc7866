/*
 * Requests the download descriptor for one plugin from the server, then starts either a patch
 * download followed by a merge or a full package download through PatchManager, and relays
 * progress and results to the caller's OnDownloadPlugListener. downloadPlug posts a
 * DownloadPlugRequest. Its success callback parses a DownloadPlugResponse, registers a
 * PlugDownloadState with DownloadStateRegistry, and branches on whether a diff is offered and
 * patching is enabled. Server, parse and transport failures are posted through the inherited
 * mHandler, while download and merge events are forwarded on whatever thread PatchManager calls
 * back on. A failed merge is also reported to the server through SendDownloadInfoCmd.
 */
package com.zenlavia.trust.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lorlatix.intelligentlight.Config;
import com.zenlavia.trust.data.PlugDownloadInfo;
import com.zenlavia.trust.data.PlugDownloadState;
import com.zenlavia.trust.data.PlugInfo;
import com.zenlavia.trust.net.listeners.OnDownloadPlugListener;
import com.zenlavia.trust.net.requests.DownloadPlugRequest;
import com.zenlavia.trust.net.requests.SendDownloadInfoRequest;

import org.synebex.plugin.AndroidUtils;
import org.synebex.plugin.DownloadStateRegistry;
import org.synebex.plugin.FullDownloadData;
import org.synebex.plugin.PatchDownloadCallback;
import org.synebex.plugin.PatchDownloadData;
import org.synebex.plugin.PatchManager;

public class DownloadPlugCmd extends BaseCmd {
    /**
     * Starts the download flow asynchronously and returns at once, so every outcome arrives
     * through listener. plugInfo must be non-null, because its id, version and identification are
     * read before any request is sent.
     */
    public void downloadPlug(final PlugInfo plugInfo, final OnDownloadPlugListener listener){
        DownloadPlugRequest request=new DownloadPlugRequest();
        request.setPlug_id(plugInfo.getPlug_id());
        request.setVersion(plugInfo.getVersion());
        String plugIdYuan=plugInfo.getPlug_id();
        String identificationYuan=plugInfo.getIdentification();
        // The identification sent is the one AndroidUtils.resolveIdentification derives from the
        // plugin id and plugInfo's identification. When that returns null, the request field stays
        // unset rather than being sent as null.
        String identificationNow= AndroidUtils.resolveIdentification(plugIdYuan,identificationYuan);
        if(identificationNow!=null) {
           request.setIdentification(identificationNow);
        }
        // Config.url wraps the endpoint address. The anonymous listener below handles the server
        // reply and also hands the download off to PatchManager.
        firePostCommand(Config.url("https://api.vendor.example/trust/v1/plugin/download.json"),request, new APSimpleHttpListener() {
            @Override
            public void onSuccess(int responseCode, APSimpleHttpResponse response, String msg) {
                Gson gson=new Gson();
                try {
                    // A malformed body, a null result, or a SUCCESS reply with no return_msg all
                    // throw from here or the lines below. The catch then reports e.toString() to
                    // the listener.
                    final DownloadPlugResponse reply=gson.fromJson(response.getResult(), DownloadPlugResponse.class);

                    if(DownloadPlugResponse.RETURN_CODE_SUCCESS.equals(reply.getReturn_code())){
                        final PlugDownloadInfo plugDownloadInfo =reply.getReturn_msg();
                        // The state records which variant is being fetched: the diff's md5 and URI
                        // when a patch is used, otherwise the full package's, so the registry
                        // entry matches the file actually downloaded. The plugin name comes from
                        // the caller's plugInfo, not from the reply.
                        final PlugDownloadState downloadState=new PlugDownloadState();
                        downloadState.setVersion(plugDownloadInfo.getVersion());
                        downloadState.setPulgId(plugDownloadInfo.getPlug_id());
                        downloadState.setPlug_name(plugInfo.getPlug_name());
                        // A patch is chosen only when the reply carries a diff URI and
                        // PatchManager.patchEnabled is true. For example, a diff URI with patching
                        // disabled falls back to the full URI and md5. getDiff() is dereferenced
                        // here, so a reply without a diff object throws into the catch.
                        if(plugDownloadInfo.getDiff().getUri()!=null&&PatchManager.patchEnabled) {
                            downloadState.setMd5(plugDownloadInfo.getDiff().getMd5());
                            downloadState.setUrl(plugDownloadInfo.getDiff().getUri());
                        }else{
                            downloadState.setMd5(plugDownloadInfo.getMd5());
                            downloadState.setUrl(plugDownloadInfo.getUri());
                        }
                        // The state is registered before either download is started, so the entry
                        // exists for the whole download.
                        DownloadStateRegistry.getInstance().add(downloadState);
                        // This is the same test as above, evaluated again, so the branch taken
                        // here matches the url and md5 stored in downloadState as long as
                        // patchEnabled does not change in between.
                        if(plugDownloadInfo.getDiff().getUri()!=null&&PatchManager.patchEnabled) {
                            PatchDownloadData data = new PatchDownloadData();
                            data.setUrl(plugDownloadInfo.getDiff().getUri());
                            // The patch job's URL is the diff's, but it carries the full package's
                            // md5 and identification together with the diff's base identification.
                            // The diff's own md5 is held only in downloadState.
                            data.setMd5(plugDownloadInfo.getMd5());
                            data.setBaseIdentification(plugDownloadInfo.getDiff().getBase_identification());
                            data.setIdentification(plugDownloadInfo.getIdentification());
                            data.setPlugId(plugDownloadInfo.getPlug_id());
                            // This adapter relays the patch download's events to the caller, but
                            // inserts the merge step between the patch completing and the caller's
                            // onSuccess.
                            PatchManager.getInstance().downloadPatch(data, new OnDownloadPlugListener(){

                                @Override
                                public void onCancel(int taskId, String plugId, String version) {
                                    super.onCancel(taskId, plugId, version);
                                    listener.onCancel(taskId, plugId, version);
                                }

                                @Override
                                public void onFailure(int taskId, String plugId, String version, int statusCode, String msg) {
                                    super.onFailure(taskId, plugId, version, statusCode, msg);
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Failures reported with only a message go straight to the
                                    // caller, on the thread PatchManager calls back on.
                                    listener.onFailure(msg);
                                }

                                @Override
                                public void onProgress(int taskId, String plugId, String version, long rcvlen, long totallen) {
                                    super.onProgress(taskId, plugId, version, rcvlen, totallen);
                                    listener.onProgress(taskId, plugId, version, rcvlen, totallen);
                                }

                                @Override
                                public void onRetry(int taskId, String plugId, String version) {
                                    super.onRetry(taskId, plugId, version);
                                    listener.onRetry(taskId, plugId, version);
                                }

                                @Override
                                public void onStart(int taskId, String plugId, String version, long totalLength) {
                                    super.onStart(taskId, plugId, version, totalLength);
                                    listener.onStart(taskId, plugId, version, totalLength);
                                }

                                @Override
                                public void onStop(int taskId, String plugId, String version) {
                                    super.onStop(taskId, plugId, version);
                                    listener.onStop(taskId, plugId, version);
                                }

                                @Override
                                public void onSuccess(int taskId, String plugId, String version) {
                                    super.onSuccess(taskId, plugId, version);
                                }

                                @Override
                                public void onSuccess(final String url, String patchPath) {
                                    // patchPath is the downloaded diff. The caller is not told of
                                    // success until the merge below produces the full package.
                                    Log.d("download patch success",patchPath);
                                    // mergePatch receives the same PatchDownloadData, so the merge
                                    // has the base identification and the full package md5 set
                                    // above.
                                    PatchManager.getInstance().mergePatch(data, new PatchDownloadCallback() {
                                        @Override
                                        public void onFail(String errormsg) {
                                            Log.d("merge",errormsg);
                                            // A failed merge is reported to the server as FAIL,
                                            // with error code diff_failed and the merge's message,
                                            // and is then passed to the caller.
                                            SendDownloadInfoRequest sendRequest=new SendDownloadInfoRequest(plugDownloadInfo.getPlug_id(),plugDownloadInfo.getVersion(),"FAIL");
                                            sendRequest.setError_code("diff_failed");
                                            sendRequest.setError_msg(errormsg);
                                            // Sends the diff's md5 when the reply has one,
                                            // otherwise the full package md5.
                                            if(plugDownloadInfo.getDiff().getMd5()!=null) {
                                                sendRequest.setMd5(plugDownloadInfo.getDiff().getMd5());
                                            }else{
                                                sendRequest.setMd5(plugDownloadInfo.getMd5());
                                            }
                                            SendDownloadInfoCmd sendDownloadInfo=new SendDownloadInfoCmd();
                                            sendDownloadInfo.sendDownladInfo(sendRequest);
                                            listener.onFailure(errormsg);
                                        }

                                        @Override
                                        public void onSuccess(String fullPath) {
                                            Log.d("merge success","merge success");
                                            // The caller receives the URL reported by the patch
                                            // download together with the path of the merged full
                                            // package, not the patch path.
                                            listener.onSuccess(url,fullPath);
                                        }
                                    });
                                }

                            });
                        }else{
                            FullDownloadData downloadData=new FullDownloadData();
                            downloadData.setUrl(plugDownloadInfo.getUri());
                            downloadData.setIdentification(plugDownloadInfo.getIdentification());
                            downloadData.setPlugId(plugDownloadInfo.getPlug_id());
                            // The full download hands the caller's listener straight to
                            // PatchManager, so all of its callbacks arrive without any adapter in
                            // between.
                            PatchManager.getInstance().downloadFull(downloadData,listener);
                        }
                    }else{
                        // Non-success replies are reported on mHandler's thread. The message is
                        // err_detail when return_code equals the fixed literal below, and
                        // otherwise the return code itself: a reply with return_code FAILED
                        // reports FAILED.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(reply.getReturn_code().equals("发送错误")){
                                    listener.onFailure(reply.getErr_detail());
                                }else{
                                    listener.onFailure(reply.getReturn_code());
                                }

                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    // The exception is captured as final so the posted Runnable can report its
                    // toString() on the handler thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.toString());
                        }
                    });
                }

            }

            @Override
            public void onFailure(int responseCode, APSimpleHttpResponse response, final String msg) {
                // Transport-level failures pass the HTTP layer's message through unchanged.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(msg);
                    }
                });
            }
        });

    }
}
