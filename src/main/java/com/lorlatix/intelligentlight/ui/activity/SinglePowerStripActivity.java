/*
 * Shows and controls one multi-socket power strip: it sends control, status, energy-query,
 * energy-reset and firmware-upgrade commands to the strip and reflects the replies on screen.
 * Commands go out through XlinkClient.sendPipe, and for device type 24 also through UdpClient,
 * always with request code 7072. Replies arrive as broadcasts on the receiver registered in
 * onResume. That receiver reads each reply by the current mStatus, which every sender sets before
 * sending: 1 for a status refresh, 2 for a firmware upgrade, 3 for an energy query or reset. Each
 * reply updates mOutlet, persists it through DaoUtil, publishes it with callSubject and redraws
 * with updateUI. mHandler runs the delayed dialog dismissals and timeouts.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Also acts as the click listener for the five socket views, which onResume wires to onClick.
 */
public class SinglePowerStripActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the timer screen; onActivityResult refreshes the status when that screen
     * returns, whatever its result code.
     */
    private static final int REQUESTCODE_POWER = 2017;
    @ViewInject(R.id.custom_text)
    private TextView cutomTextView;
    @ViewInject(R.id.strip_usb)
    private ImageView mPowerStripUsb;
    @ViewInject(R.id.strip_1)
    private ImageView mPowerStrip1;
    @ViewInject(R.id.strip_2)
    private ImageView mPowerStrip2;
    @ViewInject(R.id.strip_3)
    private ImageView mPowerStrip3;
    @ViewInject(R.id.strip_4)
    private ImageView mPowerStrip4;
    @ViewInject(R.id.per_txt)
    private TextView per_txt;
    @ViewInject(R.id.wifi_view_switch_im)
    private ImageView mWifiMark;
    @ViewInject(R.id.power_strip_area)
    private View mPowerStripArea;
    @ViewInject(R.id.check_power_area)
    private RelativeLayout check_power_area;
    @ViewInject(R.id.reset_power_area)
    private RelativeLayout reset_power_area;
    @ViewInject(R.id.sigle_device_ib)
    private ImageButton outletHandleSwitch;
    /**
     * Target connection for every send; init falls back to the app's current device when the
     * intent carries none.
     */
    private ControlDevice mDevice;
    /**
     * Strip model whose state byte drives the socket views and which every reply branch updates
     * and persists.
     */
    private EFDeviceOutlet mOutlet;
    /**
     * Shared by status refresh, energy query, reset and upgrade. Each operation replaces it, and
     * the receiver and handler dismiss whichever one is current.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Chooses how the receiver reads replies with request code 7072. Until the first refresh it is
     * -1, and then only the two state-frame branches act.
     */
    private int mStatus = -1;
    private LoadingDialog loadingDialog;

    /**
     * Bits of the state byte as split by updateUI: bit 0 is the USB socket, bits 1 to 3 are
     * sockets 1 to 3, and the rest is socket 4. onClick reads them to decide which way a tap
     * toggles.
     */
    private int usbBit;
    private int k1Bit;
    private int k2Bit;
    private int k3Bit;
    private int k4Bit;
    /**
     * Bit of the most recently tapped socket, copied in onClick.
     */
    int bit;
    private CustomDialog showView;
    private Dialog dialog;
    /**
     * True from init until a firmware prompt is shown or the user picks upgrade from the menu.
     * VersionAsyncTask uses it to choose between prompting and upgrading at once.
     */
    private boolean isFistStart;
    private Dialog tipsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_power_strip);
    }

    @Override
    protected void init() {

        // The device extra is optional, but the bundle extra itself must be present because it is
        // read before any null check.
        mDevice = (ControlDevice) getIntent().getBundleExtra("bundle").getSerializable("device");
        if (mDevice == null) {
            mDevice = App.getInstance().getCurrentDevice();
        }
        // Unlike the device, the outlet has no fallback and is dereferenced on the next line, so
        // callers must always supply it.
        mOutlet = (EFDeviceOutlet) getIntent().getBundleExtra("bundle").getSerializable("outlet");
        // Type 24 has no USB socket and offers no energy query or reset, so those views are
        // hidden; every other type shows them.
        if (mOutlet.getDeviceType() == 24) {
            mPowerStripUsb.setVisibility(View.GONE);
            reset_power_area.setVisibility(View.GONE);
            check_power_area.setVisibility(View.GONE);
        } else {
            mPowerStripUsb.setVisibility(View.VISIBLE);
            reset_power_area.setVisibility(View.VISIBLE);
            check_power_area.setVisibility(View.VISIBLE);
        }
        showView = new CustomDialog();
        if (mOutlet.getDeviceType() == 2) {
            mWifiMark.setVisibility(View.GONE);
        }
        String name = mOutlet.getDeviceName();
        if (!StringUtils.isEmpty(name)) {
            cutomTextView.setText(name);
        } else {
            cutomTextView.setText(getString(R.string.add_custom_name));
        }
        // Set so that the first status reply for a type 24 strip starts a version check that
        // prompts before upgrading.
        isFistStart = true;
        refreshStatus();
        // The master switch sends position 31 with state 0 when all sockets are on and 31 when
        // they are not. 31 has the five low bits set, one per socket.
        outletHandleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    switchDevice(31, 0);
                } else {
                    switchDevice(31, 31);
                }
            }
        });
    }


    /**
     * Type 24 treats 31 and 30 as all on and 0 and 1 as all off, because its low USB bit has no
     * view. Other types accept only 31 and 0. Any other value leaves the master switch as it was.
     */
    private void updateUI() {
        int state = mOutlet.getDeviceState();
        mOutlet.getPosition();

        if (mOutlet.getDeviceType() == 24) {
            if (state == 31 || state == 30) {
                outletHandleSwitch.setSelected(true);
            } else if (state == 0 || state == 1) {
                outletHandleSwitch.setSelected(false);
            }
        } else {
            if (state == 31) {
                outletHandleSwitch.setSelected(true);
            } else if (state == 0) {
                outletHandleSwitch.setSelected(false);
            }
        }

        // Example: state 22 (binary 10110) gives usb 0, k1 1, k2 1, k3 0, k4 1. k4Bit is the whole
        // value shifted right by four, so it equals 1 only when no bit above bit 4 is set.
        usbBit = (state & 1);
        k1Bit = (state & 2) >> 1;
        k2Bit = (state & 4) >> 2;
        k3Bit = (state & 8) >> 3;
        k4Bit = (state >> 4);
        Log.d("SinglePowerStripActivit", "usbBit:" + usbBit + "usbBit:" + k1Bit + "usbBit:" + k2Bit + "usbBit:" + k3Bit + "usbBit:" + k4Bit);
        boolean usbState = usbBit == 1 ? true : false;
        boolean k1State = k1Bit == 1 ? true : false;
        boolean k2State = k2Bit == 1 ? true : false;
        boolean k3State = k3Bit == 1 ? true : false;
        boolean k4State = k4Bit == 1 ? true : false;

        mPowerStripUsb.setSelected(usbState);
        mPowerStrip1.setSelected(k1State);
        mPowerStrip2.setSelected(k2State);
        mPowerStrip3.setSelected(k3State);
        mPowerStrip4.setSelected(k4State);
    }

    /**
     * A frame can pass through both outer branches, since the state-push check does not stop the
     * request-code check. A MAC or phone mismatch returns from onReceive entirely.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int requestCode = intent.getIntExtra("request_code_key", -1);
            byte[] data = intent.getByteArrayExtra("data");
            if (data != null && data.length > 0) {
                // Pushed state frame: first byte 0xFF and at least 44 bytes, with the MAC at bytes
                // 27 to 32 and the state at byte 43. Frames from other strips are dropped.
                if (data[0] == -1 && data.length > 43) {
                    String deviceMac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                    if (!deviceMac.equals(mOutlet.getDeviceMac())) {
                        return;
                    }
                    mOutlet.setDeviceState((int) data[43]);
                    callSubject();
                    updateUI();
                    DaoUtil.update(mOutlet,"deviceState");
                    // Message 1 dismisses the loading dialog after 200 ms.
                    mHandler.sendEmptyMessageDelayed(1,200);
                }

                if (requestCode == 7072) {
                    // Frame with header 02 00 18 and at least 35 bytes: the 17-byte phone field at
                    // offset 7 must match the stored user_phone. Byte 33 is then the position and
                    // byte 34 the state.
                    if (data.length > 34 && (data[0] == (byte) 0x02 && data[1] == (byte) 0x00) && data[2] == 0x18) {
                        String phone = new String(ByteUtils.arrayCopyBytes(data, 7, 17));
                        phone = phone.trim();
                        if (!phone.equals(PreferenceHelper.readString("user_phone"))) {
                            return;
                        }
                        mOutlet.setPosition(data[33]);
                        mOutlet.setDeviceState(data[34]);
                        callSubject();
                        updateUI();
                        DaoUtil.update(mOutlet, "deviceState");
                        mHandler.sendEmptyMessageDelayed(1,200);
                    }

                    // Status reply. The dialog is dismissed before any check, so a reply for
                    // another MAC still closes it.
                    if (mStatus == 1) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // A null result means the frame did not decode as an outlet, and only the
                        // dialog dismissal takes effect.
                        EFDeviceOutlet outlet = ByteUtils.decodeSigOutlet(data);
                        if (outlet != null) {
                            if (!outlet.getDeviceMac().equals(mOutlet.getDeviceMac())) {
                                return;
                            }
                            // Cancels a pending message 3, which would otherwise mark the state as
                            // -1.
                            mHandler.removeMessages(3);
                            if (mOutlet.getDeviceType() == 9 || mOutlet.getDeviceType() == 24) {
                                // A type 24 reply with limits 0 or 1 stores that permission in
                                // DeviceInfoDB and shows a dialog whose OK button closes the
                                // activity. The state is not copied, but callSubject and updateUI
                                // below still run with the old one.
                                if (mOutlet.getDeviceType() == 24 && (outlet.getLimits() == 0 || outlet.getLimits() == 1)){//控制权限
                                    DeviceInfo deviceInfo = DeviceInfoDB.getInstance(SinglePowerStripActivity.this).queryUserList(mOutlet.getDeviceMac());
                                    if (deviceInfo != null) {
                                        deviceInfo.setPermission(outlet.getLimits());
                                        DeviceInfoDB.getInstance(SinglePowerStripActivity.this).updateUser(deviceInfo);
                                    }
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(SinglePowerStripActivity.this);
                                    dialog.setTitle(getString(R.string.remind_msg));
                                    dialog.setMessage(getString(R.string.no_permission_control));
                                    dialog.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                    AlertDialog alertDialog = dialog.create();
                                    if (!alertDialog.isShowing()) {
                                        alertDialog.show();
                                    }
                                } else {
                                    // Copies the lock, state and firmware version, and persists
                                    // only those three columns.
                                    mOutlet.setLock(outlet.getLock());
                                    mOutlet.setDeviceState(outlet.getDeviceState());
                                    mOutlet.setFirmwareVersion(outlet.getFirmwareVersion());
                                    DaoUtil.update(mOutlet, "deviceState", "firmwareVersion", "lock");
                                    // On the first status reply after init, a type 24 strip starts
                                    // the version check; later refreshes do not, once isFistStart
                                    // is cleared.
                                    if (isFistStart && mOutlet.getDeviceType() == 24) {
                                        new VersionAsyncTask().execute("");
                                    }
                                }
                            } else {
                                // Types other than 9 and 24 copy only the state.
                                mOutlet.setDeviceState(outlet.getDeviceState());
                                DaoUtil.update(mOutlet, "deviceState");
                            }
                            callSubject();
                            updateUI();
                        }
                    } else if (mStatus == 2) { // 固件版本更新
                        // Bytes 27 and 28 and the default progress at byte 8 need at least 29
                        // bytes.
                        if (data.length < 29) {
                            return;
                        }
                        byte[] veData = ByteUtils.arrayCopyBytes(data, 27, 2);
                        byte[] macData;
                        int progress = (data[8] & 0xff);
                        int state = 0;
                        if (data[0] == (byte) 0x06 && data[1] == (byte) 0x00 && data[2] == 0x18) {//SWB12版本 协议不同
                            // This frame form carries the progress at byte 34, the state code at
                            // byte 33 and the MAC at bytes 27 to 32, so it needs 35 bytes.
                            if (data.length < 35) {
                                return;
                            }
                            progress = (data[34] & 0xff);
                            state = (int) data[33];
                            Log.d("SinglePowerStripActivit","state:"+state);
                            macData = ByteUtils.arrayCopyBytes(data, 27, 6);
                        } else {
                            // In the other form the MAC is at bytes 2 to 7 and the state stays 0,
                            // so only the progress decides the outcome. A frame whose bytes 27 and
                            // 28 trim to "ve" just closes the dialog.
                            macData = ByteUtils.arrayCopyBytes(data, 2, 6);
                            String ve = new String(veData);
                            ve = ve.trim();
                            if ("ve".equals(ve) && mProgressDialog != null) {
                                mProgressDialog.dismiss();
                                return;
                            }
                        }
                        String mac = ByteUtils.bytesToHexString(macData);
                        if (!mOutlet.getDeviceMac().equals(mac)) {
                            return;
                        }
                        // Order matters. Progress 99 or 100, or state 3, wins even over state 4.
                        // Message 2 then reconnects the device and the activity finishes. Example:
                        // progress 45 with state 0 sets the bar to 45 and the text to "45%".
                        // Progress 101 closes the dialog. State 4 with progress below 99 reports
                        // failure. Progress from 102 to 255 matches no branch.
                        if (progress >= 99 && progress <= 100 || state == 0x03) { //升级完成
                            mProgressDialog.setMessage("100%");
                            mHandler.sendEmptyMessage(2);
                            XlinkUtils.shortTips(getString(R.string.FirmWare_Upgrade_Success));
                            finish();
                        } else if (state == 0x05) {  //版本一致 直接提示
                            XlinkUtils.shortTips(getString(R.string.version_tip));
                            mProgressDialog.dismiss();
                        } else if (state != 0x04 && progress >= 0 && progress < 99) { //普通之间阶段 升级中
                            mProgressDialog.setProgress(progress);
                            mProgressDialog.setMessage(progress + "%");
                        } else if (progress == 101 && mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        } else if (state == 0x04) { //升级失败
                            XlinkUtils.shortTips(getString(R.string.update_hardware_fail));
                            mProgressDialog.dismiss();
                        }
                    } else if (mStatus == 3) { //查询电量
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        double power = ByteUtils.decodePowerData(data, mOutlet.getDeviceMac());
                        Log.d("SinglePowerStripActivit", "power:" + power);
                        // Example: 1234.5 is shown as "1,234.5000KW*h", with grouping and four
                        // decimals.
                        DecimalFormat df = new DecimalFormat("#,##0.0000");
                        String s = df.format(power);
                        per_txt.setText(s + "KW*h");
                    }
                }
            }
        }
    };


    /**
     * Message codes: 0 shows the loading dialog, 1 dismisses it, 2 closes the progress dialog and
     * reconnects the app's current device, 3 marks the strip state as -1 and saves it, and 4 is
     * the refresh timeout, which warns when mDevice is not connected.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(SinglePowerStripActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    Log.d("SinglePowerStripActivit", "执行了吗");
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 2:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    DeviceManager.getInstance().connectDevice(SinglePowerStripActivity.this, App.getInstance().getCurrentDevice(), null);
                    break;
                case 3:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    mOutlet.setDeviceState(-1);
                    callSubject();
                    updateUI();
                    DaoUtil.saveOrUpdate(mOutlet);
                    break;
                case 4:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (mDevice != null && !mDevice.isConnect()) {
                        XlinkUtils.shortTips(R.string.equipment_not_connected);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Index of the last tapped socket, from 0 for USB to 4; it stays -1 until a tap.
     */
    int positon = -1;
    /**
     * True when the tapped socket is off, so the tap should turn it on.
     */
    boolean cheked;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Only broadcasts from senders holding Config.PERMISSION_RECVPIPE are delivered. Because
        // onPause unregisters the receiver, replies that arrive while the activity is paused are
        // lost.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
        mPowerStripUsb.setOnClickListener(this);
        mPowerStrip1.setOnClickListener(this);
        mPowerStrip2.setOnClickListener(this);
        mPowerStrip3.setOnClickListener(this);
        mPowerStrip4.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    /**
     * Publishes the current model to the app's outlet subject. It is called after each change so
     * that other views can pick up the state, name and version; position is added only for type
     * 24.
     */
    private void callSubject() {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mOutlet.getDeviceState());
        bundle.putString("deviceName", mOutlet.getDeviceName());
        bundle.putString("firmwareVersion", mOutlet.getFirmwareVersion());
        if (mOutlet.getDeviceType() == 24) {
            bundle.putInt("position",mOutlet.getPosition());
        }
        App.getInstance().getOutletSubject().outletStateChanege(bundle);
        Log.d("SinglePowerStripActivit", "执行了吗================");
    }

    @Override
    public void onClick(View v) {
        // A view outside these five cases leaves positon and bit at their previous values.
        switch (v.getId()) {
            case R.id.strip_usb:
                positon = 0;
                bit = usbBit;
                break;
            case R.id.strip_1:
                positon = 1;
                bit = k1Bit;
                break;
            case R.id.strip_2:
                positon = 2;
                bit = k2Bit;
                break;
            case R.id.strip_3:
                positon = 3;
                bit = k3Bit;
                break;
            case R.id.strip_4:
                positon = 4;
                bit = k4Bit;
                break;
        }
        cheked = bit == 1 ? false : true;
        // Type 9 sends the whole new state mask. Type 24 sends the open or close value from
        // ByteUtils for the 1-based position. Any other type sends nothing.
        if (mOutlet.getDeviceType() == 9) {
            int changeState = getChangeState(v,positon,bit);
            switchDevice(positon, changeState);
        } else if (mOutlet.getDeviceType() == 24) {
            switchDevice(positon, cheked ? ByteUtils.getPowerStripOpenState(positon + 1) : ByteUtils.getPowerStripCloseState(positon + 1));
            Log.d("SinglePowerStripActivit", "cheked:" + bit);
        }
    }

    /**
     * A selected view has bit 1, so the position's bit is subtracted and cleared. An unselected
     * view has bit 0, so (bit - 1) is -1 and the bit is added. Example: state 5 with strip_1 off
     * gives 5 - 2 * (-1) = 7. Tapping the selected USB socket gives 5 - 1 = 4. This relies on
     * updateUI keeping selection and bits in step.
     */
    private int getChangeState(View v,int position,int bit){
        int state = mOutlet.getDeviceState();
        int changeState;
        if (v.isSelected()) {
            changeState = state - ((1 << position) * bit);
        } else {
            changeState = state - ((1 << position) * (bit - 1));
        }
        return changeState;
    }

    private void switchDevice(int positon, final int state) {
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] commandData = ByteUtils.int2OneByte(state);
        byte[] data = null;
        if (mOutlet.getDeviceType() == 9) {
            // Type 9 frame: control prefix, phone bytes, MAC and the one-byte target state.
            data = ByteUtils.append(40, Prefix.CTL_POWER_STRIP, phoneData, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()), commandData);

        } else if (mOutlet.getDeviceType() == 24) {
            // Type 24 frame: command byte 0x02, prefix, timestamp, phone, MAC, a one-byte mask
            // 2^position, then the state. It goes over UDP as well as the pipe.
            data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_PAI_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneData, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()),
                    ByteUtils.int2OneByte((int) Math.pow(2, positon)), commandData);
            UdpClient.getInstance().sendUdpData(this, 7072, mDevice, data);
        }

        XlinkClient.getInstance().sendPipe(mDevice, data, 7072, new SendCallback() {

            @Override
            public void onSendCancel() {
                mHandler.sendEmptyMessageDelayed(1,500);
            }

            @Override
            public void onSendEnd(boolean success) {
                // Only type 9 applies the sent state locally after a successful send; type 24
                // waits for the device's reply frame in the receiver.
                if (success && mOutlet.getDeviceType() == 9) {
                    mOutlet.setDeviceState(state);
                    callSubject();
                    updateUI();
                    DaoUtil.update(mOutlet, "deviceState");
                    mHandler.sendEmptyMessageDelayed(1,500);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK before finishing, whether the user left by the back key or the
        // header button.
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.new_header_back_view)
    private void onBack(View v) {
        onBackPressed();
    }


    @Event(R.id.name_custom_area)
    private void updateDev(View v) {
        // Menu entries come from the wifi_select_entries array; the callback maps only positions 0
        // and 1.
        String[] reserved = getResources().getStringArray(R.array.wifi_select_entries);
        List<EFChoice> list = new ArrayList<EFChoice>();
        for (int i = 0; i < reserved.length; i++) {
            String key = reserved[i];
            EFChoice mChoice = new EFChoice();
            mChoice.setKey(key);
            list.add(mChoice);
        }
        dialog = showView.chooseDialog(this, getString(R.string.choose), list, -1, new CustomDialog.ChoiceCallback() {
            @Override
            public void onItemClick(int position, EFChoice choiceMode) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        showFixNameDialog();
                        break;
                    case 1://固件升级
                        // Clearing the flag makes VersionAsyncTask upgrade at once without asking.
                        isFistStart = false;
                        new VersionAsyncTask().execute("");
                        break;
                }
            }
        });
        dialog.show();
    }

    private void showFixNameDialog() {
        // An empty name shows a tip and leaves the dialog open. Otherwise the whole outlet is
        // saved, the title is updated and the change is published.
        dialog = showView.editDialog(this, getString(R.string.update_light_name), mOutlet.getDeviceName(), true, new CustomDialog.StringCallBack() {
            @Override
            public void passValue(String value) {
                if (StringUtils.isEmpty(value)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    mOutlet.setDeviceName(value);
                    DaoUtil.saveOrUpdate(mOutlet);
                    cutomTextView.setText(value);
                    callSubject();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    @Event(R.id.timer_power_area)
    private void toTimer(View v) {
        Intent intent = new Intent(this, AWPTimerActivity.class);
        // The timer screen gets both the outlet model and the connection; its return triggers a
        // status refresh.
        intent.putExtra("device", mOutlet);
        intent.putExtra("controlDevice", mDevice);
        startActivityForResult(intent, REQUESTCODE_POWER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_POWER) {
            refreshStatus();
        }
    }

    @Event(R.id.check_power_area)
    private void checkPower(View v) {
        // Set before sending so the reply is decoded as an energy reading.
        mStatus = 3;
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] macData = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
        byte[] data = null;
        if (mOutlet.getDeviceType() == 9) {
            data = ByteUtils.append(40, Prefix.CHECK_POWER, phoneData, macData);
        } else if (mOutlet.getDeviceType() == 24) {
            // Type 24 uses command byte 0x0d and is sent over UDP as well as the pipe. The
            // progress dialog appears in onSendStart and is closed by a failed send or by the
            // reply.
            data = ByteUtils.append(60, new byte[] {0x0d}, Prefix.REF_PAI_OUTLET,ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),phoneData, macData);
            UdpClient.getInstance().sendUdpData(this,7072,mDevice,data);
        }

        XlinkClient.getInstance().sendPipe(mDevice, data, 7072, new SendCallback() {

            @Override
            public void onSendStart() {
                mProgressDialog = showView.loadingDialog(SinglePowerStripActivity.this, null, getString(R.string.get_power_running));
                mProgressDialog.show();
            }

            @Override
            public void onSendEnd(boolean success) {
                if (!success && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Event(R.id.reset_power_area)
    private void resetPower(View v) {
        // Reset also uses mode 3, so its reply is shown as an energy reading.
        mStatus = 3;
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] macData = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
        byte[] data = null;
        if (mOutlet.getDeviceType() == 9) {
            data = ByteUtils.append(40, Prefix.RESET_POWER, phoneData, macData);
        } else if(mOutlet.getDeviceType() == 24){
            // Type 24 appends the local time as seven bytes: century, year within the century,
            // 1-based month (Calendar months start at 0), day, hour, minute and second. Unlike the
            // other type 24 commands, this one goes only over the pipe.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            byte year1 = (byte)(year / 100);
            byte year2 = (byte)(year % 100);
            byte month = (byte)(calendar.get(Calendar.MONTH) + 1);
            byte day = (byte)(calendar.get(Calendar.DAY_OF_MONTH));
            byte hour = (byte)(calendar.get(Calendar.HOUR_OF_DAY));
            byte minute = (byte)(calendar.get(Calendar.MINUTE));
            byte second = (byte)(calendar.get(Calendar.SECOND));
            byte[] times = {year1,year2,month,day,hour,minute,second};
            data = ByteUtils.append(60, new byte[] {0x0e}, Prefix.REF_PAI_OUTLET,ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),phoneData, macData,times);
        }


        XlinkClient.getInstance().sendPipe(mDevice, data, 7072, new SendCallback() {

            @Override
            public void onSendStart() {
                mProgressDialog = showView.loadingDialog(SinglePowerStripActivity.this, null, getString(R.string.reset_power_running));
                mProgressDialog.show();
            }

            @Override
            public void onSendEnd(boolean success) {
                if (!success && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Event(R.id.refresh_device_status)
    private void refresh(View v) {
        refreshStatus();
    }

    private void refreshStatus() {
        // Message 4, posted for five seconds later, is the timeout. Any reply path cancels it, and
        // the status reply dismisses the dialog.
        mProgressDialog = showView.loadingDialog(this, null, getString(R.string.get_device_status_running));
        mProgressDialog.show();
        mHandler.sendEmptyMessageDelayed(4, 5 * 1000);

        mStatus = 1;
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] macData = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
        byte[] data;
        if (mOutlet.getDeviceType() == 24) {
            // Type 24 uses command byte 0x0c. Its UDP callback closes the dialog and cancels the
            // timeout whatever the outcome.
            data = ByteUtils.append(60, new byte[]{0x0c}, Prefix.REF_PAI_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneData, macData);
            UdpClient.getInstance().sendUdpData(this, 7072, mDevice, data, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean success) {
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    mHandler.removeMessages(4);
                }
            });
        } else {
            data = ByteUtils.append(40, Prefix.REF_POWER_STRIP, phoneData, macData);
        }

        XlinkClient.getInstance().sendPipe(mDevice, data, 7072, new SendCallback() {

            @Override
            public void onSendEnd(boolean success) {
                // A failed pipe send leaves the dialog open until the timeout message or a reply
                // closes it.
                if (success && mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (success) {
                    mHandler.removeMessages(4);
                }
            }
        });
    }


    /**
     * Fetches the latest firmware version text and either prompts the user or starts the upgrade,
     * depending on isFistStart.
     */
    class VersionAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch, so replies that follow are read as upgrade
            // progress.
            mStatus = 2;
        }

        @Override
        protected String doInBackground(String... params) {
            String value = null;
            String url = null;
            try {
                // The version file is chosen by device type, 24 or 9, and passed through
                // Config.url.
                if (mOutlet.getDeviceType() == 24){
                    url = "http://firmware.example/ESP/Vendor/SWB12/version.txt";
                }else if (mOutlet.getDeviceType() == 9){
                    url = "http://firmware.example/WM_fwup/SWA2/version.txt";
                }
                HttpGet httpRequest = new HttpGet(Config.url(url));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
                // The trimmed body is returned only for HTTP 200; any other status or an I/O error
                // yields null.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    value = EntityUtils.toString(httpResponse.getEntity()).trim();
                }


            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return value;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Also closes the dialog of the status refresh that started this check.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if (isFistStart) {
                // A prompt appears only when the fetched version is non-empty and differs from the
                // stored one. The flag is cleared only when the prompt is shown; the update button
                // then runs upData.
                if (!StringUtils.isEmpty(result) && !result.equals(mOutlet.getFirmwareVersion())) {
                    tipsDialog = showView.tipsDialog(SinglePowerStripActivity.this, getString(R.string.remind_msg), getString(R.string.SQLApp_Upgrade_NewVersion_Available),
                            getString(R.string.cancel), getString(R.string.update), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                    upData(result);
                                }
                            });
                    tipsDialog.show();
                    isFistStart = false;
                }
            } else {
                // Upgrade chosen from the menu: the result is applied without a prompt, and upData
                // reports an empty result itself.
                upData(result);
            }

        }

        private void upData(final String result) {
            if (StringUtils.isEmpty(result)) {
                XlinkUtils.shortTips(getString(R.string.connection_server_failed_please_check_network_connection));
            } else if (mOutlet.getDeviceType() != 24 && result.equals(mOutlet.getFirmwareVersion())) {
                XlinkUtils.shortTips(getString(R.string.version_tip));
            } else {
                byte[] phoneData = ByteUtils.getPhonenumberBytes();
                // Example: "1.2.3" becomes the bytes {1, 2, 3}. Any part outside -128 to 127, or
                // not a number, such as "1.300", throws NumberFormatException and ends with the
                // network tip.
                String[] verCodes = result.split("\\.");
                byte[] verBytes = new byte[verCodes.length];
                try {
                    for (int i = 0; i < verCodes.length; i++) {
                        verBytes[i] = Byte.valueOf(verCodes[i]);
                    }
                } catch (NumberFormatException e) {
                    XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
                    return;
                }
                final byte[] data;
                if(mOutlet.getDeviceType() == 24){
                    // Type 24 uses command byte 0x06, sent over UDP and the pipe, with the MAC
                    // followed by the version bytes.
                    data = ByteUtils.append(60,new byte[] {0x06},Prefix.REF_PAI_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),phoneData,ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()),verBytes);
                    UdpClient.getInstance().sendUdpData(SinglePowerStripActivity.this, 7072, mDevice, data);
                }else {
                     data= ByteUtils.append(40, Prefix.FWUP_POWER_STRIP, phoneData, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()), verBytes);

                }
                XlinkClient.getInstance().sendPipe(mDevice, data, 7072, new SendCallback() {
                    @Override
                    public void onSendEnd(boolean success) {
                        if (success) {
                            // The new version is stored and published as soon as the send
                            // succeeds, before the device confirms. The "updating" dialog opened
                            // here is the one the receiver's mode-2 branch advances.
                            mOutlet.setFirmwareVersion(result);
                            DaoUtil.update(mOutlet, "firmwareVersion");
                            callSubject();
                            mProgressDialog = showView.loadingDialog(SinglePowerStripActivity.this, null, getString(R.string.updating));
                            mProgressDialog.show();
                        }
                    }
                });
            }
        }

    }
}
