/*
 * Lets the user create or edit an on/off timer for one device and send it, returning the timer to
 * the caller only after a successful send. init picks a new or passed-in EFTimer, seeds its times
 * from the clock and wires the hour and minute pickers. The pickers write into the open or close
 * time according to the timer's type. The open and close rows switch that type and reload the
 * pickers. The repeat row sets the repeat type through a list dialog or a weekday popup. Confirm
 * builds a byte frame from the timer and sends it; success puts the timer under "Timer" with
 * RESULT_OK and finishes.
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
import android.view.ViewGroup.LayoutParams;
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
 * @Description 定时设置界面
 */
public class EZOTimerActivity extends BaseActivity {

	@ViewInject(R.id.txt_repeat_time) private TextView	repeatTv;
	@ViewInject(R.id.txt_open_time) private TextView	openTimeTv;
	@ViewInject(R.id.txt_close_time) private TextView	closeTimeTv;
	@ViewInject(R.id.hour_picker) private NumberPicker	hourNp;
	@ViewInject(R.id.minute_picker) private NumberPicker	minuteNp;
	@ViewInject(R.id.timer_group) private FlowRadioGroup	typeGroup;
	@ViewInject(R.id.rbtn_open) private RadioButton		rbtnOpen;
	@ViewInject(R.id.rbtn_close) private RadioButton		rbtnClose;
	@ViewInject(R.id.container) private View	mContainer;
	
	private PopupWindow		mPopupWindow;
	/**
	 * Device whose MAC keys the DeviceInfo lookup and to which the frame is sent; mDev is the
	 * device passed into the frame builders.
	 */
	private ControlDevice	mDevice;
	private EFDevice		mDev;
	private EFTimer			mTimer;
	/**
	 * 1997 means a new timer and 1998 an existing one read from the "Timer" extra; a missing extra
	 * gives -1.
	 */
	private int				requestCode;
	/**
	 * One choice per entry of week_array; list positions are the indexes stored in the timer's
	 * custom list.
	 */
	private List<EFChoice>	weekList;
	private EFChoiceAdapter	selectAdapter;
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
		int curHour = TimerUtils.getCurHour();
		int curMin = TimerUtils.getCurMin();
		if (requestCode == 1997) {
			mTimer = new EFTimer();
		} else if (requestCode == 1998) {
			mTimer = (EFTimer) getIntent().getSerializableExtra("Timer");
		}
		// Times are seeded before the pickers get values, so the side not being edited already
		// holds a time.
		initTimer(curHour, curMin);
		hourNp.setMaxValue(23);
		hourNp.setMinValue(0);
		hourNp.setFocusable(true);
		hourNp.setFocusableInTouchMode(true);
		// Changes go to the open time for type 1 and the close time for type 2. For any other type
		// the pickers change nothing until an open or close row is chosen.
		hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenHour(newVal);
				} else if(mTimer.getType() == 2){
					mTimer.setCloseHour(newVal);
				}
				updateText();
			}
		});
		// Pickers start at the current time, not the stored time; selectOpen and selectClose load
		// the stored values.
		hourNp.setValue(curHour);
		minuteNp.setMaxValue(59);
		minuteNp.setMinValue(0);
		minuteNp.setFocusable(true);
		minuteNp.setFocusableInTouchMode(true);
		minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenMinute(newVal);
				} else if(mTimer.getType() == 2){
					mTimer.setCloseMinute(newVal);
				}
				updateText();
			}
		});
		minuteNp.setValue(curMin);
		initWeekList();
	}
	
	/**
	 * Type 1 resets the close time to now, and type 2 resets the open time. Both then refresh
	 * every label and radio button through steupView. Any other type gets an open time of now and
	 * a close time one minute later. That path sets only the two time labels.
	 */
	private void initTimer(int curHour, int curMin){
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
			// At :59 the close time rolls to the next hour, wrapping past midnight: 23:59 gives a
			// close time of 0:00. Otherwise only the minute moves: 10:15 gives 10:16.
			if(curMin == 59){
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
			openTimeTv.setText(mTimer.getOpenTimeText());
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}

	}

	private void initWeekList() {
		weekList = new ArrayList<>();
		String[] weeks = getResources().getStringArray(R.array.week_array);
		for (String name : weeks) {
			EFChoice choice = new EFChoice();
			choice.setKey(name);
			weekList.add(choice);
		}
	}

	/**
	 * Fills all three labels from the timer and checks the radio button for type 1 or 2; other
	 * types leave both buttons as they are.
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
	 * Rewrites only the label of the side the pickers are editing; type -1 and any other value
	 * change nothing.
	 */
	protected void updateText(){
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

	@Event(R.id.title_back_img)
	private void onBack(View view) {
		finish();
	}

	@Event(R.id.btn_confirm)
	private void onConfirm(View view) {
		// When notEdit reports no change, a tip is shown and nothing is sent.
		if (mTimer.notEdit()) {
			XlinkUtils.shortTips(getString(R.string.please_edit_timer));
		} else {
			send();
		}
	}

	private void send() {
		byte[] timerData = mTimer.getZigTimerData();
		byte[] currentBytes = TimerUtils.getZigCurTimeData();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] bs = null;
		// The device type stored for the control device's MAC chooses the frame format; a missing
		// record takes the ByteUtils branch.
		DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
		if (deviceInfo != null && deviceInfo.getDeviceType() == 0x1c) {
			// For type 0x1c the frame comes from ZigbeeManager and also goes out over UDP. A
			// successful UDP reply alone returns the timer and finishes.
			bs = ZigbeeManager.getIntant(this, 0).sendSingleZigbeeTime(1, mTimer, mDev);
			UdpClient.getInstance().sendUdpDataWithLength(this, 7058, mDevice, bs, 80, new UdpClient.DataReceiveCallback() {
				
				@Override
				public void onDataReceiveCallback(boolean isSuccess) {
					if (isSuccess) {
						Intent data = new Intent();
						data.putExtra("Timer", mTimer);
						setResult(RESULT_OK, data);
						finish();
					}
				}
			});
		} else {
			// Otherwise the frame joins the TMR_ZIG_OUTLET prefix, phone bytes, the device MAC,
			// timer bytes and current-time bytes in that order.
			bs = ByteUtils.append(100, Prefix.TMR_ZIG_OUTLET, phoneData, ByteUtils.hexStringToBytes(mDev.getDeviceMac()), timerData, currentBytes);
		}
			// sendPipe runs after either branch with whichever frame was built; the loading dialog
			// is created on the first send and reused later.
			XlinkClient.getInstance().sendPipe(mDevice, bs, 7060, new SendCallback() {
					
					@Override
					public void onSendStart() {
						if (loadingDialog == null) {
							loadingDialog = new LoadingDialog(EZOTimerActivity.this);
						}
						loadingDialog.show();
					}
					
					@Override
					public void onSendEnd(boolean isSuccess) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						if (isSuccess) {
							Intent data = new Intent();
							data.putExtra("Timer", mTimer);
							setResult(RESULT_OK, data);
							finish();
						}
					}
				});
	}


	@Event(R.id.custom_repeat_layout)
	private void selectRepeatTime(View view) {
		// Dialog positions 0 to 4 map to once, every day, working days, weekend and custom. The
		// first four set the label at once; custom defers to the popup.
		Dialog dialog = new AlertDialog.Builder(this).setItems(R.array.timer_repeat, new DialogInterface.OnClickListener() {
			@Override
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
	 * The popup is built and wired only on the first call; later calls reshow the same instance,
	 * which keeps its checked rows.
	 */
	protected void showCustomPop() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		View  view = LayoutInflater.from(this).inflate(R.layout.custom_repet_pop, null);
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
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
			// Positions saved in the timer are checked, so an existing custom repeat reappears
			// selected.
			if (mTimer.getCustomList() != null) {
				SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
				for(Integer index : mTimer.getCustomList()){
					checkedArray.put(index.intValue(), true);
				}
				selectAdapter.notifyDataSetChanged();
			}
			mConfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// SparseBooleanArray can keep unchecked positions as false entries, so only
					// entries whose value is true are collected.
					SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
					List<Integer> indexList = new ArrayList<Integer>();
					for(int i = 0; i < checkedArray.size(); i++){
						if (checkedArray.valueAt(i)) {
							indexList.add(checkedArray.keyAt(i));
						}
					}
					
					// An empty selection shows a tip, keeps the popup open and leaves the repeat
					// type unchanged.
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
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					// Restores full window opacity whichever way the popup closes, whether by
					// confirm, cancel or an outside touch.
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					
				}
			});
			mPopupWindow.update();
		} else {
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
		}
		// Dims the activity behind the popup on every show, including reshows of the existing
		// popup.
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
	}
	
	@Event(R.id.layout_open)
	private void selectOpen(View view) {
		rbtnOpen.setChecked(true);
		mTimer.setOpenEdited(true);
		mTimer.setType(1);
		hourNp.setValue(mTimer.getOpenHour());
		minuteNp.setValue(mTimer.getOpenMinute());
	}

	@Event(R.id.layout_close)
	private void selectClose(View view) {
		rbtnClose.setChecked(true);
		mTimer.setCloseEdited(true);
		mTimer.setType(2);
		hourNp.setValue(mTimer.getCloseHour());
		minuteNp.setValue(mTimer.getCloseMinute());
	}

}
