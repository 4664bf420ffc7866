/*
 * Lets the user set a timer's open time, close time and repeat rule for a device, then sends the
 * timer and hands it back to the caller. init reads the device, scene id and request code from the
 * intent, creates a new EFTimer for code 1997 or takes the passed one for 1998, and seeds its
 * times from the current clock. The two pickers edit whichever time mTimer's type selects (1 open,
 * 2 close), and tapping the open or close row switches that type and reloads the pickers. Confirm
 * builds the payload; a send that reports success puts the timer into the result intent and
 * finishes.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Activity;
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

public class ESTimerActivity extends BaseActivity{
	
	@ViewInject(R.id.minute_picker)
	private NumberPicker minuteNp;
	@ViewInject(R.id.hour_picker)
	private NumberPicker hourNp;
	@ViewInject(R.id.timer_group)
	private FlowRadioGroup typeGroup;
	@ViewInject(R.id.txt_repeat_time)
	private TextView repeatTv;
	@ViewInject(R.id.txt_open_time)
	private TextView openTimeTv;
	@ViewInject(R.id.txt_close_time)
	private TextView closeTimeTv;
	
	@ViewInject(R.id.rbtn_open)
	private RadioButton rbtnOpen;
	@ViewInject(R.id.rbtn_close)
	private RadioButton rbtnClose;
	
	@ViewInject(R.id.container)
	private View mContainer;
	private PopupWindow mPopupWindow;
	
	
	/**
	 * One EFChoice per entry of R.array.week_array; positions in this list are the integers stored
	 * in the timer's custom repeat list.
	 */
	private List<EFChoice> weekList;
	private EFChoiceAdapter selectAdapter;
	
	private ControlDevice mDevice;
	private EFTimer mTimer;
	/**
	 * Defaults to 0 when the intent has no "sceneId"; it is written as one byte into the
	 * non-Zigbee payload.
	 */
	private int sceneId;
	private int requestCode;
	private LoadingDialog loadingDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_timer_layout);
	}

	@Override
	protected void init() {
		mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
		sceneId = getIntent().getIntExtra("sceneId", 0);
		requestCode = getIntent().getIntExtra("requestCode", -1);
		
		int curHour = TimerUtils.getCurHour();
		int curMin = TimerUtils.getCurMin();
		// 1997: add a new timer, 1998: edit an existing timer
		if (requestCode == 1997) {
			mTimer = new EFTimer();
		}
		else if (requestCode == 1998){
			mTimer = (EFTimer) getIntent().getSerializableExtra("Timer");
		}
		// Runs before the pickers are configured, so the initial picker values read times that
		// initTimer has already filled in.
		initTimer(curHour, curMin);
		
		//初始化NumberPicker
		hourNp.setMaxValue(23);
		hourNp.setMinValue(0);
		hourNp.setFocusable(true);
		hourNp.setFocusableInTouchMode(true);
		// Writes the new hour into the open or close time according to the timer type; for any
		// other type no time changes and updateText does nothing.
		hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenHour(newVal);
				}
				else if (mTimer.getType() == 2) {
					mTimer.setCloseHour(newVal);
				}
				updateText();
			}
		});
		//设置初始值
		hourNp.setValue(mTimer.getType() == 2 ? mTimer.getCloseHour() : mTimer.getOpenHour());
		
		minuteNp.setMaxValue(59);
		minuteNp.setMinValue(0);
		minuteNp.setFocusable(true);
		minuteNp.setFocusableInTouchMode(true);
		minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1) {
					mTimer.setOpenMinute(newVal);
				}
				else if (mTimer.getType() == 2) {
					mTimer.setCloseMinute(newVal);
				}
				updateText();
			}
		});
		// Like the hour picker, shows the close minute only for type 2 and the open minute for
		// every other type.
		minuteNp.setValue(mTimer.getType() == 2 ? mTimer.getCloseMinute() : mTimer.getOpenMinute());
		initWeekList();
	}
	/**
	 * For type 1 the close time is reset to the current time and for type 2 the open time, leaving
	 * the selected time as stored. Any other type gets an open time of now and a close time one
	 * minute later.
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
			// Minute 59 rolls the close time into the next hour: 13:59 gives open 13:59, close
			// 14:00, and 23:59 gives close 0:00 through the modulo 24.
			if (curMin == 59) {
				mTimer.setOpenHour(curHour);
				mTimer.setOpenMinute(curMin);
				
				mTimer.setCloseHour((curHour+1) % 24);
				mTimer.setCloseMinute(0);
			} else {
				mTimer.setOpenHour(curHour);
				mTimer.setOpenMinute(curMin);
				
				mTimer.setCloseHour(curHour);
				mTimer.setCloseMinute(curMin+1);
			}
			// This branch refreshes only the two time labels; the repeat label and radio buttons
			// are not touched here.
			openTimeTv.setText(mTimer.getOpenTimeText());
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}
	}
	private void initWeekList(){
		weekList = new ArrayList<EFChoice>();
		String[] weeks = getResources().getStringArray(R.array.week_array);
		for (String name : weeks) {
			EFChoice weekItem = new EFChoice();
			weekItem.setKey(name);
			weekList.add(weekItem);
		}
	}
	/**
	 * Refreshes all three labels from mTimer and checks the radio button matching its type; other
	 * types leave both buttons as they are.
	 */
	private void steupView(){
		repeatTv.setText(mTimer.getRepeatText());
		openTimeTv.setText(mTimer.getOpenTimeText());
		closeTimeTv.setText(mTimer.getCloseTimeText());
		if (mTimer.getType() == 1) {
			rbtnOpen.setChecked(true);
		}
		else if (mTimer.getType() == 2) {
			rbtnClose.setChecked(true);
		}
	}
	/**
	 * 编辑开关时间
	 */
	protected void updateText() {
		// The -1 check and the switch together mean only types 1 and 2 update a label, and only
		// the label of the time being edited.
		if (mTimer.getType() != -1) {
			switch (mTimer.getType()) {
			case 1:
				openTimeTv.setText(mTimer.getOpenTimeText());
				break;
			case 2:
				closeTimeTv.setText(mTimer.getCloseTimeText());
				break;
			}
		}
	}
	
	/**
	 * 返回按钮
	 */
	@Event(R.id.back_btn)
	private void onBack(View view){
		finish();
	}
	/**
	 * 提交
	 */
	@Event(R.id.add_btn)
	private void onConfirm(View view){
		// When the timer reports it has not been edited, only a tip is shown and nothing is sent.
		if (mTimer.notEdit()) {
			XlinkUtils.shortTips(getString(R.string.please_edit_timer));
		}
		else {
			send();
		}
	}
	private void send(){
		byte[] timerBytes = mTimer.getZigTimerData();
		byte[] curBytes = TimerUtils.getZigCurTimeData();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] sendBytes = null;
		//查找设备类型
		DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
		if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
			// The Zigbee bytes go out over UDP here, and sendBytes still reaches the sendPipe call
			// below, so this branch sends through both clients.
			sendBytes = ZigbeeManager.getIntant(this, sceneId).sendZigbeeTime(1, mTimer, mDevice, sceneId);
			UdpClient.getInstance().sendUdpDataWithLength(this, 7058, mDevice, sendBytes, 80, new UdpClient.DataReceiveCallback() {
				
				@Override
				public void onDataReceiveCallback(boolean result) {
					// A failed UDP result leaves the activity open; only success returns the
					// timer.
					if (result) {
						Intent intent = new Intent();
						intent.putExtra("Timer", mTimer);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			});

		} else {
			// Payload order: the ADD_NEW_TIMER prefix, phone-number bytes, the broadcast prefix,
			// the scene id as one byte, the timer bytes and the current-time bytes.
			sendBytes = ByteUtils.append(100, Prefix.ADD_NEW_TIMER, phoneData, Prefix.BROACAST_DATA, 
					ByteUtils.int2OneByte(sceneId), timerBytes, curBytes);
		}
		
		// onSendStart shows the loading dialog and onSendEnd dismisses it; only a true result sets
		// RESULT_OK with the timer and finishes, so a failure keeps the screen for another try.
		XlinkClient.getInstance().sendPipe(
				mDevice, 
				sendBytes, 7058, 
				new SendCallback() {
					
					@Override
					public void onSendStart() {
						// The dialog is created on the first send and reused by later sends.
						if (loadingDialog == null) {
							loadingDialog = new LoadingDialog(ESTimerActivity.this);
						}
						loadingDialog.show();
					}
					
					@Override
					public void onSendEnd(boolean result) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						if (result) {
							Intent intent = new Intent();
							intent.putExtra("Timer", mTimer);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					}
				});
	}
	
	/**
	 * 重复时间选择
	 * @param view
	 */
	@Event(R.id.lay_time_repeat)
	private void selectRepeatTime(View view){
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this).setItems(R.array.timer_repeat, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the position in R.array.timer_repeat; positions 0 to 3 set a preset
				// repeat and its label, while 4 opens the weekday popup and leaves the repeat type
				// unchanged until that popup is confirmed.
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
		});
		Dialog mDialog = mBuilder.create();
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.show();
	}
	
	/**
	 * The popup is built and wired only on the first call; later calls re-show the same view, so
	 * its list keeps the checked positions from the last time.
	 */
	protected void showCustomPop() {
		final WindowManager.LayoutParams params = getWindow().getAttributes();
		View mView = LayoutInflater.from(this).inflate(R.layout.custom_repet_pop, null);
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
			
			TextView mConfirm = (TextView) mView.findViewById(R.id.custom_con);
			TextView mCancel = (TextView) mView.findViewById(R.id.custom_cal);
			final ListView listView = (ListView) mView.findViewById(R.id.select_list);
			selectAdapter = new EFChoiceAdapter(this);
			selectAdapter.setList(weekList);
			listView.setAdapter(selectAdapter);
			
			// Pre-checks the timer's saved weekday positions, which only happens when the popup is
			// first built.
			if (mTimer.getCustomList() != null) {
				SparseBooleanArray checkArry= listView.getCheckedItemPositions();//BooleanArrayd对象，跟position对应
	            for (Integer integer : mTimer.getCustomList()) {
	            	checkArry.put(integer, true);
				}
	            selectAdapter.notifyDataSetChanged();
			}
			mConfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//checkBox的处理方法
		            SparseBooleanArray checkArry= listView.getCheckedItemPositions();//BooleanArrayd对象，跟position对应
		            List<Integer> mCustomList = new ArrayList<Integer>();
		            // Entries can be present with a false value after an item is unchecked, so
		            // each value is tested: checking positions 0 and 2 and then unchecking 0
		            // yields [2].
		            for (int i = 0; i < checkArry.size(); i++) {
		            	boolean isChecked = checkArry.valueAt(i);
						if (isChecked) {
							mCustomList.add(checkArry.keyAt(i));
						}
					}
		            // With nothing checked a tip is shown and the popup stays open; otherwise the
		            // repeat becomes custom with the chosen positions.
		            if (mCustomList.size() == 0) {
						XlinkUtils.shortTips(getString(R.string.please_select));
					}
		            else {
		            	mTimer.setRepeatType(EFTimer.REPEAT_CUSTOM);
		            	mTimer.setCustomList(mCustomList);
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
			// Restores full window opacity on every dismissal, whether from confirm, cancel or an
			// outside touch.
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
		// Dims the activity window to 0.3 while the popup shows, on both the first and later
		// calls.
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
	}
	/**
	 * 选择类型
	 * @param view
	 */
	@Event(R.id.lay_time_open)
	private void selectOpen(View view){
		// Sets the type to 1 so the picker listeners write into the open time, marks the open time
		// edited, and loads the stored open time into the pickers.
		rbtnOpen.setChecked(true);
		mTimer.setOpenEdited(true);
		mTimer.setType(1);
		hourNp.setValue(mTimer.getOpenHour());
		minuteNp.setValue(mTimer.getOpenMinute());
	}
	@Event(R.id.lay_time_close)
	private void selectClose(View view){
		// The close-time counterpart: type 2, close time marked edited, and the pickers loaded
		// with the stored close time.
		rbtnClose.setChecked(true);
		mTimer.setCloseEdited(true);
		mTimer.setType(2);
		hourNp.setValue(mTimer.getCloseHour());
		minuteNp.setValue(mTimer.getCloseMinute());
	}
	
}
