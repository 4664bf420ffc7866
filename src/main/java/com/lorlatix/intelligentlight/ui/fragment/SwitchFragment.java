/*
 * A fragment that lists linkage modes in four groups (all-light ZigBee rows, click triggers,
 * door-lock triggers and sensor triggers) and runs, edits or deletes them. It loads LinkageMode
 * rows from the database into four lists by modelType and hands them to a LinkageAdapter. Taps
 * turn all lights on or off through the bridges, or run a click mode by replaying each selected
 * device's saved state. Long taps offer edit or delete, and delete also sends a frame to every
 * type 28 device. A pipe broadcast receiver adds modes reported by the hardware that the database
 * lacks. Every list change ends in notifyDataSetChanged.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.nbhope.smarthomelib.app.api.MusicAppService;
import cn.nbhope.smarthomelib.app.api.impl.MusicAppServiceImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.LinkageAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.LinkageFixEvent;
import com.lorlatix.intelligentlight.domain.LinkageUpdateEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.AddLinkageActivity;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.zigbee.LinkageManger;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ViewInject;

/**
 * Observes the app's language subject so the title can be reset after a language change.
 */
public class SwitchFragment extends BaseFragment implements Observer{
	/**
	 * One list per modelType: 0 here, 1 in clickList, 2 in doorList and 3 in sensorList; the list
	 * positions in the click handlers depend on this order.
	 */
	private List<LinkageMode> zigbeeList = new ArrayList<>();
	private List<LinkageMode> clickList = new ArrayList<>();
	private List<LinkageMode> sensorList = new ArrayList<>();
	private List<LinkageMode> doorList = new ArrayList<>();
	/**
	 * Device entries of the click mode last run; clickMode fills it and the worker thread,
	 * checkType and checkZigBeeType read it.
	 */
	private ArrayList<LinkageControl> linkageControlList;
	/**
	 * Maps device MAC to its saved checked flag for the running click mode; isOpen reads it.
	 */
	private HashMap<String, Boolean> mDeviceMapIsCheck;
	/**
	 * EFBridge rows with sceneId 0, loaded in initUI and reloaded on each switch-tab click.
	 */
	private List<EFBridge> bridgeList;
	/**
	 * Kept as a field, so in controlLight a bridge whose device is not found reuses the DeviceInfo
	 * from the previous lookup.
	 */
	private DeviceInfo deviceInfo;
	private LinkageAdapter linkageAdapter;
	private ControlDevice mDevice;
	@ViewInject(R.id.title_tv)
	private TextView mTxtTitle;
	@ViewInject(R.id.addLinkage_im)
	private ImageView iv_add;
	@ViewInject(R.id.linkage_list)
	private ListView listView_Linkage;

	/**
	 * Set by deleteDevice and read by the handler when message 3 arrives.
	 */
	private LinkageMode deleteLinkageMode;

	private HomeActivitys homeActivity;
	private List<LinkageControl> mLinkageControls;
	private CustomDialog showView;
	private Dialog mClickDialog;
	private Dialog mDoorDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView(inflater, R.layout.fragment_all_switch, container);
	}

	public static SwitchFragment getInstance() {
		return new SwitchFragment();
	}

	@Override
	protected void initUI(View v) {
		// Supplies the edit/delete chooser dialog for long-pressed rows.
		showView=new CustomDialog();
		mLinkageControls = LinkageDeviceList();
		App.getInstance().getLanguageSubject().attach(this);
		// Seeds default modes only while the preference flag is unset or true; writing false at
		// the end makes this a one-time step.
		if (PreferenceHelper.readBoolean("LinakeMode_init",true)) {
			DaoUtil.addColumn(LinkageMode.class, "PID");

			// All three default click modes start with the same JSON snapshot of the current
			// linkage device list.
			String str = List2Str(mLinkageControls);
			LinkageMode mode = new LinkageMode();
			mode.setModeName(getString(R.string.start_work));
			mode.setDeviceList(str);
			mode.setpID(Prefix.TYPE_ZIGBEE_HOME);
			mode.setActivate(-1);
			mode.setCondition("0");
			mode.setModelType(1);
			ByteUtils.updateLinkageMode(mode);

			LinkageMode mode2 = new LinkageMode();
			mode2.setModeName(getString(R.string.goHome));
			mode2.setDeviceList(str);
			mode2.setpID(Prefix.TYPE_ZIGBEE_WORK);
			mode2.setActivate(-1);
			mode2.setCondition("0");
			mode2.setModelType(1);
			ByteUtils.updateLinkageMode(mode2);

			LinkageMode mode3 = new LinkageMode();
			mode3.setModeName(getString(R.string.sleep));
			mode3.setDeviceList(str);
			mode3.setActivate(-1);
			mode3.setCondition("0");
			mode3.setModelType(1);
			mode3.setpID(Prefix.TYPE_ZIGBEE_SLEEP);
			ByteUtils.updateLinkageMode(mode3);

			// Also adds two modelType 0 modes, so the ZigBee group starts with an all-on row and
			// an all-off row.
			initZigbeeList();
			PreferenceHelper.write("LinakeMode_init",false);
		}
		// Reads every stored mode and sorts it by modelType; a mode with any type other than 0 to
		// 3 is loaded but never shown.
		List<LinkageMode> list = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b());
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getModelType() == 0 ) {
					zigbeeList.add(list.get(i));
				}else if(list.get(i).getModelType() == 1){
					clickList.add(list.get(i));
				}else if(list.get(i).getModelType() == 2){
					doorList.add(list.get(i));
				}else if(list.get(i).getModelType() == 3){
					sensorList.add(list.get(i));
				}
			}
		}
		// The four lists are filled before the adapter is built, and later list changes are each
		// followed by notifyDataSetChanged.
		linkageAdapter = new LinkageAdapter(mActivity, zigbeeList, clickList, doorList, sensorList);
		listView_Linkage.setAdapter(linkageAdapter);
		// Needs homeActivity, so onAttach must have run before initUI.
		initListener();
		bridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", 0));
	}

	/**
	 * Only senders that hold Config.PERMISSION_RECVPIPE can reach the receiver.
	 */
	private void registerBrodcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.BROADCAST_RECVPIPE);
		mActivity.registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
	}

	/**
	 * The first mode gets activate -1 and the second keeps the default, and the click handler
	 * treats the first row of this group as "on" and any other as "off".
	 */
	private void initZigbeeList() {
		LinkageMode zigbee = new LinkageMode();
		zigbee.setModeName(getResources().getString(R.string.ZigBee_Light_full));
		zigbee.setModelType(0);
		zigbee.setCondition("0");
		zigbee.setActivate(-1);
		ByteUtils.updateLinkageMode(zigbee);
		LinkageMode zigbee2 = new LinkageMode();
		zigbee2.setModeName(getResources().getString(R.string.ZigBee_Light_CLOSED));
		zigbee2.setModelType(0);
		zigbee2.setCondition("0");
		ByteUtils.updateLinkageMode(zigbee2);
	}

	@Override
	protected void lazyLoad() {
	}

	private Devices_Model musicmodel;
	private void on() {
		controlLight(1);
	}

	private void off() {
		controlLight(0);
	}
	/**
	 * lightStata is 0 for off and any other value for on; bridgeList is filled when the tab is
	 * built and again on each switch tab click.
	 */
	private void controlLight(int lightStata){
		// With no bridge rows nothing is sent and no lamp state changes.
		if (bridgeList == null || bridgeList.size() == 0) {
			return;
		}
		for (int i =0;i<bridgeList.size();i++) {
			// mDevice is overwritten for each bridge, so the send callbacks and updateLampStatus
			// see whichever device was looked up last.
			mDevice=DeviceManager.getInstance().getDevice(bridgeList.get(i).getDeviceMac());
			if (mDevice!=null) {
				deviceInfo=DeviceInfoDB.getInstance(getActivity()).queryUserList(mDevice.getMacAddress());
			}
			byte[] contentBytes;
			// Type 28 devices get a frame built by ZigbeeManager plus a separate UDP send; other
			// or unknown devices get a broadcast colour frame with COLOR_ON or COLOR_OFF.
			if (deviceInfo == null || deviceInfo.getDeviceType() != 28){
				contentBytes = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA, lightStata==0?Prefix.COLOR_OFF:Prefix.COLOR_ON, ByteUtils.int2OneByte(0));
			}else {
				// sceneId is never reassigned in this class, so the frame is always built for
				// scene 0.
				contentBytes = ZigbeeManager.getIntant(getActivity(), sceneId).zigbeeLightAllControl(lightStata, lightStata==0?Prefix.COLOR_OFF:Prefix.COLOR_ON, sceneId, mDevice);
				UdpClient.getInstance().sendUdpDataWithLength(getActivity(), -2, mDevice, contentBytes, 80, new UdpClient.DataReceiveCallback() {
					
					@Override
					public void onDataReceiveCallback(boolean isSuccess) {
						App.getInstance().getAllLampSubject().lampStateChanege(lightStata);
					}
				});
			}
			// Both branches also send the frame over the pipe, and only a successful send writes
			// the new state to the database.
			XlinkClient.getInstance().sendPipe(mDevice, contentBytes, -2, new SendCallback() {

				@Override
				public void onSendStart() {
				}

				@Override
				public void onSendEnd(boolean b) {
					if (b) {
						// Writes lightStata as deviceState, so 1 for on() and 0 for off().
						updateLampStatus(lightStata);
						App.getInstance().getAllLampSubject().lampStateChanege(lightStata);
					}
				}
			});
		}
	}
	/**
	 * Updates every EFDeviceLight row of deviceType 1 whose parentMac is the current mDevice's
	 * MAC.
	 */
	private void updateLampStatus(int colorValue){
		DaoUtil.update(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1).and("parentMac", "=", mDevice.getMacAddress()), new KeyValue("deviceState", colorValue));
	}

	@Override
	public void update(Subject subject, Object... args) {
		// Setting the text again from the resource id picks up the string for the new language.
		if (subject instanceof LanguageSubject) {
			mTxtTitle.setText(R.string.all_open_or_close);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registers for EventBus delivery of onEvent(LinkageFixEvent), which onDestroy removes
        // again.
        EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		// The receiver is unregistered only in destroy(), not in onDestroy.
		registerBrodcast();
	}

	/**
	 * Token read in getinitView and sent with each music play or pause command.
	 */
	private  String mToken="";
	private MusicAppService musicAppService=new MusicAppServiceImpl();
	/**
	 * 
	 * 初始化联动音乐数据
	 * 
	 */
	private void initMusicData() {
		getinitView();
	}

	private void getinitView() {
		// clickMode sends music commands only when this has returned non-null, so music stays
		// silent until a switch-tab click has found music devices.
		musicmodel = LinkageManger.getIntant(mActivity).getServerTime();
		App.sp.get("login_state", "false");
			mToken = (String) App.sp.get("Token", "");
	}

	/**
	 * Built without a Looper argument, so messages run on the looper of the thread that creates
	 * the fragment. Message 3 finishes a delete.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 3:
				if (deleteLinkageMode != null) {
					// Deletes by mode name, so every stored mode with that name is removed.
					DaoUtil.delete(LinkageMode.class, WhereBuilder.b("modeName", "=", deleteLinkageMode.getModeName()));
					// The in-memory copy is removed from the list matching its type; type 0 modes
					// are dropped from the database but stay on screen.
					switch (deleteLinkageMode.getModelType()) {
					case 1:
						clickList.remove(deleteLinkageMode);
						break;
					case 2:
						doorList.remove(deleteLinkageMode);
						break;
					case 3:
						sensorList.remove(deleteLinkageMode);
						break;

					default:
						break;
					}
					linkageAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * The mode is held in a field so the handler can drop it from the list after the bridges
	 * reply, or at once when there is no bridge.
	 */
	private void deleteDevice(final LinkageMode linkageMode) {
		deleteLinkageMode = linkageMode;
		new android.app.AlertDialog.Builder(mActivity).setTitle(getString(R.string.If_Delete_LinkageMode)).setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With no stored devices at all, the delete finishes at once with no frame sent.
				List<DeviceInfo> list = DeviceInfoDB.getInstance(getActivity()).queryUserList();
				if (list == null || list.size() == 0) {
					handler.sendEmptyMessage(3);
					return;
				}
				// Stays false unless some stored device has type 28, in which case the delete
				// waits for a send callback.
				boolean hasBridge = false;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getDeviceType() == 28) {
						hasBridge = true;
						// The 90-byte frame carries command 0x03 and the mode's pID, addressed to
						// this device's MAC.
						byte[] data = ByteUtils.append(90, ByteUtils.int2OneByte(16), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(),
								ByteUtils.hexStringToBytes(list.get(i).getMacDress()), new byte[10], ByteUtils.int2OneByte(0x03), linkageMode.getpID());
						ControlDevice mDevice = DeviceManager.getInstance().getDevice(list.get(i).getMacDress());
						// UDP goes out to every type 28 device, and its callback posts message 3
						// whether or not the send succeeded.
						UdpClient.getInstance().sendUdpDataWithLength(getActivity(), 0x1F85, mDevice, data, 90, new UdpClient.DataReceiveCallback() {

							@Override
							public void onDataReceiveCallback(boolean isSuccess) {
								handler.sendEmptyMessage(3);
							}
						});
						// Connected devices also get the frame over the pipe, so one device can
						// post message 3 twice; the handler repeats the delete each time.
						if (mDevice != null && mDevice.isConnect()) {
							XlinkClient.getInstance().sendPipeLinkage(mDevice, data, 0x1F85, new SendCallback() {

								@Override
								public void onSendEnd(boolean isSuccess) {
									super.onSendEnd(isSuccess);
									handler.sendEmptyMessage(3);
								}
							});
						}
					}
				}
				if (!hasBridge) {
					handler.sendEmptyMessage(3);
				}
			}
		}).setNegativeButton(getString(R.string.cancel), null).show();
	}

	private void editDevice(LinkageMode linkageMode) {
		// Reloads the mode by id so the edit screen gets the stored device list, not the in-memory
		// copy.
		LinkageMode linkageModeNew = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("id", "=", linkageMode.getId()));
		String deviceList = linkageModeNew.getDeviceList();
		Gson gson = new Gson();
		List<LinkageControl> list = gson.fromJson(deviceList, new TypeToken<List<LinkageControl>>() {
		}.getType());
		Intent intent = new Intent(mActivity, AddLinkageActivity.class);
		// clear() empties the old list object before the field is pointed at a fresh list from
		// LinkageManger.
		mLinkageControls.clear();
		mLinkageControls = LinkageDeviceList();
		// Overlays saved settings on the current devices: an entry is replaced only when device
		// MAC and parent MAC both match (TextUtils.equals treats two nulls as equal). Current
		// devices with no saved entry keep defaults, and saved devices no longer present are
		// dropped.
		for (int j = 0; j < list.size(); j++) {
			for (int i = 0; i < mLinkageControls.size(); i++) {
				if (mLinkageControls.get(i).getDeviceMac().equals(list.get(j).getDeviceMac()) && TextUtils.equals(mLinkageControls.get(i).getParentMac(), list.get(j).getParentMac())) {
					mLinkageControls.set(i, list.get(j));
					break;
				}
			}
		}
		intent.putExtra("LinkageDeviceList", (Serializable) mLinkageControls);
		intent.putExtra("modeName_Linkage", linkageModeNew.getModeName());
		intent.putExtra("id", linkageMode.getId());
		intent.putExtra("where", true);
		intent.putExtra("linkageMode", linkageMode);
		// Request 1002; onActivityResult only refreshes the adapter for it.
		startActivityForResult(intent, 1002);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not HomeActivitys.
		homeActivity = (HomeActivitys)activity;
	}

	private void initListener() {
		// A switch-tab click prepares music data when music devices exist in scene 0, asks for all
		// linkage modes with argument 0x04, and reloads the bridge list.
		homeActivity.switchTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<EFDeviceMusic> mMusicList = DaoUtil.getAllList(EFDeviceMusic.class, WhereBuilder.b("sceneId", "=",0));
				if(mMusicList!=null&&mMusicList.size()!=0){
					initMusicData();
				}
				// The hardware's reply arrives through the broadcast receiver, which adds any
				// unknown modes.
				LinkageManger.getIntant(getActivity()).queryAllLinkageMode(ByteUtils.int2OneByte(0x04));
				bridgeList = DaoUtil.getAllList(EFBridge.class, WhereBuilder.b("sceneId", "=", 0));
			}
		});

		iv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request 8062; onActivityResult adds the new mode to the list for its type.
				showActivityForResult(mActivity, AddLinkageActivity.class, 8062, null);
			}
		});
		// Row layout: position 0 is a header, then z ZigBee rows, a header at z+1, click rows,
		// then door and sensor groups each after a header. With z=2 and 3 click modes, positions
		// 1-2 are ZigBee and 4-6 are click modes.
		listView_Linkage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0 && position < zigbeeList.size() + 1) {
					int poss = position - 1;
					// The first ZigBee row turns all lights on; every later ZigBee row turns them
					// off.
					if (poss == 0) {
						on();
					} else {
						off();
					}
				} else if (position > zigbeeList.size() + 1 && position < zigbeeList.size() + 1 + clickList.size() + 1) {
					// With z=2, position 4 maps to clickList index 0.
					int poss = position - (zigbeeList.size() + 2);
					clickMode(poss);
				}
			}
		});

		listView_Linkage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Headers and ZigBee rows are consumed with no dialog; && binds tighter than ||,
				// so the last test is the whole ZigBee range.
				if (position == 0 || position == zigbeeList.size() + 1 || position == zigbeeList.size() + 1 + clickList.size() + 1 || position == zigbeeList.size() + 1 + clickList.size() + 1 + doorList.size() + 1 || position > 0 && position < zigbeeList.size() + 1) {
					return true;
				}
				final LinkageMode linkageMode;
				// Click rows and door/sensor rows open the same edit/delete chooser but are held
				// in separate dialog fields.
				if (position > zigbeeList.size() + 1 && position < zigbeeList.size() + 1 + clickList.size() + 1) {
					int poss = position - (zigbeeList.size() + 2);
					linkageMode = clickList.get(poss);
					mClickDialog =  showView.chooseActionDialog(mActivity,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									editDevice(linkageMode);
									mClickDialog.dismiss();
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteDevice(linkageMode);
									mClickDialog.dismiss();
								}
							});
					mClickDialog.show();
				} else {
					if (position > zigbeeList.size() + 1 + clickList.size() + 1 && position < zigbeeList.size() + 1 + clickList.size() + 1 + doorList.size() + 1) {
						// Each group adds one header, so door rows subtract z+c+3; with z=2 and
						// c=3, position 8 is doorList index 0.
						int poss = position - (zigbeeList.size() + clickList.size() + 3);
						linkageMode = doorList.get(poss);
					} else {
						// Any row past the door group is a sensor row, offset by the four headers;
						// with z=2, c=3, d=1, position 10 is sensorList index 0.
						int poss = position - (zigbeeList.size() + clickList.size() + doorList.size() + 4);
						linkageMode =  sensorList.get(poss);
					}
					mDoorDialog =  showView.chooseActionDialog(mActivity,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									editDevice(linkageMode);
									mDoorDialog.dismiss();
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									deleteDevice(linkageMode);
									mDoorDialog.dismiss();
								}
							});
					mDoorDialog.show();
				}

				return true;
			}
		});

	}

	private void clickMode(int position) {
		LinkageMode linkageMode = clickList.get(position);
		// Looks the mode up by name, so with duplicate names the stored row returned by queryOne
		// is used.
		LinkageMode queryOne = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", linkageMode.getModeName()));
		String deviceList = queryOne.getDeviceList();
		Gson gson = new Gson();
		linkageControlList = new ArrayList<>();
		linkageControlList = gson.fromJson(deviceList, new TypeToken<List<LinkageControl>>() {
		}.getType());
		// Rebuilt on each run; a MAC listed twice keeps the checked flag of its later entry.
		mDeviceMapIsCheck = new HashMap<>();
		// When the stored list parses to null, nothing is shown or sent.
		if (linkageControlList != null) {
			for (int i = 0; i < linkageControlList.size(); i++) {
				mDeviceMapIsCheck.put(linkageControlList.get(i).getDeviceMac(), linkageControlList.get(i).isChecked());
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(View.inflate(mActivity, R.layout.dialog_layout_linkage, null));
			// The dialog cannot be cancelled by the user; a second thread closes it after 4000 ms.
			builder.setCancelable(false);
			final AlertDialog dialog = builder.create();
			dialog.show();
			if(bridgeList==null||bridgeList.size()==0){
			}else{
				for(int i=0;i<bridgeList.size();i++){
					mDevice=DeviceManager.getInstance().getDevice(bridgeList.get(i).getDeviceMac());
					DeviceInfo deviceInfo=DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(bridgeList.get(i).getDeviceMac());
					if (deviceInfo != null) {
						if (deviceInfo.getDeviceType() == 28) {
							// Frame for a type 28 device: command 0x06, the mode's pID, 0x01 and
							// the modelType, built with the same 90 passed as the UDP length.
							byte[] contentBytes = ByteUtils.append(90, ByteUtils.int2OneByte(16), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
									ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(deviceInfo.getMacDress()), new byte[10], ByteUtils.int2OneByte(0x06), linkageMode.getpID(),
									ByteUtils.int2OneByte(0x01), ByteUtils.int2OneByte(linkageMode.getModelType()));
							if (mDevice != null && mDevice.isConnect()) {
								// Sent twice with a 100 ms pause only while the device is
								// connected; each pause is taken on the calling thread.
								for(int j=0;j<2;j++){
									XlinkClient.getInstance().sendPipeLinkage(DeviceManager.getInstance().getDevice(deviceInfo.getMacDress()), contentBytes, 0x1B8E, null);
									SystemClock.sleep(100);
								}
							}
							// UDP is sent whether or not the pipe was used.
							UdpClient.getInstance().sendUdpDataWithLength(getActivity(), 0x1B8E, mDevice, contentBytes, 90);
						}
					}
				}
			}
			// Devices are replayed off the main thread in list order, with 100 ms between
			// non-music sends.
			new Thread(new Runnable() {

				@Override
				public void run() {
					for (int i = 0; i < linkageControlList.size(); i++) {
						LinkageControl bean = linkageControlList.get(i);
						// Type 15 entries get play when checked and pause when not, and only when
						// selected and music data is loaded.
						if (bean.getDeviceType() == 15) {
							if (bean.isSelect()) {
								if (bean.isChecked()) {
									if (musicmodel != null) {
										App.getInstance().commondSend( musicAppService.musicPlay(bean.getDeviceMac(), mToken));
									}
								} else {
									if (musicmodel != null) {
										App.getInstance().commondSend( musicAppService.musicPause(bean.getDeviceMac(), mToken));
									}
								}
							}

						} else {
							// Unselected non-music entries are skipped.
							if (bean.isSelect()) {
								checkType(bean);
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}).start();
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					SystemClock.sleep(4000);
					dialog.dismiss();
				}
			}).start();
		}
	}

	/**
	 * Serialises with Gson; the same shape is parsed back with a TypeToken for List of
	 * LinkageControl.
	 */
	private String List2Str(List<LinkageControl> list) {
		Gson gson = new Gson();
		String str = gson.toJson(list);
		return str;
	}
	private List<LinkageControl> LinkageDeviceList() {
		return LinkageManger.getIntant(mActivity).LinkageDeviceList();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 1002, and for 8062 on any result, the adapter is refreshed.
		switch (requestCode) {
		case 1002:
			linkageAdapter.notifyDataSetChanged();
			break;
		case 8062:
			// Only result code 1 without isEdit adds the returned mode; a modelType 0 or unknown
			// type is not added to any list.
			if (resultCode == 1) {
				if (data.getBooleanExtra("isEdit", false)) {
					linkageAdapter.notifyDataSetChanged();
				} else {
					LinkageMode addLinkage = (LinkageMode) data.getSerializableExtra("addLinkage");
					switch (addLinkage.getModelType()){
					case 1:
						clickList.add(addLinkage);
						break;
					case 2:
						doorList.add(addLinkage);
						break;
					case 3
							:
						sensorList.add(addLinkage);
						break;
					default:
						break;
					}
				}

			}
			linkageAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}


	/**
	 * synchronized, like the other send helpers, so calls from the worker thread run one at a time
	 * on the fragment's monitor.
	 */
	private synchronized void switchWIFIPowerStripDevice(int commands, ControlDevice controlDevice) {
		byte[] bytes = ByteUtils.getPhonenumberBytes();
		byte[] command = ByteUtils.int2OneByte(commands);
		byte[] devicemac = ByteUtils.hexStringToBytes(controlDevice.getMacAddress());
		// Frame: CTL_POWER_STRIP prefix, phone bytes, device MAC, then the one-byte command.
		byte[] frame = ByteUtils.append(40, Prefix.CTL_POWER_STRIP, bytes, devicemac, command);
		XlinkClient.getInstance().sendPipeLinkage(controlDevice, frame, 0x1BA0, null);
		// Event type 9 carries the raw command, such as 31 or 0 from checkType.
		EventBus.getDefault().post(new LinkageUpdateEvent(9, commands, controlDevice));
	}
	private void sendWholeClose(List<LinkageControl> linkageControlList, int position) {
		byte[] content;
		// Linkage type 7 selects the curtain bytes; every other type, including 18, uses the
		// pusher bytes.
		if (linkageControlList.get(position).getDeviceType() == 7) {
			content = EFDeviceCurtains.getWholeCloseBytes();
		} else {
			content = EFDevicePusher.getWholeCloseBytes();
		}
		curtainAndPuserData(linkageControlList, position, content);
	}
	
	private synchronized void sendWholeOpen(List<LinkageControl> linkageControlList, int position) {
		byte[] content;
		if (linkageControlList.get(position).getDeviceType() == 7) {
			content = EFDeviceCurtains.getWholeOpenBytes();
		} else {
			content = EFDevicePusher.getWholeOpenBytes();
		}
		curtainAndPuserData(linkageControlList, position, content);
	}

	private void curtainAndPuserData(List<LinkageControl> linkageControlList, int position, byte[] content) {
		LinkageControl linkageControl = linkageControlList.get(position);
		 byte[] contentBytes;
			byte[] phoneBytes = ByteUtils.getPhonenumberBytes();
			byte[] deviceMac = ByteUtils.hexStringToBytes(linkageControl.getDeviceMac());
			// The byte 0x01 sits between the device MAC and the open/close bytes.
			contentBytes = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phoneBytes, deviceMac, ByteUtils.int2OneByte(0x01), content);
		XlinkClient.getInstance().sendPipeLinkage(linkageControl.getControlDevice(), contentBytes, 0x1B9D, null);
	}

	private synchronized void switchZBSwitchDevice(boolean commands, List<LinkageControl> linkageControlList, int position) {
		LinkageControl linkageControl = linkageControlList.get(position);
		byte[] phoneBytes = ByteUtils.getPhonenumberBytes();
		byte[] deviceIdBytes = ByteUtils.hexStringToBytes(linkageControl.getDeviceMac());
		// All three bytes are set alike, so every channel of the switch gets the same state.
		byte[] cmdBytes = new byte[3];
		if (commands) {
			cmdBytes[0] = 0x01;
			cmdBytes[1] = 0x01;
			cmdBytes[2] = 0x01;
		} else {
			cmdBytes[0] = 0x00;
			cmdBytes[1] = 0x00;
			cmdBytes[2] = 0x00;
		}
		 byte[] contentBytes;
			contentBytes = ByteUtils.append(40, Prefix.CTL_ZIG_SWITCH, phoneBytes, deviceIdBytes, cmdBytes);
		XlinkClient.getInstance().sendPipeLinkage(linkageControl.getControlDevice(), contentBytes, 0x1B8E, null);
		// Event type 3 with 1 for on, 0 for off.
		EventBus.getDefault().post(new LinkageUpdateEvent(3, commands ? 1 : 0, linkageControl.getControlDevice()));
	}
	private synchronized void switchZBOutletDevice(boolean commands, List<LinkageControl> linkageControlList, int position) {
		LinkageControl linkageControl = linkageControlList.get(position);
		 byte[] contentBytes;
			byte[] phoneBytes = ByteUtils.getPhonenumberBytes();
			byte[] deviceIdBytes = ByteUtils.hexStringToBytes(linkageControl.getDeviceMac());
			// A single byte: 0x01 for on, 0x00 for off.
			byte[] cmdBytes = ByteUtils.int2OneByte(commands ? 0x01 : 0x00);

			contentBytes = ByteUtils.append(40, Prefix.CTL_ZIG_OUTLET, phoneBytes, deviceIdBytes, cmdBytes);
		
		XlinkClient.getInstance().sendPipeLinkage(linkageControl.getControlDevice(), contentBytes, 0x1B8F, null);
		// Event type 2 with 1 for on, 0 for off.
		EventBus.getDefault().post(new LinkageUpdateEvent(2, commands ? 1 : 0, linkageControl.getControlDevice()));
	}
	   /**
	    * Called by EventBus for each LinkageFixEvent, and refreshes the device list that
	    * editDevice and new default modes read.
	    */
	   public void onEvent(LinkageFixEvent event) {
		   mLinkageControls.clear();
		   mLinkageControls = LinkageDeviceList() ;
	   }
	@Override
	public void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}
	private int sceneId=0;
	/**
	 * Clears pending handler messages, unregisters the receiver and detaches from the language
	 * subject; onDestroy does none of these.
	 */
	public void destroy(){
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		if(receiver!=null&&mActivity!=null){
			mActivity.unregisterReceiver(receiver);
		}
		App.getInstance().getLanguageSubject().detach(this);
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only request code 8069 with a non-null payload that passes isMyMeassage is handled.
			int code = intent.getIntExtra("request_code_key", -1);
			if (code == 8069) {
				byte[] data = intent.getByteArrayExtra("data");
				if (data == null || !ByteUtils.isMyMeassage(data))
					return;
				// Requires at least 110 bytes, 16 in byte 0 and 0x04 in byte 43.
				if (data.length >= 110 && data[0] == 16 && data[43] == 0x04) {
					// Bytes 7 to 26 hold the phone number, trimmed, and the reply is used only if
					// it matches the stored user_phone.
					String phone = new String(ByteUtils.arrayCopyBytes(data, 7, 20)).trim();
					if (phone.equals(PreferenceHelper.readString("user_phone"))) {
						List<LinkageMode> list = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b());
						// the reply holds up to four 17-byte linkage records starting at offset 44
						for (int i = 0; i < 4; i++) {
							if (44 + i * 17 + 17 > data.length) {
								break;
							}
							byte[] byteslist = ByteUtils.arrayCopyBytes(data, 44 + i * 17, 17);
							// A record whose first four bytes are zero or whose byte 5 is zero
							// ends handling of the whole reply, not just this record.
							if (byteslist[0] == 0 && byteslist[1] == 0 && byteslist[2] == 0 && byteslist[3] == 0 || byteslist[5] == 0) {
								return;
							}
							int count = 0;
							// Counts matches between the record's first four bytes and the pID of
							// non-type-0 modes; the first match stops the search.
							for (int j = 0; j < list.size(); j++) {
								if(list.get(j).getModelType()!=0){
									byte[] numbers = ByteUtils.arrayCopyBytes(byteslist, 0, 4);
									if (ByteUtils.isSameTime(numbers, list.get(j).getpID())) {
										count++;
										break;
									}
								}
								
							}
							if (count == 0) {
								// Only byte 5 values 1, 2 or 3 create a mode, and byte 5 becomes
								// its modelType.
								if (byteslist[5] == 1 || byteslist[5] == 2 || byteslist[5] == 3) {
									String str = List2Str(LinkageManger.getIntant(getActivity()).LinkageDeviceList());
									LinkageMode linkageMode = new LinkageMode();
									linkageMode.setDeviceList(str);
									linkageMode.setpID(ByteUtils.arrayCopyBytes(byteslist, 0, 4));
									linkageMode.setActivate(-1);
									linkageMode.setCondition("0");
									linkageMode.setModelType(byteslist[5]);
									switch (byteslist[5]) {
									case 1:
										// The name is the label plus each of the four bytes as
										// signed decimal; bytes 1, 2, 3, 4 give "…1234", and byte
										// 0xFF adds "-1".
										linkageMode.setModeName(getString(R.string.Click_trigger) + Integer.toString(byteslist[0]) +Integer.toString(byteslist[1]) + Integer.toString(byteslist[2]) + Integer.toString(byteslist[3]));
										ByteUtils.updateLinkageMode(linkageMode);
										clickList.add(linkageMode);
										break;
									case 2:
										linkageMode.setModeName(getString(R.string.Trigger_locks) +Integer.toString(byteslist[0]) + Integer.toString(byteslist[1]) +Integer.toString(byteslist[2]) + Integer.toString(byteslist[3]));
										ByteUtils.updateLinkageMode(linkageMode);
										doorList.add(linkageMode);
										break;
									case 3:
										linkageMode.setModeName(getString(R.string.Trigger_sensor) +Integer.toString(byteslist[0]) + Integer.toString(byteslist[1]) +Integer.toString(byteslist[2]) + Integer.toString(byteslist[3] ));						
										ByteUtils.updateLinkageMode(linkageMode);
										sensorList.add(linkageMode);
										break;
									default:
										break;
									}
									linkageAdapter.notifyDataSetChanged();
								}
							}

						}
					}
				}
			}
		}
	};
	private synchronized void checkType(LinkageControl linkageControl) {

		ControlDevice device = linkageControl.getControlDevice();
		// Dispatch uses the ControlDevice type, not the LinkageControl type, and the open state
		// comes from isOpen by MAC.
		int deviceType = device.getType();
		if (deviceType == 1) {
			if (isOpen(device)) {
				LinkageManger.getIntant(getActivity()).switchWifiLightDevice(1, device);
			} else {
				LinkageManger.getIntant(getActivity()).switchWifiLightDevice(0, device);
			}

		} else if (deviceType == 2) {
			if (isOpen(device)) {// 当前是开关，
				LinkageManger.getIntant(getActivity()).switchWifiOutletDevice(true, device);
			} else {
				LinkageManger.getIntant(getActivity()).switchWifiOutletDevice(false, device);
			}
		} 	else if (deviceType == 3
				||deviceType==4&&linkageControl.getDeviceType()>1000
				|| deviceType == 8) {
			if (isOpen(device)) {
				LinkageManger.getIntant(getActivity()).sendHongWaiDevice(1, linkageControl);
			} else {
				LinkageManger.getIntant(getActivity()).sendHongWaiDevice(0, linkageControl);
			}
		} else {
			// Types 5 and 7 go to the power strip path with 31 for open and 0 for closed.
			if (deviceType == 5 || deviceType == 7) {
				if (isOpen(device)) {
					
					switchWIFIPowerStripDevice(31,device);
				} else {
					switchWIFIPowerStripDevice(0,device);
				}
			} else if (deviceType == 0||deviceType ==6||deviceType ==4) {
				for (int i = 0; i < linkageControlList.size(); i++) {
					checkZigBeeType(i);
				}
			}
		}
		
	}
	private synchronized void checkZigBeeType(int i) {
		if (linkageControlList.get(i).isSelect()) {
			LinkageControl linkageControl = linkageControlList.get(i);
			int deviceType = linkageControl.getDeviceType();
			boolean isCheck = linkageControl.isChecked();
			// Linkage type 1 runs the all-lights path through every bridge, not just this device.
			if (deviceType == 1) {
				if (isCheck) {
					on();
				} else {
					off();
				}

			} else if (deviceType == 2) {
				switchZBOutletDevice(isCheck, linkageControlList, i);
			} else if (deviceType == 3) {
				switchZBSwitchDevice(isCheck, linkageControlList, i);
			}else if (deviceType == 10) {
				switchZBSwitchDevice(isCheck, linkageControlList, i);
			} else if (deviceType == 11) {
				switchZBSwitchDevice(isCheck, linkageControlList, i);
			} else if (deviceType == 7 || deviceType == 18) {
				if (isCheck) {
					sendWholeOpen(linkageControlList, i);
				} else {
					sendWholeClose(linkageControlList, i);
				}
			}
		}
	}
	
	/**
	 * The map is keyed by LinkageControl MAC and read with ControlDevice MAC; a missing key counts
	 * as closed.
	 */
	private boolean isOpen(ControlDevice controlDevice) {
		boolean isOpen;
		if (mDeviceMapIsCheck.get(controlDevice.getMacAddress()) == null) {
			isOpen = false;
		} else {
			isOpen = mDeviceMapIsCheck.get(controlDevice.getMacAddress());
		}
		return isOpen;
	}
}
