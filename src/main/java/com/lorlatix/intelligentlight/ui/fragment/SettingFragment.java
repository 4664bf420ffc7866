/*
 * Settings screen for the current smart device. It shows the device's name and firmware version,
 * checks for a newer app version over HTTP, and lets the user pick a background, switch language,
 * change password, log out or reset everything. Two commands go to the current device, a
 * user-permission query and a firmware update, over the cloud pipe and often also over UDP.
 * Replies to both come back through one broadcast receiver filtered on request code 7052. The send
 * paths and the receiver share mProgressDialog, phoneNumbers, isMain, isMyData, updataCompte and
 * upDataSuccessTag. initUI registers the receiver and the observers, and destroy removes them.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.UpdataVersion;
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
import com.lorlatix.intelligentlight.mode.EntityBase;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.ConnectSubject;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.BackgroundPicturActivity;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.PriorityPhoneListActivity;
import com.lorlatix.intelligentlight.ui.activity.UpdatePasswordActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.FileUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PhotoPicker;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.RestartAPPTool;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.UpdateLanguageUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;

import io.xlink.wifi.sdk.XlinkAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements Observer so it can relabel itself on language changes and refresh the device text on
 * connection changes, and DestroyCallback so the host can tear down the receiver, the observers
 * and the pending handler messages.
 */
public class SettingFragment extends BaseFragment implements Observer, DestroyCallback {
	/**
	 * Single lead byte of permission-query packets. The receiver compares the first byte of each
	 * reply with it to tell permission replies apart from firmware-update replies.
	 */
	private static final byte[] MATCH_HEAD = { 0x0a };
	/**
	 * Static list, so it outlives a single fragment instance. It gathers the numbers carried in
	 * successive reply packets, without duplicates, and is handed to PriorityPhoneListActivity. It
	 * is cleared only on a match-result-2 reply for the main user.
	 */
	public static ArrayList<String> phoneNumbers = new ArrayList<>();
	@ViewInject(R.id.authority_manager_txt)
	private TextView authority_manager_txt;
	@ViewInject(R.id.title_tv)
	private TextView title_tv;
	@ViewInject(R.id.device_txt)
	private TextView device_txt;
	@ViewInject(R.id.device_txt_1)
	private TextView device_txt_1;
	@ViewInject(R.id.choose_bg_txt)
	private TextView choose_bg_txt;
	@ViewInject(R.id.language_choose_txt)
	private TextView language_choose_txt;
	@ViewInject(R.id.change_pw_txt)
	private TextView change_pw_txt;
	@ViewInject(R.id.update_hardware_txt)
	private TextView update_hardware_txt;
	@ViewInject(R.id.recovery_txt)
	private TextView recovery_txt;
	@ViewInject(R.id.version_txt)
	private TextView version_txt;
	@ViewInject(R.id.logout_but)
	private Button btnExit;
	@ViewInject(R.id.txt_vs)
	private TextView txt_vs;
	/**
	 * Handles only replies tagged 7052. Packets whose first byte equals MATCH_HEAD are permission
	 * replies, in a new or an older layout. Every other packet is treated as a firmware-update
	 * progress report.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int requestCode = intent.getIntExtra("request_code_key", -1);
			if (requestCode == 7052) {
				byte[] data = intent.getByteArrayExtra("data");
				if (data == null) {
					return;
				}
				// Byte 2 holds the device-type code used to select the new permission layout
				// below.
				byte cmd = data[2];
				if (Arrays.equals(MATCH_HEAD, ByteUtils.arrayCopyBytes(data, 0, 1))) {
					// New layout: byte 1 is zero and the type is one of the codes that
					// authorityManagerOnClick maps to a prefix. Type 28 packets carry their
					// trailing fields 10 bytes later, for example the authority byte at 43 instead
					// of 33.
					if (data[1] == (byte) 0x00
							&& (cmd == 23 || cmd == 24 || cmd == 25 || cmd == 26
									|| cmd == 27 || cmd == 28 || cmd == 30)) {

						byte checksum;
						if (cmd == 28) {
							checksum = data[44];
						} else {
							checksum = data[34];
						}
						byte atuhority;
						if (cmd == 28) {
							atuhority = data[43];
						} else {
							atuhority = data[33];
						}
						// The 20 bytes from offset 7 hold the phone number of the requester.
						// Replies meant for another logged-in user are dropped.
						String phone = new String(ByteUtils.arrayCopyBytes(data, 7, 20)).trim();
						if (!phone.equals(PreferenceHelper.readString("user_phone"))) {
							return;
						}
						// Authority 1 arrives as several packets, one number each. The list opens
						// only when the byte at 34 (44 for type 28) equals the byte at 35 (45)
						// plus one. For example, 4 with 3 opens the list, while 4 with 2 waits for
						// more packets.
						if (atuhority == 1) {
							String temp = ByteUtils.subPhoneNumber(data).trim();
							if (temp != null && !"".equals(temp)) {
								if (!phoneNumbers.contains(temp)) {
									phoneNumbers.add(temp);
								}
							}
							int ptn;
							if (cmd == 28) {
								ptn = data[45];
							} else {
								ptn = data[35];
							}
							ptn += 1;
							if (checksum == ptn) {
								if (mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
								Bundle bundle = new Bundle();
								bundle.putStringArrayList("list", phoneNumbers);
								bundle.putCharSequence("deviceText", device_txt.getText());
								bundle.putInt("isPermission", atuhority);
								mActivity.showActivity(mActivity, PriorityPhoneListActivity.class, bundle);
							}
						} else {
							if (mProgressDialog != null) {
								mProgressDialog.dismiss();
							}
							if (atuhority == 2 && cmd == 28) {
								XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
							}
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("list", phoneNumbers);
							bundle.putInt("isPermission", atuhority);
							mActivity.showActivity(mActivity, PriorityPhoneListActivity.class, bundle);
						}
					} else {
						// Older layout: the requester's phone number sits in the 20 bytes from
						// offset 14.
						String tel = new String(ByteUtils.arrayCopyBytes(data, 14, 20));
						tel = tel.trim();
						// isMyData is recomputed only on packets whose second byte is 0x6d. Byte 7
						// equal to 0x66 forces it true. Other packets reuse the value left by the
						// last such packet.
						if (data[1] == (byte) 0x6d) {
							if (tel.equals(PreferenceHelper.readString("user_phone"))) {
								isMyData = true;
							} else {
								isMyData = false;
							}
							if (data[7] == (byte) 0x66) {
								isMyData = true;
							}
						}
						// 不是自己发出的指令不做处理
						if (!isMyData) {
							return;
						}
						// Result 0 opens the list with permission 0. Result 1 adds numbers and
						// opens the list when ByteUtils.checkEnd reports the last packet. Result 2
						// decides isMain. A result-2 packet must come before the result-1 packets,
						// since isMain starts false and result 1 collects nothing until then.
						if (ByteUtils.chaeckMatchResult(data) == 0) {
							if (mProgressDialog != null) {
								mProgressDialog.dismiss();
							}
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("list", phoneNumbers);
							bundle.putInt("isPermission", 0);
							mActivity.showActivity(mActivity, PriorityPhoneListActivity.class, bundle);

						} else if (ByteUtils.chaeckMatchResult(data) == 1) {
							if (isMain) {
								String temp = ByteUtils.subPhoneNumber(data).trim();
								if (temp != null && !"".equals(temp)) {
									if (!phoneNumbers.contains(temp)) {
										phoneNumbers.add(temp);
									}
								}
								if (ByteUtils.checkEnd(data)) {
									if (mProgressDialog != null) {
										mProgressDialog.dismiss();
									}
									Bundle bundle = new Bundle();
									bundle.putStringArrayList("list", phoneNumbers);
									bundle.putCharSequence("deviceText", device_txt.getText());
									bundle.putInt("isPermission", 1);
									mActivity.showActivity(mActivity, PriorityPhoneListActivity.class, bundle);
								}
							}

						} else if (ByteUtils.chaeckMatchResult(data) == 2) {
							// The user is the main user when the phone in the reply equals the
							// logged-in phone. The list is cleared so the packets that follow
							// rebuild it from empty.
							isMain = PreferenceHelper.readString("user_phone").equals(tel.trim());
							if (isMain) {
								phoneNumbers.clear();
								XlinkUtils.shortTips(R.string.match_successfulis_retrieving_user_list);
							}

						}

					}
				} else {
					// Progress layout A: the first byte is 0x06, the second is 0x00 and the type
					// is 23..31. It carries the state at 33, the percent at 34 and the MAC in the
					// 6 bytes from 27. Layout B carries the percent at 8 and the MAC in the 6
					// bytes from offset 2, and leaves updateState at -1.
					int percent = -1, updateState = -1;
					byte[] macDatas;
					if (data[0] == (byte) 0x06 && data[1] == (byte) 0x00 && cmd >= 23
							&& cmd <= 31) {
						percent = data[34] & 0xff;
						updateState = data[33];
						macDatas = ByteUtils.arrayCopyBytes(data, 27, 6);
					} else {
						byte[] macTag = ByteUtils.arrayCopyBytes(data, 27, 2);
						percent = data[8] & 0xff;
						macDatas = ByteUtils.arrayCopyBytes(data, 2, 6);
						// In layout B, two bytes from offset 27 reading "ve" as text only close
						// the dialog.
						String controller = new String(macTag).trim();
						if ("ve".equals(controller) && mProgressDialog != null) {
							mProgressDialog.dismiss();
							return;
						}
					}

					String mac = ByteUtils.bytesToHexString(macDatas);
					// Progress for devices other than the currently selected one, compared as hex
					// MAC strings, is ignored.
					if (App.getInstance().getCurrentDeviceMac().equals(mac)) {
						// Completion is a percent of 99 or 100, or state 3. It counts only after a
						// firmware command was accepted (updataCompte) and while the fragment is
						// attached.
						if ((percent >= 99 && percent <= 100) || updateState == 3) {
							if (isAdded() && updataCompte) {
								// The same reply can come over both pipe and UDP. The 4 bytes from
								// offset 3 of the last success are kept, and a completion carrying
								// the same bytes is skipped, so the success tip shows once.
								if (upDataSuccessTag != null) {
									boolean isSame = ByteUtils.isSameTime(ByteUtils.arrayCopyBytes(data, 3, 4),
											upDataSuccessTag);
									if (isSame) {
										return;
									}
								}
								if (mProgressDialog != null) {
									mProgressDialog.setMessage("100%");
								}
								XlinkUtils.shortTips(getString(R.string.update_hardware_success));
								upDataSuccessTag = ByteUtils.arrayCopyBytes(data, 3, 4);
								if (firmwareVersion != null) {
									device_txt_1.setText(firmwareVersion);
								}
								// Message 2 closes the dialog through mHandler. time starts the 10
								// second lockout that updateHardware checks.
								mHandler.sendEmptyMessage(2);
								time = System.currentTimeMillis();
							}

						} else {
							// State 4 means the update failed and state 5 shows the already-latest
							// tip. Otherwise percents 0..98 update the dialog and 101 closes it.
							// Because of the 0xff mask a percent lies in 0..255, so values of 102
							// and above change nothing.
							if (updateState == 4) {
								XlinkUtils.shortTips(getString(R.string.update_hardware_fail));
								if (mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
							} else if (updateState == 5) {
								XlinkUtils.shortTips(getString(R.string.version_tip));
								if (mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
							} else {
								if (percent >= 0 && percent < 99) {
									if (mProgressDialog != null) {
										mProgressDialog.setProgress(percent);
										mProgressDialog.setMessage(percent + "%");
									}
								} else if (percent == 101) {
									if (mProgressDialog != null) {
										mProgressDialog.dismiss();
									}
								}
							}
						}
					}
				}
			}
		}
	};
	/**
	 * Minimum gap in milliseconds that isFastDoubleClick requires between clicks.
	 */
	public final int MIN_CLICK_DELAY_TIME = 1000;
	/**
	 * Baseline timestamp that isFastDoubleClick measures the elapsed time from.
	 */
	private long lastClickTime;
	@ViewInject(R.id.version_ll)
	private LinearLayout version_ll;

    /**
     * Inflates fragment_setting through BaseFragment.initView, which also drives initUI.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, R.layout.fragment_setting, container);
    }


	/**
	 * Returns a new instance with no arguments on each call.
	 */
	public static SettingFragment getInstance() {
		SettingFragment fragmentDevice = new SettingFragment();

		return fragmentDevice;
	}

	/**
	 * The cast means this fragment can only be attached to HomeActivitys; any other host throws
	 * ClassCastException. initUI needs homeActivitys for its settings tab.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.homeActivitys = (HomeActivitys) activity;
	}

    /**
     * showView must be created here before any click handler or receiver path uses it. The
     * receiver is registered with Config.PERMISSION_RECVPIPE, so only senders holding that
     * permission can deliver to it, and destroy unregisters it.
     */
    @Override
    protected void initUI(View v) {
        App app = App.getInstance();
        //显示版本号
        txt_vs.setText(app.versionName);
        showView = new CustomDialog();
        App.getInstance().getLanguageSubject().attach(this);
        App.getInstance().getConnectSubject().attach(this);
        IntentFilter filter = new IntentFilter();
		filter.addAction(Config.BROADCAST_RECVPIPE);
		mActivity.registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
		// Tapping the settings tab refreshes the device lines, because the current device may have
		// changed on another tab.
		homeActivitys.settingTab.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateDeviceTxt();
				
			}
		});
		// The version check runs on an OkHttp background thread, so the result is moved to the UI
		// thread before showing a tip or a dialog. Failures and non-200 replies end silently.
		version_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OkHttpClient okHttpClient = new OkHttpClient();
				Request request = new Request.Builder().url(Config.url("http://www.vendor.example/APP_VER/eFamily/Android/version.txt")).build();

				okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.code() == 200){
							String s = null;
							try {
								s = response.body().string();
								// Only a body that starts with "{" is parsed as JSON into
								// UpdataVersion.
								if (!s.startsWith("{")){
									return;
								}
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}

							Gson gson = new Gson();
							UpdataVersion updataVersion = gson.fromJson(s, UpdataVersion.class);
							String[] serverParts = updataVersion.getVersion().split("\\.");
							String[] localParts = App.getInstance().versionName.split("\\.");

							// Versions with different segment counts are not compared. For
							// example, server "1.2" against local "1.2.3" returns with no tip.
							if (serverParts == null || localParts == null  || localParts.length != serverParts.length ){
								return;
							}


							int serverPart = 0;
							int localPart = 0;

							// 逐段比较版本号，取第一处不同的段
							for (int i = 0; i < serverParts.length; i++) {
								serverPart = Integer.parseInt(serverParts[i]);
								localPart = Integer.parseInt(localParts[i]);
								if (serverPart != localPart) {
									break;
								}
							}

							//服务器版本和本地版本进行比较
							final int serverFinal = serverPart;
							final int localFinal = localPart;
							 mActivity.runOnUiThread(new Runnable() {
								 @Override
								 public void run() {
									 if (serverFinal <= localFinal){
										 XlinkUtils.shortTips(getString(R.string.version_tip));
									 }else{
                                         //弹出一个dialog提示用户去更新
                                         toUpdateApp();
									 }
								 }
							 });
						}
					}
				});
			}
		});
	}

	/**
	 * Offers two store pages with nothing preselected (-1). Item 0 opens the first page and any
	 * other item opens the second, through an ACTION_VIEW intent.
	 */
	private void toUpdateApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final String[] content = {getString(R.string.google_play), getString(R.string.application_treasure)};
		builder.setTitle(getString(R.string.open_homepage)).setSingleChoiceItems(content, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
				Uri uri ;
				if (which==0) {
					uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lorlatix.intelligentlight");
				}else{
					uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorlatix.intelligentlight");
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fills the name(MAC) line and the firmware version line from getDeviceText for the current
     * device.
     */
    private void updateDeviceTxt() {
		ControlDevice device = App.getInstance().getCurrentDevice();
		device_txt.setText(getDeviceText(device, false));
		device_txt_1.setText(getDeviceText(device, true));
	}

	HomeActivitys homeActivitys;
	private ResetTask mResetTask;

	@Override
	public void onResume() {
		super.onResume();
		updateDeviceTxt();
	}

	@Override
	protected void lazyLoad() {

	}

	/**
	 * Only RESULT_OK is handled, and super is called only in that case. The three codes match the
	 * launches in chooseBgOnClick. Each case stores the chosen image path under "bgground_path".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 7047:
				if (data != null) {
					String picturePath = PhotoPicker.getPhotoPathByLocalUri(mActivity, data);
					PreferenceHelper.write("bgground_path", picturePath);
				}

				break;
			case 7048:	
				// The camera writes into captureFile, which chooseBgOnClick assigns before
				// launching. The file is cleared after use so a later result cannot reuse it.
				if (captureFile != null) {
					PreferenceHelper.write("bgground_path", captureFile.getAbsolutePath());
					captureFile = null;
				}
				
				break;
			case 8067:
				if (data != null) {
					// The picked position names a file in the app's files directory. For example,
					// position 2 gives "backgroud_picture2.jpg". The path is stored even when the
					// file does not exist; the exists check is only logged.
					int backgroud_postion = data.getIntExtra("backgroud_postion", 0);
					String fileName = "backgroud_picture" + backgroud_postion + ".jpg";
					File filePath = mActivity.getFilesDir();
					File file = new File(filePath, fileName);
					Log.d("SettingFragment", "file.exists():" + file.exists());
					PreferenceHelper.write("bgground_path", file.getAbsolutePath());
				}
				break;
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns the external storage root when the storage state is MEDIA_MOUNTED.
	 */
	public String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
		}
		return sdDir.toString();
	}

	/**
	 * Asks the current device for its user and permission list. Replies come back to the receiver
	 * under code 7052.
	 */
	@Event(R.id.authority_manager_txt)
	private void authorityManagerOnClick(View v) {
		ControlDevice currentDevice = App.getInstance().getCurrentDevice();
		if (currentDevice != null) {
			DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(currentDevice.getMacAddress());
			byte[] data;
			// With a stored DeviceInfo record, the packet is MATCH_HEAD, a type prefix, the time,
			// the phone, the MAC and two zero bytes, built with a length argument of 60. Type 28
			// uses the sendLeXinZigbeeRelash payload instead. The packet goes over both the pipe
			// and UDP.
			if (deviceInfo != null) {
				byte[] head = null;
				switch (deviceInfo.getDeviceType()) {
				case 23:
					head = Prefix.REF_LIGHT_LEXIN;
					break;
				case 24:
					head = Prefix.REF_PAI_OUTLET;
					break;
				case 25:
					head = Prefix.REF_LEXIN_OUTLET;
					break;
				case 26:
					head = Prefix.REF_NEW_STB;
					break;
				case 27:
					head = Prefix.REF_NEW_TELECONTROLER;
					break;
				case 28:
					head = Prefix.REF_NEW_ZIGBEE;
					break;
				case 30:
					head = Prefix.REF_PAI_LEXIN_OUTLET;
					break;

				default:
					break;
				}
				if (deviceInfo.getDeviceType() == 28) {
					data = ByteUtils.append(60, MATCH_HEAD, ByteUtils.sendLeXinZigbeeRelash(currentDevice));
				} else {
					data = ByteUtils.append(60, MATCH_HEAD, head, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
							ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(currentDevice.getMacAddress()),
							ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(0));
				}
				XlinkClient.getInstance().sendPipe(currentDevice, data, 7052,
						new SendCallback() {

							@Override
							public void onSendStart() {
								// Message 2 is queued for 3 seconds later, so the wait dialog
								// closes even if no reply arrives. A failed send closes it at
								// once.
								mProgressDialog = showView.loadingDialog(mActivity, null,
										getString(R.string.please_wait_moment));
								if (!mProgressDialog.isShowing()) {
									mProgressDialog.show();
								}
								mHandler.sendEmptyMessageDelayed(2, 3000);

							}

							@Override
							public void onSendEnd(boolean isSuccess) {
								if (!isSuccess && mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
							}
						});

				// Type 28 goes over UDP with an explicit length of 80; other types use the default
				// UDP send.
				if (deviceInfo.getDeviceType() == 28) {
					UdpClient.getInstance().sendUdpDataWithLength(getActivity(),
							7052, currentDevice, data, 80);
				} else {
					UdpClient.getInstance().sendUdpData(getActivity(),
							7052, currentDevice, data);
				}
			} else {
				// Without a stored record, the older form is used: MATCH_PHONE plus the phone
				// number, with a length argument of 40, sent over the pipe only.
				data = ByteUtils.append(40, Prefix.MATCH_PHONE, ByteUtils.getPhonenumberBytes());
				XlinkClient.getInstance().sendPipe(currentDevice, data, 7052,
						new SendCallback() {

							@Override
							public void onSendStart() {
								mProgressDialog = showView.loadingDialog(mActivity, null,
										getString(R.string.please_wait_moment));
								if (!mProgressDialog.isShowing()) {
									mProgressDialog.show();
								}
								mHandler.sendEmptyMessageDelayed(2, 3000);

							}

							@Override
							public void onSendEnd(boolean isSuccess) {
								if (!isSuccess && mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
							}
						});

			}

		}

	}

	/**
	 * Factory for the loading, choice and tips dialogs used throughout the fragment.
	 */
	private CustomDialog showView;
	/**
	 * One dialog shared by the permission query, the firmware update and the reset. Each flow may
	 * replace it, and the receiver, mHandler and destroy close whichever one is current.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * The 4 bytes from offset 3 of the last firmware-success packet, used to skip repeats.
	 */
	private byte[] upDataSuccessTag;
	/**
	 * Set once a firmware command send succeeds. The receiver handles completion reports only
	 * after that.
	 */
	private boolean updataCompte;
	/**
	 * Time of the last firmware success, in milliseconds; zero until the first one.
	 */
	private long time;

	/**
	 * The most recent choice or tips dialog; its callbacks dismiss it through this field.
	 */
	private Dialog dialog;

	private File captureFile;
	/**
	 * Server firmware version fetched by VersionAsyncTask, shown on the version line after
	 * success.
	 */
	private String firmwareVersion;

	@Event(R.id.logcat_btstack)
	private void btnTestJavaCrash(View v) {
		int[] values=new int[1];
		LogUtil.e("aaa", " "+values[2]);
	}
	String str;
	@Event(R.id.commingcall)
	private void btnTestANRCrash(View v) {
		LogUtil.e("ss", "str = "+str.toString());
	}
	
	@Event(R.id.btnnintercript)
	private void btnTestNativeCrash(View v) {
		int dividend = 10;
		int divisor = 0;
		int quotient = dividend/divisor;
	}
	
	/**
	 * Set from result-2 permission replies; result-1 numbers are gathered only while it is true.
	 */
	private boolean isMain = false;

	/**
	 * Choice positions: 0 picks from the gallery, 1 uses the camera, 2 removes the stored path to
	 * go back to the default background, and 3 opens the built-in pictures.
	 */
	@Event(R.id.choose_bg_txt)
	private void chooseBgOnClick(View v) {
		dialog = showView.simpleChooseDialog(mActivity, R.string.choose_bg, R.array.choose_bg_entries, -1,
				new CustomDialog.ChoiceCallback() {

					@Override
					public void onItemClick(int position, EFChoice choice) {
						switch (position) {
						case 0:
							PhotoPicker.launchGallery(mActivity, SettingFragment.this, 7047);

							break;
						case 1:
							// captureFile must be set before the camera launch so that
							// onActivityResult for 7048 finds it.
							captureFile = FileUtils.getCaptureFile(mActivity);
							PhotoPicker.launchCamera(SettingFragment.this, 7048, captureFile);

							break;
						case 2:
							PreferenceHelper.remove("bgground_path");
							break;
						case 3:
							showActivityForResult(mActivity, BackgroundPicturActivity.class, 8067);
							break;
						}
						dialog.dismiss();
					}
				});
		dialog.show();
	}



	@Event(R.id.language_choose_txt)
	private void languageOnClick(View v) {

		// The stored "language" position (default 0) is preselected in the list.
		int selectPosition = PreferenceHelper.readInt("language", 0);
		dialog = showView.simpleChooseDialog(mActivity, R.string.language_choose, R.array.language_entries, selectPosition,
				new CustomDialog.ChoiceCallback() {

					@Override
					public void onItemClick(int position, EFChoice choice) {
						//切换语言设置
						UpdateLanguageUtils.switchLanguage(position);
						App.getInstance().getLanguageSubject().languageChanege();
						dialog.dismiss();

						// A restart prompt is offered only above API 23. On older versions only
						// the in-place relabeling happens.
						if (Build.VERSION.SDK_INT > 23){
							new AlertDialog.Builder(mActivity).setTitle(R.string.remind_msg)
									.setMessage(R.string.change_language)
									.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
										@Override public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											//重启app
											restartApplication();
										}
									})
									.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
										@Override public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									})
									.show();

						}


					}

				});
		dialog.show();

	}

	//重启APP
	private void restartApplication() {
		RestartAPPTool.restartAPP(mActivity);
	}

	@Event(R.id.change_pw_txt)
	private void changePwOnClick(View v) {
		mActivity.showActivity(mActivity, UpdatePasswordActivity.class);
	}

	/**
	 * 判断距上次点击是否不足1s，不足则视为快速重复点击
	 */
	public boolean isFastDoubleClick() {
		// Returns true only when the gap since lastClickTime is strictly between 0 and 1000 ms.
		// For example, 400 gives true, while 1000 or a zero or negative gap gives false.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < MIN_CLICK_DELAY_TIME) {
			return true;
		}
		return false;
	}

	@Event(R.id.update_hardware_txt)
	private void updateHardware(View view) {
		// Blocks a new check for 10 seconds after the last success. For example, a success at T
		// and a tap at T+6 s show the check-and-update tip.
		if (time > (System.currentTimeMillis() - 10 * 1000)) {
			XlinkUtils.shortTips(App.getInstance().getString(R.string.check_and_update));
		} else {
			ControlDevice dev = App.getInstance().getCurrentDevice();
			if (dev == null) {
				XlinkUtils.shortTips(App.getInstance().getString(R.string.please_select_device));
			} else if (dev.getType() != 0) {
				new VersionAsyncTask().execute(App.getInstance().getCurrentDevice().getType());

			}
		}

	}

	@Event(R.id.recovery_txt)
	private void recoveryOnClick(View v) {
		resetDevice(false);
	}

	/**
	 * On confirmation, scenes are deleted on the UI thread and everything else on a background
	 * thread. The flow then returns to the login screen.
	 */
	private void resetDevice(boolean finish) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity,R.style.Theme_DeviceDefault_Dialog_Alert);
		alert.setTitle(getString(R.string.remind_msg));
		alert.setMessage(getString(R.string.is_recovery));
		alert.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mProgressDialog = showView.loadingDialog(mActivity, null, getString(R.string.delete_app_data_tip));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				List<EFScene> mScenes = DaoUtil.getAllList(EFScene.class);

				// Deletion is by scene name, so scenes sharing a name are removed together.
				for (EFScene scene : mScenes) {
					DaoUtil.delete(EFScene.class, WhereBuilder.b("sceneName", "=", scene.getSceneName()));
				}
				ThreadManger.execute(new Runnable() {
					@Override
					public void run() {
						DeviceManager.getInstance().clearAllDevice();
						DeviceInfoDB.getInstance(mActivity).deleteAll();
						String logPhone = PreferenceHelper.readString("user_phone");
						String logPassword = PreferenceHelper.readString("user_pwd");
						// All preferences are wiped except the login phone and password, which are
						// read first and written back.
						PreferenceHelper.clean();
						PreferenceHelper.write("user_phone", logPhone);
						PreferenceHelper.write("user_pwd", logPassword);
						XlinkAgent.getInstance().removeAllDevice();
						ETGroup etGroup = new ETGroup(mActivity, 0);
						for (ETDevice device : etGroup.getItems()) {
							device.Delete(ETDB.getInstance(mActivity));
						}
						// Device rows are removed table by table, each filtered on the deviceType
						// codes that table holds.
						DaoUtil.delete(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 5));
						DaoUtil.delete(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 23));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 4));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 25));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 9));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 24));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 30));
						DaoUtil.delete(EFDeviceYaoKong.class, WhereBuilder.b("deviceType", "=", 6));
						DaoUtil.delete(EFDeviceYaoKong.class, WhereBuilder.b("deviceType", "=", 27));
						DaoUtil.delete(EFDeviceYaoKong.class, WhereBuilder.b("deviceType", "=", 26));

						DaoUtil.delete(EFDeviceSTB.class, WhereBuilder.b("deviceType", "=", 26));
						DaoUtil.delete(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1));
						DaoUtil.delete(EFDevicePusher.class, WhereBuilder.b("deviceType", "=", 18));
						DaoUtil.delete(EFDeviceCurtains.class, WhereBuilder.b("deviceType", "=", 7));
						List<HongWaiDevice> allList = DaoUtil.getAllList(HongWaiDevice.class);
						if (allList != null && allList.size() > 0) {
							for (int i = 0; i < allList.size(); i++) {
								DaoUtil.delete((EntityBase) allList.get(i));
							}
						}

						DaoUtil.delete(EFCamera.class, WhereBuilder.b("deviceType", "=", 16));
						DaoUtil.delete(EFDeviceOutlet.class, WhereBuilder.b("deviceType", "=", 2));
						DaoUtil.delete(EFDeviceSwitch.class, WhereBuilder.b("deviceType", "=", 3));
						DaoUtil.delete(EFDeviceSwitch.class, WhereBuilder.b("deviceType", "=", 10));
						DaoUtil.delete(EFDeviceSwitch.class, WhereBuilder.b("deviceType", "=", 11));
						DaoUtil.delete(EFDeviceDoorLock.class, WhereBuilder.b("deviceType", "=", 14));
						DaoUtil.delete(EFBridge.class, WhereBuilder.b("deviceType", "=", 13));
						DaoUtil.delete(EFBridge.class, WhereBuilder.b("deviceType", "=", 28));

						DaoUtil.delete(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 19));
						DaoUtil.delete(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 20));
						DaoUtil.delete(EFDeviceSensor.class, WhereBuilder.b("deviceType", "=", 21));
						DaoUtil.delete(EFBridge.class, WhereBuilder.b("deviceType", "=", "xlink_dev"));
						DaoUtil.delete(EFBridge.class, WhereBuilder.b("deviceType", "=", 12));
						DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));
						// The first five linkage modes in query order are kept. For example, with
						// 8 modes, indexes 5..7 are deleted by name.
						List<LinkageMode> allList2 = DaoUtil.getAllList(LinkageMode.class, WhereBuilder.b());
						if(allList2 !=null){
						     int size = allList2.size();
						     for (int i=5;i<size;i++) {
							   DaoUtil.delete(LinkageMode.class, WhereBuilder.b("modeName", "=", allList2.get(i).getModeName()));
		
						}
					}
						// The language goes back to position 0 and default scenes are recreated
						// before the UI moves to the login screen.
						UpdateLanguageUtils.switchLanguage(0);
						StringTools.setDefultScene(mActivity);
                        // The view updates and activity changes must run on the UI thread, since
                        // this code runs in a ThreadManger worker.
                        mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								device_txt.setText("");
								device_txt_1.setText("");
								if (dialog != null) {
									dialog.dismiss();
								}
								mActivity.showActivity(mActivity, LoginActivity.class);
								alert.create().dismiss();
								mActivity.finish();
							}
						});
					}
				});
			}
		}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alert.create().dismiss();
			}
		}).show();
	}

	/**
	 * Tips dialog whose confirm button reopens the reset confirmation.
	 */
	private void showResetErrorDialog() {
		dialog = showView.tipsDialog(mActivity, getString(R.string.tips), getString(R.string.reset_error_tip), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						resetDevice(false);
					}
				});

		dialog.show();
	}

	@Event(R.id.logout_but)
	private void LogoutOnClick(View v) {
		dialog = showView.tipsDialog(mActivity, getString(R.string.tips), getString(R.string.confirm_logout),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
                        dialog.dismiss();
						// Clears the auto_login preference before showing the login screen and
						// closing the host activity.
						PreferenceHelper.write("auto_login", false);
						mActivity.showActivity(mActivity, LoginActivity.class);
                        mActivity.finish();
					}
				});
		dialog.show();

	}

	@Override
	public void destroy() {
		// Removes every pending message, such as the delayed dismiss, then undoes the
		// registrations from initUI. A second unregister of the same receiver would throw
		// IllegalArgumentException.
		mHandler.removeCallbacksAndMessages(null);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (receiver != null && mActivity != null) {
			mActivity.unregisterReceiver(receiver);
		}
		App.getInstance().getLanguageSubject().detach(this);
		App.getInstance().getConnectSubject().detach(this);
	}

	@Override
	public void onDestroy() {
		// Any exception from dismissing is caught so that super.onDestroy still runs.
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void update(Subject subject, Object... objs) {
		// A language change reloads every visible label from resources in the new locale.
		if (subject instanceof LanguageSubject) {
			updateDeviceTxt();
			title_tv.setText(R.string.system_setting);
			authority_manager_txt.setText(R.string.priority_manager);
			choose_bg_txt.setText(R.string.choose_bg);
			language_choose_txt.setText(R.string.language_choose);
			change_pw_txt.setText(R.string.change_password);
			update_hardware_txt.setText(R.string.update_hardware);
			recovery_txt.setText(R.string.recovery);
			version_txt.setText(R.string.version);
			btnExit.setText(R.string.logout);
		} else if (subject instanceof ConnectSubject) {
			// A connection change passes the newly connected ControlDevice as its first argument.
			ControlDevice device = (ControlDevice) objs[0];
			device_txt.setText(getDeviceText(device, false));
			device_txt_1.setText(getDeviceText(device, true));
			
		}
	}

	/**
	 * With isUpHard true it returns a firmware version. With false it returns "name(MAC)" from the
	 * device table, or the device's type text when no named row exists. A null device gives "".
	 */
	public CharSequence getDeviceText(ControlDevice device, boolean isUpHard) {

		CharSequence text = "";
		if (device != null) {
			EFDevice de = null;
			int type = device.getType();
			// Type 0 has no firmware line, so "" is returned.
			if(type == 0 && isUpHard){
				return text;
			}
			String mac = device.getMacAddress();
			switch (type) {
			// Type 1 is looked up in the light table, and types 2, 5 and 7 in the outlet table.
			// Types 3 and 8 read only a version from DeviceInfo, so their name line falls back to
			// the type text. For example, a light named Desk gives "Desk(" + its MAC + ")".
			case 1:
				de = DaoUtil.queryOne(EFDeviceLight.class, WhereBuilder.b("deviceMac", "=", mac));
				if(isUpHard && de != null){
					return ((EFDeviceLight)de).getFirmwareVersion();
				}
				break;
			case 2:
			case 5:
			case 7:
				de = DaoUtil.queryOne(EFDeviceOutlet.class, WhereBuilder.b("deviceMac", "=", mac));
				if(isUpHard && de != null){
					return ((EFDeviceOutlet)de).getFirmwareVersion();
				}
				break;
			case 3:
			case 8:
				DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(device.getMacAddress());
				if(deviceInfo != null){
					if(isUpHard){
						return deviceInfo.getDeviceVersion();
					}
				}
				break;
				default:
					break; 
			}
			if (de != null && de.getDeviceName() != null) {
				text = de.getDeviceName() + "(" + de.getDeviceMac() + ")";
			} else {
				text = device.getTypeText();
			}
		}
		return text;
	}

	/**
	 * Fetches the server firmware version for the current device off the UI thread. Then, on the
	 * UI thread, it sends the update command carrying that version.
	 */
	class VersionAsyncTask extends AsyncTask<Integer, String, String> {
		private static final String TAG = "VersionAsyncTask";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String result = null;
			try {
				String url;
				ControlDevice device = App.getInstance().getCurrentDevice();
				// The URL depends on the device type and, for types 1, 2 and 3, on the stored
				// DeviceInfo record. Unknown types use the default address.
				switch (params[0]) {
				case 3:
					DeviceInfo deviceInfo3 = DeviceInfoDB.getInstance(mActivity).queryUserList(App.getInstance().getCurrentDeviceMac());
					if (deviceInfo3 != null) {
						if (deviceInfo3.getColorDeviceType() == 1) {
							url = "http://www.vendor.example/ESP/Vendor/IrDA/version.txt";
						} else {
							url = "http://www.vendor.example/ESP/Vendor/IrDA/version.txt";
						}
					} else {
						url = "http://www.vendor.example/WM_fwup/UCC12/version.txt";
					}
					break;
				case 6:
					url = "http://www.vendor.example/WM_fwup/UCC11/version.txt";
					break;
				case 5:
					url = "http://www.vendor.example/WM_fwup/SWA2/version.txt";
					break;
				case 4:
					url = "http://www.vendor.example/WM_fwup/UCC10/version.txt";
					break;
				case 2:
					DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity).queryUserList(App.getInstance().getCurrentDeviceMac());
					if(deviceInfo!=null){
						if(deviceInfo.getDeviceType()==30){
							url = "http://www.vendor.example/ESP/Vendor/SWB2/version.txt";
						}else{
							url = "http://www.vendor.example/ESP/Vendor/SWB1/version.txt";
						}
					}else{
						// Without a record, a type 2 device whose MAC maps to 1 in App.hashMap
						// uses the second address; a missing or other value uses the first.
						Integer integer = App.hashMap.get(device.getMacAddress());
						if(integer==null||integer!=1){
							url = "http://www.vendor.example/WM_fwup/SWA1/version.txt";
						}else{
							url = "http://www.vendor.example/ESP/Vendor/SWB1/version.txt";
						}
					}
					break;
				case 7:
					url = "http://www.vendor.example/ESP/Vendor/SWB12/version.txt";
					break;
				case 1:
					DeviceInfo deviceInfo2 = DeviceInfoDB.getInstance(mActivity).queryUserList(App.getInstance().getCurrentDeviceMac());
					if (deviceInfo2!=null) {
						int colorDeviceType = deviceInfo2.getColorDeviceType();
						if(colorDeviceType == 1){
							url = "http://www.vendor.example/ESP/Vendor/LAMP/version.txt";
						}else if(colorDeviceType == 2){
							url = "http://www.vendor.example/ESP/Vendor/LIGHT/version.txt";
						}else{
							url = "http://www.vendor.example/ESP/Vendor/LED_STRIP/version.txt";
						}
					}else{
						url = "http://www.vendor.example/WM_fwup/LWE3/version.txt";
					}
					break;
				default:
					url = "http://www.vendor.example/WM_fwup/SWA1/version.txt";
					break;
				}
				HttpGet httpGet = new HttpGet(Config.url(url));
				HttpResponse hResponse = new DefaultHttpClient().execute(httpGet);
				// Only a 200 reply yields a result, trimmed. Any other status or an I/O error
				// leaves null.
				if (hResponse.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(hResponse.getEntity()).trim();
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// Stored even when null; the receiver shows it only after a success.
			firmwareVersion = result;
			if (!StringUtils.isEmpty(result)) {
				// Each dotted segment becomes one signed byte. For example, "1.2.3" gives {1,2,3},
				// while "1.200" fails Byte.valueOf, shows the network tip and sends nothing.
				String[] verCodes = result.split("\\.");
				byte[] mVerByte = new byte[verCodes.length];
				try {
					for (int i = 0; i < verCodes.length; i++) {
						mVerByte[i] = Byte.valueOf(verCodes[i]);
					}
				} catch (NumberFormatException e) {
					XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
					return;
				}
				byte[] phoneNumber = ByteUtils.getPhonenumberBytes();

				
				ControlDevice device = App.getInstance().getCurrentDevice();
				byte[] head;
				// Old-protocol prefix chosen by ControlDevice type. A stored record overrides it
				// with a device-type prefix; type 28 has no case here and keeps the earlier
				// prefix.
				switch (device.getType()) {
				case 3:
					head = Prefix.FWUP_TELECONTROLLER;
					break;
				case 6:
					head = Prefix.FWUP_WIFI_BRIDGE;
					break;
				case 5:
					head = Prefix.FWUP_POWER_STRIP;
					break;
				case 4:
					head = Prefix.FWUP_COMPOSITE_DEVICE;
					break;
				case 2:
					head = Prefix.FWUP_OUTLET;
					break;
				case 1:
					head = Prefix.FWUP_WIFI_LAMP;
					break;
				default:
					head = Prefix.FWUP_OUTLET;
					break;
				}
				DeviceInfo deviceInfo = DeviceInfoDB.getInstance(mActivity)
						.queryUserList(App.getInstance().getCurrentDeviceMac());
				byte[] data;
				if (deviceInfo != null) {
					switch (deviceInfo.getDeviceType()) {
					case 23:
						head = Prefix.REF_LIGHT_LEXIN;
						break;
					case 24:
						head = Prefix.REF_PAI_OUTLET;
						break;
					case 25:
						head = Prefix.REF_LEXIN_OUTLET;
						break;
					case 26:
						head = Prefix.REF_NEW_STB;
						break;
					case 27:
						head = Prefix.REF_NEW_TELECONTROLER;
						break;
					case 30:
						head = Prefix.REF_PAI_LEXIN_OUTLET;
						break;
					}

					// New protocol: lead byte 0x06, which the receiver's layout A checks, then
					// prefix, time, phone, MAC and version bytes, with a length argument of 60. It
					// is sent over both the pipe and UDP.
					data = ByteUtils.append(60, new byte[] { 0x06 }, head, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
							phoneNumber, ByteUtils.hexStringToBytes(device.getMacAddress()), mVerByte);

					XlinkClient.getInstance().sendPipe(device, data, 7052, new SendCallback() {

						@Override
						public void onSendEnd(boolean isSuccess) {
							if (isSuccess) {
								updataCompte = true;
								// Either channel that succeeds opens the updating dialog. A dialog
								// that is already showing is kept, so two successes do not stack
								// dialogs.
								if (mProgressDialog == null || !mProgressDialog.isShowing())
									mProgressDialog = showView.loadingDialog(mActivity, null,
											getString(R.string.updating));
								if (!mProgressDialog.isShowing()) {
									mProgressDialog.show();
								}
							}
						}
					});
					UdpClient.getInstance().sendUdpData(getActivity(),
							7052, device, data, new UdpClient.DataReceiveCallback() {
								@Override
								public void onDataReceiveCallback(boolean isSuccess) {
									if (isSuccess) {
										updataCompte = true;
										if (mProgressDialog == null || !mProgressDialog.isShowing())
											mProgressDialog = showView.loadingDialog(mActivity, null,
													getString(R.string.updating));
										if (!mProgressDialog.isShowing()) {
											mProgressDialog.show();
										}
									}
								}
							});

				} else {

					// Old protocol: no lead byte and no time, a length argument of 40, sent over
					// the pipe only. A new dialog replaces any current one.
					data = ByteUtils.append(40, head, phoneNumber, ByteUtils.hexStringToBytes(device.getMacAddress()),
							mVerByte);
					XlinkClient.getInstance().sendPipe(device, data, 7052, new SendCallback() {

						@Override
						public void onSendEnd(boolean isSuccess) {
							if (isSuccess) {
								updataCompte = true;
								mProgressDialog = showView.loadingDialog(mActivity, null,
										getString(R.string.updating));
								if (!mProgressDialog.isShowing()) {
									mProgressDialog.show();
								}
							} 
						}
					});
				}
			} else if (StringUtils.isEmpty(result)) {
				XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
			} else {
				XlinkUtils.shortTips(R.string.version_tip);
			}
		}

	}

	/**
	 * Message 2 closes the progress dialog. It is posted 3 seconds after a permission query and
	 * right after a firmware success.
	 */
	@SuppressWarnings("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Whether the last older-layout permission reply belongs to this user. It is updated only by
	 * 0x6d packets.
	 */
	private boolean isMyData;

	/**
	 * Another reset flow. It shows a non-cancelable dialog, clears devices and preferences as
	 * resetDevice does, drops the whole DAO database, then opens the login screen.
	 */
	class ResetTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			mProgressDialog = showView.loadingDialog(mActivity, null, getString(R.string.delete_app_data_tip));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			DeviceManager.getInstance().clearAllDevice();
			String logPhone = PreferenceHelper.readString("user_phone");
			String logPassword = PreferenceHelper.readString("user_pwd");
			// Login phone and password survive the wipe by being read first and written back.
			PreferenceHelper.clean();
			PreferenceHelper.write("user_phone", logPhone);
			PreferenceHelper.write("user_pwd", logPassword);
			XlinkAgent.getInstance().removeAllDevice();
			ETGroup etGroup = new ETGroup(mActivity, 0);
			for (ETDevice device : etGroup.getItems()) {
				device.Delete(ETDB.getInstance(mActivity));
			}
			DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));

			List<EFScene> mScenes = DaoUtil.getAllList(EFScene.class);
			for (EFScene scene : mScenes) {
				DaoUtil.delete(EFScene.class, WhereBuilder.b("sceneName", "=", scene.getSceneName()));
			}
			// Drops the database after the scene and music rows are deleted one by one.
			DaoUtil.dropDb();
			UpdateLanguageUtils.switchLanguage(0);
			StringTools.setDefultScene(mActivity);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mProgressDialog.dismiss();

			if (dialog != null) {
				dialog.dismiss();
			}
			mActivity.showActivity(mActivity, LoginActivity.class);
			mActivity.finish();
		}
	}

}
