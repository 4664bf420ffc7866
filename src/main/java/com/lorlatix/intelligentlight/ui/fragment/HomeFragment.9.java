package com.lorlatix.intelligentlight.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.clans.fab.FloatingActionButton;
import com.jwkj.activity.LogoActivity;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFBridgeAdater;
import com.lorlatix.intelligentlight.adapter.EFContrllerAdapter;
import com.lorlatix.intelligentlight.adapter.EFCurtainsAdapter;
import com.lorlatix.intelligentlight.adapter.EFDoorLockAdater;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFOutletAdapter;
import com.lorlatix.intelligentlight.adapter.EFPusherAdapter;
import com.lorlatix.intelligentlight.adapter.EFSTBAdapter;
import com.lorlatix.intelligentlight.adapter.EFSceneAdapter;
import com.lorlatix.intelligentlight.adapter.EFSensorAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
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
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.PlayMusic_Activity;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.observer.AllLampSubject;
import com.lorlatix.intelligentlight.observer.BridgeSubject;
import com.lorlatix.intelligentlight.observer.CurtainsSubject;
import com.lorlatix.intelligentlight.observer.DoorlockSubject;
import com.lorlatix.intelligentlight.observer.LampSubject;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.OutletSubject;
import com.lorlatix.intelligentlight.observer.PusherSubject;
import com.lorlatix.intelligentlight.observer.STBSubject;
import com.lorlatix.intelligentlight.observer.SceneSubject;
import com.lorlatix.intelligentlight.observer.SensorSubject;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.ListViewForScrollView;
import com.lorlatix.intelligentlight.ui.widget.OtherGridView;
import com.lorlatix.intelligentlight.utils.LogUtil;

import de.greenrobot.event.EventBus;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import java.util.ArrayList;
import java.util.List;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer,
        DestroyCallback, AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback
{
    @ViewInject(R.id.drag_control)
    private DragButton mDragButton;

    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    private Handler mHandler;

    private List<EFDeviceLight> mLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<EFBridge> mBridgeList = new ArrayList<>();
    private List<EFCamera> mCameraList = new ArrayList<>();
    private List<EFDeviceYaoKong> mController;
    private List<Devices_Model.DataBean.DeviceListBean> mMusicList = new ArrayList<>();
    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceSTB> mSTBList;
    private List<EFDevicePusher> mPusherList;

    @ViewInject(R.id.scene_gridview)
    private OtherGridView mSceneGridview;
    @ViewInject(R.id.light_gridview_ctl)
    private TextView light_gridview_ctl;
    @ViewInject(R.id.bridge_gridview_ctl)
    private TextView bridge_gridview_ctl;
    @ViewInject(R.id.switch_gridview_ctl)
    private TextView switch_gridview_ctl;
    @ViewInject(R.id.outlet_gridview_ctl)
    private TextView outlet_gridview_ctl;
    @ViewInject(R.id.curtains_gridview_ctl)
    private TextView curtains_gridview_ctl;
    @ViewInject(R.id.wodeyaokongtubiao_gridview_ctl)
    private TextView telecontroller_control;
    @ViewInject(R.id.re_wodeyaokongliebiao)
    private ListViewForScrollView yaokonggride;
    @ViewInject(R.id.doorlock_gridview_ctl)
    private TextView doorlock_gridview_ctl;
    @ViewInject(R.id.fab)
    private FloatingActionButton mbtn_flex;


    @ViewInject(R.id.camera_gridview_ctl)
    private TextView camera_gridview_ctl;
    @ViewInject(R.id.switch_area)
    private LinearLayout switch_area;
    @ViewInject(R.id.outlet_area)
    private LinearLayout outlet_area;
    @ViewInject(R.id.stb_area)
    private LinearLayout stb_area;
    @ViewInject(R.id.curtains_area)
    private LinearLayout curtains_area;
    @ViewInject(R.id.wodeyaokonglayout_area)
    private LinearLayout telecontroller_area;
    @ViewInject(R.id.ll_light)
    private LinearLayout ll_light;
    @ViewInject(R.id.doorlock_area)
    private LinearLayout ll_doorlock_area;
    @ViewInject(R.id.camera_area)
    private LinearLayout ll_camera_area;
    @ViewInject(R.id.music_gridview_ctl)
    private TextView music_control;
    @ViewInject(R.id.music_area)
    private LinearLayout ll_music_area;
    @ViewInject(R.id.ll_qiaojieqi)
    private LinearLayout ll_qiaojieqi;
    @ViewInject(R.id.pusher_area)
    private LinearLayout ll_pusher_area;
    @ViewInject(R.id.pusher_gridview_ctl)
    private TextView pusher_gridview_ctl;
    @ViewInject(R.id.sensor_gridview_ctl)
    private TextView sensor_gridview_ctl;
    @ViewInject(R.id.stb_gridview_ctl)
    private TextView stb_gridview_ctl;
    @ViewInject(R.id.sensor_area)
    private LinearLayout ll_sensor_area;

    private EFLightAdapter mLightAdapter;
    private EFSceneAdapter mSceneAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFCurtainsAdapter mCurtainsAdapter;
    private EFBridgeAdater mBridgeAdater;

    private EFDoorLockAdater mDoorLockAdapter;
    private EFSTBAdapter mSTBAdapter;
    private EFPusherAdapter mPusherAdapter;
    private EFSensorAdapter mSensorAdapter;
    private EFContrllerAdapter myTeleAdapter;



    private EFScene mOpScene;
    private EFDeviceLight mOpLight;
    private EFDeviceSwitch mOpSwitch;
    private EFDeviceOutlet mOpOutlet;
    private EFBridge mOpBridge;
    private EFDeviceCurtains mOpCurtains;
    private EFDeviceDoorLock mOpDoorLock;
    private EFDeviceSensor mOpSensor;
    private EFDevicePusher mOpPusher;
    private EFDeviceSTB mOpSTB;
    private List<ControlDevice> devices;
    private List<ETDevice> mTelelistDatas;


    @Override
    public void destroy() {
        // The null token removes every pending callback and message, so none runs after the
        // fragment is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A receiver is unregistered only when both it and the activity exist, since unregistering
        // needs the activity context.
        if (receiver != null && mActivity != null) {
            mActivity.unregisterReceiver(receiver);
        }

    }



    @Override
    public void update(Subject subject, Object... objs) {
        if (subject instanceof SceneSubject && mOpScene != null) {
            mOpScene.setSceneName((String) objs[0]);
            mSceneAdapter.notifyDataSetChanged();
        } else if (subject instanceof LampSubject && mOpLight != null) {
            // A missing int key in the Bundle reads as 0, and a missing string key reads as null.
            // These values overwrite the current state and name.
            Bundle values = (Bundle) objs[0];
            mOpLight.setDeviceState(values.getInt("deviceState"));
            mOpLight.setDeviceName(values.getString("deviceName"));
            mLightAdapter.notifyDataSetChanged();
        } else if (subject instanceof BridgeSubject && mOpBridge != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpBridge.setDeviceState(values.getInt("deviceState"));
            mOpBridge.setDeviceName(values.getString("deviceName"));
            mBridgeAdater.notifyDataSetChanged();
        } else if (subject instanceof SwitchSubject && mOpSwitch != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpSwitch.setDeviceState(values.getInt("deviceState"));
            mOpSwitch.setDeviceName(values.getString("deviceName"));
            mSwitchAdapter.notifyDataSetChanged();
        } else if (subject instanceof OutletSubject && mOpOutlet != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpOutlet.setDeviceState(values.getInt("deviceState"));
            mOpOutlet.setDeviceName(values.getString("deviceName"));
            // Outlets also carry a firmware version, so a missing key clears the stored value to
            // null.
            mOpOutlet.setFirmwareVersion(values.getString("firmwareVersion"));
            mOutletAdapter.notifyDataSetChanged();
        } else if (subject instanceof CurtainsSubject && mOpCurtains != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpCurtains.setDeviceState(values.getInt("deviceState"));
            mOpCurtains.setDeviceName(values.getString("deviceName"));
            // Curtains, pushers and sensors also take a direction from the same Bundle, which
            // defaults to 0 when absent.
            mOpCurtains.setDirection(values.getInt("direction"));
            mCurtainsAdapter.notifyDataSetChanged();
        } else if (subject instanceof PusherSubject && mOpPusher != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpPusher.setDeviceState(values.getInt("deviceState"));
            mOpPusher.setDeviceName(values.getString("deviceName"));
            mOpPusher.setDirection(values.getInt("direction"));
            mPusherAdapter.notifyDataSetChanged();
        } else if (subject instanceof STBSubject && mOpSTB != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpSTB.setDeviceState(values.getInt("deviceState"));
            mOpSTB.setDeviceName(values.getString("deviceName"));
            mOpSTB.setDeviceState(values.getInt("deviceState"));
            mSTBAdapter.notifyDataSetChanged();
        } else if (subject instanceof SensorSubject && mOpSensor != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpSensor.setDeviceState(values.getInt("deviceState"));
            mOpSensor.setDeviceName(values.getString("deviceName"));
            mOpSensor.setDirection(values.getInt("direction"));
            mSensorAdapter.notifyDataSetChanged();
        } else if (subject instanceof DoorlockSubject && mOpDoorLock != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpDoorLock.setDeviceState(values.getInt("deviceState"));
            mOpDoorLock.setDeviceName(values.getString("deviceName"));
            mDoorLockAdapter.notifyDataSetChanged();
        } else if (subject instanceof LanguageSubject) {
            // Re-applies every section title from resources so a language change takes effect
            // without recreating the fragment. Any newly added section label must be listed here
            // too.
            titleTv.setText(R.string.index);
            mDragButton.reloadText();
            telecontroller_control.setText(R.string.telecontroller_test);
            light_gridview_ctl.setText(R.string.light);
            bridge_gridview_ctl.setText(R.string.Bridge);
            switch_gridview_ctl.setText(R.string.light_switch);
            outlet_gridview_ctl.setText(R.string.outlet);
            curtains_gridview_ctl.setText(R.string.curtains);
            doorlock_gridview_ctl.setText(R.string.doorLock);
            camera_gridview_ctl.setText(R.string.web_camera_show);
            music_control.setText(R.string.Music);
            sensor_gridview_ctl.setText(R.string.Sensor);
            pusher_gridview_ctl.setText(R.string.window_pusher);
            stb_gridview_ctl.setText(R.string.stb);

        } else if (subject instanceof AllLampSubject) {
            // Works on the adapter's own list rather than mLightList, so it changes exactly what
            // is displayed.
            List<EFDeviceLight> list = mLightAdapter.getList();
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                EFDeviceLight light = list.get(i);
                if (light.getDeviceType() == 1) {
                    // objs[0] must be a boxed Integer. A null value would throw on unboxing.
                    light.setDeviceState((int) objs[0]);
                }
            }
            mLightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceiveCallback(int deviceType,String deviceMac) {
        // Only a MAC that DeviceManager already knows is handled. Unknown MACs are dropped
        // silently and the list is not refreshed.
        ControlDevice counDevice = DeviceManager.getInstance().getDevice(deviceMac);
        if(counDevice != null) {
            // map the reported device type to the device list category
            int commonType = 0;
            // Maps the reported device type to the category code passed to addDevice. Types 23,
            // 25, 30 and 24 also switch the device to the protocol flag. A type not listed here
            // leaves commonType at 0 and is still added under that code.
            if (deviceType == 5) {
                commonType = 1;
            } else if(deviceType == 23){
                commonType = 1;
                counDevice.setProtocol(true);
            } else if(deviceType == 4){
                commonType = 2;
            } else if(deviceType == 25 || deviceType == 30) {
                commonType = 2;
                counDevice.setProtocol(true);
            } else if(deviceType == 6 || deviceType == 27 || deviceType == 26) {
                commonType = 3;
            } else if(deviceType == 9){
                commonType = 5;
            } else if(deviceType == 24){
                commonType = 7;
                counDevice.setProtocol(true);
            } else if(deviceType == 8){
                commonType = 4;
            } else if(deviceType == 12){
                commonType = 6;
            } else if(deviceType == 26){
                commonType = 8;
            }
            DeviceManager.getInstance().addDevice(counDevice.getXDevice() , commonType);
            // Rebuilds the list from the manager's full device set, not just the one device that
            // reported in.
            updataDevice(DeviceManager.getInstance().getDevices());
        }
    }


    /**
     * Detaches every stored device of the given class from mOpScene by setting sceneId to 0 and
     * saving each one. mOpScene must be set before calling, and a null result from the query does
     * nothing.
     */
    private <T extends EFDevice> void deleteSceneID(Class<T> clazz) {
        List<T> list = DaoUtil.getAllList(clazz, WhereBuilder.b("sceneId", "=", mOpScene.getId()));
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                T tempLight = list.get(i);
                tempLight.setSceneId(0);
                DaoUtil.saveOrUpdate(tempLight);
            }
        }
    }


    @Event(R.id.plug)
    private void startPlug(View view)
    {
        Intent intent = new Intent(mActivity, LogoActivity.class);
        startActivity(intent);
    }
    @Event(R.id.music)
    private void startMusic(View view)
    {
        Intent intent = new Intent(mActivity, PlayMusic_Activity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after super.onDestroy, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


 private void updataDeviceListView(List<EFDeviceYaoKong> mList){
            mController=mList;
             // The adapter is first built on the ETGroup items. setList at the end then replaces
             // its data with mList, so the rows shown come from mList.
             ETGroup etgroup = new ETGroup(mActivity, 0);
            mTelelistDatas = etgroup.getItems();
            myTeleAdapter = new EFContrllerAdapter(mActivity, mTelelistDatas);


            myTeleAdapter.setDragDataListener(new EFContrllerAdapter.OnDragDataListener() {
                @Override
                public void onDragData(int position, int x, int y) {
                    int[] location = new int[2];
                    mSceneGridview.getLocationOnScreen(location);
                    int rightX = location[0] + mSceneGridview.getWidth();
                    int rightY = location[1] + mSceneGridview.getHeight();

                    // x and y are screen coordinates, so the hit test compares them with the
                    // grid's on-screen bounds. They are then made grid-relative before
                    // pointToPosition. For example, with the grid at (40, 300), a drop at (100,
                    // 350) becomes (60, 50).
                    if (x >= location[0] && x <= rightX && y >= location[1] && y <= rightY) {
                        x = x - location[0];
                        y = y - location[1];
                        int mFirstPosition = mSceneGridview.pointToPosition(x, y);
                        // -1 means the drop landed between cells. Position 0 is also refused as a
                        // drop target, so only items from index 1 onward can receive a remote.
                        if (mFirstPosition == -1 || mFirstPosition == 0) {
                            return;
                        }

                        // mOpScene is overwritten here, so later Subject updates and deleteSceneID
                        // act on this scene, not on one chosen earlier.
                        mOpScene = (EFScene) mSceneGridview.getItemAtPosition(mFirstPosition);
                        int id = mOpScene.getId();
                        LogUtil.e("yk","被拖动的是要遥控");
                        changeYaoKong(position, id);

                        // Removes the dragged remote from mController after it is assigned to the
                        // scene. That list is the one handed to the adapter in setList below, and
                        // the adapter is refreshed right after.
                        mController.remove(position);
                        LogUtil.e("HomeFragment","onDragData: " + mController);
                        myTeleAdapter.notifyDataSetChanged();


                    }
                }

                @Override
                public void onDragMoving(int x, int y, boolean moveUP, int move) {
                    // Forwards drag movement so the enclosing view can scroll while an item is
                    // dragged past the visible area.
                    moveScrollView(x, y, moveUP, move);
                }
            });
     yaokonggride.setAdapter(myTeleAdapter);
        myTeleAdapter.setList(mList);
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toControlDeviceActivity(App.getInstance().getCurrentDevice());


    }
    private void toControlDeviceActivity(ControlDevice device) {

        // Connection results arrive through connectCallback on this fragment, which currently
        // takes no action on success or failure.
        DeviceManager.getInstance().connectDevice(mActivity, device, this);


    }


    @Override
    public void connectCallback(boolean success, ControlDevice device) {

    }


    /**
     * Toggles the home screen between two views. Selected means the compact view, which shows only
     * sections that have devices. Unselected means every section is shown, empty or not.
     */
    @Event(R.id.fab)
    private void flex(View view) {
        if (mbtn_flex.isSelected()) {
            mbtn_flex.setSelected(false);
            mbtn_flex.setImageResource(R.drawable.main_hide);
            ll_light.setVisibility(View.VISIBLE);
            switch_area.setVisibility(View.VISIBLE);
            outlet_area.setVisibility(View.VISIBLE);
            curtains_area.setVisibility(View.VISIBLE);
            stb_area.setVisibility(View.VISIBLE);
            telecontroller_area.setVisibility(View.VISIBLE);
            ll_doorlock_area.setVisibility(View.VISIBLE);
            ll_qiaojieqi.setVisibility(View.VISIBLE);
            ll_music_area.setVisibility(View.VISIBLE);
            ll_camera_area.setVisibility(View.VISIBLE);
            ll_pusher_area.setVisibility(View.VISIBLE);
            ll_sensor_area.setVisibility(View.VISIBLE);
        } else {
            showDevice();
        }
    }

    /**
     * Enters the compact view and marks the button selected, so the next tap on the fab expands
     * every section again. A section is hidden when its list is null or empty, so an unloaded list
     * and a loaded empty list look the same.
     */
    private void showDevice() {
        mbtn_flex.setSelected(true);
        mbtn_flex.setImageResource(R.drawable.main_show);
        stb_area.setVisibility((mSTBList == null || mSTBList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_light.setVisibility((mLightList == null || mLightList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_music_area.setVisibility((mMusicList == null || mMusicList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_qiaojieqi.setVisibility((mBridgeList == null || mBridgeList.size() == 0) ? View.GONE : View.VISIBLE);
        switch_area.setVisibility((mSwitchList == null || mSwitchList.size() == 0) ? View.GONE : View.VISIBLE);
        outlet_area.setVisibility((mOutletList == null || mOutletList.size() == 0) ? View.GONE : View.VISIBLE);
        curtains_area.setVisibility((mCurtainsList == null || mCurtainsList.size() == 0) ? View.GONE : View.VISIBLE);
        telecontroller_area.setVisibility((mController == null || mController.size() == 0) ? View.GONE : View.VISIBLE);
        ll_doorlock_area.setVisibility((mDoorLockList == null || mDoorLockList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_pusher_area.setVisibility((mPusherList == null || mPusherList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_sensor_area.setVisibility((mSensorList == null || mSensorList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_camera_area.setVisibility((mCameraList == null || mCameraList.size() == 0) ? View.GONE : View.VISIBLE);
    }

}
