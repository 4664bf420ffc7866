package com.lorlatix.intelligentlight.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.AdapterView;

import com.espressif.iot.esptouch.EsptouchTask;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFSceneAdapter;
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
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.winnermicro.smartconfig.ISmartConfig;
import com.winnermicro.smartconfig.OneShotException;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SetDeviceAccessKeyListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener,
		DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback,
		AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {

	private DeviceInfo deviceInfo;
	private AlertDialog mConfScanDialog;
	private EsptouchTask mEsptouchTask;
	private Handler mHandler;
	private EFScene mOpScene;
	private EFSceneAdapter mSceneAdapter;
	private WifiManager mWifiManager;

	private String psw;
	private boolean isStop = false;
	private String isSsidHiddenStr = "NO";
	private List<String> diviceCountList = new ArrayList<String>(); // 设备计数器

	private ISmartConfig smartConfig = null;
	private boolean isStart = false;
	private Thread tReceived;
	private Boolean isThreadDisable = false;
	private List<String> lstMac = new ArrayList<String>();
	private UdpHelper udphelper;
	private int errorId = 0;


	/**
	 * Classifies a scanned device by its reported name and stores it through ByteUtils; a name of
	 * "17" is ignored entirely. Unknown names fall back to MAC lists kept in preferences.
	 * refreshDevice only runs while the scan dialog exists.
	 */
	private void checkDeviceType(XDevice device) {
		int type = -1;
		String name = device.getDeviceName();
		String curMac = device.getMacAddress();
		Log.d("HomeFragment", "device.getAccessKey():" + device.getAccessKey());
		Log.d("HomeFragment", "device.getSubKey():" + device.getSubKey());
		// name is dereferenced without a null check, so a device with no name throws here.
		if (name.equals("17")) {
			return;
		}
		// "xlink_dev" is mapped to bridge type 13 because it cannot be parsed as an integer, while
		// "13" and "28" keep their numeric value.
		if (name.equals("13") || name.equals("xlink_dev") || name.equals("28")) {
			type = 0;
			EFBridge bridge = new EFBridge();
			if (name.equals("xlink_dev")) {
				bridge.setDeviceType(13);
			} else {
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
				// Only type 23 restores the saved toggle state and firmware version; type 5 keeps
				// the light's default state.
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
			if (name.equals("6") || name.equals("27")) {
				type = 3;
			} else {
				type = 4;
			}
			EFDeviceYaoKong yaoKong = new EFDeviceYaoKong();
			// Every name in this group is stored as remote type 6, whatever its original number.
			// "26" is also stored as a set-top box and then reports type 8 instead.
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
			// Each preference holds a comma-separated MAC list. An unset key gives a one-element
			// array holding the default value, so only exact MAC matches count. The order of the
			// loops decides which type wins when a MAC sits in more than one list.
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

	/**
	 * Counts each MAC once for the dialog message but registers the device with DeviceManager on
	 * every call. The key is set only while the device reports a negative access key, and init
	 * only runs while the device is not yet initialised.
	 */
	private void refreshDevice(final XDevice device, int wifiType) {
		if (!diviceCountList.contains(device.getMacAddress())) {
			diviceCountList.add(device.getMacAddress());
			if(isAdded()&& mConfScanDialog!=null){
				// isAdded() guards getString(), which needs the fragment to be attached to an
				// activity.
				mConfScanDialog.setMessage(getString(R.string.add_wifi_format, "" + diviceCountList.size()));
			}
		}
		DeviceManager.getInstance().addDevice(device, wifiType);

		if (device.getAccessKey() < 0) {
			// The parsed constant gives 8888, which becomes the device access key when none is
			// set.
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

	/**
	 * A second call while a configuration is running only posts message 3. Otherwise it starts the
	 * UDP listener thread and the sender thread, and posts message 1.
	 */
	private void confWifi() {
		if (isStart) {
			mHandler.sendEmptyMessage(3);
		} else {
			isStart = true;
			// This must be cleared before the listener starts, or its receive loop would exit at
			// once.
			isThreadDisable = false;
			udphelper = new UdpHelper(mWifiManager);
			tReceived = new Thread(udphelper);
			tReceived.start();
			new Thread(new UDPReqThread()).start();
			mHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Repeats smartConfig.startConfig with the stored password every 10 ms until it returns false,
	 * isStart or isStop ends the loop, or an exception occurs. If Wi-Fi is off, no attempt is
	 * made. confPost is always posted when the thread finishes.
	 */
	private class UDPReqThread implements Runnable {

		@Override
		public void run() {
			// Reset so that a stale error from an earlier run is not reported. Only a
			// OneShotException sets it again.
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
				int id = oe.getErrorID();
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

		/**
		 * Listens on UDP port 65534 for device replies of up to 6 bytes. Longer datagrams are cut
		 * to 6 bytes.
		 */
		public void StartListen() {
			// UDP服务器监听的端口
			Integer port = 65534;
			// 接收的字节大小，客户端发送的数据不能超过这个大小
			byte[] message = new byte[6];
			try {
				// 建立Socket连接
				DatagramSocket datagramSocket = new DatagramSocket(port.intValue());
				datagramSocket.setBroadcast(true);
				// The 2 s timeout lets the loop check isThreadDisable regularly instead of
				// blocking forever in receive.
				datagramSocket.setSoTimeout(2000);
				DatagramPacket datagramPacket = new DatagramPacket(message, message.length);
				try {
					while (isThreadDisable == false) {
						// The multicast lock is taken and released once per iteration. An
						// IOException other than a timeout exits the loop while still holding it.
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
				// Binding the port failed; message 3 is sent to the handler.
				mHandler.sendEmptyMessage(3);
			} finally {
				// confPost is only posted when the loop ended without being disabled on purpose.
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

	private Runnable notifyPost = new Runnable() {
		@SuppressLint("StringFormatMatches")
		@Override
		public void run() {
		}
	};

	private Handler handler = new Handler();
	private int count = 50;

	private int getAndroidSDKVersion() {
		int version = 0;
		try {
			version = android.os.Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			LogUtil.e(e.toString(),e.getMessage());
		}
		return version;
	}

	/**
	 * Builds a WifiConfiguration whose SSID is wrapped in double quotes. Type 17 is an open
	 * network with an empty WEP key, 18 is WEP with a hidden SSID, and 19 is a pre-shared key with
	 * a hidden SSID. Any other type leaves every security set empty.
	 */
	public WifiConfiguration createWifiInfo(String SSID, String password, int type) {
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		config.SSID = "\"" + SSID + "\"";
		if (type == 17) {
			config.wepKeys[0] = "";
			config.allowedKeyManagement.set(0);
			config.wepTxKeyIndex = 0;
		} else if (type == 18) {
			config.hiddenSSID = true;
			config.wepKeys[0] = "\"" + password + "\"";
			config.allowedAuthAlgorithms.set(1);
			config.allowedGroupCiphers.set(3);
			config.allowedGroupCiphers.set(2);
			config.allowedGroupCiphers.set(0);
			config.allowedGroupCiphers.set(1);
			config.allowedKeyManagement.set(0);
			config.wepTxKeyIndex = 0;
		} else if (type == 19) {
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
	 * Loads data for the device saved under "device-mac" and then for the current device. A
	 * current device of type 0, 4 or 6 is connected on the UI thread instead of being loaded.
	 */
	private class LoadDataTask implements Runnable {

		@Override
		public void run() {
			String deviceMac = PreferenceHelper.readString("device-mac");
			ControlDevice device = DeviceManager.getInstance().getDevice(deviceMac);
			loadData(device);
			final ControlDevice de = App.getInstance().getCurrentDevice();
			// && binds tighter than ||, so a null current device is passed to loadData rather than
			// to connectDevice.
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

	/**
	 * Clears the scene reference from every device class and from the remote devices in the
	 * scene's group, then deletes the scene. The adapter is only changed on the UI thread.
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
					// A group ID of 0 takes the remote device out of the scene's group.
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

			// When no BSSID is given, this spins without sleeping until the connected access point
			// reports one.
			if (apBssid == null) {
				// Wait until the connected access point's BSSID is known
				while (true) {
					String mWifiConnectedBssid = getWifiConnectedBssid();
					if (mWifiConnectedBssid != null) {
						apBssid = mWifiConnectedBssid;
						break;
					}
				}
			}
			int taskResultCount;
			// The lock is on the class, so instances of this fragment do not build EsptouchTask
			// objects at the same time. The blocking executeForResults call runs outside the lock.
			synchronized (HomeFragment.class) {
				boolean isSsidHidden;
				// Only the exact string "YES" marks the SSID as hidden.
				if (isSsidHiddenStr.equals("YES")) {
					isSsidHidden = true;
				} else {
					isSsidHidden = false;
				}
				Log.d("HomeFragment", "扫描第三方sdk" + apSsid + isSsidHidden);

				// taskResultCountStr must be a decimal integer, or parseInt throws and the task is
				// never created.
				taskResultCount = Integer.parseInt(taskResultCountStr);
				mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, isSsidHidden, getActivity());
			}
			mEsptouchTask.executeForResults(taskResultCount);

		}
	}

}
