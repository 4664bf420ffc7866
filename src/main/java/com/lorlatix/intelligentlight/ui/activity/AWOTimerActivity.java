/*
 * Shows a device's timers in a swipe list and keeps that list in step with the device. Queries,
 * deletes and state changes are encoded as byte frames and sent through XlinkClient, and for
 * device types 25 and 30 also over UDP, all tagged with request code 7061. Replies come back as
 * broadcasts and are merged into the adapter. How a reply is merged depends on the shared
 * operation and isDetele fields, which the list listeners and buttons set before each send. All
 * sends go through mHandler, which also shows and hides the loading dialog.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFTimerAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@SuppressLint("HandlerLeak")
public class AWOTimerActivity extends BaseActivity {

	@ViewInject(R.id.priority_timer_list)
	private SwipeMenuListView timerList;

	/**
	 * Current mode that picks how an incoming timer is merged: 1997 adds (the default and the add
	 * button), 1998 updates modifyTimer in place (row tap or state toggle), 1999 deletes (swipe
	 * menu).
	 */
	private int operation = 1997;

	private ArrayList<EFTimer> list;
	private EFTimerAdapter mAdapter;

	/**
	 * Target of an edit or toggle; a reply with the same number copies its fields into this
	 * object.
	 */
	private EFTimer modifyTimer;
	/**
	 * Entry chosen in the swipe menu; it is removed from the adapter once a send reports success.
	 */
	private EFTimer deleteTimer;
	/**
	 * mDev supplies the type and MAC used to build every frame, while mDevice is the pipe and UDP
	 * destination.
	 */
	private EFDevice mDev;
	private ControlDevice mDevice;

	/**
	 * Set from the function byte of a reply; only when false does add mode append the decoded
	 * timer.
	 */
	private boolean isDetele;

	private LoadingDialog loadingDialog;

	/**
	 * Handler codes for the three sends; codes 0, 1 and 2 show the dialog, hide it and remove
	 * deleteTimer.
	 */
	private final static int INIT_DATE = 1010;
	private final static int DELETE_TIMER = 1011;
	private final static int CHANGE_TIMER_STATE = 1012;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_list_layout);
	}

	@Override
	protected void init() {
		// With no "device" extra, neither the receiver nor the first query is set up, so the list
		// stays empty.
		mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
		mDev = (EFDevice) getIntent().getSerializableExtra("device");
		initSwipeList();
		if (mDev != null) {
			regist();
			mHandler.sendEmptyMessage(INIT_DATE);
		}
	}

	private void regist() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Config.BROADCAST_RECVPIPE);
		// Passing a permission means only broadcasters holding Config.PERMISSION_RECVPIPE can
		// reach this receiver.
		registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
	}

	/**
	 * 初始化定时列表
	 */
	private void initSwipeList() {
		mAdapter = new EFTimerAdapter(this);
		list = new ArrayList<EFTimer>();
		mAdapter.setList(list);
		mAdapter.setTimerStateChangeListener(new EFTimerAdapter.TimerStateChangeListener() {

			@Override
			public void stateChange(EFTimer timer, boolean isChecked) {
				// A toggle uses edit mode, so the device's reply updates the existing row instead
				// of adding a second one.
				operation = 1998;
				modifyTimer = timer;
				mHandler.sendEmptyMessage(CHANGE_TIMER_STATE);
			}
		});
		timerList.setAdapter(mAdapter);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// The menu has one item, so index 0 in the click listener is the only case that
				// needs handling.
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(LightTool.dip2px(AWOTimerActivity.this, 90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		timerList.setMenuCreator(creator);
		timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					operation = 1999;
					// position indexes the adapter's list, the same list the rows are drawn from.
					deleteTimer = mAdapter.getList().get(position);
					Log.d("AWOTimerActivity", "deleteTimer.getNumber():" + deleteTimer.getNumber());
					mHandler.sendEmptyMessage(DELETE_TIMER);
					break;
				}
				return false;
			}
		});
		timerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				operation = 1998;
				Intent intent = new Intent(AWOTimerActivity.this, EWOTimerActivity.class);
				// The editor gets the tapped timer, both devices and the whole list, and is
				// started with request code 1998, which onActivityResult checks.
				modifyTimer = (EFTimer) parent.getItemAtPosition(position);
				intent.putExtra("Timer", modifyTimer);
				intent.putExtra("device", mDev);
				intent.putExtra("controlDevice", mDevice);
				intent.putExtra("requestCode", operation);
				intent.putExtra("list", list);
				startActivityForResult(intent, 1998);
			}
		});
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only replies tagged 7061 are handled; every send in this class uses that code.
			int requestCode = intent.getIntExtra("request_code_key", -1);
			if (requestCode == 7061) {
				byte[] data = intent.getByteArrayExtra("data");
				if (data != null && data.length > 0) {
					// A 0xFE frame with byte 38 set to 1 is a notice rather than a timer. The
					// length test comes first so that reading byte 38 cannot go out of bounds.
					if (data[0] == (byte) 0xFE && data.length > 38 && data[38] == 0x01) {
						XlinkUtils.shortTips(getString(R.string.permission_to_you_to_control_the_device_be_cancelled));
					} else {
						Log.d("EWOTimerActivity", "收到数据");
						// When decoding returns null the packet is dropped without any change.
						EFTimer timer = ByteUtils.decodeTimer(data);
						if (timer != null) {
							// Only frames with this header and at least 34 bytes go through the
							// MAC filter, the function byte and the count checks. Any other
							// decoded frame goes straight to the mode switch.
							if (data.length > 33 && data[0] == 0x03 && data[1] == 0x00 && (data[2] == 0x19 || data[2] == 0x17 || data[2] == 0x1E)) {
								byte[] macBuf = ByteUtils.arrayCopyBytes(data, 27, 6);
								String mac = ByteUtils.bytesToHexString(macBuf);
								Log.d("SingleOutle===tActivity", mac);
								// Replies for a different device are ignored.
								if (!mac.equals(mDev.getDeviceMac())) {
									return;
								}
								// 数据类型
								byte func = data[33];
								switch (func) {
								case 0x03:
									isDetele = true;
									// The reply's count is the number of timers left. With 5 rows
									// and a count of 5 the delete is already shown. With a count
									// of 4 and number 2, index 1 is removed.
									if (mAdapter.getList().size() == timer.getCount()) {
										return;
									} else {
										if (timer.getNumber() > 0 && mAdapter.getList().size() > timer.getNumber() - 1) {
											mAdapter.remove(timer.getNumber() - 1);
										}
									}
									break;
								case 0x06:
								case 0x02:
									// Number 3 replaces the row at index 2, but only if the list
									// has at least 3 rows; otherwise only isDetele changes.
									int index = timer.getNumber() - 1;
									if (index >= 0 && index < mAdapter.getList().size()) {
										mAdapter.getList().remove(index);
										mAdapter.getList().add(index, timer);
										mAdapter.notifyDataSetChanged();
									}
									isDetele = true;
									break;
								case 0x04:
								// Function 0x01 or 0x04 is the only case that clears isDetele,
								// which lets add mode append.
								case 0x01:
									isDetele = false;
									break;
								default:
									isDetele = true;
									break;
								}
								// 错误返回
								if (timer.getCount() == 0) {
									return;
								} else if (timer.getCount() == -1) {
									XlinkUtils.shortTips(getString(R.string.operator_error));
									return;
								} else if (timer.getCount() == -2) {
									XlinkUtils.shortTips(getString(R.string.exceed_the_maximum_number_of_timing));
									return;
								} else if (timer.getCount() == -3) {
									XlinkUtils.shortTips(getString(R.string.regularly_repeat));
									return;
								}
							}
							switch (operation) {
							case 1997:// 当前是添加操作
								if (!isDetele) {
									// Header-matching frames count as duplicates when their times
									// match (isSameTime); other frames use equals. A duplicate
									// stops the append.
									for (int i = 0; i < list.size(); i++) {
										if (data.length > 2 && data[0] == 0x03 && data[1] == 0x00 && (data[2] == 0x19 || data[2] == 0x17 || data[2] == 0x1E)) {
											if (ByteUtils.isSameTime(timer.getSingleTage(), list.get(i).getSingleTage())) {
												return;
											}
										} else if (timer.equals(list.get(i))) {
											return;
										}
									}
									mAdapter.addItem(timer);
								}
								break;
							case 1998:// 当前是 编辑操作
								// The fields are copied into the existing object rather than
								// swapping the row, so modifyTimer stays the same reference as the
								// list entry.
								if (modifyTimer.getNumber() == timer.getNumber()) {
									modifyTimer.setCloseHour(timer.getCloseHour());
									modifyTimer.setCloseMinute(timer.getCloseMinute());
									modifyTimer.setCustomList(timer.getCustomList());
									modifyTimer.setOpenHour(timer.getOpenHour());
									modifyTimer.setOpenMinute(timer.getOpenMinute());
									modifyTimer.setRepeatType(timer.getRepeatType());
									modifyTimer.setState(timer.getState());
									modifyTimer.setOpenEdited(timer.isOpenEdited());
									modifyTimer.setCloseEdited(timer.isCloseEdited());
									modifyTimer.setType(timer.getType());
									mAdapter.notifyDataSetChanged();
								}
								break;
							case 1999:// 当前是 删除操作
								// In delete mode a decoded timer is appended, so a listing sent
								// after a delete rebuilds the list entry by entry. Delete replies
								// (function 0x03) were already applied above and are not appended.
								if (!(data.length > 33 && data[0] == 0x03 && data[1] == 0x00 && (data[2] == 0x19 || data[2] == 0x17 || data[2] == 0x1E) && data[33] == 0x03)) {
									mAdapter.addItem(timer);
								}
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	};

	/**
	 * The handler is created while the activity is built, so its messages run on that thread. The
	 * send callbacks post 0 and 1 here instead of touching the dialog themselves.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			byte[] data;
			byte[] pattern;
			switch (msg.what) {
			case 0:
				// The dialog is created on first use and reused for later sends.
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(AWOTimerActivity.this);
				}
				loadingDialog.show();
				break;
			case 1:
				if (loadingDialog != null)
					loadingDialog.dismiss();
				break;
			case 2:// 删除成功
				mAdapter.remove(deleteTimer);
				break;
			case INIT_DATE:// 初始化定时日期

				// Types 25 and 30 share one frame layout and differ only in the prefix. That
				// layout is a leading byte 3, the prefix, the system time, the phone-number bytes,
				// the MAC, then the request payload.
				if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
					pattern = null;
					if (mDev.getDeviceType() == 25) {
						pattern = Prefix.REF_LEXIN_OUTLET;
					} else if (mDev.getDeviceType() == 30) {
						pattern = Prefix.REF_PAI_LEXIN_OUTLET;
					}
					data = ByteUtils.append(60, new byte[] { 3 }, pattern, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), new byte[] { 4 });
				} else {
					data = ByteUtils.append(40, Prefix.GTMR_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), TimerUtils.getCurTimeData());
				}
				// The reply is handled by the receiver; no callback is passed here.
				XlinkClient.getInstance().sendPipe(mDevice, data, 7061, null);
				if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
					UdpClient.getInstance().sendUdpData(AWOTimerActivity.this, 7061, mDevice, data);
				}
				break;
			case DELETE_TIMER:// 删除定时器
				if (deleteTimer != null) {
					if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
						pattern = null;
						if (mDev.getDeviceType() == 25) {
							pattern = Prefix.REF_LEXIN_OUTLET;
						} else if (mDev.getDeviceType() == 30) {
							pattern = Prefix.REF_PAI_LEXIN_OUTLET;
						}
						// Payload code 3 is used for a delete and code 2 for a state change.
						byte[] temp = ByteUtils.getPowerStripBytes(3, 0, 0, deleteTimer);
						data = ByteUtils.append(60, new byte[] { 3 }, pattern, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), temp);
						XlinkClient.getInstance().sendPipe(mDevice, data, 7061, new SendCallback() {
							@Override
							public void onSendStart() {
								mHandler.sendEmptyMessage(0);
							}

							@Override
							public void onSendEnd(boolean isSuccess) {
								mHandler.sendEmptyMessage(1);
								Log.d("AWOTimerActivity", "mAdapter.getList().size():" + mAdapter.getList().size() + "===========" + isSuccess);
								if (isSuccess) {
									mAdapter.remove(deleteTimer);
								}
							}
						});
						// A reported UDP success posts code 2, which removes deleteTimer through
						// the handler.
						UdpClient.getInstance().sendUdpData(AWOTimerActivity.this, 7061, mDevice, data, new UdpClient.DataReceiveCallback() {

							@Override
							public void onDataReceiveCallback(boolean isSuccess) {
								if (isSuccess){
									mHandler.sendEmptyMessage(2);
								}
							}

						});
					} else {
						// Other types use the TMR_OUTLET prefix, a one-byte code of 3, and the
						// timer's own encoded data.
						data = ByteUtils.append(40, Prefix.TMR_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), ByteUtils.int2OneByte(3), deleteTimer.getTimerData());
						XlinkClient.getInstance().sendPipe(mDevice, data, 7061, new SendCallback() {
							@Override
							public void onSendStart() {
								mHandler.sendEmptyMessage(0);
							}

							@Override
							public void onSendEnd(boolean isSuccess) {
								mHandler.sendEmptyMessage(1);
								Log.d("AWOTimerActivity", "mAdapter.getList().size():" + mAdapter.getList().size() + "===========" + isSuccess);
								if (isSuccess) {
									// On success the whole list is emptied rather than one row, so
									// the rows that come back in delete mode rebuild it.
									list.clear();
									mAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				}
				break;
			case CHANGE_TIMER_STATE:// 修改当前定时状态
				if (modifyTimer != null) {
					if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
						pattern = null;
						if (mDev.getDeviceType() == 25) {
							pattern = Prefix.REF_LEXIN_OUTLET;
						} else if (mDev.getDeviceType() == 30) {
							pattern = Prefix.REF_PAI_LEXIN_OUTLET;
						}
						byte[] temp = ByteUtils.getPowerStripBytes(2, 0, 0, modifyTimer);
						data = ByteUtils.append(60, new byte[] { 3 }, pattern, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), temp);
					} else {
						// A state change has the same layout as the delete frame but uses code 2.
						data = ByteUtils.append(40, Prefix.TMR_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), ByteUtils.int2OneByte(2), modifyTimer.getTimerData());
					}
					XlinkClient.getInstance().sendPipe(mDevice, data, 7061, new SendCallback() {
						@Override
						public void onSendStart() {
							mHandler.sendEmptyMessage(0);
						}

						@Override
						public void onSendEnd(boolean isSuccess) {
							// Only the dialog is handled here; the updated timer arrives through
							// the receiver in edit mode.
							mHandler.sendEmptyMessage(1);
						}
					});
					if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
						UdpClient.getInstance().sendUdpData(AWOTimerActivity.this, 7061, mDevice, data);
					}
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the receiver is only registered when a device was passed in
		if (receiver != null && mDev != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful edit (1998) refreshes the list. Added timers arrive through the
		// receiver instead.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1998:
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Event(value = R.id.back)
	private void onBack(View v) {
		finish();
	}

	/** 添加定时器 */
	@Event(value = R.id.add_timer)
	private void editTimer(View v) {
		// Resets the mode to add so replies arriving while the editor is open are appended.
		operation = 1997;
		Intent intent = new Intent(this, EWOTimerActivity.class);
		intent.putExtra("device", mDev);
		intent.putExtra("controlDevice", mDevice);
		intent.putExtra("requestCode", operation);
		intent.putExtra("list", list);
		if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 30) {
			byte[] data;
			byte[] pattern = null;
			if (mDev.getDeviceType() == 25) {
				pattern = Prefix.REF_LEXIN_OUTLET;
			} else if (mDev.getDeviceType() == 30) {
				pattern = Prefix.REF_PAI_LEXIN_OUTLET;
			}
			// For types 25 and 30, a frame with leading byte 5, the current time data and the
			// bytes 8 and 0 is sent before the editor opens, over both the pipe and UDP.
			data = ByteUtils.append(60, new byte[] { 5 }, pattern, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), TimerUtils.getCurTimeData(), ByteUtils.int2OneByte(8), ByteUtils.int2OneByte(0));
			XlinkClient.getInstance().sendPipe(mDevice, data, 7061, null);
			UdpClient.getInstance().sendUdpData(this, 7061, mDevice, data);
		}
		startActivityForResult(intent, 1997);
	}

}
