/*
 * Shows one power-switch button for an infrared device loaded from the ET database, and sends that
 * device's stored key code through the most recent remote controller. Each tap flips isChecked,
 * picks key 11009 or 11010, prefers the extended (learned) value over the base one, then frames it
 * and sends it over UDP or the Xlink pipe, depending on the local device record and its connection
 * state. In edit mode, a long press asks whether to start learning and broadcasts the request.
 * RecvReceiver, registered only between onStart and onStop, stores the learned code back into
 * mDevice and the database.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import et.song.db.ETDB;
import et.song.etclass.ETDevicePower;
import et.song.etclass.ETGroup;
import et.song.etclass.ETKey;
import et.song.etclass.ETKeyEx;
import et.song.face.IBack;
import et.song.tool.ETTool;

/**
 * The constructor takes the activity instead of being a no-argument constructor, so the
 * fragment-instantiation lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class FragmentPOWER extends TeleBaseFragment implements View.OnClickListener, View.OnLongClickListener, IBack {
	private ETGroup mGroup = null;
	private int mGroupIndex;
	private int mDeviceIndex;
	private ETDevicePower mDevice = null;
	/**
	 * Set while the edit menu item is checked; long-press learning works only when this is true.
	 */
	private boolean mIsModity = false;
	private byte mOn = 0;
	private TextView textViewPhoto = null;
	private RecvReceiver mReceiver;
	private ControlDevice ctlDevice;
	/**
	 * Switch state shared by onClick and onLongClick; it starts false, so the first tap sends
	 * 11009.
	 */
	boolean isChecked;

	// construction
	public FragmentPOWER(AppCompatActivity activity) {
		super(activity);
	}

	// create data
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		
		// Arguments must exist and carry "deviceId"; the cast below assumes Load2 returns an
		// ETDevicePower for that id.
		mGroupIndex = getArguments().getInt("group");
		mDeviceIndex = getArguments().getInt("deviceId");
		mGroup = new ETGroup();
		mDevice = (ETDevicePower) mGroup.Load2(ETDB.getInstance(getActivity()),
				mDeviceIndex);
		// title
		this.getActivity().setTitle(mDevice.GetName());
		
		// onClick dereferences this controller without checking it first, so a null here ends each
		// tap in the catch block.
		ctlDevice =  DeviceManager.getInstance().getRecentTelDev();
	}

	// create view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// create view
		View v = inflater.inflate(R.layout.fragment_power, container, false);
		textViewPhoto = (TextView) v.findViewById(R.id.text_power_switch);
		
		textViewPhoto.setOnClickListener(this);
		textViewPhoto.setOnLongClickListener(this);
		return v;
	}

	public void onStart() {
		super.onStart();

		// new a command receiver
		mReceiver = new RecvReceiver();
		// Registering here and unregistering in onStop means learn results and back requests are
		// handled only while the fragment is started.
		IntentFilter filter = new IntentFilter();
		// filter
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN");
		filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
		// register
		getActivity().registerReceiver(mReceiver, filter);
		
		ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	public void onStop() {
		super.onStop();

		// unregister
		getActivity().unregisterReceiver(mReceiver);
	}

	// "menu_edit" defined in menu_edit.xml
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Cleared before inflating so the edit item is not added on top of items already in the
		// menu.
		menu.clear();
		inflater.inflate(R.menu.menu_edit, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
	}

	// operation
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		Log.i("Home", "Home");
		switch (item.getItemId()) {
		case android.R.id.home:
			Back();
			break;
		case R.id.menu_edit:
			// The checked state is toggled by hand and mirrored into mIsModity.
			if (item.isChecked()) {
				item.setChecked(false);
				mIsModity = false;
			} else {
				item.setChecked(true);
				mIsModity = true;
			}
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	// click key
	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		byte[] buf = null;
		int nKey = 0;
		int id = v.getId();
	
		try {
			// The flip comes first so the key matches the new state: from false, a tap sets true,
			// sends 11009 and shows ic_power_up; the next tap sends 11010 and shows ic_power_down.
			if (isChecked) {
				isChecked = false;
			} else {
				isChecked = true;
			}
			if (id == R.id.text_power_switch) {
				nKey = isChecked ? 11009 : 11010;
				textViewPhoto.setBackgroundResource(isChecked ? R.drawable.ic_power_up : R.drawable.ic_power_down);
			}
			// A learned ETKeyEx value overrides the stock code for the same key number.
			buf = mDevice.GetKeyValueEx(nKey);
			if (buf == null)
				buf = mDevice.GetKeyValue(nKey);
			if (buf != null) {
				
				byte[] userIdBytes = ByteUtils.getPhonenumberBytes();// 用户ID
				byte[] macBytes = ByteUtils.hexStringToBytes(DeviceManager.getMac(ctlDevice));// 家电MAC地址
				byte[] dataLengthBytes = ByteUtils.int2OneByte(buf.length);// 码库数据长度
				byte[] hwIRData;

				DeviceInfo deviceInfo = DeviceInfoDB.getInstance(getAppCompatActivity())
						.queryUserList(ctlDevice.getMacAddress());
				// With a local DeviceInfo record, the frame is built for its device type; without
				// one, a generic frame is built from the prefix, user ID, MAC, length and code.
				if (deviceInfo != null) {
					// Type 0x1A uses the sendNewLexinControlData framing wrapped by appendAuto;
					// all other types use sendHWControlerData.
					if (deviceInfo.getDeviceType() == 0x1A) {
						hwIRData = ByteUtils
								.appendAuto(new byte[][] { ByteUtils.sendNewLexinControlData(1, ctlDevice, buf, 1) });
					} else {
						hwIRData = ByteUtils.sendHWControlerData(ctlDevice, 1, buf);
					}
					// If the controller reports no connection, the frame goes by UDP to the
					// record's IP on port 7068; otherwise it goes through XlinkClient's pipe.
					if (ctlDevice != null && !ctlDevice.isConnect()) {
						UdpClient udpClient = UdpClient.getInstance();
						// The socket is prepared with the frame length before sending.
						udpClient.connectSocket(hwIRData.length);
						udpClient.sendData(7068, deviceInfo.getDeviceIP(), hwIRData, null);
					} else {
						XlinkClient.getInstance().sendPipe(ctlDevice, hwIRData, 7068,
								(ActivityMain) getActivity());
					}
				} else {
					byte[] frame = ByteUtils.appendAuto(Prefix.CTL_TELECONTROLLER, userIdBytes, macBytes, dataLengthBytes, buf);
					XlinkClient.getInstance().sendPipe(ctlDevice, frame, 7068, (ActivityMain) getActivity());
				}
				
			} else {
				// Shown when the device has neither an extended value nor a base value for the
				// key.
				Toast.makeText(getActivity(), R.string.str_error_no_key,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception, such as a null controller or a non-ActivityMain host, is only
			// printed; nothing is sent and no toast is shown.
			e.printStackTrace();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// click long
		if (!this.mIsModity)
			return false;
		int nKey = 0;
		int id = v.getId();
		if (id == R.id.text_power_switch) {
			// The mapping is the reverse of onClick's post-flip mapping, so the key being learned
			// is the one the next tap would send.
			nKey = isChecked ? 11010 : 11009;
		}
		// study
		if (mIsModity) {
			// A final copy is needed so the anonymous listener can capture the key.
			final int learnKey = nKey;
			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher_efamily)
					.setMessage(R.string.str_study_info_1)
					.setPositiveButton(R.string.str_other_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// to start study
									Intent intent = new Intent(
											"ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN");
									// A "1" reply stores the result as a new ETKeyEx; the receiver
									// treats "0" as an update of an existing ETKey.
									intent.putExtra("select", "1");
									intent.putExtra("key", learnKey);
									getActivity().sendBroadcast(intent);
								}
							})
					.setNegativeButton(R.string.str_other_no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							}).create();

			dialog.setTitle(R.string.str_dialog_set_study);
			dialog.show();
		}
		return false;
	}

	/**
	 * Used by both the home button and the RSBACK broadcast; it finishes the whole host activity.
	 */
	public void Back() {
		getActivity().finish();
	}

	// receiver
	public class RecvReceiver extends BroadcastReceiver {
		@SuppressLint({ "InlinedApi", "NewApi" })
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int nKey = 0;
			String select, msg;

			if (action
					.equals("ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN")) {
				try {
					Log.i("Recv", "Recv");
					// A missing "select" or "msg" throws inside the try block and is only printed.
					select = intent.getStringExtra("select");
					nKey = intent.getIntExtra("key", 0);
					msg = intent.getStringExtra("msg");
					Log.i("Key", String.valueOf(ETTool.HexStringToBytes(msg).length));

					// learn key
					if (select.equals("0")) {
						// Only a key already matching nKey is updated, marked with state 1 and
						// saved; if none matches, the code is dropped.
						ETKey key = mDevice.GetKeyByValue(nKey);

						if (key != null) {
							key.SetState(1);
							key.SetValue(ETTool.HexStringToBytes(msg));
							key.Update(ETDB
									.getInstance(FragmentPOWER.this.getActivity()));
						}
					} else if (select.equals("1")) {
						byte[] buf = ETTool.HexStringToBytes(msg);

						ETKeyEx key = new ETKeyEx();
						key.SetDID(mDevice.GetID());
						key.SetKey(nKey);
						key.SetValue(buf);
						key.Inster(ETDB
								.getInstance(FragmentPOWER.this.getActivity()));
						// Attaching the new key to mDevice lets the next onClick find it through
						// GetKeyValueEx without reloading from the database.
						mDevice.SetKeyEx(key);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
				Back();
			}
		}
	}
}
