package com.lorlatix.intelligentlight.ui.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import com.lorlatix.intelligentlight.domain.AddEventType;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.ControlDeviceActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.OtherGridView;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrClassicDefaultHeader;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrDefaultHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrFrameLayout;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrLocalDisplay;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.NetUtils;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面
 */
public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback, AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    @ViewInject(R.id.drag_control)
    private DragButton mDragButton;//拖拽按钮

    @ViewInject(R.id.bridge_gridview)
    private DragGridView mBridgeGridview;//网关列表

    @ViewInject(R.id.light_gridview)
    private DragGridView mLightGridview;//灯列表

    @ViewInject(R.id.switch_gridview)
    private DragGridView mSwitchGridview;//开关列表

    @ViewInject(R.id.scene_gridview)
    private OtherGridView mSceneGridview;//场景列表

    @ViewInject(R.id.stb_gridview)
    private DragGridView mSTBGridview;

    @ViewInject(R.id.outlet_gridview)
    private DragGridView mOutletGridview;//插座列表

    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;//窗帘列表

    @ViewInject(R.id.pusher_gridview)
    private DragGridView mPusherGridview;//推杆列表

    @ViewInject(R.id.doorlock_gridview)
    private DragGridView mDoorLockGridview;//门锁列表

    @ViewInject(R.id.sensor_gridview)
    private DragGridView mSensorGridview;//感应器列表

    @ViewInject(R.id.telecontroller_gridview)
    private DragGridView mTeleGrigView;//遥控器列表

    @ViewInject(R.id.camera_gridview)
    private DragGridView mCamGridview;//摄像头列表

    @ViewInject(R.id.tv_netStates)
    private TextView tv_netStates;


    private List<EFBridge> mBridgeList = new ArrayList<>();
    private List<EFDeviceLight> mLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<EFCamera> mCameraList = new ArrayList<>();
    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceYaoKong> mController;
    private List<EFScene> sceneListDatas;//场景数据
    private Handler mHandler;

    private EFBridgeAdater mBridgeAdater;//网关适配器
    private EFLightAdapter mLightAdapter;//灯适配器
    private EFSceneAdapter mSceneAdapter;//场景适配器
    private EFSwitchAdapter mSwitchAdapter;//开关适配器
    private EFOutletAdapter mOutletAdapter;//插座适配器
    private EFCurtainsAdapter mCurtainsAdapter;//窗帘适配器
    private EFDoorLockAdater mDoorLockAdapter;//门锁适配器
    private EFPusherAdapter mPusherAdapter;//推杆适配器
    private EFSensorAdapter mSensorAdapter;//感应器适配器
    private EFSTBAdapter mSTBAdapter;
    private EFCameraAdater mCameraAdapter;//摄像头适配器
    private TelecontrollerAdapter mTeleAdapter;//遥控器适配器
    private AlertDialog alertDialog;
    private PopupWindow mPopWin;//添加设备的弹出框
    private CustomDialog showView;//弹出提示框
    private Dialog dialog;
    private Music_ListAdapter mMusicAdapter;

    private ControlDevice mDevice;
    private DeviceInfo deviceInfo;

    private boolean isPull = false;
    @ViewInject(R.id.refresh_root)
    private PtrFrameLayout ptrFrameLayout;
    private boolean refreshCanceled = false;
    private int operation;
    private String[] spKey;

    private int hasDeviceCount = 0;

    @Override
    public void onStart() {
        super.onStart();
        String currentLanguage = getResources().getConfiguration().locale.getCountry();// 切换语言
        String nowlanguage = PreferenceUtils.getString(getContext(), "language");
        PreferenceUtils.setString(mActivity, "language", currentLanguage);
        // Stored language is overwritten before this check, so the scene renaming runs once per
        // change; on first launch the stored value is null and nothing is renamed.
        if (nowlanguage != null && !nowlanguage.equals(currentLanguage)) {
            List<EFScene> mScenes = DaoUtil.getAllList(EFScene.class);
            String[] iconArr = getResources().getStringArray(R.array.defule_screen_name);
            List<String> names = Arrays.asList(iconArr);
            for (int i = 0; i < 6; i++) {
                KeyValue keyValue;
                if (i == 0) {
                    keyValue = new KeyValue("sceneName", getString(R.string.main_sreen));
                } else {
                    keyValue = new KeyValue("sceneName", names.get(i - 1));
                }
                // Rewrites the first six stored scenes by position: index 0 gets the main-scene
                // string and indexes 1..5 take entries 0..4 of defule_screen_name, matched by
                // their old name. This assumes at least six scenes exist and the array holds at
                // least five names; fewer throws IndexOutOfBoundsException.
                DaoUtil.update(EFScene.class, WhereBuilder.b("sceneName", "=", mScenes.get(i).getSceneName()), keyValue);
            }
        }
        // Rebuilds the quick dialog keys only while it is on screen, so its text follows a
        // language change made while the fragment was stopped.
        if (alertDialog != null && alertDialog.isShowing()) {
            spKey = initQuikDialogData();
        }
    }

    public void onEvent(AddEventType event) {
        int position = event.getPosition();
        switch (position) {
            case 0://添加新的网关
                mAddWifi();
                break;
            case 1:
                nAddScene();
                break;
            case 2://刷新
                refresh(new View(mActivity));
                break;
        }
        // Runs for every position, including unhandled ones; mPopWin must already exist when this
        // event arrives or this throws.
        mPopWin.dismiss();
    }

    public void onEvent(LinkageUpdateEvent event) {
        updateStates(event);
    }


    /**
     * Synchronized because linkage events and the refresh path can both touch the device lists.
     * Each branch matches devices by MAC and notifies the adapter once per match, so a MAC listed
     * twice is updated twice.
     */
    private synchronized void updateStates(LinkageUpdateEvent event) {
        switch (event.deviceType) {
            case 9:
                if (mOutletList != null) {
                    for (int i = 0; i < mOutletList.size(); i++) {
                        if (mOutletList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mOutletList.get(i).setDeviceState(event.devicestate);
                            mOutletAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // Types 9, 24, 4, 25, 30 and 2 all update the outlet list, not separate lists.
            case 24:
                if (mOutletList != null) {
                    for (int i = 0; i < mOutletList.size(); i++) {
                        if (mOutletList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mOutletList.get(i).setDeviceState(event.devicestate);
                            mOutletAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // Types 5 and 23 both update the light list.
            case 5:
            case 23:
                if (mLightList != null) {
                    for (int i = 0; i < mLightList.size(); i++) {
                        if (mLightList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mLightList.get(i).setDeviceState(event.devicestate);
                            mLightAdapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
            case 4:
            case 25:
            case 30:
                if (mOutletList != null) {
                    for (int i = 0; i < mOutletList.size(); i++) {
                        if (mOutletList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mOutletList.get(i).setDeviceState(event.devicestate);
                            mOutletAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 3:
                if (mSwitchList != null) {
                    for (int i = 0; i < mSwitchList.size(); i++) {
                        if (mSwitchList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mSwitchList.get(i).setDeviceState(event.devicestate);
                            mSwitchAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2:
                if (mOutletList != null) {
                    LogUtil.e("TYPE_ZIG_SWITCH", "ZigBee开关回调= " + event.deviceType);
                    for (int i = 0; i < mOutletList.size(); i++) {
                        if (mOutletList.get(i).getDeviceMac().equals(event.device.getMacAddress())) {
                            mOutletList.get(i).setDeviceState(event.devicestate);
                            mOutletAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // Type 1 triggers a full lamp status refresh instead of a per-device update, unless
            // the refresh was cancelled.
            case 1:
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
        }
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens on every view creation, so it must be paired with one unregister
        // per view, or EventBus rejects the second register.
        EventBus.getDefault().register(this);
        initReceiver();
        return initView(inflater, R.layout.fragment_home, container);
    }

    /**
     * Order matters: the handler must exist before initPtr and loadScanData can post messages, and
     * steupView must create the adapters before any list data is loaded into them.
     */
    @Override
    protected void initUI(View v) {
        showView = new CustomDialog();
        mHandler = new Handler(this);
        mDragButton.setFocusable(true);
        mDragButton.setFocusableInTouchMode(true);
        mDragButton.requestFocus();
        App.getInstance().getLanguageSubject().attach(this);
        App.getInstance().getAllLampSubject().attach(this);
        initPtr();
        steupView();
        loadScanData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared at once and refilled from the database on a worker thread, so the
        // scene grid shows empty briefly; the adapter is only updated back on the UI thread.
        if (mSceneAdapter != null && sceneListDatas != null) {
            mSceneAdapter.clearItem();
            sceneListDatas.clear();
            ThreadManger.execute(new Runnable() {
                @Override
                public void run() {
                    sceneListDatas = DaoUtil.getAllList(EFScene.class);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSceneAdapter.setList(sceneListDatas);
                            mSceneAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        if (mMusicAdapter != null) {
            mMusicAdapter.notifyDataSetChanged();
        }

        // A nonzero flag set elsewhere asks the user to pull devices again; it is reset to 0 after
        // the dialog is shown so it appears only once per request.
        if (StringTools.ISGETDEVICE != 0) {
            dialog = showView.tipsDialog(mActivity, getString(R.string.tips), getString(R.string.rescan_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新拉取设备
                    showActivityForResult(mActivity, ControlDeviceActivity.class, 8053);
                    dialog.dismiss();
                }
            });
            dialog.show();
            StringTools.ISGETDEVICE = 0;
        }

        //判断当前网络状态
        boolean isWiFiActive = NetUtils.isWifiConnected(App.getAppContext());//是否有Wifi连接
        boolean isNetworkAvailable = NetUtils.isNetConnected(App.getAppContext());//是否有网络连接
        // Wi-Fi counts as connected even when isNetConnected is false, so state 1 is shown for any
        // Wi-Fi link; state 2 is never chosen here.
        if (!isWiFiActive && !isNetworkAvailable) {
            //没有网络连接，也没有Wifi连接
            setTvNetStateAndVisbilty(0);
        } else if (!isWiFiActive && isNetworkAvailable) {
            //有网络连接，但没有Wifi连接
            setTvNetStateAndVisbilty(3);
        } else {
            //有Wifi连接
            setTvNetStateAndVisbilty(1);
            //TODO 接下来还需要判断wifi是否有互联网，有网时显示wifi有网，没网显示wifi没网
        }
    }

    /**
     * States: 0 no network (banner visible), 1 Wi-Fi with internet, 2 Wi-Fi without internet, 3
     * mobile data. Any other value hides the banner and leaves the old text.
     */
    private void setTvNetStateAndVisbilty(int netStates) {
        if (netStates == 0) {
            setNetsetVisibility(true);
            tv_netStates.setText(getString(R.string.noWifiLan));
        } else {
            setNetsetVisibility(false);
            if (netStates == 1) {
                tv_netStates.setText(getText(R.string.wifi_internet));
            } else if (netStates == 2) {
                tv_netStates.setText(getText(R.string.wifi_no_internet));
            } else if (netStates == 3) {
                tv_netStates.setText(getText(R.string.mobile_data));
            }
        }
    }

    private void initPtr() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mActivity);
        header.setPadding(0, PtrLocalDisplay.dp2px(20), 0, PtrLocalDisplay.dp2px(20));
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is refused while the drag button or any of the light, switch,
                // outlet or remote grids is being dragged, so a drag is not taken as a pull.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mDragButton.getMovingState() && !mLightGridview.getMovingState() && !mSwitchGridview.getMovingState() && !mOutletGridview.getMovingState() && !mTeleGrigView.getMovingState();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isPull = true;
                // Device count is taken before the search so the result can be compared against
                // the number of devices afterwards.
                hasDeviceCount = getHasDeviceCount();
                searchDevice();
            }
        });
    }

    /**
     * Every path ends by posting message 1037, which ends the refresh: after 0.5 s with no device,
     * after 4 s on a successful send, after 0.5 s on failure or cancel, and after 5 s as a
     * fallback. Several 1037 messages can arrive for one pull, so its handler must tolerate
     * repeats.
     */
    private void searchDevice() {
        LogUtil.e("HomeFragment", "searchDevice ============ start=======");
        operation = 444;
        mDevice = DeviceManager.getInstance().getRecentNorDev();
        if (mDevice == null) {
            mHandler.sendEmptyMessageDelayed(1037, 500 * 1);
        } else {
            deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(mDevice.getMacAddress());
            byte[] data;

            if (deviceInfo != null) {
                // Type 28 devices get their own ZigBee refresh frame sent both over the pipe and
                // over UDP; all other or unknown devices get the bind-devices request with the
                // phone number.
                if (deviceInfo.getDeviceType() == 28) {
                    data = ByteUtils.append(0x3c, new byte[]{0x12}, ByteUtils.sendLeXinZigbeeRelash(mDevice), ByteUtils.int2OneByte(0x01));

                } else {
                    data = ByteUtils.append(0x28, Prefix.BIND_DEVICES, ByteUtils.getPhonenumberBytes());
                }
            } else {
                data = ByteUtils.append(0x28, Prefix.BIND_DEVICES, ByteUtils.getPhonenumberBytes());
            }

            mHandler.sendEmptyMessageDelayed(1037, 1000 * 5);

            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7049, new SendCallback() {
                @Override
                public void onSendCancel() {
                    mHandler.sendEmptyMessageDelayed(1037, 1000 / 2);
                }

                @Override
                public void onSendEnd(boolean isSuccess) {
                    if (isSuccess) {
                        mHandler.sendEmptyMessageDelayed(1037, 1000 * 4);
                    } else {
                        mHandler.sendEmptyMessageDelayed(1037, 1000 / 2);
                    }
                }
            });

            if (deviceInfo != null) {
                if (deviceInfo.getDeviceType() == 28) {
                    // The UDP copy uses the same 7049 code and payload as the pipe send, so
                    // replies from either path may reach the handler.
                    UdpClient.getInstance().sendUdpDataWithLength(getActivity(), 7049, mDevice, data, 110, new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean isSuccess) {
                            if (isSuccess) {
                                mHandler.sendEmptyMessageDelayed(1037, 1000 * 4);
                            } else {
                                mHandler.sendEmptyMessageDelayed(1037, 1000 / 2);
                            }
                        }
                    });
                }
            }

        }
    }


    /**
     * Null lists are skipped and count as zero, since many device lists stay null until data is
     * loaded.
     */
    private int getHasDeviceCount() {
        int count = 0;
        if (mBridgeList != null) {
            count += mBridgeList.size();
        }
        if (mLightList != null) {
            count += mLightList.size();
        }
        if (mSwitchList != null) {
            count += mSwitchList.size();
        }
        if (mOutletList != null) {
            count += mOutletList.size();
        }
        if (mCurtainsList != null) {
            count += mCurtainsList.size();
        }
        if (mDoorLockList != null) {
            count += mDoorLockList.size();
        }
        if (mCameraList != null) {
            count += mCameraList.size();
        }
        if (mPusherList != null) {
            count += mPusherList.size();
        }
        if (mSensorList != null) {
            count += mSensorList.size();
        }
        if (mController != null) {
            count += mController.size();
        }
        return count;
    }


    /**
     * Scene data is read synchronously on the calling thread here, unlike the background reload in
     * onResume.
     */
    private void steupView() {
        getMusicdates();//初始化音乐数据
        mDragButton.setOnDragButtonListener(this);//注册拖拽按钮
        /**
         * 设置场景数据
         */
        mSceneAdapter = new EFSceneAdapter(mActivity);
        sceneListDatas = DaoUtil.getAllList(EFScene.class);
        mSceneAdapter.setList(sceneListDatas);
        mSceneGridview.setAdapter(mSceneAdapter);
        /**
         * 设置遥控设备数据
         */
        List<EFDeviceYaoKong> samesId = DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", 0));
        updataDeviceListView(samesId);
        /**
         * 设置网关数据
         */
        mBridgeAdater = new EFBridgeAdater(mActivity);
        mBridgeGridview.setAdapter(mBridgeAdater);
        /**
         * 设置灯数据
         */
        mLightAdapter = new EFLightAdapter(mActivity);
        mLightGridview.setAdapter(mLightAdapter);
        mLightGridview.setDragGridViewListener(this);

        /**
         * 设置开关数据
         */
        mSwitchAdapter = new EFSwitchAdapter(mActivity);
        mSwitchGridview.setAdapter(mSwitchAdapter);
        mSwitchGridview.setDragGridViewListener(this);

        /**
         * 设置插座数据
         */
        mOutletAdapter = new EFOutletAdapter(mActivity);
        mOutletGridview.setAdapter(mOutletAdapter);
        mOutletGridview.setDragGridViewListener(this);
        /**
         * 设置窗帘的数据
         */
        mCurtainsAdapter = new EFCurtainsAdapter(mActivity);
        mCurtainsGridview.setAdapter(mCurtainsAdapter);
        mCurtainsGridview.setDragGridViewListener(this);
        /**
         * 设置推杆的数据
         */
        mPusherAdapter = new EFPusherAdapter(mActivity);
        mPusherGridview.setAdapter(mPusherAdapter);
        mPusherGridview.setDragGridViewListener(this);
        mSTBAdapter = new EFSTBAdapter(mActivity);
        mSTBGridview.setAdapter(mSTBAdapter);
        mSTBGridview.setDragGridViewListener(this);
        /**
         * 设置感应器的数据
         */
        mSensorAdapter = new EFSensorAdapter(mActivity);
        mSensorGridview.setAdapter(mSensorAdapter);
        mSensorGridview.setDragGridViewListener(this);

        /**
         * 设置门锁的数据
         */
        mDoorLockAdapter = new EFDoorLockAdater(mActivity);
        mDoorLockGridview.setAdapter(mDoorLockAdapter);
        mDoorLockGridview.setDragGridViewListener(this);

        /**
         * 设置遥控器的数据
         */
        mTeleAdapter = new TelecontrollerAdapter(mActivity);
        // The remote grid gets no drag listener, unlike the other device grids.
        mTeleGrigView.setAdapter(mTeleAdapter);

        /**
         * 设置摄像头的数据
         */
        mCameraAdapter = new EFCameraAdater(mActivity);
        mCamGridview.setAdapter(mCameraAdapter);
        mCamGridview.setDragGridViewListener(this);
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        filter.addAction(Config.BROADCAST_ON_LOGIN);
        filter.addAction(Config.BROADCAST_DEVICE_CHANGED);
        // Receiver is registered on the activity, so it must be unregistered on that same activity
        // once for each view creation.
        mActivity.registerReceiver(receiver, filter);
    }

}
