/*
 * Shows one outlet passed in the launching intent and sends it switch, status-refresh, power-read,
 * power-reset and firmware-upgrade commands, mostly over both the pipe client and UDP. Replies
 * arrive as broadcasts handled by the receiver. It checks the device id inside each payload
 * against mOutlet's MAC before changing state, saving it through DaoUtil and pushing it to the
 * outlet subject via callSubject. The tag field records whether the last request was a status
 * refresh (1) or a version check (2), which changes how command-channel replies are read.
 * mHandler's delayed messages close the progress dialog when no reply comes. The receiver is
 * registered in onCreate before the first refresh is sent and unregistered in onDestroy.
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

import com.lidroid.xutils.util.LogUtils;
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
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.XlinkUdpService;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for a single outlet. Every command targets the outlet's MAC, and broadcast replies naming
 * another MAC are ignored.
 */
public class SingleOutletActivity extends BaseActivity {
    @ViewInject(R.id.sockit_box)
    private ImageView mOutletView;
    @ViewInject(R.id.wifi_view_switch_im)
    private ImageView mWifiMark;
    @ViewInject(R.id.sigle_device_ib)
    private ImageButton outletHandleSwitch;
    @ViewInject(R.id.custom_text)
    private TextView cutomTextView;
    @ViewInject(R.id.per_txt)
    private TextView per_txt;
    @ViewInject(R.id.sigle_switch_lb)
    private RelativeLayout sigle_switch_lb;
    @ViewInject(R.id.check_power_area)
    private RelativeLayout check_power_area;
    @ViewInject(R.id.reset_power_area)
    private RelativeLayout reset_power_area;
    /**
     * Outlet model taken from the "outlet" extra. The receiver and the send callbacks update its
     * state and firmware version in place, and callSubject publishes the result.
     */
    private EFDeviceOutlet mOutlet;
    /**
     * Progress dialog shared by status refresh and firmware upgrade. refreshStatus replaces it on
     * every call, and the upgrade progress frames write their percentage into it.
     */
    private ProgressDialog mProgressDialog;
    private LoadingDialog loadingDialog;
    private Dialog dialog;
    private CustomDialog showView;
    /**
     * True until the user picks the version check from the menu or an update prompt has been
     * shown. While true, a fetched version only raises a prompt instead of starting the upgrade.
     */
    private boolean isFistStart;
    /**
     * Set once an upgrade command has been sent successfully. The receiver treats a 99 to 100
     * progress report as completion only while this is set, then clears it.
     */
    private boolean updataCompte;
    private AlertDialog.Builder builder;
    private Dialog tipsDialog;

    /**
     * For types 25 and 30, a tap on the switch image button is acted on only while this is false.
     * The receiver's state-report branch resets it to false.
     */
    private boolean isChekd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_outlet);
        App.getInstance().setCurAct(this);
        IntentFilter intentFt = new IntentFilter();
        intentFt.addAction(Config.BROADCAST_RECVPIPE);
        // Registered with a broadcast permission, so only senders holding
        // Config.PERMISSION_RECVPIPE reach the receiver.
        this.registerReceiver(receiver, intentFt, Config.PERMISSION_RECVPIPE, null);

        // mDevice must be set before refreshStatus, because every send goes through this
        // ControlDevice.
        mDevice = (ControlDevice) getIntent().getSerializableExtra("device");
        mOutlet = (EFDeviceOutlet) getIntent().getSerializableExtra("outlet");

        // Only type 30 shows the power read and reset areas. checkPower and resetPower always
        // build frames with the type-30 prefix.
        if (mOutlet.getDeviceType() != 30) {
            reset_power_area.setVisibility(View.GONE);
            check_power_area.setVisibility(View.GONE);
        } else {
            reset_power_area.setVisibility(View.VISIBLE);
            check_power_area.setVisibility(View.VISIBLE);
        }

        showView = new CustomDialog();
        // Starting with isFistStart true means the automatic version check after the first status
        // reply prompts before upgrading.
        isFistStart = true;
        if (mOutlet.getDeviceName() == null) {
            cutomTextView.setText(getString(R.string.add_custom_name));
        } else {
            cutomTextView.setText(mOutlet.getDeviceName());
        }
        // Queries the device right away. Until a reply arrives, the button selection below comes
        // from the stored state.
        refreshStatus();
        outletHandleSwitch.setSelected(mOutlet.getDeviceState() == 1);
        // The whole row toggles from the button's selection rather than from mOutlet's state.
        // updateOutletView keeps the two in step for states 0 and 1.
        sigle_switch_lb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice(!outletHandleSwitch.isSelected());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Set to 1 by refreshStatus and to 2 by VersionAsyncTask.onPreExecute. The receiver decodes
     * command-channel replies as a status report only while it is 1, and reads upgrade progress
     * frames only otherwise.
     */
    private int tag;

    @Override
    protected void init() {

    }

    /**
     * Checks keep-alive on the device's XDevice, then asks DeviceManager to connect whenever
     * mDevice reports not connected. When mDevice is null nothing is done.
     */
    private void connectDeviceAgan() {
        if (mDevice != null) {
            XlinkUdpService.b().d();
            mDevice.getXDevice().checkKeepAlive();
            if (!mDevice.isConnect()) {
                DeviceManager.getInstance().connectDevice(this, mDevice, null);
            }
            if (!mDevice.isConnect()) {
                DeviceManager.getInstance().connectDevice(this, mDevice, null);
            }
        }
    }


    /**
     * Maps state 0 to the off image and 1 to the on image. Any other value, such as the -1 set by
     * handler message 3, shows the unknown image and leaves the button selection as it was.
     */
    private void updateOutletView() {
        switch (mOutlet.getDeviceState()) {
            case 0:
                mOutletView.setBackgroundResource(R.drawable.sockit_cansol);
                outletHandleSwitch.setSelected(false);
                break;
            case 1:
                mOutletView.setBackgroundResource(R.drawable.sockit_open);
                outletHandleSwitch.setSelected(true);
                break;
            default:
                mOutletView.setBackgroundResource(R.drawable.sockit_unknown);
                break;
        }
    }

    /**
     * Unregisters the receiver from onCreate and dismisses the progress dialog so its window is
     * not left attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Packs state, name and firmware version into a Bundle for the outlet subject held by App, so
     * other screens can mirror the change. It is called after every local change to mOutlet.
     */
    private void callSubject() {
        Bundle args = new Bundle();
        args.putInt("deviceState", mOutlet.getDeviceState());
        args.putString("deviceName", mOutlet.getDeviceName());
        args.putString("firmwareVersion", mOutlet.getFirmwareVersion());
        App.getInstance().getOutletSubject().outletStateChanege(args);
    }


    /**
     * Chooses the new state from the stored one: 0 switches on, 1 switches off, and any other
     * value (for example -1 unknown) switches on.
     */
    @Event(R.id.sigle_device_ib)
    private void onOrOff(View view) {
        if ((mOutlet.getDeviceType() != 25 && mOutlet.getDeviceType() != 30) || !isChekd) {
            Log.d("SingleOutletActivity", "执行了吗");
            {
                switch (mOutlet.getDeviceState()) {
                    case 0:
                        switchDevice(true);
                        break;
                    case 1:
                        switchDevice(false);
                        break;
                    default:
                        switchDevice(true);
                        break;
                }
            }
        }

    }

    /**
     * Builds the switch frame for the outlet's protocol and sends it over the pipe on request code
     * 7055. Type 4 uses a 40-length CTL_OUTLET frame of phone bytes, MAC and status. Types 25 and
     * 30 use a 60-length frame: 0x02, the type's prefix, the current time, phone bytes, MAC, 0x01
     * and status. Any other type goes the zigbee way, using either the new auto-length frame or
     * the old CTL_ZIG_OUTLET frame. Types 25 and 30 are also sent over UDP.
     */
    private void switchDevice(final boolean isOn) {
        byte[] data;
        byte[] phoneNumBytes = ByteUtils.getPhonenumberBytes();
        // One status byte: 0x01 for on, 0x00 for off.
        byte[] status = ByteUtils.int2OneByte(isOn ? 0x01 : 0x00);
        if (mOutlet.getDeviceType() == 4) {
            //旧的wifi版本
            data = ByteUtils.append(40, Prefix.CTL_OUTLET,
                    phoneNumBytes, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()),
                    status);
        } else if (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30) {
            //新wifi版本
            byte[] prefix = null;
            if (mOutlet.getDeviceType() == 25) {
                prefix = Prefix.REF_LEXIN_OUTLET;
            } else if (mOutlet.getDeviceType() == 30) {
                prefix = Prefix.REF_PAI_LEXIN_OUTLET;
            }
            data = ByteUtils.append(60, new byte[]{0x02}, prefix, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneNumBytes, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()), ByteUtils.int2OneByte(0x01), status);
        } else {
            //zigbee
            if (ZigbeeManager.getIntant(this, 0).isNewZigbee()) {
                // The new zigbee frame is sent over UDP here with length 80, because the UDP send
                // after the pipe send covers only types 25 and 30.
                data = ByteUtils.appendAuto(ByteUtils.int2OneByte(0x02), ByteUtils.sendLeXinZigbeeSingleDataTop(mOutlet), ByteUtils.int2OneByte(0x0), status);
                UdpClient.getInstance().sendUdpDataWithLength(this, 7055, mDevice, data, 80);
            } else {
                data = ByteUtils.append(40, Prefix.CTL_ZIG_OUTLET,
                        phoneNumBytes, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()),
                        status);
            }

        }

        // Request code 7055 is the code the receiver's command branch matches, so replies to this
        // frame are parsed there.
        XlinkClient.getInstance().sendPipe(mDevice, data, 7055,
                new SendCallback() {

                    @Override
                    public void onSendCancel() {

                    }

                    @Override
                    public void onSendEnd(boolean success) {
                        // 25 and 30 report their state back through the receiver
                        if (success && mOutlet.getDeviceType() != 25 && mOutlet.getDeviceType() != 30) {
                            // For the other types the state is applied as soon as the pipe send
                            // succeeds, without waiting for a device report.
                            mOutlet.setDeviceState(isOn ? 1 : 0);
                            callSubject();
                            updateOutletView();
                            isChekd = true;
                        }
                    }
                });
        if (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30) {
            // Types 25 and 30 get the same frame over UDP as well as over the pipe.
            UdpClient.getInstance().sendUdpData(this, 7055, mDevice, data, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean isSuccess) {
                    if (isSuccess && mOutlet.getDeviceType() != 25 && mOutlet.getDeviceType() != 30) {
                        mOutlet.setDeviceState(isOn ? 1 : 0);
                        callSubject();
                        updateOutletView();
                        isChekd = true;
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller whenever the screen is left by back or the back button.
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.back_ib)
    private void onBack(View view) {
        onBackPressed();
    }

    /**
     * Type 2 goes straight to renaming. Every other type gets a choice list where index 0 renames
     * and index 1 fetches the latest firmware version.
     */
    @Event(R.id.wifi_setting_ib)
    private void updateDev(View view) {
        if (mOutlet.getDeviceType() == 2) {
            showFixNameDialog();
        } else {
            String[] entries = getResources().getStringArray(R.array.wifi_select_entries);
            List<EFChoice> choices = new ArrayList<EFChoice>();
            for (int i = 0; i < entries.length; i++) {
                String value = entries[i];
                EFChoice choice = new EFChoice();
                choice.setKey(value);
                choices.add(choice);
            }
            dialog = showView.chooseDialog(this, getString(R.string.choose), choices, -1, new CustomDialog.ChoiceCallback() {
                @Override
                public void onItemClick(int index, EFChoice choice) {
                    dialog.dismiss();
                    switch (index) {
                        case 0:
                            showFixNameDialog();
                            break;
                        case 1:
                            // Clearing isFistStart makes onPostExecute call upData directly
                            // instead of prompting first.
                            isFistStart = false;
                            new VersionAsyncTask().execute("");
                            break;


                    }


                }

            });
            dialog.show();
        }
    }

    /**
     * An empty name is rejected with a tip. Otherwise, if the device is not subscribed, a
     * subscription is started and only its success is recorded. The rename request is issued
     * without waiting for that subscription. The name is saved locally and shown only on HTTP
     * success, while the dialog is dismissed as soon as the request is issued.
     */
    private void showFixNameDialog() {
        dialog = showView.editDialog(this, getString(R.string.update_light_name), mOutlet.getDeviceName(), true,
                new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(final String value) {
                        if (StringUtils.isEmpty(value)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            if (!mDevice.isSubscribe()) {
                                XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(),
                                        mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {
                                            @Override
                                            public void onSubscribeDevice(XDevice xDevice, int errorCode) {
                                                if (errorCode == 0) {
                                                    mDevice.setSubscribe(true);
                                                }
                                            }
                                        });
                            }
                            HttpManage.getInstance().modifyDevice(mDevice.getXDevice().getProductId(), mDevice
                                    .getXDevice().getDeviceId(), value, new HttpManage.ResultCallback<Map<String, Object>>() {
                                @Override
                                public void onError(Header[] headers, HttpManage.Error error) {
                                    XlinkUtils.shortTips(error.getMsg());
                                }

                                @Override
                                public void onSuccess(int statusCode, Map<String, Object> response) {
                                    LogUtils.e("修改名字成功");
                                    // The local copy is updated only after the server accepts the
                                    // name, so a failed request leaves the shown name unchanged.
                                    mOutlet.setDeviceName(value);
                                    DaoUtil.saveOrUpdate(mOutlet);
                                    cutomTextView.setText(value);
                                    callSubject();
                                }
                            });
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    @Event(R.id.update_timer_ib)
    private void toTimer(View v) {
        // Types 4, 25 and 30 open AWOTimerActivity, and every other type opens AZOTimerActivity.
        // Both get the outlet and the control device as extras.
        if (mOutlet.getDeviceType() == 4 || mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30) {
            Intent intent = new Intent(this, AWOTimerActivity.class);
            intent.putExtra("device", mOutlet);
            intent.putExtra("controlDevice", mDevice);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AZOTimerActivity.class);
            intent.putExtra("device", mOutlet);
            intent.putExtra("controlDevice", mDevice);
            startActivity(intent);
        }

    }


    @Event(R.id.refresh)
    private void refresh(View v) {

        refreshStatus();
    }


    /**
     * Sets tag to 1, builds a status query for the outlet's protocol and sends it over the pipe on
     * request code 8064. Types 25, 30 and new zigbee devices also get it over UDP. Type 4 uses a
     * 40-length REF_OUTLET frame. Types 25 and 30 use a 60-length frame starting 0x0c with the
     * type prefix, time, phone bytes and MAC. New zigbee takes its frame from ZigbeeManager. Old
     * zigbee uses a 40-length SIG_BIND frame ending in the scene id.
     */
    private void refreshStatus() {
        tag = 1;
        byte[] data = null;
        byte[] phoneNumBytes = ByteUtils.getPhonenumberBytes();
        byte[] did = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
        if (mOutlet.getDeviceType() == 4) {
            //旧的wifi版本
            data = ByteUtils.append(40, Prefix.REF_OUTLET,
                    phoneNumBytes, did);
        } else if (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30) {
            //新wifi版本
            byte[] prefix = null;
            if (mOutlet.getDeviceType() == 25) {
                prefix = Prefix.REF_LEXIN_OUTLET;
            } else if (mOutlet.getDeviceType() == 30) {
                prefix = Prefix.REF_PAI_LEXIN_OUTLET;
            }
            data = ByteUtils.append(60, new byte[]{0x0c}, prefix, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneNumBytes, did);
        } else {
            //zigbee
            if (ZigbeeManager.getIntant(this, 0).isNewZigbee()) {
                data = ZigbeeManager.getIntant(this, 0).sendZigbeeOC(mOutlet);
            } else {
                data = ByteUtils.append(40, Prefix.SIG_BIND,
                        did, phoneNumBytes, ByteUtils.int2OneByte(mOutlet.getSceneId()));
            }
        }

        // A new loading dialog is created on each call. The 5-second timeout (message 4) is armed
        // only when that dialog was not already showing.
        mProgressDialog = showView.loadingDialog(this, null, getString(R.string.get_device_status_running));
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mHandler.sendEmptyMessageDelayed(4, 5000);
        }
        XlinkClient.getInstance().sendPipeWithoutTipLeXin(mDevice, data, 8064,
                new SendCallback() {
                    @Override
                    public void onSendStart() {

                    }

                    @Override
                    public void onSendEnd(boolean success) {
                        Log.d("SingleOutletActivity", "isSuccess:" + success);
                        // A successful pipe send closes the dialog and cancels the timeout. A
                        // failed one posts message 5 after 3 seconds, which closes the dialog with
                        // a not-connected tip.
                        if (success) {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                                mHandler.removeMessages(4);
                            }
                        } else {
                            mHandler.sendEmptyMessageDelayed(5, 3000);
                        }
                    }
                });
        if (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30 || ZigbeeManager.getIntant(this, 0).isNewZigbee()) {
            // The length argument is 0 for type 25 and 80 for type 30 and new zigbee devices. UDP
            // success closes the dialog the same way as a pipe success.
            UdpClient.getInstance().sendUdpDataWithLength(this, 8064, mDevice, data, mOutlet.getDeviceType() == 25 ? 0 : 80, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean isSuccess) {
                    if (isSuccess) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mHandler.removeMessages(4);
                        }
                    }
                }
            });
        }
    }

    /**
     * Message codes: 0 shows the loading dialog, 1 hides it, 2 closes the progress dialog and
     * reconnects App's current device, 3 marks the outlet state unknown and saves it, 4 is the
     * refresh timeout and 5 is a failed refresh send.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(SingleOutletActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;

                case 2:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // Posted by the receiver after a finished upgrade, so the device is
                    // reconnected through DeviceManager.
                    DeviceManager.getInstance().connectDevice(SingleOutletActivity.this, App.getInstance().getCurrentDevice(), null);
                    break;
                case 3:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    XlinkUtils.shortTips(getString(R.string.device_referesh_location_error));
                    // State -1 makes updateOutletView show the unknown image. The value is also
                    // saved, so it persists past this screen.
                    mOutlet.setDeviceState(-1);
                    callSubject();
                    updateOutletView();
                    DaoUtil.saveOrUpdate(mOutlet);
                    break;
                case 4:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    // After a timeout the tip is shown only when the device is known to be
                    // disconnected. Otherwise the dialog just closes.
                    if (mDevice != null && !mDevice.isConnect()) {
                        XlinkUtils.shortTips(R.string.equipment_not_connected);
                    }
                    break;
                case 5:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    XlinkUtils.shortTips(R.string.equipment_not_connected);
                    break;


            }
        }

        ;
    };

    @Event(R.id.check_power_area)
    private void checkPower(View view) {
        byte[] phoneNumBytes = ByteUtils.getPhonenumberBytes();
        byte[] did = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
        byte[] data = ByteUtils.append(60, new byte[]{0x0d},
                Prefix.REF_PAI_LEXIN_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                phoneNumBytes, did, ByteUtils.int2OneByte(0x01));
        UdpClient.getInstance().sendUdpData(this, 7055, mDevice, data);
        XlinkClient.getInstance().sendPipe(mDevice, data, 7055, null);
    }

    @Event(R.id.reset_power_area)
    private void resetPower(View view) {
        // The builder is created once and reused, so every tap reconfigures the same instance
        // before showing a new dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(getString(R.string.tips)).setMessage(getString(R.string.clear_power))
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        byte[] phoneNumBytes = ByteUtils.getPhonenumberBytes();
                        byte[] did = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
                        // The reset frame starts 0x0e and ends with TimerUtils' current power-time
                        // data. The receiver's 0x0e branch shows a failure tip when byte 33 of the
                        // reply is 0 and clears the reading otherwise.
                        byte[] data = ByteUtils.append(60, new byte[]{0x0e},
                                Prefix.REF_PAI_LEXIN_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                phoneNumBytes, did, ByteUtils.int2OneByte(0x01), TimerUtils.getCurPowerTimeData());
                        UdpClient.getInstance().sendUdpData(SingleOutletActivity.this, 7055, mDevice, data);
                        XlinkClient.getInstance().sendPipe(mDevice, data, 7055, null);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();


    }


    /**
     * Fetches the latest firmware version text in the background, then either prompts for an
     * update or starts it, depending on isFistStart.
     */
    class VersionAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Switching tag to 2 stops the receiver from reading command-channel replies as status
            // reports, so upgrade progress frames reach their branch.
            tag = 2;
        }

        @Override
        protected String doInBackground(String... params) {
            String ver = null;
            try {
                // The DeviceInfo row is looked up by App's current device MAC, not by mOutlet's
                // MAC.
                DeviceInfo deviceInfo = DeviceInfoDB.getInstance(SingleOutletActivity.this).queryUserList(App.getInstance().getCurrentDeviceMac());

                String loadUrl = null;
                // A stored type-30 device and any other stored device each get their own version
                // file. With no stored row, an App.hashMap value of 1 for mDevice's MAC selects
                // the same file as a stored non-30 device, and anything else selects a third file.
                if (deviceInfo != null) {
                    if (deviceInfo.getDeviceType() == 30) {
                        loadUrl = "http://updates.example/ESP/Vendor/SWB2/version.txt";
                    } else {
                        loadUrl = "http://updates.example/ESP/Vendor/SWB1/version.txt";
                    }
                } else {
                    Integer aBoolean = App.hashMap.get(mDevice.getMacAddress());
                    if (aBoolean != null && aBoolean == 1) {
                        loadUrl = "http://updates.example/ESP/Vendor/SWB1/version.txt";
                    } else {
                        loadUrl = "http://updates.example/WM_fwup/SWA1/version.txt";
                    }
                }
                HttpGet httpGet = new HttpGet(Config.url(loadUrl));
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpGet);
                // Only a 200 response body is used, trimmed of whitespace. Any other status or an
                // IO error leaves the result null, which upData reports as a network failure.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    ver = EntityUtils.toString(httpResponse.getEntity()).trim();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ver;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // On the first run, a prompt appears only when the fetched version is non-empty and
            // differs from the outlet's firmware. Otherwise nothing is shown and isFistStart stays
            // true.
            if (isFistStart) {
                if (!StringUtils.isEmpty(result) && !result.equals(mOutlet.getFirmwareVersion())) {//有新版本更新
                    tipsDialog = showView.tipsDialog(SingleOutletActivity.this, getString(R.string.remind_msg),
                            getString(R.string.SQLApp_Upgrade_NewVersion_Available),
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
                    // Once a prompt has been shown, later results go straight to upData.
                    isFistStart = false;
                }
            } else {
                upData(result);
            }
        }

        /**
         * Parses the dotted version into one byte per part, so "1.2.10" becomes {1, 2, 10}. Each
         * part must fit Byte's range of -128 to 127; "1.200" throws NumberFormatException and is
         * reported as a network failure. When DeviceInfo exists for the outlet's MAC, a 60-length
         * 0x06 frame with the type's prefix goes over pipe and UDP. Otherwise a 40-length
         * FWUP_OUTLET frame goes over the pipe only.
         */
        private void upData(final String result) {
            //判断是否有新版本并推送
            if (!StringUtils.isEmpty(result) && !result.equals(mOutlet.getFirmwareVersion())) {
                // The dot is escaped because split takes a regular expression, and an unescaped
                // "." would match every character.
                String[] arr = result.split("\\.");
                byte[] ver = new byte[arr.length];
                try {
                    for (int i = 0; i < arr.length; i++) {
                        ver[i] = Byte.valueOf(arr[i]);
                    }
                } catch (NumberFormatException e) {
                    XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
                    return;
                }
                byte[] data;
                byte[] phoneNumBytes = ByteUtils.getPhonenumberBytes();
                byte[] prefix = null;
                DeviceInfo deviceInfo = DeviceInfoDB.getInstance(SingleOutletActivity.this).queryUserList(mOutlet.getDeviceMac());
                if (deviceInfo != null) {
                    // Only types 23, 24, 25 and 30 get a prefix here. For any other type the frame
                    // is built with a null prefix.
                    switch (mOutlet.getDeviceType()) {
                        case 23:
                            prefix = Prefix.REF_LIGHT_LEXIN;
                            break;
                        case 24:
                            prefix = Prefix.REF_PAI_OUTLET;
                            break;
                        case 25:
                            prefix = Prefix.REF_LEXIN_OUTLET;
                            break;
                        case 30:
                            prefix = Prefix.REF_PAI_LEXIN_OUTLET;
                            break;
                    }
                    data = ByteUtils.append(60, new byte[]{0x06}, prefix, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                            phoneNumBytes, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()), ver);
                    // On success the new version is recorded before the device finishes, and
                    // updataCompte is set so the receiver's completion branch accepts the final
                    // progress report.
                    XlinkClient.getInstance().sendPipe(mDevice, data, 7055, new SendCallback() {
                        @Override
                        public void onSendEnd(boolean isSuccess) {
                            if (isSuccess) {
                                updataCompte = true;
                                mOutlet.setFirmwareVersion(result);
                                callSubject();
                                // Both the pipe and the UDP callback may succeed. A new updating
                                // dialog is created only when none is showing, so the second
                                // success reuses the first dialog.
                                if (mProgressDialog == null || !mProgressDialog.isShowing())
                                    mProgressDialog = showView.loadingDialog(SingleOutletActivity.this, null, getString(R.string.updating));
                                if (!mProgressDialog.isShowing()) {
                                    mProgressDialog.show();
                                }
                            }
                        }
                    });
                    UdpClient.getInstance().sendUdpData(SingleOutletActivity.this, 7055, mDevice, data, new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean isSuccess) {
                            if (isSuccess) {
                                updataCompte = true;
                                mOutlet.setFirmwareVersion(result);
                                callSubject();
                                if (mProgressDialog == null || !mProgressDialog.isShowing())
                                    mProgressDialog = showView.loadingDialog(SingleOutletActivity.this, null, getString(R.string.updating));
                                if (!mProgressDialog.isShowing()) {
                                    mProgressDialog.show();
                                }
                            }
                        }
                    });
                    // Returning here keeps the 40-length FWUP_OUTLET frame from also being sent
                    // for a device with a stored DeviceInfo.
                    return;
                }

                data = ByteUtils.append(40, Prefix.FWUP_OUTLET,
                        phoneNumBytes, ByteUtils.hexStringToBytes(mOutlet.getDeviceMac()), ver);
                XlinkClient.getInstance().sendPipe(mDevice, data, 7055, new SendCallback() {
                    @Override
                    public void onSendEnd(boolean isSuccess) {
                        if (isSuccess) {
                            updataCompte = true;
                            mOutlet.setFirmwareVersion(result);
                            callSubject();
                            mProgressDialog = showView.loadingDialog(SingleOutletActivity.this, null, getString(R.string.updating));
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                        }
                    }
                });
            } else {
                // An empty result means the fetch failed. A result equal to the current firmware
                // shows the version tip instead.
                if (StringUtils.isEmpty(result)) {
                    XlinkUtils.shortTips(getString(R.string.connection_server_failed_please_check_network_connection));
                } else {
                    XlinkUtils.shortTips(getString(R.string.version_tip));
                }
            }
        }
    }

    private ControlDevice mDevice;
    /**
     * Parses pipe data broadcasts. A leading -1 frame is read as a state report whatever the
     * request code. Request code 8064 carries replies to status refreshes, and 7055 carries
     * replies to switch, power and upgrade commands.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing request code becomes -1, which skips both request-code branches.
            int request_code = intent.getIntExtra("request_code_key", -1);
            byte[] mPipData = intent.getByteArrayExtra("data");
            if (mPipData != null && mPipData.length > 0) {


                // For a -1 frame of more than 43 bytes, bytes 27 to 32 hold the device id and byte
                // 43 the state. A matching frame updates and saves the state, then continues to
                // the request-code checks below.
                if (mPipData[0] == -1 && mPipData.length > 43) {
                    String did = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(mPipData, 27, 6));
                    if (!did.equals(mOutlet.getDeviceMac())) return;
                    mOutlet.setDeviceState(mPipData[43]);
                    callSubject();
                    updateOutletView();
                    DaoUtil.update(mOutlet, "deviceState");
                    // Message 1 after 200 ms hides the loading dialog if one was shown.
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }

                if (request_code == 7055 || request_code == 8064) {
                    if (request_code == 8064) {
                        //校验数据
                        if (mPipData.length <= 33) return;
                        byte num = mPipData[0];
                        byte type = mPipData[2];
                        if (type == 28 && mPipData.length <= 45) return;
                        byte last;
                        // The permission value is read from byte 45 for type 28 and from byte 33
                        // otherwise.
                        if (type == 28) {
                            last = mPipData[45];
                        } else {
                            last = mPipData[33];
                        }
                        int failTag = mPipData[0];
                        // Frames whose first byte is -1, 0x02 or -16 end here. The -1 state frames
                        // were already handled above.
                        if (failTag == -1 || failTag == 0x02 || failTag == -16) return;
                        // Byte 32 is masked to 0 to 255 so it can be compared with 0xff.
                        int HeadTag = mPipData[32] & (0xff);
                        // A 0x0c reply for types 25, 23, 28 or 30 with a last byte of 0 or 1 is
                        // read as a permission result. The id comes from 8 bytes at 54 for type
                        // 28, or 6 bytes at 27 otherwise. For this outlet, byte 33 is stored as
                        // the permission and a dialog closes the screen when confirmed.
                        if (num == 0x0c && (type == 25 || type == 23 || type == 28 || type == 30) && (last == 0 || last == 1)) {
                            if (mPipData.length < (type == 28 ? 62 : 33)) return;
                            byte[] temp = ByteUtils.arrayCopyBytes(mPipData, type == 28 ? 54 : 27, type == 28 ? 8 : 6);
                            String did = ByteUtils.bytesToHexString(temp);
                            if (did.equals(mOutlet.getDeviceMac())) {
                                //修改本地保存的权限
                                DeviceInfo deviceInfo = DeviceInfoDB.getInstance(SingleOutletActivity.this).queryUserList(did);
                                if (deviceInfo != null) {
                                    deviceInfo.setPermission(mPipData[33]);
                                    DeviceInfoDB.getInstance(SingleOutletActivity.this).updateUser(deviceInfo);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(SingleOutletActivity.this);
                                builder.setTitle(getString(R.string.remind_msg));
                                builder.setMessage(getString(R.string.no_permission_control));
                                builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        } else if (mPipData[0] != 12 && HeadTag == 0xff) {
                            byte[] temp = ByteUtils.arrayCopyBytes(mPipData, 22, 6);
                            String did = ByteUtils.bytesToHexString(temp);
                            if (did.equals(mOutlet.getDeviceMac())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SingleOutletActivity.this);
                                builder.setTitle(getString(R.string.remind_msg));
                                builder.setMessage(getString(R.string.no_permission_control));
                                builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        } else {
                            // Otherwise the frame is decoded as a full status report. Type 4 also
                            // takes the lock flag, and every type takes state and firmware
                            // version.
                            EFDeviceOutlet outlet = ByteUtils.decodeSigOutlet(mPipData);
                            if (outlet != null && outlet.getDeviceMac().equals(mOutlet.getDeviceMac())) {
                                mHandler.removeMessages(3);
                                if (mOutlet.getDeviceType() == 4) {
                                    mOutlet.setLock(outlet.getLock());
                                    mOutlet.setDeviceState(outlet.getDeviceState());
                                    mOutlet.setFirmwareVersion(outlet.getFirmwareVersion());
                                    DaoUtil.update(mOutlet, "deviceState", "firmwareVersion", "lock");
                                } else {
                                    mOutlet.setDeviceState(outlet.getDeviceState());
                                    mOutlet.setFirmwareVersion(outlet.getFirmwareVersion());
                                    DaoUtil.update(mOutlet, "deviceState", "firmwareVersion");
                                }
                                callSubject();
                                updateOutletView();
                                // For types 25 and 30, each matching status reply starts a version
                                // check while isFistStart is still true.
                                if (isFistStart && (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30)) {
                                    new VersionAsyncTask().execute("");
                                }
                            }
                        }
                    } else {
                        // A -2 frame with byte 38 equal to 1 tells the user their control
                        // permission was withdrawn.
                        if (mPipData[0] == -2) {
                            if (mPipData.length > 38 && mPipData[38] == 1) {
                                XlinkUtils.shortTips(getString(R.string.permission_to_you_to_control_the_device_be_cancelled));
                            }
                        } else if (mPipData.length > 2 && mPipData[0] == 0x0d && mPipData[2] == 30) {
                            //获得电量信息
                            double power = ByteUtils.decodePowerData(mPipData, mOutlet.getDeviceMac());
                            // The power value is formatted with grouping and three decimals, so
                            // 1234.5 shows as "1,234.500kw*h".
                            DecimalFormat df = new DecimalFormat("#,##0.000");
                            String result = df.format(power);
                            per_txt.setText(result + "kw*h");
                        } else if (mPipData.length > 33 && mPipData[0] == 0x0e && mPipData[2] == 30) {
                            //电量状态
                            if (mPipData[33] == 0) {
                                XlinkUtils.shortTips(getString(R.string.operation_failure));
                            } else {
                                per_txt.setText("");
                            }
                        } else if (mPipData.length > 34 && mPipData[0] == 0x02 && mPipData[1] == 0x00 && (mPipData[2] == 25 || mPipData[2] == 23 || mPipData[2] == 30)) {
                            // A 0x02 0x00 state report for types 25, 23 or 30 carries the id in
                            // bytes 27 to 32, the position in byte 33 and the state in byte 34.
                            // Clearing isChekd lets the next tap on the switch button act again.
                            String did = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(mPipData, 27, 6));
                            if(!did.equals(mOutlet.getDeviceMac()))return;
                            mOutlet.setPosition(mPipData[33]);
                            mOutlet.setDeviceState(mPipData[34]);
                            callSubject();
                            updateOutletView();
                            DaoUtil.update(mOutlet, "deviceState");
                            mHandler.sendEmptyMessageDelayed(1, 200);
                            isChekd = false;
                        }
                        // This is a new if, not part of the chain above, so after a refresh every
                        // command reply is also tried as a status report. The upgrade branches
                        // below are reached only when tag is not 1.
                        if (tag == 1) {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            EFDeviceOutlet outlet = ByteUtils.decodeSigOutlet(mPipData);
                            if (outlet != null && outlet.getDeviceMac().equals(mOutlet.getDeviceMac())) {
                                mHandler.removeMessages(3);
                                if (mOutlet.getDeviceType() == 4) {
                                    mOutlet.setLock(outlet.getLock());
                                    mOutlet.setDeviceState(outlet.getDeviceState());
                                    mOutlet.setFirmwareVersion(outlet.getFirmwareVersion());
                                    DaoUtil.update(mOutlet, "deviceState", "firmwareVersion", "lock");
                                } else {
                                    // Unlike the refresh-code branch, non-type-4 outlets save only
                                    // the state here, not the firmware version.
                                    mOutlet.setDeviceState(outlet.getDeviceState());
                                    DaoUtil.update(mOutlet, "deviceState");
                                }
                                callSubject();
                                updateOutletView();
                            }
                        } else if (mPipData.length > 34 && mPipData[0] == 0x06 && mPipData[1] == 0x00 && (mPipData[2] == 25 || mPipData[2] == 30)) {
                            // For an upgrade progress frame of type 25 or 30, byte 33 is the
                            // status and byte 34 the unsigned progress. For example, byte 34 of -1
                            // reads as 255 and matches no case.
                            int progress = mPipData[34] & (0xff);
                            byte[] did = null;
                            int status = mPipData[33];
                            Log.d("SinglePowerStripActivit", "state:" + status);
                            did = ByteUtils.arrayCopyBytes(mPipData, 27, 6);
                            String deviceMac = ByteUtils.bytesToHexString(did);
                            if (mOutlet.getDeviceMac().equals(deviceMac)) {
                                // Because && binds tighter than ||, completion means progress 99
                                // or 100, or status 3. It takes effect only while updataCompte is
                                // set: 100% is shown, message 2 reconnects the device and the
                                // screen closes.
                                if (progress >= 99 && progress <= 100 || status == 3) {//升级完成
                                    if (updataCompte) {
                                        mProgressDialog.setMessage("100%");
                                        updataCompte = false;
                                        mHandler.sendEmptyMessage(2);
                                        XlinkUtils.shortTips(getString(R.string.FirmWare_Upgrade_Success));
                                        finish();
                                    }
                                } else if (status == 4) {//升级产品有问题
                                    XlinkUtils.shortTips(getString(R.string.update_hardware_fail));
                                    mProgressDialog.dismiss();
                                } else if (status == 5) {//小板还没升级至最低版本
                                    XlinkUtils.shortTips(getString(R.string.version_tip));
                                    mProgressDialog.dismiss();
                                } else if (status == 2 || (status == 0 && progress >= 0 && progress < 99)) {//升级中
                                    mProgressDialog.setProgress(progress);
                                    mProgressDialog.setMessage(progress + "%");
                                } else if (progress == 101) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }
                        } else if (mPipData.length > 28) {
                            // This fallback layout reads two characters from bytes 27 and 28, the
                            // progress from byte 8 and the device id from bytes 2 to 7.
                            byte[] Ver = ByteUtils.arrayCopyBytes(mPipData, 27, 2);
                            int progress = mPipData[8] & (0xff);
                            byte[] did = ByteUtils.arrayCopyBytes(mPipData, 2, 6);
                            String deviceMac = ByteUtils.bytesToHexString(did);
                            String str = new String(Ver).trim();
                            // A reply whose two characters trim to "ve" only closes the progress
                            // dialog and stops handling.
                            if ("ve".equals(str) && mProgressDialog != null) {
                                mProgressDialog.dismiss();
                                return;
                            }
                            if (mOutlet.getDeviceMac().equals(deviceMac)) {
                                // The same thresholds as the frame above apply, but no status byte
                                // is read: 99 or 100 completes, 0 to 98 updates the bar and 101
                                // closes the dialog.
                                if (progress >= 99 && progress <= 100) {
                                    if (updataCompte) {
                                        mProgressDialog.setMessage("100%");
                                        updataCompte = false;
                                        mHandler.sendEmptyMessage(2);
                                        XlinkUtils.shortTips(getString(R.string.FirmWare_Upgrade_Success));
                                        finish();
                                    }
                                } else if (progress >= 0 && progress < 99) {
                                    mProgressDialog.setProgress(progress);
                                    mProgressDialog.setMessage(progress + "%");
                                } else if (progress == 101) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };


}
