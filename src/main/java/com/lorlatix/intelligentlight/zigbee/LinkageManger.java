/*
 * Lists the devices a linkage mode can switch, sends the frames that switch them, and asks new
 * gateways for their linkage modes. LinkageDeviceList joins the live devices from DeviceManager
 * with rows from the local tables to build LinkageControl entries. The switch methods take such a
 * device or entry, build a frame, and hand it to send. send uses the xlink pipe, plus UDP for
 * devices with a DeviceInfo protocol code. getIntant returns one shared instance, and UDP sends
 * report to the activity it last received.
 */
package com.lorlatix.intelligentlight.zigbee;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;

/**
 * Linkage ("one-touch") support: the devices a linkage mode can switch, the frames that switch
 * the Wi-Fi devices and IR appliances of a mode, and the linkage-mode queries to the gateways.
 */
public class LinkageManger {
    /** Request code of the linkage frames (SwitchFragment and AddLinkageActivity filter on it). */
    private static final int REQUEST_LINKAGE = 8069;
    /**
     * These request codes go with each frame so replies can be told apart. Lamp, outlet and IR
     * sends each use their own.
     */
    private static final int REQUEST_WIFI_LIGHT = 7053;
    private static final int REQUEST_WIFI_OUTLET = 7055;
    private static final int REQUEST_TELE = 7068;
    /** The IR power remote kind and its on / off keys. */
    private static final int IR_POWER = 0x2B00;
    private static final int IR_POWER_OFF = 0x2B02;

    private static LinkageManger instance;
    private Activity mActivity;

    private LinkageManger() {
    }

    /** The manager, working for the given (current) screen. */
    public static synchronized LinkageManger getIntant(Activity activity) {
        if (instance == null) {
            instance = new LinkageManger();
        }
        // Replaced on every call, so the shared instance always carries the screen that asked
        // last.
        instance.mActivity = activity;
        return instance;
    }

    /**
     * Every device a linkage mode can switch, none selected: Wi-Fi lamps, outlets and power strips,
     * the IR appliances of each IR controller, one entry for all ZigBee lamps of each gateway
     * (device type 1, the gateway's MAC), the gateway's outlets, switches, curtains and pushers,
     * and the music boxes (type 15, no control device).
     */
    public ArrayList<LinkageControl> LinkageDeviceList() {
        ArrayList<LinkageControl> list = new ArrayList<LinkageControl>();
        for (ControlDevice device : DeviceManager.getInstance().getDevices()) {
            String mac = device.getMacAddress();
            int type = device.getType();
            // The lamp and outlet branches exclude each other, but the later checks are separate
            // ifs. A composite device therefore adds both its IR appliances and its gateway
            // sub-devices.
            if (type == ControlDevice.TYPE_WIFI_LIGHT) {
                EFDeviceLight light = DaoUtil.queryOne(EFDeviceLight.class, WhereBuilder.b("deviceMac", "=", mac));
                // The table row only supplies a name; with no row, the entry is named "NULL". The
                // code is the DeviceInfo type when one exists, else 5 for a lamp or 4 for an
                // outlet.
                list.add(entry(device, light, codeOf(mac, 5), mac));
            } else if (type == ControlDevice.TYPE_WIFI_OUTLET || type == ControlDevice.TYPE_POWER_STRIP
                    || type == ControlDevice.TYPE_PAI_POWER_STRIP) {
                EFDeviceOutlet outlet = DaoUtil.queryOne(EFDeviceOutlet.class, WhereBuilder.b("deviceMac", "=", mac));
                list.add(entry(device, outlet, codeOf(mac, 4), mac));
            }
            if (type == ControlDevice.TYPE_TELE || type == ControlDevice.TYPE_COMPOSITE || type == ControlDevice.TYPE_STB) {
                // One entry per IR appliance stored under this controller. It carries the
                // appliance type and name that sendHongWaiDevice later uses to find the row again.
                List<HongWaiDevice> tele = DaoUtil.getAllList(HongWaiDevice.class, WhereBuilder.b("DeviceMac", "=", mac));
                if (tele != null) {
                    for (HongWaiDevice hw : tele) {
                        list.add(new LinkageControl(device, false, hw.getType(), mac, name(hw.getDeviceName()), false,
                                null, 0, mac));
                    }
                }
            }
            if (type == ControlDevice.TYPE_CONTROL || type == ControlDevice.TYPE_COMPOSITE
                    || type == ControlDevice.TYPE_WIFI_BRIDGE) {
                // Only the existence of type-1 lamps matters. However many there are, one entry
                // stands for them all and uses the gateway's MAC.
                List<EFDeviceLight> lamps = DaoUtil.getAllList(EFDeviceLight.class,
                        WhereBuilder.b("parentMac", "=", mac).and("deviceType", "=", 1));
                if (lamps != null && !lamps.isEmpty()) {
                    list.add(new LinkageControl(device, false, 1, mac, name(null), false, null, 0, mac));
                }
                // Outlets are limited to device type 2, while switches, curtains and pushers take
                // every row under this gateway.
                addSubDevices(list, device, DaoUtil.getAllList(EFDeviceOutlet.class, WhereBuilder.b("parentMac", "=", mac).and("deviceType", "=", 2)));
                addSubDevices(list, device, DaoUtil.getAllList(EFDeviceSwitch.class, WhereBuilder.b("parentMac", "=", mac)));
                addSubDevices(list, device, DaoUtil.getAllList(EFDeviceCurtains.class, WhereBuilder.b("parentMac", "=", mac)));
                addSubDevices(list, device, DaoUtil.getAllList(EFDevicePusher.class, WhereBuilder.b("parentMac", "=", mac)));
            }
        }
        // Music boxes come from their own table and only with sceneId 0. They are not tied to a
        // DeviceManager device, so their entry has a null control device.
        List<EFDeviceMusic> music = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=", 0));
        if (music != null) {
            for (EFDeviceMusic box : music) {
                list.add(new LinkageControl(null, false, 15, box.getDeviceMac(), name(box.getDeviceName()), false));
            }
        }
        return list;
    }

    private static LinkageControl entry(ControlDevice device, EFDevice row, int code, String mac) {
        return new LinkageControl(device, false, code, mac, name(row == null ? null : row.getDeviceName()), false,
                null, 0, mac);
    }

    private static void addSubDevices(List<LinkageControl> list, ControlDevice gateway, List<? extends EFDevice> rows) {
        if (rows != null) {
            for (EFDevice row : rows) {
                // A sub-device entry keeps its own type and MAC but names the gateway as both its
                // control device and its parent.
                list.add(new LinkageControl(gateway, false, row.getDeviceType(), row.getDeviceMac(),
                        name(row.getDeviceName()), false, null, 0, gateway.getMacAddress()));
            }
        }
    }

    /** The lists show the MAC for an unnamed device ("NULL"). */
    private static String name(String name) {
        return name == null ? "NULL" : name;
    }

    /** The device's protocol type code (DeviceInfo), else the old Wi-Fi code given. */
    private int codeOf(String mac, int oldCode) {
        // When a DeviceInfo row exists, the device uses the newer frames, and its type code
        // replaces the fallback wherever codeOf is used.
        DeviceInfo info = DeviceInfoDB.getInstance(x.app()).queryUserList(mac);
        return info == null ? oldCode : info.getDeviceType();
    }

    /** The music boxes the music server reported at sign-in ("musicdevices"), or null before that. */
    public Devices_Model getServerTime() {
        // Returns null both when nothing was saved and when the saved text is not valid JSON for
        // Devices_Model.
        String json = PreferenceUtils.getString(x.app(), "musicdevices");
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Devices_Model.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Sends a linkage-mode frame to every new gateway (type 28): command 0x10, the gateway head
     * naming no sub-device, then data from byte 43 (0x04 lists the modes). Replies come with
     * request code 8069.
     */
    public void queryAllLinkageMode(byte[] data) {
        for (DeviceInfo info : DeviceInfoDB.getInstance(x.app()).queryUserList()) {
            ControlDevice gateway = DeviceManager.getInstance().getDevice(info.getMacDress());
            // Every DeviceInfo row is checked, but only type-28 rows whose gateway is currently in
            // DeviceManager get a frame.
            if (info.getDeviceType() == 28 && gateway != null) {
                // The frame is the command byte 0x10, then the gateway head from
                // sendLeXinZigbeeRelash, then the caller's data. It goes out by UDP and by the
                // pipe.
                byte[] frame = ByteUtils.appendAuto(ByteUtils.int2OneByte(0x10), ByteUtils.sendLeXinZigbeeRelash(gateway), data);
                UdpClient.getInstance().sendUdpDataWithLength(mActivity, REQUEST_LINKAGE, gateway, frame, 110);
                XlinkClient.getInstance().sendPipeLinkage(gateway, frame, REQUEST_LINKAGE, null);
            }
        }
    }

    /** Switches a Wi-Fi lamp on (1) or off (0). */
    public void switchWifiLightDevice(int onoff, ControlDevice device) {
        byte[] mac = ByteUtils.hexStringToBytes(device.getMacAddress());
        byte[] color = onoff == 0 ? Prefix.COLOR_OFF : Prefix.COLOR_ON;
        int code = codeOf(device.getMacAddress(), 5);
        byte[] data;
        // Code 23 selects the newer frame, built from an EFDeviceLight that carries the state and
        // colour plus a time and phone stamp. Any other code gets the older CTL_WIFI_LIGHT frame,
        // where 0 maps to 0x01 and anything else to 0x02.
        if (code == 23) {
            EFDeviceLight light = new EFDeviceLight();
            light.setDeviceState(onoff);
            light.setColorRGB(color);
            data = ByteUtils.append(60, ByteUtils.int2OneByte(0x02), Prefix.REF_LIGHT_LEXIN,
                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), mac,
                    ByteUtils.getLightDataLeXin(light));
        } else {
            data = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, ByteUtils.getPhonenumberBytes(), mac,
                    ByteUtils.int2OneByte(onoff == 0 ? 0x01 : 0x02), color);
        }
        // Only the code-23 frame also goes out over UDP.
        send(device, data, REQUEST_WIFI_LIGHT, code == 23);
        // The event is posted right after sending, without waiting for a reply.
        EventBus.getDefault().post(new LinkageUpdateEvent(code, onoff, device));
    }

    /** Switches a Wi-Fi outlet on or off. */
    public void switchWifiOutletDevice(boolean on, ControlDevice device) {
        byte[] mac = ByteUtils.hexStringToBytes(device.getMacAddress());
        byte[] status = ByteUtils.int2OneByte(on ? 0x01 : 0x00);
        int code = codeOf(device.getMacAddress(), 4);
        byte[] data;
        // Codes 25 and 30 use the newer frame, each with its own reference prefix. Other codes use
        // CTL_OUTLET, and both forms carry 0x01 for on and 0x00 for off.
        if (code == 25 || code == 30) {
            data = ByteUtils.append(60, ByteUtils.int2OneByte(0x02), code == 25 ? Prefix.REF_LEXIN_OUTLET : Prefix.REF_PAI_LEXIN_OUTLET,
                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), mac,
                    ByteUtils.int2OneByte(0x01), status);
        } else {
            data = ByteUtils.append(40, Prefix.CTL_OUTLET, ByteUtils.getPhonenumberBytes(), mac, status);
        }
        send(device, data, REQUEST_WIFI_OUTLET, code == 25 || code == 30);
        EventBus.getDefault().post(new LinkageUpdateEvent(code, on ? 1 : 0, device));
    }

    /**
     * Sends the power key of an IR appliance of a linkage through its IR controller: on / off for
     * a power remote, the kind's power key (kind | 1) for the others. Nothing when the key has no
     * code.
     */
    public void sendHongWaiDevice(int onoff, LinkageControl linkageControl) {
        ControlDevice ctl = linkageControl.getControlDevice();
        // The appliance is found by controller MAC, type and name. "NULL" is turned back into
        // null, matching how name() stored a missing name.
        HongWaiDevice hw = DaoUtil.queryOne(HongWaiDevice.class, WhereBuilder.b("DeviceMac", "=", ctl.getMacAddress())
                .and("type", "=", linkageControl.getDeviceType())
                .and("DeviceName", "=", "NULL".equals(linkageControl.getDeviceName()) ? null : linkageControl.getDeviceName()));
        if (hw == null) {
            return;
        }
        ETDevice appliance = new ETGroup().Load2(ETDB.getInstance(x.app()), hw.getmID());
        if (appliance == null) {
            return;
        }
        int kind = hw.getType();
        // A power remote sends IR_POWER_OFF for 0 and kind | 1 otherwise; any other kind always
        // sends kind | 1, whatever onoff is. For example, kind 0x2B00 with onoff 1 gives key
        // 0x2B01.
        int key = kind == IR_POWER && onoff == 0 ? IR_POWER_OFF : kind | 0x01;
        // The extended key value is tried first, and the plain one only when that is missing. A
        // key with neither sends nothing.
        byte[] code = appliance.GetKeyValueEx(key);
        if (code == null) {
            code = appliance.GetKeyValue(key);
        }
        if (code == null) {
            return;
        }
        // The controller's DeviceInfo row chooses the frame. With no row, it is the older
        // CTL_TELECONTROLLER frame with the code length before the code. Type 0x1A gets
        // sendNewLexinControlData, and any other type gets sendHWControlerData. UDP is added only
        // when a row exists.
        DeviceInfo info = DeviceInfoDB.getInstance(x.app()).queryUserList(ctl.getMacAddress());
        byte[] data;
        if (info == null) {
            data = ByteUtils.appendAuto(Prefix.CTL_TELECONTROLLER, ByteUtils.getPhonenumberBytes(),
                    ByteUtils.hexStringToBytes(ctl.getMacAddress()), ByteUtils.int2OneByte(code.length), code);
        } else if (info.getDeviceType() == 0x1A) {
            data = ByteUtils.sendNewLexinControlData(1, ctl, code, 1);
        } else {
            data = ByteUtils.sendHWControlerData(ctl, 1, code);
        }
        send(ctl, data, REQUEST_TELE, info != null);
    }

    /** Over the pipe, and over UDP too (when the xlink link is down) for devices that speak the new frames. */
    private void send(ControlDevice device, byte[] data, int requestCode, boolean udp) {
        // With udp true the frame is sent twice, first by UDP and then by the pipe. With udp
        // false, only the pipe is used.
        if (udp) {
            UdpClient.getInstance().sendUdpData(mActivity, requestCode, device, data);
        }
        XlinkClient.getInstance().sendPipeLinkage(device, data, requestCode, null);
    }
}
