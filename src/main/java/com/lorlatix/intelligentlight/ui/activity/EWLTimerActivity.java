/*
 * Lets the user create or edit a device timer. init reads the target devices, a request code and
 * the timer from the Intent, and fills in default open and close times. It then wires two number
 * pickers to whichever side, open or close, is selected. Tapping the open or close row sets the
 * timer's type, and that type decides which fields the picker changes write to and which label
 * updateText refreshes. The repeat dialog and the custom-day popup set the timer's repeat type.
 * Confirm packs the timer into a byte command and sends it through XlinkClient; on success the
 * timer is returned as the activity result.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.FlowRadioGroup;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class EWLTimerActivity extends BaseActivity {

	@ViewInject(R.id.rbtn_open)
	private RadioButton rbtnOpen;
	@ViewInject(R.id.rbtn_close)
	private RadioButton rbtnClose;
	@ViewInject(R.id.timer_group)
	private FlowRadioGroup typeGroup;
	@ViewInject(R.id.txt_open_time)
	private TextView openTimeTv;
	@ViewInject(R.id.txt_close_time)
	private TextView closeTimeTv;
	@ViewInject(R.id.txt_repeat_time)
	private TextView repeatTv;
	@ViewInject(R.id.hour_picker)
	private NumberPicker hourNp;
	@ViewInject(R.id.minute_picker)
	private NumberPicker minuteNp;
	@ViewInject(R.id.container)
	private View mContainer;

	/**
	 * Built on the first custom-repeat request and reused afterwards, so its adapter and listeners
	 * are set up only once.
	 */
	private PopupWindow mPopupWindow;
	private EFChoiceAdapter selectAdapter;
	/**
	 * Passed to sendPipe as the target, while mDev supplies the device type and MAC placed inside
	 * the payload.
	 */
	private ControlDevice mDevice;
	/**
	 * The timer being edited. Its type (1 for open, 2 for close) picks which time the pickers
	 * edit.
	 */
	private EFTimer mTimer;
	private LoadingDialog loadingDialog;
	/**
	 * Weekday choices taken from R.array.week_array. A choice's position in this list is the day
	 * index stored in the timer's custom list.
	 */
	private List<EFChoice> weekList;
	private EFDevice mDev;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_timer_layout);
	}
	/**
	 * 1997 creates a new timer and 1998 edits the one passed as "Timer". send also maps 1999 to
	 * 2001 onto op bytes 3 to 5.
	 */
	private int requestCode;
	ArrayList<EFTimer> list;
	@Override
	protected void init() {
		mDevice = (ControlDevice) getIntent().getSerializableExtra(
				"controlDevice");
		mDev = (EFDevice) getIntent().getSerializableExtra("device");
		requestCode = getIntent().getIntExtra("requestCode", -1);
		list =(ArrayList<EFTimer>) getIntent().getSerializableExtra("list");
		// The current time seeds whichever open or close time the timer does not carry yet.
		int curHour = TimerUtils.getCurHour();
		int curMin = TimerUtils.getCurMin();
		if (requestCode == 1997) {
			mTimer = new EFTimer();
		} else if (requestCode == 1998) {
			mTimer = (EFTimer) getIntent().getSerializableExtra("Timer");
		}
		// initTimer must run before the pickers below read the timer's hour and minute.
		initTimer(curHour, curMin);

		hourNp.setMaxValue(23);
		hourNp.setMinValue(0);
		hourNp.setFocusable(true);
		hourNp.setFocusableInTouchMode(true);
		// A picker change goes to the open time when the type is 1 and to the close time when it
		// is 2; any other type drops it. The matching label is then refreshed.
		hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenHour(newVal);
				} else if (mTimer.getType() == 2) {
					mTimer.setCloseHour(newVal);
				}
				updateText();
			}
		});
		// The pickers start on the close time only for a type-2 timer; every other type shows the
		// open time.
		hourNp.setValue(mTimer.getType() == 2 ? mTimer.getCloseHour() : mTimer.getOpenHour());
		minuteNp.setMaxValue(59);
		minuteNp.setMinValue(0);
		minuteNp.setFocusable(true);
		minuteNp.setFocusableInTouchMode(true);
		minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenMinute(newVal);
				} else if (mTimer.getType() == 2) {
					mTimer.setCloseMinute(newVal);
				}
				updateText();
			}
		});
		minuteNp.setValue(mTimer.getType() == 2 ? mTimer.getCloseMinute() : mTimer.getOpenMinute());
		initWeekList();
	}

	/**
	 * Seeds the side not being edited with the current time. A timer of any other type gets both
	 * times, with close just after open.
	 */
	private void initTimer(final int curHour, final int curMin) {
		switch (mTimer.getType()) {
		case 1:
			mTimer.setCloseHour(curHour);
			mTimer.setCloseMinute(curMin);
			steupView();
			break;
		case 2:
			mTimer.setOpenHour(curHour);
			mTimer.setOpenMinute(curMin);
			steupView();
			break;
		default:
			// At minute 59 the close time rolls to the next full hour. For example, 13:59 gives
			// open 13:59 and close 14:00, and 23:59 gives close 0:00 through the modulo. Otherwise
			// close is one minute later, e.g. 08:15 to 08:16.
			if (curMin == 59) {
				mTimer.setOpenHour(curHour);
				mTimer.setOpenMinute(curMin);
				mTimer.setCloseHour((curHour + 1) % 24);
				mTimer.setCloseMinute(0);
			} else {
				mTimer.setOpenHour(curHour);
				mTimer.setOpenMinute(curMin);
				mTimer.setCloseHour(curHour);
				mTimer.setCloseMinute(curMin + 1);
			}
			// Unlike cases 1 and 2, this branch skips steupView, so the repeat label and the radio
			// buttons keep their layout state.
			openTimeTv.setText(mTimer.getOpenTimeText());
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}
	}

	/**
	 * 初始化星期选择集合
	 */
	private void initWeekList() {
		weekList = new ArrayList<EFChoice>();
		String[] weeks = getResources().getStringArray(R.array.week_array);
		for (String name : weeks) {
			EFChoice choice = new EFChoice();
			choice.setKey(name);
			weekList.add(choice);
		}
	}

	/**
	 * Copies the repeat text, both time texts and the checked radio button from the timer into the
	 * views.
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
	 * 更新所选时间的文字显示
	 */
	protected void updateText() {
		// Only the label of the side currently being edited is refreshed; the other label keeps
		// its text.
		if (mTimer.getType() != -1) {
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

	}

	@Event(R.id.back)
	private void onBack(View view) {
		finish();
	}

	/**
	 * Sends only when notEdit is false. Otherwise it shows a prompt and nothing is transmitted.
	 */
	@Event(R.id.btn_comfirm)
	private void onConfirm(View btn) {
		if (mTimer.notEdit()) {
			XlinkUtils.shortTips(getString(R.string.please_edit_timer));
		} else {
			send();
		}
	}
	/**
	 * Empties the timer list received through the Intent when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		list.clear();
	}
	/**
	 * 发送指令修改定时器
	 */
	private void send() {

		// timerData and opData are used only in the payload for non-23 devices. Type-23 devices
		// carry powerStripBytes instead.
		byte[] timerData = mTimer.getTimerData();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] opData = null;
		byte[] powerStripBytes = null;
		// Maps the request code to an op byte: 1997 to 1, 1998 to 2, 1999 to 3, 2000 to 4, 2001 to
		// 5. Any other code leaves opData null.
		if (requestCode == 1997) {
			opData = ByteUtils.int2OneByte(1);
			// For device type 23, only 1997 and 1998 build powerStripBytes, each from the same op
			// value (1 or 2) and the timer.
			if (mDev.getDeviceType() == 23) {
				powerStripBytes = ByteUtils.getPowerStripBytes(1, 0, 0, mTimer);
			}
		} else if (requestCode == 1998) {
			opData = ByteUtils.int2OneByte(2);
			if (mDev.getDeviceType() == 23) {
				powerStripBytes = ByteUtils.getPowerStripBytes(2, 0, 0, mTimer);

			}
		} else if (requestCode == 1999) {
			opData = ByteUtils.int2OneByte(3);
		} else if (requestCode == 2000) {
			opData = ByteUtils.int2OneByte(4);
		} else if (requestCode == 2001) {
			opData = ByteUtils.int2OneByte(5);
		}
		XlinkClient xlinkClient = XlinkClient.getInstance();
		byte[] bs = null;
		// The type-23 payload holds, in order: 0x03, REF_LIGHT_LEXIN, the current system time
		// bytes, phone bytes, MAC bytes and power-strip bytes. The leading append argument is 60
		// here and 40 in the other branch.
		if (mDev.getDeviceType() == 23) {
			bs = ByteUtils.append(60, new byte[] { 0x03 },
					Prefix.REF_LIGHT_LEXIN, ByteUtils
							.getSystemTimeBytes(System.currentTimeMillis()),
					phoneData,
					ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
					powerStripBytes);
		} else {
			// Other devices get TMR_WIFI_LIGHT, phone bytes, MAC bytes, the op byte and the timer
			// bytes, in that order.
			bs = ByteUtils.append(40, Prefix.TMR_WIFI_LIGHT, phoneData,
					ByteUtils.hexStringToBytes(mDev.getDeviceMac()), opData,
					timerData);
		}
		xlinkClient.sendPipe(mDevice, bs, 7063, new SendCallback() {

			@Override
			public void onSendEnd(boolean isSuccess) {
				// On success the edited timer goes back to the caller with RESULT_OK and the
				// screen closes. On failure the screen stays open and no message is shown.
				if (isSuccess) {
					Intent data = new Intent();
					data.putExtra("Timer", mTimer);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	@Event(R.id.linear_repeat)
	private void selectRepeatTime(View btn) {
		// Positions 0 to 3 set a fixed repeat type and its label at once. Position 4 only opens
		// the custom popup, which sets REPEAT_CUSTOM later, when the user confirms.
		Dialog dialog = new AlertDialog.Builder(this).setItems(
				R.array.timer_repeat, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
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
						default:
							break;
						}
					}
				}).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * 显示自定义方式的PopupWindow
	 */
	protected void showCustomPop() {
		// The window attributes are captured once, so the same object is dimmed here and restored
		// in the dismiss listener.
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		View view = LayoutInflater.from(this).inflate(
				R.layout.custom_repet_pop, null);
		if (null == mPopupWindow) {
			mPopupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
			TextView mConfirm = (TextView) view.findViewById(R.id.custom_con);
			TextView mCancel = (TextView) view.findViewById(R.id.custom_cal);
			final ListView listView = (ListView) view
					.findViewById(R.id.select_list);
			selectAdapter = new EFChoiceAdapter(this);
			selectAdapter.setList(weekList);
			listView.setAdapter(selectAdapter);

			// Marks each day index from an existing custom list as checked, so reopening shows the
			// saved days.
			if (mTimer.getCustomList() != null) {
				SparseBooleanArray checkedArray = listView
						.getCheckedItemPositions();
				for (Integer index : mTimer.getCustomList()) {
					checkedArray.put(index, true);
				}
				selectAdapter.notifyDataSetChanged();
			}
			mConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SparseBooleanArray checkedArray = listView
							.getCheckedItemPositions();
					List<Integer> indexList = new ArrayList<Integer>();
					// The checked array can hold false entries for unchecked items, so only keys
					// with a true value count as selected days. For example, {0:true, 2:false,
					// 5:true} gives [0, 5].
					for (int i = 0; i < checkedArray.size(); i++) {
						if (checkedArray.valueAt(i)) {
							indexList.add(checkedArray.keyAt(i));
						}
					}
					// An empty selection keeps the popup open and leaves the repeat type
					// unchanged.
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
			// Confirm, cancel and an outside touch all dismiss the popup, so each of them restores
			// full window opacity.
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					params.alpha = 1f;
					getWindow().setAttributes(params);
				}
			});
			mPopupWindow.update();

		} else {
			// Later calls reshow the existing popup; its listeners and checked positions remain
			// from the first setup.
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
		}
		// Dims the activity behind the popup to 30% opacity until the popup is dismissed.
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
	}

	/**
	 * Switches editing to the open time: marks it edited, sets type 1 and moves the pickers to the
	 * stored open time.
	 */
	@Event(R.id.linear_open)
	private void selectOpen(View btn) {
		rbtnOpen.setChecked(true);
		mTimer.setOpenEdited(true);
		mTimer.setType(1);
		hourNp.setValue(mTimer.getOpenHour());
		minuteNp.setValue(mTimer.getOpenMinute());
	}

	/**
	 * Switches editing to the close time: marks it edited, sets type 2 and moves the pickers to
	 * the stored close time.
	 */
	@Event(R.id.linear_close)
	private void selectClose(View btn) {
		rbtnClose.setChecked(true);
		mTimer.setCloseEdited(true);
		mTimer.setType(2);
		hourNp.setValue(mTimer.getCloseHour());
		minuteNp.setValue(mTimer.getCloseMinute());
	}
}
