/*
 * Turns connectivity broadcasts into EventBus events. A connected non-Wi-Fi network posts
 * Is3g4GEvent and a lost connection posts NoNetEvent. A connected Wi-Fi link is first probed with
 * an HTTP GET on a worker thread. The probe's result comes back as a Handler message, 1 for a 200
 * reply and 0 for any other code or exception, and the handler turns it into WifiIntentEvent or
 * WifiNoIntentEvent.
 */
package com.lorlatix.intelligentlight.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.domain.Is3g4GEvent;
import com.lorlatix.intelligentlight.domain.NoNetEvent;
import com.lorlatix.intelligentlight.domain.WifiIntentEvent;
import com.lorlatix.intelligentlight.domain.WifiNoIntentEvent;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.NetUtils;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetBroadCastReciver extends BroadcastReceiver {
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the receiver; the probe thread in clickNet reports through here instead of posting events
     * itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().post(new WifiNoIntentEvent());
                    break;
                case 1:
                    EventBus.getDefault().post(new WifiIntentEvent());
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    break;
            }

        }

        // Only the NetworkInfo extra decides the outcome: any state other than CONNECTED,
        // CONNECTING included, is reported as no network.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                // Wi-Fi gets no event at this point; its event waits for the probe result from
                // clickNet.
                if (NetUtils.isWifiConnected(context)) {
                    clickNet();
                } else {
                    EventBus.getDefault().post(new Is3g4GEvent());
                }
            } else {
                LogUtil.e("pzf", "无网络连接");
                EventBus.getDefault().post(new NoNetEvent());
            }
        }
    }

    /**
     * Each call starts a fresh thread, so connectivity broadcasts that arrive close together run
     * overlapping probes, and each probe posts its own event.
     */
    private void clickNet() {

        Thread t = new Thread() {
            @Override
            public void run() {
                String path = Config.url("https://www.baidu.com/");
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // The timeouts leave room for a slow but working link, including the TLS
                    // handshake.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // Only status 200 counts as reachable; any other status, for instance 404,
                    // sends message 0.
                    if (conn.getResponseCode() == 200) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }


}
