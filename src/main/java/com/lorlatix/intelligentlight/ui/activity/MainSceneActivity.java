/*
 * Shows a scene screen that lists stored devices in per-type grids and drives ZigBee lamp on/off,
 * brightness, colour, modes and timers through ZigbeeManager. init builds the adapters, then a
 * LoadTask reads the device tables through DaoUtil off the main thread and posts
 * REFRESH_ALL_ADAPTER, so handleMessage fills the adapters and showDevice hides empty sections on
 * the main thread. Commands go out over XlinkClient pipes or UdpClient with request code 7050, and
 * replies come back as a broadcast that the receiver decodes into authorisation answers or lamp
 * states. A status refresh queues ZigBee lamps in tempLamps with state -1 and sends their
 * addresses in delayed batches; replies fill in the states until lampPending finds none left.
 * Tapping a device opens its own activity and attaches this class to that device's subject, whose
 * update calls copy the changes into the selected device.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Activity;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jwkj.activity.LogoActivity;
import com.leaking.slideswitch.SlideSwitch;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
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
import com.lorlatix.intelligentlight.domain.EFYaoKongEvent;
import com.lorlatix.intelligentlight.domain.MusicEvent;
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
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.PlayMusic_Activity;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.util.CommonUtil;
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
import com.lorlatix.intelligentlight.observer.STBSubject;
import com.lorlatix.intelligentlight.observer.SensorSubject;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.LoginMusic;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.AllLightControlView;
import com.lorlatix.intelligentlight.ui.widget.AllLightView;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.CustomerTimeDialog;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.LightView;
import com.lorlatix.intelligentlight.ui.widget.ListViewForScrollView;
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

import de.greenrobot.event.EventBus;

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

/**
 * Description:场景管理
 */
public class MainSceneActivity extends BaseActivity implements Handler.Callback,
        DragGridView.DragGridViewListener, Observer {
    private final static String TAG = "MainSceneActivity";
    /**
     * Compared with a one-byte copy of each reply's start, so Arrays.equals checks both length and
     * content and only the first reply byte decides whether it is an authorisation answer.
     */
    private static final byte[] MATCH_HEAD = new byte[]{0x0A};// 0x0A 匹配授权的头标示符
    /**
     * Handler codes for this activity; handleMessage also treats the literal codes 0 (close the
     * refresh dialog) and 1 (send one batch of lamp addresses) as messages, so any new code must
     * avoid those two values as well as these.
     */
    private static final int REFRESH_ALL_ADAPTER = 2038;
    private static final int REFRESH_LAMP_STATUS = 2039;


    /**
     * ****************************************** 声明布局实例
     * ***************************************
     */
    @ViewInject(R.id.top_bar)
    private View top_bar;
    /**
     * Anchor view passed to ZigbeeManager whenever it shows the ZigBee lamp popup or the
     * single-lamp brightness popup.
     */
    @ViewInject(R.id.container)
    private View container;
    /**
     * Only this grid, the camera, sensor and music grids get this activity as drag listener, and
     * onDrop acts only on drops that come from this grid.
     */
    @ViewInject(R.id.scene_light_gridview)
    private DragGridView mZLightGridview;
    /**
     * Holds lamps of type 0x05 together with the 0x17 lamps appended by loadLightData; its taps
     * open SingleLampActivity instead of the ZigBee popup.
     */
    @ViewInject(R.id.scene_wifi_light_gridview)
    private DragGridView mWLightGridview;
    @ViewInject(R.id.scene_switch_gridview)
    private DragGridView mSwitchGridview;
    @ViewInject(R.id.scene_outlet_gridview)
    private DragGridView mOutletGridview;
    @ViewInject(R.id.scene_doorlock_gridview)
    private DragGridView mDoorLockGridview;
    @ViewInject(R.id.scene_camera_gridview)
    private DragGridView mCamGridview;
    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;

    /**
     * 音乐服务器数据
     */
    @ViewInject(R.id.scene_music_gridview)
    private DragGridView mMusicGrigView;

    @ViewInject(R.id.scene_sensor_gridview)
    private DragGridView mSensorGridview;//传感器
    @ViewInject(R.id.scene_bridge_gridview)
    private DragGridView mBridgeGrigView;
    /**
     * A plain list rather than a DragGridView; loadTeleData gives it a new adapter each time it
     * runs.
     */
    @ViewInject(R.id.scene_telecontroller_gridview)
    private ListViewForScrollView mTeleGrigView;
    @ViewInject(R.id.stb_gridview)
    private DragGridView mSTBGridview;
    @ViewInject(R.id.pusher_gridview)
    private DragGridView mPusherGridview;

    /**
     * Palette that also hosts child views: LightView children for lamps dropped from the ZigBee
     * grid and AllLightView children for the group icon released from mAllLightControlView. Its
     * screen rectangle decides whether a drop lands.
     */
    @ViewInject(R.id.scene_color_imageview)
    private MyColorPickerView mColorPickerView;
    @ViewInject(R.id.outlet_area)
    private LinearLayout outlet_area;
    @ViewInject(R.id.switch_area)
    private LinearLayout switch_area;

    @ViewInject(R.id.stb_area)
    private LinearLayout stb_area;//机顶盒隐藏区域

    @ViewInject(R.id.sensor_area)
    private LinearLayout ll_sensor_area;//传感器隐藏区域
    @ViewInject(R.id.ll_qiaojieqi)
    private LinearLayout ll_qiaojieqi;

    @ViewInject(R.id.music_area)
    private LinearLayout ll_music_area;//音乐隐藏区域
    @ViewInject(R.id.pusher_area)
    private LinearLayout ll_pusher_area;//推窗器隐藏区域
    @ViewInject(R.id.wifi_light_area)
    private LinearLayout ll_light; // Wi-Fi灯隐藏区域
    @ViewInject(R.id.zigbee_light_area)
    private LinearLayout zb_light;
    @ViewInject(R.id.curtains_area)
    private LinearLayout curtains_area;

    @ViewInject(R.id.camera_area)
    private LinearLayout ll_camera_area;
    @ViewInject(R.id.doorlock_area)
    private LinearLayout ll_doorlock_area;

    @ViewInject(R.id.wodeyaokonglayout_area)
    private LinearLayout telecontroller_area;

    /**
     * Group brightness slider; values under 15 are skipped while dragging and raised to 15 on
     * release, see mSeekBarChangeListener.
     */
    @ViewInject(R.id.scene_light_sigle_sb)
    private SeekBar lightbrightSk;
    /**
     * Draggable group-lamp control; releasing it well inside the palette adds an AllLightView
     * there, see the listener set in init.
     */
    @ViewInject(R.id.all_light_control)
    private AllLightControlView mAllLightControlView;
    @ViewInject(R.id.scroll)
    private ScrollView mScrollView;
    /**
     * Adapter of the ZigBee lamp grid; the status refresh, the receiver, drag-and-drop,
     * double-click and UpdateTask all notify it after changing lamp objects.
     */
    private EFLightAdapter mZLightAdapter;
    private EFLightAdapter mWLightAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFOutletAdapter mOutletAdapter;
    private EFBridgeAdater mBridgeAdapter;

    private EFCurtainsAdapter mCurtainsAdapter;//窗帘适配器
    private EFSTBAdapter mSTBAdapter;//机顶盒适配器
    private EFSensorAdapter mSensorAdapter;//传感器适配器
    private EFPusherAdapter mPusherAdapter;//推窗器适配器


    private EFDoorLockAdater mDoorLockAdapter;
    private EFCameraAdater mCameraAdapter;
    private EFContrllerAdapter mTeleAdapter;
    private Music_ListAdapter mMusicAdapter;
    /**
     * Decides whether the timer sent by makeOpenSureOnClick switches lamps on (true) or off;
     * changeMode flips it and relabels timeModeControl.
     */
    private boolean isTimeOn = true;
    /**
     * ZigBee lamps (deviceType 0x01); the status refresh walks this list by index and UpdateTask
     * rewrites the state of each entry.
     */
    private List<EFDeviceLight> mZLightList;
    /**
     * Wi-Fi lamps: the type 0x05 rows followed by the 0x17 rows appended from mLightList.
     */
    private List<EFDeviceLight> mWLightList;
    /**
     * Staging list for type 0x17 rows; they are copied into mWLightList and this list is not shown
     * on its own.
     */
    private List<EFDeviceLight> mLightList;
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFBridge> mBridgeList;

    private List<EFDeviceDoorLock> mDoorLockList;
    private List<EFCamera> mCameraList;

    private List<ETDevice> mTelelistDatas;
    /**
     * Scene-mode choices returned by ZigbeeManager.initModelData and shown by showModelDialog,
     * where entries after position 4 can be removed.
     */
    private List<EFChoice> modelList;
    /**
     * Music devices parsed from the musicdevices preference JSON; its size decides whether the
     * music section is shown and onEvent builds one database row per entry.
     */
    private List<Devices_Model.DataBean.DeviceListBean> mMusicList;
    /**
     * Music rows with sceneId 0 read from the database and handed to mMusicAdapter by
     * loadMusicData.
     */
    private List<EFDeviceMusic> msMusiclidtLister;

    /**
     * Not reassigned in this class; it selects the ZigbeeManager instance and is passed into each
     * command built here, the timer bytes and the extras of other pages.
     */
    private int sceneId = 0;
    /**
     * Index in mZLightList of the last lamp handled by refreshLampStatus; -1 means the next round
     * starts at index 0 because the method increments before reading. The refresh dialog's dismiss
     * listener puts it back to -1.
     */
    private int refreshIndex = -1; // 刷新灯泡状态
    /**
     * Set by the refresh dialog's dismiss listener so a pending REFRESH_LAMP_STATUS message does
     * not start another round; refresh() clears it before showing the dialog again.
     */
    private boolean refreshCanceled = false; // 是否取消刷新

    /**
     * Device last tapped or long-pressed in each grid. Connect callbacks, popup actions and
     * update() read these fields when they run, so a newer tap changes the device a still-pending
     * callback acts on.
     */
    private EFDeviceLight mOpLight;
    private EFDeviceSwitch mOpSwitch;
    private EFDeviceOutlet mOpOutlet;
    private EFDeviceDoorLock mOpDoorLock;
    private EFCamera mOpCamera;
    private ETDevice mOpEtDevice;

    private EFDeviceMusic mOpMusic;
    private EFBridge mOpBridge;

    private List<EFDeviceCurtains> mCurtainsList;
    private EFDeviceCurtains mOpCurtains;

    private List<EFDeviceSTB> mSTBList;
    private List<EFDeviceSensor> mSensorList;
    private List<EFDevicePusher> mPusherList;

    private EFDeviceSTB mOpSTB;
    private EFDeviceSensor mOpSensor;
    private EFDevicePusher mOpPusher;

    /**
     * Shared by the mode, rename, music-rename and background dialogs; their callbacks dismiss
     * whichever dialog was assigned here last.
     */
    private Dialog dialog;

    /**
     * Device being renamed; each long-press handler and the popup's rename entry set it just
     * before calling showFixNameDialog, which reads it in its callback.
     */
    private EFDevice mDev;
    private PopupWindow mZLightPopupWindow, mBriPopupWindow;

    /**
     * File the camera writes to for request 7048; set when the camera is launched and read in
     * onActivityResult.
     */
    private File captureFile;
    private RelativeLayout mScreenBg;

    /**
     * Created in init with this activity as its callback, so handleMessage runs on the main thread
     * even for messages posted from LoadTask's worker thread.
     */
    private Handler mHandler;
    private LoadTask mLoadTask;
    private UpdateTask mUpdateTask;
    /**
     * Lamps in the current status round, matched by MAC against the status replies; set back to
     * null once every queued lamp has answered.
     */
    private List<EFDeviceLight> tempLamps = null; // 临时存放灯
    /**
     * Set once any 80-byte reply starts with 4 and not cleared in this class; showModelDialog
     * passes it to lightModeDialog.
     */
    private boolean isNewLamp = false;

    /**
     * Tells the receiver which decoder and target to use for a lamp reply; refreshLampStatus sets
     * REFRESH_ALL at the start of each round.
     */
    private Operation operation;
    /**
     * Gateway that commands are sent to. It starts as the app's current device, but tap handlers,
     * the timer button and ConnectSubject updates overwrite it, so later sends follow the last of
     * these.
     */
    private ControlDevice mDevice;
    private CustomDialog showView;
    /**
     * Time of the last brightness or colour command; onProgressChanged sends only when more than
     * 250 ms have passed since it.
     */
    private long timeMilli;

    @ViewInject(R.id.light_tv_on)
    private TextView tvON;
    @ViewInject(R.id.light_tv_off)
    private TextView tvOFF;

    @ViewInject(R.id.screen_open_hour_minute_tv)
    private MyTextView openHourMinuteTv;
    @ViewInject(R.id.make_open_sure_but)
    private Button openTimerBut;
    @ViewInject(R.id.old_timer_area)
    private View oleTimerArea;
    @ViewInject(R.id.lock_control)
    private TextView timeModeControl;

    @ViewInject(R.id.pusher_gridview_ctl)
    private TextView pusher_gridview_ctl;

    @ViewInject(R.id.sensor_gridview_ctl)
    private TextView sensor_gridview_ctl;

    @ViewInject(R.id.stb_gridview_ctl)
    private TextView stb_gridview_ctl;

    /**
     * Built once on the first refresh and reused; its dismiss listener is what cancels a running
     * refresh, so any dismiss also stops the rounds.
     */
    private ProgressDialog refreshDialog;

    /**
     * Set when a result-2 authorisation reply names the phone stored as user_phone. While false,
     * result-1 replies are dropped unless their third byte is 0x1c.
     */
    private boolean isMain = false;//是否是主，可以授权
    /**
     * Authorised numbers collected across several result-1 replies; blank and repeated numbers are
     * skipped, and a result-2 reply naming this phone empties it before a new collection.
     */
    private ArrayList<String> phoneNumbers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set; onDestroy unregisters, so both onEvent handlers
        // stay live for the activity's whole life.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main_scene);
    }

    /**
     * Rebuilds the remote-control list whenever an EFYaoKongEvent is posted to the default
     * EventBus.
     */
    public void onEvent(EFYaoKongEvent event) {
        LogUtil.e(TAG, "onEvent " + "点击遥控");
        loadTeleData(0);
    }

    @Override
    protected void init() {
        // Lets update() start a load when a gateway connects while the app has no current device;
        // onDestroy detaches it.
        App.getInstance().getConnectSubject().attach(this);
        // Must run before the load starts so the adapters exist when REFRESH_ALL_ADAPTER is
        // handled.
        steupView();
        // May be null; LoadTask then calls loadData with null, which loads the same tables as with
        // a device.
        mDevice = App.getInstance().getCurrentDevice();
        showView = new CustomDialog();
        // 打开
        tvON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the all-on command, then makes the pressed button look active and the
                // other inactive; the backgrounds change without waiting for the send result. The
                // off listener below mirrors this with state 0.
                switchDevice(1);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
            }
        });
        // 关闭
        tvOFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice(0);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
            }
        });

        // Builds the remote list now; onResume and EFYaoKongEvent rebuild it later.
        loadTeleData(0);
        initModelData(); // 颜色定时
        lightbrightSk.setOnSeekBarChangeListener(mSeekBarChangeListener); // 调节灯
        mColorPickerView.setOnColorChangedListenner(mColorChangedListenner); // 调节彩灯
        mColorPickerView.setOnDoubleClickListener(mDoubleClickListener);
        // A stored background path wins over the default palette image; requests 7047 and 7048
        // store it and the background dialog removes it.
        String path = PreferenceHelper.readString("main_bgground_path"); // 是否换背景
        if (path == null) {
            mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
        } else {
            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
            mColorPickerView.setImageBitmap(bmp);
        }
        // Lets the group control scroll the page while it is dragged.
        mAllLightControlView.setScrollView(mScrollView);
        mAllLightControlView.setOnMoveUpListener(new AllLightControlView.OnMoveUpListener() {
            @Override
            public void onUp(int x, int y) {
                // The release point must lie more than 10 px inside each palette edge; e.g. for a
                // palette spanning x 100 to 400 only x 111 to 389 is accepted, and likewise for y.
                int error = 10; // 误点击偏差
                int[] endLocation = new int[2]; // 本activity控件位置
                // getLocationOnScreen yields the palette's top-left in screen coordinates, so the
                // test treats x and y from onUp as screen coordinates too.
                mColorPickerView.getLocationOnScreen(endLocation);
                int maxX = endLocation[0] + mColorPickerView.getWidth();
                int maxY = endLocation[1] + mColorPickerView.getHeight();
                // 判断落点是否在大范围内（误点击偏差）
                if (x > (endLocation[0] + error) && x < (maxX - error)
                        && y > (endLocation[1] + error) && y < (maxY - error)) {
                    // Each accepted release adds another AllLightView; earlier ones stay on the
                    // palette.
                    AllLightView mview = new AllLightView(MainSceneActivity.this);
                    mview.setImageResource(R.drawable.light_icon);
                    android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
                    mColorPickerView.addView(mview, params);
                }
            }

            @Override
            public void onMoving(int x, int y) {

            }
        });
        // Created on the main thread before the load and the receiver, both of which post to it.
        mHandler = new Handler(this);
        // The task posts REFRESH_ALL_ADAPTER itself from loadData instead of using onPostExecute.
        mLoadTask = new LoadTask();
        mLoadTask.execute(mDevice);
        // Registered last, once mHandler exists, because the receiver posts REFRESH_LAMP_STATUS to
        // it.
        registerBroadcaseReceiver();
    }

    private void steupView() {
        // Runs first so mMusicAdapter exists; when the stored JSON parses it also attaches the
        // music grid's adapter and listeners.
        getMusicdates();
        // 初始化焦点
        top_bar.setFocusable(true);
        top_bar.setFocusableInTouchMode(true);
        top_bar.requestFocus();
        // 灯泡 ZigBee
        mZLightAdapter = new EFLightAdapter(this);
        // The ZigBee grid gets this activity as drag listener so onDrop can place lamps on the
        // palette.
        mZLightGridview.setAdapter(mZLightAdapter);
        mZLightGridview.setDragGridViewListener(this);
        // Wi-Fi 灯泡
        mWLightAdapter = new EFLightAdapter(this);
        mWLightGridview.setAdapter(mWLightAdapter);
        // 开关
        mSwitchAdapter = new EFSwitchAdapter(this);
        mSwitchGridview.setAdapter(mSwitchAdapter);
        // 门锁
        mDoorLockAdapter = new EFDoorLockAdater(this);
        mDoorLockGridview.setAdapter(mDoorLockAdapter);
        // 摄像头
        mCameraAdapter = new EFCameraAdater(this);
        mCamGridview.setAdapter(mCameraAdapter);
        mCamGridview.setDragGridViewListener(this);
        // 插座
        mOutletAdapter = new EFOutletAdapter(this);
        mOutletGridview.setAdapter(mOutletAdapter);
        mSTBAdapter = new EFSTBAdapter(this);//机顶盒
        mSTBGridview.setAdapter(mSTBAdapter);
        // 窗帘
        mCurtainsAdapter = new EFCurtainsAdapter(this);
        mCurtainsGridview.setAdapter(mCurtainsAdapter);
        mPusherAdapter = new EFPusherAdapter(this);//推窗器
        mPusherGridview.setAdapter(mPusherAdapter);
        //传感器
        mSensorAdapter = new EFSensorAdapter(this);
        mSensorGridview.setAdapter(mSensorAdapter);
        mSensorGridview.setDragGridViewListener(this);

        mBridgeAdapter = new EFBridgeAdater(this);
        mBridgeGrigView.setAdapter(mBridgeAdapter);

    }

    // ==================================接收返回数据======================================
    private void registerBroadcaseReceiver() {
        // The receiver only handles Config.BROADCAST_RECVPIPE; 7050 filtering happens inside
        // onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // With this permission argument, only broadcasts from senders holding
        // Config.PERMISSION_RECVPIPE are delivered.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies tagged with request code 7050 are handled, the same code the sends in this
            // class use. Each reply then goes through three independent checks: an authorisation
            // answer starting with MATCH_HEAD, a permission check keyed on this phone's number,
            // and lamp-status decoding.
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if (requestCode == 7050) {
                byte[] sceneByte = intent.getByteArrayExtra("data");
                // Reads the same extra as sceneByte, so both names point at one reply.
                byte[] data = intent.getByteArrayExtra("data");
                // Only sceneByte is null-checked; data comes from the same extra, so it is
                // non-null here too.
                if (sceneByte != null) {
                    // arrayCopyBytes(data, 0, 1) takes the first reply byte, so only that byte is
                    // matched against MATCH_HEAD.
                    if (Arrays.equals(MATCH_HEAD, ByteUtils.arrayCopyBytes(data, 0, 1))) {//验证授权
                        // chaeckMatchResult picks the branch: 0 shows a no-permission tip, 1
                        // carries one authorised number, 2 names the authorising phone.
                        if(ByteUtils.chaeckMatchResult(data)==0){
                            // Closes the loading dialog opened by authorityManagerOnClick, if that
                            // request opened one.
                            if (null != mProgressDialog) {
                                mProgressDialog.dismiss();
                            }
                            XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
                        }else if(ByteUtils.chaeckMatchResult(data)==1){
                            // the gateway's answer (0x1c) itself names this phone the main number
                            if(!isMain && data[2] != 0x1c){
                                return;
                            }
                            // 循环接收-验证手机号码
                            String msg = ByteUtils.subPhoneNumber(data).trim();
                            // Numbers arrive one per reply, so the list grows across replies;
                            // blank results and numbers already listed are skipped.
                            if (msg != null && !("").equals(msg) && !phoneNumbers.contains(msg)) {
                                phoneNumbers.add(msg);
                            }
                            // checkEnd marks the last number of the sequence; only then does the
                            // loading dialog close.
                            if (ByteUtils.checkEnd(data)) {
                                if (null != mProgressDialog) {
                                    mProgressDialog.dismiss();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("list", phoneNumbers);
                            }
                        }else if(ByteUtils.chaeckMatchResult(data)==2){
                            // 授权人手机号码
                            String phone = new String(ByteUtils.arrayCopyBytes(data, 14, 20));
                            // arrayCopyBytes(data, 14, 20) extracts the authorising phone; trim()
                            // strips leading and trailing characters up to space, including NUL,
                            // before it is compared with the stored user_phone.
                            isMain = PreferenceHelper.readString("user_phone").equals(phone.trim());
                            if (isMain) {
                                // Starting a fresh list here means the following result-1 replies
                                // rebuild it from scratch.
                                phoneNumbers.clear();
                            }
                        }
                    }

                    // Both the reply and this phone's number bytes become hex strings, so the test
                    // passes when the number's bytes appear anywhere in the reply, not only at a
                    // fixed offset.
                    String replyHex = XlinkUtils.getHexBinString(sceneByte);
                    String phoneNum = XlinkUtils.getHexBinString(ByteUtils.getPhonenumberBytes());
                    if(replyHex.contains(phoneNum))
                    {
                        // A byte 32 of 255 is read as no permission to control; indexing byte 32
                        // needs a reply of at least 33 bytes.
                        if((sceneByte[32]&0xff)==255)
                        {
                            XlinkUtils.shortTips(R.string.no_permission_control);
                        }else {
                            // authorityManagerOnClick sets ISADD to 3; setting it to 10 after
                            // opening ZigbeeSceneActivity keeps later matching replies from
                            // opening the page again.
                            if(StringTools.ISADD==3){
                                LogUtil.e(TAG, "onReceive  ===跳转到桥接器界面");
                                Intent intent_z = new Intent(MainSceneActivity.this, ZigbeeSceneActivity.class);
                                Log.d("telemacaddress",App.getInstance().getCurrentDevice().getMacAddress());
                                // Started for a result with 7050; onActivityResult has no case for
                                // that code.
                                startActivityForResult(intent_z, 7050);
                                StringTools.ISADD = 10;
                            }
                        }

                    }

                    Log.d("String.ISADD",""+ByteUtils.chaeckMatchResult(sceneByte));
                    // A reply starting 0x0C with 0x1c at index 2 during a full refresh is decoded
                    // by decodeLeXinLampStatus; replies outside a full refresh skip this branch.
                    if (sceneByte[0] == 0x0c && sceneByte[2] == 0x1c
                            && operation == Operation.REFRESH_ALL) { // 灯状态
                        List<EFDeviceLight> lampStatusList = ByteUtils.decodeLeXinLampStatus(sceneByte);
                        // Nothing is matched when decoding yields no lamps or no round is open,
                        // and the 80-byte check below is skipped too because of the return.
                        if (lampStatusList == null || lampStatusList.size() == 0
                                || tempLamps == null)
                            return;
                        // Each decoded state goes to the queued lamp with the same MAC and is
                        // saved; lamps outside tempLamps are untouched. E.g. a reply covering 3 of
                        // 5 queued lamps leaves 2 at -1, so lampPending stays true and the method
                        // returns.
                        for (EFDeviceLight l : lampStatusList) {
                            for (int i = 0; i < tempLamps.size(); i++) {
                                EFDeviceLight lamp = tempLamps.get(i);
                                if (lamp.getDeviceMac().equals(l.getDeviceMac())) {
                                    lamp.setDeviceState(l.getDeviceState());
                                    DaoUtil.update(lamp, "deviceState");
                                }
                            }
                        }
                        mZLightAdapter.notifyDataSetChanged();
                        // Other groups of this round are still to answer.
                        if (lampPending())
                            return;
                        // Dismissing here fires the dialog's listener, which sets refreshCanceled
                        // and resets refreshIndex, so the REFRESH_LAMP_STATUS sent next does not
                        // start another round.
                        if(refreshDialog!= null && refreshDialog.isShowing()){
                            refreshDialog.dismiss();
                        }
                        // Once every queued lamp has answered, tempLamps is cleared so later
                        // replies for this round match nothing.
                        tempLamps = null;
                        // The round covered every lamp, so this message only ends the refresh.
                        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                    }
                    // Replies of exactly 80 bytes are decoded by the single-lamp or multi-lamp
                    // decoder depending on operation.
                    if (sceneByte != null && sceneByte.length == 80) {
                        // Any 80-byte reply starting with 4 sets isNewLamp, whatever operation is
                        // running.
                        if ((sceneByte[0] & 0xff) == 4) {
                            isNewLamp = true;
                        }
                        // REFRESH_ONE updates only mOpLight, and only when the decoded lamp's MAC
                        // equals its MAC; nothing is redrawn in this branch.
                        if (operation == Operation.REFRESH_ONE) {

                            EFDeviceLight lamp = ByteUtils
                                    .decodeSigZigLamp(sceneByte);
                            if (lamp != null
                                    && lamp.getDeviceMac().equals(
                                    mOpLight.getDeviceMac())) {
                                mOpLight.setDeviceState(lamp
                                        .getDeviceState());
                                DaoUtil.update(mOpLight, "deviceState");
                            }
                        } else if (operation == Operation.REFRESH_ALL) {
                            // Same matching and saving as the 0x0C branch but through
                            // decodeLampStatus; an empty result or a closed round ends handling.
                            List<EFDeviceLight> lampList = ByteUtils
                                    .decodeLampStatus(sceneByte);
                            if (lampList == null || lampList.size() == 0
                                    || tempLamps == null)
                                return;
                            for (EFDeviceLight l : lampList) {
                                for (int i = 0; i < tempLamps.size(); i++) {
                                    EFDeviceLight lamp = tempLamps.get(i);
                                    if (lamp.getDeviceMac().equals(
                                            l.getDeviceMac())) {
                                        lamp.setDeviceState(l.getDeviceState());
                                        DaoUtil.update(lamp, "deviceState");
                                    }
                                }
                            }
                            // Redrawn after each reply so states appear as they arrive, not only
                            // at the end of the round.
                            mZLightAdapter.notifyDataSetChanged();
                            if (lampPending())
                                return;
                            // Unlike the 0x0C branch, the dialog stays open here; the
                            // REFRESH_LAMP_STATUS below then reaches refreshLampStatus, which
                            // finds refreshIndex past the list end and dismisses it.
                            tempLamps = null;
                            mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                        }
                    }
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the ConnectSubject, EventBus and receiver registrations made in onCreate and
        // init.
        super.onDestroy();
        App.getInstance().getConnectSubject().detach(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    /**
     * Rebuilds the music rows: clears the adapter, rereads the preference JSON via getMusicdates,
     * writes one EFDeviceMusic per listed device through ByteUtils.updateMusic, then reloads all
     * device tables.
     */
    public void onEvent(MusicEvent event) {
        if (mMusicAdapter != null && msMusiclidtLister != null) {
            for (int i = 0; i < msMusiclidtLister.size(); i++) {
                mMusicAdapter.remove(i);
            }
            mMusicAdapter.notifyDataSetChanged();
            msMusiclidtLister.clear();
        }
        getMusicdates();//更新音乐数据
        LogUtil.e(TAG, "onEvent " + "=====" + (mMusicList != null ? mMusicList.size() : 0));
        if (mMusicList != null && mMusicList.size() > 0) {
            for (int i = 0; i < mMusicList.size(); i++) {
                // Each row gets type 0x0F and state 0; the name is the 1-based position, e.g. the
                // third device is named 3.
                EFDeviceMusic mEfDeviceMusic = new EFDeviceMusic();
                mEfDeviceMusic.setDeviceType(0x0F);
                mEfDeviceMusic.setDeviceState(0);
                mEfDeviceMusic.setDeviceName(i + 1 + "");
                // The server id becomes deviceMac, which is how the delete path in getMusicdates
                // finds the row; parentId becomes parentMac.
                mEfDeviceMusic.setDeviceMac(mMusicList.get(i).getId() + "");
                mEfDeviceMusic.setParentMac(mMusicList.get(i).getParentId() + "");
                ByteUtils.updateMusic(mEfDeviceMusic);
            }
            // Runs loadData on the thread that delivered the event; loadData posts
            // REFRESH_ALL_ADAPTER so adapters are still set on the main thread.
            loadData(null);
        }
    }

    // ================================== 解析数据库数据 ======================================
    private void loadData(ControlDevice mCreld) {
        // Both branches read the same tables: the loaders ignore their type argument, so a device
        // only changes the value passed in. Music and remote lists are loaded elsewhere. Each path
        // ends by posting REFRESH_ALL_ADAPTER, which sets adapters on the handler's thread.
        if (mCreld == null) {
            loadLightData(0);
            loadSwitchData(0);
            loadDoorLockData(0);
            loadCameraData(0);
            loadOutletData(0);
            loadCurtainsData(0);//窗帘
            loadSTBData(0);//机顶盒
            loadPusherData(0);//推窗器
            loadSensorData(0);//传感器
            loadBridgeData(0);
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        } else {
            loadLightData(mCreld.getType());
            loadSwitchData(mCreld.getType());
            loadDoorLockData(mCreld.getType());
            loadSTBData(mCreld.getType());
            loadCameraData(mCreld.getType());
            loadOutletData(mCreld.getType());
            loadCurtainsData(mCreld.getType());//窗帘
            loadPusherData(mCreld.getType());//推窗器
            loadSensorData(mCreld.getType());//传感器
            loadBridgeData(0);
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the remote list each time the screen returns, which picks up remotes added or
        // edited in ActivityMain.
        loadTeleData(0);
    }

    /**
     * Only cameras stored with sceneId 0 are listed; the argument is unused.
     */
    private void loadCameraData(int deviceType) {
        mCameraList = DaoUtil.getAllList(EFCamera.class,
                WhereBuilder.b("sceneId", "=", 0));
    }

    /**
     * Lists all stored bridges with no filter; showDevice uses this list for the bridge section.
     */
    private void loadBridgeData(int deviceType) {
        mBridgeList = DaoUtil.getAllList(EFBridge.class);
    }

    /**
     * Three queries: type 0x01 rows fill mZLightList, 0x05 rows fill mWLightList and 0x17 rows are
     * appended to it; e.g. two 0x05 lamps and one 0x17 lamp give a Wi-Fi list of three.
     */
    private void loadLightData(int deviceType) {
        mZLightList = DaoUtil.getAllList(EFDeviceLight.class,
                WhereBuilder.b("deviceType", "=", 0x01));
        mWLightList = DaoUtil.getAllList(EFDeviceLight.class,
                WhereBuilder.b("deviceType", "=", 0x05));
        mLightList = DaoUtil.getAllList(EFDeviceLight.class,
                WhereBuilder.b("deviceType", "=", 0x17));
        if (mLightList != null && mLightList.size() != 0) {
            for (int i = 0; i < mLightList.size(); i++) {
                mWLightList.add(mLightList.get(i));
            }
        }
    }

    /**
     * Switches are read without a sceneId filter, as are outlets, door locks, pushers, set-top
     * boxes, curtains and sensors below.
     */
    private void loadSwitchData(int deviceType) {
        mSwitchList = DaoUtil.getAllList(EFDeviceSwitch.class);
    }

    private void loadOutletData(int deviceType) {
        mOutletList = DaoUtil.getAllList(EFDeviceOutlet.class);
    }

    private void loadDoorLockData(int deviceType) {
        mDoorLockList = DaoUtil.getAllList(EFDeviceDoorLock.class);
    }
    //推窗器
    private void loadPusherData(int deviceType) {
        mPusherList = DaoUtil.getAllList(EFDevicePusher.class);
    }

    //机顶盒
    private void loadSTBData(int deviceType) {
        mSTBList = DaoUtil.getAllList(EFDeviceSTB.class);
    }

    private void loadCurtainsData(int deviceType) {
        mCurtainsList = DaoUtil.getAllList(EFDeviceCurtains.class);
    }

    private void loadSensorData(int deviceType) {
        mSensorList = DaoUtil.getAllList(EFDeviceSensor.class);
    }

    /**
     * Builds the remote list from ETGroup 0 and gives the view a new adapter, then passes the
     * adapter the EFDeviceYaoKong rows with sceneId 0 through setList; listDatas only feeds the
     * log line.
     */
    private void loadTeleData(int deviceType) {
        List<ControlDevice> listDatas = DeviceManager.getInstance().getDevices();
        mTelelistDatas = new ArrayList<>();
        ETGroup et = new ETGroup(this, 0);
        mTelelistDatas = et.getItems();
        Log.d("controllerdevidce", listDatas.size() + "tlee" + mTelelistDatas.size());
        mTeleAdapter = new EFContrllerAdapter(this, mTelelistDatas);
        mTeleGrigView.setAdapter(mTeleAdapter);

        List<EFDeviceYaoKong> teles = new ArrayList<>();
        teles = DaoUtil.getAllList(EFDeviceYaoKong.class, WhereBuilder.b("sceneId", "=", 0));
        mTeleAdapter.setList(teles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip both the switch and the super call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7047: // 选择相册背景
                    if (data != null) {
                        // PhotoPicker resolves the picked image to a file path; a null path leaves
                        // the background and the stored preference unchanged.
                        String path = PhotoPicker.getPhotoPathByLocalUri(this, data);
                        if (path != null) {
                            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true,
                                    0);
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("main_bgground_path", path);
                        }
                    }
                    break;
                case 7048: // 自定义拍照背景
                    // The camera wrote into captureFile, set when it was launched; the path is
                    // stored only if a bitmap decodes from it.
                    if (captureFile != null) {
                        Bitmap bmp = ImageUtil.getResizedImage(captureFile.getAbsolutePath(), null,
                                500, true, 0);
                        if (bmp != null) {
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("main_bgground_path",
                                    captureFile.getAbsolutePath());
                        }
                    }
                    break;
                case 8055: //修改插座设备
                    // Returning from a device page stops observing that device's subject; request
                    // codes without a case, such as 8058 and 8063, keep their subjects attached.
                    App.getInstance().getOutletSubject().detach(this);
                    break;
                case 8056: //修改开关设备
                    App.getInstance().getSwitchSubject().detach(this);
                    break;
                case 8057: // 修改灯泡设备
                    App.getInstance().getLampSubject().detach(this);
                    break;
                case 8059: // 修改窗帘设备
                    App.getInstance().getCurtainsSubject().detach(this);
                    break;
                case 8061: // 修改门锁设备
                    App.getInstance().getCurtainsSubject().detach(this);
                    break;


                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case returns false, which under Handler.Callback lets the Handler's own
        // handleMessage run afterwards as well.
        switch (msg.what) {
            case REFRESH_ALL_ADAPTER: // 刷新大部分
                // Adapters get the lists built by the last loadData; showDevice then hides each
                // section whose list is null or empty.
                mZLightAdapter.setList(mZLightList);
                mWLightAdapter.setList(mWLightList);
                mSwitchAdapter.setList(mSwitchList);
                mOutletAdapter.setList(mOutletList);
                mSTBAdapter.setList(mSTBList);
                mDoorLockAdapter.setList(mDoorLockList);
                mCurtainsAdapter.setList(mCurtainsList);
                mSensorAdapter.setList(mSensorList);//传感器数据
                mPusherAdapter.setList(mPusherList);
                mCameraAdapter.setList(mCameraList);
                mBridgeAdapter.setList(mBridgeList);
                showDevice();
                break;
            case REFRESH_LAMP_STATUS:
                // Skipped once the refresh dialog has been dismissed, so queued round starts stop
                // after a cancel.
                if (!refreshCanceled)
                    refreshLampStatus();
                break;
            // Posted 5 s after each refreshLampStatus call to close the dialog even if replies
            // stop arriving.
            case 0:
                if (refreshDialog != null && refreshDialog.isShowing()){
                    refreshDialog.dismiss();
                }
                break;
            case 1:
                // msg.obj holds one batch of MAC-plus-scene-id entries built by refreshLampStatus;
                // it is handed to ZigbeeManager.relashZigbeeLightState with this phone's number
                // bytes.
                byte[] rqData = (byte[]) msg.obj;

                byte[] phoneBytes = ByteUtils.getPhonenumberBytes();
                ZigbeeManager.getIntant(this, sceneId).relashZigbeeLightState(phoneBytes, rqData);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDrop(DragGridView grid, int dropX, int dropY, Object obj,
                       Bitmap dragBitmap) {
        // Drops outside the palette's screen rectangle are ignored, with points on the edges
        // counted as inside.
        int[] location = new int[2];
        mColorPickerView.getLocationOnScreen(location);
        int maxX = location[0] + mColorPickerView.getWidth();
        int maxY = location[1] + mColorPickerView.getHeight();
        if (dropX < location[0] || dropX > maxX || dropY < location[1]
                || dropY > maxY)
            return;
        // Only ZigBee lamps are placed on the palette; drops from the camera, sensor or music
        // grids end here with no effect.
        if (grid == mZLightGridview) {
            LightView imageView = new LightView(this);
            EFDeviceLight lamp = (EFDeviceLight) obj;
            imageView.setEntity(lamp);
            imageView.setImageBitmap(dragBitmap);
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
            mColorPickerView.addView(imageView, params);
            // The lamp leaves the grid adapter while it sits on the palette; doubleClick adds it
            // back.
            mZLightAdapter.remove(lamp);
        }
    }

    @Override
    public void onMoving(int toX, int toY, boolean toright, int spcae) {
        // Scrolls down by five times spcae when the drag point is above the current scroll offset
        // or not moving right; e.g. spcae 4 at scrollY 100 scrolls to 120.
        if (toY < mScrollView.getScrollY() || !toright) {
            mScrollView.scrollTo(toX, mScrollView.getScrollY() + spcae * 5);
        }
    }

    private void initModelData() {
        // modelList is still null on the first call; the list ZigbeeManager returns is the one
        // showModelDialog uses.
        modelList = ZigbeeManager.getIntant(this, sceneId).initModelData(modelList);
    }

    /**
     * While dragging it sends at most one command per 250 ms and only for values of 15 or more; on
     * release it sends the final value, raised to at least 15.
     */
    public SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int brightnessValue = seekBar.getProgress();
            // Release values below 15 become 15, e.g. 8 is sent as 15 and 40 as 40.
            if (brightnessValue >= 15) {//设置调亮度
                ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                        changeLightBrightness(brightnessValue, sceneId);
            } else {
                ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                        changeLightBrightness(15, sceneId);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            long now = System.currentTimeMillis();
            // E.g. moves 100 ms and 300 ms after the last send: only the second sends. Unlike the
            // release handler, drag sends also need mDevice to be set.
            if (now - timeMilli > 250 && progress >= 15) { // 250毫秒
                if (mDevice != null) {
                    ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                            changeLightBrightness(progress, sceneId);
                    // Reset only after a send, so skipped moves do not push the 250 ms window
                    // forward.
                    timeMilli = System.currentTimeMillis();
                }
            }
        }
    };

    /**
     * mColorChangedListenner： 改变调色盘颜色监听器
     */
    public MyColorPickerView.OnColorChangedListener mColorChangedListenner = new MyColorPickerView.OnColorChangedListener() {
        @Override
        public void onMoveColor(int red, int green, int blue, View v, boolean isGroup) {
        }

        @Override
        public void onColorChanged(int r, int g, int b, View v, boolean isGroup) {
            // Ignored when all three channels are under 15, e.g. (10, 12, 14) sends nothing while
            // (10, 12, 15) does. isGroup picks a group colour on the AllLightView versus the
            // single lamp bound to the LightView.
            if (r >= 15 || g >= 15 || b >= 15) {
                byte[] rgb = ByteUtils.intToRGB(r, g, b);
                if (isGroup) {
                    ((AllLightView) v).setLastColor(Color.rgb(r, g, b));
                    ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                            changeGroupLightColor(rgb, sceneId);
                    // Colour sends reset the same timer as brightness sends, so a colour change
                    // also holds back the next slider send for 250 ms.
                    timeMilli = System.currentTimeMillis();
                } else {
                    LightView tempView = (LightView) v;
                    EFDeviceLight device = tempView.getEntity();
                    ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                            changeSigLightColor(device, rgb, sceneId);
                    timeMilli = System.currentTimeMillis();
                }
            }
        }

    };

    /**
     * Maps a SlideSwitch onto switchDevice: open sends 1, close sends 0, the same commands as the
     * on and off buttons.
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

    // 双击调色盘上的灯，放回灯列表
    private MyColorPickerView.OnDoubleClickListener mDoubleClickListener = new MyColorPickerView.OnDoubleClickListener() {

        @Override
        public void doubleClick(LightView v) {
            // Puts the lamp back into the ZigBee grid adapter; the LightView itself is not removed
            // in this listener.
            EFDeviceLight light = v.getEntity();
            mZLightAdapter.addItem(light);
        }

        @Override
        public void sigleOnClick(LightView v) {
        }
    };

    /**
     * Builds one on/off command for this scene and sends it to mDevice over both the Xlink pipe
     * and UDP. Either path's success starts UpdateTask; the status check keeps a second success
     * from starting another task while one is still running, but a task that already finished lets
     * it run again.
     */
    private void switchDevice(final int state) {
        final byte[] data = ZigbeeManager.getIntant(this, sceneId).switchDevice(state, sceneId);
        XlinkClient.getInstance().sendPipe(mDevice, data, 7050, new SendCallback() {
            @Override
            public void onSendEnd(boolean success) {
                if (success && (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED)))
                {
                    mUpdateTask = new UpdateTask();
                    mUpdateTask.execute(state);
                }
            }
        });
        // Carries the same bytes as the pipe send above, so a gateway reachable by either path
        // gets the command.
        UdpClient.getInstance().sendUdpDataWithLength(this, 7050, mDevice, data, 80, new UdpClient.DataReceiveCallback() {
            @Override
            public void onDataReceiveCallback(boolean success) {
                if (success && (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED)))
                {
                    mUpdateTask = new UpdateTask();
                    mUpdateTask.execute(state);
                }
            }
        });

    }

    /**
     * Sets the requested state on each in-memory ZigBee lamp, then writes it to database rows of
     * type 0x01 whose parentMac is mDevice's MAC; onPostExecute redraws the grid. The in-memory
     * loop covers the whole list while the database update covers one gateway.
     */
    class UpdateTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // An unloaded or empty list skips the database write; onPostExecute still runs and
            // redraws.
            if (mZLightList == null || mZLightList.size() == 0)
                return null;
            for (int i = 0; i < mZLightList.size(); i++) {
                EFDeviceLight lamp = mZLightList.get(i);
                lamp.setDeviceState(params[0]);
            }
            DaoUtil.update(EFDeviceLight.class, WhereBuilder
                    .b("deviceType", "=", 0x01).and("parentMac", "=",
                            mDevice.getMacAddress()), new KeyValue(
                    "deviceState", params[0]));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mZLightAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs loadData off the main thread; params[0] may be null, which loadData handles like its
     * no-device branch.
     */
    class LoadTask extends AsyncTask<ControlDevice, Void, Void> {

        @Override
        protected Void doInBackground(ControlDevice... params) {

            loadData(params[0]);
            return null;
        }
    }

    private void turnLight() {
        // Delegates the on/off action for mOpLight, the lamp last tapped in the ZigBee grid, to
        // ZigbeeManager along with the grid adapter.
        ZigbeeManager.getIntant(this, sceneId).turnLight(mOpLight, mZLightAdapter);
    }

    private void showSigBriPop() {
        // Shows the brightness popup for mOpLight, reusing the stored mBriPopupWindow and
        // anchoring it on container.
        ZigbeeManager.getIntant(this, sceneId).
                showSigBriPop(mOpLight, mBriPopupWindow, container);

    }

    /**
     * Opens the scene-mode list with no item preselected (-1). Tapping an item applies it through
     * lightModeDialog; adding needs an AllLightView on the palette; long-press removes only
     * entries after position 4, so the first five stay.
     */
    @Event(R.id.make_add_model_but)
    private void showModelDialog(View view) {
        dialog = showView.chooseDialog(this, getString(R.string.single_scene_mode),
                modelList, -1, new CustomDialog.ChoiceCallback1() {

                    @Override
                    public void onItemClick(int position,
                                            EFChoice c) {
                        ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                                lightModeDialog(position, c, isNewLamp, sceneId);
                    }

                    @Override
                    public void add() {
                        // 情景模式
                        if (mColorPickerView
                                .getAllLightView() == null) {
                            XlinkUtils.shortTips(getString(R.string.unsatisfied_condition));
                        } else {
                            dialog.dismiss();
                            ZigbeeManager.getIntant(MainSceneActivity.this, sceneId).
                                    showAddModelDialog(modelList, mColorPickerView);
                        }

                    }

                    @Override
                    public void onItemLongClick(EFChoiceAdapter adapter,
                                                int positon, EFChoice c) {
                        if (positon > 4) {
                            adapter.remove(positon);
                        }

                    }
                });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before finishing, whatever was changed here.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Event(R.id.back_btn)
    private void backClick(View view) {
        onBackPressed();
    }

    @Event(R.id.refresh_btn)
    private void refresh(View view) {
        // Clears the cancel flag before showing the dialog; the dialog is created once and its
        // listener resets refreshIndex to -1, so each refresh that follows a dismiss starts at the
        // first lamp.
        refreshCanceled = false;
        if (refreshDialog == null) {
            refreshDialog = showView.loadingDialog(this, null,
                    getString(R.string.get_device_status_running));
            refreshDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    refreshCanceled = true;
                    refreshIndex = -1;
                }
            });
        }
        refreshDialog.show();
        // The handler then calls refreshLampStatus unless the dialog was dismissed in between.
        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
    }

    private enum Operation {
        REFRESH_ONE, REFRESH_ALL
    }

    /** Whether a lamp queued in this round still waits for its state (-1). */
    private boolean lampPending() {
        // Callers reach this only after checking tempLamps is non-null; a lamp no reply has
        // answered keeps the -1 set by refreshLampStatus.
        for (EFDeviceLight lamp : tempLamps) {
            if (lamp.getDeviceState() == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * One call queues all remaining type-0x01 lamps as a single round, split into batches of 5
     * that handleMessage case 1 sends 2 s apart; e.g. 12 ZigBee lamps give batches of 5, 5 and 2
     * at 0, 2 and 4 s. The loop leaves refreshIndex equal to the list size.
     */
    private void refreshLampStatus() {
        operation = Operation.REFRESH_ALL;
        // Posted on each call, including the final call that finds nothing left to query.
        mHandler.sendEmptyMessageDelayed(0, 5000);
        // Moves one past the last handled index; from -1 that is index 0.
        refreshIndex++;
        if (mZLightList == null || mZLightList.size() == 0
                || refreshIndex >= mZLightList.size()) {
            // With nothing left to query the dialog closes, and its listener resets refreshIndex
            // to -1.
            refreshDialog.dismiss();
            return;
        }
        byte[] data = null;
        int j = 0;
        tempLamps = new ArrayList<EFDeviceLight>();
        int time = 0;
        // 每5盏灯打包一次查询，间隔2秒发送
        for (; refreshIndex < mZLightList.size(); refreshIndex++) {
            EFDeviceLight lamp = mZLightList.get(refreshIndex);
            // Only type 0x01 lamps are queried; other entries are passed over and not added to
            // tempLamps.
            if (lamp.getDeviceType() == 0x05
                    || lamp.getDeviceType() == 0x17)
                continue;
            if (lamp.getDeviceType() != 0x01)
                continue;
            // State -1 marks the lamp pending until a reply with its MAC arrives; the redraw at
            // the end shows all queued lamps in that state.
            lamp.setDeviceState(-1);
            tempLamps.add(lamp);
            String mac = lamp.getDeviceMac();
            //得到场景id
            int lightSceneId = lamp.getSceneId();
            // Each entry is the lamp's MAC bytes followed by one byte of the lamp's own scene id,
            // appended in list order.
            byte[] tdata = ByteUtils.appendAuto(
                    ByteUtils.hexStringToBytes(mac), ByteUtils.int2OneByte(lightSceneId));
            if (data == null) {
                data = tdata;
            } else {
                data = ByteUtils.appendAuto(data, tdata);
            }
            j++;
            // A batch is flushed at five entries or at the last list index; e.g. with 7 lamps the
            // first message holds 5 entries at 0 s and the second 2 entries at 2 s.
            if (j == 5 || (j != 0 && refreshIndex == (mZLightList.size() - 1))) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                mHandler.sendMessageDelayed(msg, 2000 * time);
                time++;
                data = null;
                j = 0;
            }
        }
        mZLightAdapter.notifyDataSetChanged();
    }

    @Event(R.id.add_timer_but)
    private void toTimerPage(View view) {
        // Hands sceneId and the current gateway to ASTimerActivity; mDevice may still be null
        // here.
        Intent intent = new Intent(this, ASTimerActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);
    }

    @Event(R.id.lock_control)
    private void changeMode(View view) {
        isTimeOn = !isTimeOn;
        timeModeControl.setText(isTimeOn ? R.string.timer_open : R.string.timer_close);
    }

    @Event(R.id.screen_open_hour_minite_line)
    private void openHourOnClick(View view) {
        CustomerTimeDialog.showTimeDialog(this, openHourMinuteTv, openHourMinuteTv, openTimerBut);
    }

    @Event(R.id.make_open_sure_but)
    private void makeOpenSureOnClick(View view) {
        // Needs a gateway in mDevice and a picked time; otherwise the click does nothing and shows
        // no tip.
        if (mDevice != null) {
            String sureTime = openHourMinuteTv.getText().toString();
            if (!TextUtils.isEmpty(sureTime)) {
                // TimerUtils turns the time text and the on/off choice into timer bytes whose
                // first two are the hour and minute, as the formatting below reads them.
                byte[] timeData = TimerUtils.timerBetween(sureTime, isTimeOn);
                byte[] sceneData = ByteUtils.int2OneByte(sceneId);
                // Fields in order after the leading 0x28: TIME_DEVICES, this phone's number,
                // BROACAST_DATA, the timer bytes, then one scene byte; the match-phone request
                // uses the same leading value.
                byte[] data = ByteUtils.append(0x28, Prefix.TIME_DEVICES,
                        ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA, timeData,
                        sceneData);

                int res = isTimeOn ? R.string.set_timer_open_succ : R.string.set_timer_close_succ;
                // Hides the confirm button before sending; the timer dialog receives it and can
                // bring it back.
                openTimerBut.setVisibility(View.GONE);
                // The target becomes the most recent gateway from DeviceManager, which may differ
                // from the one held before, and it stays in mDevice for later commands.
                mDevice = DeviceManager.getInstance().getRecentNorDev();
                // Sent over the pipe only and with no callback, so the tip below shows without
                // waiting for a result.
                XlinkClient.getInstance().sendPipe(mDevice, data, 7050, null);
                // %02d pads hour and minute to two digits, e.g. 7 and 5 become 07 and 05.
                String hourstr = String.format("%02d", timeData[0]);
                String minutestr = String.format("%02d", timeData[1]);
                String hourMinit = LightTool.setTimerFormat(hourstr, minutestr);
                XlinkUtils.shortTips(LightTool.getTransStr(this, res, hourMinit));
            }
        }
    }

    @Event(R.id.song_lamp_iv)
    private void toMusicPage(View view) {
        Intent intent = new Intent(this, LightSongActivity.class);
        // Group control and the scene are set on the App singleton as well as in the extras;
        // isGroupControl is put twice, and the later boolean true replaces the int 0.
        App.getInstance().isGroupCtl = true;
        App.getInstance().sceneId = sceneId;
        intent.putExtra("isGroupControl", 0);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("isGroupControl", true);
        startActivity(intent);
    }

    @Event(R.id.change_bg_ground)
    private void changeColorBgOnClick(View view) {
        // Four choices: gallery with request 7047, camera into a new captureFile with 7048, and
        // two built-in palette images that also remove the stored background path.
        dialog = showView.choosePictureDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPicker.launchGallery(MainSceneActivity.this,
                                7047);
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {// 拍照

                    @Override
                    public void onClick(View v) {
                        captureFile = FileUtils
                                .getCaptureFile(MainSceneActivity.this);
                        PhotoPicker.launchCamera(MainSceneActivity.this,
                                7048, captureFile);
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PreferenceHelper.remove("main_bgground_path");
                        mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));

                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PreferenceHelper.remove("main_bgground_path");
                        mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select_write));

                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Event(2131756819)
    private void onLightGridModeChange(View view) {
    }

    /**
     * Loading dialog of the authorisation request; the receiver closes it on a no-permission reply
     * or the last number, and onSendEnd closes it if the send fails.
     */
    private ProgressDialog mProgressDialog;

    @Event(value = R.id.pusher_gridview, type = AdapterView.OnItemClickListener.class)
    private void pusherItemclick(AdapterView<?> parent, View view, int position,
                               long id) {
        // Looks up the pusher's gateway by parentMac, connects, and only on success opens
        // PusherActivity with request 8063 and starts observing PusherSubject.
        mOpPusher = (EFDevicePusher) parent.getItemAtPosition(position);
        final ControlDevice controlDevicePusher = DeviceManager.getInstance().getDevice(mOpPusher.getParentMac());
        DeviceManager.getInstance().connectDevice(this, controlDevicePusher,
                new IDeviceConnectCallback() {

                    @Override
                    public void connectCallback(boolean status,
                                                ControlDevice device) {
                        if (status) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pusher", mOpPusher);
                            showActivityForResult(MainSceneActivity.this, PusherActivity.class,
                                    8063, bundle);
                            App.getInstance().getPusherSubject().attach(MainSceneActivity.this);
                        }
                    }
                });
    }

    /**
     * 权限验证
     */

    private void authorityManagerOnClick() {

        // Reads the app's current device into a local that shadows the field, so mDevice is
        // unchanged. ISADD 3 tells the receiver to open ZigbeeSceneActivity when a matching reply
        // comes back.
        final ControlDevice mDevice = App.getInstance().getCurrentDevice();
        StringTools.ISADD = 3;
        if (mDevice != null) {
            byte[] data;
            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
            // Gateways whose DeviceInfo type is 28 get the request over UDP first and then the
            // same bytes over the pipe; other gateways get a match-phone request over the pipe
            // only.
            if(deviceInfo!=null&&deviceInfo.getDeviceType()==28){// 乐信设备另外通过UDP发送
                data = ByteUtils.append(0x3C, new byte[]{0x0A}, ByteUtils.sendLeXinZigbeeRelash(mDevice));
                UdpClient.getInstance().sendUdpDataWithLength(this,7050,mDevice,data,80);
            }else {
                data = ByteUtils.append(0x28, Prefix.MATCH_PHONE, ByteUtils.getPhonenumberBytes());
            }
            // The dialog opens when the pipe send starts and is closed here only on failure; on
            // success the receiver closes it once answers arrive.
            XlinkClient.getInstance().sendPipe(mDevice, data, 7050, new SendCallback() {
                @Override
                public void onSendStart() {
                    mProgressDialog = showView.loadingDialog(MainSceneActivity.this, null,
                            getString(R.string.please_wait_moment));
                    mProgressDialog.show();
                }

                @Override
                public void onSendEnd(boolean isSuccess) {
                    if (!isSuccess) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                }
            });

        }
    }

    @Event(value = R.id.scene_bridge_gridview, type = AdapterView.OnItemClickListener.class)
    private void bridgeItemclick(AdapterView<?> parent, View view, int position,
                                 long id) {
        // Connects to the bridge found by its own MAC rather than a parent MAC; on success sends
        // the authorisation request, then records the MAC in StringTools.ZIGBEEMAC.
        mOpBridge = (EFBridge) parent.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpBridge.getDeviceMac());
        DeviceManager.getInstance().connectDevice(this, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean status, ControlDevice device) {
                if (status) {
                    authorityManagerOnClick();
                    StringTools.ZIGBEEMAC =device.getMacAddress();
                }
            }
        });
    }


    /**
     * mZLightGridview点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Event(value = R.id.scene_light_gridview, type = AdapterView.OnItemClickListener.class)
    private void lightItemclick(AdapterView<?> parent, View view, int position,
                                long id) {
        // Stores the lamp for the popup, whose actions all read mOpLight when clicked.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        showZLightPop();
    }

    /**
     * mWLightGridview点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Event(value = R.id.scene_wifi_light_gridview, type = AdapterView.OnItemClickListener.class)
    private void wifiLightItemclick(AdapterView<?> parent, View view,
                                    int position, long id) {
        // Types 0x05 and 0x17 open SingleLampActivity directly with the gateway and isZigebee
        // false; other lamps open only after connecting to their parent gateway. mDevice becomes
        // that gateway either way.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        if (mOpLight.getDeviceType() == 0x05
                || mOpLight.getDeviceType() == 0x17) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("light", mOpLight);
            bundle.putSerializable("device", mDevice);
            bundle.putBoolean("isZigebee", false);
            showActivityForResult(this, SingleLampActivity.class,
                    8057, bundle);
            App.getInstance().getLampSubject().attach(this);
        } else {
            DeviceManager.getInstance().connectDevice(this, mDevice,
                    new IDeviceConnectCallback() {

                        @Override
                        public void connectCallback(boolean status, ControlDevice device) {
                            if (status) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("light", mOpLight);
                                showActivityForResult(MainSceneActivity.this, SingleLampActivity.class,
                                        8057, bundle);
                                App.getInstance().getLampSubject().attach(MainSceneActivity.this);
                            }
                        }
                    });
        }

    }

    @Event(value = R.id.scene_wifi_light_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean wifiLightItemLongclick(AdapterView<?> parent, View view,
                                           int position, long id) {
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        mDev = mOpLight;
        showFixNameDialog();
        // Returning true consumes the long press so no click follows; the other long-press
        // handlers do the same.
        return true;
    }

    /**
     * mSwitchGridview点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Event(value = R.id.scene_switch_gridview, type = AdapterView.OnItemClickListener.class)
    private void switchItemclick(AdapterView<?> parent, View view,
                                 int position, long id) {
        // Opens SingleSwitchActivity with request 8056 only after connecting to the switch's
        // gateway; the callback reads mOpSwitch when it fires, so a later tap before then changes
        // which switch opens.
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(
                mOpSwitch.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice,
                new IDeviceConnectCallback() {

                    @Override
                    public void connectCallback(boolean status, ControlDevice device) {
                        if (status) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("switch", mOpSwitch);
                            bundle.putSerializable("device", device);
                            showActivityForResult(MainSceneActivity.this, SingleSwitchActivity.class,
                                    8056, bundle);
                            App.getInstance().getSwitchSubject().attach(MainSceneActivity.this);
                        }
                    }
                });

    }

    @Event(value = R.id.scene_switch_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean switchItemLongclick(AdapterView<?> parent, View view,
                                        int position, long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        mDev = mOpSwitch;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.scene_doorlock_gridview, type = AdapterView.OnItemClickListener.class)
    private void doorLockItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Opens SingleDoorLockActivity with request 8061 after connecting to the lock's gateway;
        // unlike the switch and curtain taps, mDevice is left unchanged.
        mOpDoorLock = (EFDeviceDoorLock) parent.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(
                mOpDoorLock.getParentMac());
        DeviceManager.getInstance().connectDevice(this, device,
                new IDeviceConnectCallback() {

                    @Override
                    public void connectCallback(boolean status, ControlDevice device) {
                        if (status) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("doorlock", mOpDoorLock);
                            showActivityForResult(MainSceneActivity.this, SingleDoorLockActivity.class,
                                    8061, bundle);
                            App.getInstance().getCurtainsSubject().attach(MainSceneActivity.this);
                        }
                    }
                });
    }

    @Event(value = R.id.scene_camera_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean cameraItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        // Cameras have no tap handler in this class; long-press opens the rename dialog.
        mOpCamera = (EFCamera) parent.getItemAtPosition(position);
        mDev = mOpCamera;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.scene_doorlock_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean doorLockItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(this, "==长按" + position, Toast.LENGTH_SHORT).show();
        mOpDoorLock = (EFDeviceDoorLock) parent.getItemAtPosition(position);
        mDev = mOpDoorLock;
        showFixNameDialog();
        return true;
    }


    @Event(value = R.id.stb_gridview, type = AdapterView.OnItemClickListener.class)
    private void stbItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Opens SingleSTBActivity without connecting first and without a result code; the box
        // travels under the outlet extra, and STBSubject updates then change mOpSTB.
        mOpSTB = (EFDeviceSTB) parent.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(
                mOpSTB.getParentMac());
        Intent intent = new Intent(this,SingleSTBActivity.class);
        intent.putExtra("device",device);
        intent.putExtra("outlet",mOpSTB);
        startActivity(intent);
        App.getInstance().getSTBSubject().attach(this);
    }

    @Event(value = R.id.stb_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean stbItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mOpSTB = (EFDeviceSTB) parent.getItemAtPosition(position);
        mDev = mOpSTB;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.scene_outlet_gridview, type = AdapterView.OnItemClickListener.class)
    private void outletItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Types 0x04, 0x02, 0x19 and 0x1E open SingleOutletActivity at once with no result code;
        // other types connect to the parent gateway first and open SinglePowerStripActivity with
        // 8055. Both paths attach to OutletSubject.
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        if (mOpOutlet.getDeviceType() == 0x04 || mOpOutlet.getDeviceType() == 0x02
                || mOpOutlet.getDeviceType() == 0x19 || mOpOutlet.getDeviceType() == 0x1E) {
            Intent intent = new Intent(this, SingleOutletActivity.class);
            intent.putExtra("device", mDevice);
            intent.putExtra("outlet", mOpOutlet);
            startActivity(intent);
            App.getInstance().getOutletSubject().attach(this);
        } else {
            DeviceManager.getInstance().connectDevice(this, mDevice,
                    new IDeviceConnectCallback() {
                        @Override
                        public void connectCallback(boolean status, ControlDevice device) {
                            if (status) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", device);
                                bundle.putSerializable("outlet", mOpOutlet);
                                if (mOpOutlet.getDeviceType() == 0x04 || mOpOutlet.getDeviceType() == 0x19
                                        || mOpOutlet.getDeviceType() == 0x1E || mOpOutlet.getDeviceType() == 0x02) {
                                    showActivityForResult(MainSceneActivity.this, SingleOutletActivity.class,
                                            8055, bundle);
                                } else {
                                    showActivityForResult(MainSceneActivity.this, SinglePowerStripActivity.class,
                                            8055, bundle);
                                }
                                App.getInstance().getOutletSubject().attach(MainSceneActivity.this);
                            }
                        }
                    });
        }

    }


    @Event(value = R.id.scene_outlet_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean outletItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        mDev = mOpOutlet;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.curtains_gridview, type = AdapterView.OnItemClickListener.class)
    private void curtainsItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Connects to the curtain's gateway, kept in mDevice, then opens SingleCurtainsActivity
        // with 8059 and observes CurtainsSubject.
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpCurtains.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean status, ControlDevice device) {
                if (status) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("curtains", mOpCurtains);
                    showActivityForResult(MainSceneActivity.this, SingleCurtainsActivity.class,
                            8059, bundle);
                    App.getInstance().getCurtainsSubject().attach(MainSceneActivity.this);
                }
            }
        });
    }

    /**
     * 打开传感器列表
     */
    @Event(value = R.id.scene_sensor_gridview, type = AdapterView.OnItemClickListener.class)
    private void sensorItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Any tap opens the full sensor list, passed as Gson JSON under sensorGson, whichever item
        // was tapped.
        Intent intent = new Intent(this, SensorListActivity.class);
        Gson gson = new Gson();
        String sensorGson = gson.toJson(mSensorList);
        intent.putExtra("sensorGson", sensorGson);
        startActivity(intent);
    }


    @Event(value = R.id.curtains_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean curtainsItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        mDev = mOpCurtains;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.pusher_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean pusherItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mOpPusher = (EFDevicePusher) parent.getItemAtPosition(position);
        mDev = mOpPusher;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.scene_sensor_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean sensorItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSensor = (EFDeviceSensor) parent.getItemAtPosition(position);
        mDev = mOpSensor;
        showFixNameDialog();
        return true;
    }

    /**
     * 添加遥控器
     *
     * @param view
     */
    @Event(R.id.add_telecontroller)
    private void addTelecontroller(View view) {
        // Opens the remote editor for group 0 with request 8058; on return onResume rebuilds the
        // remote list.
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("group", 0);
        startActivityForResult(intent, 8058);
    }

    /**
     * 遥控器列表点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Event(value = R.id.scene_telecontroller_gridview, type = AdapterView.OnItemClickListener.class)
    private void teleItemclick(AdapterView<?> parent, View view,
                               int position, long id) {
        // Edits an existing remote by passing its id and isAdd false to the same editor and
        // request code.
        mOpEtDevice = (ETDevice) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("group", 0);
        intent.putExtra("deviceId", mOpEtDevice.GetID());
        intent.putExtra("isAdd", false);

        startActivityForResult(intent, 8058);
    }


    private void showZLightPop() {
        // The popup ZigbeeManager returns is stored so dissmisZPop can close it after an action
        // and the next call receives it again.
        mZLightPopupWindow = ZigbeeManager.getIntant(this, sceneId).
                showZLightPop(mZLightPopupWindow, mZLightPopClick, container);

    }

    private void dissmisZPop() {
        if (mZLightPopupWindow != null) {
            mZLightPopupWindow.dismiss();
        }

    }

    private View.OnClickListener mZLightPopClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each action works on mOpLight, and the popup closes after any click, including ids
            // with no case.
            switch (v.getId()) {
                case R.id.adjust_brightness: // 亮度调节
                    showSigBriPop();
                    break;
                case R.id.click_twinkle: // 点击闪烁
                    // Gateways ZigbeeManager reports as new get the blink through lightTwink; the
                    // others get sendTwinkleData over Xlink.
                    if (ZigbeeManager.getIntant(MainSceneActivity.this, 0).isNewZigbee()) {
                        ZigbeeManager.getIntant(MainSceneActivity.this, 0).lightTwink(mOpLight, 0, mZLightAdapter);
                    } else {
                        XlinkClient.getInstance().sendTwinkleData(mOpLight, 7050);
                    }
                    break;
                case R.id.fix_name: // 修改名称
                    mDev = mOpLight;
                    showFixNameDialog();
                    break;
                case R.id.on_or_off:
                    turnLight();
                    break;
                default:
                    break;
            }
            dissmisZPop();
        }
    };

    private void showFixNameDialog() {
        // Edits mDev's name. Empty input shows an error and keeps the dialog open. Types 0x19,
        // 0x17 and 0x1E are renamed through HttpManage using their XDevice ids and saved locally
        // only on success; other types are renamed locally at once and their grid redrawn.
        dialog = showView.editDialog(this,
                getString(R.string.update_light_name), mDev.getDeviceName(),
                true, new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(final String value) {

                        if (StringUtils.isEmpty(value)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                            return;
                        }
                        dialog.dismiss();
                        if (mDev.getDeviceType() == 0x19
                                || mDev.getDeviceType() == 0x17
                                || mDev.getDeviceType() == 0x1E) {
                            // Looked up by the device's own MAC into a local that shadows the
                            // mDevice field, which stays unchanged.
                            final ControlDevice mDevice = DeviceManager.getInstance().getDevice(mDev.getDeviceMac());
                            // Subscribes the renamed device first if needed; the rename request
                            // below is sent without waiting for that to finish.
                            if (!mDevice.isSubscribe()) {
                                XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(),
                                        mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {

                                            @Override
                                            public void onSubscribeDevice(XDevice device, int resultCode) {
                                                if (resultCode == 0) { // 成功
                                                    mDevice.setSubscribe(true);
                                                }
                                            }
                                        });
                            }
                            HttpManage.getInstance().modifyDevice(mDevice.getXDevice().getProductId(),
                                    mDevice.getXDevice().getDeviceId(), value,
                                    new HttpManage.ResultCallback<Map<String, Object>>() {
                                        @Override
                                        public void onError(Header[] headers, HttpManage.Error error) {
                                            XlinkUtils.shortTips(error.getMsg());
                                        }

                                        @Override
                                        public void onSuccess(int httpStatusCode, Map<String, Object> response) {
                                            // Only on server success does the name change and get
                                            // saved, so a failed request leaves the old name
                                            // showing.
                                            LogUtils.e("修改名字成功");
                                            mDev.setDeviceName(value);
                                            DaoUtil.saveOrUpdate(mDev);
                                            if (mDev.getDeviceType() == 0x19 || mDev.getDeviceType() == 0x1E) {
                                                mOutletAdapter.notifyDataSetChanged();
                                            } else if (mDev.getDeviceType() == 0x17) {
                                                mWLightAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                            );
                        } else {
                            // The name is set before the redraw so the grid shows it; saveOrUpdate
                            // writes it afterwards.
                            mDev.setDeviceName(value);
                            switch (mDev.getDeviceType()) {
                                case 0x01: // zigbee 灯泡
                                    mZLightAdapter.notifyDataSetChanged();
                                    break;
                                case 0x05: // wifi 灯泡
                                case 0x17:
                                    mWLightAdapter.notifyDataSetChanged();
                                    break;
                                case 0x03: // 开关
                                    mSwitchAdapter.notifyDataSetChanged();
                                    break;
                                case 0x02: // 插座
                                case 0x04:
                                case 0x09:
                                case 0x18:
                                case 0x19:
                                case 0x1E:
                                    mOutletAdapter.notifyDataSetChanged();
                                    break;
                                case 0x07: // 窗帘
                                    mCurtainsAdapter.notifyDataSetChanged();
                                    break;
                                case 0x0E: // 门锁
                                    mDoorLockAdapter.notifyDataSetChanged();
                                    break;
                                case 0x10: // 摄像头
                                    mCameraAdapter.notifyDataSetChanged();
                                    break;
                                case 0x1A: // 机顶盒
                                    mSTBAdapter.notifyDataSetChanged();
                                    break;
                                case 0x12: // 推窗器
                                    mPusherAdapter.notifyDataSetChanged();
                                    break;
                                case 0x13: // 传感器
                                case 0x14:
                                case 0x15:
                                    mSensorAdapter.notifyDataSetChanged();
                                    break;
                                // Unlisted types redraw ten device grids, all but the bridge,
                                // music and remote lists.
                                default:
                                    mZLightAdapter.notifyDataSetChanged();
                                    mWLightAdapter.notifyDataSetChanged();
                                    mSwitchAdapter.notifyDataSetChanged();
                                    mOutletAdapter.notifyDataSetChanged();
                                    mSTBAdapter.notifyDataSetChanged();
                                    mDoorLockAdapter.notifyDataSetChanged();
                                    mCameraAdapter.notifyDataSetChanged();
                                    mCurtainsAdapter.notifyDataSetChanged();
                                    mPusherAdapter.notifyDataSetChanged();
                                    mSensorAdapter.notifyDataSetChanged();
                                    break;
                            }
                            DaoUtil.saveOrUpdate(mDev);
                        }

                    }
                });
        dialog.show();
    }

    /**
     * Each section shows only when its list is non-null and non-empty; it runs after the adapters
     * are set in REFRESH_ALL_ADAPTER. The camera section follows mCameraList, which holds only
     * sceneId 0 rows.
     */
    private void showDevice() {


        stb_area.setVisibility((mSTBList != null && mSTBList.size() != 0) ? View.VISIBLE : View.GONE);
        zb_light.setVisibility((mZLightList != null && mZLightList.size() != 0) ? View.VISIBLE : View.GONE);
        ll_light.setVisibility((mWLightList != null
                && mWLightList.size() != 0) ? View.VISIBLE : View.GONE); // Wi-Fi灯隐藏区域
        ll_music_area.setVisibility((mMusicList != null
                && mMusicList.size() != 0) ? View.VISIBLE : View.GONE); // 音乐隐藏区域

        ll_qiaojieqi.setVisibility((mBridgeList != null
                && mBridgeList.size() != 0) ? View.VISIBLE : View.GONE); // 桥接器区域


        switch_area.setVisibility((mSwitchList != null
                && mSwitchList.size() != 0) ? View.VISIBLE : View.GONE);

        outlet_area.setVisibility((mOutletList != null
                && mOutletList.size() != 0) ? View.VISIBLE : View.GONE);
        curtains_area.setVisibility((mCurtainsList != null
                && mCurtainsList.size() != 0) ? View.VISIBLE : View.GONE);
        telecontroller_area.setVisibility((mTelelistDatas != null
                && mTelelistDatas.size() != 0) ? View.VISIBLE : View.GONE);


        ll_doorlock_area.setVisibility((mDoorLockList != null && mDoorLockList.size() != 0) ? View.VISIBLE : View.GONE);
        ll_pusher_area.setVisibility((mPusherList != null && mPusherList.size() != 0) ? View.VISIBLE : View.GONE);
        ll_sensor_area.setVisibility((mSensorList != null && mSensorList.size() != 0) ? View.VISIBLE : View.GONE);
        ll_camera_area.setVisibility((mCameraList != null && mCameraList.size() != 0) ? View.VISIBLE : View.GONE);
    }

    private void getMusicdates() {
        // Starts with a new adapter. Without saved musicdevices JSON it deletes all type-0x0F rows
        // and loads what remains; with JSON whose result is Success or whose device list is
        // present it keeps that list, reloads rows and wires the grid; otherwise it deletes the
        // rows and empties both lists.
        mMusicAdapter = new Music_ListAdapter(MainSceneActivity.this);
        if (PreferenceUtils.getString(this, "musicdevices") == null ||
                (PreferenceUtils.getString(this, "musicdevices").length() < 0)) {
            DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 0x0F));
            loadMusicData(15);
        } else {

            Devices_Model devices_model = StringTools.toEntityFromJson(PreferenceUtils.getString(this, "musicdevices"), Devices_Model.class);
            if (devices_model.getResult().equals("Success") || devices_model.getData().getDeviceList() != null) {
                mMusicList = devices_model.getData().getDeviceList();
                mMusicList = devices_model.getData().getDeviceList();
                loadMusicData(15);
                mMusicGrigView.setAdapter(mMusicAdapter);
                mMusicGrigView.setDragGridViewListener(this);
                mMusicGrigView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent it = new Intent(MainSceneActivity.this,
                                PlayMusic_Activity.class);
                        startActivity(it);
                    }
                });
                mMusicGrigView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Item 0 renames through fixMusicName; item 1 asks the server to delete
                        // the device. The item labels come from R.array.longclick_array.
                        Dialog dialog = new AlertDialog.Builder(MainSceneActivity.this)
                                .setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            case 0:
                                                fixMusicName(position);
                                                break;
                                            case 1:
                                                final LoginMusic mLoginMusic = new LoginMusic(MainSceneActivity.this);
                                                // Captured before the request so the database delete
                                                // matches the row whose deviceMac is this id, the
                                                // value onEvent stored there.
                                                final String musicId = mMusicList.get(position).getId() + "";
                                                mLoginMusic.mDeleteDevices(mMusicList.get(position).getId() + "", new ResponseHandler() {
                                                    @Override
                                                    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                                                        System.out.println("ResponseInfo:" + objectResponseInfo.result);
                                                        JsonParser mJsonParser_register = new JsonParser();
                                                        JsonElement mJsonElement_register = mJsonParser_register.parse(objectResponseInfo.result);
                                                        JsonObject mJsonObject_register = mJsonElement_register.getAsJsonObject();
                                                        JsonElement mJsonCmd_register = mJsonObject_register.get("Cmd");
                                                        String Cmd = mJsonCmd_register.getAsString();
                                                        // Handled only when Cmd is the delete-device
                                                        // command: Success deletes the row and the list
                                                        // entry, Failed shows the server's Data.Message when
                                                        // present.
                                                        if (Cmd.equals(AppCommandType.APPCOMMAND_TYPE_DELETEDEVICE)) {
                                                            JsonElement mJsonResult = mJsonObject_register.get("Result");
                                                            String what = mJsonResult.getAsString();
                                                            Log.d("resuiltwhat", what);
                                                            if(what.equals("Success")) {
                                                                DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 0x0F).and("deviceMac", "=", musicId));
                                                                //移除数据
                                                                CommonUtil.showToast(MainSceneActivity.this, getString(R.string.successfully_deleted));
                                                                mMusicAdapter.remove(position);
                                                                mMusicAdapter.notifyDataSetChanged();
                                                            }
                                                            if (what.equals("Failed")) {
                                                                JsonElement mJsonResponseString = mJsonObject_register.get("Data");
                                                                if (mJsonResponseString != null) {
                                                                    String jsonstring = mJsonResponseString.getAsJsonObject().get("Message").getAsString();
                                                                    CommonUtil.showToast(MainSceneActivity.this, getString(R.string.Service_Error) + ":" + jsonstring);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg) {
                                                        CommonUtil.showToast(MainSceneActivity.this, getString(R.string.Service_Error) + error.getMessage());
                                                    }
                                                });
                                                // Reloads straight away, before the server replies;
                                                // the success path later removes from the adapter
                                                // held in mMusicAdapter at that time.
                                                getMusicdates();
                                                mMusicAdapter.notifyDataSetChanged();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }).create();
                        // Called before show, which Android requires for window features.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                        return true;
                    }
                });
            } else {
                Log.d("musicdates", PreferenceUtils.getString(this, "musicdevices"));
                DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 0x0F));
                loadMusicData(15);//先取数据，然后判断集合是否已初始化
                if (msMusiclidtLister != null) {
                    for (EFDeviceMusic eMusic : msMusiclidtLister) {
                        mMusicAdapter.remove(eMusic);
                    }
                    mMusicAdapter.notifyDataSetChanged();
                }
                if (mMusicList != null) {
                    mMusicList.clear();

                }
            }
        }

    }

    private void fixMusicName(final int position) {
        // Music names live in preferences keyed by the device id, not in the database; after
        // saving, getMusicdates rebuilds the grid.
        dialog = showView.editDialog(this,
                getString(R.string.update_light_name), PreferenceUtils.getString(this, mMusicList.get(position).getId() + ""),
                true, new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(final String value) {

                        if (StringUtils.isEmpty(value)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                            return;
                        }
                        dialog.dismiss();
                        PreferenceUtils.setString(MainSceneActivity.this, mMusicList.get(position).getId() + "", value);
                        getMusicdates();
                    }
                });
        dialog.show();
    }

    private void loadMusicData(int deviceType) {
        // Reads only sceneId 0 rows; the argument is unused and the adapter receives this list as
        // returned.
        msMusiclidtLister = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=", 0));
        mMusicAdapter.setList(msMusiclidtLister);
    }

    //================== 更新小图标状态 ================================
    @Override
    public void update(Subject subject, Object... object) {
        // Subjects call this with a Bundle in object[0]; each branch copies its fields into the
        // device last selected in that grid and redraws the grid. The first branch whose test
        // passes handles the update. ConnectSubject instead starts a load.
        if (subject instanceof LampSubject && mOpLight != null) { // 灯泡
            Bundle bundle = (Bundle) object[0];
            mOpLight.setDeviceState(bundle.getInt("deviceState"));
            mOpLight.setDeviceName(bundle.getString("deviceName"));
            // LampSubject updates redraw only the Wi-Fi lamp grid, the one whose taps open
            // SingleLampActivity.
            mWLightAdapter.notifyDataSetChanged();
        } else if (subject instanceof SwitchSubject && mOpSwitch != null) { // 开关
            Bundle bundle = (Bundle) object[0];
            mOpSwitch.setDeviceState(bundle.getInt("deviceState"));
            mOpSwitch.setDeviceName(bundle.getString("deviceName"));
            mSwitchAdapter.notifyDataSetChanged();
        } else if (subject instanceof OutletSubject && mOpOutlet != null) { // 插座
            Bundle bundle = (Bundle) object[0];
            mOpOutlet.setDeviceState(bundle.getInt("deviceState"));
            mOpOutlet.setDeviceName(bundle.getString("deviceName"));
            mOpOutlet.setFirmwareVersion(bundle.getString("firmwareVersion"));
            mOutletAdapter.notifyDataSetChanged();
        } else if (subject instanceof STBSubject && mOpSTB != null && object[0] != null) { // 机顶盒
            Bundle bundle = (Bundle) object[0];
            mOpSTB.setDeviceState(bundle.getInt("deviceState"));
            mOpSTB.setDeviceName(bundle.getString("deviceName"));
            mOpSTB.setDeviceState(bundle.getInt("deviceState"));
            mSTBAdapter.notifyDataSetChanged();
        } else if (subject instanceof OutletSubject && mOpDoorLock != null) {
            Bundle bundle = (Bundle) object[0];
            mOpDoorLock.setDeviceState(bundle.getInt("deviceState"));
            mOpDoorLock.setDeviceName(bundle.getString("deviceName"));
            mOpDoorLock.setDeviceName(bundle.getString("firmwareVersion"));
            mDoorLockAdapter.notifyDataSetChanged();
        } else if (subject instanceof CurtainsSubject && mOpCurtains != null && object[0] != null) { // 窗帘
            Bundle bundle = (Bundle) object[0];
            mOpCurtains.setDeviceState(bundle.getInt("deviceState"));
            mOpCurtains.setDeviceName(bundle.getString("deviceName"));
            mOpCurtains.setDirection(bundle.getInt("direction"));
            mCurtainsAdapter.notifyDataSetChanged();
        }else if (subject instanceof PusherSubject && mOpPusher != null && object[0] != null) { // 推窗器
            Bundle bundle = (Bundle) object[0];
            mOpPusher.setDeviceState(bundle.getInt("deviceState"));
            mOpPusher.setDeviceName(bundle.getString("deviceName"));
            mOpPusher.setDirection(bundle.getInt("direction"));
            mPusherAdapter.notifyDataSetChanged();
        } else if (subject instanceof SensorSubject && mOpSensor!= null && object[0] != null) { // 传感器
            Bundle bundle = (Bundle) object[0];
            mOpSensor.setDeviceState(bundle.getInt("deviceState"));
            mOpSensor.setDeviceName(bundle.getString("deviceName"));
            mOpSensor.setDirection(bundle.getInt("direction"));
            mSensorAdapter.notifyDataSetChanged();
        } else if (subject instanceof ConnectSubject) {
            // Only while the app has no current device does a connection trigger a reload, with
            // the connected device as both mDevice and the LoadTask argument.
            if (App.getInstance().getCurrentDevice() == null) {
                mDevice = (ControlDevice) object[0];
                mLoadTask = new LoadTask();
                mLoadTask.execute(mDevice);
            }
        }
    }

    @Event(R.id.tv_plug)
    private void startPlug(View view) {
        // Opens LogoActivity; nothing is passed and no result is expected.
        Intent intent = new Intent(this, LogoActivity.class);
        startActivity(intent);
    }

    @Event(R.id.iv_music)
    private void startMusic(View view) {
        // Opens the music player directly, the same page a music grid tap opens.
        Intent intent = new Intent(MainSceneActivity.this, PlayMusic_Activity.class);
        startActivity(intent);
    }

}
