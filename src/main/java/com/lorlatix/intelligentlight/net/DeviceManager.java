/*
 * Keeps an in-memory list of ControlDevice, one per MAC. It is loaded from the "control_devices"
 * preference as Gson JSON when built, and the whole list is rewritten after every add, update,
 * remove or clear. All access to the list is synchronized on the instance, and getDevices hands
 * out a copy. connectDevice asks XlinkAgent to connect; on success, connected records the MAC as
 * the recent gateway, the recent IR controller, or both, by category, and the getRecent methods
 * prefer that MAC. The recent MACs are never saved, so after a restart those getters fall back to
 * the last matching device in the list.
 */
package com.lorlatix.intelligentlight.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.ConnectDeviceListener;

/**
 * The devices the phone talks to directly (gateways, Wi-Fi lamps and outlets, IR controllers), one
 * ControlDevice per MAC, kept in the settings ("control_devices") so they are known after a
 * restart, and their xlink connections.
 */
public class DeviceManager {
    private static final String TAG = "DeviceManager";
    private static final String KEY_DEVICES = "control_devices";

    /**
     * Rebuilt, and so reloaded from the settings, whenever x.app() differs from the context it
     * holds.
     */
    private static DeviceManager instance;
    /** Whether the last pipe send found its device usable (XlinkClient). */
    private static volatile boolean deviceStatus;

    private final Context app;
    private final ArrayList<ControlDevice> devices = new ArrayList<ControlDevice>();
    private String recentNor;
    private String recentTel;

    private DeviceManager(Context app) {
        this.app = app;
        // A missing key leaves the list empty, and a stored JSON null gives a null list, which is
        // skipped below.
        String json = PreferenceHelper.readString(KEY_DEVICES);
        if (json != null) {
            List<ControlDevice> saved = new Gson().fromJson(json, new TypeToken<List<ControlDevice>>() {
            }.getType());
            if (saved != null) {
                devices.addAll(saved);
            }
        }
    }

    /** The devices of the running application, read from the settings on first use. */
    public static synchronized DeviceManager getInstance() {
        // A reference comparison, so a different application object forces a fresh load.
        if (instance == null || instance.app != x.app()) {
            instance = new DeviceManager(x.app());
        }
        return instance;
    }

    public static void setDeviceStatus(boolean usable) {
        deviceStatus = usable;
    }

    public static String getMac(ControlDevice device) {
        return device == null ? null : device.getMacAddress();
    }

    public synchronized ControlDevice getDevice(String mac) {
        if (mac == null) {
            return null;
        }
        for (ControlDevice device : devices) {
            if (mac.equals(device.getMacAddress())) {
                return device;
            }
        }
        return null;
    }

    /** A copy of the list, in the order the devices were added. */
    public synchronized ArrayList<ControlDevice> getDevices() {
        return new ArrayList<ControlDevice>(devices);
    }

    /** Adds the device with its app category (ControlDevice.TYPE_*); a known MAC takes the new bean and category. */
    public synchronized void addDevice(XDevice xDevice, int type) {
        ControlDevice device = new ControlDevice(xDevice, type);
        // A duplicate MAC is replaced in place, keeping its position in the list.
        int at = indexOf(xDevice.getMacAddress());
        if (at >= 0) {
            devices.set(at, device);
        } else {
            devices.add(device);
        }
        save();
    }

    /** Replaces the stored device of the same MAC. */
    public synchronized void updateDevice(ControlDevice device) {
        // An unknown MAC is ignored and nothing is saved.
        int at = indexOf(device.getMacAddress());
        if (at >= 0) {
            devices.set(at, device);
            save();
        }
    }

    public synchronized void removeDevice(String mac) {
        int at = indexOf(mac);
        if (at >= 0) {
            devices.remove(at);
            save();
        }
    }

    public synchronized void clearAllDevice() {
        devices.clear();
        // Clearing also forgets both recent MACs, so the getters return null until devices are
        // added again.
        recentNor = null;
        recentTel = null;
        save();
    }

    /** The gateway last connected (category control, composite or Wi-Fi bridge), else the last one added. */
    public synchronized ControlDevice getRecentNorDev() {
        return recent(recentNor, ControlDevice.TYPE_CONTROL, ControlDevice.TYPE_COMPOSITE, ControlDevice.TYPE_WIFI_BRIDGE);
    }

    /** The IR controller last connected (category tele, composite or set-top box), else the last one added. */
    public synchronized ControlDevice getRecentTelDev() {
        return recent(recentTel, ControlDevice.TYPE_TELE, ControlDevice.TYPE_COMPOSITE, ControlDevice.TYPE_STB);
    }

    /**
     * Connects the device through xlink; the callback (may be null) gets true once it answers,
     * false when it does not or there is nothing to connect. The callback runs on the main thread.
     */
    public void connectDevice(Context context, final ControlDevice device, final IDeviceConnectCallback callback) {
        XDevice xDevice = device == null ? null : device.getXDevice();
        if (xDevice == null) {
            if (callback != null) {
                // The callback receives the device it was given, which may be null here.
                callback.connectCallback(false, device);
            }
            return;
        }
        // The listener reports the result later. The return value comes back at once, and a
        // non-zero value means the request was not taken, so the callback gets false straight
        // away.
        int ret = XlinkAgent.getInstance().connectDevice(xDevice, new ConnectDeviceListener() {
            @Override
            public void onConnectDevice(XDevice xDevice, int code) {
                // A code of 0 means connected; any other code is logged with the MAC.
                boolean ok = code == 0;
                if (ok) {
                    connected(device);
                } else {
                    LogUtil.e(TAG, "connect " + device.getMacAddress() + " failed: " + code);
                }
                if (callback != null) {
                    callback.connectCallback(ok, device);
                }
            }
        });
        if (ret != 0 && callback != null) {
            callback.connectCallback(false, device);
        }
    }

    private synchronized void connected(ControlDevice device) {
        int type = device.getType();
        // TYPE_COMPOSITE belongs to both groups, so a composite device sets both recent MACs.
        if (type == ControlDevice.TYPE_CONTROL || type == ControlDevice.TYPE_COMPOSITE
                || type == ControlDevice.TYPE_WIFI_BRIDGE) {
            recentNor = device.getMacAddress();
        }
        if (type == ControlDevice.TYPE_TELE || type == ControlDevice.TYPE_COMPOSITE || type == ControlDevice.TYPE_STB) {
            recentTel = device.getMacAddress();
        }
    }

    /**
     * Scans in list order and returns the first device of a listed type whose MAC equals mac;
     * failing that, the last device of those types, or null. Example: for [A control, B tele, C
     * composite] with mac null, the gateway lookup returns C.
     */
    private ControlDevice recent(String mac, int... types) {
        ControlDevice last = null;
        for (ControlDevice device : devices) {
            for (int type : types) {
                if (device.getType() == type) {
                    // A null mac never equals a stored MAC, so the search falls through to the
                    // last match.
                    if (device.getMacAddress().equals(mac)) {
                        return device;
                    }
                    last = device;
                }
            }
        }
        return last;
    }

    private int indexOf(String mac) {
        for (int i = 0; i < devices.size(); i++) {
            // The stored MAC is the receiver, so a null argument simply finds nothing.
            if (devices.get(i).getMacAddress().equals(mac)) {
                return i;
            }
        }
        return -1;
    }

    private void save() {
        // The whole list is serialized on every change.
        PreferenceHelper.write(KEY_DEVICES, new Gson().toJson(devices));
    }
}
