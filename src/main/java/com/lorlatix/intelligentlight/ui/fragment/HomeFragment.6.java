package com.lorlatix.intelligentlight.ui.fragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import com.jwkj.CallActivity;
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
import com.lorlatix.intelligentlight.adapter.EFSceneAdapter;
import com.lorlatix.intelligentlight.adapter.EFSensorAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.adapter.PopListAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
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
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleDoorLockActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.OtherGridView;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrFrameLayout;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;
import java.util.ArrayList;
import java.util.List;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener,
        DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback,
        AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    @ViewInject(R.id.light_gridview)
    private DragGridView mLightGridview;

    @ViewInject(R.id.switch_gridview)
    private DragGridView mSwitchGridview;

    @ViewInject(R.id.outlet_gridview)
    private DragGridView mOutletGridview;

    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;

    @ViewInject(R.id.stb_gridview)
    private DragGridView mSTBGridview;

    @ViewInject(R.id.pusher_gridview)
    private DragGridView mPusherGridview;

    @ViewInject(R.id.sensor_gridview)
    private DragGridView mSensorGridview;

    @ViewInject(R.id.camera_gridview)
    private DragGridView mCamGridview;

    @ViewInject(R.id.doorlock_gridview)
    private DragGridView mDoorLockGridview;

    @ViewInject(R.id.scene_gridview)
    private OtherGridView mSceneGridview;

    @ViewInject(R.id.bridge_gridview)
    private DragGridView mBridgeGridview;
    @ViewInject(R.id.music_gridview)
    private DragGridView mMusicGrigView;

    @ViewInject(R.id.home_scroll_view)
    private ScrollView mScrollView;
    @ViewInject(R.id.refresh_root)
    private PtrFrameLayout ptrFrameLayout;

    private Handler mHandler;

    /**
     * 灯列表适配器
     */
    private EFLightAdapter mLightAdapter;

    /**
     * 开关列表适配器
     */
    private EFSwitchAdapter mSwitchAdapter;

    /**
     * 窗帘列表适配器
     */
    private EFCurtainsAdapter mCurtainsAdapter;

    /**
     * 机顶盒列表适配器
     */
    private EFSTBAdapter mSTBAdapter;

    /**
     * 推杆列表适配器
     */
    private EFPusherAdapter mPusherAdapter;

    /**
     * 传感器列表适配器
     */
    private EFSensorAdapter mSensorAdapter;
    /**
     * 门锁列表适配器
     */
    private EFDoorLockAdater mDoorLockAdapter;

    /**
     * 插座列表适配器
     */
    private EFOutletAdapter mOutletAdapter;

    /**
     * 场景列表适配器
     */
    private EFSceneAdapter mSceneAdapter;

    /**
     * 红外云列表适配器
     */
    private EFBridgeAdater mBridgeAdater;

    /**
     * 音频列表适配器
     */
    private Music_ListAdapter mMusicAdapter;

    /**
     * 监控列表适配器
     */
    private EFCameraAdater mCameraAdapter;


    /**
     * 当前灯实体
     */
    private EFDeviceLight mOpLight;
    /**
     * 当前开关实体
     */
    private EFDeviceSwitch mOpSwitch;
    /**
     * 当前插座实体
     */
    private EFDeviceOutlet mOpOutlet;
    /**
     * 当前窗帘实体
     */
    private EFDeviceCurtains mOpCurtains;
    /**
     * 当前机顶盒实体
     */
    private EFDeviceSTB mOpSTB;
    /**
     * 当前推杆实体
     */
    private EFDevicePusher mOpPusher;
    /**
     * 当前传感器实体
     */
    private EFDeviceSensor mOpSensor;

    /**
     * 当前门锁实体
     */
    private EFDeviceDoorLock mOpDoorLock;

    /**
     * 当前场景实体
     */
    private EFScene mOpScene;

    /**
     * 当前红外云实体
     */
    private EFBridge mOpBridge;

    /**
     * 当前音频实体
     */
    private EFDeviceMusic mOpMusic;

    /**
     * 当前监控实体
     */
    private EFCamera mOpCamera;


    private List<EFScene> sceneListDatas;
    private PopupWindow mPopWin;
    private PopListAdapter mPopAdapter;
    private ListView listView;
    private ArrayList<String> msgList = new ArrayList<>();

    private DeviceInfo deviceInfo;

    private Dialog dialog;
    private boolean isCreating = false;
    private CustomDialog showView;

    @Override
    public void onDragButtonRight(int cardBackId) {
        // isCreating blocks a second create dialog while one is open. It is cleared only by the
        // dismiss listener, so every path that closes the dialog must go through dismiss.
        if (!isCreating) {
            isCreating = true;
            dialog = showView.editClickDialog(mActivity, getString(R.string.create_new_sreen), getString(R.string.hint_create_new_model), false, new CustomDialog.StringCallBack() {
                @Override
                public void passValue(String value) {
                    // An empty name shows a tip and keeps the dialog open so the user can retry.
                    if (StringUtils.isEmpty(value)) {
                        XlinkUtils.shortTips(getString(R.string.error_empty_name));
                    } else {
                        if (sceneListDatas != null) {
                            // Names are compared with equals, so matching is exact and
                            // case-sensitive. A duplicate shows a tip and returns, leaving the
                            // dialog open.
                            for (EFScene scene : sceneListDatas) {
                                if (scene.getSceneName().equals(value)) {
                                    XlinkUtils.shortTips(getString(R.string.error_exist_name));
                                    return;
                                }
                            }
                        }
                        dialog.dismiss();

                        EFScene sc = new EFScene();
                        sc.setSceneName(value);
                        // The scene takes whatever picture StringTools.SCENEPIC currently holds.
                        // The field is then reset to the default asset, so the next new scene
                        // starts from the default picture unless it is changed again.
                        sc.setScenePic(StringTools.SCENEPIC);
                        StringTools.SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
                        DaoUtil.saveOrUpdate(sc);

                        // The whole list is reloaded from the database instead of appending sc, so
                        // the adapter shows the stored rows, including the saved scene.
                        sceneListDatas = DaoUtil.getAllList(EFScene.class);
                        mSceneAdapter.setList(sceneListDatas);
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isCreating = false;
                }
            });
            dialog.show();
        }

    }

    @Event(value = R.id.doorlock_gridview, type = AdapterView.OnItemClickListener.class)
    private void doorLockItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpDoorLock = (EFDeviceDoorLock) parent.getItemAtPosition(position);
        ControlDevice currentDevice = DeviceManager.getInstance().getDevice(mOpDoorLock.getParentMac());
        App.getInstance().setCurrentDevice(currentDevice);
        // When a connection succeeds, the callback opens the door lock screen and registers this
        // fragment with the curtains subject, so later state changes reach it.
        DeviceManager.getInstance().connectDevice(mActivity, currentDevice, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isConnected, ControlDevice deviceonn) {
                if (isConnected) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doorlock", mOpDoorLock);
                    // Request code 8061 identifies the result that comes back from the door lock
                    // screen.
                    showActivityForResult(mActivity, SingleDoorLockActivity.class, 8061, bundle);
                    App.getInstance().getCurtainsSubject().attach(HomeFragment.this);
                }
            }
        });

        // For a device that is not connected but uses the new Zigbee protocol, the door lock
        // screen opens straight away, without waiting for the connect callback.
        if (!currentDevice.isConnect() && ZigbeeManager.getIntant(mActivity, 0).isNewZigbee(currentDevice)) {//新协议
            Bundle bundle = new Bundle();
            bundle.putSerializable("doorlock", mOpDoorLock);
            showActivityForResult(mActivity, SingleDoorLockActivity.class, 8061, bundle);
            App.getInstance().getCurtainsSubject().attach(HomeFragment.this);
        }
    }

    @Event(value = R.id.camera_gridview, type = AdapterView.OnItemClickListener.class)
    private void cameraItemclick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("cameraItemclick", "监控点击");
        // The cameras are re-read on every click, filtered to sceneId 0 (not assigned to a scene).
        // The clicked position indexes this fresh list, so it must be in the same order as the
        // grid's adapter.
        List<EFCamera> mDatas = DaoUtil.getAllList(EFCamera.class, WhereBuilder.b("sceneId", "=", 0));
        if (mDatas != null) {
            EFCamera contact = mDatas.get(position);
            Intent it = new Intent();
            it.setClass(mActivity, CallActivity.class);
            LogUtil.e("contact", "contact.contactId = " + contact.getDeviceMac());
            // The camera's device MAC is sent as the call id and its parent MAC as the password.
            // CallActivity reads these extras by these exact keys.
            it.putExtra("callId", contact.getDeviceMac());
            it.putExtra("contactName", contact.getDeviceName());
            it.putExtra("password", contact.getParentMac());
            it.putExtra("isOutCall", true);
            it.putExtra("type", 1);
            startActivity(it);
        }

    }

    @Override
    public void onDragButtonClick() {
        // Request code 8054 identifies the result that comes back from the scene screen.
        showActivityForResult(mActivity, MainSceneActivity.class, 8054);
    }

    @Override
    public void onDrop(DragGridView parent, int x, int y, Object itemAtPosition, Bitmap drag) {
        int[] location = new int[2];
        mSceneGridview.getLocationOnScreen(location);
        int rangeX = location[0] + mSceneGridview.getWidth();
        int rangeY = location[1] + mSceneGridview.getHeight();
        // The drop point arrives in screen coordinates, so it is first tested against the scene
        // grid's on-screen rectangle, edges included. For example, a grid at (100, 400) that is
        // 600 by 300 accepts x from 100 to 700 and y from 400 to 700.
        if (x >= location[0] && x <= rangeX && y >= location[1] && y <= rangeY) {
            // pointToPosition expects coordinates relative to the grid, so the grid origin is
            // subtracted. A drop at (350, 450) becomes (250, 50).
            int lx = x - location[0];
            int ly = y - location[1];
            int position = mSceneGridview.pointToPosition(lx, ly);
            // A drop between cells gives INVALID_POSITION, and the item at position 0 never takes
            // a device, so both end the drop with nothing changed.
            if (position == AdapterView.INVALID_POSITION || position == 0)
                return;
            mOpScene = (EFScene) mSceneGridview.getItemAtPosition(position);
            // The scene id is read once here, and every device branch below stores this same value
            // as the device's scene.
            int sceneId = mOpScene.getId();
            /*
            *****************************************************************************
            *                                                                           *
            *                        灯泡                                                  *
            *                                                                           *
            *****************************************************************************
            */
            if (parent == mLightGridview) {
                mOpLight = (EFDeviceLight) itemAtPosition;
                mOpLight.setSceneId(sceneId);
                // A Zigbee light is not saved or removed from the light list here. A frame is
                // built and handed to mHandler, so any local update depends on how that message is
                // handled.
                if (mOpLight.getDeviceType() == 1) {//Zigbee
                    byte[] data = null;
                    byte[] nmber = ByteUtils.getPhonenumberBytes();
                    // The parent gateway's stored record decides which frame layout is used. With
                    // no record, the older layout in the else branch is built.
                    deviceInfo = DeviceInfoDB.getInstance(getActivity()).queryUserList(mOpLight.getParentMac());
                    if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                        data = ByteUtils.appendAuto(ByteUtils.int2OneByte(19), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mOpLight.getParentMac()), new byte[]{0x00},
                                ByteUtils.int2OneByte(mOpLight.getDeviceType()), ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), ByteUtils.int2OneByte(1), ByteUtils.int2OneByte(sceneId));
                    } else {
                        data = ByteUtils.append(40, Prefix.GROUP_DEVICES, ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), nmber, ByteUtils.int2OneByte(sceneId));
                    }
                    mHandler.obtainMessage(1033, data).sendToTarget();
                } else {//WiFi模块
                    DaoUtil.saveOrUpdate(mOpLight);
                    mOpScene.setWifiLampCount(mOpScene.getWifiLampCount() + 1);
                    DaoUtil.saveOrUpdate(mOpScene);
                    mLightAdapter.remove(mOpLight);
                }
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                        开关                                               *
            *                                                                           *
            *****************************************************************************
            */

            else if (parent == mSwitchGridview) {
                mOpSwitch = (EFDeviceSwitch) itemAtPosition;
                mOpSwitch.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpSwitch);
                mOpScene.setZigSwitchCount(mOpScene.getZigSwitchCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mSwitchAdapter.remove(mOpSwitch);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                            插座                                            *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mOutletGridview) {
                mOpOutlet = (EFDeviceOutlet) itemAtPosition;
                mOpOutlet.setSceneId(sceneId);
                // The outlet's device type decides which scene counter is increased. The listed
                // types count as Zigbee outlets, and every other type counts as WiFi.
                if (mOpOutlet.getDeviceType() == 2 || mOpOutlet.getDeviceType() == 25|| mOpOutlet.getDeviceType() == 4|| mOpOutlet.getDeviceType() == 9|| mOpOutlet.getDeviceType() == 24|| mOpOutlet.getDeviceType() == 30) {
                    mOpScene.setZigOutletCount(mOpScene.getZigOutletCount() + 1);
                } else {
                    mOpScene.setWifiOutletCount(mOpScene.getWifiOutletCount() + 1);
                    mOutletAdapter.remove(mOpOutlet);
                }
                DaoUtil.saveOrUpdate(mOpOutlet);
                DaoUtil.saveOrUpdate(mOpScene);
                mOutletAdapter.remove(mOpOutlet);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                                窗帘                                        *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mCurtainsGridview) {
                mOpCurtains = (EFDeviceCurtains) itemAtPosition;
                mOpCurtains.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpCurtains);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mCurtainsAdapter.remove(mOpCurtains);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                                机顶盒                                      *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mSTBGridview) {
                mOpSTB = (EFDeviceSTB) itemAtPosition;
                mOpSTB.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpSTB);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mSTBAdapter.remove(mOpSTB);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                                推杆                                      *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mPusherGridview) {
                mOpPusher = (EFDevicePusher) itemAtPosition;
                mOpPusher.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpPusher);
                mOpScene.setPusherCount(mOpScene.getPusherCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mPusherAdapter.remove(mOpPusher);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                                传感器                                      *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mSensorGridview) {
                mOpSensor = (EFDeviceSensor) itemAtPosition;
                mOpSensor.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpSensor);
                mOpScene.setSensorCount(mOpScene.getSensorCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mSensorAdapter.remove(mOpSensor);
            }
            /*
                     *****************************************************************************
                     *                                                                           *
                     *                                门锁                                      *
                     *                                                                           *
                     *****************************************************************************
                     */
            else if (parent == mDoorLockGridview) {
                mOpDoorLock = (EFDeviceDoorLock) itemAtPosition;
                mOpDoorLock.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpDoorLock);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mDoorLockAdapter.remove(mOpDoorLock);
            }
            /*
            *****************************************************************************
            *                                                                           *
            *                                红外云                                      *
            *                                                                           *
            *****************************************************************************
            */
            else if (parent == mBridgeGridview) {
                mOpBridge = (EFBridge) itemAtPosition;
                mOpBridge.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpBridge);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mBridgeAdater.remove(mOpBridge);
                LogUtil.e("mOpBridge=======", mOpBridge.getDeviceMac() + "kkkkkkkkkk" + mOpScene.getCourtainsCount() + "1");
            }
            /*
                *****************************************************************************
                *                                                                           *
                *                                音频                                      *
                *                                                                           *
               *****************************************************************************
              */
            else if (parent == mMusicGrigView) {
                mOpMusic = (EFDeviceMusic) itemAtPosition;
                mOpMusic.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpMusic);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mMusicAdapter.remove(mOpMusic);
            }
            /*
                      *****************************************************************************
                      *                                                                           *
                      *                                监控                                      *
                      *                                                                           *
                     *****************************************************************************
                    */
            else if (parent == mCamGridview) {
                mOpCamera = (EFCamera) itemAtPosition;
                mOpCamera.setSceneId(sceneId);
                DaoUtil.saveOrUpdate(mOpCamera);
                mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
                DaoUtil.saveOrUpdate(mOpScene);
                mCameraAdapter.remove(mOpCamera);
            }

        }
    }

    @Override
    public void onMoving(int moveX, int moveY, boolean isUp, int delay) {
        moveScrollView(moveX, moveY, isUp, delay);
    }

    /**
     * 移动 mScrollView
     *
     * @param moveX
     * @param moveY
     * @param isUp
     * @param delay
     */
    private void moveScrollView(int moveX, int moveY, boolean isUp, int delay) {
        // The view scrolls when the target is above the current scroll position or when dragging
        // downward. Each step moves delay times 5 pixels, so a delay of 4 scrolls 20 pixels.
        if (moveY < mScrollView.getScrollY() || !isUp) {
            mScrollView.scrollTo(moveX, mScrollView.getScrollY() + delay * 5);
        }
    }

    @Event(R.id.home_add)
    private void add(View v) {
        _showPop(v);
    }

    private void _showPop(View view) {
        // The first call builds the popup and its list once. Later calls reuse both and only
        // refill the entries.
        if (mPopWin == null) {
            setPopList();
            listView = new ListView(mActivity);
            mPopAdapter = new PopListAdapter(mActivity);
            //不显示滚动条
            listView.setVerticalScrollBarEnabled(false);
            mPopAdapter.setList(msgList);
            listView.setAdapter(mPopAdapter);
            mPopWin = new PopupWindow(mActivity);
            // A background drawable is set so that outside touches can dismiss the popup.
            mPopWin.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
            // 设置宽度
            mPopWin.setWidth(getResources().getDimensionPixelSize(R.dimen.DIMEN_300PX));
            mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWin.setContentView(listView);
            // 设置在没有焦点时 使得PopupWindow外部可点击
            mPopWin.setOutsideTouchable(true);
            // On the first call the popup is shown only if an anchor view was given. The reuse
            // branch shows it without that check.
            if (!mPopWin.isShowing() && view != null)
                mPopWin.showAsDropDown(view, 0, 0);
            mPopWin.update();
        } else {
            if (mPopAdapter != null) {
                // setPopList only appends entries, so the list is cleared first to keep the four
                // entries from being added again on every open.
                msgList.clear();
                setPopList();
                mPopAdapter.notifyDataSetChanged();
            }
            mPopWin.showAsDropDown(view, 0, 0);
        }
    }

    private void setPopList() {
        msgList.add(getString(R.string.wifi_configuration));
        msgList.add(getString(R.string.new_scene));
        msgList.add(getString(R.string.refresh_status));
        msgList.add(getString(R.string.qr_code_scan));
    }

    @Event(R.id.home_refresh)
    private void refresh(View view) {
        // The pull-to-refresh action is started from code, so tapping this button runs the same
        // refresh as pulling the list down.
        ptrFrameLayout.autoRefresh();
    }

}
