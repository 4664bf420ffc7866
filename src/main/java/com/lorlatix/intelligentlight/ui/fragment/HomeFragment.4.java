package com.lorlatix.intelligentlight.ui.fragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import com.google.gson.internal.LinkedTreeMap;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFOutletAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.dao.WifiMessageDao;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ViewInject;

/**
 * Home screen fragment. It loads every kind of device from the local database and the device
 * manager, then refreshes the lists through handler messages. It also reacts to results returned
 * by the device and scene screens it opens.
 */
public class HomeFragment extends BaseFragment implements Handler.Callback,
        DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback,
        Observer, DestroyCallback, AdapterView.OnItemClickListener,
        UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    @ViewInject(R.id.rl_jumpSetting)
    private RelativeLayout rl_jumpSetting;
    private List<EFBridge> mBridgeList = new ArrayList<EFBridge>();
    private List<EFDeviceOutlet> mOutletList;
    private List<EFDeviceLight> mLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<ETDevice> mTelelistDatas;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFCamera> mCameraList = new ArrayList<EFCamera>();
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceSTB> mSTBList;
    private List<EFDeviceYaoKong> mController;
    private List<EFDeviceMusic> mMusicLister;

    private EFScene mOpScene;
    private EFLightAdapter mLightAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFDeviceYaoKong mOpYaoKong;

    private Handler mHandler;
    private boolean refreshCanceled = false;
    private LoadTasks mLoadTasks;
    private WifiManager mWifiManager;
    private WifiMessageDao wifiMessageDao;

    class LoadTasks implements Runnable {
        ControlDevice mDevice;

        public LoadTasks(ControlDevice device) {
            this.mDevice = device;
        }

        @Override
        public void run() {
            loadData(mDevice);
        }
    }

    /**
     * The same loaders run whether or not a device is given. A null device only makes the type
     * argument 0. Most loaders ignore the type and always read rows with sceneId 0, so both
     * branches read the same tables. Messages 15 and 1038 are sent only after every list has been
     * replaced, so the handler sees a complete set.
     */
    private void loadData(ControlDevice de) {
        if (de == null) {
            loadBridgeData(0);
            loadLightData(0);
            loadSwitchData(0);
            loadOutletData(0);
            loadCurtainsData(0);
            loadSTBData(0);
            loadTeleData(0);
            loadDoorLockData(0);
            loadCameraData(0);
            loadMusicData();
            loadPusherData(0);
            loadSensorData(0);
            mHandler.sendEmptyMessage(15);
            mHandler.sendEmptyMessage(1038);
        } else {
            loadBridgeData(de.getType());
            loadLightData(de.getType());
            loadSwitchData(de.getType());
            loadOutletData(de.getType());
            loadCurtainsData(de.getType());
            loadSTBData(de.getType());
            loadDoorLockData(de.getType());
            loadTeleData(de.getType());
            loadCameraData(de.getType());
            loadMusicData();
            loadPusherData(de.getType());
            loadSensorData(de.getType());
            mHandler.sendEmptyMessage(15);
            mHandler.sendEmptyMessage(1038);
        }

    }

    /**
     * Replaces the whole list with a new query result. The empty list set up at construction is
     * dropped on the first load.
     */
    private void loadCameraData(int type) {
        mCameraList = DaoUtil.getAllList(EFCamera.class, WhereBuilder.b("sceneId", "=", 0));
        if (mCameraList != null) {
            LogUtil.e("摄像头", "mCameraList = " + mCameraList.size());
        }
    }

    /**
     * Assigns the controller at this position to the scene and saves it. It also raises the
     * scene's curtains counter and saves the scene. mOpScene must already be set, or this throws a
     * NullPointerException.
     */
    private void changeYaoKong(int position, int sceneId) {
        mOpYaoKong = mController.get(position);
        mOpYaoKong.setSceneId(sceneId);
        DaoUtil.saveOrUpdate(mOpYaoKong);

        mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
        DaoUtil.saveOrUpdate(mOpScene);
    }

    /**
     * Builds one bridge record for each connected gateway and upserts it, then reloads the bridge
     * list from the database. Control type 0 is stored as bridge type 13, type 4 as 8, and type 6
     * as 12. Every other control type is skipped. New bridges start with state -1, and both their
     * device MAC and parent MAC are set to the gateway's own MAC.
     */
    private void loadBridgeData(int type) {
        ArrayList<ControlDevice> controlDevices = DeviceManager.getInstance().getDevices();
        // size() is called before the null check below, so a null device list would throw here.
        LogUtil.e("controlDevices.size()", controlDevices.size() + "...........");
        if (controlDevices != null) {
            for (int i = 0; i < controlDevices.size(); i++) {
                int DeviceType = controlDevices.get(i).getType();
                if (DeviceType == 0) {
                    EFBridge bridge = new EFBridge();
                    bridge.setDeviceType(13);
                    bridge.setDeviceState(-1);
                    if (controlDevices != null && controlDevices.size() > 0) {
                        bridge.setDeviceMac(controlDevices.get(i).getMacAddress());
                        bridge.setParentMac(controlDevices.get(i).getMacAddress());
                    }
                    ByteUtils.updateBridge(bridge);
                } else if (DeviceType == 4) {
                    EFBridge bridge = new EFBridge();
                    bridge.setDeviceType(8);
                    bridge.setDeviceState(-1);
                    bridge.setDeviceMac(controlDevices.get(i).getMacAddress());
                    bridge.setParentMac(controlDevices.get(i).getMacAddress());
                    ByteUtils.updateBridge(bridge);
                } else if (DeviceType == 6) {
                    EFBridge bridge = new EFBridge();
                    bridge.setDeviceType(12);
                    bridge.setDeviceState(-1);
                    bridge.setDeviceMac(controlDevices.get(i).getMacAddress());
                    bridge.setParentMac(controlDevices.get(i).getMacAddress());
                    ByteUtils.updateBridge(bridge);
                }
            }
            // Records with sceneId 0 belong to the home screen and not to any scene. Every list on
            // this screen is read with that filter.
            mBridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", 0));
            if (mBridgeList != null) {
                for (int i = 0; i < mBridgeList.size(); i++) {
                    EFBridge efBridge = mBridgeList.get(i);

                    LogUtil.e("mac ===", "getDeviceMac  = " + efBridge.getDeviceMac() + " getParentMac === " + efBridge.getParentMac() + " getDeviceType  ==" + efBridge.getDeviceType());
                }
            }
        }
    }

    private void loadLightData(int type) {
        mLightList = DaoUtil.getAllList(EFDeviceLight.class, WhereBuilder.b("sceneId", "=", 0));
    }


    private void loadSTBData(int type) {
        mSTBList = DaoUtil.getAllList(EFDeviceSTB.class, WhereBuilder.b("sceneId", "=", 0));

    }

    private void loadMusicData() {
        mMusicLister = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=", 0));
    }

    private void loadSwitchData(int type) {
        mSwitchList = DaoUtil.getAllList(EFDeviceSwitch.class, WhereBuilder.b("sceneId", "=", 0));
    }

    private void loadOutletData(int type) {
        mOutletList = DaoUtil.getAllList(EFDeviceOutlet.class, WhereBuilder.b("sceneId", "=", 0));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once. A fragment that is recreated keeps any DAO it already holds.
        if (wifiMessageDao == null) {
            wifiMessageDao = new WifiMessageDao(mActivity);
        }
        // Uses the application context so the WifiManager does not hold a reference to the
        // activity.
        mWifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * A true argument shows the network settings bar, and false hides it.
     */
    private void setNetsetVisibility(boolean isGone) {
        if (isGone) {
            rl_jumpSetting.setVisibility(View.VISIBLE);
        } else {
            rl_jumpSetting.setVisibility(View.GONE);
        }
    }

    private void loadCurtainsData(int type) {
        mCurtainsList = DaoUtil.getAllList(EFDeviceCurtains.class, WhereBuilder.b("sceneId", "=", 0));
    }

    private void loadPusherData(int type) {
        mPusherList = DaoUtil.getAllList(EFDevicePusher.class, WhereBuilder.b("sceneId", "=", 0));
    }

    /**
     * 加载人体移动侦测
     */
    private void loadSensorData(int type) {
        mSensorList = DaoUtil.getAllList(EFDeviceSensor.class, WhereBuilder.b("sceneId", "=", 0));
    }

    private void loadDoorLockData(int type) {
        mDoorLockList = DaoUtil.getAllList(EFDeviceDoorLock.class, WhereBuilder.b("sceneId", "=", 0));

    }

    /**
     * Group 0 of the remote-control store holds the home screen's remote devices.
     */
    private void loadTeleData(int type) {
        ETGroup group = new ETGroup(mActivity, 0);
        mTelelistDatas = group.getItems();


    }


    /**
     * Background load for the home screen. It loads data for the device whose MAC was last saved,
     * then handles the current device.
     */
    private class LoadDataTask implements Runnable {

        @Override
        public void run() {
            String deviceMac = PreferenceHelper.readString("device-mac");
            final ControlDevice device = DeviceManager.getInstance().getDevice(deviceMac);

            loadData(device);

            final ControlDevice de = App.getInstance().getCurrentDevice();

            // 网关类设备需在主线程中连接，其余直接加载
            if (de == null || de.getType() != 0 && de.getType() != 4 && de.getType() != 6) {
                loadData(de);
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceManager.getInstance().connectDevice(mActivity, de, HomeFragment.this);
                    }
                });
            }

        }

    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1991 and 8058 are handled before the result code is checked, so they act even
        // when the user cancels. 1991 restarts the socket. 8058 reloads the controllers and
        // redraws the list.
        if (requestCode == 1991) {
            App.getInstance().startSocket();
            return;
        } else if (requestCode == 8058) {
            mController = DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", 0));
            updataDeviceListView(mController);
            return;
        }
        // 未选择
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        LogUtil.e("requestCode", "requestCode====" + requestCode);

        // Most codes only detach this fragment from the subject it had joined before launching the
        // screen. 8061 detaches from the curtains subject, the same as 8059.
        switch (requestCode) {
            case 8053:
                loadScanData();
                break;
            case 8054:
                App.getInstance().getSceneSubject().detach(this);
                // The task is created once and keeps the device that was current at that moment.
                // Later 8054 results reuse that device even if the current device has since
                // changed.
                if (mLoadTasks == null) {
                    mLoadTasks = new LoadTasks(App.getInstance().getCurrentDevice());
                }
                ThreadManger.execute(mLoadTasks);
                break;
            //插座
            case 8055:
                App.getInstance().getOutletSubject().detach(this);
                break;
            //开关
            case 8056:
                App.getInstance().getSwitchSubject().detach(this);
                break;
            case 8057:// 灯具  灯光 返回
                App.getInstance().getLampSubject().detach(this);
                break;
            case 8059:// 窗帘返回
                App.getInstance().getCurtainsSubject().detach(this);
                break;
            case 8061:
                App.getInstance().getCurtainsSubject().detach(this);
                break;
            case 8062:
                loadData(App.getInstance().getCurrentDevice());
                // Lamp status is refreshed only while the refresh has not been cancelled.
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the device list and copies server names onto matching local lights and
     * outlets by MAC. The list reload below starts straight away and does not wait for this
     * response.
     */
    private void loadScanData() {
        HttpManage.getInstance().getDeviceList(new HttpManage.ResultCallback<Map<String, Object>>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                LogUtils.e("获取设备列表失败" + error.getMsg());
            }

            @Override
            public void onSuccess(int code, Map<String, Object> response) {
                LogUtils.e("获取设备列表成功" + response);
                List<EFDeviceOutlet> efDeviceOutlets = DaoUtil.getAllList(EFDeviceOutlet.class);//查询设备插座
                List<EFDeviceLight> efDeviceLights = DaoUtil.getAllList(EFDeviceLight.class);//查询灯
                // Only plain and metered outlets (types 25 and 30) and lights of type 23 can be
                // renamed. If there are no local outlets or lights at all, the response is
                // ignored.
                if ((efDeviceOutlets != null && efDeviceOutlets.size() > 0) || (efDeviceLights != null && efDeviceLights.size() > 0)) {
                    List<EFDevice> arrylist = new ArrayList<EFDevice>();
                    if (efDeviceOutlets != null && efDeviceOutlets.size() > 0) {
                        //加入设备类型为普通插座和带计量的插座
                        for (int i = 0; i < efDeviceOutlets.size(); i++) {
                            if (efDeviceOutlets.get(i).getDeviceType() == 25 || efDeviceOutlets.get(i).getDeviceType() == 30) {
                                arrylist.add(efDeviceOutlets.get(i));
                            }
                        }
                    }
                    if (efDeviceLights != null && efDeviceLights.size() > 0) {
                        //加入设备类型为灯
                        for (int i = 0; i < efDeviceLights.size(); i++) {
                            if (efDeviceLights.get(i).getDeviceType() == 23) {
                                arrylist.add(efDeviceLights.get(i));
                            }
                        }
                    }

                    // The response has passed through Gson. Each item in "list" is a LinkedTreeMap
                    // and not a typed object.
                    ArrayList arrayList = (ArrayList) response.get("list");
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            for (int j = 0; j < arrylist.size(); j++) {
                                LinkedTreeMap map = (LinkedTreeMap) arrayList.get(i);
                                EFDevice efDevice = arrylist.get(j);
                                // The server entry's "mac" is compared with equals, so an entry
                                // without a MAC throws here.
                                if (map.get("mac").equals(efDevice.getDeviceMac())) {
                                    //获取的数据中mac 和本地数据库mac相同就改名
                                    String name = (String) map.get("name");
                                    efDevice.setDeviceName(name);
                                    DaoUtil.saveOrUpdate(efDevice);
                                    // A renamed device is removed from the candidates so it cannot
                                    // match again. The break leaves the inner loop before its
                                    // index goes stale. When no candidates remain, the outer loop
                                    // stops early.
                                    arrylist.remove(efDevice);//删除有用的
                                    break;
                                }
                            }
                            if (arrylist.size() == 0) {
                                break;
                            }
                        }
                    }
                    // Reloads the home screen outlets and lights so the adapters show the new
                    // names. The adapters must already exist when the response arrives.
                    loadOutletData(0);
                    loadLightData(0);
                    mOutletAdapter.setList(mOutletList);
                    mLightAdapter.setList(mLightList);
                }
            }
        });


        ThreadManger.execute(new LoadDataTask());

    }
}
