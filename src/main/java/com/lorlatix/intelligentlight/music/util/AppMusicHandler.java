/*
 * Handles messages from the music socket on the main looper, so socket threads can post here and
 * the work runs on the UI thread. Server callbacks go to HopeJsonHandler. That handler is built
 * with this one, so it can post accept-share notices back, and each notice becomes one toast.
 */
package com.lorlatix.intelligentlight.music.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.nbhope.smarthomelib.app.enity.NoticeList;

import com.lorlatix.intelligentlight.music.socket.HopeSocket;

/**
 * The app's handler for the music socket (App.getHandler): it reads what the server pushes while no
 * music page listens, and shows the notices of music boxes shared with the user.
 */
public class AppMusicHandler extends Handler {
    private final Context mContext;
    /**
     * Built with this handler, so what it parses comes back through handleMessage.
     */
    private final HopeJsonHandler mJsonHandler = new HopeJsonHandler(this);

    public AppMusicHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == HopeSocket.MSG_HANDLE_SERVER_CALLBACK) {
            mJsonHandler.responseDevice((String) msg.obj);
        } else if (msg.what == HopeJsonHandler.MSG_HANDLE_ACCEPTSHARE) {
            NoticeList notices = (NoticeList) msg.obj;
            // A notice list without notices shows nothing. Messages with any other what value are
            // ignored.
            if (notices.getNotices() != null) {
                for (NoticeList.Notice notice : notices.getNotices()) {
                    CommonUtil.showToast(mContext, notice.getMessage());
                }
            }
        }
    }
}
