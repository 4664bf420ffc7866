package com.lorlatix.intelligentlight.ui.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.widget.AdapterView;

import com.espressif.iot.esptouch.EsptouchTask;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.gson.Gson;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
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
import com.lorlatix.intelligentlight.adapter.EFSceneAdapter;
import com.lorlatix.intelligentlight.adapter.EFSensorAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.adapter.TelecontrollerAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFCamera;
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
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrFrameLayout;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.winnermicro.smartconfig.ISmartConfig;
import et.song.etclass.ETDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import java.util.ArrayList;
import java.util.List;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment implements Handler.Callback,
        DragButton.DragButtonListener, DragGridView.DragGridViewListener,
        IDeviceConnectCallback, Observer, DestroyCallback, AdapterView.OnItemClickListener,
        UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    private Handler mHandler;

    private boolean isCreating = false; // 是否正在创建场景

    private EFBridgeAdater mBridgeAdater;
    private EFCameraAdater mCameraAdapter;
    private EFCurtainsAdapter mCurtainsAdapter;
    private EFDoorLockAdater mDoorLockAdapter;
    private EFLightAdapter mLightAdapter;
    private Music_ListAdapter mMusicAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFPusherAdapter mPusherAdapter;
    private EFSTBAdapter mSTBAdapter;
    private EFSceneAdapter mSceneAdapter;
    private EFSensorAdapter mSensorAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFScene mOpScene;
    private EFDeviceSwitch mOpSwitch;
    private EFDeviceOutlet mOpOutlet;
    private EFDeviceLight mOpLight;
    private DeleteSceneTasks mDeleteSceneTasks;
    private TelecontrollerAdapter mTeleAdapter;

    private List<EFBridge> mBridgeList = new ArrayList<EFBridge>();
    private List<EFDeviceLight> mLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFDeviceYaoKong> mController;
    private List<EFDeviceMusic> mMusicLister;
    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceSTB> mSTBList;
    private List<ControlDevice> devices;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<EFCamera> mCameraList = new ArrayList<EFCamera>();

    private List<EFScene> sceneListDatas;
    
    private List<ETDevice> mTelelistDatas;

    // 回调加载所有数据
    private LoadTasks mLoadTasks;
    private ControlDevice mDevice;

    private Dialog dialog; // 修改场景名字
    private CustomDialog showView;
    private DeviceInfo deviceInfo;
    private ProgressDialog mProgressDialog;
    private int operation;

    @ViewInject(R.id.refresh_root)
    private PtrFrameLayout ptrFrameLayout;

    private boolean isPull = false;
    private boolean refreshCanceled = false;
    private int hasDeviceCountInit = 0;


    private ISmartConfig smartConfig=null;

    private AlertDialog mConfScanDialog;
    private CircleProgress mCircleProgress;
    private boolean isStart=false;
    private Boolean isThreadDisable = false;
    private UdpClient udpClient;
    private WifiManager mWifiManager;
    private EsptouchTask mEsptouchTask;

    private int count = 50;
    private boolean isConfWifiComplete = false;
    private boolean stopTag;


    /**
     *  无线配置WIFI时，处理消息机制

     */
    @Override
    public boolean handleMessage(final Message msg) {
        // Message codes share one Handler: 0-16 drive the Wi-Fi config and scan flow, 1033-1040
        // handle scene editing and list refresh. Every branch returns false, so the Handler's own
        // handleMessage also runs after this callback.
        switch (msg.what) {
            case 0:   //结束配置，关闭配置
                stopConfig();

                break;
            case 1: // 配置WiFi 的扫描设备
                mHandler.sendEmptyMessageDelayed(2, 1000);
                // Message 5 starts the UDP sweep thread 15 seconds in, while the 1-second progress
                // ticks start right away.
                mHandler.sendEmptyMessageDelayed(5,15000);
                break;
            case 2: //  进度条进度变化
                // Progress runs from 0 to 100 in steps of 2. count starts at 50, so after one tick
                // it is 49 and progress is 100 - 49*2 = 2. At count 0 progress is 100 and message
                // 11 ends the flow.
                count--;
                mHandler.sendEmptyMessage(3);
                // Setting this on each tick makes message 3 start initScan and scanDevices again
                // on every tick, because case 3 clears the flag only after running.
                isConfWifiComplete = true;
                isThreadDisable = true;

                mCircleProgress.setProgress(100 - count * 2);
                // This reschedules itself every 900 ms with no stop condition, so the loop runs
                // until case 11 removes message 2. count keeps going negative if that removal does
                // not happen.
                mHandler.sendEmptyMessageDelayed(2, 900);
                if (count == 0) {
                    mHandler.sendEmptyMessage(11);
                }

                break;
            case 3:
                if (isConfWifiComplete) {
                    initScan();
                    scanDevices();
                    isConfWifiComplete = false;
                }
                break;

            case 11:
                loadScanData();
                stopTag=true;
                if (devices == null || devices.size() == 0) {
                    XlinkUtils.shortTips(R.string.error_not_control_devices);
                }
                if (mConfScanDialog != null && mConfScanDialog.isShowing()) {
                    mConfScanDialog.dismiss();
                }
                mHandler.removeMessages(2);       // 取消进度条进度变化消息
                mHandler.removeMessages(12);      // 取消配置无线扫描操作

                // Precondition: mEsptouchTask must already be assigned when message 11 arrives,
                // because it is dereferenced without a null check.
                mEsptouchTask.interrupt();
            // Case 11 has no break and falls through into case 12, so finishing the progress
            // countdown also runs scan(). Adding a break here would stop the final scan after the
            // dialog closes.
            case 12:  // 执行无线设备扫描操作
                scan();

                break;
            case 5:
                new Thread(){
                    @Override
                    public void run() {
                        super.run();

                        DhcpInfo dhcpInfo=mWifiManager.getDhcpInfo();
                        int dhcp=dhcpInfo.ipAddress;

                        udpClient = UdpClient.getInstance();
                        udpClient.connectSocket(0);

                        // The payload is built once per thread and reused for every address. It is
                        // the scan prefix with the phone-number bytes appended, padded to length
                        // 40 by ByteUtils.append.
                        byte[] bMac= ByteUtils.append(40, Prefix.SCAN_WIFI_DEVICE,ByteUtils.getPhonenumberBytes());

                        stopTag=false;
                        // The loop keeps sweeping until stopTag is set, which case 11 does on the
                        // handler thread. The field is not volatile, so this thread may not see
                        // the change promptly.
                        while(!stopTag) {
                            int k=1;
                            int z=-1;
                            // Each pass sends 400 packets that alternate around the phone's own
                            // last octet: odd i goes upward (+1, +2, ...) and even i goes downward
                            // (-1, -2, ...). That covers about 200 hosts on each side, with a 10
                            // ms gap between packets and an 800 ms pause between passes.
                            for (int i = 1; i <= 400; i++) {
                                if(stopTag){
                                    break;
                                }
                                StringBuffer stringBuffer=new StringBuffer();

                                stringBuffer.append(String.valueOf(dhcp&0xff));
                                stringBuffer.append(".");
                                stringBuffer.append(String.valueOf(dhcp>>8&0xff));
                                stringBuffer.append(".");

                                int x4=dhcp >> 24 & 0xff ;
                                int x3=dhcp >> 16 & 0xff ;

                                if(i%2==0) {
                                    // Going below 0 borrows from the third octet and uses the
                                    // absolute value. For x4=5 and z=-7, it sends x3-1 . 2. It
                                    // does not wrap to 255 - n.
                                    if(x4+z<=0){
                                        stringBuffer.append(x3-1<=0?0:x3-1);
                                        stringBuffer.append(".");
                                        stringBuffer.append(-(x4 + z));

                                    }else{
                                        stringBuffer.append(x3);
                                        stringBuffer.append(".");
                                        stringBuffer.append(x4 + z);
                                    }
                                    z--;
                                    udpClient.sendData(1,stringBuffer.toString() , bMac, null);

                                }else{
                                    // Going past 254 moves to the next third-octet block and
                                    // subtracts 255. For x4=250 and k=7, it sends x3+1 . 2. The
                                    // third octet is clamped at 255.
                                    if(x4+k>=255){
                                        stringBuffer.append(x3+1>=255?255:x3+1);
                                        stringBuffer.append(".");
                                        stringBuffer.append(x4 + k-255);

                                    }else{
                                        stringBuffer.append(x3);
                                        stringBuffer.append(".");
                                        stringBuffer.append(x4 + k);
                                    }
                                    udpClient.sendData(1,stringBuffer.toString() , bMac, null);
                                    k++;
                                }

                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                Thread.sleep(800);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }.start();

                break;
            case 13: // 刷新扫描设备
                scanWifi();
                break;

            case 15: // 显示加载出来的设备
                showDevice();
                break;
            case 16:
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                break;

            case 1033: // 发送控制命令
                // Precondition: mOpLight, mOpScene and the matching adapter must be set before
                // 1033 is posted. The same holds for mOpSwitch and mOpOutlet with 1034 and 1035.
                mDevice = DeviceManager.getInstance().getDevice(
                        mOpLight.getParentMac());

                // Devices of type 28 get the command both over UDP and through the Xlink pipe
                // below. When both succeed, the light is saved twice and the scene's lamp count
                // goes up by 2.
                if (deviceInfo != null
                        && deviceInfo.getDeviceType() == 28) {
                    UdpClient.getInstance().sendUdpData(getActivity(),7049,
                            mDevice, (byte[]) msg.obj,
                            new UdpClient.DataReceiveCallback() {

                                @Override
                                public void onDataReceiveCallback(
                                        boolean isSuccess) {
                                    if (isSuccess) {
                                        //udp操作成功后 也要修改和数据库
                                        DaoUtil.saveOrUpdate(mOpLight);
                                        mOpScene.setZigLampCount(mOpScene
                                                .getZigLampCount() + 1);
                                        DaoUtil.saveOrUpdate(mOpScene);
                                        mLightAdapter.remove(mOpLight);
                                    }

                                }
                            });
                }
                XlinkClient.getInstance().sendPipe(mDevice, (byte[]) msg.obj,
                        7049, new SendCallback() {
                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                if (isSuccess) {
                                    DaoUtil.saveOrUpdate(mOpLight);
                                    mOpScene.setZigLampCount(mOpScene
                                            .getZigLampCount() + 1);
                                    DaoUtil.saveOrUpdate(mOpScene);
                                    mLightAdapter.remove(mOpLight);
                                }
                            }

                        });

                break;

            case 1034: // 发送开关命令
                mDevice = DeviceManager.getInstance().getDevice(
                        mOpSwitch.getParentMac());
                XlinkClient.getInstance().sendPipe(mDevice, (byte[]) msg.obj,
                        7049, new SendCallback() {
                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                if (isSuccess) {
                                    DaoUtil.saveOrUpdate(mOpSwitch);
                                    mOpScene.setZigSwitchCount(mOpScene
                                            .getZigSwitchCount() + 1);
                                    DaoUtil.saveOrUpdate(mOpScene);
                                    mSwitchAdapter.remove(mOpSwitch);
                                }
                            }
                        });
                break;
            case 1035: // 发送插座命令
                mDevice = DeviceManager.getInstance().getDevice(
                        mOpOutlet.getParentMac());
                XlinkClient.getInstance().sendPipe(mDevice, (byte[]) msg.obj,
                        7049, new SendCallback() {
                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                if (isSuccess) {
                                    DaoUtil.saveOrUpdate(mOpOutlet);
                                    mOpScene.setZigOutletCount(mOpScene
                                            .getZigOutletCount() + 1);
                                    DaoUtil.saveOrUpdate(mOpScene);
                                    mOutletAdapter.remove(mOpOutlet);
                                }
                            }
                        });
                break;
            case 1036: // 发送影音命令
                mDevice = DeviceManager.getInstance().getRecentNorDev();
                XlinkClient.getInstance().sendPipe(mDevice, (byte[]) msg.obj,
                        7049, new SendCallback() {

                            @Override
                            public void onSendStart() {
                                dialog = showView.loadingDialog(mActivity,
                                        null, getString(R.string.weekend));
                                dialog.show();
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (isSuccess) {
                                    if (mDeleteSceneTasks == null) {
                                        mDeleteSceneTasks = new DeleteSceneTasks();
                                    }
                                    // This runs a fresh DeleteSceneTasks instance, not the cached
                                    // mDeleteSceneTasks that is created just above.
                                    ThreadManger.execute(new DeleteSceneTasks());

                                }

                            }

                        });

                break;

            case 1037: // 修改用户对设备信息

                // A null obj only ends the pull-to-refresh animation. The load task below still
                // runs in both cases.
                if (msg.obj == null) {
                    mHandler.sendEmptyMessage(1040);

                } else {

                    // This looks up the device currently held in mDevice, which is whatever an
                    // earlier command or the caller last assigned.
                    deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(mDevice.getMacAddress());
                    // 非网关设备搜索
                    if (deviceInfo == null
                            || deviceInfo.getDeviceType() != 28) {
                        searchDevice();
                    }
                }
                // The LoadTasks instance is created once, so later 1037 messages reload the device
                // captured the first time, even if App's current device has changed since.
                if (mLoadTasks == null) {
                    mLoadTasks = new LoadTasks(App.getInstance()
                            .getCurrentDevice());
                }
                ThreadManger.execute(mLoadTasks);

                break;

            // 请求能控灯返回的数据
            case 1038: {
                int allDeviceCount = getHasDeviceCount();
                LogUtil.e("HomeFragment", "handleMessage: " + allDeviceCount);
                // The "no zig device found" tip shows only for a user pull-to-refresh with
                // operation 444, and only when the device count is unchanged from
                // hasDeviceCountInit.
                if (isAdded() && operation == 444 && isPull && allDeviceCount == hasDeviceCountInit) {
                    XlinkUtils.longTips(R.string.scan_no_zig_dev_tip);
                }
                isPull = false;
                mBridgeAdater.setList(mBridgeList);
                mLightAdapter.setList(mLightList);
                mSTBAdapter.setList(mSTBList);
                mSwitchAdapter.setList(mSwitchList);
                mOutletAdapter.setList(mOutletList);
                mCurtainsAdapter.setList(mCurtainsList);
                mDoorLockAdapter.setList(mDoorLockList);
                mTeleAdapter.setList(mTelelistDatas);
                mPusherAdapter.setList(mPusherList);
                mSTBAdapter.setList(mSTBList);
                mSensorAdapter.setList(mSensorList);
                mCameraAdapter.setList(mCameraList);
                mMusicAdapter.setList(mMusicLister);
                mController = DaoUtil.getAllList(EFDeviceYaoKong.class,
                        WhereBuilder.b("sceneId", "=", 0));

                updataDeviceListView(mController);
                getMusicdates();

                // This throws if mTelelistDatas is still null when 1038 arrives, since the earlier
                // setList calls do not initialize it.
                for ( ETDevice e : mTelelistDatas) {
                    LogUtil.d("ETDevice", new Gson().toJson(e));
                }
                break;
            }
            case 1039:
                // While refreshCanceled is set, refresh ticks are dropped instead of queued.
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            case 1040: // 下拉刷新完成关闭下拉及上提的刷新动画
                ptrFrameLayout.refreshComplete();
                break;
            default:
                break;
        }
        return false;
    }


    private void stopConfig() {
        isThreadDisable = true;
        isStart = false;
        if (smartConfig != null) {
            smartConfig.stopConfig();
        }
        LogUtil.e("HomeFragment", "stopConfig ===============");
        // Message 4 has no case here, so it falls to the default branch and does nothing.
        mHandler.sendEmptyMessageDelayed(4,800);
    }

    /**
     * 扫描Wi-Fi 设备
     */
    private void scanWifi() {
        // 使用2个PID扫描
        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID, scanListener);
        int ret_lexin = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID_LEXIN, scanListener);
       if (ret != 0) {
            //扫描失败对应错误码及错误描述
            switch (ret) {
                case -10: {
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                }
                // -4 means the local network is not started. The agent is restarted only on Wi-Fi,
                // and the scan itself is not retried.
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    if (XlinkUtils.isWifi()) {
                        XlinkAgent.getInstance().start();
                    }

                    break;

                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret);
                    break;
            }
        }
        if (ret_lexin != 0) {
            //扫描失败对应错误码及错误描述
            switch (ret_lexin) {
                case -10: {
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                }
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    if (XlinkUtils.isWifi()) {
                        XlinkAgent.getInstance().start();
                    }

                    break;

                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret_lexin);
                    break;
            }
        }
    }



    /**
     * add a scene to the database
     */
    private void nAddScene() {
        isCreating = true;
        dialog = showView.editClickDialog(mActivity,
                getString(R.string.create_new_sreen),
                getString(R.string.hint_create_new_model), false,
                new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(String stringValue) {
                        if (StringUtils.isEmpty(stringValue)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            if (sceneListDatas != null) {
                                // Names are compared exactly and case-sensitively. An empty name
                                // is rejected before this check.
                                for (EFScene secne : sceneListDatas) {
                                    if (secne.getSceneName().equals(stringValue)) {
                                        XlinkUtils.shortTips(getString(R.string.error_exist_name));
                                        return;
                                    }
                                }
                            }
                            dialog.dismiss();
                            EFScene newScene = new EFScene();
                            newScene.setSceneName(stringValue);
                            // The picture picked for this scene is used once, then the shared
                            // static is reset to the default asset so the next new scene does not
                            // inherit it.
                            newScene.setScenePic(StringTools.SCENEPIC);
                            StringTools.SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
                            DaoUtil.saveOrUpdate(newScene);

                            // The list is reloaded from the database rather than appended to, so
                            // the adapter gets the stored order and generated ids.
                            sceneListDatas = DaoUtil.getAllList(EFScene.class);
                            for(int i = 0;i< sceneListDatas.size();i++){
                                LogUtil.e("HomeFragment", "passValue ===" + sceneListDatas.get(i).getSceneName()+",,,"+sceneListDatas.get(i).getId());
                            }
                            mSceneAdapter.setList(sceneListDatas);

                        }
                    }
                });

        // isCreating stays true for as long as the dialog is open, however it gets closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isCreating = false;
            }
        });
        dialog.show();
    }


    /**
     * Captures the device when the task is built, then loads its data on a ThreadManger worker
     * thread. It does not run on the UI thread.
     */
    class LoadTasks implements Runnable {

        ControlDevice mDevice;

        public LoadTasks(ControlDevice mDevice) {
            this.mDevice = mDevice;
        }

        @Override
        public void run() {
            loadData(mDevice);
        }
    }
}
