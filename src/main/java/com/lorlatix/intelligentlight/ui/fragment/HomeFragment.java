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

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback,
        AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {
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
     * Held as a field so a running Esptouch configuration task stays reachable after the method
     * that started it returns.
     */
    private EsptouchTask mEsptouchTask;

    private RelativeLayout mScreenBg;
    @ViewInject(R.id.title_tv)
    private TextView titleTv;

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
     * Only the bridge and camera lists start as empty lists. These other lists stay null until
     * assigned, so check them before use.
     */
    private List<EFDeviceLight> mLightList;
    private List<EFScene> sceneListDatas;
    private List<EFDeviceOutlet> mOutletList;
    /**
     * Created eagerly, so code may add to or iterate this list before any device load has run.
     */
    private List<EFBridge> mBridgeList = new ArrayList<>();
    private List<EFDeviceSwitch> mSwitchList;
    /**
     * Created eagerly, like mBridgeList, so it is never null from construction on.
     */
    private List<EFCamera> mCameraList = new ArrayList<>();
    private List<EFDeviceSensor> mSensorList;
    private List<EFDeviceSTB> mSTBList;
    private List<EFDevicePusher> mPusherList;
    private List<EFDeviceDoorLock>mDoorLockList;
    private List<EFDeviceCurtains> mCurtainsList;
    private List<EFDeviceYaoKong>mController;

    private List<EFDeviceMusic> mMusicLister;

    private PopupWindow mPopWin;
    private PopListAdapter mPopAdapter;
    private ProgressDialog mProgressDialog;
    private DeviceInfo deviceInfo;
    private PopupWindow mBriPopupWindow;
    private Handler mHandler;
    private EFContrllerAdapter myTeleAdapter;

    private PopupWindow mLightPopupWindow;
    private PopupWindow mZLightPopupWindow;


    private UdpHelper udphelper;
    private UdpClient udpClient;
    private String[] spKey;
    private Thread tReceived;
    private boolean stopTag;

    private static final String TAG = "HomeFragment";

    /**
     * Message codes for this fragment's Handler.Callback. Keep them distinct from one another,
     * because a shared value would send one message to another's branch.
     */
    private static final int GET_DEVICES = 444;
    private static final int PULL_REFRESH_COMPELETE = 1037;
    private static final int REFRESH_DEVICES_STATE = 555;
    private boolean isCreating = false;
    /**
     * Request code for a permission or activity result; 0x7c7 is 1991. Fragment request codes must
     * fit in the lower 16 bits, and this value does.
     */
    private static final int REQUSET_WIFI = 0x7c7;
    /**
     * The three TYPE_ values label the Wi-Fi security kind: open, WEP or WPA. They sit apart from
     * the message and request codes above (0x11 to 0x13).
     */
    private static final int TYPE_NO_PASSWD = 0x11;
    private static final int TYPE_WEP = 0x12;
    private static final int TYPE_WPA = 0x13;
    /**
     * Group and refresh codes run from 0x409 to 0x410, skipping 0x40D. Use an unused value here
     * when adding a new code so it cannot clash with an existing one.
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
    private AlertDialog mConfScanDialog;
    private Dialog dialog;

    private WifiManager mWifiManager;
    private EFDevice mDev;
    private CustomDialog showView;


    /**
     * The mOp fields each hold the single device of their type that the user is acting on. Setting
     * a new one replaces the old, so only one item per type is tracked at a time.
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
     * Created eagerly so music device entries can be added before the first assignment.
     */
    private List<Devices_Model.DataBean.DeviceListBean> mMusicList = new ArrayList<>();
    private LoadTasks mLoadTasks;
    private int operation;
    private List<ETDevice> mTelelistDatas;

    private boolean isPull = false;
    /**
     * Starts at -1 rather than a list position, so 0 can be told apart from "not set".
     */
    private int refreshIndex = -1;
    private boolean refreshCanceled = false;
    /**
     * Null until filled, so read it only behind a null check.
     */
    private List<EFDeviceLight> tempLamps = null;
    /**
     * Both counters start at 0. hasDeviceCountInit can keep a starting count apart from the
     * running one in hasDeviceCount.
     */
    private int hasDeviceCount = 0;
    private int hasDeviceCountInit = 0;
    private boolean isMain=false;
    private DeleteSceneTasks mDeleteSceneTasks;

    private List<ControlDevice> devices;
    private ControlDevice mDevice;

    private CircleProgress mCircleProgress;
    private ProgressDialog refreshDialog;

    /**
     * Each task captures the device passed at construction and loads data for that device when
     * run. A later change to the outer mDevice field does not affect a task already created.
     */
    class LoadTasks implements Runnable {
        ControlDevice mDevice;

        public LoadTasks(ControlDevice device) {
            mDevice = device;
        }

        /**
         * Runs loadData on whatever thread executes this Runnable. If that is a background thread,
         * UI updates from the load must be posted back to the main thread, for example through
         * mHandler.
         */
        @Override
        public void run() {
            loadData(mDevice);
        }
    }
}
