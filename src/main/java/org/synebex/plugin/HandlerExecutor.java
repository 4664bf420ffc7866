/*
 * Executor that runs each command by posting it to a Handler, so commands execute one at a time on
 * that handler's looper thread, in post order.
 */
package org.synebex.plugin;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final DownloadCallbackDispatcher dispatcher;
    final Handler handler;

    HandlerExecutor(DownloadCallbackDispatcher dispatcher, Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
