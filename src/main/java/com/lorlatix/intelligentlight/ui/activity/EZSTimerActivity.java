/*
 * Screen where the user sets a switch timer's on time, off time and repeat rule, then sends it to
 * a device and returns the timer to the caller. init reads the devices and request code from the
 * intent, makes a new timer or takes the one passed in, and sets up two pickers that write into
 * whichever time (on or off) the timer's type selects. The repeat rule comes from a list dialog or
 * a multi-select popup. On confirm, a control type is chosen (straight away or from a dialog),
 * send() packs the bytes, and on success the timer goes back in the result under "Timer".
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFSwitchTimer;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.FlowRadioGroup;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 定时器设置界面
 */
public class EZSTimerActivity extends BaseActivity {
	@ViewInject(R.id.rbtn_open)
	private RadioButton rbtnOpen;
	@ViewInject(R.id.rbtn_close)
	private RadioButton rbtnClose;
	@ViewInject(R.id.txt_repeat_time)
	private TextView repeatTv;
	@ViewInject(R.id.txt_open_time)
	private TextView openTimeTv;
	@ViewInject(R.id.txt_close_time)
	private TextView closeTimeTv;
	@ViewInject(R.id.hour_picker)
	private NumberPicker hourNp;
	@ViewInject(R.id.minute_picker)
	private NumberPicker minuteNp;
	@ViewInject(R.id.timer_group)
	private FlowRadioGroup typeGroup;
	@ViewInject(R.id.container)
	private View mContainer;
	private PopupWindow mPopupWindow;
	private EFChoiceAdapter selectAdapter;

	/**
	 * Shared edit state: its type says which time the pickers write (1 on, 2 off); repeat and
	 * control type are filled in by the dialogs before send().
	 */
	private EFSwitchTimer mTimer;
	private ControlDevice mDevice;
	private EFDevice mDev;
	/**
	 * Read from the intent: 1997 makes a new timer, 1998 edits the one passed under "Timer".
	 */
	private int requestCode;
	private List<EFChoice> weekList;
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_timer_layout);
	}

	@Override
	protected void init() {
		mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
		mDev = (EFDevice) getIntent().getSerializableExtra("device");
		requestCode = getIntent().getIntExtra("requestCode", -1);
		// Current hour and minute seed both the untouched timer fields and the picker positions.
		int hour = TimerUtils.getCurHour();
		int minute = TimerUtils.getCurMin();
		if (requestCode == 1997) {
			mTimer = new EFSwitchTimer();
		} else if (requestCode == 1998) {
			mTimer = (EFSwitchTimer) getIntent().getSerializableExtra("Timer");
		}
		// Must run after mTimer is assigned and before the pickers get their values, because it
		// fills in the times the labels show.
		initTimer(hour, minute);

		hourNp.setMaxValue(23);
		hourNp.setMinValue(0);
		hourNp.setFocusable(true);
		hourNp.setFocusableInTouchMode(true);
		hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Type decides which field the wheel edits; with any other type the value only
				// moves the wheel.
				if (mTimer.getType() == 1) {
					mTimer.setOpenHour(newVal);
				} else if (mTimer.getType() == 2) {
					mTimer.setCloseHour(newVal);
				}
				updateText();
			}
		});
		hourNp.setValue(hour);

		minuteNp.setMaxValue(59);
		minuteNp.setMinValue(0);
		minuteNp.setFocusable(true);
		minuteNp.setFocusableInTouchMode(true);
		minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenMinute(newVal);
				} else if (mTimer.getType() == 2) {
					mTimer.setCloseMinute(newVal);
				}
				updateText();
			}
		});
		minuteNp.setValue(minute);
		initWeekList();
	}

	private void initTimer(int hour, int minute) {
		// For type 1 or 2 the time being edited keeps its saved value and the other one is reset
		// to now; any other type gets both times seeded.
		switch (mTimer.getType()) {
		case 1:
			mTimer.setCloseHour(hour);
			mTimer.setCloseMinute(minute);
			steupView();
			break;
		case 2:
			mTimer.setOpenHour(hour);
			mTimer.setOpenMinute(minute);
			steupView();
			break;
		default:
			// 默认关闭时间为开启时间后一分钟
			if(minute==59){
				mTimer.setOpenHour(hour);
				mTimer.setOpenMinute(minute);
				mTimer.setCloseHour((hour+1) % 24);
				mTimer.setCloseMinute(0);
			}else{
				mTimer.setOpenHour(hour);
				mTimer.setOpenMinute(minute);
				mTimer.setCloseHour(hour);
				mTimer.setCloseMinute(minute+1);
			}
			openTimeTv.setText(mTimer.getOpenTimeText());
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}

	}

	private void initWeekList() {
		weekList = new ArrayList<EFChoice>();
		// One unselected choice per entry of the week string array; popup list positions map
		// straight to these indexes.
		String[] weeks = getResources().getStringArray(R.array.week_array);
		for (String week : weeks) {
			EFChoice choice = new EFChoice();
			choice.setKey(week);
			weekList.add(choice);
		}
	}

	/**
	 * Refreshes all three labels and checks the radio button that matches the edit type; neither
	 * is checked for other types.
	 */
	private void steupView() {
		repeatTv.setText(mTimer.getRepeatText());
		openTimeTv.setText(mTimer.getOpenTimeText());
		closeTimeTv.setText(mTimer.getCloseTimeText());
		if (mTimer.getType() == 1) {
			rbtnOpen.setChecked(true);
		} else if (mTimer.getType() == 2) {
			rbtnClose.setChecked(true);
		}
	}

	/**
	 * Only the label of the time being edited changes, so each picker step redraws just one text.
	 */
	protected void updateText() {
		if (mTimer.getType() == -1) {
			return;
		}
		switch (mTimer.getType()) {
		case 1:
			openTimeTv.setText(mTimer.getOpenTimeText());
			break;
		case 2:
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		default:
			break;
		}

	}

	@Event(R.id.btn_back)
	private void onBack(View v) {
		finish();
	}

	@Event(R.id.btn_confirm)
	private void onConfirm(View v) {
		// When notEdit() reports true, a tip is shown and nothing is sent.
		if (mTimer.notEdit()) {
			XlinkUtils.shortTips(getString(R.string.please_edit_timer));
		} else {
			final int type = mDev.getDeviceType();
			// Device type 11 skips the dialog and is fixed to control type 2; type 10 gets its own
			// item list, all others the default list.
			if (type == 11) {
				mTimer.setControlType(2);
				send();
				return;
			}
			if (type == 10) {
				createCtrTypeDialog(R.array.switch_ctl_double_array, type);
			} else {
				createCtrTypeDialog(R.array.switch_ctl_array, type);
			}
		}

	}

	private void createCtrTypeDialog(int resId, final int type) {
		Dialog dialog = new AlertDialog.Builder(this).setItems(resId, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Maps the picked row to a control type. For device type 10: rows 0,1,2 give
				// 1,3,4. Otherwise rows 0,1,2,3 give 1,2,3,4. send() runs after any row is picked.
				switch (which) {
				case 0:
					mTimer.setControlType(1);
					break;
				case 1:
					if (type == 10) {
						mTimer.setControlType(3);
					} else {
						mTimer.setControlType(2);
					}
					break;
				case 2:
					if (type == 10) {
						mTimer.setControlType(4);
					} else {
						mTimer.setControlType(3);
					}
					break;
				case 3:
					mTimer.setControlType(4);
					break;
				}
				send();
			}
		}).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	private void send() {
		// Timer bytes, current time bytes and phone bytes are built up front; the last two are
		// only used in the non-28 branch.
		byte[] timerData = mTimer.getZigSwitchTimerData();
		byte[] bytes = TimerUtils.getZigCurTimeData();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] data;
		DeviceInfo mUserBind = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
		// The bound record for the control device's MAC decides the frame format; type 28 uses a
		// Zigbee time frame and also sends it over UDP with a length of 80.
		if(null!=mUserBind && mUserBind.getDeviceType() == 28){
			data = ZigbeeManager.getIntant(this, 0).sendSingleZigbeeTime(1, mTimer, mDev);
			UdpClient.getInstance().sendUdpDataWithLength(this, 7058, mDevice, data, 80, new UdpClient.DataReceiveCallback() {

				@Override
				public void onDataReceiveCallback(boolean isSuccess) {
					// A UDP success returns the timer and closes the screen; failure is silent
					// here.
					if(isSuccess){
						Intent msg = new Intent();
						msg.putExtra("Timer", mTimer);
						setResult(RESULT_OK, msg);
						finish();
					}
				}
			});
		}else{
			// Frame order: prefix, phone bytes, device MAC decoded from hex, timer bytes, current
			// time bytes.
			data = ByteUtils.append(100, Prefix.TMR_ZIG_SWITCH, phoneData, ByteUtils.hexStringToBytes(mDev.getDeviceMac()), timerData, bytes);
		}
		// Runs for both branches, so the type 28 frame also goes through the pipe. The loading
		// dialog is made once and reused, shown at start and dismissed at end. Only success
		// returns the timer and finishes; on failure the user stays to retry.
		XlinkClient.getInstance().sendPipe(mDevice, data, 7058, new SendCallback() {

			@Override
			public void onSendStart() {
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(EZSTimerActivity.this);
				}
				loadingDialog.show();
			}

			@Override
			public void onSendEnd(boolean isSuccess) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				if (isSuccess) {
					Intent msg = new Intent();
					msg.putExtra("Timer", mTimer);
					setResult(RESULT_OK, msg);
					finish();
				}
			}
		});
	}

	@Event(R.id.ll_repeat)
	private void selectRepeatTime(View v) {
		Dialog dialog = new AlertDialog.Builder(this).setItems(R.array.timer_repeat, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Rows 0 to 3 set a fixed repeat type and label at once; row 4 opens the weekday
				// popup, which sets the custom repeat only on confirm.
				switch (which) {
				case 0:
					mTimer.setRepeatType(EFTimer.REPEAT_ONCE);
					repeatTv.setText(R.string.once);
					break;
				case 1:
					mTimer.setRepeatType(EFTimer.REPEAT_EVERY_DAY);
					repeatTv.setText(R.string.every_day);
					break;
				case 2:
					mTimer.setRepeatType(EFTimer.REPEAT_WORKING_DAY);
					repeatTv.setText(R.string.working_day);
					break;
				case 3:
					mTimer.setRepeatType(EFTimer.REPEAT_WEEKEND);
					repeatTv.setText(R.string.weekend);
					break;
				case 4:
					showCustomPop();
					break;

				}

			}
		}).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	protected void showCustomPop() {
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		View view = LayoutInflater.from(this).inflate(R.layout.custom_repet_pop, null);
		// The popup and its listeners are built only on first use; later calls just show the same
		// window, so the checks from the last confirm stay.
		if (mPopupWindow == null) {

			mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
			TextView mConfirm = (TextView) view.findViewById(R.id.custom_con);
			TextView mCancel = (TextView) view.findViewById(R.id.custom_cal);
			final ListView listView = (ListView) view.findViewById(R.id.select_list);
			selectAdapter = new EFChoiceAdapter(this);
			selectAdapter.setList(weekList);
			listView.setAdapter(selectAdapter);
			if (mTimer.getCustomList() != null) {
				// Saved weekday indexes are put into the list's checked-position array so earlier
				// picks show as checked.
				SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
				for (Integer index : mTimer.getCustomList()) {
					checkedArray.put(index, true);
				}
				selectAdapter.notifyDataSetChanged();
			}
			mConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
					List<Integer> indexList = new ArrayList<Integer>();
					// Keeps only positions whose value is true, since unchecked rows can stay in
					// the array as false.
					for (int i = 0; i < checkedArray.size(); i++) {
						if (checkedArray.valueAt(i)) {
							indexList.add(checkedArray.keyAt(i));
						}
					}
					// With no day checked a tip is shown and the popup stays open; repeat type is
					// not changed.
					if (indexList.size() == 0) {
						XlinkUtils.shortTips(getString(R.string.please_select));
					} else {
						mTimer.setRepeatType(EFTimer.REPEAT_CUSTOM);
						mTimer.setCustomList(indexList);
						repeatTv.setText(mTimer.getCustomText());
						mPopupWindow.dismiss();
					}

				}
			});
			mCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});

			// Restores the window alpha, which is dimmed to 0.3 below on every show, on any
			// dismissal.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			});
			mPopupWindow.update();
		} else {
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
		}
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
	}

	@Event(R.id.ll_timer_open)
	private void selectOpen(View v) {
		rbtnOpen.setChecked(true);
		// Type is set before the pickers move so their change callbacks write into the on time,
		// not the off time.
		mTimer.setOpenEdited(true);
		mTimer.setType(1);
		hourNp.setValue(mTimer.getOpenHour());
		minuteNp.setValue(mTimer.getOpenMinute());
	}

	@Event(R.id.ll_timer_close)
	private void selectClose(View v) {
		rbtnClose.setChecked(true);
		// Same as selectOpen but for the off time: type 2 sends later picker changes to the close
		// fields.
		mTimer.setCloseEdited(true);
		mTimer.setType(2);
		hourNp.setValue(mTimer.getCloseHour());
		minuteNp.setValue(mTimer.getCloseMinute());
	}

}
