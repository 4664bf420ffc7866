/*
 * Screen for one door lock. It takes a numeric password from the user, sends an unlock frame to
 * the lock through the current gateway device, and handles replies that arrive as broadcasts with
 * request code 7073. When a reply decoded for this lock's MAC shows it opened, each stored linkage
 * mode of model type 2 marked active is run: its JSON device list is parsed, and a worker thread
 * sends the selected devices on or off commands by type over the xlink pipe or through the music
 * service. A card-swipe frame instead makes the UI handler send mode refresh frames to other
 * bridges. The fields linkageControlList and mDeviceMapIsCheck are shared between clickMode and
 * the synchronized send methods, so each worker thread puts back its own copies while holding the
 * activity's monitor before calling into them.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.nbhope.smarthomelib.app.api.MusicAppService;
import cn.nbhope.smarthomelib.app.api.impl.MusicAppServiceImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.LinkageManger;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SingleDoorLockActivity extends BaseActivity {
    @ViewInject(R.id.btn_password)
    private ImageView btn_password;

    /**
     * The lock being controlled, taken from the launching intent; the receiver overwrites its
     * state and return result from decoded replies and persists it.
     */
    private EFDeviceDoorLock mDoorLock;

    /**
     * Loading dialog created by refreshStates; dismissed when any 7073 reply with data arrives or
     * when an unlock send fails.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Password typed in the dialog; the confirm button sets it right before openDoorLock reads it.
     */
    private String mPsw;

    /**
     * Gateway device from App.getCurrentDevice; target of the unlock send and the state refresh,
     * and the MAC key for the deviceInfo lookup.
     */
    private ControlDevice mDevice;

    /**
     * Read by checkType and checkZigBeeType; each clickMode call replaces it with a freshly parsed
     * list, and worker threads put their own list back under the activity lock before sending.
     */
    private ArrayList<LinkageControl> linkageControlList;
    /**
     * Activated door-lock modes collected during the current openDoorSuccess pass; clickMode reads
     * the entry at the index it is given.
     */
    private ArrayList<LinkageMode> mActivateList;

    /**
     * Local record for mDevice's MAC, left null when mDevice is null; a device type of 28 switches
     * the unlock frame format and the result check in updateState, and turns off the zigbee
     * branches in checkZigBeeType and controlLight.
     */
    private DeviceInfo deviceInfo;

    private LoadingDialog loadingDialog;

    /**
     * Kept in a field so the confirm and cancel listeners can dismiss the dialog built in
     * showMyDialog.
     */
    private AlertDialog mAD;

    /**
     * Set in init only when local music devices in scene 0 exist; the music branch of clickMode
     * sends play or pause only when it is non-null.
     */
    private Devices_Model musicmodel;
    private CustomDialog showView;
    /**
     * Rename dialog, held in a field so its own callback can dismiss it after saving.
     */
    private Dialog dialog;
    private List<EFBridge> bridgeList;
    /**
     * Maps a device MAC to its isChecked flag for the mode being run; isOpen reads it.
     */
    private HashMap<String, Boolean> mDeviceMapIsCheck;
    /**
     * Token read from preferences in init when music devices exist, passed with each music play or
     * pause command.
     */
    private String mToken = "";
    private MusicAppService musicAppService = new MusicAppServiceImpl();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doorlock_activity);
        // The lock image doubles as the unlock button: tapping it opens the password dialog.
        findViewById(R.id.btn_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog();
            }
        });
        findViewById(R.id.back_im).setOnClickListener(new View.OnClickListener() {// 返回上一个页面
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        showView = new CustomDialog();
        mActivateList = new ArrayList<LinkageMode>();
        mDevice = App.getInstance().getCurrentDevice();
        mDoorLock = (EFDeviceDoorLock) getIntent().getBundleExtra("bundle").getSerializable("doorlock");

        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Only senders holding Config.PERMISSION_RECVPIPE can deliver to this receiver; it is
        // unregistered in onDestroy.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);// 注册广播

        //本地数据库查询受控设备的基本信息
        if (mDevice != null) {
            deviceInfo = DeviceInfoDB.getInstance(this).queryUserList(mDevice.getMacAddress());
        }

        // Shows the loading dialog and requests the lock state; the answer comes back through the
        // receiver.
        refreshStates();

        List<EFDeviceMusic> mMusicList = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=", 0));
        // Music linkage needs the server model and the token, so they are fetched only when at
        // least one music device exists.
        if (mMusicList != null && mMusicList.size() != 0) {
            musicmodel = LinkageManger.getIntant(this).getServerTime();
            App.sp.get("login_state", "false");
            mToken = (String) App.sp.get("Token", "");
        }

    }

    private void showMyDialog() {
        // A new AlertDialog replaces mAD on every tap.
        mAD = new AlertDialog.Builder(this).create();

        View layout = View.inflate(getApplicationContext(), R.layout.dialog_setpassword, null);
        final EditText et_psw = (EditText) layout.findViewById(R.id.et_doorlock_psw);
        Button bt_confirm = (Button) layout.findViewById(R.id.btn_doorlock_confirm);
        Button bt_cancel = (Button) layout.findViewById(R.id.btn_doorlock_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAD.dismiss();
            }
        });

        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The password is stored before openDoorLock runs, since that method reads mPsw
                // instead of taking a parameter.
                mPsw = et_psw.getText().toString();
                openDoorLock();
                mAD.dismiss();
            }
        });

        mAD.setView(layout);

        // Asks for the soft keyboard once the dialog is on screen so the password can be typed at
        // once.
        mAD.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_psw, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        mAD.show();
    }

    /**
     * Turns the lock's decoded state into a toast or the unlock sequence. For a type-28 gateway
     * the return result decides: 0 is failure, with state 2 choosing the doorLock_fail_one message
     * and any other state the password error; any non-zero result is success. Otherwise only state
     * 0 is a password error and every other state is success, e.g. state 1 calls openDoorSuccess.
     */
    protected void updateState() {
        int state = mDoorLock.getDeviceState();
        int returnRerult = mDoorLock.getReturnRerult();
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            if (returnRerult == 0) {
                if (state == 2) {
                    XlinkUtils.shortTips(getString(R.string.doorLock_fail_one));
                } else {
                    XlinkUtils.shortTips(getString(R.string.password_error));
                }
            } else {
                openDoorSuccess();
            }
        } else {
            if (state == 0) {
                XlinkUtils.shortTips(getString(R.string.password_error));

            } else {
                openDoorSuccess();
            }
        }
    }

    /**
     * Shows the opened-door image, runs every active door-lock mode, then restores the closed
     * image two seconds later.
     */
    private void openDoorSuccess() { //开锁成功

        btn_password.setImageResource(R.drawable.door2);
        // Loads all linkage modes; only those with model type 2 and activate flag 1 are run below.
        List<LinkageMode> allList = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b());
        LogUtil.e("allList", " allList = " + allList.size());

            // mActivateList is cleared for each unlock, and each match runs only the newly added
            // mode.
            mActivateList.clear();
            for (int i = 0; i < allList.size(); i++) {
                if (allList.get(i).getModelType() == 2 && allList.get(i).getActivate() == 1) {
                    LogUtil.e("log", "有门锁激活" + allList.get(i).getModeName());
                    mActivateList.add(allList.get(i));
                    try {
                        // Passes the index of the entry just appended, e.g. the third matching
                        // mode lands at index 2 and clickMode(2) runs it.
                        clickMode(mActivateList.size() - 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        LogUtil.e("mActivateList", "mActivateList = " + mActivateList.size());

        // The image may only change on the UI thread, so this background thread sleeps 2000 ms and
        // posts message 4, whose handler case sets doorlock_pic back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                mHandler.sendEmptyMessage(4);
            }
        }).start();
    }



    /**
     * Runs one activated mode: reloads it by name from the database, parses its deviceList JSON
     * into LinkageControl entries, builds the MAC-to-checked map and hands the list to a new
     * worker thread. Being synchronized on the activity, it cannot replace the shared fields while
     * a worker is inside connectDevice.
     */
    private synchronized void clickMode(int position) throws JSONException {
        Class<LinkageMode> c = LinkageMode.class;
        LinkageMode linkageMode = mActivateList.get(position);
        String modeName = linkageMode.getModeName();


        //从数据库取出模式
        LinkageMode queryOne = DaoUtil.queryOne(c,
                WhereBuilder.b("modeName", "=", modeName));

        String deviceList = queryOne.getDeviceList();

        LogUtil.e("deviceList", "deviceList = " + deviceList);

        Gson gson = new Gson();
        linkageControlList = new ArrayList<>();

        // Gson maps the stored JSON array through the TypeToken for List<LinkageControl>,
        // replacing the list just created.
        linkageControlList = gson.fromJson(deviceList,
                new TypeToken<List<LinkageControl>>() {
                }.getType());



        LogUtil.e("linkageControlList", "linkageControlList = " + linkageControlList.size());

        mDeviceMapIsCheck = new HashMap<>();
        //存入map数组  key mac  value isChecked
        for (int i = 0; i < linkageControlList.size(); i++) {
            // A MAC that appears twice keeps the isChecked of its last entry, because put
            // overwrites.
            mDeviceMapIsCheck.put(linkageControlList.get(i).getDeviceMac(), linkageControlList.get(i).isChecked());
        }

        // These fields are replaced on each call, so each worker thread keeps its own copies.
        final ArrayList<LinkageControl> controlList = linkageControlList;
        final HashMap<String, Boolean> checkMap = mDeviceMapIsCheck;
        //开始模式发送广播
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Entries are handled in list order, one after another on this thread.
                for (int i = 0; i < controlList.size(); i++) {
                    LinkageControl linkageControl = controlList.get(i);

                    // Type 15 entries go to musicAppService play or pause commands instead of
                    // connectDevice.
                    if (linkageControl.getDeviceType() == 15) {

                        boolean select = linkageControl.isSelect();
                        if (select) {  //已选择的设备
                            boolean checked = linkageControl.isChecked();
                            if (checked) {  //开始

                                // Without musicmodel, which init sets only when music devices
                                // exist, these entries send nothing.
                                if (musicmodel != null) {

                                    App.getInstance().commondSend(musicAppService.musicPlay(linkageControl.getDeviceMac(), mToken));

                                }
                            } else {// 关闭音乐

                                if (musicmodel != null) {
                                    App.getInstance().commondSend(musicAppService.musicPause(linkageControl.getDeviceMac(), mToken));

                                }
                            }

                        }
                    } else {

                        if (linkageControl.isSelect()) {//已选择的设备
                            // Takes the same monitor as the synchronized methods, so resetting the
                            // shared fields and running connectDevice happen without clickMode
                            // replacing them in between; checkType and isOpen then read this
                            // mode's list and map.
                            synchronized (SingleDoorLockActivity.this) {
                                linkageControlList = controlList;
                                mDeviceMapIsCheck = checkMap;
                                connectDevice(linkageControl);
                            }

                            // The 100 ms pause after each selected non-music device sits outside
                            // the lock, so other threads can take the monitor between sends.
                            SystemClock.sleep(100);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Skips entries without a ControlDevice, because checkType reads that device's type and MAC.
     */
    private synchronized void connectDevice(LinkageControl linkageControl) {

        LogUtil.e("linkageControl", "开始连接 ==== " + linkageControl.getDeviceMac());

        if (linkageControl.getControlDevice() != null) {
            checkType(linkageControl);
        }
    }

    /**
     * Publishes the lock's state and name to App's door-lock subject; called after each decoded
     * state change and after a rename.
     */
    private void callSubject() {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mDoorLock.getDeviceState());
        bundle.putString("deviceName", mDoorLock.getDeviceName());
        App.getInstance().getDoorlockSubject().curtainsStateChanege(bundle);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only request code 7073 is handled; other codes, and a missing code read as -1, are
            // ignored.
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if (requestCode == 7073) {
                byte[] data = intent.getByteArrayExtra("data");
                if (data != null) {
                    // Any reply with data ends the loading shown by refreshStates, whether or not
                    // it belongs to this lock.
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();

                    // 通讯检测
                    if (data.length > 45 && data[0] == 0x0c && data[2] == 0x1c) {
                        // Byte 45 equal to 2 or 3 ends handling of this broadcast here; any other
                        // value shows a dialog whose OK button closes the screen, and processing
                        // then goes on to the checks below.
                        if (data[45] == 2 || data[45] == 3) {
                            return;
                        } else {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(
                                    SingleDoorLockActivity.this);
                            dialog.setTitle(getString(R.string.remind_msg));
                            dialog.setMessage(getString(R.string.no_permission_control));
                            dialog.setPositiveButton(getString(R.string.okay),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog1, int which) {
                                            finish();
                                        }
                                    });
                            AlertDialog alertDialog = dialog.create();

                            if (!alertDialog.isShowing())
                                alertDialog.show();
                        }
                    }

                    // 刷卡
                    if (data.length > 43 && data[0] == 0x10 && data[2] == 0x1c && data[43] == 0x0a) {
                        // Frames with first byte 0x10, third byte 0x1c and byte 43 equal to 0x0a
                        // go to handler message 5 on the UI thread instead of state decoding; the
                        // length test guards the read at index 43.
                        mHandler.sendEmptyMessage(5);
                    }else {

                        // All other frames are decoded only for locks of device type 14; e.g. a
                        // frame starting with 0x0c that passed the check above fails the 0x10 test
                        // and lands here.
                        if (mDoorLock.getDeviceType() == 14) {
                            EFDeviceDoorLock decodeZigBeeLock = ByteUtils
                                    .decodeSigZigDoorLock(data);

                            // A frame the decoder rejects with null, or one for another MAC,
                            // leaves the lock untouched.
                            if (decodeZigBeeLock != null && mDoorLock.getDeviceMac().equals(decodeZigBeeLock.getDeviceMac())) {
                                mDoorLock.setDeviceState(decodeZigBeeLock.getDeviceState());
                                mDoorLock.setReturnRerult(decodeZigBeeLock.getReturnRerult());
                                // State and return result are saved before updateState reads them
                                // back from mDoorLock.
                                DaoUtil.saveOrUpdate(mDoorLock);
                                updateState();
                                callSubject();
                            }
                        }

                    }
                }
            }
        }
    };
    /**
     * Scene passed to ZigbeeManager in refreshStates; nothing in this class changes it from 0.
     */
    private int sceneId = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Built on the main thread along with the activity, so messages posted from background threads
     * are handled here on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The loading dialog is created once and reused for later shows.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(
                                SingleDoorLockActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    break;
                case 2:
                    refreshStates();
                    break;
                case 4:
                    btn_password.setImageResource(R.drawable.doorlock_pic);
                    break;
                case 5:
                    // Sends a refresh frame for every mode conditioned on this lock to each
                    // scene-0 bridge except the lock's parent. The mode query does not depend on
                    // the bridge, so two such bridges and three modes give six frames, each handed
                    // to both UdpClient and XlinkClient.
                    bridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", 0));
                    for (int i = 0; i < bridgeList.size(); i++) {
                        if (!bridgeList.get(i).getDeviceMac().equals(mDoorLock.getParentMac())) {

                            List<LinkageMode> modeltype = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b("Condition", "=", mDoorLock.getDeviceMac()));

                            for (int j = 0; j < modeltype.size(); j++) {
                                // Field order after the leading 0x5a argument: a byte 16,
                                // REF_NEW_ZIGBEE, current time, phone bytes, bridge MAC,
                                // NEW_ZIGBEE_REFLASH, 0x06, the mode's pID, 0x01 and the mode's
                                // model type.
                                byte[] newData = ByteUtils.append(0x5a,
                                        ByteUtils.int2OneByte(16),
                                        Prefix.REF_NEW_ZIGBEE,
                                        ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                        ByteUtils.getPhonenumberBytes(),
                                        ByteUtils.hexStringToBytes(bridgeList.get(i).getDeviceMac()),
                                        Prefix.NEW_ZIGBEE_REFLASH,
                                        ByteUtils.int2OneByte(0x06),
                                        modeltype.get(j).getpID(),
                                        ByteUtils.int2OneByte(0x01),
                                        ByteUtils.int2OneByte(modeltype.get(j).getModelType()));

                                // Both the UDP send and the pipe send below use request code 7073
                                // and the bridge's device from DeviceManager.
                                UdpClient.getInstance().sendUdpDataWithLength(
                                        SingleDoorLockActivity.this,
                                        7073,
                                        DeviceManager.getInstance().getDevice(
                                                bridgeList.get(i).getDeviceMac()), newData, 0x5a);

                                XlinkClient.getInstance().sendPipeLinkage(
                                        DeviceManager.getInstance().getDevice(bridgeList.get(i).getDeviceMac()),
                                        newData, 7073, null);
                            }

                        }
                    }
                    break;
            }
        }
    };

    /**
     * Each call creates and shows a new loading dialog, replacing mProgressDialog, and hands it to
     * ZigbeeManager with the lock, code 7073 and the gateway; the receiver dismisses it on the
     * first reply with data.
     */
    private void refreshStates() {
        mProgressDialog = showView.loadingDialog(this, null,
                getString(R.string.get_device_status_running));
        mProgressDialog.show();

        ZigbeeManager.getIntant(this, sceneId).refreshStates(mProgressDialog, mDoorLock,
                7073, mDevice);
    }

    /**
     * Encodes mPsw as one byte per digit and sends it to the lock through mDevice. Example: "1234"
     * gives a length byte of 4 and pwdInfo {1,2,3,4,0,0,0,0,0,0,0}. Expects digits only and at
     * most 11 of them: parseInt throws on any other character, and a twelfth digit would index
     * past pwdInfo.
     */
    private void openDoorLock() {
        byte[] data = null;
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] macAddress = ByteUtils.hexStringToBytes(mDoorLock
                .getDeviceMac());
        byte[] pwdLength = ByteUtils.int2OneByte(mPsw.length());
        // Fixed at 11 bytes whatever the password length; positions past the last digit stay 0.
        byte[] pwdInfo = new byte[11];
        for (int i = 0; i < mPsw.length(); i++) {
            String substring = mPsw.substring(i, i + 1);
            int parseInt = Integer.parseInt(substring);
            pwdInfo[i] = (byte) parseInt;
        }
        // A type-28 gateway gets the appendAuto frame and a direct UDP send to mDevice; that same
        // frame then also goes over the pipe below.
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(0x02),
                    ByteUtils.sendLeXinZigbeeSingleDataTop(mDoorLock),//19
                    ByteUtils.int2OneByte(0x00),
                    pwdLength,
                    pwdInfo);//11
            UdpClient.getInstance().sendUdpData(this,
                    7073, mDevice, data);
        } else {
            // Other gateways get a CTL_ZIG_CUR frame carrying phone bytes and the lock MAC, sent
            // only through the pipe.
            data = ByteUtils.append(0x32, Prefix.CTL_ZIG_CUR, phone,
                    macAddress,
                    ByteUtils.int2OneByte(0x00), pwdLength, pwdInfo);
        }
        XlinkClient.getInstance().sendPipe(mDevice, data,
                7073, new SendCallback() {
                    @Override
                    public void onSendEnd(boolean success) {
                        // Only a failed send closes the loading dialog here; otherwise it stays
                        // until the receiver gets a reply.
                        if (!success) {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                        }
                    }
                });
    }

    @Event(R.id.et_show_dev_name)
    private void updateDev(View v) {
        showFixNameDialog();
    }

    /**
     * 设备重命名
     */
    private void showFixNameDialog() {
        // An empty name only shows a tip and returns, leaving the dialog open for another try; a
        // valid name is set on mDoorLock, persisted and published before the dialog closes.
        dialog = showView.editDialog(this, getString(R.string.update_light_name), mDoorLock
                .getDeviceName(), true, new CustomDialog.StringCallBack() {
            @Override
            public void passValue(String value) {
                if (StringUtils.isEmpty(value)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                    return;
                }
                mDoorLock.setDeviceName(value);
                DaoUtil.saveOrUpdate(mDoorLock);
                callSubject();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 按设备类型控制联动设备
     */

    private synchronized void checkType(LinkageControl linkageControl) {
        // Picks the command path from the ControlDevice type; the on or off choice comes from
        // isOpen, the checked flag stored for the device's MAC. Example: a type-5 strip whose MAC
        // maps to true gets value 31, otherwise 0.
        ControlDevice device = linkageControl.getControlDevice();
        LogUtil.e("kkkk", "连接成功 mac = " + device.getMacAddress());
        int type = device.getType();
        LogUtil.e("type", "type = " + type);

        if (type == 1) { //wifi灯

            LogUtil.e("kkkk", "wifi灯的Mac = " + device.getMacAddress());
            if (isOpen(device)) {

                LinkageManger.getIntant(this).switchWifiLightDevice(1, device);
            } else {


                LinkageManger.getIntant(this).switchWifiLightDevice(0, device);
            }

        } else if (type == 2) {

            if (isOpen(device)) {
                LinkageManger.getIntant(this).switchWifiOutletDevice(true, device);
            } else {
                LinkageManger.getIntant(this).switchWifiOutletDevice(false, device);
            }
        } else if (type == 5 || type == 7) { // wifi排插
            if (isOpen(device)) {
                switchWIFIPowerStripDevice(31, device);
            } else {
                switchWIFIPowerStripDevice(0, device);
            }
        } else if (type == 3 ||
                (type == 4 &&
                        linkageControl.getDeviceType() > 1000) ||
                type == 8) {

            // Type 4 reaches this branch only when the entry's deviceType is above 1000; type 4
            // with a lower deviceType falls to the zigbee branch below.
            if (isOpen(device)) {
                LinkageManger.getIntant(this).sendHongWaiDevice(1, linkageControl);
            } else {
                LinkageManger.getIntant(this).sendHongWaiDevice(0, linkageControl);
            }

        } else if (type == 0 ||
                type == 6 || type == 4) {// zigbee设备

            // The zigbee branch walks the whole shared list, not only this entry, calling
            // checkZigBeeType for each index with this same device.
            for (int i = 0; i < linkageControlList.size(); i++) {
                checkZigBeeType(device, i);
            }
        }

    }

    /**
     * Sends one zigbee command for entry i of linkageControlList, using the entry's own isChecked
     * rather than the map; unselected entries send nothing, and neither does any entry while
     * deviceInfo's type is 28.
     */
    private synchronized void checkZigBeeType(ControlDevice device, int i) {

        if (linkageControlList.get(i).isSelect()) {//已选择的设备
            int deviceType = linkageControlList.get(i).getDeviceType();


            LinkageControl linkageControl = linkageControlList.get(i);


            boolean isChecked = linkageControlList.get(i).isChecked();

            if (deviceInfo == null || deviceInfo.getDeviceType() != 28) {
                // deviceType selects the command: 1 switches all zigbee lamps, 2 an outlet, 3 and
                // 10 a switch with value 3, 11 a switch with value 11, 7 curtains fully open or
                // closed; other types send nothing.
                if (deviceType == 1) {// zigbee单灯


                    if (isChecked) {
                        on(new View(this));
                    } else {

                        off(new View(this));
                    }

                } else if (deviceType == 2) { // zigbee插座

                    switchZBOutletDevice(isChecked, linkageControl);
                } else if (deviceType == 3) {// zigbee开关定制只有一个

                    switchZBSwitchDevice(isChecked, 3, linkageControlList.get(i));
                } else if (deviceType == 10) { // zigbee开关

                    switchZBSwitchDevice(isChecked, 3, linkageControlList.get(i));
                } else if (deviceType == 11) { // zigbee开关(双路)

                    switchZBSwitchDevice(isChecked, 11, linkageControlList.get(i));

                } else if (deviceType == 7) { // 窗帘


                    if (isChecked) {
                        sendWholeOpen(linkageControl, deviceType);
                    } else {
                        sendWholeClose(linkageControl, deviceType);
                    }
                }
            }
        }
    }


    /***
     *  zigbee灯全开
     *
     */
    private void on(View v) {
        LogUtil.e("jjj", "zigbee灯全开");
        controlLight(1);
    }


    /**
     * zigbee灯全关
     */
    private synchronized void off(View v) {
        LogUtil.e("jjj", "zigbee灯全关");
        controlLight(0);
    }

    private void controlLight(final int lightStata) {
        // The lamps are switched through the most recent normal device; the screen's mDevice
        // stays the lock's.
        ControlDevice device = DeviceManager.getInstance().getRecentNorDev();

        // 0 picks COLOR_OFF and any other value COLOR_ON, broadcast to all lamps in one frame.
        if (deviceInfo == null || deviceInfo.getDeviceType() != 28) {
            final byte[] data = ByteUtils.append(0x28, Prefix.CHANGE_COLOR_DEVICES,
                    ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA,
                    lightStata == 0 ? Prefix.COLOR_OFF : Prefix.COLOR_ON, ByteUtils.int2OneByte(0x00));
            // Request code -2; only a successful send passes the new state to the all-lamp
            // subject.
            XlinkClient.getInstance().sendPipe(device, data, -2,
                    new SendCallback() {

                        @Override
                        public void onSendStart() {
                        }

                        @Override
                        public void onSendEnd(boolean success) {
                            if (success) {
                                App.getInstance().getAllLampSubject().lampStateChanege(lightStata);
                            }
                        }
                    });

        }
    }

    /**
     * WIFI排插
     */
    private synchronized void switchWIFIPowerStripDevice(int type,
                                                         ControlDevice device) {
        byte[] phoneNum = ByteUtils.getPhonenumberBytes();     //获取手机号
        // type is the single state byte: checkType passes 31 when isOpen is true and 0 otherwise.
        byte[] onoroff = ByteUtils.int2OneByte(type);
        LogUtil.e("ControlDevice",
                "ControlDevice = wifi排插" + device.getMacAddress());

        byte[] wifiType = ByteUtils.append(0x28, Prefix.CTL_POWER_STRIP,
                phoneNum, ByteUtils.hexStringToBytes(device.getMacAddress()),
                onoroff);
        XlinkClient.getInstance().sendPipeLinkage(device, wifiType,
                7072, null);
        // No callback is given, so the update event is posted right after handing off the frame,
        // without a send result.
        EventBus.getDefault().post(
                new LinkageUpdateEvent(9, type, device));
    }

    /**
     * 全关
     */
    private void sendWholeClose(LinkageControl linkageControl, int lightType) {
        byte[] phoneNum = ByteUtils.getPhonenumberBytes();
        byte[] sendData = null;
        // Only lightType 7 builds a frame; checkZigBeeType calls this only with 7.
        if (lightType == 7) {

            // The byte 1 after the lock MAC is followed by EFDeviceCurtains' whole-close bytes,
            // sent with request code 7069.
            sendData = ByteUtils.append(0x28, Prefix.CTL_ZIG_CUR, phoneNum,
                    ByteUtils.hexStringToBytes(linkageControl.getDeviceMac()), ByteUtils.int2OneByte(1),
                    EFDeviceCurtains.getWholeCloseBytes());
        }
        XlinkClient.getInstance().sendPipeLinkage(
                linkageControl.getControlDevice(), sendData,
                7069, null);
    }

    /**
     * 全开
     */
    private synchronized void sendWholeOpen(LinkageControl linkageControl, int lightType) {
        byte[] phoneNum = ByteUtils.getPhonenumberBytes();
        byte[] sendData = null;
        if (lightType == 7) {

            // Same frame as sendWholeClose except for the whole-open bytes.
            sendData = ByteUtils.append(0x28, Prefix.CTL_ZIG_CUR, phoneNum,
                    ByteUtils.hexStringToBytes(linkageControl.getDeviceMac()), ByteUtils.int2OneByte(1),
                    EFDeviceCurtains.getWholeOpenBytes());
        }
        //通过网络发送
        XlinkClient.getInstance().sendPipeLinkage(
                linkageControl.getControlDevice(), sendData,
                7069, null);

    }


    /**
     * 控制Zigbee开关
     */
    private synchronized void switchZBSwitchDevice(boolean onOff,
                                                   int singleOrSwitch, LinkageControl linkageControl) {

        LogUtil.e("kkkk", "ZigBee开关 mac = " + linkageControl.getDeviceMac() + " on  = " + onOff);

        byte[] phoneNum = ByteUtils.getPhonenumberBytes(); //获取手机号

            byte[] sendData = null;
            // On sends three 0x01 bytes and off three 0x00 bytes, so all three bytes carry the
            // same flag.
            if (onOff) {
                byte[] onOrOffone = new byte[]{0x01, 0x01, 0x01};
                sendData = ByteUtils
                        .append(0x28, Prefix.CTL_ZIG_SWITCH, phoneNum,
                                ByteUtils.hexStringToBytes(linkageControl.getDeviceMac()), onOrOffone);
            } else {
                byte[] onOrOffone = new byte[]{0x00, 0x00, 0x00};
                sendData = ByteUtils
                        .append(0x28, Prefix.CTL_ZIG_SWITCH, phoneNum,
                                ByteUtils.hexStringToBytes(linkageControl.getDeviceMac()), onOrOffone);
            }
            XlinkClient.getInstance().sendPipeLinkage(
                    linkageControl.getControlDevice(), sendData,
                    7054, null);
            // Posts LinkageUpdateEvent with first argument 3 and 1 or 0 matching onOff, without
            // waiting for the send.
            EventBus.getDefault().post(
                    new LinkageUpdateEvent(3,
                            onOff ? 1 : 0, linkageControl.getControlDevice()));

    }

    /**
     * 控制zigbee插座
     */
    private synchronized void switchZBOutletDevice(boolean onOff,
                                                   LinkageControl linkageControl) {
        byte[] phoneNum = ByteUtils.getPhonenumberBytes();
        byte[] onOrOffZB = ByteUtils.int2OneByte(onOff ? 1 : 0);       //0x00-关 0x01
        byte[] sendData = ByteUtils.append(0x28, Prefix.CTL_ZIG_OUTLET,
                phoneNum, ByteUtils.hexStringToBytes(linkageControl.getDeviceMac()),
                onOrOffZB);
        // Request code 7055; the event below carries first argument 2 and is posted without
        // waiting for the send.
        XlinkClient.getInstance().sendPipeLinkage(
                linkageControl.getControlDevice(), sendData,
                7055, null);// 就开始控制了,情景

        EventBus.getDefault().post(
                new LinkageUpdateEvent(2,
                        onOff ? 1 : 0, linkageControl.getControlDevice()));
    }

    /**
     * Looks up the checked flag by the ControlDevice's MAC; a MAC missing from mDeviceMapIsCheck
     * counts as off, which also keeps a null Boolean from being unboxed.
     */
    private boolean isOpen(ControlDevice device) {
        return mDeviceMapIsCheck.get(device.getMacAddress()) == null ? false
                : mDeviceMapIsCheck.get(device.getMacAddress());
    }


}
