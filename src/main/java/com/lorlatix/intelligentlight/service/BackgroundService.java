/*
 * Listens for pipe broadcasts carrying device packets and acts on two kinds of them. Door-lock
 * trigger packets start every stored linkage mode of type 3 that is active: each mode's JSON
 * device list is decoded, and music, Wi-Fi light, outlet, power-strip and infrared devices are
 * switched on a worker thread. Alarm packets are decoded into an AlertBean. When a matching sensor
 * is stored, the alarm is raised as a notification, a sticky EventBus post and a dialog over the
 * top activity. AlarmDialogEvent posts keep a per-MAC switch that can suppress that dialog.
 */
package com.lorlatix.intelligentlight.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.nbhope.smarthomelib.app.api.MusicAppService;
import cn.nbhope.smarthomelib.app.api.impl.MusicAppServiceImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AlarmDialogEvent;
import com.lorlatix.intelligentlight.domain.AlertBean;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.DensityUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.LinkageManger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.xutils.db.sqlite.WhereBuilder;

public class BackgroundService extends Service {

    /**
     * Used as the id for both notify and startForeground, so each new alarm replaces the previous
     * notification.
     */
    public static final int NOTIFICATION_TYPE = 1;
    private static final String ALARM_CHANNEL_ID = "alarm";
    /**
     * Kept between alarms and rebuilt only when the top activity changes or after a suppressed
     * alarm clears it.
     */
    private Dialog dialog;
    /**
     * Every accepted alarm is appended here after getBeiJinCalendar; nothing in this class removes
     * entries.
     */
    private ArrayList<AlertBean> alertBeanArrayList = new ArrayList<>();
    /**
     * Holds the most recent decoded alarm; startPrority reads it, so it must be set before that
     * call.
     */
    private AlertBean alertBean;
    /**
     * Cleared at the start of each door-lock packet; clickMode reads its entries by index.
     */
    private ArrayList<LinkageMode> mActivateList = new ArrayList<>();
    private ArrayList<LinkageControl> mArrayList;
    /**
     * Maps device MAC to its checked flag for the mode being run; isOpen reads it, and clickMode's
     * worker reinstates its own map here before each checkType.
     */
    private HashMap<String, Boolean> mDeviceMapIsCheck;
    /**
     * Set only when a music device row with sceneId 0 exists; music play or pause commands are
     * sent only while it is non-null.
     */
    private Devices_Model musicmodel;
    private MusicAppService musicAppService = new MusicAppServiceImpl();
    /**
     * Login token read from App.sp and passed with each music command; empty until the first
     * door-lock packet that finds a music device.
     */
    private String mToken = "";

    /**
     * Returning null means the service can be started but not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // cannot reach it; earlier versions instead require senders to hold
        // Config.PERMISSION_RECVPIPE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
        }
        // Registration is what lets onEvent receive AlarmDialogEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("data");
            // The highest index read below is 70 (the new-layout second byte), so any packet under
            // 75 bytes is dropped before indexing.
            if (data == null || data.length < 75) {
                return;
            }
            // Door-lock trigger: byte 0 must be 0x10, byte 2 0x1c, byte 43 0x0a, and byte 34 one
            // of 0x13, 0x14 or 0x15; any other byte 0 except 0x17 is ignored.
            if (data[0] == 0x10 && data[2] == 0x1c && data[43] == 0x0a
                    && (data[34] == 0x13 || data[34] == 0x14 || data[34] == 0x15)) {
                // If no such music row exists, musicmodel and mToken keep whatever an earlier
                // packet set.
                List<EFDeviceMusic> allList = DaoUtil.getAllList(EFDeviceMusic.class,
                        WhereBuilder.b("sceneId", "=", 0));
                if (allList != null && allList.size() != 0) {
                    musicmodel = LinkageManger.getIntant(App.getInstance().getCurrentActivity()).getServerTime();
                    App.sp.get("login_state", "false");
                    mToken = (String) App.sp.get("Token", "");
                }
                // All stored modes are rescanned for each packet, so a mode activated since the
                // last packet is picked up.
                List<LinkageMode> allList1 = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b());
                LogUtil.e("allList", " allList = " + allList1.size());
                mActivateList.clear();
                for (int i = 0; i < allList1.size(); i++) {
                    // Only modes with model type 3 and activate flag 1 run; a packet that matches
                    // none leaves mActivateList empty.
                    if (allList1.get(i).getModelType() == 3 && allList1.get(i).getActivate() == 1) {
                        LogUtil.e("log", "有门锁激活" + allList1.get(i).getModeName());
                        // mActivateList is cleared for each packet, and each match runs only the
                        // newly added mode.
                        mActivateList.add(allList1.get(i));
                        try {
                            // A JSONException from one mode is printed and the loop goes on to the
                            // next mode.
                            clickMode(mActivateList.size() - 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            } else if (data[0] == 0x17) {
                byte type = data[2];
                byte iswish = data[45];
                alertBean = new AlertBean();
                // Example: type 0x1c with flag 0x02 reads the alarm total from byte 47, while any
                // other combination reads it from byte 27.
                boolean newZigbee = isNewZigbee(type, iswish);
                // A 0x1c packet whose byte 46 is 0x02 only shows the no-permission toast; nothing
                // is decoded.
                if (type == (byte) 0x1c && data[46] == 0x02) {
                    XlinkUtils.shortTips(getString(R.string.no_permission_control));
                } else if (type != (byte) 0x1c || iswish != (byte) 0x01) {// 查询应答不提醒
                    // Each field is a single byte taken from the new-layout or old-layout offset,
                    // for example the alarm type from byte 51 or byte 30.
                    alertBean.setTotle(data[newZigbee ? 47 : 27]);//告警总数
                    alertBean.setBao(data[newZigbee ? 48 : 28]);//包
                    alertBean.setTiao(data[newZigbee ? 49 : 29]);//条
                    alertBean.setType1(data[newZigbee ? 51 : 30]);//告警类型
                    alertBean.setCount1(data[newZigbee ? 60 : 39]);//告警次数
                    alertBean.setYear(data[newZigbee ? 65 : 44]);//年
                    alertBean.setMonth1(data[newZigbee ? 66 : 45]);//月
                    alertBean.setDay1(data[newZigbee ? 67 : 46]);//日
                    alertBean.setHour1(data[newZigbee ? 68 : 47]);//时
                    // Minutes and seconds below 10 are zero-padded, so byte 5 becomes "05" while
                    // 12 stays "12".
                    if (data[newZigbee ? 69 : 48] < 10) {
                        alertBean.setMinute1("0" + data[newZigbee ? 69 : 48]);//分
                    } else {
                        alertBean.setMinute1(data[newZigbee ? 69 : 48] + "");//分
                    }
                    if (data[newZigbee ? 70 : 49] < 10) {
                        alertBean.setSecond1("0" + data[newZigbee ? 70 : 49]);//秒
                    } else {
                        alertBean.setSecond1(data[newZigbee ? 70 : 49] + "");//秒
                    }
                    // The MAC is 8 bytes starting at 52 or 31, giving a 16-character hex string;
                    // the tag is always 4 bytes from offset 3.
                    alertBean.setMac1(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, newZigbee ? 52 : 31, 8)));//告警MAC
                    alertBean.setTag(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 3, 4)));//tag
                    // An alarm whose day and month are both zero is discarded.
                    if (alertBean.getDay1() != 0 || alertBean.getMonth1() != 0) {
                        EFDeviceSensor deviceSensor = null;
                        // Alarm types 0x13, 0x14 and 0x15 map to sensor deviceType 19, 20 and 21;
                        // any other type leaves deviceSensor null, so the alarm is dropped.
                        switch (alertBean.getType1()) {
                            case 0x13:
                                deviceSensor = DaoUtil.queryOne(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 19));
                                break;
                            case 0x14:
                                deviceSensor = DaoUtil.queryOne(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 20));
                                break;
                            case 0x15:
                                deviceSensor = DaoUtil.queryOne(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 21));
                                break;
                        }
                        // The alarm is raised only when a sensor of that type is stored.
                        if (deviceSensor != null) {
                            alertBeanArrayList.add(ByteUtils.getBeiJinCalendar(alertBean));
                            startPrority();
                        }

                    }
                }
            }

        }
    };

    /**
     * True only for type 0x1c combined with flag 0x02; that pair selects the longer packet layout.
     */
    private boolean isNewZigbee(byte type, byte iswish) {
        if (type == (byte) 0x1c && iswish == (byte) 0x02) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the mode at position in mActivateList. It reloads the mode by name from the database,
     * decodes its device list JSON and builds the MAC-to-checked map. A new thread then sends the
     * commands, so this method returns before any device is switched.
     */
    private synchronized void clickMode(int position) throws JSONException {
        LinkageMode linkageMode = mActivateList.get(position);
        String modeName = linkageMode.getModeName();
        LinkageMode mode = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", modeName));
        String deviceList = mode.getDeviceList();
        LogUtil.e("deviceList", "deviceList = " + deviceList);
        Gson gson = new Gson();
        // These fields are replaced on each call, so each worker thread keeps its own copies.
        mArrayList = new ArrayList<>();
        mArrayList = gson.fromJson(deviceList, new TypeToken<List<LinkageControl>>() {
        }.getType());
        mDeviceMapIsCheck = new HashMap<>();

        // If two entries share a MAC, the later entry's checked flag overwrites the earlier one.
        for (int i = 0; i < mArrayList.size(); i++) {
            mDeviceMapIsCheck.put(mArrayList.get(i).getDeviceMac(), mArrayList.get(i).isChecked());
        }
        // Local copies let the worker keep this call's list and map even after a later clickMode
        // call replaces the fields.
        final ArrayList<LinkageControl> controlList = mArrayList;
        final HashMap<String, Boolean> checkMap = mDeviceMapIsCheck;
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < controlList.size(); i++) {
                    LinkageControl dataBean1 = controlList.get(i);
                    // Device type 15 goes through the music service: play when checked, pause
                    // otherwise, and only for selected entries.
                    if (dataBean1.getDeviceType() == 15) {
                        boolean select = dataBean1.isSelect();
                        if (select) {
                            boolean checked = dataBean1.isChecked();
                            if (checked) {
                                // musicmodel and mToken are read when the command is sent, not
                                // when the mode started.
                                if (musicmodel != null) {
                                    App.getInstance().commondSend(musicAppService.musicPlay(dataBean1.getDeviceMac(), mToken));// 控制音乐设备播放

                                }
                            } else {
                                if (musicmodel != null) {
                                    App.getInstance().commondSend(musicAppService.musicPause(dataBean1.getDeviceMac(), mToken));// 控制音乐暂停播放
                                }
                            }
                        }
                    } else {
                        if (dataBean1.isSelect()) {
                            // The lock is the service itself, which clickMode also holds, so the
                            // shared map cannot be swapped between restoring it and the isOpen
                            // lookups inside checkType.
                            synchronized (BackgroundService.this) {
                                mDeviceMapIsCheck = checkMap;
                                checkType(dataBean1);
                            }
                            // Successive selected devices are at least 100 ms apart, and the sleep
                            // happens outside the lock, so other packets' clickMode calls can
                            // proceed meanwhile; for example, 5 selected devices take at least 500
                            // ms.
                            SystemClock.sleep(100);
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Dispatches on ControlDevice type, using isOpen for the on or off choice: 1 is a Wi-Fi light,
     * 2 an outlet, 5 or 7 a power strip, and 3, 4 or 8 infrared. Any other type is ignored.
     * LinkageManger is given the activity at the end of App's activity list.
     */
    private synchronized void checkType(LinkageControl linkageDriver) {// 按勾选状态开关联动设备
        ControlDevice controlDevice = linkageDriver.getControlDevice();
        LogUtil.e("kkkk", "连接成功 mac = " + controlDevice.getMacAddress());
        int type = controlDevice.getType();
        LogUtil.e("type", "type = " + type);
        if (type == 1) {// WIFI 灯
            LogUtil.e("kkkk", "wifi灯的Mac = " + controlDevice.getMacAddress());
            if (isOpen(controlDevice)) {// 开wifi灯
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).switchWifiLightDevice(1, controlDevice);

            } else {// 关wifi灯
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).switchWifiLightDevice(0, controlDevice);

            }
        } else if (type == 2) {// WIFI 插
            if (isOpen(controlDevice)) {// 开插座
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).switchWifiOutletDevice(true, controlDevice);
            } else {
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).switchWifiOutletDevice(false, controlDevice);
            }

        } else if (type == 5 || type == 7) {//wifi插排
            if (isOpen(controlDevice)) {// 开wifi设备
                // On passes 31 and off passes 0 as the single parameter byte.
                switchWIFIPowerStripDevice(31, controlDevice);
            } else {
                switchWIFIPowerStripDevice(0, controlDevice);
            }
        } else if (type == 3 || type == 4 || type == 8) {// 红外
            if (isOpen(controlDevice)) {
                // Infrared sending receives the whole LinkageControl rather than just the
                // ControlDevice.
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).sendHongWaiDevice(1, linkageDriver);
            } else {
                LinkageManger.getIntant(App.getInstance().activties.lastElement()).sendHongWaiDevice(0, linkageDriver);
            }
        }
    }

    /**
     * Builds the command from 0x28, Prefix.CTL_POWER_STRIP, the phone-number bytes, the device MAC
     * bytes and one byte for onoff. It sends this through XlinkClient and then posts a
     * LinkageUpdateEvent with code 9 so listeners can reflect the new state.
     */
    private synchronized void switchWIFIPowerStripDevice(int onoff, ControlDevice device) {
        byte[] user = ByteUtils.getPhonenumberBytes();
        byte[] deviceMac = ByteUtils.hexStringToBytes(device.getMacAddress());
        byte[] params = ByteUtils.int2OneByte(onoff);
        LogUtil.e("ControlDevice","ControlDevice = wifi插排" + device.getMacAddress());
        byte[] data = ByteUtils.append(0x28, Prefix.CTL_POWER_STRIP, user, deviceMac, params);
        XlinkClient.getInstance().sendPipeLinkage(device, data, 7072, null);
        EventBus.getDefault().post(new LinkageUpdateEvent(9, onoff, device));
    }


    /**
     * A MAC missing from the map counts as off: with the map {A: true}, device A is on and device
     * B is off.
     */
    private boolean isOpen(ControlDevice controlDevice) {
        boolean isOpen = (mDeviceMapIsCheck.get(controlDevice.getMacAddress()) == null) ? false : mDeviceMapIsCheck.get(controlDevice.getMacAddress());
        return isOpen;
    }

    /**
     * Per-MAC dialog switch filled by onEvent; a MAC that is absent or true still gets the alarm
     * dialog.
     */
    HashMap<String, Boolean> map = new HashMap<>();

    /**
     * EventBus delivers this by its onEvent naming; a later event for the same MAC overwrites the
     * earlier value.
     */
    public void onEvent(AlarmDialogEvent event) {
        map.put(event.getDeviceMac(), event.isChecked());
    }

    /**
     * Raises alertBean as a high-importance notification and promotes the service to the
     * foreground. It posts alertBean sticky on EventBus and shows or refreshes the alarm dialog
     * over the top activity. The dialog is skipped if the map has switched that MAC off.
     */
    private void startPrority() {
        Notification.Builder builder = new Notification.Builder(this);
        // On Android O and later a channel is required; creating one with an existing id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(ALARM_CHANNEL_ID, getString(R.string.alarm_info), NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(ALARM_CHANNEL_ID);
        }
        String deviceName = getName(alertBean.getType1());
        // Example text: the sensor name, a line break, then something like "…-5-9\t\t7:05:30"; the
        // month, day and hour are not padded.
        builder.setContentText(deviceName + "\n" + getString(R.string.alarm_time)
                + (alertBean.getYear()) + "-" + (alertBean.getMonth1())
                + "-" + (alertBean.getDay1()) + "\t\t" + (alertBean.getHour1())
                + ":" + (alertBean.getMinute1()) + ":"
                + (alertBean.getSecond1()));
        builder.setContentTitle(getString(R.string.alarm_info));
        builder.setSmallIcon(R.drawable.ic_launcher_efamily);
        builder.setTicker(getString(R.string.new_information));
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());

        Intent in = new Intent(this, HomeActivitys.class);
        in.putExtra("checkedAlarm", 2);
        in.putExtra("AlertBean", alertBean);
        alertBean.setType(1);
        // Sticky posting lets subscribers that register later still receive the latest alarm.
        EventBus.getDefault().postSticky(alertBean);
        // FLAG_CANCEL_CURRENT makes the pending intent carry this alarm's extras instead of an
        // earlier one's; FLAG_IMMUTABLE is added from API 23.
        PendingIntent p = PendingIntent.getActivity(this, 0, in,
                PendingIntent.FLAG_CANCEL_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        builder.setContentIntent(p);

        Notification notification = builder.build();
        // 设置通知的默认参数
        notification.defaults = Notification.DEFAULT_ALL;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        manager.notify(NOTIFICATION_TYPE, notification);
        // The same id as notify, so the foreground notification and the alarm notification are one
        // entry.
        startForeground(NOTIFICATION_TYPE, notification);
        // 创建自定义告警窗口
        if (dialog == null || !dialog.getOwnerActivity().equals(App.getInstance().activties.lastElement())) {
            dialog = new Dialog(App.getInstance().activties.lastElement(), R.style.alarm_dialog);
            dialog.setOwnerActivity(App.getInstance().activties.lastElement());
        }
        // The view is inflated and set as content on every alarm, so a dialog that is already
        // showing still gets the new text.
        View view = View.inflate(App.getInstance().activties.lastElement(), R.layout.alarm_dialog_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_alarm_dialog_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_alarm_dialog_msg);
        Button bt_ok = (Button) view.findViewById(R.id.bt_alarm_dialog);
        dialog.setContentView(view);
        tv_title.setText(getString(R.string.alarm_info));
        tv_msg.setText(getName(alertBean.getType1()));
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // A dialog that is already showing is left open with its refreshed content; only a hidden
        // one passes through the per-MAC check and is shown.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                boolean isShow = true;
                if (map.size() != 0) {
                    // 该设备的告警弹窗被关闭时不显示
                    isShow = map.get(alertBean.getMac1()) == null || map.get(alertBean.getMac1());
                    if (!isShow) {
                        // Clearing the dialog makes the next alarm build a new one; returning also
                        // skips the width adjustment below.
                        dialog = null;
                        return;
                    }
                }
                dialog.show();
            }
        }

        // Width is half the screen, for example 540 px on a 1080 px screen, and the height wraps
        // its content.
        int screenW = DensityUtils.getScreenW(App.getInstance().activties.lastElement());
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout((int) (screenW * 0.5), WindowManager.LayoutParams.WRAP_CONTENT);

            }
        }

    }

    /**
     * Maps alarm types 0x13, 0x14 and 0x15 to the bodyIF_alarm, smoke_alarm and gas_alarm strings;
     * any other type keeps the fixed default label.
     */
    private String getName(int deviceType) {
        String deviceName = "感应器";
        switch (deviceType) {
            case 0x13:
                deviceName = getResources().getString(R.string.bodyIF_alarm);
                break;
            case 0x14:
                deviceName = getResources().getString(R.string.smoke_alarm);
                break;
            case 0x15:

                deviceName = getResources().getString(R.string.gas_alarm);
                break;
        }
        return deviceName;
    }
}
