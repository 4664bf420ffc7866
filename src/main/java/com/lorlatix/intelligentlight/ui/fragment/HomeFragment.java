/*
 * Drives the home tab: it reads each stored device whose sceneId is 0 from the local database,
 * shows each category in its own drag-enabled grid, and moves a device into a scene when it is
 * dropped on a scene tile. Gateway replies arrive as pipe broadcasts. The field operation decides
 * whether an 80-byte reply is read as a device list or as lamp states, and the static
 * StringTools.ISADD decides which detail screen a reply opens. Worker threads fill the lists and
 * then post to mHandler, which pushes them into the adapters on the main thread. Wi-Fi
 * provisioning runs several senders and scans under a 50-tick progress dialog.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.espressif.iot.esptouch.EsptouchTask;
import com.github.clans.fab.FloatingActionButton;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFBridgeAdater;
import com.lorlatix.intelligentlight.adapter.EFCameraAdater;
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
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.adapter.PopListAdapter;
import com.lorlatix.intelligentlight.adapter.TelecontrollerAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.dao.WifiMessageDao;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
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
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.ListViewForScrollView;
import com.lorlatix.intelligentlight.ui.widget.OtherGridView;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrFrameLayout;
import et.song.etclass.ETDevice;
import java.util.ArrayList;
import java.util.List;
import org.xutils.view.annotation.ViewInject;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;
import com.google.gson.Gson;
import com.jwkj.data.Contact;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.ContactListEvent;
import com.lorlatix.intelligentlight.domain.Is3g4GEvent;
import com.lorlatix.intelligentlight.domain.MusicEvent;
import com.lorlatix.intelligentlight.domain.NoNetEvent;
import com.lorlatix.intelligentlight.domain.WifiIntentEvent;
import com.lorlatix.intelligentlight.domain.WifiNoIntentEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.activity.SingleLampActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleOutletActivity;
import com.lorlatix.intelligentlight.ui.activity.SinglePowerStripActivity;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.ImageUtil;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;
import com.winnermicro.smartconfig.ISmartConfig;
import com.winnermicro.smartconfig.SmartConfigFactory;
import et.song.remotestar.ActivityMain;
import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.lorlatix.intelligentlight.domain.AddEventType;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.ui.activity.ControlDeviceActivity;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrClassicDefaultHeader;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrDefaultHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrLocalDisplay;
import com.lorlatix.intelligentlight.utils.NetUtils;
import de.greenrobot.event.EventBus;
import java.util.Arrays;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import android.app.Activity;
import com.google.gson.internal.LinkedTreeMap;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import et.song.etclass.ETGroup;
import java.util.Map;
import org.apache.http.Header;
import android.content.DialogInterface;
import android.net.DhcpInfo;
import android.os.Message;
import com.lorlatix.intelligentlight.utils.StringUtils;
import io.xlink.wifi.sdk.XlinkAgent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import com.jwkj.CallActivity;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleDoorLockActivity;
import org.xutils.view.annotation.Event;
import android.view.Window;
import android.widget.ArrayAdapter;
import com.lorlatix.intelligentlight.ui.activity.SingleSwitchActivity;
import com.lorlatix.intelligentlight.ui.activity.SubSceneActivity;
import com.lorlatix.intelligentlight.domain.LinkageFixEvent;
import com.lorlatix.intelligentlight.ui.activity.PusherActivity;
import com.lorlatix.intelligentlight.ui.activity.SensorListActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleCurtainsActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleSTBActivity;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;
import com.jwkj.activity.LogoActivity;
import com.lorlatix.intelligentlight.music.PlayMusic_Activity;
import com.lorlatix.intelligentlight.observer.AllLampSubject;
import com.lorlatix.intelligentlight.observer.BridgeSubject;
import com.lorlatix.intelligentlight.observer.CurtainsSubject;
import com.lorlatix.intelligentlight.observer.DoorlockSubject;
import com.lorlatix.intelligentlight.observer.LampSubject;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.OutletSubject;
import com.lorlatix.intelligentlight.observer.PusherSubject;
import com.lorlatix.intelligentlight.observer.STBSubject;
import com.lorlatix.intelligentlight.observer.SceneSubject;
import com.lorlatix.intelligentlight.observer.SensorSubject;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.support.annotation.NonNull;
import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lorlatix.intelligentlight.domain.WifiMessageInfo;
import com.lorlatix.intelligentlight.music.util.CommonUtil;
import com.lorlatix.intelligentlight.ui.LoginMusic;
import com.lorlatix.intelligentlight.utils.WifiUtils;
import com.winnermicro.smartconfig.ConfigType;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import com.winnermicro.smartconfig.OneShotException;
import et.song.db.ETDB;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback,
        AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Root view used as the anchor for the lamp popups that ZigbeeManager builds. mScreenBg below
     * is injected from the same id, so both fields hold one view.
     */
    @ViewInject(R.id.fragment_home)
    private View container;

    @ViewInject(R.id.rl_jumpSetting)
    private RelativeLayout rl_jumpSetting;

    @ViewInject(R.id.iv_netStates)
    private ImageView iv_netStates;

    @ViewInject(R.id.tv_netStates)
    private TextView tv_netStates;

    @ViewInject(R.id.home_scroll_view)
    private ScrollView mScrollView;

    @ViewInject(R.id.switch_gridview)
    private DragGridView mSwitchGridview;

    @ViewInject(R.id.stb_area)
    private LinearLayout stb_area;

    @ViewInject(R.id.sensor_area)
    private LinearLayout ll_sensor_area;

    @ViewInject(R.id.stb_gridview_ctl)
    private TextView stb_gridview_ctl;

    @ViewInject(R.id.sensor_gridview_ctl)
    private TextView sensor_gridview_ctl;


    @ViewInject(R.id.sensor_gridview)
    private DragGridView mSensorGridview;
    @ViewInject(R.id.music_gridview)
    private DragGridView mMusicGrigView;

    @ViewInject(R.id.music_area)
    private LinearLayout ll_music_area;

    @ViewInject(R.id.music_gridview_ctl)
    private TextView music_control;

    @ViewInject(R.id.wodeyaokonglayout_area)
    private LinearLayout telecontroller_area;

    @ViewInject(R.id.wodeyaokongtubiao_gridview_ctl)
    private TextView telecontroller_control;

    @ViewInject(R.id.telecontroller_gridview)
    private DragGridView mTeleGrigView;

    @ViewInject(R.id.curtains_area)
    private LinearLayout curtains_area;

    @ViewInject(R.id.stb_gridview)
    private DragGridView mSTBGridview;

    @ViewInject(R.id.pusher_area)
    private LinearLayout ll_pusher_area;

    @ViewInject(R.id.pusher_gridview_ctl)
    private TextView pusher_gridview_ctl;

    @ViewInject(R.id.doorlock_area)
    private LinearLayout ll_doorlock_area;

    @ViewInject(R.id.doorlock_gridview)
    private DragGridView mDoorLockGridview;

    @ViewInject(R.id.doorlock_gridview_ctl)
    private TextView doorlock_gridview_ctl;

    @ViewInject(R.id.pusher_gridview)
    private DragGridView mPusherGridview;


    @ViewInject(R.id.refresh_root)
    private PtrFrameLayout ptrFrameLayout;

    @ViewInject(R.id.drag_control)
    private DragButton mDragButton;
    @ViewInject(R.id.light_gridview)
    private DragGridView mLightGridview;

    @ViewInject(R.id.light_gridview_ctl)
    private TextView light_gridview_ctl;
    @ViewInject(R.id.ll_light)
    private LinearLayout ll_light;

    @ViewInject(R.id.scene_gridview)
    private OtherGridView mSceneGridview;

    @ViewInject(R.id.outlet_gridview)
    private DragGridView mOutletGridview;

    @ViewInject(R.id.outlet_gridview_ctl)
    private TextView outlet_gridview_ctl;

    @ViewInject(R.id.switch_gridview_ctl)
    private TextView switch_gridview_ctl;

    @ViewInject(R.id.switch_area)
    private LinearLayout switch_area;

    @ViewInject(R.id.outlet_area)
    private LinearLayout outlet_area;

    @ViewInject(R.id.bridge_gridview)
    private DragGridView mBridgeGridview;

    @ViewInject(R.id.bridge_gridview_ctl)
    private TextView bridge_gridview_ctl;
    @ViewInject(R.id.camera_gridview)
    private DragGridView mCamGridview;

    @ViewInject(R.id.camera_gridview_ctl)
    private TextView camera_gridview_ctl;

    @ViewInject(R.id.ll_qiaojieqi)
    private LinearLayout ll_qiaojieqi;

    @ViewInject(R.id.camera_area)
    private LinearLayout ll_camera_area;

    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;

    @ViewInject(R.id.curtains_gridview_ctl)
    private TextView curtains_gridview_ctl;
    @ViewInject(R.id.re_wodeyaokongliebiao)
    private ListViewForScrollView yaokonggride;

    @ViewInject(R.id.fab)
    private FloatingActionButton mbtn_flex;

    /**
     * Created on a pool thread by EsptouchAsyncTasks and interrupted from the main thread when a
     * provisioning run ends or is cancelled. It stays null until the first run starts.
     */
    private EsptouchTask mEsptouchTask;

    /**
     * Target of the background picture that lazyLoad sets; it is the same view as container.
     */
    @ViewInject(R.id.fragment_home)
    private View mScreenBg;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;

    /**
     * Each adapter backs one grid. The grids are wired in steupView and refilled by the
     * REFRESH_ALL_ADAPTER message, so adapter contents lag behind the lists until that message
     * runs.
     */
    private EFLightAdapter mLightAdapter;
    private EFSceneAdapter mSceneAdapter;

    private EFOutletAdapter mOutletAdapter;
    private TelecontrollerAdapter mTeleAdapter;
    private Music_ListAdapter mMusicAdapter;
    private EFSwitchAdapter mSwitchAdapter;
    private EFBridgeAdater mBridgeAdater;
    private EFCameraAdater mCameraAdapter;
    private EFCurtainsAdapter mCurtainsAdapter;
    private EFDoorLockAdater mDoorLockAdapter;
    private EFPusherAdapter mPusherAdapter;
    private EFSensorAdapter mSensorAdapter;
    private EFSTBAdapter mSTBAdapter;
    /**
     * Rows of each category with sceneId 0, reloaded off the main thread by the load*Data methods.
     * A list with no initializer stays null until the first load; getHasDeviceCount and showDevice
     * treat null as empty.
     */
    private List<EFDeviceLight> mLightList;
    private List<EFScene> sceneListDatas;
    private List<EFDeviceOutlet> mOutletList;
    private List<EFBridge> mBridgeList = new ArrayList<>();
    private List<EFDeviceSwitch> mSwitchList;
    private List<EFCamera> mCameraList = new ArrayList<>();
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceSTB> mSTBList;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceDoorLock>mDoorLockList;
    private List<EFDeviceCurtains> mCurtainsList;
    /**
     * Remote-control rows that are not yet in a scene. updataDeviceListView stores the list it is
     * given here and hands the same object to myTeleAdapter; a drop onto a scene removes the entry
     * by position.
     */
    private List<EFDeviceYaoKong>mController;

    /**
     * Music rows read from the database. mMusicList, by contrast, holds the music devices parsed
     * from the musicdevices preference. onDrop and the music adapter use this list, while
     * showDevice uses the other one.
     */
    private List<EFDeviceMusic> mMusicLister;

    /**
     * Add-menu popup. _showPop builds it on the first tap and reuses it after that; the
     * AddEventType handler dismisses it after acting on the chosen entry.
     */
    private PopupWindow mPopWin;
    private PopListAdapter mPopAdapter;
    /**
     * Loading dialog shown while authorityManagerOnClick sends its query. Message 16, posted five
     * seconds later, closes it if no send result has come back first.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Last gateway record looked up in DeviceInfoDB. searchDevice, onDrop and the
     * PULL_REFRESH_COMPELETE branch overwrite it, and GROUP_LIGHT reads whatever value was stored
     * last to decide whether to add a UDP send.
     */
    private DeviceInfo deviceInfo;
    private PopupWindow mBriPopupWindow;
    /**
     * Main-thread handler with this fragment as its callback, created in initUI. Worker threads
     * and the receiver post numeric codes to it, so it must exist before loadScanData runs and
     * before any broadcast arrives.
     */
    private Handler mHandler;
    private EFContrllerAdapter myTeleAdapter;

    private PopupWindow mLightPopupWindow;
    private PopupWindow mZLightPopupWindow;


    /**
     * udphelper listens for provisioning replies, udpClient sends scan frames, and tReceived runs
     * the listener. stopTag ends the address sweep started by message 5; message 11 and closing
     * the provisioning dialog set it to true.
     */
    private UdpHelper udphelper;
    private UdpClient udpClient;
    private String[] spKey;
    private Thread tReceived;
    private volatile boolean stopTag;

    private static final String TAG = "HomeFragment";

    /**
     * GET_DEVICES and REFRESH_DEVICES_STATE are values of operation, not handler messages.
     * PULL_REFRESH_COMPELETE, PULL_STOP and the 0x40x codes below are message codes handled in
     * handleMessage.
     */
    private static final int GET_DEVICES = 444;
    private static final int PULL_REFRESH_COMPELETE = 1037;
    private static final int REFRESH_DEVICES_STATE = 555;
    /**
     * True while a new-scene dialog is open. onDragButtonRight checks it so that a second drag
     * gesture does not stack another dialog, and each dialog's dismiss listener clears it.
     */
    private boolean isCreating = false;
    /**
     * Request code for the system Wi-Fi settings screen. Its result restarts the app socket
     * whatever the result code is.
     */
    private static final int REQUSET_WIFI = 0x7c7;
    /**
     * Security types accepted by createWifiInfo.
     */
    private static final int TYPE_NO_PASSWD = 0x11;
    private static final int TYPE_WEP = 0x12;
    private static final int TYPE_WPA = 0x13;
    /**
     * Message codes for the grouping sends and the refresh steps. GROUP_LIGHT, GROUP_SWITCH,
     * GROUP_OUTLET and UNGROUP_DEVICE carry the frame bytes in msg.obj.
     */
    private static final int GROUP_LIGHT = 0x409;
    private static final int GROUP_SWITCH = 0x40A;
    private static final int GROUP_OUTLET = 0x40B;
    private static final int UNGROUP_DEVICE = 0x40C;
    private static final int REFRESH_ALL_ADAPTER = 0x40E;
    private static final int REFRESH_LAMP_STATUS = 0x40F;
    private static final int PULL_STOP = 0x410;

    private View view;
    private WifiMessageDao wifiMessageDao;
    private TextView wifiName;
    private ListView listView;

    private AlertDialog alertDialog;
    private EditText editPsw;
    private String psw;
    /**
     * Provisioning progress dialog. checkDeviceType records scanned devices only while this is
     * non-null. The field is assigned only when a run is confirmed and is never set back to null,
     * so after the first run every later scan result is still passed to refreshDevice.
     */
    private AlertDialog mConfScanDialog;
    private Dialog dialog;

    /**
     * Obtained in onCreate from the application context. initWifiData, the sweep thread and the
     * listener all use it.
     */
    private WifiManager mWifiManager;
    /**
     * Device targeted by the long-press menu and the rename dialog. Every caller assigns it before
     * calling showOtherDialog or showFixNameDialog, and those read it when the user picks an
     * action, not when the dialog opens.
     */
    private EFDevice mDev;
    /**
     * Dialog factory created in initUI; fixSceneName replaces it with a new instance before use.
     */
    private CustomDialog showView;


    /**
     * The device last tapped, dragged or long-pressed in each grid. Detail screens report back
     * through update(), which writes into these same objects, so an adapter holding the same
     * instance redraws the change after notifyDataSetChanged.
     */
    private EFCamera mOpCamera;
    private EFBridge mOpBridge;
    private EFDeviceCurtains mOpCurtains;
    private EFDeviceDoorLock mOpDoorLock;
    private EFDeviceLight mOpLight;
    private EFDeviceMusic mOpMusic;
    private EFDeviceOutlet mOpOutlet;
    private EFDevicePusher mOpPusher;
    private EFDeviceSTB mOpSTB;
    private EFScene mOpScene;
    private EFDeviceSensor mOpSensor;

    private EFDeviceSwitch mOpSwitch;
    private EFDeviceYaoKong mOpYaoKong;

    /**
     * Music devices parsed from the musicdevices preference by getMusicdates. The MusicEvent
     * handler turns its entries into EFDeviceMusic rows, and their ids key the music names stored
     * in preferences.
     */
    private List<Devices_Model.DataBean.DeviceListBean> mMusicList = new ArrayList<>();
    /**
     * Built once, on first use, with the device that is current at that moment. Later executions
     * reuse it and so load with that captured device.
     */
    private LoadTasks mLoadTasks;
    /**
     * Selects how the receiver decodes gateway replies. searchDevice sets GET_DEVICES and
     * refreshLampStatus sets REFRESH_DEVICES_STATE; the value stays until the other one is set.
     */
    private int operation;
    private List<ETDevice> mTelelistDatas;

    /**
     * isPull marks a pull-to-refresh in progress until REFRESH_ALL_ADAPTER clears it. refreshIndex
     * is the position in mLightList reached by the batched lamp-status sweep. It starts at -1, and
     * only refreshLampStatus changes it, always by adding one.
     */
    private boolean isPull = false;
    private int refreshIndex = -1;
    /**
     * Checked before every lamp-status batch; refreshLampStatus itself clears it.
     */
    private boolean refreshCanceled = false;
    /**
     * Lamps in the status batch that was just sent, all marked -1. The receiver copies states into
     * them by MAC and then sets this to null, so later status frames are ignored until the next
     * batch.
     */
    private List<EFDeviceLight> tempLamps = null;
    /**
     * hasDeviceCount records the device total when a pull starts. hasDeviceCountInit is the value
     * REFRESH_ALL_ADAPTER compares against. With its initial 0, the no-new-device tip after a pull
     * appears only when every counted list is empty.
     */
    private int hasDeviceCount = 0;
    private int hasDeviceCountInit = 0;
    private boolean isMain=false;
    private DeleteSceneTasks mDeleteSceneTasks;

    /**
     * devices is the gateway list cached by updataDevice; message 11 checks it to warn when
     * provisioning found nothing. mDevice is the gateway that searchDevice, refreshStatus and the
     * grouping messages send to.
     */
    private List<ControlDevice> devices;
    private ControlDevice mDevice;

    /**
     * Progress ring inside the provisioning dialog, created for each run. Message 2 sets it from
     * the remaining tick count.
     */
    private CircleProgress mCircleProgress;
    /**
     * refreshLampStatus dismisses it, after a null check, when the sweep reaches the end of
     * mLightList.
     */
    private ProgressDialog refreshDialog;

    /**
     * Runnable for ThreadManger that calls loadData with the device given to the constructor, so
     * the database reads happen off the main thread.
     */
    class LoadTasks implements Runnable {
        ControlDevice mDevice;

        public LoadTasks(ControlDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            loadData(mDevice);
        }
    }

    /**
     * Entries of the add menu. setPopList appends to it, so _showPop clears it before refilling
     * whenever the popup is reused.
     */
    private ArrayList<String> msgList = new ArrayList<>();
    /**
     * Set to false when provisioning is confirmed. UDPReqThread stops its send loop as soon as it
     * reads true.
     */
    private boolean isStop = false;

    /**
     * Handles the pipe data that the gateway connection pushes as broadcasts, plus the login
     * broadcast. Replies are routed by their first three bytes and their length, then by operation
     * and StringTools.ISADD, so a reply's effect depends on which request set those fields last.
     * It runs on the main thread, because registerReceiver is given no handler.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A successful login, status 0, reconnects the gateway saved under device-mac, but
            // only when no current device is set yet. -255 is the fallback when the extra is
            // missing, so a missing extra never counts as success.
            if (Config.BROADCAST_ON_LOGIN.equals(action) && App.getInstance().getCurrentDevice() == null) {
                int code = intent.getIntExtra("status", -255);
                if (code == 0) {
                    // 登录成功后连接设备
                    String deviceMac = PreferenceHelper.readString("device-mac");
                    ControlDevice device = DeviceManager.getInstance().getDevice(deviceMac);
                    if (device != null) {
                        DeviceManager.getInstance().connectDevice(mActivity, device, HomeFragment.this);
                    }
                }
            } else if (Config.BROADCAST_RECVPIPE.equals(action)) {
                //接收广播  透传接收
                int requestCode = intent.getIntExtra("request_code_key", -1);
                // 0x1b89 is 7049, the request code passed with every pipe send in this class;
                // broadcasts with other request codes are ignored.
                if (requestCode == 0x1b89) {
                    byte[] data = intent.getByteArrayExtra("data");

                    // data must be non-null and at least three bytes long, or these reads throw.
                    byte head = data[0];
                    byte group = data[1];
                    byte code_zgb = data[2];

                    // The casts are needed because Java bytes are signed: 0xFF reads back as -1
                    // and 0xF0 as -16, so a comparison with the plain int literals would never
                    // match. Frames with either head are dropped before any other test.
                    if (head == (byte) 0xFF || head == (byte) 0xF0) {
                        return;
                    }

                    // 搜索设备或查询灯光状态的返回信息
                    if (head == 18 && group == 0 && code_zgb == 28) {
                        // Frames that ByteUtils.isMyMeassage does not accept for this phone are
                        // dropped before the operation is checked.
                        if (!ByteUtils.isMyMeassage(data)) {
                            return;
                        }
                        if (operation == GET_DEVICES) {
                            // During a search, only frames of at least 80 bytes carry a device
                            // record.
                            if (data.length < 80) {
                                return;
                            }
                            // Each decoded device resets the end-of-search timers. Pending
                            // completions are removed, and a completion with a non-null obj is
                            // posted at once, which makes handleMessage search again. An empty
                            // completion is posted for 4 s later, which stops the pull animation.
                            // The search therefore continues while replies arrive and ends 4 s
                            // after the last one.
                            if (ByteUtils.decodeZigDevice(data)) {
                                mHandler.removeMessages(PULL_REFRESH_COMPELETE);
                                mHandler.obtainMessage(PULL_REFRESH_COMPELETE, true).sendToTarget();
                                mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 4000);
                            }
                        } else if (operation == REFRESH_DEVICES_STATE) {
                            // Copies each reported state into the lamp of the current batch with
                            // the same MAC and saves only the deviceState column. Lamps the reply
                            // does not mention keep the -1 set when the batch was sent. Clearing
                            // tempLamps and posting REFRESH_LAMP_STATUS requests the next batch,
                            // so the sweep advances one reply at a time.
                            List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                            if (list == null || list.size() == 0 || tempLamps == null) {
                                return;
                            }
                            for (EFDeviceLight newLight : list) {
                                for (int i = 0; i < tempLamps.size(); i++) {
                                    EFDeviceLight oldLight = tempLamps.get(i);
                                    if (oldLight.getDeviceMac().equals(newLight.getDeviceMac())) {
                                        oldLight.setDeviceState(newLight.getDeviceState());
                                        DaoUtil.update(oldLight, "deviceState");
                                    }
                                }
                            }
                            tempLamps = null;
                            mLightAdapter.notifyDataSetChanged();
                            mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                        }
                    }

                    //HEAD = 12, GROUP = 0, CODE = 28
                    if (head == 12 && group == 0 && code_zgb == 28) {
                        if (ByteUtils.isMyMeassage(data)) {
                            if (data[45] == 1 || data[45] == 0) {
                                XlinkUtils.shortTips(R.string.no_permission_control);
                            } else if (isAdded()) {
                                Intent intent_Z = new Intent(mActivity, ZigbeeSceneActivity.class);
                                startActivityForResult(intent_Z, 7050);
                                StringTools.ISADD = 10;
                            }
                        }
                    } else if (data.length == 80) {// 查询开关状态 接收返回信息
                        // Search records can also arrive in this branch. A head of 0x13 is
                        // skipped, and a decoded record is sent back to the gateway as a
                        // SEARCH_DEVICES_RETURN frame before the timers are reset as above.
                        if (operation == GET_DEVICES) {
                            if (head != 0x13) {
                                if (ByteUtils.decodeZigDevice(data)) {
                                    byte[] returnData = ByteUtils.append(100, Prefix.SEARCH_DEVICES_RETURN, data);
                                    XlinkClient.getInstance().sendPipe(mDevice, returnData, 7049, null);
                                    mHandler.removeMessages(PULL_REFRESH_COMPELETE);
                                    mHandler.obtainMessage(PULL_REFRESH_COMPELETE, true).sendToTarget();
                                    mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 4000);
                                }
                            }
                        } else if (operation == REFRESH_DEVICES_STATE) {
                            // The same lamp-status merge as in the head-18 block, for 80-byte
                            // frames with other heads.
                            List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                            if (list == null || list.size() == 0 || tempLamps == null) {
                                return;
                            }
                            for (EFDeviceLight newLight : list) {
                                for (int i = 0; i < tempLamps.size(); i++) {
                                    EFDeviceLight oldLight = tempLamps.get(i);
                                    if (oldLight.getDeviceMac().equals(newLight.getDeviceMac())) {
                                        oldLight.setDeviceState(newLight.getDeviceState());
                                        DaoUtil.update(oldLight, "deviceState");
                                    }
                                }
                            }
                            tempLamps = null;
                            mLightAdapter.notifyDataSetChanged();
                            mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                        }
                    } else if (data.length < 80) {
                        // The test compares hex strings, so it passes if this phone's number bytes
                        // appear anywhere in the frame. Byte 32 is read for every frame that
                        // passes.
                        String phone = XlinkUtils.getHexBinString(data);
                        if (phone.contains(XlinkUtils.getHexBinString(ByteUtils.getPhonenumberBytes()))) {
                            // Unsigned value of byte 32. The value 255 means no permission and is
                            // checked before any ISADD branch.
                            int i = data[32] & 0xFF;
                            LogUtil.e("i", "i = " + i);
                            byte cmd = data[2];
                            if (data[0] == (byte) 0x0C && data[1] == (byte) 0x00) {
                                // 0x1a is 26, so the version branch sits inside this list. For the
                                // other listed commands, byte 33 equal to 0 or 1 ends handling
                                // with a no-permission tip.
                                if (cmd == 0x17 || cmd == 0x18 || cmd == 0x19 || cmd == 0x1a || cmd == 0x1b || cmd == 0x1c || cmd == 30) {
                                    if (cmd != 26 && (data[33] == 0 || data[33] == 1)) {
                                        XlinkUtils.shortTips(R.string.no_permission_control);
                                        return;
                                    } else if (cmd == 26) {
                                        // 保存设备版本号
                                        String deviceMac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                                        String version = "";
                                        StringBuffer stringBuffer = new StringBuffer();
                                        stringBuffer.append(data[34]).append(".").append(data[35]).append(".").append(data[36]);
                                        version = stringBuffer.toString();
                                        DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(deviceMac);
                                        if (deviceInfo != null) {
                                            deviceInfo.setDeviceVersion(version);
                                            DeviceInfoDB.getInstance(App.getAppContext()).updateUser(deviceInfo);
                                        }
                                    }
                                }
                            }
                            // The ISADD value left by the request that was sent decides which
                            // screen the reply opens: 3 from authorityManagerOnClick, 4 from
                            // refreshStatus for a lamp, 5 from refreshStatus for an outlet, and 0
                            // or 1 for the remote-control screen. Each branch sets it to 10, so a
                            // second reply does not open the screen again.
                            if (i == 255) {
                                XlinkUtils.shortTips(R.string.no_permission_control);
                            } else if (StringTools.ISADD == 1) {
                                Intent intent_N = new Intent(mActivity, ActivityMain.class);
                                intent_N.putExtra("group", 0);
                                intent_N.putExtra("deviceId", StringTools.GUID);
                                intent_N.putExtra("study", true);
                                intent_N.putExtra("isAdd", false);
                                startActivityForResult(intent_N, 8058);
                                StringTools.ISADD = 10;

                            } else if (StringTools.ISADD == 0) {
                                Intent intent_1 = new Intent(mActivity, ActivityMain.class);
                                intent_1.putExtra("group", 0);
                                if (isAdded()) {
                                    startActivityForResult(intent_1, 8058);
                                    StringTools.ISADD = 10;
                                }
                            } else if (StringTools.ISADD == 3) {
                                LogUtil.e("HomeFragment", "onReceive  ===跳转到桥接器界面");

                                Intent intent_Z = new Intent(mActivity, ZigbeeSceneActivity.class);
                                startActivityForResult(intent_Z, 7050);
                                StringTools.ISADD = 10;

                            } else if (StringTools.ISADD == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("light", mOpLight);
                                bundle.putBoolean("isZigebee", false);
                                showActivityForResult(mActivity, SingleLampActivity.class, 8057, bundle);
                                App.getInstance().getLampSubject().attach(HomeFragment.this);
                                StringTools.ISADD = 10;
                            } else if (StringTools.ISADD == 5) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", App.getInstance().getCurrentDevice());
                                bundle.putSerializable("outlet", mOpOutlet);
                                if (mOpOutlet.getDeviceType() == 4) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else if (mOpOutlet.getDeviceType() == 25) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else if (mOpOutlet.getDeviceType() == 2) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SinglePowerStripActivity.class, 8055, bundle);
                                    }
                                }
                                App.getInstance().getOutletSubject().attach(HomeFragment.this);
                                StringTools.ISADD = 10;
                            } else if (ByteUtils.chaeckMatchResult(data) == 1
                                    && App.getInstance().getCurrentDevice() != null
                                    && App.getInstance().getCurrentDevice().getType() == 4) {
                                if (StringTools.ISADD == 1) {
                                    Intent intent_N = new Intent(mActivity, ActivityMain.class);
                                    intent_N.putExtra("group", 0);
                                    intent_N.putExtra("deviceId", StringTools.GUID);
                                    intent_N.putExtra("isAdd", false);
                                    intent_N.putExtra("study", true);
                                    startActivityForResult(intent_N, 8058);
                                    StringTools.ISADD = 10;
                                } else if (StringTools.ISADD == 0) {
                                    StringTools.CONTROLID = App.getInstance().getCurrentDeviceMac();
                                    Intent intent_1 = new Intent(mActivity, ActivityMain.class);
                                    intent_1.putExtra("group", 0);
                                    startActivityForResult(intent_1, 8058);
                                    StringTools.ISADD = 10;
                                }
                            } else if (App.getInstance().getCurrentDevice() != null &&
                                    App.getInstance().getCurrentDevice().getType() == 4) {
                                byte[] senddata = ByteUtils.append(0x28,
                                        Prefix.GET_COMPOSITECONTROLLER,
                                        ByteUtils.getPhonenumberBytes());

                                XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice()
                                        , senddata, 7049,
                                        new SendCallback() {
                                            @Override
                                            public void onSendStart() {

                                            }

                                            @Override
                                            public void onSendEnd(boolean isSuccess) {

                                            }
                                        });
                                StringTools.CONTROLLER_COMPOSITE++;
                                if (StringTools.CONTROLLER_COMPOSITE > 4) {
                                    XlinkUtils.shortTips(R.string.no_permission_control);
                                    StringTools.CONTROLLER_COMPOSITE = 0;
                                }
                            }

                        }
                    }
                }
            }
        }
    };

    /**
     * 单灯光操作click
     */
    private View.OnClickListener mZLightPopClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handles the action menu of a type-1 lamp popup. mOpLight was set by lightItemclick,
            // and the popup closes after any item.
            switch (v.getId()) {
                case R.id.delete:
                    // 移除操作
                    mOpLight.setSceneId(0);
                    // sceneId is reset before the adapter removal and the row delete, so the
                    // in-memory object no longer names a scene.
                    mLightAdapter.remove(mOpLight);
                    DaoUtil.delete(mOpLight);
                    break;
                case R.id.click_twinkle:// 闪烁
                    // ZigbeeManager decides whether the gateway uses the newer protocol; older
                    // gateways get the twinkle frame as a pipe send with request 7050.
                    if (ZigbeeManager.getIntant(getActivity(), 0).isNewZigbee()) {
                        ZigbeeManager.getIntant(getActivity(), 0).lightTwink(mOpLight, 0, mLightAdapter);
                    } else {
                        XlinkClient.getInstance().sendTwinkleData(mOpLight, 7050);
                    }
                    break;
                case R.id.fix_name:// 修改名称
                    // showFixNameDialog renames whatever mDev holds, so mDev is pointed at the
                    // lamp first.
                    mDev = mOpLight;
                    showFixNameDialog();
                    break;
                case R.id.adjust_brightness:// 调节亮度
                    showSigBriPop();
                    break;
                case R.id.on_or_off:// 开灯或关灯
                    turnLight();
                    break;
                default:
                    break;
            }
            dissmisZPop();
        }
    };

    /**
     * ScanCount and deviceCount are reset when the provisioning dialog closes. diviceCountList
     * holds the distinct MACs found during a run; it is cleared on confirm, and its size is the
     * count shown in the dialog.
     */
    private int ScanCount = 0;
    private List<String> diviceCountList = new ArrayList<>();
    private int deviceCount = 0;

    // 扫描回调
    private ScanDeviceListener scanListener = new ScanDeviceListener() {

        // Every product-id scan in this class shares this listener, so each found device goes
        // through checkDeviceType whichever scan found it.
        @Override
        public void onGotDeviceByScan(final XDevice device) {
            LogUtil.e("HomeFragment", "----PRODUCTID:  " + new Gson().toJson(device));
            LogUtil.e("HomeFragment", "----PROMACADDRESS:  " + device.getMacAddress());
            Log.d("HomeFragment", device.getDeviceName() + "======" + device.getDeviceId() + "======" + device);

            checkDeviceType(device);

        }

    };

    /**
     * esptouch sets this to YES only when its local isSsidHidden is true, and that local is false,
     * so the value passed to EsptouchAsyncTasks stays NO.
     */
    private String isSsidHiddenStr = "NO"; // 是否隐藏SSID

    /**
     * factory and smartConfig are recreated by initConfWifi for each run. isStart keeps
     * UDPReqThread sending, and isThreadDisable stops the UdpHelper listening loop. lstMac keeps
     * the distinct replies the listener has heard, and errorId holds the error from the last
     * OneShotException.
     */
    private SmartConfigFactory factory = null;
    private ISmartConfig smartConfig = null;
    private boolean isStart = false;
    private Boolean isThreadDisable = false;
    private List<String> lstMac = new ArrayList<>();
    private int errorId = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; the worker threads post
     * confPost and notifyPost through it.
     */
    private Handler handler = new Handler();
    /**
     * Progress ticks left in a provisioning run. Message 2 lowers it by one every 900 ms and ends
     * the run at 0, and closing the dialog puts it back to 50.
     */
    private int count = 50;
    /**
     * Posted when UDPReqThread finishes, or when the listener ends while still enabled. It stops
     * the smart-config sender, so smartConfig must already exist, and it shows a toast for error
     * id 103.
     */
    private Runnable confPost = new Runnable() {
        @Override
        public void run() {
            isStart = false;
            isThreadDisable = true;
            smartConfig.stopConfig();
            mHandler.sendEmptyMessageDelayed(4, 800);
            if (errorId == 103) {
                Toast.makeText(mActivity, "不支持该网络!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private Runnable notifyPost = new Runnable() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void run() {

        }
    };

    /**
     * Network-state events set the banner: 0 means no network, 1 Wi-Fi with internet, 2 Wi-Fi
     * without internet and 3 mobile data. Under EventBus rules, these onEvent methods run on the
     * posting thread. They touch views, so they rely on being posted from the main thread.
     */
    public void onEvent(NoNetEvent event) {
        LogUtil.e("HomeFragment", "onEvent  网络不可用 回调.....");
        setTvNetStateAndVisbilty(0);
    }

    public void onEvent(WifiIntentEvent event) {
        LogUtil.e("HomeFragment", "onEvent  wifi连接 有网络  回调.....");
        setTvNetStateAndVisbilty(1);
    }

    public void onEvent(WifiNoIntentEvent event) {
        LogUtil.e("HomeFragment", "onEvent  wifi连接 无网络  回调.....");
        setTvNetStateAndVisbilty(2);
    }

    public void onEvent(Is3g4GEvent event) {
        LogUtil.e("HomeFragment", "onEvent  3g4g  回调.....");
        setTvNetStateAndVisbilty(3);
    }

    /**
     * Each contact becomes a type-16 camera row with its contact id as MAC, and
     * ByteUtils.updateCamera stores it. loadData then reloads every list on the posting thread and
     * posts the adapter refresh to mHandler.
     */
    public void onEvent(ContactListEvent event) {
        //获取到contact
        List<Contact> cameraList = event.getList();
        if (cameraList != null) {
            for (int i = 0; i < cameraList.size(); i++) {
                EFCamera cameraDevice = new EFCamera();

                cameraDevice.setDeviceType(16); //子机类型
                cameraDevice.setDeviceState(0);
                cameraDevice.setDeviceMac("" + cameraList.get(i).contactId); //子机MAC

                // 摄像头密码存放在 parentMac 中
                cameraDevice.setParentMac("" + cameraList.get(i).contactPassword);
                ByteUtils.updateCamera(cameraDevice);
            }
            // 加载子机设备数据
            loadData(null);
        }
    }

    //收到音乐事件(更新音乐界面)
    public void onEvent(MusicEvent event) {
        //移除adapter中的所有 项
        if (mMusicAdapter != null) {


            if (mMusicLister != null) {
                for (int i = 0; i < mMusicLister.size(); i++) {
                    mMusicAdapter.remove(i);
                }
                mMusicAdapter.notifyDataSetChanged();
                mMusicLister.clear();
            }
        }

        // After the adapter and the list are emptied, getMusicdates reads the preference again.
        // Each device then becomes a type-15 row named by its 1-based position, so the third
        // device is named 3, with its id as MAC and its parent id as parent MAC.
        getMusicdates();
        LogUtil.e("HomeFragment", "onEvent =====" + mMusicList.size());
        if (mMusicList != null && mMusicList.size() > 0) {
            for (int i = 0; i < mMusicList.size(); i++) {
                EFDeviceMusic musicDevice = new EFDeviceMusic();
                musicDevice.setDeviceType(15); //子机类型
                musicDevice.setDeviceState(0);

                musicDevice.setDeviceName((i + 1) + "");
                musicDevice.setDeviceMac("" + mMusicList.get(i).getId()); //子机MAC

                musicDevice.setParentMac("" + mMusicList.get(i).getParentId()); //主机MAC
                ByteUtils.updateMusic(musicDevice);
            }
            //刷新页面 数据(更新音乐界面)
            loadData(null);
        }
    }


    /**
     * Set by every progress tick and cleared by message 3 after that message starts a scan. A scan
     * therefore runs once per tick, up to 50 times per run.
     */
    private boolean isConfWifiComplete = false;

    /**
     * Detects a language change by the locale's country code. The current code is saved before the
     * comparison, so the scene renaming below runs once per change. A null saved value, as on the
     * first start, only stores the code.
     */
    @Override
    public void onStart() {
        super.onStart();
        String currentLanguage = getResources().getConfiguration().locale.getCountry();// 切换语言
        String nowlanguage = PreferenceUtils.getString(getContext(), "language");
        PreferenceUtils.setString(mActivity, "language", currentLanguage);
        if (nowlanguage != null && !nowlanguage.equals(currentLanguage)) {
            List<EFScene> mScenes = DaoUtil.getAllList(EFScene.class);
            String[] iconArr = getResources().getStringArray(R.array.defule_screen_name);
            List<String> names = Arrays.asList(iconArr);
            for (int i = 0; i < 6 && mScenes != null && i < mScenes.size(); i++) {
                KeyValue keyValue;
                if (i == 0) {
                    keyValue = new KeyValue("sceneName", getString(R.string.main_sreen));
                } else {
                    keyValue = new KeyValue("sceneName", names.get(i - 1));
                }
                // Rewrites the first six stored scenes by position: index 0 gets the main-scene
                // string and indexes 1..5 take entries 0..4 of defule_screen_name, matched by
                // their old name. Only scenes that exist are renamed, and the array must hold at
                // least five names; fewer throws IndexOutOfBoundsException.
                DaoUtil.update(EFScene.class, WhereBuilder.b("sceneName", "=", mScenes.get(i).getSceneName()), keyValue);
            }
        }
        // The Wi-Fi dialog may have stayed open while the user visited the system Wi-Fi settings,
        // so its SSID and saved password are read again.
        if (alertDialog != null && alertDialog.isShowing()) {
            spKey = initQuikDialogData();
        }
    }

    /**
     * Positions follow setPopList: 0 is Wi-Fi setup, 1 a new scene and 2 refresh. Position 3, the
     * QR entry, and any other value only dismiss the popup. refresh ignores its view argument, so
     * a fresh View is enough.
     */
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
        mPopWin.dismiss();
    }

    /**
     * onEventMainThread makes EventBus deliver on the main thread, which the adapter notifications
     * in updateStates need.
     */
    public void onEventMainThread(LinkageUpdateEvent event) {
        updateStates(event);
    }


    /**
     * Finds the device by MAC in the list for its type and stores the new state: outlet types 2,
     * 4, 9, 24, 25 and 30, light types 5 and 23, and switch type 3. Type 1 starts a full
     * lamp-status sweep instead. Unknown types are ignored, and event.device must be non-null for
     * the others.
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
            // Type 1 triggers a full lamp status refresh instead of a per-device update.
            case 1:
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
        }
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Registration happens here and is undone in two places: the receiver in destroy() and
     * EventBus in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initReceiver();
        return initView(inflater, R.layout.fragment_home, container);
    }

    /**
     * Order matters here. mHandler is created before loadScanData, whose background load posts to
     * it, and steupView builds the adapters that the server-list callback in loadScanData fills.
     * Attaching to the language and all-lamp subjects routes their changes to update().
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
        // Scenes are reloaded on a worker thread and handed back on the UI thread. The adapter is
        // cleared first, so the grid stays empty until the query finishes.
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

        // A non-zero ISGETDEVICE asks the user to rescan. It is reset so the prompt appears once,
        // and the dialog's button opens the gateway list with request 8053, whose result reloads
        // device data.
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
     * 0 shows the go-to-settings bar with the no-Wi-Fi text. 1, 2 and 3 hide the bar and set the
     * matching text, and any other value hides it and leaves the text unchanged.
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

    /**
     * A pull starts only when the content is at its top and neither the drag button nor the light,
     * switch, outlet or remote grid is dragging, so a drag gesture does not start a refresh. The
     * header closes over 1500 ms.
     */
    private void initPtr() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mActivity);
        header.setPadding(0, PtrLocalDisplay.dp2px(20), 0, PtrLocalDisplay.dp2px(20));
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !mDragButton.getMovingState() && !mLightGridview.getMovingState() && !mSwitchGridview.getMovingState() && !mOutletGridview.getMovingState() && !mTeleGrigView.getMovingState();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Records the device total for the end-of-pull comparison, then starts the gateway
                // search.
                isPull = true;
                hasDeviceCount = getHasDeviceCount();
                searchDevice();
            }
        });
    }

    /**
     * Asks the most recent gateway for its bound devices. Every path schedules
     * PULL_REFRESH_COMPELETE with no obj, which stops the pull animation and reloads data. With no
     * gateway this happens after 0.5 s. Otherwise it happens at 5 s, plus 4 s after a successful
     * send or 0.5 s after a failed or cancelled one, so one successful send yields completions at
     * about 4 s and 5 s unless replies reset them.
     */
    private void searchDevice() {
        LogUtil.e("HomeFragment", "searchDevice ============ start=======");
        operation = GET_DEVICES;
        mDevice = DeviceManager.getInstance().getRecentNorDev();
        if (mDevice == null) {
            mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 500 * 1);
        } else {
            deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(mDevice.getMacAddress());
            byte[] data;

            // Gateways whose record says type 28 get a frame built from the gateway itself. The
            // same frame also goes out through sendUdpDataWithLength with 110, and its result
            // schedules the same completions.
            if (deviceInfo != null) {
                if (deviceInfo.getDeviceType() == 28) {
                    data = ByteUtils.append(0x3c, new byte[]{0x12}, ByteUtils.sendLeXinZigbeeRelash(mDevice), ByteUtils.int2OneByte(0x01));

                } else {
                    data = ByteUtils.append(0x28, Prefix.BIND_DEVICES, ByteUtils.getPhonenumberBytes());
                }
            } else {
                data = ByteUtils.append(0x28, Prefix.BIND_DEVICES, ByteUtils.getPhonenumberBytes());
            }

            mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 * 5);

            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7049, new SendCallback() {
                @Override
                public void onSendCancel() {
                    mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 / 2);
                }

                @Override
                public void onSendEnd(boolean isSuccess) {
                    if (isSuccess) {
                        mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 * 4);
                    } else {
                        mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 / 2);
                    }
                }
            });

            if (deviceInfo != null) {
                if (deviceInfo.getDeviceType() == 28) {
                    UdpClient.getInstance().sendUdpDataWithLength(getActivity(), 7049, mDevice, data, 110, new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean isSuccess) {
                            if (isSuccess) {
                                mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 * 4);
                            } else {
                                mHandler.sendEmptyMessageDelayed(PULL_REFRESH_COMPELETE, 1000 / 2);
                            }
                        }
                    });
                }
            }

        }
    }


    /**
     * Sums the lists that count as found devices for the pull tip. Null lists add nothing, and the
     * STB and music lists are not counted.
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
     * Wires every grid to its adapter. Music comes first, because getMusicdates creates
     * mMusicAdapter and binds the music grid. Scenes and remotes are read from the database on the
     * main thread. Each DragGridView gets this fragment as drag listener so drops reach onDrop;
     * the remote grid gets none, and its drags go through myTeleAdapter.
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
        mBridgeGridview.setDragGridViewListener(this);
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
        mTeleGrigView.setAdapter(mTeleAdapter);

        /**
         * 设置摄像头的数据
         */
        mCameraAdapter = new EFCameraAdater(mActivity);
        mCamGridview.setAdapter(mCameraAdapter);
        mCamGridview.setDragGridViewListener(this);
    }

    /**
     * Only senders holding Config.PERMISSION_RECVPIPE can deliver these broadcasts to the
     * receiver.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        filter.addAction(Config.BROADCAST_ON_LOGIN);
        filter.addAction(Config.BROADCAST_DEVICE_CHANGED);
        mActivity.registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
    }

    /**
     * Reloads every category from the database, then posts message 15 (section visibility) and
     * REFRESH_ALL_ADAPTER (adapter contents), in that order. It is called from worker threads and
     * event handlers. The type argument is passed on, but the loaders filter only by sceneId 0, so
     * both branches read the same rows.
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
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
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
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        }

    }

    private void loadCameraData(int type) {
        mCameraList = DaoUtil.getAllList(EFCamera.class, WhereBuilder.b("sceneId", "=", 0));
        if (mCameraList != null) {
            LogUtil.e("摄像头", "mCameraList = " + mCameraList.size());
        }
    }

    /**
     * Moves the remote at position into the scene and adds one to the scene's courtainsCount.
     * mOpScene must be the drop target, which onDragData sets first.
     */
    private void changeYaoKong(int position, int sceneId) {
        mOpYaoKong = mController.get(position);
        mOpYaoKong.setSceneId(sceneId);
        DaoUtil.saveOrUpdate(mOpYaoKong);

        mOpScene.setCourtainsCount(mOpScene.getCourtainsCount() + 1);
        DaoUtil.saveOrUpdate(mOpScene);
    }

    /**
     * Makes sure each known gateway has a bridge row. Gateway type 0 is stored as bridge type 13,
     * type 4 as 8 and type 6 as 12, each with state -1 and its MAC as both device and parent MAC;
     * other types get no row. The bridge list is then read again with sceneId 0.
     */
    private void loadBridgeData(int type) {
        ArrayList<ControlDevice> controlDevices = DeviceManager.getInstance().getDevices();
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
            mBridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", 0));
            if (mBridgeList != null) {
                for (int i = 0; i < mBridgeList.size(); i++) {
                    EFBridge efBridge = mBridgeList.get(i);

                    LogUtil.e("mac ===", "getDeviceMac  = " + efBridge.getDeviceMac() + " getParentMac === " + efBridge.getParentMac() + " getDeviceType  ==" + efBridge.getDeviceType());
                }
            }
        }
    }

    /**
     * Rows with sceneId 0 are the ones shown on the home page. onDrop moves a row out by giving it
     * a scene id, and deleting a scene moves its rows back to 0.
     */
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
        // WifiMessageDao stores the password used for each SSID so that the Wi-Fi dialog can
        // prefill it.
        if (wifiMessageDao == null) {
            wifiMessageDao = new WifiMessageDao(mActivity);
        }
        mWifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * true shows the go-to-settings bar, and false removes it from the layout.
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
     * ETGroup 0 holds the remote devices that are not in a scene; DeleteSceneTasks moves devices
     * back to group 0 when their scene is deleted.
     */
    private void loadTeleData(int type) {
        ETGroup group = new ETGroup(mActivity, 0);
        mTelelistDatas = group.getItems();


    }


    /**
     * Loads data for the gateway saved under device-mac. It then either loads again for the
     * current device or, for a current gateway of type 0, 4 or 6, connects to that gateway on the
     * UI thread. loadScanData queues it on ThreadManger.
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
                // Reached when there is no current device or its type is none of 0, 4 and 6,
                // because && binds tighter than ||.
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
        // The background picture chosen in Settings (SettingFragment saves its path), else the
        // plain background; read each time the tab shows, as Settings changes it on another tab.
        String path = PreferenceHelper.readString("bgground_path");
        Bitmap bmp = path == null ? null : ImageUtil.getResizedImage(path, null, 500, true, 0);
        if (bmp == null) {
            mScreenBg.setBackgroundResource(R.color.tabs_page);
        } else {
            mScreenBg.setBackground(new BitmapDrawable(getResources(), bmp));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUSET_WIFI and 8058 are handled whatever the result code; every other request needs
        // RESULT_OK. Most cases detach the subject that was attached when the screen opened, so
        // update() stops receiving that screen's changes.
        if (requestCode == REQUSET_WIFI) {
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

        switch (requestCode) {
            case 8053:
                loadScanData();
                break;
            case 8054:
                // 8054 returns from a scene screen: the scene subject is detached and data reloads
                // through mLoadTasks.
                App.getInstance().getSceneSubject().detach(this);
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
            // 8061 is used by both the door-lock and the curtains screens, and both of them
            // attached the curtains subject.
            case 8061:
                App.getInstance().getCurtainsSubject().detach(this);
                break;
            case 8062:
                loadData(App.getInstance().getCurrentDevice());
                // Lamp status is refreshed after the reload.
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the account's device list from the server. For local outlets of types 25 and 30 and
     * lights of type 23, it copies the server name onto the row with the same MAC. LoadDataTask is
     * queued at the same time, whether or not the request succeeds.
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

                    // The server list arrives as an ArrayList of Gson LinkedTreeMap objects, and
                    // every entry needs a mac value or equals throws. A matched row is removed
                    // from the candidates, and the outer loop ends once none remain, so each local
                    // row is renamed at most once.
                    ArrayList arrayList = (ArrayList) response.get("list");
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            for (int j = 0; j < arrylist.size(); j++) {
                                LinkedTreeMap map = (LinkedTreeMap) arrayList.get(i);
                                EFDevice efDevice = arrylist.get(j);
                                if (map.get("mac").equals(efDevice.getDeviceMac())) {
                                    //获取的数据中mac 和本地数据库mac相同就改名
                                    String name = (String) map.get("name");
                                    efDevice.setDeviceName(name);
                                    DaoUtil.saveOrUpdate(efDevice);
                                    arrylist.remove(efDevice);//删除有用的
                                    break;
                                }
                            }
                            if (arrylist.size() == 0) {
                                break;
                            }
                        }
                    }
                    // Only outlets and lights are read again and pushed into their adapters; the
                    // other categories wait for LoadDataTask.
                    loadOutletData(0);
                    loadLightData(0);
                    mOutletAdapter.setList(mOutletList);
                    mLightAdapter.setList(mLightList);
                }
            }
        });


        ThreadManger.execute(new LoadDataTask());

    }


    /**
     *  无线配置WIFI时，处理消息机制

     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:   //结束配置，关闭配置
                stopConfig();

                break;
            case 1: // 配置WiFi 的扫描设备
                mHandler.sendEmptyMessageDelayed(2, 1000);
                mHandler.sendEmptyMessageDelayed(5,15000);
                break;
            case 2: //  进度条进度变化
                // Progress is 100 - 2 × count, so count 49 shows 2 and count 0 shows 100. Message
                // 11 is sent at once while the next tick waits 900 ms, so 11 runs first and
                // removes that tick. Setting isThreadDisable on the first tick also ends the
                // UdpHelper loop after its next receive or two-second timeout.
                count--;
                mHandler.sendEmptyMessage(3);
                isConfWifiComplete = true;
                isThreadDisable = true;

                mCircleProgress.setProgress(100 - count * 2);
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
                // Ends a run: it reloads data, stops the sweep, warns when no gateway is known and
                // closes the dialog, whose dismiss listener resets the counters and posts 3 and 0.
                // There is no break, so control falls into case 12 and scan() runs once more.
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

                mEsptouchTask.interrupt();
            case 12:  // 执行无线设备扫描操作
                scan();

                break;
            case 5:
                stopTag=false;
                new Thread(){
                    @Override
                    public void run() {
                        super.run();

                        DhcpInfo dhcpInfo=mWifiManager.getDhcpInfo();
                        int dhcp=dhcpInfo.ipAddress;

                        udpClient = UdpClient.getInstance();
                        udpClient.connectSocket(0);

                        byte[] scanFrame= ByteUtils.append(40, Prefix.SCAN_WIFI_DEVICE,ByteUtils.getPhonenumberBytes());

                        // The loop keeps sweeping until stopTag is set, which case 11 does on the
                        // handler thread. The field is volatile, so this thread sees the change.
                        while(!stopTag) {
                            int k=1;
                            int z=-1;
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
                                    udpClient.sendData(1,Config.host(stringBuffer.toString()) , scanFrame, null);

                                }else{
                                    if(x4+k>=255){
                                        stringBuffer.append(x3+1>=255?255:x3+1);
                                        stringBuffer.append(".");
                                        stringBuffer.append(x4 + k-255);

                                    }else{
                                        stringBuffer.append(x3);
                                        stringBuffer.append(".");
                                        stringBuffer.append(x4 + k);
                                    }
                                    udpClient.sendData(1,Config.host(stringBuffer.toString()) , scanFrame, null);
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
                // Timeout posted by authorityManagerOnClick: it closes the loading dialog when no
                // send result came back within five seconds.
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                break;

            case GROUP_LIGHT: // 发送控制命令
                // Sends the grouping frame built in onDrop to the lamp's parent gateway. A type-28
                // record left in deviceInfo by onDrop adds a UDP send of the same frame. On
                // success, both callbacks do the same step: save the lamp with its new scene id,
                // count it in the scene and take it off the home grid. On failure the lamp stays
                // on the grid.
                mDevice = DeviceManager.getInstance().getDevice(
                        mOpLight.getParentMac());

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

            case GROUP_SWITCH: // 发送开关命令
                // The same send-then-move pattern for switches; a success adds to the scene's Zig
                // switch counter.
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
            case GROUP_OUTLET: // 发送插座命令
                // The same pattern for outlets; a success adds to the scene's Zig outlet counter.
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
            case UNGROUP_DEVICE: // 发送影音命令
                // Sends the ungroup frame built by unGroupLights to the most recent gateway, with
                // a loading dialog shown during the send. Only a successful send runs
                // DeleteSceneTasks, so after a failed send the scene stays in place.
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
                                    ThreadManger.execute(new DeleteSceneTasks());

                                }

                            }

                        });

                break;

            case PULL_REFRESH_COMPELETE: // 修改用户对设备信息

                // An empty completion stops the pull animation. One carrying an obj comes from the
                // receiver after a decoded device and starts another search round, except for
                // type-28 gateways; mDevice is already set by then. In either case mLoadTasks
                // reloads the lists, which ends in REFRESH_ALL_ADAPTER.
                if (msg.obj == null) {
                    mHandler.sendEmptyMessage(PULL_STOP);

                } else {

                    deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(mDevice.getMacAddress());
                    // 非网关设备搜索
                    if (deviceInfo == null
                            || deviceInfo.getDeviceType() != 28) {
                        searchDevice();
                    }
                }
                if (mLoadTasks == null) {
                    mLoadTasks = new LoadTasks(App.getInstance()
                            .getCurrentDevice());
                }
                ThreadManger.execute(mLoadTasks);

                break;

            // 请求能控灯返回的数据
            case REFRESH_ALL_ADAPTER: {
                // Pushes every list into its adapter on the main thread, and after a pull with
                // nothing counted it shows the no-device tip. Remote rows and music are read again
                // here too, and mTelelistDatas must be non-null for the log loop.
                int allDeviceCount = getHasDeviceCount();
                LogUtil.e("HomeFragment", "handleMessage: " + allDeviceCount);
                if (isAdded() && operation == GET_DEVICES && isPull && allDeviceCount == hasDeviceCountInit) {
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

                for ( ETDevice e : mTelelistDatas) {
                    LogUtil.d("ETDevice", new Gson().toJson(e));
                }
                break;
            }
            case REFRESH_LAMP_STATUS:
                // refreshCanceled is only ever cleared, so every tick sends the next batch.
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            case PULL_STOP: // 下拉刷新完成关闭下拉及上提的刷新动画
                ptrFrameLayout.refreshComplete();
                break;
            default:
                break;
        }
        return false;
    }


    private void stopConfig() {
        // Stops the smart-config sender if one exists and clears the run flags; if no sender was
        // created, it only clears the flags. Either way it posts message 4 after 800 ms.
        isThreadDisable = true;
        isStart = false;
        if (smartConfig != null) {
            smartConfig.stopConfig();
        }
        LogUtil.e("HomeFragment", "stopConfig ===============");
        mHandler.sendEmptyMessageDelayed(4,800);
    }

    /**
     * 扫描Wi-Fi 设备
     */
    private void scanWifi() {
        // 使用2个PID扫描
        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID, scanListener);
        // Both Wi-Fi product ids are scanned with the shared listener. Each call returns 0 on
        // success. -10 and -4 get their own tips, and -4 also restarts the agent when on Wi-Fi.
        // The two results are reported separately, so two tips can show.
        int ret_lexin = XlinkAgent.getInstance().scanDeviceByProductId(Config.WIFI_PRODUCTID_LEXIN, scanListener);
       if (ret != 0) {
            //扫描失败对应错误码及错误描述
            switch (ret) {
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
        // Creates a scene from the entered name. An empty name, or one that equals an existing
        // name in sceneListDatas, shows a tip and keeps the dialog open, because dismiss is called
        // only after the checks. The picture in StringTools.SCENEPIC is used once and then reset
        // to the default asset.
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
                            newScene.setScenePic(StringTools.SCENEPIC);
                            StringTools.SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
                            DaoUtil.saveOrUpdate(newScene);

                            sceneListDatas = DaoUtil.getAllList(EFScene.class);
                            for(int i = 0;i< sceneListDatas.size();i++){
                                LogUtil.e("HomeFragment", "passValue ===" + sceneListDatas.get(i).getSceneName()+",,,"+sceneListDatas.get(i).getId());
                            }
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

    @Override
    public void onDragButtonRight(int cardBackId) {
        // The same creation flow as nAddScene, entered by dragging the button to the right.
        // isCreating stops a second dialog from opening while one is shown.
        if (!isCreating) {
            isCreating = true;
            dialog = showView.editClickDialog(mActivity, getString(R.string.create_new_sreen), getString(R.string.hint_create_new_model), false, new CustomDialog.StringCallBack() {
                @Override
                public void passValue(String value) {
                    if (StringUtils.isEmpty(value)) {
                        XlinkUtils.shortTips(getString(R.string.error_empty_name));
                    } else {
                        if (sceneListDatas != null) {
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
                        sc.setScenePic(StringTools.SCENEPIC);
                        StringTools.SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
                        DaoUtil.saveOrUpdate(sc);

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
        // Sets the lock's gateway as the current device, then opens the lock screen once it
        // connects. A gateway on the newer protocol that is not connected opens the screen at once
        // as well. The parent MAC must be known to DeviceManager, or isConnect throws on null.
        mOpDoorLock = (EFDeviceDoorLock) parent.getItemAtPosition(position);
        ControlDevice currentDevice = DeviceManager.getInstance().getDevice(mOpDoorLock.getParentMac());
        App.getInstance().setCurrentDevice(currentDevice);
        DeviceManager.getInstance().connectDevice(mActivity, currentDevice, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isConnected, ControlDevice deviceonn) {
                if (isConnected) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doorlock", mOpDoorLock);
                    showActivityForResult(mActivity, SingleDoorLockActivity.class, 8061, bundle);
                    App.getInstance().getCurtainsSubject().attach(HomeFragment.this);
                }
            }
        });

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
        // Reads the camera rows again and picks the one at the tapped position, so this relies on
        // the grid showing them in query order. The call screen receives the contact id from the
        // MAC and the password kept in parentMac.
        List<EFCamera> mDatas = DaoUtil.getAllList(EFCamera.class, WhereBuilder.b("sceneId", "=", 0));
        if (mDatas != null) {
            EFCamera contact = mDatas.get(position);
            Intent it = new Intent();
            it.setClass(mActivity, CallActivity.class);
            LogUtil.e("contact", "contact.contactId = " + contact.getDeviceMac());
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
        // A tap on the drag button opens the scene overview; its 8054 result reloads the data.
        showActivityForResult(mActivity, MainSceneActivity.class, 8054);
    }

    @Override
    public void onDrop(DragGridView parent, int x, int y, Object itemAtPosition, Bitmap drag) {
        // Hit-tests the drop point, given in screen coordinates, against the scene grid and
        // converts it to grid coordinates for pointToPosition. Position 0 is the new-scene tile,
        // and a point between tiles gives INVALID_POSITION. Both are ignored, so the device stays
        // on the home grid.
        int[] location = new int[2];
        mSceneGridview.getLocationOnScreen(location);
        int rangeX = location[0] + mSceneGridview.getWidth();
        int rangeY = location[1] + mSceneGridview.getHeight();
        if (x >= location[0] && x <= rangeX && y >= location[1] && y <= rangeY) {
            int lx = x - location[0];
            int ly = y - location[1];
            int position = mSceneGridview.pointToPosition(lx, ly);
            if (position == AdapterView.INVALID_POSITION || position == 0)
                return;
            mOpScene = (EFScene) mSceneGridview.getItemAtPosition(position);
            // Each branch below sets the device's sceneId, saves it, adds one to a per-scene
            // counter and removes the device from its home grid.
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
                if (mOpLight.getDeviceType() == 1) {//Zigbee
                    // Type-1 lamps must be grouped by their gateway, so the frame goes through
                    // GROUP_LIGHT and the lamp leaves the grid only after a successful send. A
                    // type-28 gateway record selects the longer frame, which carries a timestamp,
                    // both MACs, the device type and the scene id.
                    byte[] data = null;
                    byte[] nmber = ByteUtils.getPhonenumberBytes();
                    deviceInfo = DeviceInfoDB.getInstance(getActivity()).queryUserList(mOpLight.getParentMac());
                    if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                        data = ByteUtils.appendAuto(ByteUtils.int2OneByte(19), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mOpLight.getParentMac()), new byte[]{0x00},
                                ByteUtils.int2OneByte(mOpLight.getDeviceType()), ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), ByteUtils.int2OneByte(1), ByteUtils.int2OneByte(sceneId));
                    } else {
                        data = ByteUtils.append(40, Prefix.GROUP_DEVICES, ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), nmber, ByteUtils.int2OneByte(sceneId));
                    }
                    mHandler.obtainMessage(GROUP_LIGHT, data).sendToTarget();
                } else {//WiFi模块
                    // Other lamp types are moved locally and counted as Wi-Fi lamps.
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
                // Types 2, 4, 9, 24, 25 and 30 count as Zig outlets, and any other type counts as
                // a Wi-Fi outlet.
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
                // courtainsCount is shared: the curtains, set-top box, door lock, bridge, music
                // and camera branches and changeYaoKong all add to it.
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
        // Forwards drag movement to moveScrollView so the page scrolls under the dragged item.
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
        // Scrolls by delay × 5 pixels from the current Y when moveY lies above the current scroll
        // offset or the drag is not moving up; delay 4 moves 20 px. X is set to moveX.
        if (moveY < mScrollView.getScrollY() || !isUp) {
            mScrollView.scrollTo(moveX, mScrollView.getScrollY() + delay * 5);
        }
    }

    @Event(R.id.home_add)
    private void add(View v) {
        _showPop(v);
    }

    private void _showPop(View view) {
        // The first call fills the menu and builds the popup with DIMEN_300PX width, a grey
        // background and outside touches enabled, showing it under the view when one is given.
        // Later calls refill the entries and show the same popup again.
        if (mPopWin == null) {
            setPopList();
            listView = new ListView(mActivity);
            mPopAdapter = new PopListAdapter(mActivity);
            //不显示滚动条
            listView.setVerticalScrollBarEnabled(false);
            mPopAdapter.setList(msgList);
            listView.setAdapter(mPopAdapter);
            mPopWin = new PopupWindow(mActivity);
            mPopWin.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
            // 设置宽度
            mPopWin.setWidth(getResources().getDimensionPixelSize(R.dimen.DIMEN_300PX));
            mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWin.setContentView(listView);
            // 设置在没有焦点时 使得PopupWindow外部可点击
            mPopWin.setOutsideTouchable(true);
            if (!mPopWin.isShowing() && view != null)
                mPopWin.showAsDropDown(view, 0, 0);
            mPopWin.update();
        } else {
            if (mPopAdapter != null) {
                msgList.clear();
                setPopList();
                mPopAdapter.notifyDataSetChanged();
            }
            mPopWin.showAsDropDown(view, 0, 0);
        }
    }

    private void setPopList() {
        // The order matters, because AddEventType positions index this list.
        msgList.add(getString(R.string.wifi_configuration));
        msgList.add(getString(R.string.new_scene));
        msgList.add(getString(R.string.refresh_status));
        msgList.add(getString(R.string.qr_code_scan));
    }

    @Event(R.id.home_refresh)
    private void refresh(View view) {
        // autoRefresh runs the pull handler's onRefreshBegin, so a tap behaves like a pull.
        ptrFrameLayout.autoRefresh();
    }//场景list，数据库有多少个就有多少个
    private void refreshLampStatus(){
        // Sends the next batch of type-1 lamps, starting after refreshIndex, and skips other lamp
        // types. Each lamp in the batch is set to -1 and adds its MAC bytes plus one scene byte to
        // the frame, which goes out with the scene id of the last lamp added. The next batch is
        // requested only after a status reply arrives.
        refreshCanceled = false;
        operation = REFRESH_DEVICES_STATE;
        refreshIndex++;
        if(mLightList==null || mLightList.size() == 0 || refreshIndex == mLightList.size()) {
            if(refreshDialog!=null){
                refreshDialog.dismiss();
            }
            return;
        }
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        byte[] tempData = null;
        int num = 0;
        tempLamps = new ArrayList<EFDeviceLight>();
        //每次最多刷新5个Zigbee灯，从refreshIndex处继续
        while(refreshIndex < mLightList.size()) {
            EFDeviceLight mLight = mLightList.get(refreshIndex);
            if(mLight.getDeviceType() == 1) {
                mLight.setDeviceState(-1);
                tempLamps.add(mLight);
                String mac = mLight.getDeviceMac();
                int sceneId = mLight.getSceneId();
                byte[] macByte= ByteUtils.hexStringToBytes(mac);
                byte[] iterByte= ByteUtils.int2OneByte(sceneId);
                byte[] append =ByteUtils.appendAuto(macByte,iterByte);
                if(tempData == null){
                    tempData=append;
                }else{
                    tempData= ByteUtils.appendAuto(tempData,append);
                }
                num++;
                // With seven type-1 lamps, the first call sends indexes 0 to 4 and stops with
                // refreshIndex at 4. After the reply, the next call sends 5 and 6, since 6 is the
                // last index. The call after that finds 7 equal to the size and ends.
                if(num == 5 || (num != 0 && refreshIndex == mLightList.size() - 1)) {
                    ZigbeeManager.getIntant(getActivity(),sceneId).relashZigbeeLightState(phoneNumber, tempData);
                    break;
                }
            }
            refreshIndex++;
        }
        mLightAdapter.notifyDataSetChanged();
    }

    /**
     * 场景Item单击事件
     */
    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.scene_gridview)
    private void sceneItemclick(final AdapterView<?> parent, View view, final int position, long id) {
        // Picks the gateway the scene screen will use. With none, the current device is kept. With
        // one, that gateway becomes current. With several, they are offered by MAC with the first
        // pre-checked, and the choice becomes current before the screen opens.
        if (mBridgeList==null||mBridgeList.size()==0){
            gotoMainSceneActivity(parent,position);
        }else if (mBridgeList.size()==1){
            App.getInstance().setCurrentDevice(DeviceManager.getInstance().getDevice(mBridgeList.get(0).getDeviceMac()));
            gotoMainSceneActivity(parent,position);
        }else if (mBridgeList.size()>1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getString(R.string.choose_bridge));
            List<String> list=new ArrayList<>();
            for (EFBridge efBridge: mBridgeList){
                list.add(efBridge.getDeviceMac());
            }
            ArrayAdapter<String> adapterfa = new ArrayAdapter<>(mActivity,
                    android.R.layout.simple_list_item_1,
                    list);
            builder.setSingleChoiceItems(adapterfa, 0 ,new DialogInterface.OnClickListener() {//默认显示第一个
                public void onClick(DialogInterface dialog, int which) {
                    App.getInstance().setCurrentDevice(DeviceManager.getInstance().getDevice(
                            mBridgeList.get(which).getDeviceMac()));
                    dialog.dismiss();
                    gotoMainSceneActivity(parent,position);
                }
            });
            builder.show();
        }
    }

    /**
     * 跳转至场景页方法
     * @param parent 场景列表
     * @param position 点击的位置，0为新建场景
     */
    private void gotoMainSceneActivity(AdapterView<?> parent,int position){
        if(position == 0) {
            showActivityForResult(mActivity, MainSceneActivity.class, 8054);
        } else {
            // Attaching to the scene subject lets update() rename mOpScene; the 8054 result
            // detaches it.
            mOpScene = (EFScene) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("scene", mOpScene);
            App.getInstance().getSceneSubject().attach(this);
            showActivityForResult(mActivity, SubSceneActivity.class, 8054,bundle);
        }
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.scene_gridview)
    private boolean sceneItemLongclick(final AdapterView<?> parent, View view, final int position, long id){
        // Tile 0 is the new-scene tile and has no menu. Deleting takes one of three paths. Scenes
        // with Zig lamps are ungrouped on the gateway first. Scenes with other devices return
        // those devices to the home page on a worker thread. Empty scenes are deleted at once,
        // together with their background key.
        if(position == 0) {
            return false;
        }else {
            Dialog dialog = new AlertDialog.Builder(mActivity)
                    .setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    fixSceneName(parent, position);
                                    break;
                                case 1:
                                    HomeFragment.this.dialog = showView.tipsDialog(mActivity, getString(R.string.tips),
                                            getString(R.string.delete_current_screen),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    HomeFragment.this.dialog.dismiss();
                                                    mOpScene = sceneListDatas.get(position);
                                                    if (mOpScene.getZigLampCount() != 0) {//有Zigbee调光
                                                        unGroupLights(mOpScene.getId());
                                                    } else {
                                                        if (mOpScene.getAllCount() != 0) {//场景中还有其他设备
                                                            if (mDeleteSceneTasks == null) {
                                                                mDeleteSceneTasks = new DeleteSceneTasks();
                                                            }
                                                            ThreadManger.execute(new DeleteSceneTasks());
                                                        } else {
                                                            PreferenceHelper.remove("sub_bgground_path" + mOpScene.getId());
                                                            DaoUtil.delete(mOpScene);
                                                            mSceneAdapter.remove(mOpScene);
                                                        }
                                                    }
                                                }
                                            });
                                    HomeFragment.this.dialog.show();
                                    break;
                            }
                        }
                    })
                    .create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
        return true;
    }

    /**
     * 场景重命名
     * @param parent 场景列表
     * @param position 场景的位置
     */
    private void fixSceneName(final AdapterView<?> parent, final int position) {
        // Renames every scene that has the old name, since the update matches by name, and moves
        // the stored background path to the new name's key. Unlike creation, no duplicate check is
        // made.
        showView = new CustomDialog();
        dialog = showView.editDialog(mActivity,
                getString(R.string.update_light_name),
                sceneListDatas.get(position).getSceneName(),
                true, new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String stringValue) {
                        if(StringUtils.isEmpty(stringValue)){
                            XlinkUtils.shortTips(mActivity.getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            mOpScene = (EFScene) parent.getItemAtPosition(position);
                            String path= PreferenceHelper.readString("sub_bgground_path"+mOpScene.getSceneName());
                            if(path!=null){
                                PreferenceHelper.remove("sub_bgground_path"+mOpScene.getSceneName());
                                PreferenceHelper.write("sub_bgground_path"+stringValue,path);
                            }
                            DaoUtil.update(EFScene.class,WhereBuilder.b("sceneName", "=",mOpScene.getSceneName()),new KeyValue("sceneName", stringValue));
                            sceneListDatas = DaoUtil.getAllList(EFScene.class);//获取所有的场景list
                            mSceneAdapter.setList(sceneListDatas);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * 取消ZigBee灯分组
     * @param sId 场景id
     */
    private void unGroupLights( int sId) {
        // Builds one ungroup frame for the whole scene, addressed with Prefix.BROACAST_DATA, and
        // sends it through UNGROUP_DEVICE.
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        byte[] append=ByteUtils.append(40, Prefix.UNGROUP_DEVICES, Prefix.BROACAST_DATA,phoneNumber,
                ByteUtils.int2OneByte(sId));
        mHandler.obtainMessage(UNGROUP_DEVICE,append).sendToTarget();
    }

    /**
     * 网桥列表Item单击事件
     */
    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.bridge_gridview)
    private void bridgeItemclick(AdapterView<?> parent, View view, int position, long id) {
        // The current device is set before connecting, because authorityManagerOnClick reads it.
        // position indexes mBridgeList directly, which is the list given to the bridge adapter.
        final ControlDevice device = DeviceManager.getInstance().getDevice(mBridgeList.get(position).getDeviceMac());
        App.getInstance().setCurrentDevice(device);
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    authorityManagerOnClick();
                    StringTools.ZIGBEEMAC=device.getMacAddress();
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.bridge_gridview)
    private boolean bridgeItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpBridge = (EFBridge) parent.getItemAtPosition(position);
        mDev = mOpBridge;
        showOtherDialog();
        return true;
    }
    /**
     * 授权管理
     */
    private void authorityManagerOnClick(){
        byte[] out;
        // ISADD 3 makes the receiver open the bridge scene screen when the reply comes. Type-0
        // gateways get MATCH_PHONE and others GET_COMPOSITECONTROLLER. A gateway whose record says
        // type 28 gets its own frame, sent by UDP first, and the pipe send then carries that same
        // frame.
        StringTools.ISADD=3;
        if (App.getInstance().getCurrentDevice().getType()==0){
            out=ByteUtils.append(40,Prefix.MATCH_PHONE,
                    ByteUtils.getPhonenumberBytes());
        }else{
            out=ByteUtils.append(40,Prefix.GET_COMPOSITECONTROLLER,
                    ByteUtils.getPhonenumberBytes());
        }
        DeviceInfo device = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(App.getInstance().getCurrentDevice().getMacAddress());
        if(device!=null&&device.getDeviceType()== 28) {
            out = ByteUtils.append(60, new byte[]{0x0c},
                    ByteUtils.sendLeXinZigbeeRelash(App.getInstance().getCurrentDevice()),
                    ByteUtils.int2OneByte(2));
            UdpClient.getInstance().sendUdpData(getActivity(), 7049,
                    App.getInstance().getCurrentDevice(), out);
        }
        XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(),out,7049,new SendCallback() {
            @Override
            public void onSendStart() {
                // Skipped when the fragment is detached. Otherwise message 16 closes the dialog
                // after 5 s if no send result arrives first.
                if (mActivity == null || !isAdded()) {
                    return;
                } else {
                    mProgressDialog = showView.loadingDialog(mActivity, null, getString(R.string.please_wait_moment));
                    mProgressDialog.setCanceledOnTouchOutside(true);
                    mProgressDialog.show();
                    //5秒后发送超时消息
                    mHandler.sendEmptyMessageDelayed(16, 5000L);
                }
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (mProgressDialog != null){
                    mProgressDialog.dismiss();
                    mHandler.removeMessages(16);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.light_gridview)
    private void lightItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Type-1 lamps open the action popup. Types 5 and 23 open the lamp screen with their
        // gateway, and type 23 first marks that gateway with setProtocol(true). The parent MAC
        // must map to a device, since setProtocol is called on the result.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        if(mOpLight != null && mOpLight.getDeviceType() == 23) {
            device.setProtocol(true);
        }
        if(mOpLight.getDeviceType() == 1) {
            showZLightPop();
        } else if(mOpLight.getDeviceType() == 5 || mOpLight.getDeviceType() == 23) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("light", mOpLight);
            bundle.putSerializable("device", device);
            bundle.putBoolean("isZigebee",false);
            showActivityForResult(mActivity, SingleLampActivity.class, 8057,bundle);
            App.getInstance().getLampSubject().attach(this);
        }
    }
    /**
     * 刷新控制device,获取最新设备状态
     */
    private void refreshStatus(EFDeviceLight mLight,ControlDevice device) {
        // Queries one lamp's state and sets ISADD 4, so the receiver opens the lamp screen for
        // mOpLight when the reply comes. Type 5 uses UPDATE_WIFI_LIGHT, and any other type uses a
        // timestamped frame.
        byte[] out=null;
        mDevice = device;
        StringTools.ISADD=4;
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        if (mLight.getDeviceType()==5){
            out= ByteUtils.append(40, Prefix.UPDATE_WIFI_LIGHT,
                    phoneNumber,ByteUtils.hexStringToBytes(mLight.getDeviceMac()));
        }else{
            out=ByteUtils.append(60, new byte[]{0x0c}, Prefix.REF_LIGHT_LEXIN,
                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                    phoneNumber,ByteUtils.hexStringToBytes(mLight.getDeviceMac()));
        }
        XlinkClient.getInstance().sendPipe(mDevice,out,7049,new SendCallback() {
            @Override
            public void onSendStart() {
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
            }
        });
    }
    private void dissmisZPop(){
        if (mZLightPopupWindow != null){
            mZLightPopupWindow.dismiss();
        }
    }
    /**
     * 开关灯
     */
    private void turnLight() {
        ZigbeeManager.getIntant(getActivity(), 0).turnLight(mOpLight, mLightAdapter);
    }

    /**
     * 显示调光pop
     */
    private void showSigBriPop(){
        ZigbeeManager.getIntant(getActivity(), 0).showSigBriPop(mOpLight,mBriPopupWindow, container);
    }

    private void showZLightPop() {
        // The returned popup is kept so that dissmisZPop can close it and the next call can reuse
        // it.
        mZLightPopupWindow=ZigbeeManager.getIntant(getActivity(), 0).
        showZLightPop(mZLightPopupWindow,mZLightPopClick, container);
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.light_gridview)
    private boolean lightItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        // Only types 5 and 23 get the rename and delete menu; long presses on other types, such as
        // type 1, are still consumed by returning true.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        if(mOpLight.getDeviceType() == 5 || mOpLight.getDeviceType() == 23) {
            mDev = mOpLight;
            showOtherDialog();
        }
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.switch_gridview)
    private void switchItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the other grids, a switch tap does not change the current device. The switch
        // screen opens after a successful connect, or at once for an unconnected gateway on the
        // newer protocol.
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        final ControlDevice device= DeviceManager.getInstance().getDevice(mOpSwitch.getParentMac());
        LogUtil.e("开关", "开关  mac = " + mOpSwitch.getParentMac());
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess){
                    //跳转Activity传递device对象
                    Bundle b = new Bundle();
                    b.putSerializable("switch", mOpSwitch);
                    b.putSerializable("device", device);
                    showActivityForResult(mActivity, SingleSwitchActivity.class, 8056,b);
                    App.getInstance().getSwitchSubject().attach(HomeFragment.this);
                }
            }
        });
        //新版Zigbee设备未连接时也直接跳转
        if(!device.isConnect() && ZigbeeManager.getIntant(mActivity, 0).isNewZigbee(device)) {
            Bundle b = new Bundle();
            b.putSerializable("switch", mOpSwitch);
            b.putSerializable("device", device);
            showActivityForResult(mActivity, SingleSwitchActivity.class, 8056,b);
            App.getInstance().getSwitchSubject().attach(HomeFragment.this);
        }
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.switch_gridview)
    private boolean switchItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        mDev = mOpSwitch;
        showOtherDialog();
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.outlet_gridview)
    private void outletItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        ControlDevice device= DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        refreshStatus(mOpOutlet, device);
    }

    private void refreshStatus(EFDeviceOutlet mOutlet, ControlDevice device) {

        // Types 4, 2, 25 and 30 open the outlet screen with startActivity, so no result comes back
        // to detach the outlet subject; type 24 opens the power strip with a nested bundle. Other
        // types, such as 9, query the gateway with ISADD 5, and the receiver opens the screen from
        // the reply.
        if (mOutlet.getDeviceType() == 4 || mOutlet.getDeviceType() == 2 || mOutlet.getDeviceType() == 25
                || mOutlet.getDeviceType() == 30) {

            Intent intent = new Intent(mActivity, SingleOutletActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("outlet", mOutlet);
            startActivity(intent);
            App.getInstance().getOutletSubject().attach(HomeFragment.this);

        } else if (mOutlet.getDeviceType() == 24) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("device", device);
            bundle.putSerializable("outlet", mOpOutlet);
            Intent intent = new Intent(mActivity, SinglePowerStripActivity.class);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        } else {
            mDevice = device;
            StringTools.ISADD = 5;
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

            XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7049, null);
        }
    }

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
        // The same connect-then-open flow as for door locks, with request 8061 and the curtains
        // subject.
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        final ControlDevice device = DeviceManager.getInstance().getDevice(mOpCurtains.getParentMac());
        App.getInstance().setCurrentDevice(device);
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
        // Opens the set-top box screen without a result code, so the STB subject stays attached to
        // this fragment afterwards.
        mOpSTB = (EFDeviceSTB) parent.getItemAtPosition(position);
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
        // Connect-then-open flow with request 8063. onActivityResult has no 8063 case, so the
        // pusher subject stays attached.
        mOpPusher = (EFDevicePusher) parent.getItemAtPosition(position);
        final ControlDevice device = DeviceManager.getInstance().getDevice(
                mOpPusher.getParentMac());
        App.getInstance().setCurrentDevice(device);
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
        // Opens the sensor list with the whole home sensor list as JSON, not only the tapped
        // sensor.
        mOpSensor = (EFDeviceSensor) parent.getItemAtPosition(position);
        Intent intent = new Intent(mActivity, SensorListActivity.class);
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

    @Event(R.id.tv_add_telecontroller)
    private void addlowTelecontroller(View view) {
        if (DeviceManager.getInstance().getDevices().size() < 1) {
            XlinkUtils.shortTips("请先添加设备");
        }
    }

    private void showOtherDialog() {
        // Long-press menu for mDev, titled with its MAC. Delete removes the database row, the
        // DeviceInfo record and the DeviceManager entry, and takes the item off the adapter chosen
        // by type. A type with no case here is removed from storage but stays on screen until the
        // next reload. The casts assume that each type belongs to that adapter's class.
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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    private void showFixNameDialog() {
        // Types 25, 23 and 30 are renamed on the server and change locally only after it succeeds;
        // otherwise the error is shown. Other types change at once. The dialog closes right after
        // the request is made, before its result arrives.
        dialog = showView.editDialog(mActivity, getString(R.string.update_light_name), mDev.getDeviceName(), true, new CustomDialog.StringCallBack() {

            @Override
            public void passValue(final String stringValue) {
                if (StringUtils.isEmpty(stringValue)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    // these device types are renamed on the server first
                    if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 23 || mDev.getDeviceType() == 30) {
                        // These types are stored as their own gateways, so the lookup by device
                        // MAC finds the connection. A subscription is started if needed, but the
                        // rename does not wait for it.
                        final ControlDevice mDevice = DeviceManager.getInstance().getDevice(mDev.getDeviceMac());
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
                                EventBus.getDefault().post(new LinkageFixEvent());

                            }
                        });
                    } else {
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

    private void updateAdapter(EFDevice dev) {
        // Redraws only the grid for the device's type. Types not listed here, such as sensor types
        // 19 and 20, redraw every grid except the pusher and music grids.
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


    @Override
    public void destroy() {
        // Cleanup called through DestroyCallback. It drops all pending messages so that no delayed
        // tick or timeout runs afterwards, unregisters the receiver and detaches the two subjects
        // attached in initUI.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (receiver != null && mActivity != null) {
            mActivity.unregisterReceiver(receiver);
        }
        App.getInstance().getLanguageSubject().detach(this);
        App.getInstance().getAllLampSubject().detach(this);

    }



    @Override
    public void update(Subject subject, Object... objs) {
        // Observer callback from the subjects this fragment attaches to. Device subjects pass a
        // Bundle in objs[0], whose values are copied into the matching mOp* object before its
        // adapter redraws. The language subject reloads the section labels. The all-lamp subject
        // passes an int state that is applied to every type-1 lamp in the light adapter.
        if (subject instanceof SceneSubject && mOpScene != null) {
            mOpScene.setSceneName((String) objs[0]);
            mSceneAdapter.notifyDataSetChanged();
        } else if (subject instanceof LampSubject && mOpLight != null) {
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
            mOpOutlet.setFirmwareVersion(values.getString("firmwareVersion"));
            mOutletAdapter.notifyDataSetChanged();
        } else if (subject instanceof CurtainsSubject && mOpCurtains != null && objs[0] != null) {
            Bundle values = (Bundle) objs[0];
            mOpCurtains.setDeviceState(values.getInt("deviceState"));
            mOpCurtains.setDeviceName(values.getString("deviceName"));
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
            List<EFDeviceLight> list = mLightAdapter.getList();
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                EFDeviceLight light = list.get(i);
                if (light.getDeviceType() == 1) {
                    light.setDeviceState((int) objs[0]);
                }
            }
            mLightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceiveCallback(int deviceType,String deviceMac) {
        // Called by UdpClient for each reply to the scan broadcast, and only for gateways
        // DeviceManager already knows. The reported type maps to a category: 5 and 23 give 1; 4,
        // 25 and 30 give 2; 6, 27 and 26 give 3; 9 gives 5; 24 gives 7; 8 gives 4; 12 gives 6;
        // anything else gives 0. The device is then added again with that category and the cached
        // list refreshed.
        ControlDevice counDevice = DeviceManager.getInstance().getDevice(deviceMac);
        if(counDevice != null) {
            // map the reported device type to the device list category
            int commonType = 0;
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
            updataDevice(DeviceManager.getInstance().getDevices());
        }
    }


    private <T extends EFDevice> void deleteSceneID(Class<T> clazz) {
        // Moves every row of the class that belongs to mOpScene back to the home page by setting
        // sceneId to 0; mOpScene must be set.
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
        EventBus.getDefault().unregister(this);
    }


 private void updataDeviceListView(List<EFDeviceYaoKong> mList){
            // Rebuilds the remote-control adapter on every call. The adapter is constructed with
            // the ETGroup 0 devices and then given mList, which is also stored in mController. A
            // remote dropped on any scene tile other than 0 is moved into that scene by
            // changeYaoKong and removed from mController by position.
            mController=mList;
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

                    if (x >= location[0] && x <= rightX && y >= location[1] && y <= rightY) {
                        x = x - location[0];
                        y = y - location[1];
                        int mFirstPosition = mSceneGridview.pointToPosition(x, y);
                        if (mFirstPosition == -1 || mFirstPosition == 0) {
                            return;
                        }

                        mOpScene = (EFScene) mSceneGridview.getItemAtPosition(mFirstPosition);
                        int id = mOpScene.getId();
                        LogUtil.e("yk","被拖动的是要遥控");
                        changeYaoKong(position, id);

                        mController.remove(position);
                        LogUtil.e("HomeFragment","onDragData: " + mController);
                        myTeleAdapter.notifyDataSetChanged();


                    }
                }

                @Override
                public void onDragMoving(int x, int y, boolean moveUP, int move) {
                    moveScrollView(x, y, moveUP, move);
                }
            });
     yaokonggride.setAdapter(myTeleAdapter);
        myTeleAdapter.setList(mList);
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps delivered through this listener connect the current device, and this fragment
        // receives the connect result.
        toControlDeviceActivity(App.getInstance().getCurrentDevice());


    }
    private void toControlDeviceActivity(ControlDevice device) {

        DeviceManager.getInstance().connectDevice(mActivity, device, this);


    }


    @Override
    public void connectCallback(boolean success, ControlDevice device) {

    }


    @Event(R.id.fab)
    private void flex(View view) {
        // Selected means the compact view, in which showDevice hides empty sections. Tapping while
        // selected shows every section and clears the selection.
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

    private void showDevice() {
        // Hides each section whose list is null or empty. Music uses mMusicList from the
        // preference, and remotes use mController.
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

    private void getMusicdates() {
        // Colours of 0 make the floating button transparent in every state.
        mbtn_flex.setColorNormal(0);
        mbtn_flex.setColorDisabled(0);
        mbtn_flex.setColorPressed(0);
        mbtn_flex.setColorRipple(0);

        if (mMusicAdapter == null) {
            mMusicAdapter = new Music_ListAdapter(mActivity);
        }

        LoginMusic loginMusic = new LoginMusic(mActivity);

        // A missing preference deletes all type-15 rows. Because a length is always >= 0, only the
        // null test counts. A result other than Success with no device list also deletes them.
        // Otherwise the parsed list becomes mMusicList, which is null when the result is Success
        // without a list, and the grid gets its adapter and listeners again.
        if (!(PreferenceUtils.getString(mActivity, "musicdevices") == null) && PreferenceUtils.getString(mActivity, "musicdevices").length() >= 0) {

            Devices_Model devices_model = StringTools.toEntityFromJson(PreferenceUtils.getString(mActivity, "musicdevices"), Devices_Model.class);

            if (!devices_model.getResult().equals("Success") && devices_model.getData().getDeviceList() == null) {

                DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));

                loadMusicData();

                if (mMusicLister != null) {
                    for (EFDeviceMusic music : mMusicLister) {
                        mMusicAdapter.remove(music);
                    }
                    mMusicAdapter.notifyDataSetChanged();
                }

                if (mMusicList != null && mMusicList.size() > 0)
                    mMusicList.clear();

            } else {
                //加载数据
                mMusicList = devices_model.getData().getDeviceList();

                loadMusicData();

                mMusicGrigView.setAdapter(mMusicAdapter);
                mMusicGrigView.setDragGridViewListener(this);

                mMusicGrigView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    //点击
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                        Intent intent = new Intent(mActivity,
                                PlayMusic_Activity.class);
                        startActivity(intent);
                    }
                });

                mMusicGrigView
                        .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            public boolean onItemLongClick(AdapterView<?> parent,
                                                           View view, final int position, long id) {

                                Dialog dialog;

                                dialog = new AlertDialog.Builder(mActivity)
                                        .setItems(
                                                R.array.longclick_array,
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (which) {
                                                            case 0:

                                                                fixMusicName(position);
                                                                break;

                                                            case 1:
                                                                //删除设备
                                                                //本地已经存在该设备
                                                                if (mMusicList.size() - 1 < position) {
                                                                    mMusicAdapter.remove(position);
                                                                    mMusicAdapter.notifyDataSetChanged();
                                                                } else {

                                                                    LoginMusic loginMusic = new LoginMusic(mActivity);
                                                                    final String musicId = mMusicList.get(position).getId() + "";

                                                                    loginMusic.mDeleteDevices(mMusicList.get(position).getId() + ""
                                                                            , new ResponseHandler() {
                                                                                @Override
                                                                                public void onFailure(HttpException e, String s) {

                                                                                    CommonUtil.showToast(mActivity, mActivity.getString(R.string.Service_Error) + e.getMessage());
                                                                                }

                                                                                @Override
                                                                                public void onSuccess(ResponseInfo<String> jsonStr) {

                                                                                    JsonParser parser = new JsonParser();

                                                                                    JsonElement root = parser.parse(jsonStr.result);

                                                                                    JsonObject rootJson = root.getAsJsonObject();

                                                                                    JsonElement cmdElement = rootJson.get("Cmd");

                                                                                    String cmd = cmdElement.getAsString();

                                                                                    if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_DELETEDEVICE)) {

                                                                                        JsonElement resultElement = rootJson.get("Result");

                                                                                        String result = resultElement.getAsString();

                                                                                        if (result.equals("Success")) {
                                                                                            //删除数据库中的数据
                                                                                            DaoUtil.delete(EFDeviceMusic.class,
                                                                                                    WhereBuilder.b(
                                                                                                            "deviceType", "=", 15).and("deviceMac", "=", musicId));

                                                                                            CommonUtil.showToast(mActivity,
                                                                                                    mActivity.getString(R.string.successfully_deleted));

                                                                                            mMusicAdapter.remove(position);

                                                                                            mMusicAdapter.notifyDataSetChanged();

                                                                                        }
                                                                                        if (result.equals("Failed")) {

                                                                                            JsonElement dataElement = rootJson.get("Data");

                                                                                            if (dataElement != null) {

                                                                                                String jsonElement = dataElement.getAsJsonObject().get("Message").getAsString();

                                                                                                CommonUtil.showToast(mActivity,
                                                                                                        mActivity.getString(R.string.Service_Error) + ":"
                                                                                                                + jsonElement);
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                }
                                                                            });

                                                                    App.getInstance().stopSocket();

                                                                    getMusicdates();

                                                                }


                                                                mMusicAdapter.notifyDataSetChanged();

                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }).create();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.show();

                                return true;
                            }
                        });
            }
            mMusicAdapter.setList(mMusicLister);

        } else {

            DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));

            loadMusicData();
        }
    }

    private void fixMusicName(final int position) {
        // Music names are stored in preferences keyed by the device id, not in the database, and
        // getMusicdates runs after each rename.
        dialog = showView.editDialog(mActivity, getString(R.string.update_light_name), PreferenceUtils.getString(mActivity, "" + mMusicList.get(position).getId()),
                true, new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(String stringValue) {

                        if (StringUtils.isEmpty(stringValue)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            PreferenceUtils.setString(mActivity, "" + mMusicList.get(position).getId(), stringValue);

                            getMusicdates();
                        }
                    }
                });
        dialog.show();

    }

    private void mAddWifi() {

        initWifiData();

    }

    private void initWifiData() {

        // Needs Wi-Fi enabled and connected. The quick-scan row stops the app socket and opens the
        // system Wi-Fi settings, and the REQUSET_WIFI result restarts the socket. The dialog views
        // must be inflated before initQuikDialogData fills them.
        if (!mWifiManager.isWifiEnabled()) {
            Toast.makeText(mActivity, getString(R.string.connect_wifi), Toast.LENGTH_SHORT).show();
            return;
        } else if (!isWifiConnected()) {
            Toast.makeText(mActivity, getString(R.string.noWifiLan), Toast.LENGTH_SHORT).show();
            return;
        }

        view = View.inflate(mActivity, R.layout.dialog_addwifi, null);
        editPsw = (EditText) view.findViewById(R.id.dialog_text_psw);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_quikscan);
        wifiName = (TextView) view.findViewById(R.id.tv_quikscan);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().stopSocket();
                //跳转到设置界面
                Intent localIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivityForResult(localIntent, REQUSET_WIFI);
            }
        });

        spKey = initQuikDialogData();

        quickDialogShow(view);
    }


    @NonNull
    private String[] initQuikDialogData() {
        //快速配置
        WifiInfo wifi = mWifiManager.getConnectionInfo();
        // From API 17, getSSID returns the name wrapped in quotes, so "Home" with its quotes
        // becomes Home. The saved password for that SSID, or an empty string, goes into the field,
        // and the returned array holds only the SSID.
        String ssidString = wifi.getSSID();
        if (getAndroidSDKVersion() > 16) {
            if (ssidString.startsWith("\"") && ssidString.endsWith("\"")) {
                ssidString = ssidString.substring(1, ssidString.length() - 1);
            }
        }
        String[] spKey = {ssidString};
        wifiName.setText(spKey[0]);
        if (!(wifiMessageDao.queryType(spKey[0])==null)) {
            psw = wifiMessageDao.queryType(spKey[0]);
        } else {
            psw = "";
        }
        editPsw.setText(psw);
        return spKey;
    }

    private void quickDialogShow(View view) {
        // Confirm starts a run only with a non-empty password and a Wi-Fi connection. Otherwise it
        // shows a tip, and the dialog closes anyway because AlertDialog buttons dismiss it. A run
        // saves the credentials, shows the progress dialog, and starts the smart-config sender,
        // the listener and the EsptouchTask together.
        AlertDialog.Builder quikDialog = new AlertDialog.Builder(mActivity);
        alertDialog = quikDialog.setView(view)
                .setTitle(getString(R.string.wifi_configuration))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        diviceCountList.clear();   //清空集合中所有对象
                        String wifiSSID = WifiUtils.getWifiSSID(mActivity);
                        if (wifiSSID != null) {
                            PreferenceHelper.write("wifiSSID", WifiUtils.getWifiSSID(mActivity));
                        }
                        isStop = false;
                        psw = editPsw.getText().toString().trim();
                        if (psw.isEmpty()) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_password));
                        } else if (!isWifiConnected()) {
                            XlinkUtils.shortTips(getString(R.string.noWifiLan));
                        } else {
                            View view1 = LayoutInflater.from(mActivity)
                                    .inflate(R.layout.dialog_layout, null);
                            mCircleProgress = (CircleProgress) view1.findViewById(R.id.circle_progress);
                            mCircleProgress.setProgress(0);
                            //取消扫描wifi
                            view1.findViewById(R.id.btn_cancel).setOnClickListener(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Cancel stops listening, reloads data and interrupts
                                            // the EsptouchTask. Closing the dialog then runs the
                                            // dismiss listener, which posts 0 to stop the sender.
                                            isThreadDisable = true;
                                            loadScanData();
                                            if (mEsptouchTask != null) {
                                                mEsptouchTask.interrupt();
                                            }
                                            if (mConfScanDialog != null && mConfScanDialog.isShowing()) {
                                                mConfScanDialog.dismiss();
                                            }
                                        }
                                    });
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setView(view1);
                            mConfScanDialog = builder.create();
                            mConfScanDialog.setCanceledOnTouchOutside(false);
                            mConfScanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(final DialogInterface dialog) {

                                    // Every dismissal resets the run state. The counters go back
                                    // to 0 and count goes back to 50, so the next run starts
                                    // fresh. Pending messages 2 and 5 are dropped, and 3 and 0
                                    // are queued in that order.
                                    loadScanData();
                                    deviceCount = 0;
                                    count = 50;
                                    ScanCount = 0;
                                    stopTag = true;
                                    mHandler.removeMessages(2);
                                    mHandler.removeMessages(5);
                                    mHandler.sendEmptyMessage(3);
                                    mHandler.sendEmptyMessage(0);
                                    if (mEsptouchTask != null) {
                                        mEsptouchTask.interrupt();
                                    }
                                }
                            });
                            // The message shows the found-device count, starting at 0;
                            // refreshDevice updates it as devices are found.
                            mConfScanDialog.setMessage(getString(R.string.add_wifi_format, "0"));
                            try {
                                mConfScanDialog.show();
                            } catch (Exception e) {
                                Log.d("HomeFragment", "e:" + e);

                                if (mConfScanDialog != null && mConfScanDialog.isShowing()) {
                                    mConfScanDialog.dismiss();
                                }
                            }
                            // Credentials are stored per SSID: inserted the first time and updated
                            // after that.
                            WifiMessageInfo info = new WifiMessageInfo();
                            info.name = spKey[0];
                            info.passWord = psw;
                            if (wifiMessageDao.queryType(info.name)==null) {
                                wifiMessageDao.insert(info);
                            } else {
                                wifiMessageDao.updata(info);
                            }
                            initConfWifi();
                            confWifi();
                            esptouch(spKey[0], psw);
                            dialog.dismiss();
                        }
                    }
                }).setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void initConfWifi() {
        factory = new SmartConfigFactory();
        smartConfig = factory.createSmartConfig(ConfigType.UDP, mActivity);
    }

    private void initScan() {
        // Runs before each scan. It clears ISGETDEVICE and caches the gateway list. If the local
        // agent is not connected it starts the agent, and it logs in to the cloud with the app id
        // and auth key stored for the logged-in phone. A missing user_phone skips both steps.
        StringTools.ISGETDEVICE = 0;
        updataDevice(DeviceManager.getInstance().getDevices());

        String user_phone = PreferenceHelper.readString("user_phone");

        if (!(user_phone ==null) && !(XlinkAgent.getInstance().isConnectedLocal())) {
            XlinkAgent.getInstance().start();
        }
        if (!(user_phone ==null) && !(XlinkAgent.getInstance().isConnectedOuterNet())) {
            int appId = PreferenceHelper.readLoginInt("appid_" + user_phone);
            String authKey = PreferenceHelper.readLoginString("authkey_" + user_phone);
            XlinkAgent.getInstance().login(appId, authKey);
        }
    }

    /**
     * 扫描本地设备
     */
    private void scanDevices() {
        mHandler.sendEmptyMessage(12);
    }

    private void updataDevice(List<ControlDevice> devices) {
        this.devices = devices;
    }

    private void esptouch(String apSsid, String apPassword) {
        // A null BSSID is allowed here; EsptouchAsyncTasks waits until one is available.
        String apBssid = getWifiConnectedBssid();
        Boolean isSsidHidden = false;
        String taskResultCountStr = Integer.toString(-1);
        if (isSsidHidden) {
            isSsidHiddenStr = "YES";
        }

        ThreadManger.execute(new EsptouchAsyncTasks(apSsid, apBssid, apPassword, isSsidHiddenStr, taskResultCountStr));
    }

    private String getWifiConnectedBssid() {
        WifiInfo mWifiInfo = getConnectionInfo();
        String bssid = null;
        if (mWifiInfo != null && isWifiConnected()) {
            bssid = mWifiInfo.getBSSID();
        }
        return bssid;
    }

    private boolean isWifiConnected() {
        // Reads the Wi-Fi NetworkInfo. getActivity must be non-null, so this needs an attached
        // fragment.
        NetworkInfo mWiFiNetworkInfo = getWifiNetworkInfo();
        boolean isWifiConnected = false;
        if (mWiFiNetworkInfo != null) {
            isWifiConnected = mWiFiNetworkInfo.isConnected();
        }
        return isWifiConnected;
    }

    private NetworkInfo getWifiNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    private WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    private void scan() {
        udpClient = UdpClient.getInstance();
        udpClient.connectSocket(0);
        udpClient.setReceiveCallback(this);

        byte[] outletData = ByteUtils.append(40, Prefix.SCAN_WIFI_DEVICE, ByteUtils.getPhonenumberBytes());

        udpClient.sendData(1, Config.host("255.255.255.255"), outletData, null);

        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.ZIG_PRODUCTID, scanListener);

        if (ret != 0) {
            switch (ret) {
                case -10:
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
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
        } else {
           scanWifi();
            LogUtil.e("HomeFragment",": ScanCount  = " + ScanCount);
        }
    }


	private void checkDeviceType(XDevice device) {
		// Turns a scanned device into a stored row, using its name as a type code. Name 17 is
		// ignored. 13, 28 and xlink_dev become bridges, with xlink_dev stored as 13; 5 and 23
		// become lamps; 4, 9, 24, 25 and 30 outlets; 6, 8, 26 and 27 remote rows of type 6, with
		// 26 also a set-top box; 12 a bridge. Unknown names are matched by MAC against saved
		// lists. While the provisioning dialog exists, the resulting category goes to
		// refreshDevice.
		int type = -1;
		String name = device.getDeviceName();
		String curMac = device.getMacAddress();
		Log.d("HomeFragment", "device.getAccessKey():" + device.getAccessKey());
		Log.d("HomeFragment", "device.getSubKey():" + device.getSubKey());
		if (name.equals("17")) {
			return;
		}
		if (name.equals("13") || name.equals("xlink_dev") || name.equals("28")) {
			type = 0;
			EFBridge bridge = new EFBridge();
			if (name.equals("xlink_dev")) {
				bridge.setDeviceType(13);
			} else {
				// parseInt cannot fail here, because name is either 13 or 28.
				bridge.setDeviceType(Integer.parseInt(name));
			}
			bridge.setDeviceState(-1);
			bridge.setDeviceMac(curMac);
			bridge.setParentMac(curMac);
			ByteUtils.updateBridge(bridge);
		} else if (name.equals("5") || name.equals("23")) {
				type = 1;
				EFDeviceLight lamp = new EFDeviceLight();
				lamp.setDeviceType(Integer.parseInt(name));
				lamp.setDeviceMac(curMac);
				lamp.setParentMac(curMac);
				// Type-23 lamps take their saved toggle state and firmware version from
				// DeviceInfoDB when a record exists.
				if (lamp.getDeviceType() == 23) {
					DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(curMac);
					if (deviceInfo != null) {
						lamp.setDeviceState(deviceInfo.getToggleState());
						lamp.setFirmwareVersion(deviceInfo.getDeviceVersion());
					}
				}
				ByteUtils.updateLight(lamp);
		} else if (name.equals("4")) {
			type = 2;
			EFDeviceOutlet ot = new EFDeviceOutlet();
			ot.setDeviceType(4);
			ot.setDeviceState(-1);
			ot.setDeviceMac(curMac);
			ot.setParentMac(curMac);
			ByteUtils.updateOutlet(ot);
		} else if (name.equals("25") || name.equals("30")) {
			type = 2;
			EFDeviceOutlet ot = new EFDeviceOutlet();
			ot.setDeviceType(Integer.parseInt(name));
			ot.setDeviceMac(curMac);
			ot.setParentMac(curMac);
			DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(curMac);
			if (deviceInfo != null) {
				ot.setDeviceState(deviceInfo.getToggleState());
				ot.setFirmwareVersion(deviceInfo.getDeviceVersion());
			}
			ByteUtils.updateOutlet(ot);
		} else if (name.equals("9")) {
			type = 5;
			EFDeviceOutlet ot = new EFDeviceOutlet();
			ot.setDeviceType(9);
			ot.setDeviceState(-1);
			ot.setDeviceMac(curMac);
			ot.setParentMac(curMac);
			ByteUtils.updateOutlet(ot);
		} else if (name.equals("24")) {
			type = 7;
			EFDeviceOutlet ot = new EFDeviceOutlet();
			ot.setDeviceType(Integer.parseInt(name));
			ot.setDeviceState(-1);
			ot.setDeviceMac(curMac);
			ot.setParentMac(curMac);
			DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(curMac);
			if (deviceInfo != null) {
				ot.setDeviceState(deviceInfo.getToggleState());
				ot.setFirmwareVersion(deviceInfo.getDeviceVersion());
			}
			ByteUtils.updateOutlet(ot);
		} else if (name.equals("6") || name.equals("8") || name.equals("27") || name.equals("26")) {
			// Names 6 and 27 get category 3 and names 8 and 26 category 4; 26 is then raised to 8
			// when it also gets a set-top box row.
			if (name.equals("6") || name.equals("27")) {
				type = 3;
			} else {
				type = 4;
			}
			EFDeviceYaoKong yaoKong = new EFDeviceYaoKong();
			yaoKong.setDeviceType(6);
			yaoKong.setDeviceState(-1);
			yaoKong.setDeviceMac(curMac);
			yaoKong.setParentMac(curMac);
			ByteUtils.updateTele(yaoKong);
			if (name.equals("26")) {
				type = 8;
				EFDeviceSTB stb = new EFDeviceSTB();
				stb.setDeviceType(26);
				stb.setDeviceMac(curMac);
				stb.setParentMac(curMac);
				DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(curMac);
				if (deviceInfo != null) {
					stb.setDeviceState(deviceInfo.getToggleState());
				}
				ByteUtils.updateSTB(stb);
			}
		} else if (name.equals("8")) {
			type = 4;
			EFBridge bridge = new EFBridge();
			bridge.setDeviceType(8);
			bridge.setDeviceState(-1);
			bridge.setDeviceMac(curMac);
			bridge.setParentMac(curMac);
			ByteUtils.updateBridge(bridge);
		} else if (name.equals("12")) {
			type = 6;
				EFBridge bridge = new EFBridge();
				bridge.setDeviceType(12);
				bridge.setDeviceState(-1);
				bridge.setDeviceMac(curMac);
				bridge.setParentMac(curMac);
				ByteUtils.updateBridge(bridge);
		} else {
			// The saved MAC lists are checked in this order: key_wifi_outlet,
			// key_wifi_power_strip, key_wifi_pai_outlet, key_tele_device, key_wifi_light. The
			// first match picks the category and returns, and a device in none of them reaches
			// refreshDevice with category -1.
			String[] wifiLightMacs = PreferenceHelper.readString("key_wifi_light", "").split(",");
			String[] wifiOutletMacs = PreferenceHelper.readString("key_wifi_outlet", "").split(",");
			String[] teleMacs = PreferenceHelper.readString("key_tele_device", "").split(",");
			String[] exSocketMacs = PreferenceHelper.readString("key_wifi_power_strip", "").split(",");
			String[] paiMacs = PreferenceHelper.readString("key_wifi_pai_outlet", "").split(",");

			for (String wifiOutletMac : wifiOutletMacs) {
				if (curMac.equals(wifiOutletMac)) {
					type = 2;
					if (mConfScanDialog != null) {
						refreshDevice(device, type);
					}
					return;
				}
			}

			for (String exSocketMac : exSocketMacs) {
				if (curMac.equals(exSocketMac)) {
					type = 5;
					if (mConfScanDialog != null) {
						refreshDevice(device, type);
					}
					return;
				}
			}
			
			for (String exSocketMac : paiMacs) {
				if (curMac.equals(exSocketMac)) {
					type = 7;
					if (mConfScanDialog != null) {
						refreshDevice(device, type);
					}
					return;
				}
			}

			for (String teleMac : teleMacs) {
				if (curMac.equals(teleMac)) {
					type = 3;
					if (mConfScanDialog != null) {
						refreshDevice(device, type);
					}
					return;
				}
			}

			for (String wifiLightMac : wifiLightMacs) {
				if (curMac.equals(wifiLightMac)) {
					type = 1;
					if (mConfScanDialog != null) {
						refreshDevice(device, type);
					}
					return;
				}
			}
		}

		if (mConfScanDialog != null) {
			refreshDevice(device, type);
		}
	}

	private void refreshDevice(final XDevice device, int wifiType) {
		// Counts each MAC once for the dialog message but passes every report to DeviceManager. A
		// negative access key is replaced by the fixed key in the code, and an uninitialized
		// device is initialized.
		if (!diviceCountList.contains(device.getMacAddress())) {
			diviceCountList.add(device.getMacAddress());
			if(isAdded()&& mConfScanDialog!=null){
				mConfScanDialog.setMessage(getString(R.string.add_wifi_format, "" + diviceCountList.size()));
			}
		}
		DeviceManager.getInstance().addDevice(device, wifiType);

		if (device.getAccessKey() < 0) {
			XlinkAgent.getInstance().setDeviceAccessKey(device, Integer.parseInt("8888"),
					new SetDeviceAccessKeyListener() {
						@Override
						public void onSetLocalDeviceAccessKey(XDevice xdevice, int code, int msgId) {
							// The result is not used.
						}
					});

		}
		if (!device.isInit()) {
			XlinkAgent.getInstance().initDevice(device);
		}
	}

	private void confWifi() {
		// A second call during a run only asks for a scan. The first call starts the listener
		// thread, the smart-config sender and, through message 1, the progress ticks.
		if (isStart) {
			mHandler.sendEmptyMessage(3);
		} else {
			isStart = true;
			isThreadDisable = false;
			udphelper = new UdpHelper(mWifiManager);
			tReceived = new Thread(udphelper);
			tReceived.start();
			new Thread(new UDPReqThread()).start();
			mHandler.sendEmptyMessage(1);
		}
	}

	private class UDPReqThread implements Runnable {

		/**
		 * Calls startConfig with the password every 10 ms until isStart is cleared, isStop is set
		 * or startConfig returns false. However the loop ends, confPost is posted to the main
		 * thread, and an OneShotException leaves its error id for it.
		 */
		@Override
		public void run() {
			errorId = 0;
			try {
				if (mWifiManager.isWifiEnabled()) {
					while (isStart) {
						if (!smartConfig.startConfig(psw)) {
							break;
						}
						if (isStop) {
							break;
						}
						Thread.sleep(10);
					}
				}
			} catch (OneShotException oe) {
				oe.printStackTrace();
				errorId = oe.getErrorID();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				handler.post(confPost);
			}
		}

	}

	@SuppressLint("DefaultLocale")
	class UdpHelper implements Runnable {
		InetAddress mInetAddress;
		private WifiManager.MulticastLock lock;

		public UdpHelper(WifiManager manager) {
			lock = manager.createMulticastLock("UDPwifi");
		}

		public void StartListen() {
			// UDP服务器监听的端口
			Integer port = 65534;
			// 接收的字节大小，客户端发送的数据不能超过这个大小
			byte[] message = new byte[6];
			try {
				// 建立Socket连接
				DatagramSocket datagramSocket = new DatagramSocket(port.intValue());
				datagramSocket.setBroadcast(true);
				datagramSocket.setSoTimeout(2000);
				DatagramPacket datagramPacket = new DatagramPacket(message, message.length);
				try {
					while (isThreadDisable == false) {
						lock.acquire();

						try {
							// 准备接收数据
							datagramSocket.receive(datagramPacket);
							String strMsg = "";
							int count = datagramPacket.getLength();
							for (int i = 0; i < count; i++)
								strMsg += String.format("%02x", datagramPacket.getData()[i]);
							strMsg = strMsg.toUpperCase() + ";" + datagramPacket.getAddress().getHostAddress();
							if (!lstMac.contains(strMsg)) {
								lstMac.add(strMsg);
								handler.post(notifyPost);
							}

						}
						// 超时
						catch (SocketTimeoutException ex) {
						}
						lock.release();

					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				datagramSocket.close();

			}
			catch (SocketException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(3);
			} finally {
				// Posts confPost only when the loop ended while still enabled, that is after an
				// I/O error or a socket failure.
				if (isThreadDisable == false) {
					handler.post(confPost);
				}
			}
		}

		@Override
		public void run() {
			StartListen();
		}
	}

	/**
	 * Returns the platform API level from Build.VERSION.SDK_INT.
	 */
	private int getAndroidSDKVersion() {
		int version = 0;
		try {
			version = android.os.Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			LogUtil.e(e.toString(),e.getMessage());
		}
		return version;
	}

	public WifiConfiguration createWifiInfo(String SSID, String password, int type) {
		// Builds a network configuration, with the SSID in quotes as the platform expects. The bit
		// indexes are the platform's constants. No password sets key management NONE. WEP sets
		// SHARED authentication, all four group ciphers and the quoted password as key 0. WPA sets
		// OPEN authentication, WPA_PSK, the TKIP and CCMP ciphers and status ENABLED. Both secured
		// types mark the SSID hidden.
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		config.SSID = "\"" + SSID + "\"";
		if (type == TYPE_NO_PASSWD) {
			config.wepKeys[0] = "";
			config.allowedKeyManagement.set(0);
			config.wepTxKeyIndex = 0;
		} else if (type == TYPE_WEP) {
			config.hiddenSSID = true;
			config.wepKeys[0] = "\"" + password + "\"";
			config.allowedAuthAlgorithms.set(1);
			config.allowedGroupCiphers.set(3);
			config.allowedGroupCiphers.set(2);
			config.allowedGroupCiphers.set(0);
			config.allowedGroupCiphers.set(1);
			config.allowedKeyManagement.set(0);
			config.wepTxKeyIndex = 0;
		} else if (type == TYPE_WPA) {
			config.preSharedKey = "\"" + password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms.set(0);
			config.allowedGroupCiphers.set(2);
			config.allowedKeyManagement.set(1);
			config.allowedPairwiseCiphers.set(1);
			config.allowedGroupCiphers.set(3);
			config.allowedPairwiseCiphers.set(2);
			config.status = 2;
		}
		return config;
	}

	/**
	 * Runs on a worker thread after a scene delete is confirmed. Rows of nine classes, and the
	 * remote devices in the scene's group, move back to the home page. The lists are then
	 * reloaded, the scene row is deleted and its tile is removed on the UI thread. mOpScene is
	 * read when the task runs, and the activity must still be attached.
	 */
	private class DeleteSceneTasks implements Runnable {

		@Override
		public void run() {
			deleteSceneID(EFDeviceLight.class);
			deleteSceneID(EFDeviceSwitch.class);
			deleteSceneID(EFDeviceOutlet.class);
			deleteSceneID(EFDeviceYaoKong.class);
			deleteSceneID(EFDeviceCurtains.class);
			deleteSceneID(EFBridge.class);
			deleteSceneID(EFDeviceDoorLock.class);
			deleteSceneID(EFCamera.class);
			deleteSceneID(EFDeviceMusic.class);

			ETGroup group = new ETGroup(mActivity, mOpScene.getId());
			List<ETDevice> teleList = group.getItems();
			if (teleList != null) {
				for (int i = 0; i < teleList.size(); i++) {
					ETDevice tempETDevice = teleList.get(i);
					tempETDevice.SetGID(0);
					tempETDevice.Update(ETDB.getInstance(App.getAppContext()));
				}
			}

			loadData(App.getInstance().getCurrentDevice());
			DaoUtil.deleteById(EFScene.class, mOpScene.getId());
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSceneAdapter.remove(mOpScene);
				}
			});
		}

	}

	/**
	 * Holds the parameters for one EsptouchTask run on a pool thread.
	 */
	private class EsptouchAsyncTasks implements Runnable {

		String apSsid;
		String apBssid;
		String apPassword;
		String isSsidHiddenStr;
		String taskResultCountStr;

		public EsptouchAsyncTasks(String apSsid, String apBssid, String apPassword, String isSsidHiddenStr,
				String taskResultCountStr) {

			this.apSsid = apSsid;
			this.apBssid = apBssid;
			this.apPassword = apPassword;
			this.isSsidHiddenStr = isSsidHiddenStr;
			this.taskResultCountStr = taskResultCountStr;

		}

		@Override
		public void run() {

			if (apBssid == null) {
				// Wait until the connected access point's BSSID is known
				while (true) {
					// The loop has no sleep, so it spins until Wi-Fi reports a BSSID.
					String mWifiConnectedBssid = getWifiConnectedBssid();
					if (mWifiConnectedBssid != null) {
						apBssid = mWifiConnectedBssid;
						break;
					}
				}
			}
			int taskResultCount;
			// Creating the task under the class lock keeps two runs from building tasks at the
			// same moment. executeForResults then blocks this pool thread until the task finishes
			// or is interrupted.
			synchronized (HomeFragment.class) {
				boolean isSsidHidden;
				if (isSsidHiddenStr.equals("YES")) {
					isSsidHidden = true;
				} else {
					isSsidHidden = false;
				}
				Log.d("HomeFragment", "扫描第三方sdk" + apSsid + isSsidHidden);

				// esptouch always passes -1 here.
				taskResultCount = Integer.parseInt(taskResultCountStr);
				mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, isSsidHidden, getActivity());
			}
			mEsptouchTask.executeForResults(taskResultCount);

		}
	}
}
