/*
 * Displays the devices assigned to one scene, grouped by kind into grids, and sends scene-wide
 * light commands (on/off, brightness, color, timer, mode) plus per-device actions. init() wires
 * the listeners and runs LoadTask, which queries every device kind by sceneId off the UI thread
 * and posts REFRESH_ALL_ADAPTER. handleMessage then fills the adapters, and showDevice hides empty
 * areas. Commands leave through XlinkClient pipes and UdpClient, and replies arrive as broadcasts
 * tagged 7051 that the receiver parses for permission results and lamp status. Device screens
 * opened from the grids report back through App subjects into update(), which acts on the mOp*
 * selections.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jwkj.activity.LogoActivity;
import com.leaking.slideswitch.SlideSwitch;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFBridgeAdater;
import com.lorlatix.intelligentlight.adapter.EFCameraAdater;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.adapter.EFContrllerAdapter;
import com.lorlatix.intelligentlight.adapter.EFCurtainsAdapter;
import com.lorlatix.intelligentlight.adapter.EFDoorLockAdater;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFOutletAdapter;
import com.lorlatix.intelligentlight.adapter.EFPusherAdapter;
import com.lorlatix.intelligentlight.adapter.EFSTBAdapter;
import com.lorlatix.intelligentlight.adapter.EFSensorAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFChoice;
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
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.PlayMusic_Activity;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.musicservice.LightSongActivity;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.observer.ConnectSubject;
import com.lorlatix.intelligentlight.observer.CurtainsSubject;
import com.lorlatix.intelligentlight.observer.LampSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.OutletSubject;
import com.lorlatix.intelligentlight.observer.PusherSubject;
import com.lorlatix.intelligentlight.observer.SensorSubject;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.AllLightControlView;
import com.lorlatix.intelligentlight.ui.widget.AllLightView;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.CustomerTimeDialog;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.LightView;
import com.lorlatix.intelligentlight.ui.widget.ListViewForScrollView;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.ui.widget.MyColorPickerView;
import com.lorlatix.intelligentlight.ui.widget.MyTextView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.FileUtils;
import com.lorlatix.intelligentlight.utils.ImageUtil;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PhotoPicker;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.remotestar.ActivityMain;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Implements Handler.Callback so mHandler delivers REFRESH_ALL_ADAPTER, REFRESH_LAMP_STATUS and
 * the delayed what-1 status packets to handleMessage. It implements DragGridViewListener so grid
 * drags report onDrop and onMoving, and Observer so the App subjects it attaches to can call
 * update().
 */
public class SubSceneActivity extends BaseActivity implements Handler.Callback, DragGridView.DragGridViewListener, Observer{
    /**
     * Message code posted after loading and after each removal in showOtherDialog; handleMessage
     * then re-sets every adapter list and re-runs showDevice. It must differ from
     * REFRESH_LAMP_STATUS and from 1, the code refreshLampStatus uses for its delayed packets.
     */
    private static final int REFRESH_ALL_ADAPTER = 0x0BDE;

    private static final String TAG ="SubSceneActivity";

    /*判断手机是否在设备授权列表中*/
    private static final byte[] MATCH_HEAD = { (byte) 0x0A };
    /**
     * Message code that drives lamp polling: refresh() posts it once, and the receiver posts it
     * again after each REFRESH_ALL reply. handleMessage ignores it once refreshCanceled is true.
     */
    private static final int REFRESH_LAMP_STATUS = 0x0BDF;

    @ViewInject(R.id.scene_bridge_gridview)
    private DragGridView mBridgeGridview;
    /**
     * Of the grids, only this one, the bridge grid and the sensor grid register this activity as
     * drag listener, and onDrop acts only on drops that come from this one.
     */
    @ViewInject(R.id.scene_light_gridview)
    private DragGridView mZLightGridview;
    @ViewInject(R.id.scene_wifi_light_gridview)
    private DragGridView mWLightGridview;
    @ViewInject(R.id.scene_switch_gridview)
    private DragGridView mSwitchGridview;
    @ViewInject(R.id.scene_outlet_gridview)
    private DragGridView mOutletGridview;
    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;
    @ViewInject(R.id.scene_camera_gridview)
    private DragGridView mCameraGridview;
    @ViewInject(R.id.scene_doorlock_gridview)
    private DragGridView mDoorLockGridview;
    /**
     * A list view rather than a DragGridView. steupView attaches mTeleAdapter while that field is
     * still null, and loadTeleData later installs a freshly built adapter.
     */
    @ViewInject(R.id.scene_telecontroller_gridview)
    private ListViewForScrollView mTeleGrigView;
    @ViewInject(R.id.pusher_gridview)
    private DragGridView mPusherGridview;
    @ViewInject(R.id.scene_sensor_gridview)
    private DragGridView mSensorGridview;
    @ViewInject(R.id.stb_gridview)
    private DragGridView mSTBGridview;
    @ViewInject(R.id.scene_music_gridview)
    private DragGridView mMusicGrigView;

    /**
     * mZLightAdapter and mWLightAdapter share a class but hold separate lists: rows with
     * deviceType 1 go to the first, rows with deviceType 5 or 23 to the second.
     */
    private EFBridgeAdater mBridgeAdater;
    private EFLightAdapter mZLightAdapter;
    private EFLightAdapter mWLightAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFCurtainsAdapter mCurtainsAdapter;
    private EFCameraAdater mCameraAdapter;
    private EFDoorLockAdater mDoorLockAdapter;
    private EFSensorAdapter mSensorAdapter;
    private EFContrllerAdapter mTeleAdapter;
    private EFPusherAdapter mPusherAdapter;
    private EFSTBAdapter mSTBAdapter;
    private Music_ListAdapter mMusicAdapter;

    /**
     * Scratch result for deviceType 23 rows; loadLightData appends its items to mWLightList, so
     * only that list reaches an adapter.
     */
    private List<EFDeviceLight> mLightList;
    /**
     * Rows with deviceType 1; refreshLampStatus walks this list, and UpdateTask writes a shared
     * on/off state into each item.
     */
    private List<EFDeviceLight> mZLightList;
    private List<EFDeviceLight> mWLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFDeviceSTB> mSTBList;
    private List<EFCamera> mCameraList;
    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceMusic> mMusicList;
    private List<EFBridge> mEFBridgeList;
    /**
     * Items of ETGroup 0 read in loadTeleData; used to build the controller adapter and to decide
     * whether telecontroller_area is visible.
     */
    private List<ETDevice> mTelelistDatas;
    /**
     * Starts as App's current device and is overwritten by many click handlers with the parent
     * device of the tapped item. switchDevice, UpdateTask and makeOpenSureOnClick therefore use
     * whichever device was resolved last. It may be null, which loadData treats as its own case.
     */
    private ControlDevice mDevice;

    /**
     * The last item of each kind that was tapped or long-pressed. Asynchronous callbacks and
     * update() read these fields later instead of capturing the item, so a newer tap changes what
     * they act on.
     */
    private EFDeviceSwitch mOpSwitch;
    private EFDeviceLight mOpLight;
    private EFDeviceOutlet mOpOutlet;
    private EFDeviceSTB mOpSTB;
    private EFCamera mOpCamera;
    private EFDeviceDoorLock mOpDoorLock;
    private EFDeviceCurtains mOpCurtains;
    private EFDevicePusher mOpPusher;
    private EFDeviceYaoKong mOpETDevice;
    private EFDeviceSensor mOpSensor;
    private EFDeviceMusic mOpMusic;
    private EFBridge mOpBridge;

    /**
     * Common target for showOtherDialog and showFixNameDialog. Every long-press handler sets it
     * before opening a dialog, and those dialogs dereference it without a null check.
     */
    private EFDevice mDev;

    /**
     * Created on first use in deleteZigLamp and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * The area layouts are shown or hidden as a whole by showDevice, according to whether their
     * list is empty.
     */
    @ViewInject(R.id.pusher_area)
    private LinearLayout ll_pusher_area;
    @ViewInject(R.id.music_area)
    private LinearLayout ll_music_area ;
    @ViewInject(R.id.sensor_area)
    private LinearLayout ll_sensor_area;
    @ViewInject(R.id.camera_area)
    private LinearLayout ll_camera_area;
    @ViewInject(R.id.doorlock_area)
    private LinearLayout ll_doorlock_area;
    @ViewInject(R.id.zigbee_light_area)
    private LinearLayout zb_light;
    @ViewInject(R.id.wifi_light_area)
    private LinearLayout ll_light;
    @ViewInject(R.id.ll_qiaojieqi)
    private LinearLayout ll_qiaojieqi;
    @ViewInject(R.id.sensor_gridview_ctl)
    private TextView sensor_gridview_ctl;
    @ViewInject(R.id.stb_gridview_ctl)
    private TextView stb_gridview_ctl;
    @ViewInject(R.id.curtains_area)
    private LinearLayout curtains_area;
    @ViewInject(R.id.switch_area)
    private LinearLayout switch_area;
    @ViewInject(R.id.stb_area)
    private LinearLayout stb_area;
    @ViewInject(R.id.wodeyaokonglayout_area)
    private LinearLayout telecontroller_area;
    @ViewInject(R.id.outlet_area)
    private LinearLayout outlet_area;
    @ViewInject(R.id.scroll)                    /* 屏幕所有内容的滑动 */
    private ScrollView mScrollView;
    @ViewInject(R.id.scene_color_imageview)        /* 右侧颜色选择盘，放置背景和图标 */
    private MyColorPickerView mColorPickerView;
    /**
     * Scene brightness slider; mSeekBarChangeListener applies the floor of 15 and the 250 ms
     * throttle.
     */
    @ViewInject(R.id.scene_light_sigle_sb)
    private SeekBar lightbrightSk;

    /**
     * The ON and OFF buttons swap their two backgrounds so the pressed one shows light_bt_on.
     */
    @ViewInject(R.id.light_tv_on)
    private TextView tvON;
    @ViewInject(R.id.light_tv_off)
    private TextView tvOFF;

    /**
     * Hidden once a timer has been sent; CustomerTimeDialog receives it together with the time
     * text view.
     */
    @ViewInject(R.id.make_open_sure_but)
    private Button openTimerBut;

    @ViewInject(R.id.screen_open_hour_minute_tv)
    private MyTextView openHourMinuteTv;

    /**
     * Dragging this control and releasing it inside the color picker adds an AllLightView there;
     * init hands it the scroll view.
     */
    @ViewInject(R.id.all_light_control)            /* 全部灯 */
    private AllLightControlView mAllLightControlView;

    private RelativeLayout mScreenBg;
    /**
     * Set just before the camera is launched with request 7048 and read back in onActivityResult,
     * so it must outlive the trip to the camera screen.
     */
    private File captureFile;

    /**
     * Shared by the model, picture and rename dialogs. Their callbacks dismiss through this field,
     * so they close whichever of these dialogs was opened last.
     */
    private Dialog dialog;
    private CustomDialog showView;

    /**
     * Shown when authorityManagerOnClick starts sending. It is dismissed on a failed send, or by
     * the receiver when a permission reply arrives.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created once in refresh() with a dismiss listener that stops polling. If viewStatus creates
     * it first, it has no such listener, and refresh() then reuses it as it is.
     */
    private ProgressDialog refreshDialog;
    /**
     * Copied from the scene in steupView; every query, command and preference key below depends on
     * it, so steupView has to run before them.
     */
    private int sceneId = 0;
    private EFScene mScene;

    private LoadTask mLoadTask;
    /**
     * Replaced only when null or FINISHED, so the two send callbacks in switchDevice cannot run
     * two updates at once.
     */
    private UpdateTask mUpdateTask;
    private PopupWindow mZLightPopupWindow;
    private PopupWindow mBriPopupWindow;
    /**
     * Set by viewStatus to REFRESH_ONE and by refreshLampStatus to REFRESH_ALL. The receiver uses
     * it to decide how an 80-byte reply is decoded, so the request started last decides.
     */
    private Operation operation;

    /**
     * Created in init with this activity as callback, on the looper of the thread that runs init.
     * LoadTask posts to it, so it must exist before the task starts.
     */
    private Handler mHandler;

    private enum Operation {
        REFRESH_ONE, REFRESH_ALL
    }

    /**
     * Position in mZLightList for lamp polling; -1 means no pass is under way, and the dismiss
     * listener of refreshDialog resets it to that value.
     */
    private int refreshIndex = -1;
    /**
     * Set by the dismiss listener of refreshDialog and cleared by refresh(); while it is true,
     * REFRESH_LAMP_STATUS messages are ignored.
     */
    private boolean refreshCanceled = false;
    /**
     * Lamps sent in the current polling pass that have not answered yet. The receiver removes each
     * lamp once its state arrives and sets the field to null when none remain.
     */
    private List<EFDeviceLight> tempLamps = null;

    /**
     * Chooses between timer-on and timer-off in makeOpenSureOnClick and selects the label of
     * timeModeControl.
     */
    private boolean isTimeOn = true;
    /**
     * Set to true by the receiver when the first byte of an 80-byte reply is 4, and not reset
     * anywhere here; it is passed on to lightModeDialog.
     */
    private boolean isNewLamp = false;
    @ViewInject(R.id.lock_control)
    private TextView timeModeControl;
    @ViewInject(R.id.old_timer_area)
    private View oleTimerArea;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    @ViewInject(R.id.container)
    private View container;

    /**
     * Phone numbers gathered from permission replies, kept without duplicates; cleared when a
     * reply names this user as main.
     */
    private ArrayList<String> phoneNumbers = new ArrayList<String>();
    /**
     * Decides in the receiver whether phone-list replies are collected. It is set from each reply
     * whose match result is 2, by comparing the number in it with the stored user_phone.
     */
    private boolean isMain = false;
    /**
     * Time of the last brightness or color command; onProgressChanged sends nothing until 250 ms
     * have passed since then.
     */
    private long timeMilli;
    /**
     * Mode entries for the model dialog, produced by ZigbeeManager.initModelData; the dialog's add
     * callback may extend the list.
     */
    private List<EFChoice> modelList;

    /**
     * Sets the layout and registers this activity as App's current one; view wiring and loading
     * happen in init().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_scene);
        App.getInstance().setCurAct(this);
    }

    /**
     * Order matters here. steupView attaches the adapters and reads mScene and sceneId, which
     * initModelData, the background preference key and the queries all need. mHandler is created
     * before LoadTask because the task posts to it.
     */
    @Override
    protected void init() {
        App.getInstance().getConnectSubject().attach(this);
        steupView();
        // May be null; loadData then takes its null branch, and update() reloads once
        // ConnectSubject reports a device.
        mDevice = App.getInstance().getCurrentDevice();
        showView = new CustomDialog();
        // The tap sends the scene on/off command first; the backgrounds change whether or not that
        // send later succeeds.
        tvON.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchDevice(1);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
            }
        });
        tvOFF.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchDevice(0);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
            }
        });
        initModelData();
        lightbrightSk.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mColorPickerView.setOnColorChangedListenner(mColorChangedListenner);
        mColorPickerView.setOnDoubleClickListener(mDoubleClickListener);
        // A stored path for this scene id means the user picked a background; null falls back to
        // the default color_select drawable.
        String path = PreferenceHelper.readString("sub_bgground_path" + mScene.getId());

        if (path == null) {
            mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
        } else {
            // Loads the saved image through ImageUtil.getResizedImage with the same arguments used
            // when it was picked in onActivityResult.
            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
            mColorPickerView.setImageBitmap(bmp);
        }

        mAllLightControlView.setScrollView(mScrollView);
        // onUp gets the release point in screen coordinates, which is compared with the picker's
        // on-screen rectangle; onMoving does nothing.
        mAllLightControlView.setOnMoveUpListener(new AllLightControlView.OnMoveUpListener() {
            @Override
            public void onUp(int x, int y) {

                // A 10-pixel margin inside the picker bounds. With the picker at (100, 200) on
                // screen and 300 by 300 in size, a release counts only for 110 < x < 390 and 210 <
                // y < 490.
                int errorAmount = 10;
                int[] endLocation = new int[2];
                mColorPickerView.getLocationOnScreen(endLocation);
                int maxX = endLocation[0] + mColorPickerView.getWidth();
                int maxY = endLocation[1] + mColorPickerView.getHeight();

                if (x > endLocation[0] + errorAmount && x < maxX - errorAmount && y > endLocation[1] + errorAmount && y < maxY - errorAmount) {
                    // Each qualifying release adds another AllLightView; nothing here checks
                    // whether one is already present.
                    AllLightView view = new AllLightView(SubSceneActivity.this);
                    view.setImageResource(R.drawable.light_icon);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    mColorPickerView.addView(view, params);
                }
            }

            @Override
            public void onMoving(int x, int y) {

            }
        });


        mHandler = new Handler(this);
        mLoadTask = new LoadTask();
        // Passes mDevice, possibly null, as the task's only parameter.
        mLoadTask.execute(mDevice);

        // Registered last and unregistered in onDestroy, so replies are handled only while this
        // activity exists.
        registerBroadcaseReceiver();

    }

    @SuppressWarnings("unused")
    private void presentShowcaseSequence() {
        ShowcaseConfig config = new ShowcaseConfig();
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, TAG);
        sequence.setConfig(config);

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this).setTarget(mAllLightControlView).setDismissOnTouch(true).setDismissText(getString(R.string.experience_immediately)).setDismissTextColor(getResources().getColor(R.color.red)).setContentText(getString(R.string.scene_guide_tip_2)).withRectangleShape(true).build());

        sequence.start();

    }

    /**
     * Reads the scene from the "bundle" extra under the key "scene". mScene is dereferenced right
     * away, so a missing extra ends in a NullPointerException. The title takes focus first.
     */
    private void steupView() {

        titleTv.setFocusable(true);
        titleTv.setFocusableInTouchMode(true);
        titleTv.requestFocus();
        mScene = (EFScene) getIntent().getBundleExtra("bundle").get("scene");
        sceneId = mScene.getId();
        titleTv.setText(mScene.getSceneName());
        // Each grid gets its own adapter with no data yet; LoadTask fills them later through
        // REFRESH_ALL_ADAPTER.
        mBridgeAdater = new EFBridgeAdater(this);
        mBridgeGridview.setAdapter(mBridgeAdater);
        mBridgeGridview.setDragGridViewListener(this);
        mZLightAdapter = new EFLightAdapter(this);
        mZLightGridview.setAdapter(mZLightAdapter);
        mZLightGridview.setDragGridViewListener(this);
        mWLightAdapter = new EFLightAdapter(this);
        mWLightGridview.setAdapter(mWLightAdapter);
        mSwitchAdapter = new EFSwitchAdapter(this);
        mSwitchGridview.setAdapter(mSwitchAdapter);
        mOutletAdapter = new EFOutletAdapter(this);
        mOutletGridview.setAdapter(mOutletAdapter);
        mSTBAdapter = new EFSTBAdapter(this);
        mSTBGridview.setAdapter(mSTBAdapter);
        mMusicAdapter = new Music_ListAdapter(this);
        mMusicGrigView.setAdapter(mMusicAdapter);
        mCameraAdapter = new EFCameraAdater(this);
        mCameraGridview.setAdapter(mCameraAdapter);
        mDoorLockAdapter = new EFDoorLockAdater(this);
        mDoorLockGridview.setAdapter(mDoorLockAdapter);
        mCurtainsAdapter = new EFCurtainsAdapter(this);
        mCurtainsGridview.setAdapter(mCurtainsAdapter);
        mSensorAdapter = new EFSensorAdapter(this);
        mSensorGridview.setAdapter(mSensorAdapter);
        mSensorGridview.setDragGridViewListener(this);
        mPusherAdapter = new EFPusherAdapter(this);
        mPusherGridview.setAdapter(mPusherAdapter);
        mTeleGrigView.setAdapter(mTeleAdapter);
    }

    /*
     * 模式数据
     */
    private void initModelData() {
        // Hands the current list (null on the first call) to ZigbeeManager for this scene and
        // keeps the list it returns.
        modelList = ZigbeeManager.getIntant(this, sceneId).initModelData(modelList);

    }

    /**
     * 功能：注册广播，用于接收设备管道数据
     */
    private void registerBroadcaseReceiver() {
        // Only Config.BROADCAST_RECVPIPE intents reach the receiver. From API 33 on, the receiver
        // is registered as not exported; below that, senders must hold Config.PERMISSION_RECVPIPE.
        IntentFilter newFilter = new IntentFilter();
        newFilter.addAction(Config.BROADCAST_RECVPIPE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, newFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, newFilter, Config.PERMISSION_RECVPIPE, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().getConnectSubject().detach(this);
        unregisterReceiver(receiver);
    }

    /**
     * Runs loadData for its single device argument, which may be null. Because loadData posts
     * REFRESH_ALL_ADAPTER itself, the task needs no onPostExecute.
     */
    class LoadTask extends AsyncTask<ControlDevice, Void, Void> {

        @Override
        protected Void doInBackground(ControlDevice... params) {
            loadData(params[0]);
            return null;
        }
    }

    /**
     * Runs on the AsyncTask worker thread; the list fields are assigned here and handed to the
     * adapters, and the areas shown, through REFRESH_ALL_ADAPTER.
     */
    private void loadData(ControlDevice device) {
        // Both branches run the same loaders for sceneId and end by posting REFRESH_ALL_ADAPTER;
        // they differ only in the int handed to most loaders, which is either the device type or
        // 0.
        if (device == null) {
            loadBridgeData(0);
            loadLightData(0);
            loadSwitchData(0);
            loadOutletData(0);
            loadMusicData(0);
            loadCameraData(0);
            loadDoorLockData(0);
            loadCurtainsData(0);
            loadPusherData(0);
            loadSensorData(0);
            loadYaoKong2(0);
            loadSTBData(0);
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        } else {
            loadBridgeData(device.getType());
            loadLightData(device.getType());
            loadSTBData(device.getType());
            loadSwitchData(device.getType());
            loadCameraData(device.getType());
            loadDoorLockData(device.getType());
            loadOutletData(device.getType());
            loadMusicData(0);
            loadCurtainsData(device.getType());
            loadPusherData(device.getType());
            loadSensorData(device.getType());
            loadYaoKong2(0);
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        }
    }

    /**
     * Queries by sceneId only. The result may be null or empty, and showDevice treats both cases
     * alike by hiding the area.
     */
    private void loadBridgeData(int type) {
        mEFBridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    private void loadMusicData(int type) {
        mMusicList = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    /**
     * Three queries for this scene, split by deviceType: 1 into mZLightList, 5 into mWLightList
     * and 23 into mLightList; the 23 rows are then appended to mWLightList. For example, two rows
     * of type 5 and one of type 23 leave mWLightList with three items. With no 23 rows, the method
     * returns right after the queries.
     */
    private void loadLightData(int type) {
        mZLightList = DaoUtil.getAllList(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1).and("sceneId", "=", sceneId));
        mWLightList = DaoUtil.getAllList(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 5).and("sceneId", "=", sceneId));

        mLightList = DaoUtil.getAllList(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 23).and("sceneId", "=", sceneId));
        if (mLightList == null || mLightList.size() == 0) {
            return;
        }
        for (int i = 0; i < mLightList.size(); i++) {
            mWLightList.add(mLightList.get(i));
        }
    }

    /**
     * Runs on the handler after the lists are set. Each area is GONE when its list is null or
     * empty and VISIBLE otherwise.
     */
    private void showDevice() {
        stb_area.setVisibility((mSTBList == null || mSTBList.size() == 0) ? View.GONE : View.VISIBLE);
        zb_light.setVisibility((mZLightList == null || mZLightList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_light.setVisibility((mWLightList == null || mWLightList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_music_area.setVisibility((mMusicList == null || mMusicList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_qiaojieqi.setVisibility((mEFBridgeList == null || mEFBridgeList.size() == 0) ? View.GONE : View.VISIBLE);
        switch_area.setVisibility((mSwitchList == null || mSwitchList.size() == 0) ? View.GONE : View.VISIBLE);
        outlet_area.setVisibility((mOutletList == null || mOutletList.size() == 0) ? View.GONE : View.VISIBLE);
        curtains_area.setVisibility((mCurtainsList == null || mCurtainsList.size() == 0) ? View.GONE : View.VISIBLE);
        telecontroller_area.setVisibility((mTelelistDatas == null || mTelelistDatas.size() == 0) ? View.GONE : View.VISIBLE);
        ll_doorlock_area.setVisibility((mDoorLockList == null || mDoorLockList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_pusher_area.setVisibility((mPusherList == null || mPusherList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_sensor_area.setVisibility((mSensorList == null || mSensorList.size() == 0) ? View.GONE : View.VISIBLE);
        ll_camera_area.setVisibility((mCameraList == null || mCameraList.size() == 0) ? View.GONE : View.VISIBLE);
    }

    private void loadSwitchData(int type) {
        mSwitchList = DaoUtil.getAllList(EFDeviceSwitch.class, WhereBuilder.b("sceneId", "=", sceneId));

    }

    private void loadSTBData(int type) {
        mSTBList = DaoUtil.getAllList(EFDeviceSTB.class, WhereBuilder.b("sceneId", "=", sceneId));

    }

    private void loadOutletData(int type) {
        mOutletList = DaoUtil.getAllList(EFDeviceOutlet.class, WhereBuilder.b("sceneId", "=", sceneId));

    }

    private void loadCameraData(int type) {
        mCameraList = DaoUtil.getAllList(EFCamera.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    private void loadDoorLockData(int type) {
        mDoorLockList = DaoUtil.getAllList(EFDeviceDoorLock.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    private void loadCurtainsData(int type) {
        mCurtainsList = DaoUtil.getAllList(EFDeviceCurtains.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    private void loadPusherData(int type) {
        mPusherList = DaoUtil.getAllList(EFDevicePusher.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    private void loadSensorData(int type) {
        mSensorList = DaoUtil.getAllList(EFDeviceSensor.class, WhereBuilder.b("sceneId", "=", sceneId));
    }

    /**
     * Builds a new EFContrllerAdapter from ETGroup 0, attaches it, and then gives it this scene's
     * EFDeviceYaoKong rows. It runs on each onResume and after the 8058 result, so the list
     * reflects changes made on the controller screens.
     */
    private void loadTeleData(int type) {
        DeviceManager.getInstance().getDevices();

        ETGroup group = new ETGroup(this, 0);
        mTelelistDatas = group.getItems();

        mTeleAdapter = new EFContrllerAdapter(this, mTelelistDatas);
        mTeleGrigView.setAdapter(mTeleAdapter);
        mTeleAdapter.setList(DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", sceneId)));

    }

    /**
     * Reads this scene's EFDeviceYaoKong rows and decodes each row's yaokongList JSON into
     * LinkageControl items with Gson; a null query result skips the loop.
     */
    private void loadYaoKong2(int type) {
        List<LinkageControl> linkageControlList = null;
        List<EFDeviceYaoKong> yaokonglist = DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", sceneId));

        if (yaokonglist != null) {
            for (int j = 0; j < yaokonglist.size(); j++) {
                linkageControlList = new Gson().fromJson(yaokonglist.get(j).getYaokongList(),
                        new TypeToken<List<LinkageControl>>() {}.getType());

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7047: {
                    if (null != data) {

                        // PhotoPicker turns the returned URI into a file path; a null path leaves
                        // both the background and the preference unchanged.
                        String path = PhotoPicker.getPhotoPathByLocalUri(this, data);

                        if (path != null) {
                            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("sub_bgground_path" + mScene.getId(), path);
                        }

                    }
                }
                    break;
                case 7048:
                    // captureFile was set in changeColorBgOnClick before the camera started. A
                    // null bitmap, for example when no picture was written, leaves everything
                    // unchanged.
                    if (captureFile != null) {
                        Bitmap bmp = ImageUtil.getResizedImage(captureFile.getAbsolutePath(), null, 500, true, 0);

                        if (bmp != null) {
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("sub_bgground_path" + mScene.getId(), captureFile.getAbsolutePath());
                        }
                    }

                    break;
                case 8055:
                    App.getInstance().getOutletSubject().detach(this);
                    break;
                case 8056:
                    App.getInstance().getSwitchSubject().detach(this);
                    break;
                case 8057:
                    App.getInstance().getLampSubject().detach(this);
                    break;
                case 8058:
                    loadTeleData(0);
                    break;
                case 8059:
                    App.getInstance().getCurtainsSubject().detach(this);
                    break;

                default:
                    break;
            }
            // super is called only inside the RESULT_OK branch.
            super.onActivityResult(requestCode, resultCode, data);

        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // Hands each loaded list to its adapter on the handler's thread and then updates area
            // visibility. The controller rows are queried again here instead of coming from a
            // loaded list.
            case REFRESH_ALL_ADAPTER:

                mZLightAdapter.setList(mZLightList);
                mWLightAdapter.setList(mWLightList);
                mSwitchAdapter.setList(mSwitchList);
                mOutletAdapter.setList(mOutletList);
                mCurtainsAdapter.setList(mCurtainsList);
                mSensorAdapter.setList(mSensorList);
                mPusherAdapter.setList(mPusherList);
                mCameraAdapter.setList(mCameraList);
                mSTBAdapter.setList(mSTBList);
                mTeleAdapter.setList(DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", sceneId)));
                mBridgeAdater.setList(mEFBridgeList);
                mDoorLockAdapter.setList(mDoorLockList);
                mMusicAdapter.setList(mMusicList);
                showDevice();
                break;
            // Skipped once the user or refreshLampStatus has dismissed refreshDialog.
            case REFRESH_LAMP_STATUS:
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            // A batch built by refreshLampStatus, made of concatenated lamp MAC and scene bytes.
            // It is sent through ZigbeeManager together with this phone's number bytes, and these
            // packets are not gated by refreshCanceled.
            case 1:
                byte[] data = (byte[]) msg.obj;
                byte[] phoneData = ByteUtils.getPhonenumberBytes();
                ZigbeeManager.getIntant(this, sceneId).relashZigbeeLightState(phoneData, data);
                break;
        }
        return false;
    }

    @Override
    public void onDrop(DragGridView grid, int x, int y, Object obj, Bitmap dragBitmap) {
        int[] rangeXY = new int[2];
        mColorPickerView.getLocationOnScreen(rangeXY);
        int maxRangeX = rangeXY[0] + mColorPickerView.getWidth();
        int maxRangeY = rangeXY[1] + mColorPickerView.getHeight();

        if (x < rangeXY[0] || x > maxRangeX || y < rangeXY[1] || y > maxRangeY) {
            return;
        } else {
            if (grid == mZLightGridview) {
                LightView view = new LightView(this);
                EFDeviceLight entity = (EFDeviceLight) obj;
                view.setEntity(entity);
                view.setImageBitmap(dragBitmap);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mColorPickerView.addView(view, params);
                mZLightAdapter.remove(entity);
            }
        }
    }

    @Override
    public void onMoving(int x, int y, boolean isMoveUp, int delaY) {
        if (y >= mScrollView.getScrollY() && isMoveUp) {
            return;
        }
        mScrollView.scrollTo(x, mScrollView.getScrollY() + delaY * 5);
    }

    public SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the final value with a floor of 15: releasing at 8 sends 15, and releasing at
            // 60 sends 60. Unlike onProgressChanged, it does not check mDevice.
            int progress = seekBar.getProgress();
            if (progress >= 15)
                ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).changeLightBrightness(progress, sceneId);
            else
                ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).changeLightBrightness(15, sceneId);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Throttles live changes to one command per 250 ms and drops values below 15.
            // timeMilli is shared with the color listener, so a color change also holds off
            // brightness commands for 250 ms.
            if ((System.currentTimeMillis() - timeMilli) > 250 && progress >= 15) {
                if (mDevice == null) {
                    return;
                }
                ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).changeLightBrightness(progress, sceneId);
                timeMilli = System.currentTimeMillis();
            }
        }
    };

    public MyColorPickerView.OnColorChangedListener mColorChangedListenner = new MyColorPickerView.OnColorChangedListener() {

        @Override
        public void onMoveColor(int colorR, int colorG, int colorB, View v, boolean isGroup) {

        }
        @Override
        public void onColorChanged(int colorR, int colorG, int colorB, View v, boolean isGroup) {
            // Sends only when some channel is at least 15, so (10, 10, 20) goes out and (10, 10,
            // 10) does not. isGroup decides whether v is the AllLightView, which also keeps the
            // color as its last one, or a LightView for a single lamp.
            if (colorR >= 15 || colorG >= 15 || colorB >= 15) {
                byte[] colorByte = ByteUtils.intToRGB(colorR, colorG, colorB);
                if (isGroup) {
                    AllLightView view = (AllLightView) v;
                    view.setLastColor(Color.rgb(colorR, colorG, colorB));
                    ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).changeGroupLightColor(colorByte, sceneId);
                    timeMilli = System.currentTimeMillis();
                } else {
                    LightView view = (LightView) v;
                    EFDeviceLight light = view.getEntity();
                    ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).changeSigLightColor(light, colorByte, sceneId);
                    timeMilli = System.currentTimeMillis();
                }
            }
        }

    };

    /**
     * Maps a slide switch onto the same scene on/off command that the ON and OFF buttons send.
     */
    private SlideSwitch.SlideListener mSlideListener = new SlideSwitch.SlideListener() {

        @Override
        public void open() {
            switchDevice(1);
        }

        @Override
        public void close() {
            switchDevice(0);
        }
    };

    /* 双击颜色盘上的灯，放回列表 */
    private MyColorPickerView.OnDoubleClickListener mDoubleClickListener = new MyColorPickerView.OnDoubleClickListener() {

        @Override
        public void doubleClick(LightView v) {
            // Returns the lamp of a double-clicked LightView to the deviceType-1 grid, reversing
            // onDrop.
            EFDeviceLight light = v.getEntity();
            mZLightAdapter.addItem(light);
        }

        @Override
        public void sigleOnClick(LightView v) {

        }
    };

    /* 场景内所有灯开关，同时经云端和局域网发送 */
    private void switchDevice(final int state) {
        // The same payload goes out twice, through the Xlink pipe and over UDP with length 80.
        // Either success may start UpdateTask.
        byte[] data = ZigbeeManager.getIntant(this, sceneId).switchDevice(state, sceneId);
        XlinkClient.getInstance().sendPipe(mDevice, data, 7051, new SendCallback() {

            @Override
            public void onSendEnd(boolean isSuccess) {
                // This check stops a second task from starting while one runs. If the other
                // channel's success arrives after the first task has finished, the same update
                // runs again with the same state.
                if (isSuccess && (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED))) {
                    mUpdateTask = new UpdateTask();
                    mUpdateTask.execute(state);
                }
            }
        });
        UdpClient.getInstance().sendUdpDataWithLength(this, 7051, mDevice, data, 80, new UdpClient.DataReceiveCallback() {

            @Override
            public void onDataReceiveCallback(boolean isSuccess) {
                if (isSuccess && (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED))) {
                    mUpdateTask = new UpdateTask();
                    mUpdateTask.execute(state);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.back)
    private void backClick(View v) {
        onBackPressed();
    }

    /**
     * Returns false, so the long press is not marked as consumed.
     */
    @Event(type = View.OnLongClickListener.class, value = R.id.title_tv)
    private boolean changeSceneName(View v) {
        if (mScene != null) {
            showFixSceneNameDialog(mScene);
        }
        return false;
    }

    /**
     * Clears refreshCanceled and builds refreshDialog once. Its dismiss listener, fired by the
     * user or by refreshLampStatus at the end of a pass, sets refreshCanceled and resets
     * refreshIndex to -1 so the next refresh starts from the first lamp.
     */
    @Event(R.id.refresh)
    private void refresh(View v) {
        refreshCanceled = false;
        // Built once and then kept, so the dismiss listener is attached only here.
        if (refreshDialog == null) {
            refreshDialog = showView.loadingDialog(this, null, getString(R.string.get_device_status_running));
            refreshDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    refreshCanceled = true;
                    refreshIndex = -1;
                }
            });
        }
        refreshDialog.show();
        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
    }

    /**
     * Walks every remaining lamp in one call and groups the deviceType-1 lamps into batches of at
     * most five, sent 2000 ms apart as delayed what-1 messages. For example, twelve such lamps
     * give batches of 5, 5 and 2 at 0, 2000 and 4000 ms. Each queued lamp is marked -1 and kept in
     * tempLamps for the receiver to match.
     */
    private void refreshLampStatus() {
        operation = Operation.REFRESH_ALL;
        // refreshIndex starts at -1, so the first call begins at 0. Once the loop below ends,
        // refreshIndex equals the list size, and the next call steps past it, which the test
        // here treats as the end of that pass.
        refreshIndex += 1;
        // An empty list, or an index already past the end, closes refreshDialog and ends the pass.
        if (mZLightList == null || mZLightList.size() == 0 || refreshIndex >= mZLightList.size()) {
            refreshDialog.dismiss();
            return;
        }
        byte[] tempData = null;
        int refreshCount = 0;
        int count = 0;
        tempLamps = new ArrayList<EFDeviceLight>();
        // The loop runs to the end of the list in one call rather than sending one batch per
        // message.
        while (refreshIndex < mZLightList.size()) {
            EFDeviceLight light = mZLightList.get(refreshIndex);
            // Only deviceType 1 lamps are polled; all others are stepped over.
            if (light.getDeviceType() != 5 && light.getDeviceType() == 1) {
                // -1 marks the state as unknown until a reply sets it.
                light.setDeviceState(-1);
                tempLamps.add(light);
                String deviceMac = light.getDeviceMac();
                int sceneId = light.getSceneId();
                // One record per lamp: its MAC bytes followed by one byte of the lamp's own
                // sceneId, held in a local that shadows the field.
                byte[] lightData = ByteUtils.appendAuto(ByteUtils.hexStringToBytes(deviceMac), ByteUtils.int2OneByte(sceneId));
                if (tempData == null) {
                    tempData = lightData;
                } else {
                    tempData = ByteUtils.appendAuto(tempData, lightData);
                }
                refreshCount += 1;
                /* 每5个灯一包，每包间隔2秒发送 */
                if (refreshCount == 5 || (refreshCount != 0 && refreshIndex == mZLightList.size() - 1)) {
                    // A batch is flushed at five records, or when this lamp is the last in the
                    // list; count gives its delay slot.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = tempData;
                    // Counts of 0, 1 and 2 give delays of 0, 2000 and 4000 ms.
                    mHandler.sendMessageDelayed(message, count * 2000);
                    count += 1;
                    tempData = null;
                    refreshCount = 0;
                }
            }
            refreshIndex += 1;
        }
        // Redraws the grid so the lamps show their pending -1 state.
        mZLightAdapter.notifyDataSetChanged();

    }

    /**
     * Opens the timer screen with this scene's id and the current device.
     */
    @Event(R.id.backtimer)
    private void toTimerPage(View view) {
        Intent intent = new Intent(this, ASTimerActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);

    }

    @Event(R.id.lock_control)
    private void changeMode(View view) {
        isTimeOn = isTimeOn ? false : true;
        timeModeControl.setText(isTimeOn ? R.string.timer_open : R.string.timer_close);
    }

    @Event(R.id.screen_open_hour_minute_tv)
    private void openHourOnClick(View v) {
        CustomerTimeDialog.showTimeDialog(this, openHourMinuteTv, openHourMinuteTv, openTimerBut);
    }

    @Event(R.id.make_open_sure_but)
    private void makeOpenSureOnClick(View view) {
        if (mDevice == null) {
            return;
        }

        String timer = openHourMinuteTv.getText().toString();
        if (TextUtils.isEmpty(timer)) {
            return;
        }
        // TimerUtils derives these bytes from the shown time text and isTimeOn; their first two
        // are the ones shown in the toast.
        byte[] timerData = TimerUtils.timerBetween(timer, isTimeOn);
        byte[] sceneData = ByteUtils.int2OneByte(sceneId);
        byte[] data = ByteUtils.append(40, Prefix.TIME_DEVICES, ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA, timerData, sceneData);
        int resid;
        if (isTimeOn) {
            resid = R.string.set_timer_open_succ;
        } else {
            resid = R.string.set_timer_close_succ;
        }
        // The send button is hidden before the send. No callback is passed, so a failed send is
        // not reported here.
        openTimerBut.setVisibility(View.GONE);

        // After the null check above, the target is swapped for DeviceManager's recent device, and
        // the frame is sent to that device.
        mDevice = DeviceManager.getInstance().getRecentNorDev();

        XlinkClient.getInstance().sendPipe(mDevice, data, 7051, null);
        XlinkUtils.shortTips(LightTool.getTransStr(this, resid, LightTool.setTimerFormat(String.format("%02d", timerData[0]), String.format("%02d", timerData[1]))));
    }

    @Event(R.id.single_scene_mode)
    private void showModelDialog(View view) {
        dialog = showView.chooseDialog(this, getString(R.string.single_scene_mode), modelList, -1, new CustomDialog.ChoiceCallback1() {

            @Override
            public void onItemClick(int position, EFChoice entity) {
                ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).lightModeDialog(position, entity, isNewLamp, sceneId);
            }

            @Override
            public void add() {
                if (mColorPickerView.getAllLightView() == null) {
                    XlinkUtils.shortTips(getString(R.string.unsatisfied_condition));
                } else {
                    dialog.dismiss();
                    ZigbeeManager.getIntant(SubSceneActivity.this, sceneId).showAddModelDialog(modelList, mColorPickerView);
                }
            }

            @Override
            public void onItemLongClick(EFChoiceAdapter adapter, int position, EFChoice entity) {
                if (position > 4) {
                    adapter.remove(position);
                }
            }
        });
        dialog.show();
    }

    @Event(R.id.make_music)
    private void toMusicPage(View view) {
        Intent intent = new Intent(this, LightSongActivity.class);
        App.getInstance().isGroupCtl = true;
        App.getInstance();
        App.sceneId = sceneId;
        intent.putExtra("sceneId", sceneId + "");
        intent.putExtra("isGroupControl", 0);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("isGroupControl", true);
        startActivity(intent);
    }

    @Event(R.id.change_bg)
    private void changeColorBgOnClick(View v) {
        dialog = showView.choosePictureDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PhotoPicker.launchGallery(SubSceneActivity.this, 7047);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // captureFile is replaced before each camera launch, so onActivityResult reads the
                // file from the latest attempt.
                captureFile = FileUtils.getCaptureFile(SubSceneActivity.this);
                PhotoPicker.launchCamera(SubSceneActivity.this, 7048, captureFile);
                dialog.dismiss();

            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PreferenceHelper.remove("sub_bgground_path" + mScene.getId());
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PreferenceHelper.remove("sub_bgground_path" + mScene.getId());
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select_write));
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Event(R.id.zigbee_grid_mode)
    private void onLightGridModeChange(View v) {

    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_bridge_gridview)
    private void bridgeItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpBridge = (EFBridge) adapter.getItemAtPosition(position);
        // The device is looked up by the bridge's own MAC, not by a parent MAC.
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpBridge.getDeviceMac());
        DeviceManager.getInstance().connectDevice(this, device, new IDeviceConnectCallback() {

            @Override
            public void connectCallback(boolean isSuccess, ControlDevice dev) {
                if (isSuccess) {
                    authorityManagerOnClick();
                    StringTools.ZIGBEEMAC = dev.getMacAddress();
                }
            }
        });

    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_bridge_gridview)
    private boolean bridgeLightItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpBridge = (EFBridge) adapter.getItemAtPosition(position);
        mDev = mOpBridge;
        showOtherDialog();
        return true;
    }

    private void authorityManagerOnClick() {

        StringTools.ISADD = 3;

        byte[] data = ByteUtils.append(40, Prefix.MATCH_PHONE, ByteUtils.getPhonenumberBytes());
        // The lookup uses App's current device MAC, so the choice of frame follows that device and
        // not the tapped bridge.
        DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(App.getInstance().getCurrentDeviceMac());
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {// 乐信网关, as the main scene asks it
            data = ByteUtils.append(0x3C, new byte[]{0x0A}, ByteUtils.sendLeXinZigbeeRelash(App.getInstance().getCurrentDevice()));
        }
        XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(), data, 7051, new SendCallback() {

            @Override
            public void onSendStart() {
                mProgressDialog = showView.loadingDialog(SubSceneActivity.this, null, getString(R.string.please_wait_moment));
                mProgressDialog.show();

            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                // The progress dialog is closed here only on failure; after a successful send, the
                // receiver closes it when a permission reply arrives.
                if (!isSuccess) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }

            }
        });
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_light_gridview)
    private void lightItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpLight = (EFDeviceLight) adapter.getItemAtPosition(position);
        showZLightPop();
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_wifi_light_gridview)
    private void wifiLightItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpLight = (EFDeviceLight) adapter.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        // Types 5 and 23 are the types loadLightData put into this grid.
        if (mOpLight.getDeviceType() == 5 || mOpLight.getDeviceType() == 23) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("light", mOpLight);
            bundle.putSerializable("device", mDevice);
            bundle.putBoolean("isZigebee", false);
            showActivityForResult(this, SingleLampActivity.class, 8057, bundle);
            App.getInstance().getLampSubject().attach(this);
        } else {
            DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {

                @Override
                public void connectCallback(boolean isSuccess, ControlDevice device) {
                    if (isSuccess) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("light", mOpLight);
                        showActivityForResult(SubSceneActivity.this, SingleLampActivity.class, 8057, bundle);
                        App.getInstance().getLampSubject().attach(SubSceneActivity.this);
                    }
                }
            });
        }
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_wifi_light_gridview)
    private boolean wifiLightItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpLight = (EFDeviceLight) adapter.getItemAtPosition(position);
        mDev = mOpLight;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_switch_gridview)
    private void switchItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) adapter.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpSwitch.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {

            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("switch", mOpSwitch);
                    bundle.putSerializable("device", device);
                    showActivityForResult(SubSceneActivity.this, SingleSwitchActivity.class, 8056, bundle);
                    App.getInstance().getSwitchSubject().attach(SubSceneActivity.this);
                }
            }
        });
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_switch_gridview)
    private boolean switchItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) adapter.getItemAtPosition(position);
        mDev = mOpSwitch;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.stb_gridview)
    private void stbItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpSTB = (EFDeviceSTB) adapter.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpSTB.getParentMac());
        Intent intent = new Intent(this, SingleSTBActivity.class);
        intent.putExtra("device", device);
        intent.putExtra("outlet", mOpSTB);
        startActivity(intent);
        App.getInstance().getSTBSubject().attach(this);
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.stb_gridview)
    private boolean stbItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        mOpSTB = (EFDeviceSTB) adapter.getItemAtPosition(position);
        mDev = mOpSTB;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_doorlock_gridview)
    private void doorLockItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpDoorLock = (EFDeviceDoorLock) adapter.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpDoorLock.getParentMac());
        DeviceManager.getInstance().connectDevice(this, device, new IDeviceConnectCallback() {

            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doorlock", mOpDoorLock);
                    showActivityForResult(SubSceneActivity.this, SingleDoorLockActivity.class, 8061, bundle);
                    App.getInstance().getCurtainsSubject().attach(SubSceneActivity.this);
                }
            }
        });
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_doorlock_gridview)
    private boolean doorLockItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpDoorLock = (EFDeviceDoorLock) adapter.getItemAtPosition(position);
        mDev = mOpDoorLock;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_outlet_gridview)
    private void outletItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) adapter.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        mOpOutlet = (EFDeviceOutlet) adapter.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        if (mOpOutlet.getDeviceType() == 4 || mOpOutlet.getDeviceType() == 2
                || mOpOutlet.getDeviceType() == 25 || mOpOutlet.getDeviceType() == 30) {
            Intent intent = new Intent(this, SingleOutletActivity.class);
            intent.putExtra("device", mDevice);
            intent.putExtra("outlet", mOpOutlet);
            startActivity(intent);
            App.getInstance().getOutletSubject().attach(this);
        } else {

            DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {

                @Override
                public void connectCallback(boolean isSuccess, ControlDevice device) {
                    if (isSuccess) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", device);
                        bundle.putSerializable("outlet", mOpOutlet);
                        if (mOpOutlet.getDeviceType() == 4 || mOpOutlet.getDeviceType() == 25
                                || mOpOutlet.getDeviceType() == 2 || mOpOutlet.getDeviceType() == 30) {
                            showActivityForResult(SubSceneActivity.this, SingleOutletActivity.class, 8055, bundle);
                        } else {
                            showActivityForResult(SubSceneActivity.this, SinglePowerStripActivity.class, 8055, bundle);
                        }
                        App.getInstance().getOutletSubject().attach(SubSceneActivity.this);
                    }
                }
            });

        }

    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_outlet_gridview)
    private boolean outletItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) adapter.getItemAtPosition(position);
        mDev = mOpOutlet;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_music_gridview)
    private boolean musicItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpMusic = (EFDeviceMusic) adapter.getItemAtPosition(position);
        mDev = mOpMusic;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_camera_gridview)
    private boolean CameraLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpCamera = (EFCamera) adapter.getItemAtPosition(position);
        mDev = mOpCamera;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.curtains_gridview)
    private void curtainsItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpCurtains = (EFDeviceCurtains) adapter.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpCurtains.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {

            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("curtains", mOpCurtains);
                    showActivityForResult(SubSceneActivity.this, SingleCurtainsActivity.class, 8059, bundle);
                    App.getInstance().getCurtainsSubject().attach(SubSceneActivity.this);
                }
            }
        });
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.curtains_gridview)
    private boolean curtainsItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpCurtains = (EFDeviceCurtains) adapter.getItemAtPosition(position);
        mDev = mOpCurtains;
        showOtherDialog();
        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.pusher_gridview)
    private void pusherItemclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpPusher = (EFDevicePusher) adapter.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpPusher.getParentMac());
        DeviceManager.getInstance().connectDevice(this, device, new IDeviceConnectCallback() {

            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pusher", mOpPusher);
                    showActivityForResult(SubSceneActivity.this, PusherActivity.class, 8063, bundle);
                    App.getInstance().getPusherSubject().attach(SubSceneActivity.this);
                }
            }
        });
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.pusher_gridview)
    private boolean pusherItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        mOpPusher = (EFDevicePusher) adapter.getItemAtPosition(position);
        mDev = mOpPusher;
        showFixNameDialog();

        return true;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_sensor_gridview)
    private void sensorItemclick(AdapterView<?> adapter, View view, int position, long id) {
        Intent intent = new Intent(SubSceneActivity.this, SensorListActivity.class);
        String sensorGson = new Gson().toJson(mSensorList);
        intent.putExtra("sensorGson", sensorGson);
        startActivity(intent);
    }

    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_sensor_gridview)
    private boolean sensorItemLongclick(AdapterView<?> adapter, View view, int position, long id) {
        mOpSensor = (EFDeviceSensor) adapter.getItemAtPosition(position);
        mDev = mOpSensor;
        showFixNameDialog();
        return true;
    }

    @Event(R.id.add_telecontroller)
    private void addTelecontroller(View view) {
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("group", sceneId);
        startActivityForResult(intent, 8058);
    }

    private void showZLightPop() {
        // ZigbeeManager may build a new popup; keeping the returned one lets dissmisZPop close it.
        mZLightPopupWindow = ZigbeeManager.getIntant(this, sceneId).showZLightPop(mZLightPopupWindow, mZLightPopClick, container);
    }

    private void dissmisZPop() {
        if (mZLightPopupWindow != null) {
            mZLightPopupWindow.dismiss();
        }
    }

    private View.OnClickListener mZLightPopClick = new View.OnClickListener() {

        // Each action works on mOpLight as set by lightItemclick, and the popup closes after any
        // click, including ids not listed here.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    deleteZigLamp();
                    break;
                case R.id.click_twinkle:
                    // New-style bridges get the twinkle command through ZigbeeManager; otherwise a
                    // pipe frame goes out with request 7050.
                    if (ZigbeeManager.getIntant(SubSceneActivity.this, 0).isNewZigbee()) {
                        ZigbeeManager.getIntant(SubSceneActivity.this, 0).lightTwink(mOpLight, 0, mZLightAdapter);
                    } else {
                        XlinkClient.getInstance().sendTwinkleData(mOpLight, 7050);
                    }
                    break;
                case R.id.fix_name:
                    mDev = mOpLight;
                    showFixNameDialog();
                    break;
                case R.id.adjust_brightness:
                    showSigBriPop();
                    break;
                case R.id.on_or_off:
                    turnLight();
                    break;
                case R.id.view_status:
                    viewStatus(mOpLight);
                    break;
            }
            dissmisZPop();

        }
    };

    private void deleteZigLamp() {
        // Removes mOpLight from this scene. The frame depends on whether ZigbeeManager sees the
        // parent as a new bridge, and the new-style frame is also sent by UDP first. After a
        // successful send, the lamp is saved with sceneId 0 and dropped from the grid.
        if (mOpLight == null) {
            return;
        }
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] data;
        mDevice = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        // The check is made against the lamp's parent device, which was resolved just above into
        // mDevice.
        if (ZigbeeManager.getIntant(this, mOpLight.getSceneId()).isNewZigbee(mDevice)) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(0X13), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(),
                    ByteUtils.hexStringToBytes(mOpLight.getParentMac()), new byte[] { (byte) 0 }, ByteUtils.int2OneByte(mOpLight.getDeviceType()), ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()),
                    ByteUtils.int2OneByte(2), ByteUtils.int2OneByte(sceneId));
            UdpClient.getInstance().sendUdpData(this, 7051, mDevice, data, new UdpClient.DataReceiveCallback() {

                @Override
                public void onDataReceiveCallback(boolean isSuccess) {
                    if (isSuccess) {
                        mOpLight.setSceneId(0);
                        DaoUtil.saveOrUpdate(mOpLight);
                        mZLightAdapter.remove(mOpLight);
                    }

                }
            });

        } else {
            // The older format ungroups by lamp MAC, phone bytes and scene byte, and it is sent
            // only through the pipe below.
            data = ByteUtils.append(40, Prefix.UNGROUP_DEVICES, ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), phoneData, ByteUtils.int2OneByte(sceneId));
        }
        // Both frame kinds go through the pipe, with the loading dialog shown while the send runs.
        XlinkClient.getInstance().sendPipe(mDevice, data, 7051, new SendCallback() {

            @Override
            public void onSendStart() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(SubSceneActivity.this);

                }
                mLoadingDialog.show();
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (isSuccess) {
                    mOpLight.setSceneId(0);
                    DaoUtil.saveOrUpdate(mOpLight);
                    mZLightAdapter.remove(mOpLight);
                }
            }
        });

    }

    protected void viewStatus(EFDeviceLight light) {
        // Asks the parent device for one lamp's state; REFRESH_ONE makes the receiver decode the
        // next 80-byte reply as that lamp. The MAC comes from mOpLight and the device from light,
        // and the popup passes the same object for both.
        if (light == null) {
            return;
        }
        // operation stays REFRESH_ONE until refreshLampStatus runs again.
        operation = Operation.REFRESH_ONE;
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] sceneData = ByteUtils.int2OneByte(sceneId);
        byte[] data = ByteUtils.append(40, Prefix.SIG_BIND, ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), phoneData, sceneData);
        mDevice = DeviceManager.getInstance().getDevice(light.getParentMac());
        XlinkClient.getInstance().sendPipe(mDevice, data, 7051, new SendCallback() {

            @Override
            public void onSendStart() {
                if (refreshDialog == null) {
                    refreshDialog = showView.loadingDialog(SubSceneActivity.this, null, getString(R.string.get_device_status_running));

                }
                refreshDialog.show();
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (!isSuccess) {
                    if (refreshDialog != null) {
                        refreshDialog.dismiss();
                    }
                }
            }
        });

    }

    private void turnLight() {

        ZigbeeManager.getIntant(this, 0).turnLight(mOpLight, mZLightAdapter);
    }

    private void showOtherDialog() {
        // Item 0 renames mDev. Item 1 saves it with sceneId 0, drops it from its adapter and list
        // by deviceType, and posts REFRESH_ALL_ADAPTER so area visibility is recomputed; removing
        // the only camera, for example, hides camera_area. Types outside the switch are saved but
        // stay on screen until the next load.
        Dialog dialog = new AlertDialog.Builder(this).setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showFixNameDialog();
                        break;
                    case 1:
                        // The scene link is cleared and saved before the screen is updated, so a
                        // reload of this scene no longer returns the device.
                        mDev.setSceneId(0);
                        DaoUtil.saveOrUpdate(mDev);
                        switch (mDev.getDeviceType()) {
                            case 5:
                            case 23:
                                mWLightAdapter.remove((EFDeviceLight) mDev);
                                mWLightList.remove((EFDeviceLight) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 3:
                            case 10:
                            case 11:
                                mSwitchAdapter.remove((EFDeviceSwitch) mDev);
                                mSwitchList.remove((EFDeviceSwitch) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 2:
                            case 4:
                            case 9:
                            case 24:
                            case 25:
                            case 30:
                                mOutletAdapter.remove((EFDeviceOutlet) mDev);
                                mOutletList.remove((EFDeviceOutlet) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 26:
                                mSTBAdapter.remove((EFDeviceSTB) mDev);
                                mSTBList.remove((EFDeviceSTB) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 16:
                                mCameraAdapter.remove((EFCamera) mDev);
                                mCameraList.remove((EFCamera) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 7:
                                mCurtainsAdapter.remove((EFDeviceCurtains) mDev);
                                mCurtainsList.remove((EFDeviceCurtains) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 14:
                                mDoorLockAdapter.remove((EFDeviceDoorLock) mDev);
                                mDoorLockList.remove((EFDeviceDoorLock) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 12:
                            case 13:
                            case 28:
                                mBridgeAdater.remove((EFBridge) mDev);
                                mEFBridgeList.remove((EFBridge) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 15:
                                mMusicAdapter.remove((EFDeviceMusic) mDev);
                                mMusicList.remove((EFDeviceMusic) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                            case 18:
                                mPusherAdapter.remove((EFDevicePusher) mDev);
                                mPusherList.remove((EFDevicePusher) mDev);
                                mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
                                break;
                        }
                        break;
                }
            }
        }).create();
        // The title feature is requested before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }

    private void showFixNameDialog() {
        // An empty name shows a tip and leaves the dialog open. Types 25, 23 and 30 are renamed on
        // the server first, subscribing the device if needed, and are saved locally only on
        // success. Other types are renamed, redrawn and saved at once.
        dialog = showView.editDialog(this, getString(R.string.update_light_name), mDev.getDeviceName(), true, new CustomDialog.StringCallBack() {

            @Override
            public void passValue(final String name) {
                if (StringUtils.isEmpty(name)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    dialog.dismiss();
                    /* 这几类设备的名字改在云端 */
                    if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 23 || mDev.getDeviceType() == 30) {
                        // This local shadows the mDevice field and is looked up by the device's
                        // own MAC.
                        final ControlDevice mDevice = DeviceManager.getInstance().getDevice(mDev.getDeviceMac());
                        // The subscribe request and the rename request start together; the rename
                        // does not wait for the subscribe result.
                        if (!mDevice.isSubscribe()) {
                            XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(), mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {

                                @Override
                                public void onSubscribeDevice(XDevice xdevice, int code) {
                                    if (code == 0) {
                                        mDevice.setSubscribe(true);
                                    }
                                }
                            });
                        }
                        // The rename uses the product id and device id from the device's XDevice.
                        HttpManage.getInstance().modifyDevice(mDevice.getXDevice().getProductId(), mDevice.getXDevice().getDeviceId(), name, new HttpManage.ResultCallback<Map<String, Object>>() {

                            @Override
                            public void onSuccess(int code, Map<String, Object> response) {
                                LogUtils.e("修改名字成功");
                                mDev.setDeviceName(name);
                                DaoUtil.saveOrUpdate(mDev);
                                if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
                                    mOutletAdapter.notifyDataSetChanged();
                                } else if (mDev.getDeviceType() == 23) {
                                    mWLightAdapter.notifyDataSetChanged();
                                }

                            }

                            @Override
                            public void onError(Header[] headers, HttpManage.Error error) {
                                XlinkUtils.shortTips(error.getMsg());
                            }
                        });
                    } else {
                        // Redraws only the adapter for the device's type. Unknown types redraw
                        // every adapter, and music rebuilds its adapter through getMusicdates.
                        mDev.setDeviceName(name);
                        switch (mDev.getDeviceType()) {
                            case 5:
                                mWLightAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                mZLightAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                mSwitchAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                            case 4:
                            case 9:
                            case 24:
                            case 25:
                            case 30:
                                mOutletAdapter.notifyDataSetChanged();
                                break;
                            case 26:
                                mSTBAdapter.notifyDataSetChanged();
                                break;
                            case 7:
                                mCurtainsAdapter.notifyDataSetChanged();
                                break;
                            case 16:
                                mCameraAdapter.notifyDataSetChanged();
                                break;
                            case 14:
                                mDoorLockAdapter.notifyDataSetChanged();
                                break;
                            case 19:
                            case 20:
                            case 21:
                                mSensorAdapter.notifyDataSetChanged();
                                break;
                            case 12:
                            case 13:
                                mBridgeAdater.notifyDataSetChanged();
                                break;
                            case 18:
                                mPusherAdapter.notifyDataSetChanged();
                                break;
                            case 15:
                                mMusicAdapter.notifyDataSetChanged();
                                getMusicdates();
                                break;
                            default:
                                mZLightAdapter.notifyDataSetChanged();
                                mBridgeAdater.notifyDataSetChanged();
                                mWLightAdapter.notifyDataSetChanged();
                                mSwitchAdapter.notifyDataSetChanged();
                                mOutletAdapter.notifyDataSetChanged();
                                mCurtainsAdapter.notifyDataSetChanged();
                                mPusherAdapter.notifyDataSetChanged();
                                mCameraAdapter.notifyDataSetChanged();
                                mDoorLockAdapter.notifyDataSetChanged();
                                mMusicAdapter.notifyDataSetChanged();

                                mSensorAdapter.notifyDataSetChanged();
                                mSTBAdapter.notifyDataSetChanged();
                                getMusicdates();
                                break;
                        }
                        DaoUtil.saveOrUpdate(mDev);

                    }
                }

            }

        });
        dialog.show();
    }

    /**
     * Reloads the music rows on the calling thread and replaces the adapter rather than updating
     * the existing one.
     */
    private void getMusicdates() {
        loadMusicData(15);
        mMusicAdapter = new Music_ListAdapter(this);
        mMusicAdapter.setList(mMusicList);
        mMusicGrigView.setAdapter(mMusicAdapter);

    }

    private void showFixSceneNameDialog(final EFScene scene) {
        // Renames the scene in memory, in the title and in the database, then notifies the scene
        // subject.
        dialog = showView.editDialog(this, getString(R.string.update_scene_name), scene.getSceneName(), true, new CustomDialog.StringCallBack() {

            @Override
            public void passValue(String name) {
                if (StringUtils.isEmpty(name)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    dialog.dismiss();
                    scene.setSceneName(name);
                    titleTv.setText(name);
                    DaoUtil.saveOrUpdate(scene);
                    // Other observers of the scene subject receive the new name.
                    App.getInstance().getSceneSubject().sceneNameChanege(name);
                }

            }

        });
        dialog.show();
    }

    private void showSigBriPop() {
        ZigbeeManager.getIntant(this, sceneId).showSigBriPop(mOpLight, mBriPopupWindow, container);
    }

    @Override
    public void update(Subject subject, Object... objs) {
        if (subject instanceof LampSubject && mOpLight != null) {
            Bundle values = (Bundle) objs[0];
            mOpLight.setDeviceState(values.getInt("deviceState"));
            mOpLight.setDeviceName(values.getString("deviceName"));
            mWLightAdapter.notifyDataSetChanged();
        } else if (subject instanceof SwitchSubject && mOpSwitch != null) {
            Bundle values = (Bundle) objs[0];
            mOpSwitch.setDeviceState(values.getInt("deviceState"));
            mOpSwitch.setDeviceName(values.getString("deviceName"));
            mSwitchAdapter.notifyDataSetChanged();
        } else if (subject instanceof OutletSubject && mOpOutlet != null) {
            Bundle values = (Bundle) objs[0];
            mOpOutlet.setDeviceState(values.getInt("deviceState"));
            mOpOutlet.setDeviceName(values.getString("deviceName"));
            mOpOutlet.setFirmwareVersion(values.getString("firmwareVersion"));
            mOutletAdapter.notifyDataSetChanged();
        } else if (subject instanceof CurtainsSubject && mOpCurtains != null) {
            if (objs[0] != null) {
                Bundle values = (Bundle) objs[0];
                mOpCurtains.setDeviceState(values.getInt("deviceState"));
                mOpCurtains.setDeviceName(values.getString("deviceName"));
                mOpCurtains.setDirection(values.getInt("direction"));
                mCurtainsAdapter.notifyDataSetChanged();
            }
        } else if (subject instanceof PusherSubject && mOpPusher != null) {
            if (objs[0] != null) {
                Bundle values = (Bundle) objs[0];
                mOpPusher.setDeviceState(values.getInt("deviceState"));
                mOpPusher.setDeviceName(values.getString("deviceName"));
                mOpPusher.setDirection(values.getInt("direction"));
                mPusherAdapter.notifyDataSetChanged();
            }
        } else if (subject instanceof SensorSubject && mOpSensor != null) {
            if (objs[0] != null) {
                Bundle values = (Bundle) objs[0];
                mOpSensor.setDeviceState(values.getInt("deviceState"));
                mOpSensor.setDeviceName(values.getString("deviceName"));
                mOpSensor.setDirection(values.getInt("direction"));
                mSensorAdapter.notifyDataSetChanged();
            }
        } else if (subject instanceof ConnectSubject && App.getInstance().getCurrentDevice() == null) {
            // objs[0] is taken as the new device, and a fresh LoadTask reloads every list.
            mDevice = (ControlDevice) objs[0];
            mLoadTask = new LoadTask();
            mLoadTask.execute(mDevice);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        loadTeleData(0);
    }

    @Event(R.id.start_plug)
    private void startPlug(View view) {
        Intent intent = new Intent(this, LogoActivity.class);
        startActivity(intent);
    }

    class UpdateTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // A null or empty list skips both the in-memory and the database update.
            if (mZLightList == null || mZLightList.size() == 0) {
                return null;
            }
            for (int i = 0; i < mZLightList.size(); i++) {
                mZLightList.get(i).setDeviceState(params[0]);
            }
            DaoUtil.update(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1).and("parentMac", "=", mDevice.getMacAddress()).and("sceneId", "=", sceneId),
                    new KeyValue("deviceState", params[0]));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mZLightAdapter.notifyDataSetChanged();
        }
    }

    @Event(R.id.play_music)
    private void startMusic(View view) {
        Intent intent = new Intent(this, PlayMusic_Activity.class);
        startActivity(intent);
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_music_gridview)
    private void startMusic_icon(AdapterView<?> adapter, View view, int position, long id) {
        Intent intent = new Intent(this, PlayMusic_Activity.class);
        startActivity(intent);
    }

    /* 处理广播任务 */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Handles only replies tagged 7051; data and dataManager hold the same extra. Each reply
        // goes through three checks in turn: the MATCH_HEAD permission branch, the phone-number
        // check, and the 80-byte status branch.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("request_code_key", -1) == 7051) {
                byte[] data = intent.getByteArrayExtra("data");
                byte[] dataManager = intent.getByteArrayExtra("data");
                if(data != null){
                    /*赋予权限判断*/
                    if (Arrays.equals(MATCH_HEAD, ByteUtils.arrayCopyBytes(dataManager, 0, 1))) {
                        // A match result of 0 means no permission. A result of 1 adds a phone
                        // number and closes the progress dialog at the last one. A result of 2
                        // compares the number read from offset 14 with the stored user_phone to
                        // set isMain.
                        if (ByteUtils.chaeckMatchResult(dataManager) == 0) {
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
                        } else if (ByteUtils.chaeckMatchResult(dataManager) == 1) {
                            /*查询所有有权限手机*/
                            // the gateway's answer (0x1c) itself names this phone the main number
                            if(!isMain && dataManager[2] != 0x1c){
                                return;
                            }
                            // trim runs before the empty check, so a number made only of spaces is
                            // skipped.
                            String phoneNumber = ByteUtils.subPhoneNumber(dataManager).trim();
                            if (phoneNumber != null && !"".equals(phoneNumber)) {
                                // Duplicates are skipped, so repeated replies leave the list
                                // unchanged.
                                if (!phoneNumbers.contains(phoneNumber)) {
                                    phoneNumbers.add(phoneNumber);
                                }
                            }
                            // ByteUtils.checkEnd decides when the list is complete, and only then
                            // is the progress dialog closed.
                            if (ByteUtils.checkEnd(dataManager)) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("list", phoneNumbers);
                            }
                        } else if (ByteUtils.chaeckMatchResult(dataManager) == 2) {
                            // The bytes from offset 14 are turned into text with the platform
                            // charset and trimmed before the comparison.
                            String phone = new String(ByteUtils.arrayCopyBytes(dataManager, 14, 20));
                            isMain = PreferenceHelper.readString("user_phone").equals(phone.trim()) ? true : false;
                            if (isMain) {
                                phoneNumbers.clear();
                            }
                        }
                    }
                /*无权限*/
                    if (XlinkUtils.getHexBinString(data).contains(XlinkUtils.getHexBinString(ByteUtils.getPhonenumberBytes()))) {
                        // Applies when the reply's hex text contains this phone's number. Byte 32
                        // equal to 0xff gives a no-permission tip. Otherwise, if
                        // authorityManagerOnClick set ISADD to 3, ZigbeeSceneActivity opens and
                        // ISADD becomes 10, so later replies do not open it again.
                        if ((data[32] & 0xff) == 0xff) {
                            XlinkUtils.shortTips(R.string.no_permission_control);
                        } else if (StringTools.ISADD == 3) {
                            LogUtil.e(TAG,"onReceive  ===跳转到桥接器界面");
                            // Request 7050 falls to the default case in onActivityResult.
                            Intent intent_z = new Intent(SubSceneActivity.this, ZigbeeSceneActivity.class);
                            Log.d("telemacaddress", App.getInstance().getCurrentDevice().getMacAddress());
                            SubSceneActivity.this.startActivityForResult(intent_z, 7050);
                            StringTools.ISADD = 10;
                        }
                    }
                    Log.d("String.ISADD", ByteUtils.chaeckMatchResult(data)+"");
                    // Only 80-byte replies carry lamp status, and a first byte of 4 sets
                    // isNewLamp.
                    if(data != null&&data.length == 80){
                        if((data[0]& 0xFF) == 4){
                            isNewLamp = true;
                        }
                        if (operation == Operation.REFRESH_ONE) {
                            EFDeviceLight le = ByteUtils.decodeSigZigLamp(data);
                            // Updates mOpLight only if the decoded lamp's MAC matches it; the
                            // dialog closes either way.
                            if (le!= null&&le.getDeviceMac().equals(mOpLight.getDeviceMac())) {
                                mOpLight.setDeviceState(le.getDeviceState());
                                DaoUtil.update(mOpLight, "deviceState");
                            }
                            if (refreshDialog != null) {
                                refreshDialog.dismiss();
                            }
                        } else if (operation == Operation.REFRESH_ALL) {
                            // Each 80-byte reply in REFRESH_ALL mode updates matching lamps by
                            // MAC, takes the answered lamps out of tempLamps so a later reply
                            // does not match them again, and posts REFRESH_LAMP_STATUS again.
                            List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                            if (list != null && list.size() != 0) {
                                if (tempLamps != null) {
                                    for (EFDeviceLight newLight : list) {
                                        // Removing at i and then decrementing keeps the scan on
                                        // the element that shifted into i. For example, with
                                        // tempLamps [A, B, C] and B answered, B is removed at i =
                                        // 1, i drops to 0, and the loop moves it back to 1 to read
                                        // C.
                                        for (int i = 0; i < tempLamps.size(); i++) {
                                            EFDeviceLight oldLight = tempLamps.get(i);
                                            if (oldLight.getDeviceMac().equals(newLight.getDeviceMac())) {
                                                oldLight.setDeviceState(newLight.getDeviceState());
                                                DaoUtil.update(oldLight, "deviceState");
                                                tempLamps.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    // Once tempLamps is null, a later reply skips the update
                                    // entirely.
                                    if (tempLamps.isEmpty()) {
                                        tempLamps = null;
                                    }
                                    mZLightAdapter.notifyDataSetChanged();
                                    // refreshLampStatus queues the whole list in one call, so this
                                    // post normally finds refreshIndex past the end and dismisses
                                    // refreshDialog; its listener sets refreshCanceled and resets
                                    // refreshIndex. Batches still queued are sent anyway, and
                                    // their replies still update tempLamps.
                                    mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

}
