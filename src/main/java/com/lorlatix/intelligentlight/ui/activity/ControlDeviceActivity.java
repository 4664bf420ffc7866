/*
 * Lists controllable devices and finds new ones by scanning both by UDP broadcast and through the
 * Xlink SDK. init shows the devices DeviceManager already holds, starts the local Xlink link and
 * logs in with the stored app id and auth key when a phone number is saved, then either shows a
 * one-time guide or starts a scan. A scan is a chain of Handler messages: show a progress dialog,
 * scan repeatedly, and dismiss after eight seconds. Results reach checkDeviceType or
 * onReceiveCallback, which choose a type code and register the device with DeviceManager before
 * the list is redrawn. Tapping a device asks DeviceManager to connect, and a successful connection
 * finishes the screen with RESULT_OK.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.ControlDevicesAdapter;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.PrefsManager;

public class ControlDeviceActivity extends BaseActivity implements IDeviceConnectCallback, UdpClient.ReceiveCallback, Handler.Callback {
    private static final String TAG = "ControlDeviceActivity";
    @ViewInject(R.id.control_btn_scan)
    private Button scanButton;
    @ViewInject(R.id.control_devices_list)
    private ListView devicesList;
    @ViewInject(R.id.add_wifi_im)
    private TextView addWifi;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;


    /**
     * Confirmation dialog from the most recent long click, kept in a field so its own button
     * listener can dismiss it.
     */
    private Dialog dialog;

    /**
     * Number of rescheduled Xlink scans in the current run; it goes back to 0 only when the cap in
     * scan() is reached.
     */
    private int ScanCount = 0;

    /**
     * Same list the adapter shows, so a click position indexes the row that was tapped.
     */
    private List<ControlDevice> devices;
    private ControlDevicesAdapter controlDevicesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_devcices_list);
    }

    @Override
    protected void init() {
        // Resets a shared flag held in StringTools before any scan starts.
        StringTools.ISGETDEVICE=0;
        titleTv.setText( R.string.scan_devices);
        showView = new CustomDialog();
        mHandler = new Handler(this);
        // Shows the devices already known before scanning, so the list is not empty while the
        // first scan runs.
        updataDevice(DeviceManager.getInstance().getDevices());
        String user_phone = PreferenceHelper.readString("user_phone");
        // The local link is started only when not yet connected. The outer-net login below is
        // likewise skipped once connected, and both steps need a saved phone number.
        if (user_phone != null && !XlinkAgent.getInstance().isConnectedLocal())
            XlinkAgent.getInstance().start();
        if (user_phone != null && !XlinkAgent.getInstance().isConnectedOuterNet()) {
            // Login credentials are stored per phone number, under keys ending in that number.
            int appId = PreferenceHelper.readLoginInt("appid_" + user_phone);
            String authKey = PreferenceHelper.readLoginString("authkey_" + user_phone);
            XlinkAgent.getInstance().login(appId, authKey);
        }
        presentShowcaseView();
    }

    private void presentShowcaseView() {
        // singleUse(TAG) marks the guide as fired once it has shown. Later visits go straight to a
        // scan, and the first visit shows only the guide, with no automatic scan.
        if (PrefsManager.hasFired(ControlDeviceActivity.this, TAG)) {
            toScan();
        } else {
            new MaterialShowcaseView.Builder(ControlDeviceActivity.this)
                    .setTarget(addWifi)
                    .setDismissText(R.string.experience_immediately)
                    .setDismissTextColor(getResources().getColor(R.color.red))
                    .setContentText(R.string.add_wifi_guide)
                    .setDismissOnTouch(true)
                    .singleUse(TAG)
                    .show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the field and the adapter pointing at the same list. The adapter is created and
     * attached once, and later calls only replace its data.
     */
    private void updataDevice(List<ControlDevice> devices) {
        this.devices = devices;
        if (controlDevicesAdapter == null) {
            controlDevicesAdapter = new ControlDevicesAdapter(this);
            devicesList.setAdapter(controlDevicesAdapter);
        }
        controlDevicesAdapter.setList(devices);
    }

    @Event(R.id.control_btn_scan)
    private void scanDevices(View v) {
        toScan();
    }

    /**
     * Messages run in order on the main thread: the wait dialog, then the first scan. The
     * dismissal at 8000 ms also ends the repeat loop, because dismissing the dialog clears all
     * pending messages.
     */
    private void toScan() {
        mHandler.sendEmptyMessage(MSG_SCAN_SHOW_WAIT);
        mHandler.sendEmptyMessage(MSG_SCAN);
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_CANCEL_WAIT, 8000);
    }

    /**
     * Shared UDP client; scan() sets this activity as its receive callback, so broadcast replies
     * arrive in onReceiveCallback.
     */
    private UdpClient udpClient;

    /**
     * One scan round: a UDP broadcast carrying the phone number bytes, then an Xlink scan by
     * product id. Only a successful Xlink call schedules the Wi-Fi product scan and the next
     * round.
     */
    private void scan() {
        udpClient = UdpClient.getInstance();
        udpClient.connectSocket(0);
        udpClient.setReceiveCallback(this);
        // The packet is a prefix byte and a scan command followed by the phone number bytes, sent
        // to the broadcast address so any device on the subnet can answer.
        byte[] data = ByteUtils.append(0x28, Prefix.SCAN_WIFI_DEVICE, ByteUtils.getPhonenumberBytes());
        udpClient.sendData(1, Config.host("255.255.255.255"), data, null);

        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.ZIG_PRODUCTID, scanListener);
        if (ret != 0) {
            // -10: 网络不可用, -4: 本地网络未启动
            switch (ret) {
                case -10:
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    if (XlinkUtils.isWifi())
                        XlinkAgent.getInstance().start();
                    break;
                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret);
                    break;
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_SCAN_WIFI, 500);
            // From a fresh start (ScanCount 0), rounds reschedule while ScanCount is 0 through 6.
            // That gives 7 repeats one second apart plus the first round, 8 in all, before the
            // eighth round resets the counter and stops.
            if (ScanCount < 7) {
                ScanCount++;
                mHandler.sendEmptyMessageDelayed(MSG_SCAN, 1000);
            } else {
                ScanCount = 0;
            }
        }
    }

    /**
     * Scans two Wi-Fi product ids with the same listener. Each return code is reported on its own,
     * so one failure does not hide the other.
     */
    private void scanWifi() {
        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID, scanListener);
        int ret_lexin = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID_LEXIN, scanListener);
        if (ret != 0) {
            switch (ret) {
                case -10:
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    if (XlinkUtils.isWifi())
                        XlinkAgent.getInstance().start();
                    break;
                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret);
                    break;
            }
        }
        if (ret_lexin != 0) {
            switch (ret_lexin) {
                case -10:
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    if (XlinkUtils.isWifi())
                        XlinkAgent.getInstance().start();
                    break;
                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret_lexin);
                    break;
            }
        }
    }

    /**
     * One listener serves all three product-id scans; the SDK reports each device it finds here.
     */
    private ScanDeviceListener scanListener = new ScanDeviceListener() {
        @Override
        public void onGotDeviceByScan(final XDevice scanDevice) {
            LogUtil.e(TAG, "----PRODUCTID:  " + scanDevice.getProductId());
            LogUtil.e(TAG, "----PROMACADDRESS:  " + scanDevice.getMacAddress());
            checkDeviceType(scanDevice);
        }
    };


    // 根据设备名（设备类型编号）确定类型并保存设备
    private void checkDeviceType(XDevice scanDevice) {
        // Type 0 is the fallback when no branch below assigns one.
        int type = 0;
        String productID=scanDevice.getDeviceName();
        String curMac = scanDevice.getMacAddress();
        // The device name is compared with decimal strings. For example, a name of "12" gives type
        // 6: an EFBridge with deviceType 12 is stored through ByteUtils, and the device is then
        // registered with type 6.
        if (productID.equals(String.valueOf(13))) {
            type = 0;
            EFBridge bridge = new EFBridge();
            bridge.setDeviceType(13);
            bridge.setDeviceState(-1);
            bridge.setDeviceMac(curMac);
            // A device found directly by scan is its own parent, so parent MAC and device MAC are
            // the same.
            bridge.setParentMac(curMac);
            ByteUtils.updateBridge(bridge);
        } else if (productID.equals(String.valueOf(5))) {
            type = 1;
            EFDeviceLight lamp = new EFDeviceLight();
            lamp.setDeviceType(5);
            lamp.setDeviceState(-1);
            lamp.setDeviceMac(curMac);
            lamp.setParentMac(curMac);
            ByteUtils.updateLight(lamp);
        } else if (productID.equals(String.valueOf(4))) {
            type = 2;
            EFDeviceOutlet ot = new EFDeviceOutlet();
            ot.setDeviceType(4);
            ot.setDeviceState(-1);
            ot.setDeviceMac(curMac);
            ot.setParentMac(curMac);
            ByteUtils.updateOutlet(ot);
        } else if (productID.equals(String.valueOf(25))
                 || productID.equals(String.valueOf(30))) {
            type = 2;
            EFDeviceOutlet ot = new EFDeviceOutlet();
            ot.setDeviceType(4);
            ot.setDeviceState(-1);
            ot.setDeviceMac(curMac);
            ot.setParentMac(curMac);
            ByteUtils.updateOutlet(ot);
        } else if (productID.equals(String.valueOf(9))) {
            type = 5;
            EFDeviceOutlet ot = new EFDeviceOutlet();
            ot.setDeviceType(9);
            ot.setDeviceState(-1);
            ot.setDeviceMac(curMac);
            ot.setParentMac(curMac);
            ByteUtils.updateOutlet(ot);
        } else if (productID.equals(String.valueOf(24))) {
            type = 7;
            EFDeviceOutlet ot = new EFDeviceOutlet();
            ot.setDeviceType(24);
            ot.setDeviceState(-1);
            ot.setDeviceMac(curMac);
            ot.setParentMac(curMac);
            ByteUtils.updateOutlet(ot);
        }
        else if (productID.equals(String.valueOf(6))) {
            // Name 6 only sets the type code; no local bridge, light or outlet record is written
            // for it.
            type = 3;
        } else if (productID.equals(String.valueOf(8))) {
            type = 4;
            EFBridge bridge = new EFBridge();
            bridge.setDeviceType(8);
            bridge.setDeviceState(-1);
            bridge.setDeviceMac(curMac);
            bridge.setParentMac(curMac);
            ByteUtils.updateBridge(bridge);
        } else if (productID.equals(String.valueOf(12))) {
            type = 6;
            EFBridge bridge = new EFBridge();
            bridge.setDeviceType(12);
            bridge.setDeviceState(-1);
            bridge.setDeviceMac(curMac);
            bridge.setParentMac(curMac);
            ByteUtils.updateBridge(bridge);
        } else {
            //WiFi
            String wifiLightMacs = PreferenceHelper.readString("key_wifi_light", "");
            String wifiOutletMacs = PreferenceHelper.readString("key_wifi_outlet", "");
            String teleMacs = PreferenceHelper.readString("key_tele_device", "");
            String powerStripMacs = PreferenceHelper.readString("key_wifi_power_strip", "");
            String paiMacs = PreferenceHelper.readString("key_wifi_pai_outlet", "");
            String[] wifiLights = wifiLightMacs.split(",");
            String[] wifiOutlets = wifiOutletMacs.split(",");
            String[] teleOutlets = teleMacs.split(",");
            String[] wifiOutletsFive = powerStripMacs.split(",");
            String[] pai_Outlets = paiMacs.split(",");
            // Lists are checked in a fixed order: outlets, power strips, the pai list, tele
            // devices, then lights. The first list holding the MAC decides the type and returns
            // early. With no match the code falls through to type 0.
            for (String wifiOutlet : wifiOutlets) {
                if (curMac.equals(wifiOutlet)) {
                    type = 2;
                    refreshDevice(scanDevice, type);
                    return;
                }
            }
            for (String wifiOutlet : wifiOutletsFive) {
                if (curMac.equals(wifiOutlet)) {
                    type = 5;
                    refreshDevice(scanDevice, type);
                    return;
                }
            }
            for (String wifiOutlet : pai_Outlets) {
                if (curMac.equals(wifiOutlet)) {
                    type = 7;
                    refreshDevice(scanDevice, type);
                    return;
                }
            }

            for (String teleOutlet : teleOutlets) {
                if (curMac.equals(teleOutlet)) {
                    type = 3;
                    refreshDevice(scanDevice, type);
                    return;
                }
            }
            for (String wifiLight : wifiLights) {
                if (curMac.equals(wifiLight)) {
                    type = 1;
                    refreshDevice(scanDevice, type);
                    return;
                }
            }
        }
        refreshDevice(scanDevice, type);
    }

    /**
     * Registers or updates the device in DeviceManager under the chosen type, prepares it through
     * the SDK, and redraws the list from DeviceManager's current contents.
     */
    private void refreshDevice(XDevice scanDevice, int type) {
        String curMac = scanDevice.getMacAddress();
        DeviceManager.getInstance().addDevice(scanDevice, type);
        // A negative access key is treated as unset, and a fixed key is assigned. The result
        // passed to the listener is not acted on.
        if (scanDevice.getAccessKey() < 0)
            XlinkAgent.getInstance().setDeviceAccessKey(scanDevice, Integer.parseInt("8888"), new SetDeviceAccessKeyListener() {
                @Override
                public void onSetLocalDeviceAccessKey(XDevice xDevice, int result, int sendId) {
                    switch (result) {
                        default:
                            break;
                    }
                }
            });
        // Devices not yet initialised are passed to the SDK's initDevice before use.
        if (!scanDevice.isInit())
            XlinkAgent.getInstance().initDevice(scanDevice);
        updataDevice(DeviceManager.getInstance().getDevices());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled. Request code 8060 is the one used when opening
        // AddWifiActivity, and it starts the same three-message scan sequence as toScan.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8060:
                    mHandler.sendEmptyMessage(MSG_SCAN_SHOW_WAIT);
                    mHandler.sendEmptyMessage(MSG_SCAN);
                    mHandler.sendEmptyMessageDelayed(MSG_SCAN_CANCEL_WAIT, 8000);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Event(R.id.add_wifi_im)
    private void onClick(View v) {
        showActivityForResult(this, AddWifiActivity.class, 8060, null);
    }

    @Event(R.id.back_im)
    private void backClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back always reports RESULT_OK to the caller, whether or not a device was
        // connected.
        setResult(RESULT_OK);
        finish();
    }

    @Event(value = R.id.control_devices_list, type = AdapterView.OnItemLongClickListener.class)
    private boolean devicesOnItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
        // position is captured when the dialog is built, and the delete removes by that row's MAC
        // before the list is redrawn.
        dialog = showView.tipsDialog(this, null, getString(R.string.delete_current_device), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceManager.getInstance().removeDevice(devices.get(position).getMacAddress());
                updataDevice(DeviceManager.getInstance().getDevices());
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returning true consumes the long press, so the item click handler below does not also
        // fire.
        return true;
    }

    @Event(value = R.id.control_devices_list, type = AdapterView.OnItemClickListener.class)
    private void devicesOnItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
        toControlDeviceActivity(devices.get(position));
    }

    private void toControlDeviceActivity(ControlDevice controlDevice) {
        // This activity is the connect callback, so the result comes back through connectCallback.
        DeviceManager.getInstance().connectDevice(this, controlDevice, this);
    }

    @Override
    public void connectCallback(boolean isSuccess, ControlDevice device) {
        // A failed connection leaves the screen open so the user can pick again.
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onReceiveCallback(int type, String mac) {
        // Replies are handled only for MACs DeviceManager already knows; unknown senders are
        // ignored.
        ControlDevice device = DeviceManager.getInstance().getDevice(mac);

        if (device != null) {
            int lorlatixWifiType = 0;
            // Maps the reported type to the same codes checkDeviceType uses. For example, 25 gives
            // 2, and 23 gives 1 with the protocol flag set. An unlisted type leaves the code at 0.
            if (type == 5) {
                lorlatixWifiType = 1;
            } else if (type == 23) {
                lorlatixWifiType = 1;
                device.setProtocol(true);
            } else if (type == 4 || type == 25 ||
                    type == 30) {
                lorlatixWifiType = 2;
            } else if (type == 6) {
                lorlatixWifiType = 3;
            } else if (type == 9) {
                lorlatixWifiType = 5;
            } else if (type == 24) {
                lorlatixWifiType = 7;
                device.setProtocol(true);
            } else if (type == 8) {
                lorlatixWifiType = 4;
            } else if (type == 12) {
                lorlatixWifiType = 6;
            }
            DeviceManager.getInstance().addDevice(device.getXDevice(), lorlatixWifiType);
            // UdpClient calls this on its receive thread; the list is touched on the main thread only.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updataDevice(DeviceManager.getInstance().getDevices());
                }
            });
        }
    }

    /**
     * Handler message ids: show the wait dialog, dismiss it, run one scan round, run the Wi-Fi
     * product scan.
     */
    private static final int MSG_SCAN_SHOW_WAIT = 10;
    private static final int MSG_SCAN_CANCEL_WAIT = 11;
    private static final int MSG_SCAN = 12;
    private static final int MSG_SCAN_WIFI = 13;
    private Handler mHandler;

    private CustomDialog showView;
    /**
     * Created on the first scan and reused on later scans, so its dismiss listener is attached
     * once.
     */
    private ProgressDialog mProgressDialogScan;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCAN_SHOW_WAIT:
                if (mProgressDialogScan == null) {
                    mProgressDialogScan = showView.loadingDialog(ControlDeviceActivity.this, null, getString(R.string.devices_scanning) + "...");
                    // Touching outside the dialog dismisses it, which also ends the scan loop
                    // through the dismiss listener.
                    mProgressDialogScan.setCanceledOnTouchOutside(true);
                    mProgressDialogScan.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dropping all pending messages stops further scan rounds and the
                            // scheduled dismissal once the dialog is gone.
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
                }
                mProgressDialogScan.show();
                break;
            case MSG_SCAN_CANCEL_WAIT:
                if (mProgressDialogScan != null) {
                    mProgressDialogScan.dismiss();
                }
                // After dismissing, a tip is shown if the list is still empty.
                if (devices == null || devices.size() == 0)
                    XlinkUtils.shortTips(getString(R.string.error_not_control_devices));
                break;
            case MSG_SCAN:
                scan();
                break;
            case MSG_SCAN_WIFI:
                scanWifi();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; it is not overridden
        // here.
        return false;
    }
}
