package com.lorlatix.intelligentlight.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFBridgeAdater;
import com.lorlatix.intelligentlight.adapter.EFCameraAdater;
import com.lorlatix.intelligentlight.adapter.EFCurtainsAdapter;
import com.lorlatix.intelligentlight.adapter.EFDoorLockAdater;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFOutletAdapter;
import com.lorlatix.intelligentlight.adapter.EFPusherAdapter;
import com.lorlatix.intelligentlight.adapter.EFSTBAdapter;
import com.lorlatix.intelligentlight.adapter.EFSensorAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.domain.LinkageFixEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.PusherActivity;
import com.lorlatix.intelligentlight.ui.activity.SensorListActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleCurtainsActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleOutletActivity;
import com.lorlatix.intelligentlight.ui.activity.SinglePowerStripActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleSTBActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import de.greenrobot.event.EventBus;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.xutils.view.annotation.Event;

public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener,
        DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback,
        AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    private Dialog dialog;
    private EFDevice mDev;
    private EFLightAdapter mLightAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFCurtainsAdapter mCurtainsAdapter;
    private EFBridgeAdater mBridgeAdater;
    private EFDoorLockAdater mDoorLockAdapter;
    private EFSTBAdapter mSTBAdapter;
    private EFCameraAdater mCameraAdapter;
    private EFPusherAdapter mPusherAdapter;
    private EFSensorAdapter mSensorAdapter;

    private EFDeviceOutlet mOpOutlet;
    private EFDeviceCurtains mOpCurtains;
    private EFDeviceSTB mOpSTB;
    private EFCamera mOpCamera;
    private EFDevicePusher mOpPusher;
    private EFDeviceSensor mOpSensor;
    private EFDeviceDoorLock mOpDoorLock;


    private List<EFDeviceSensor> mSensorList;

    private ControlDevice mDevice;

    private CustomDialog showView;

    /**
     * This opens the control screen or sends a status refresh for an outlet-family device. Types
     * 4, 2, 25 and 30 go to SingleOutletActivity with the gateway and the outlet. Type 24 goes to
     * SinglePowerStripActivity through a bundle. Any other type reaches the pipe-refresh branch
     * below.
     */
    private void refreshStatus(EFDeviceOutlet mOutlet, ControlDevice device) {

        if (mOutlet.getDeviceType() == 4 || mOutlet.getDeviceType() == 2 || mOutlet.getDeviceType() == 25
                || mOutlet.getDeviceType() == 30) {

            Intent intent = new Intent(mActivity, SingleOutletActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("outlet", mOutlet);
            startActivity(intent);
            // Attaching after startActivity lets this fragment receive outlet status changes made
            // on the outlet screen.
            App.getInstance().getOutletSubject().attach(HomeFragment.this);

        } else if (mOutlet.getDeviceType() == 24) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", device);
            // The power strip screen is given mOpOutlet, the outlet last chosen by long-press, not
            // the mOutlet parameter.
            bundle.putSerializable("outlet", mOpOutlet);
            Intent intent = new Intent(mActivity, SinglePowerStripActivity.class);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        } else {
            // mDevice keeps the gateway that the refresh frame is sent through.
            mDevice = device;
            StringTools.ISADD = 5;
            // The refresh frames are built by concatenating a header byte, a command prefix, the
            // phone-number bytes and the device MAC bytes. Types 24, 25 and 30 also carry an extra
            // 0x0c byte and the current system time before the phone bytes.
            byte[] phoneData = ByteUtils.getPhonenumberBytes();
            byte[] macData = ByteUtils.hexStringToBytes(mOutlet.getDeviceMac());
            byte[] data = null;
            if (mOutlet.getDeviceType() == 4) {
                data = ByteUtils.append(0x28, Prefix.REF_OUTLET, phoneData, macData);
            } else if (mOutlet.getDeviceType() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("outlet", mOpOutlet);
                showActivityForResult(mActivity, SingleOutletActivity.class, 8055, bundle);
                App.getInstance().getOutletSubject().attach(HomeFragment.this);
            } else if (mOutlet.getDeviceType() == 9) {
                data = ByteUtils.append(0x28, Prefix.REF_POWER_STRIP, phoneData, macData);
            } else if (mOutlet.getDeviceType() == 24) {
                data = ByteUtils.append(0x3c, new byte[]{0x0c}, Prefix.REF_PAI_OUTLET,
                        ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneData, macData);
            } else if (mOutlet.getDeviceType() == 25 || mOutlet.getDeviceType() == 30) {
                data = ByteUtils.append(0x3c, new byte[]{0x0c}, Prefix.REF_LEXIN_OUTLET,
                        ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phoneData, macData);
            }

            // The frame goes down the pipe without a user-facing tip, tagged 7049. When no type
            // above matched, data is still null at this point.
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7049, null);
        }
    }

    /**
     * Every long-press handler below follows one pattern. It stores the typed item, sets mDev to
     * the same object and opens the shared rename/delete menu. mDev is what that menu acts on, so
     * it must be set before showOtherDialog. Returning true consumes the long-press, so no click
     * fires after it.
     */
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.outlet_gridview)
    private boolean outletItemLongclick(AdapterView<?> parent, View view,
                                        int position, long id) {
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        mDev = mOpOutlet;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.curtains_gridview)
    private void curtainsItemclick(AdapterView<?> parent, View view,
                                   int position, long id) {
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        // The gateway is looked up by the curtain's parent MAC. It becomes the app's current
        // device before connecting, so the opened screen and later callbacks see the same gateway.
        final ControlDevice device = DeviceManager.getInstance().getDevice(mOpCurtains.getParentMac());
        App.getInstance().setCurrentDevice(device);
        // The curtains screen is opened from the callback, and only when the connection succeeds.
        // This fragment then attaches to the curtains subject, so status changes made there reach
        // this home list.
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("curtains", mOpCurtains);
                    showActivityForResult(mActivity, SingleCurtainsActivity.class, 8061, bundle);
                    App.getInstance().getCurtainsSubject().attach(HomeFragment.this);
                }
            }
        });
        // When the gateway is not connected but is a new Zigbee device, the curtains screen opens
        // right away instead of waiting for the connect callback. The callback only opens it on
        // success, so without this branch such devices would never reach the screen.
        if (!device.isConnect() && ZigbeeManager.getIntant(mActivity, 0).isNewZigbee(device)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("curtains", mOpCurtains);
            showActivityForResult(mActivity, SingleCurtainsActivity.class, 8061, bundle);
            App.getInstance().getCurtainsSubject().attach(HomeFragment.this);
        }
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.curtains_gridview)
    private boolean curtainsItemLongclick(AdapterView<?> parent, View view,
                                          int position, long id) {
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        mDev = mOpCurtains;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.stb_gridview)
    private void stbItemclick(AdapterView<?> parent, View view, int position,
                              long id) {
        mOpSTB = (EFDeviceSTB) parent.getItemAtPosition(position);
        // The set-top box screen is opened directly, with no connect step, using the gateway found
        // by the box's parent MAC.
        ControlDevice device = DeviceManager.getInstance().getDevice(
                mOpSTB.getParentMac());
        Intent intent = new Intent(mActivity, SingleSTBActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("outlet", mOpSTB);
        startActivity(intent);
        App.getInstance().getSTBSubject().attach(HomeFragment.this);
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.stb_gridview)
    private boolean stbItemLongClick(AdapterView<?> parent, View view,
                                     int position, long id) {
        mOpSTB = (EFDeviceSTB) parent.getItemAtPosition(position);
        mDev = mOpSTB;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.pusher_gridview)
    private void pusherItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpPusher = (EFDevicePusher) parent.getItemAtPosition(position);
        final ControlDevice device = DeviceManager.getInstance().getDevice(
                mOpPusher.getParentMac());
        App.getInstance().setCurrentDevice(device);
        // The pusher is opened the same way as the curtains: set the parent gateway as current,
        // connect, and on success open PusherActivity with request code 8063 and attach to the
        // pusher subject.
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pusher", mOpPusher);
                    showActivityForResult(mActivity, PusherActivity.class, 8063, bundle);
                    App.getInstance().getPusherSubject().attach(HomeFragment.this);
                }
            }
        });
        // The pusher screen follows the same rule as the curtains one. A new Zigbee gateway that
        // is not connected opens the pusher screen straight away, without waiting for
        // connectDevice to succeed.
        if (!device.isConnect() && ZigbeeManager.getIntant(mActivity, 0).isNewZigbee(device)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pusher", mOpPusher);
            showActivityForResult(mActivity, PusherActivity.class, 8063, bundle);
            App.getInstance().getPusherSubject().attach(HomeFragment.this);
        }
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.pusher_gridview)
    private boolean pusherItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mOpPusher = (EFDevicePusher) parent.getItemAtPosition(position);
        mDev = mOpPusher;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.sensor_gridview)
    private void sensorItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSensor = (EFDeviceSensor) parent.getItemAtPosition(position);
        Intent intent = new Intent(mActivity, SensorListActivity.class);
        // The sensor list screen receives every sensor as a Gson JSON string rather than the
        // tapped one. mSensorList must already be filled when a sensor is tapped.
        String sensorGson = new Gson().toJson(mSensorList);
        intent.putExtra("sensorGson", sensorGson);
        startActivity(intent);
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.sensor_gridview)
    private boolean sensorItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSensor = (EFDeviceSensor) parent.getItemAtPosition(position);
        mDev = mOpSensor;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.doorlock_gridview)
    private boolean doorlockItemLongclick(AdapterView<?> parent, View view,
                                          int position, long id) {
        mOpDoorLock = (EFDeviceDoorLock) parent.getItemAtPosition(position);
        mDev = mOpDoorLock;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.camera_gridview)
    private boolean cameraItemLongclick(AdapterView<?> parent, View view,
                                        int position, long id) {
        mOpCamera = (EFCamera) parent.getItemAtPosition(position);
        mDev = mOpCamera;
        showOtherDialog();
        return true;
    }

    /**
     * This only warns when no device has been added yet. With one or more devices it does nothing
     * here.
     */
    @Event(R.id.tv_add_telecontroller)
    private void addlowTelecontroller(View view) {
        if (DeviceManager.getInstance().getDevices().size() < 1) {
            XlinkUtils.shortTips("请先添加设备");
        }
    }

    /**
     * This is the long-press menu for mDev. Item 0 renames the device and item 1 asks to confirm a
     * delete. The title shows the device MAC.
     */
    private void showOtherDialog() {
        Dialog dialog = new AlertDialog.Builder(mActivity).setTitle("Mac:" + mDev.getDeviceMac())
                .setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showFixNameDialog();
                                break;
                            case 1:
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setTitle(getString(R.string.tips)).setMessage(getString(R.string.SBL_Delete_Confirmed))
                                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The device is removed from the DAO store and from
                                        // DeviceInfoDB, keyed by MAC. It is then removed from the
                                        // adapter for its type and last from DeviceManager. The
                                        // casts rely on the type codes matching the classes; a
                                        // mismatch throws ClassCastException. A type not listed
                                        // here stays in its adapter but is still removed from
                                        // storage and from the manager.
                                        DaoUtil.delete(mDev);
                                        DeviceInfoDB.getInstance(App.getAppContext()).deleteUser(mDev.getDeviceMac());
                                        int deviceType = mDev.getDeviceType();
                                        switch (deviceType) {
                                            case 1:
                                            case 5:
                                            case 23:
                                                mLightAdapter.remove((EFDeviceLight) mDev);
                                                break;
                                            case 18:
                                                mPusherAdapter.remove((EFDevicePusher) mDev);
                                                break;
                                            case 14:
                                                mDoorLockAdapter.remove((EFDeviceDoorLock) mDev);
                                                break;
                                            case 16:
                                                mCameraAdapter.remove((EFCamera) mDev);
                                                break;
                                            case 8:
                                                // Types 8, 12, 13 and 28 are all removed from the
                                                // bridge adapter.
                                                mBridgeAdater.remove((EFBridge) mDev);
                                                break;
                                            case 12:
                                            case 28:
                                                mBridgeAdater.remove((EFBridge) mDev);
                                                break;
                                            case 13:
                                                mBridgeAdater.remove((EFBridge) mDev);
                                                break;
                                            case 26:
                                                mSTBAdapter.remove((EFDeviceSTB) mDev);
                                                break;
                                            // Types 2, 4, 9, 24, 25 and 30 are the outlet family,
                                            // the same set refreshStatus and updateAdapter handle
                                            // as outlets.
                                            case 2:
                                            case 4:
                                            case 9:
                                            case 24:
                                            case 25:
                                            case 30:
                                                mOutletAdapter.remove((EFDeviceOutlet) mDev);
                                                break;
                                            case 3:
                                            case 10:
                                            case 11:
                                                mSwitchAdapter.remove((EFDeviceSwitch) mDev);
                                                break;
                                            case 7:
                                                mCurtainsAdapter.remove((EFDeviceCurtains) mDev);
                                                break;
                                            case 19:
                                            case 20:
                                            case 21:
                                                mSensorAdapter.remove((EFDeviceSensor) mDev);
                                                break;
                                        }
                                        DeviceManager.getInstance().removeDevice(mDev.getDeviceMac());
                                    }
                                }).show();
                                break;
                        }
                    }
                }).create();
        // Requesting no title after create() but before show() keeps the feature request allowed.
        // Calling it after show() would throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * This renames mDev. An empty name only shows a tip and leaves the dialog open. Any other name
     * dismisses the dialog at once, even while the server rename for types 23, 25 and 30 is still
     * in flight.
     */
    private void showFixNameDialog() {
        dialog = showView.editDialog(mActivity, getString(R.string.update_light_name), mDev.getDeviceName(), true, new CustomDialog.StringCallBack() {

            @Override
            public void passValue(final String stringValue) {
                if (StringUtils.isEmpty(stringValue)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    // these device types are renamed on the server first
                    if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 23 || mDev.getDeviceType() == 30) {
                        // The gateway is looked up by the device's own MAC here, not its parent
                        // MAC, so for these types the device is its own cloud endpoint.
                        final ControlDevice mDevice = DeviceManager.getInstance().getDevice(mDev.getDeviceMac());
                        // The subscribe call is fire-and-forget. The rename request below goes out
                        // without waiting for it, and the flag is set only when the subscribe
                        // returns code 0.
                        if (!mDevice.isSubscribe()) {
                            XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(), mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {
                                @Override
                                public void onSubscribeDevice(XDevice xDevice, int code) {
                                    if (code == 0) {
                                        mDevice.setSubscribe(true);
                                    }
                                }
                            });
                        }
                        // For these types the local name, the adapter and the database change only
                        // after the server accepts the new name. On error only the server's
                        // message is shown and nothing local changes.
                        HttpManage.getInstance().modifyDevice(mDevice.getXDevice().getProductId(), mDevice.getXDevice()
                                .getDeviceId(), stringValue, new HttpManage.ResultCallback<Map<String, Object>>() {
                            @Override
                            public void onError(Header[] headers, HttpManage.Error error) {
                                XlinkUtils.shortTips(error.getMsg());
                            }

                            @Override
                            public void onSuccess(int code, Map<String, Object> response) {
                                LogUtils.e("修改名字成功");
                                mDev.setDeviceName(stringValue);
                                updateAdapter(mDev);
                                DaoUtil.saveOrUpdate(mDev);
                                // LinkageFixEvent tells other screens that hold device names, such
                                // as linkages, to reload them.
                                EventBus.getDefault().post(new LinkageFixEvent());

                            }
                        });
                    } else {
                        // All other types are renamed only locally: first in memory, then in the
                        // list, then in the database. The same event is posted afterwards.
                        mDev.setDeviceName(stringValue);
                        updateAdapter(mDev);
                        //数据库更新名字
                        DaoUtil.saveOrUpdate(mDev);
                        EventBus.getDefault().post(new LinkageFixEvent());
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * This redraws only the adapter that holds this device type. A type that is not listed falls
     * to default, which redraws every adapter except the pusher one. Note that here only 21 is a
     * sensor and only 3 is a switch, while the delete menu treats 19–21 as sensors and 3, 10 and
     * 11 as switches.
     */
    private void updateAdapter(EFDevice dev) {
        int deviceType = dev.getDeviceType();
        switch (deviceType) {
            case 1:
            case 5:
            case 23:
                mLightAdapter.notifyDataSetChanged();
                break;
            case 18:
                mPusherAdapter.notifyDataSetChanged();
                break;
            case 16:
                mCameraAdapter.notifyDataSetChanged();
                break;
            case 26:
                mSTBAdapter.notifyDataSetChanged();
                break;
            case 8:
            case 13:
            case 12:
                mBridgeAdater.notifyDataSetChanged();
                break;
            case 7:
                mCurtainsAdapter.notifyDataSetChanged();
                break;
            case 14:
                mDoorLockAdapter.notifyDataSetChanged();
                break;
            case 30:
            case 25:
            case 24:
            case 9:
            case 4:
            case 2:
                mOutletAdapter.notifyDataSetChanged();
                break;
            case 3:
                mSwitchAdapter.notifyDataSetChanged();
                break;
            case 21:
                mSensorAdapter.notifyDataSetChanged();
                break;
            default:
                mLightAdapter.notifyDataSetChanged();
                mLightAdapter.notifyDataSetChanged();
                mBridgeAdater.notifyDataSetChanged();
                mSwitchAdapter.notifyDataSetChanged();
                mOutletAdapter.notifyDataSetChanged();
                mCurtainsAdapter.notifyDataSetChanged();
                mDoorLockAdapter.notifyDataSetChanged();
                mSTBAdapter.notifyDataSetChanged();
                mCameraAdapter.notifyDataSetChanged();
                mSensorAdapter.notifyDataSetChanged();
                break;
        }
    }

}
