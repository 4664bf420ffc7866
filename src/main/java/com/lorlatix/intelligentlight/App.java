/*
 * Serves as the process-wide Application: in onCreate it starts the background service, loads
 * saved settings and cloud credentials, registers itself as the device-network listener, and boots
 * the image loader and the OSGi plug framework. It then turns device-network callbacks into
 * app-wide broadcasts carrying the device MAC and a status or payload, and logs back in when a
 * connection drops. Shared state such as the current device, request code, credentials and lazily
 * created observer subjects lives here, reached through static fields or getInstance(). A second
 * path drives a music socket and a two-second timer that sends random colors to lights through
 * changeColor.
 */
package com.lorlatix.intelligentlight;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.nbhope.smarthomelib.app.uitls.AppUItls;
import cn.nbhope.smarthomelib.app.uitls.LogUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.music.socket.HopeSocket;
import com.lorlatix.intelligentlight.music.util.SpUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.AllLampSubject;
import com.lorlatix.intelligentlight.observer.ConnectSubject;
import com.lorlatix.intelligentlight.observer.CurtainsSubject;
import com.lorlatix.intelligentlight.observer.DoorlockSubject;
import com.lorlatix.intelligentlight.observer.LampSubject;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.OutletSubject;
import com.lorlatix.intelligentlight.observer.PusherSubject;
import com.lorlatix.intelligentlight.observer.STBSubject;
import com.lorlatix.intelligentlight.observer.SceneSubject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import com.lorlatix.intelligentlight.service.BackgroundService;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.CrashHandler;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.UpdateLanguageUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import com.obnelia.PlugServerManager;
import com.zenlavia.trust.PlugManager;

import org.zenlavia.app.FrameworkInstance;
import org.osgi.framework.BundleContext;
import org.xutils.x;

public class App extends Application implements XlinkNetListener {
	public static SpUtil sp;
	public static App app;
	/**
	 * Null until onCreate sets it, and it stays null there if the framework gives no bundle
	 * context.
	 */
	public static BundleContext sContext = null;

	private static final String LOGTAG = LogUtil.makeLogTag(App.class);
	public static final String MAIN_SERVICE_START = "com.yoosee.service.MAINSERVICE";
	// 控制设备
	public static ControlDevice mDevice;
	public static EFDeviceLight mLight;
	/**
	 * Static, so it lives as long as the process and is shared by every caller.
	 */
	public static HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
	// 当前控制设备
	private ControlDevice mCurrentDevice = null;
	private static final String TAG = "APP";
	private Activity mCurActivity;
	private LampSubject mLampSubject;
	private AllLampSubject mAllLampSubject;
	private SwitchSubject mSwitchSubject;
	private OutletSubject mOutletSubject;
	private STBSubject mSTBSubject;
	private CurtainsSubject mCurtainsSubject;// 窗帘
	private PusherSubject mPusherSubject;// 推窗器
	private DoorlockSubject mDoorlockSubject;// 界面门锁刷新
	private LanguageSubject mLanguageSubject;
	private ConnectSubject mConnectSubject;
	private SceneSubject mSceneSubject;
	private String accessToken, reflashToken;
	/**
	 * Starts at -1 and is copied into every pipe broadcast, so receivers can check which screen
	 * last set it.
	 */
	private int requestCode = -1;
	private FrameworkInstance frame = null;

	public boolean isGroupCtl;

	// 判断程序是否处于激活的条件之一
	public static boolean isActive = false;

	private NotificationManager mNotificationManager;
	private Notification mNotification;

	// Notification ID 必须要各不相同
	public static final int NOTIFICATION_DOWN_ID = 1394959714;

	public boolean isOnline, auth;
	private RemoteViews cur_down_view;
	static Context ctx;
	public String versionName;
	public int versionCode;

	private static App instance;
	public HopeSocket socketThread;
    public static Map<String, Long> map;

	// 显示设置
	private int maxColor = 255;
	private int middleColor = 128;
	private int minColor = 15;
	private int green = middleColor, red = middleColor, blue = middleColor;
	//音乐时间间隔
	protected long TimeMilli = 0L;
	SwitchPicTask task = new SwitchPicTask();
	Random random = new Random();
	/**
	 * LAST_SUM is the reference loudness that setColorByW scales against; only the middle band of
	 * setColorByW updates it.
	 */
	private int LAST_RED = 255, LAST_GREEN = 255, LAST_BLUE = 255;
	private int LAST_SUM = 150000;
	// 上一次发送的颜色
	private int lastRed, lastGreen, lastBlue;

	/**
	 * Set to 1 by mStartColor and to 0 by mStopColor; -1 until either is called.
	 */
	private int musicState = -1;
	public static int sceneId;
	/**
	 * Given to the socket thread in startSocket, so socket messages are handled by this handler.
	 */
	Handler mHandler = new com.lorlatix.intelligentlight.music.util.AppMusicHandler(this);
	/**
	 *当前activity
	 */
	public void setCurAct(Activity mCurAct) {
		mCurActivity = mCurAct;
	}

	/**
	 *获取context
	 */
	public static Context getCtx() {
		return ctx;
	}

	@Override
	public void onCreate() {
		// The background service starts before any static field is set, so the service must not
		// read App.app or App.sp during its own onCreate.
		super.onCreate();
		startService(new Intent(this, BackgroundService.class));

		app = this;
		SharedPreferences preferences = getSharedPreferences("Setting", MODE_PRIVATE);
		sp = new SpUtil(preferences);
		app = this;
		isActive = true;
		isActive = true;
		// 网络监听
		instance = this;
		ctx = this;
		app = instance;
		// Libraries are set up here, and the device agent must exist before this App is added as
		// its listener and before devices are registered with it.
		x.Ext.init(this);
		x.Ext.setDebug(true);
		CrashHandler.init(this);
		XlinkAgent.init(this);
		XlinkAgent.debug(true);
		XlinkAgent.getInstance().addXlinkListener(this);

		// 多语言配置
		int language = PreferenceHelper.readInt("language", 0);
		UpdateLanguageUtils.switchLanguage(language);
		appid = PreferenceHelper.readInt("appId");
		authKey = PreferenceHelper.readString("authKey", "");

		// Registers every stored device with the agent so its callbacks can be matched back
		// through DeviceManager by MAC.
		for (ControlDevice device : DeviceManager
				.getInstance().getDevices()) {
			XlinkAgent.getInstance().initDevice(device.getXDevice());
		}

		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		auth = false;
		
		// universal
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher_efamily)
				.showImageOnFail(R.drawable.ic_launcher_efamily)
				.cacheInMemory(true).cacheOnDisc(true).build();
		// Disc cache is capped at 50 MB and 100 files, and items not found or failing to load show
		// the launcher icon.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(defaultOptions)
				.discCacheSize(50 * 1024 * 1024) // 50 Mb sd卡缓存(本地)
				.discCacheFileCount(100) // 缓存100个
				.writeDebugLogs() // Remove for release app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		
		// OSGi framework for the plug bundles, with the plug client and the plug service registry on it
		frame = new FrameworkInstance(this);
		sContext = frame.getBundleContext();
		// PlugManager gets the context even when it is null, while PlugServerManager is set up
		// only when a context exists.
		PlugManager.getInstance().init(this, sContext, null, false);
		if (sContext != null) {
			PlugServerManager.getInstance().onInit(sContext);
		}
	}

	public Stack<Activity> activties;

	/**
	 *activity集合
	 */
	public Stack<Activity> getActivities() {
		// The stack is created on first call, so every caller shares one instance.
		if (activties == null) {
			activties = new Stack<Activity>();
		}
		return activties;
	}

	public static Context getAppContext() {
		return instance;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
	}
	
	public static App getInstance() {
		return instance;
	}

	public static Resources getAppResources() {
		// Throws NullPointerException if called before onCreate has set instance.
		return instance.getResources();
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}


	public Activity getCurrentActivity() {
		Stack<Activity> stack = getActivities();
		// Stack.peek throws EmptyStackException when no activity has been pushed, so callers need
		// at least one entry in the stack.
		return stack.peek();
	}

	/**
	 *获取当前设备
	 */
	public String getCurrentDeviceMac() {
		// Returns an empty string, not null, when no device is selected.
		String curDevId = "";
		if (mCurrentDevice != null)
			curDevId = mCurrentDevice.getMacAddress();
		return curDevId;
	}

	public ControlDevice getCurrentDevice() {
		return mCurrentDevice;
	}

	public void setCurrentDevice(ControlDevice currentDevice) {
		mCurrentDevice = currentDevice;
		// Observers of the connect subject are told after the field is updated, so they read the
		// new device.
		getConnectSubject().connectDeviceChange(mCurrentDevice);
	}

	public LampSubject getLampSubject() {
		// Each subject is created on its first request and the same instance is returned after
		// that, so all registrations share one subject.
		if (mLampSubject == null) {
			mLampSubject = new LampSubject();
		}
		return mLampSubject;
	}

	public AllLampSubject getAllLampSubject() {
		if (mAllLampSubject == null) {
			mAllLampSubject = new AllLampSubject();
		}
		return mAllLampSubject;
	}

	public SwitchSubject getSwitchSubject() {
		if (mSwitchSubject == null) {
			mSwitchSubject = new SwitchSubject();
		}
		return mSwitchSubject;
	}

	public OutletSubject getOutletSubject() {
		if (mOutletSubject == null) {
			mOutletSubject = new OutletSubject();
		}
		return mOutletSubject;
	}

	public STBSubject getSTBSubject() {
		if (mSTBSubject == null) {
			mSTBSubject = new STBSubject();
		}
		return mSTBSubject;
	}

	public CurtainsSubject getCurtainsSubject() {
		if (mCurtainsSubject == null) {
			mCurtainsSubject = new CurtainsSubject();
		}
		return mCurtainsSubject;
	}

	public PusherSubject getPusherSubject() {
		if (mPusherSubject == null) {
			mPusherSubject = new PusherSubject();
		}
		return mPusherSubject;
	}

	public DoorlockSubject getDoorlockSubject() {
		if (mDoorlockSubject == null) {
			mDoorlockSubject = new DoorlockSubject();
		}
		return mDoorlockSubject;
	}

	public LanguageSubject getLanguageSubject() {
		if (mLanguageSubject == null) {
			mLanguageSubject = new LanguageSubject();
		}
		return mLanguageSubject;
	}

	public SceneSubject getSceneSubject() {
		if (mSceneSubject == null) {
			mSceneSubject = new SceneSubject();
		}
		return mSceneSubject;
	}

	public ConnectSubject getConnectSubject() {
		if (mConnectSubject == null) {
			mConnectSubject = new ConnectSubject();
		}
		return mConnectSubject;
	}

	// ***************SDK

	private int appid;
	private String authKey;


	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	
	public String getReflashToken() {
		return reflashToken;
	}

	public void setReflashToken(String reflashToken) {
		this.reflashToken = reflashToken;
	}

	public String getAccessToken() {
		return accessToken;
	}



	/**
	 * Events are ignored.
	 */
	@Override
	public void onEventNotify(EventNotify eventNotify) {

	}

	@Override
	public void onDeviceStateChanged(XDevice xDevice, int state) {
		com.lorlatix.intelligentlight.utils.LogUtil.e(TAG, "onDeviceStateChanged--"+ xDevice.getMacAddress() + " state:" + state);
		// Callbacks for MACs that DeviceManager does not know are dropped with no broadcast.
		ControlDevice device = DeviceManager.getInstance().getDevice(
				xDevice.getMacAddress());
		if (device != null) {
			// State -1 leaves the online flag alone; -3 sets it and makes this device current; -2
			// clears it and logs in again when an app id and key are stored.
			if (state != -1) {
				if (state == -3) {
					isOnline = true;
					mCurrentDevice = device;
				} else if (state == -2) {
					isOnline = false;
					if(appid!=0&&!TextUtils.isEmpty(authKey)) {
						XlinkAgent.getInstance().login(appid,authKey);
					}
				}
			}
			// Runs for every known device whatever the state, so DeviceManager always keeps the
			// newest XDevice and listeners always get the raw state code.
			device.setxDevice(xDevice);
			DeviceManager.getInstance().updateDevice(device);
			Intent it = new Intent(Config.BROADCAST_DEVICE_CHANGED);
			it.putExtra("device-mac", device.getMacAddress());
			it.putExtra("status", state);
			sendBroadcast(it);
		}
	}

	@Override
	public void onDataPointUpdate(XDevice xDevice,
			List<DataPoint> dataPionts, int type) {
		Log.d(TAG, "dataPionts:" + dataPionts);
		ControlDevice device = DeviceManager.getInstance().getDevice(
				xDevice.getMacAddress());
		if (device != null) {
			Intent intent = new Intent(Config.BROADCAST_DATAPOINT_RECV);
			intent.putExtra("device-mac", device.getMacAddress());
			// The list is attached only when non-null, so receivers must handle a missing "data"
			// extra; the type argument is not used.
			if (dataPionts != null)
				intent.putExtra("data", (Serializable) dataPionts);
			sendBroadcast(intent);
		}
	}

	
	public void connectDeviceAgan(){
		// Same guard as the other re-login paths: nothing happens while appid is 0 or authKey is
		// empty.
		if(appid!=0&&!TextUtils.isEmpty(authKey)) {
			XlinkAgent.getInstance().login(appid,authKey);
		}
	}

	@Override
	public void onDisconnect(int error) {
		com.lorlatix.intelligentlight.utils.LogUtil.e(TAG, "onDisconnect--" + error);
		// Code -3 tries to log in again and shows a restoring tip; code 3 sends the user to
		// LoginActivity in a new, cleared task with code 3; other codes do nothing.
		if (error == -3) {
			if(appid!=0&&!TextUtils.isEmpty(authKey)) {
				XlinkAgent.getInstance().login(appid,authKey);
			}
			XlinkUtils.shortTips(getString(R.string.restoring_cloud_connection));
		} else if (error == 3) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("code", 3);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onRecvPipeData(short pipeID, XDevice xDevice,
			byte[] bytes) {
		ControlDevice device = DeviceManager.getInstance().getDevice(
				xDevice.getMacAddress());
		Log.d(TAG,"当前接收页面码：局域网"+requestCode+"onRecvPipeData："+XlinkUtils.getHexBinString(bytes));
		if (device != null) {
			// Only payloads longer than 20 bytes go out, so a 20-byte packet is dropped; local and
			// cloud data use the same action and cannot be told apart by receivers.
			if (bytes.length > 20)
				sendPipeBroad(Config.BROADCAST_RECVPIPE, device, bytes);
		
		}
	}

	@Override
	public void onRecvPipeSyncData(short pipeID,
			XDevice xDevice, byte[] bytes) {
		ControlDevice device = DeviceManager.getInstance().getDevice(
				xDevice.getMacAddress());
		Log.d(TAG, "当前接收页面码：云端"+requestCode+"onRecvPipeSyncData："+XlinkUtils.getHexBinString(bytes));
		if (device != null) {
			// Same 20-byte cutoff and the same broadcast action as the local path.
			if (bytes.length > 20)
				sendPipeBroad(Config.BROADCAST_RECVPIPE, device, bytes);
		}
	}

	@Override
	public void onLocalDisconnect(int code) {
		com.lorlatix.intelligentlight.utils.LogUtil.e(TAG, "onLocalDisconnect--"+ code);
		// Only code -2 restarts the agent, but the disconnect tip shows for every code.
		if (code == -2) {
			XlinkAgent.getInstance().start();
		}
		XlinkUtils.shortTips(getString(R.string.local_network_disconnected));
	}

	@Override
	public void onLogin(int error) {
		com.lorlatix.intelligentlight.utils.LogUtil.e(TAG, "onLogin--" + error);
		// The broadcast goes out first for every result, and the network tip follows only for a
		// failed login with code -2 or with no connectivity.
		sendBroad(Config.BROADCAST_ON_LOGIN, error);
		if (error != 0) {
			if ((error == -2)
					|| (!XlinkUtils.isConnected())) {
				XlinkUtils
						.shortTips(getString(R.string.network_not_available_please_check_network_connection));
				return;
			}
		}

	}

	@Override
	public void onStart(int error) {
		com.lorlatix.intelligentlight.utils.LogUtil.e(TAG, "onStart--" + error);
		sendBroad(Config.BROADCAST_ON_START, error);
	}

	/**
	 * Carries only the status int under "status"; receivers filter by action.
	 */
	public void sendBroad(String action, int state) {
		Intent it = new Intent(action);
		it.putExtra("status", state);
		sendBroadcast(it);
	}

	public void sendPipeBroad(String action, ControlDevice device, byte[] data) {
		Intent it = new Intent(action);
		it.putExtra("device-mac", device.getMacAddress());
		// Attaches the current requestCode, -1 if none was set, so a screen can ignore data meant
		// for another page.
		it.putExtra("request_code_key",requestCode);
		if (data != null)
			it.putExtra("data", data);
		sendBroadcast(it);
	}

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}
	
	
	public NotificationManager getNotificationManager() {
		if (mNotificationManager == null) {
			// Looked up once and cached for later calls.
			mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return mNotificationManager;
	}


	//发送数据
public void commondSend(String json_data){
	// Needs startSocket to have run with a true login state, since socketThread is null until
	// then.
	ByteBuffer data = AppUItls.sendPacket(json_data);
	
	socketThread.Send(data.array());
}

public void startSocket(){
	// The login state is saved as the string "true" or "false" and compared ignoring case; with no
	// saved value the socket is not started.
	boolean states=((String)sp.get("login_state","false")).equalsIgnoreCase("true");
	if(states){
		// A running thread is stopped first, and the same instance is then reused; getInstance is
		// only called the first time.
		if(socketThread !=null)
			socketThread.stopThread();
		
		if(socketThread==null)
		{
			socketThread=HopeSocket.getInstance(ctx);
		}
		// The handler is attached before startWork so messages from the new run reach the music
		// handler.
		socketThread.setOutHandler(mHandler);
		socketThread.startWork();
		Log.d("SocketLog","开启socket");
	}
	
}

//关闭socket
public void stopSocket(){
    // Keeps the reference, so a later startSocket stops it again and restarts the same object.
    if(socketThread !=null)
	    socketThread.stopThread();
    Log.d(LOGTAG,"Socket已终止");
}

public Handler getHandler(){
	return mHandler;
}



/******************************************audio*********************************/
//声音转换 跟上次比较
private int getColor(byte[] data) {
	// Weights each magnitude by its position plus one, so higher bins count more; for example
	// magnitudes {2, 3} give 2*1 + 3*2 = 8.
	byte[] model = fft2Model(data);
	// 当前音量
	int sum = 0;
	for (int i = 0; i < model.length; i++) {
		int value = model[i] * (i + 1);
		sum += value;
	}

	// 设置颜色
	int color = setColorByW(sum);
	return color;
}

private byte[] fft2Model(byte[] fft) {

	// Input is read as a DC value at index 0 followed by pairs of values; for an 8-byte input the
	// result has 5 slots, pairs at 2, 4, 6 fill slots 1 to 3, and slot 4 stays 0.
	byte[] model = new byte[fft.length / 2 + 1];

	model[0] = (byte) Math.abs(fft[0]);

	for (int i=2, j=1; i<fft.length-1; i+=2, j++) {
		// Each pair becomes its magnitude sqrt(a^2 + b^2), cast back to a byte.
		model[j] = (byte)Math.hypot(fft[i], fft[i+1]);
	}
		return model;
}
/**
 * 判断颜色
 */
private int setColorByW(int sum) {
	// 门限值
	int KEY_10W = 100000;
	int KEY_20W = 200000;

	// Three loudness bands: below 100000 the colour is scaled down, from 100000 to 199999 it is
	// stepped by color2Light, and from 200000 up it is scaled up.
	int color = Color.rgb(3, 3, 3);
	if (sum < KEY_10W) {
		// Scales by sum over LAST_SUM with a floor of minColor; with sum 50000, LAST_SUM 150000
		// and red 128, red becomes 42, and anything under 15 is raised to 15.
		int tmpRed = (int) (red * ((double) sum / LAST_SUM));
		int tmpGeen = (int) (green * ((double) sum / LAST_SUM));
		int tmpBlue = (int) (blue * ((double) sum / LAST_SUM));
		if (tmpRed < minColor) {
			tmpRed = minColor;
		}
		if (tmpGeen < minColor) {
			tmpGeen = minColor;
		}
		if (tmpBlue < minColor) {
			tmpBlue = minColor;
		}
		color = Color.rgb(tmpRed, tmpGeen, tmpBlue);
	} else if (sum >= KEY_10W && sum < KEY_20W) {
		// 亮度增加
		if (sum > LAST_SUM) {
			// 亮度渐变
			int timer = (sum - LAST_SUM) / 125;
			color2Light(timer, true);
		} else if(sum <= LAST_SUM) {
			int timer = (LAST_SUM - sum) / 125;
			color2Light(timer, false);
		}
		// Only this band moves the reference, so very quiet or very loud input never shifts
		// LAST_SUM.
		LAST_SUM = sum;
		color = Color.rgb(red, green, blue);
	} else if (sum >= KEY_20W) {
		// Scales up by sum over LAST_SUM and caps each channel at 255; these are local values, so
		// red, green and blue keep their old values.
		int tmpRed = (int) (red * ((double) sum / LAST_SUM));
		int tmpGeen = (int) (green * ((double) sum / LAST_SUM));
		int tmpBlue = (int) (blue * ((double) sum / LAST_SUM));
		if (tmpRed > maxColor) {
			tmpRed = maxColor;
		}
		if (tmpGeen > maxColor) {
			tmpGeen = maxColor;
		}
		if (tmpBlue > maxColor) {
			tmpBlue = maxColor;
		}
		color = Color.rgb(tmpRed, tmpGeen, tmpBlue);
	}
	return color;
}

/**
 * 颜色渐变
 * 
 * @param tag
 */
private void color2Light(int tag, boolean direct) {

	// Blue moves every step, red every second step through t, and green every tenth step through
	// temp; the loop runs tag + 1 times.
	int t = 0;
	int temp = 0;
	if (direct) {
		while (tag >= 0) {
			blue++;
			// When blue passes the ceiling and red is already at max, blue is held at max and
			// green rises; otherwise blue wraps to the floor and red jumps.
			if (blue > maxColor) {
				if (red == maxColor) {
					blue = maxColor;
					green++;
					if (green > maxColor) {
						green = maxColor;
					}
				} else {
					blue = minColor;
					// Compound assignment converts back to int, so red 128 becomes (int)(128 +
					// 98.07) = 226.
					red += maxColor / 2.6;
					if (red > maxColor) {
						// If red overflows and green cannot take another 159.375 without passing
						// 255, red is held at max; otherwise red wraps to the floor and green
						// takes the jump.
						if (green + (maxColor / 1.6) > maxColor) {
							red = maxColor;
						} else {
							red = minColor;
							green += maxColor / 1.6;
							if (green > maxColor) {
								green = maxColor;
							}
						}
					}
				}
			}
			if (++t == 2) {
				t = 0;
				red += 1;
				if (red > maxColor) {
					if (green + (maxColor / 1.6) > maxColor) {
						red = maxColor;
					} else {
						red = minColor;
						green += maxColor / 1.6;
					}
					if (green > maxColor) {
						green = maxColor;
					}
				}
				if (++temp == 5) {
					// With red at max temp is not reset, so temp passes 5 and this green step is
					// not taken again in the same call.
					if (red == maxColor) {
					} else {
						temp = 0;
						green += 1;
						if (green > maxColor) {
							green = maxColor;
						}
					}
				}
			}
			tag--;
		}
	} else {
		while (tag >= 0) {
			// Mirror of the rising branch: channels step down toward minColor and wrap to maxColor
			// while moving green the other way.
			blue--;
			if (blue < minColor) {
				if (red == minColor) {
					blue = minColor;
					green--;
					if (green < minColor) {
						green = minColor;
					}
				} else {
					blue = maxColor;
					red -= maxColor / 2.6;
					if (red < minColor) {
						if (green - (maxColor / 1.6) < minColor) {
							red = minColor;
						} else {
							red = maxColor;
							green -= maxColor / 1.6;
							if (green < minColor) {
								green = minColor;
							}
						}
					}
				}
			}
			if (++t == 2) {
				t = 0;
				red -= 1;
				if (red < minColor) {
					if (green - (maxColor / 1.6) < minColor) {
						red = minColor;
					} else {
						red = maxColor;
						green -= maxColor / 1.6;
						if (green < minColor) {
							green = minColor;
						}
					}
				}
				if (++temp == 5) {
					if (red == minColor) {
					} else {
						temp = 0;
						green -= 1;
						if (green < minColor) {
							green = minColor;
						}
					}
				}
			}
			tag--;
		}
	}
}

   //根据不同颜色传的值调用不同的接口
	public void changeColor(byte[] colorBytes, int sceneId, EFDeviceLight deviceLight) {
		byte[] data = null;
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		// In group mode the most recent normal device is the target, and nothing is sent when none
		// exists or sceneId is -1.
		if (isGroupCtl) {
			mDevice = DeviceManager.getInstance().getRecentNorDev();
			if (mDevice != null&& sceneId != -1) {
				// Devices that pass isNewZigbee get a frame built with appendAuto from a light
				// object holding the colour and state 1; others get the fixed-length append frame.
				if (ZigbeeManager.getIntant(mCurActivity, sceneId)
						.isNewZigbee(mDevice)) {
					EFDeviceLight light = new EFDeviceLight();
					light.setColorRGB(colorBytes);
					light.setDeviceState(1);
					data = ByteUtils.appendAuto(
							ByteUtils.int2OneByte(2),
							ByteUtils.sendLeXinZigbeeLight(mDevice),
							ByteUtils.int2OneByte(2),
							ByteUtils.int2OneByte(sceneId),
							ByteUtils.getLightDataLeXin(light), ByteUtils.int2OneByte(0),
							ByteUtils.int2OneByte(0));
				} else {
					data = ByteUtils.append(40,
							Prefix.CHANGE_COLOR_DEVICES,
							ByteUtils.getPhonenumberBytes(),
							Prefix.BROACAST_DATA,
							colorBytes, ByteUtils.int2OneByte(sceneId));
				}
				XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7056,null);
			}
		} else {
			// Single mode needs a light; its parent MAC selects the device the frame is sent
			// through.
			if (deviceLight == null)
				return;
			mDevice = DeviceManager.getInstance().getDevice(
					deviceLight.getParentMac());
			byte[] state = ByteUtils.int2OneByte(5);
			// Type 5 uses the wifi-light prefix with the phone bytes, light MAC, a state byte of 5
			// and the colour, while type 23 returns with nothing sent.
			if (deviceLight.getDeviceType() == 5) {
				data = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT,
						phoneData,
						ByteUtils.hexStringToBytes(deviceLight.getDeviceMac()), 
						state, colorBytes);
			} else if (deviceLight.getDeviceType() == 23) {
				return;
			} else {
				if (mDevice != null && ZigbeeManager.getIntant(mCurActivity, sceneId)
						.isNewZigbee(mDevice)) {
					EFDeviceLight light = new EFDeviceLight();
					light.setDeviceState(1);
					light.setColorRGB(colorBytes);
					data = ByteUtils.appendAuto(
							ByteUtils.int2OneByte(2),
							ByteUtils.sendLeXinZigbeeDataTop(
									deviceLight.getParentMac(),
									deviceLight.getDeviceMac(),
									deviceLight.getDeviceType()),
							ByteUtils.int2OneByte(1),
							ByteUtils.int2OneByte(sceneId),
							ByteUtils.getLightDataLeXin(light), ByteUtils.int2OneByte(0),
							ByteUtils.int2OneByte(0));
				} else {
					data = ByteUtils.append(40,
							Prefix.CHANGE_COLOR_DEVICES,
							ByteUtils.hexStringToBytes(deviceLight.getDeviceMac()),
							colorBytes);
				}
			}
			
			// mDevice is whatever the parent-MAC lookup returned, which may be null.
			XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7056,null);
		}
	}

	public void mStartColor() {
		// The colour timer starts before any frame is sent, and it runs even when no light is set.
		musicState = 1;
		if (task == null) {
			task = new SwitchPicTask();
		}
		task.start();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] data;
		if (mLight != null) {
			// Only a type-23 light whose parent device exists and is connected gets the start
			// frame, which ends with 1.
			if (mLight.getDeviceType() == 23) {
				mDevice = DeviceManager.getInstance().getDevice(
						mLight.getParentMac());
				if (mDevice != null && mDevice.isConnect()) {
					 data = ByteUtils.append(60, new byte[] { (byte) 0x07 },
					 Prefix.REF_LIGHT_LEXIN,
									ByteUtils.getSystemTimeBytes(System
											.currentTimeMillis()),
									phoneData,
									ByteUtils.hexStringToBytes(mLight
											.getDeviceMac()),// 灯的ID
									ByteUtils.int2OneByte(1));
					udpSendData(data);
				}
			}
		}

	}

	public void mStopColor() {
		musicState = 0;
		if (task == null) {
			task = new SwitchPicTask();
		}
		// The timer is stopped before the stop frame is sent, so no colour frame goes out after
		// it.
		task.stop();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] data;
		if (mLight != null) {
			if (mLight.getDeviceType() == 23) {
				mDevice = DeviceManager.getInstance().getDevice(
						mLight.getParentMac());
				// A missing parent device ends the call before the log line, which reads the
				// parent's XDevice.
				if (mDevice == null)
					return;
				Log.d(TAG,
						"mDevice.getXDevice().getDevcieConnectStates():"
								+ mDevice.getXDevice()
										.getDevcieConnectStates());
				if (mDevice.isConnect()) {
					// Same frame as in mStartColor except the last byte is 0.
					data = ByteUtils.append(60, new byte[] { (byte) 0x07 },
					Prefix.REF_LIGHT_LEXIN,
							ByteUtils.getSystemTimeBytes(System
									.currentTimeMillis()),
							phoneData,
							ByteUtils.hexStringToBytes(mLight
									.getDeviceMac()),// 灯的ID
							ByteUtils.int2OneByte(0));
					
					udpSendData(data);
				}
			}
		}

	}

	private void udpSendData(byte[] data) {
		// Sends through the pipe on the device last stored in mDevice, so callers must set mDevice
		// first.
		XlinkClient.getInstance().sendPipe(mDevice, data, 7053,null);
	}
    
	/**
	 * Handler created at field initialisation, so it posts to the looper of the thread that built
	 * the App, and run executes there.
	 */
	private class SwitchPicTask extends Handler implements Runnable {

		@Override
		public void run() {

			// color is 0, so r, g and b start at 0, the under-15 test always holds, and every tick
			// picks a new random colour.
			int color = 0;
			int r = Color.red(color);
			int g = Color.green(color);
			int b =  Color.blue(color);
			// 当前颜色不能和上一个颜色相等
			if ((lastRed == r  && lastGreen == g
					&& lastBlue == b) || (r + g + b) == maxColor * 3 || (r < 15 && g < 15 && b < 15)) {
				// 如果相等，随机生成RGB颜色
				r = random.nextInt(235) + 15;
				g = random.nextInt(235) + 15;
				b = random.nextInt(235) + 15;
			}
			lastRed = r;
			lastGreen = g;
			lastBlue = b;
			byte[] colorBytes = ByteUtils.intToRGB(r,g,b);
			// Reads the static sceneId and mLight on every tick, so changes to them apply from the
			// next tick on.
			changeColor(colorBytes, App.sceneId, App.mLight);
			// 2s后继续执行
			this.postDelayed(this, 2000);
		}

		public void start() {
			// Pending runs are removed first, so calling start again resets the two-second wait
			// instead of adding a second loop.
			stop();// 先暂停
			this.postDelayed(this, 2000);
		}

		public void stop() {
			this.removeCallbacks(this);
		}
	}


	

}
