/*
 * Reads the current network's SSID on start. The start button runs an ESPTouch task on a worker
 * thread with that SSID, the access point's BSSID and the typed password, and waits for one
 * device. The result is posted back to the main thread, where onResults closes the dialog and
 * finishes with RESULT_OK on the first successful answer. Cancelling the dialog or destroying the
 * screen interrupts the running task.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.utils.WifiUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Puts a new Wi-Fi device on the phone's network: ESPTouch hands the network's SSID and the
 * password typed here to the device. Returns RESULT_OK once a device answered, so the gateway
 * list (ControlDeviceActivity, request 8060) scans again.
 */
public class AddWifiActivity extends BaseActivity {
    @ViewInject(R.id.add_wifi_ssid_tv)
    private TextView ssidTv;
    @ViewInject(R.id.add_wifi_psw_et)
    private EditText pswEt;

    private String ssid;
    private ProgressDialog mProgressDialog;
    /**
     * Volatile because the worker thread assigns it while the cancel listener and onDestroy read
     * it on the main thread; it stays null until the worker starts.
     */
    private volatile EsptouchTask mTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi);
    }

    @Override
    protected void init() {
        ssid = WifiUtils.getWifiSSID(this);
        // Without Wi-Fi the label stays empty, and onStart refuses to run.
        ssidTv.setText(ssid == null ? "" : ssid);
    }

    @Event(R.id.add_wifi_back)
    private void onBack(View v) {
        finish();
    }

    @Event(R.id.add_wifi_start_btn)
    private void onStart(View v) {
        final String psw = pswEt.getText().toString().trim();
        if (ssid == null) {
            XlinkUtils.shortTips(R.string.noWifiLan);
            return;
        }
        // The password was trimmed, so one made only of spaces counts as empty.
        if (psw.isEmpty()) {
            XlinkUtils.shortTips(R.string.error_empty_password);
            return;
        }
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // When the manager or the connection info is unavailable, the BSSID is null and is passed
        // on as null.
        final String bssid = info == null ? null : info.getBSSID();
        mProgressDialog = new CustomDialog().loadingDialog(this, null, getString(R.string.add_wifi_running));
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mTask != null) {
                    mTask.interrupt();
                }
            }
        });
        mProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mTask = new EsptouchTask(ssid, bssid, psw, false, AddWifiActivity.this);
                // Blocks this worker until one device answers, the task ends without an answer, or
                // it is interrupted; 1 is the number of results awaited.
                final List<IEsptouchResult> results = mTask.executeForResults(1);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResults(results);
                    }
                });
            }
        }).start();
    }

    private void onResults(List<IEsptouchResult> results) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // A screen that is already closing, for example after back was pressed, gets no result and
        // no tip.
        if (isFinishing()) {
            return;
        }
        // One successful entry is enough; a list with none, as after an interruption, ends in the
        // failure tip.
        for (IEsptouchResult r : results) {
            if (r.isSuc()) {
                setResult(RESULT_OK);
                finish();
                return;
            }
        }
        XlinkUtils.shortTips(R.string.add_wifi_failed);
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends the task's blocking wait, so the worker thread does not keep running
        // for a destroyed screen.
        if (mTask != null) {
            mTask.interrupt();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }
}
