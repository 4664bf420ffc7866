/*
 * Edits one timer for a device and sends it to that device. A timer is either created new or taken
 * from the intent, and the shared mTimer carries all state. Its type decides which time the hour
 * and minute pickers write: 1 is the open time and 2 is the close time. Tapping the open or close
 * container switches the type and reloads the pickers. Confirming chooses a control type from the
 * device type, packs the timer into bytes and sends it through XlinkClient. On success the edited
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
import com.lorlatix.intelligentlight.mode.EFPusherTimer;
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

/**
 * 定时编辑界面
 */
public class EZPTimerActivity extends BaseActivity {

	@ViewInject(R.id.hour_picker)
	private NumberPicker hourNp;
	@ViewInject(R.id.minute_picker)
	private NumberPicker minuteNp;
	@ViewInject(R.id.timer_group)
	private FlowRadioGroup typeGroup;
	@ViewInject(R.id.container)
	private View mContainer;
	@ViewInject(R.id.txt_open_time)
	private TextView openTimeTv;	//选择的开始时间
	@ViewInject(R.id.txt_close_time)
	private TextView closeTimeTv;	//选择的结束时间
	@ViewInject(R.id.txt_repeat_time)
	private TextView repeatTv;		//选择的可重复时间
	@ViewInject(R.id.rbtn_open)
	private RadioButton rbtnOpen;
	@ViewInject(R.id.rbtn_close)
	private RadioButton rbtnClose;

	/**
	 * Only 1997 (build a new timer) and 1998 (take the "Timer" extra) assign mTimer in init.
	 */
	private int requestCode;
	private ControlDevice mDevice;	//连接设备
	private EFDevice mDev;	//对应的设备
	private PopupWindow mPopupWindow;
	/**
	 * Shared by every handler; its type field routes picker edits and label updates to either the
	 * open or the close time.
	 */
	private EFPusherTimer mTimer;
	private LoadingDialog loadingDialog;
	private EFChoiceAdapter selectAdapter;
	/**
	 * Built once from week_array; a weekday's position in this list is the index stored in the
	 * timer's custom list.
	 */
	private List<EFChoice> weekList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_timer_layout);
	}

	@Override
	protected void init() {

		//获取控制设备和设备以及请求代码
		mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
		mDev = (EFDevice) getIntent().getSerializableExtra("device");
		requestCode = getIntent().getIntExtra("requestCode", -1);
		// The current time seeds the default open and close times and the pickers' starting
		// values.
		int curHour = TimerUtils.getCurHour();
		int curMin = TimerUtils.getCurMin();

		//设置不同的计时器
		if (requestCode == 1997){
			mTimer = new EFPusherTimer();
		}else if (requestCode == 1998){
			mTimer = (EFPusherTimer) getIntent().getSerializableExtra("Timer");
		}
		//设置开始关闭时间
		initTimer(curHour, curMin);
		
		hourNp.setMaxValue(23);
		hourNp.setMinValue(0);
		hourNp.setFocusable(true);
		hourNp.setFocusableInTouchMode(true);
		hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Only the time chosen by type is written; with any other type the new value is
				// dropped and updateText changes nothing.
				if (mTimer.getType() == 1){
					mTimer.setOpenHour(newVal);
				}else if (mTimer.getType() == 2){
					mTimer.setCloseHour(newVal);
				}
				updateText();
			}
		});
		// The pickers start at the current time, not at the timer's stored time; tapping a
		// container loads the stored values.
		hourNp.setValue(curHour);
		
		minuteNp.setMaxValue(59);
		minuteNp.setMinValue(0);
		minuteNp.setFocusable(true);
		minuteNp.setFocusableInTouchMode(true);
		minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (mTimer.getType() == 1){
					mTimer.setOpenMinute(newVal);
				}else if (mTimer.getType() == 2){
					mTimer.setCloseMinute(newVal);
				}
				updateText();
			}
		});
		minuteNp.setValue(curMin);
		
		initWeekList();
		
	}

	/**
	 * 设置编辑界面上显示的开关时间
	 * @param curHour 当前小时
	 * @param curMin 当前分钟
	 */
	private void initTimer(int curHour, int curMin) {
		// Type 1 keeps the open time and resets the close time to now; type 2 does the reverse.
		// Otherwise open is set to now and close to one minute later.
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
				// Minute 59 cannot take +1, so close rolls to the next hour: 14:59 gives close
				// 15:00, and 23:59 gives 0:00 through the % 24.
				if (curMin == 59){
					mTimer.setOpenHour(curHour);
					mTimer.setOpenMinute(curMin);
					mTimer.setCloseHour((curHour + 1) % 24);
					mTimer.setCloseMinute(0);
				}else{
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

	/**
	 * Each label becomes an EFChoice keyed by its text, kept in resource order so list positions
	 * match weekday indices.
	 */
	private void initWeekList() {
		weekList = new ArrayList<EFChoice>();
		String[] weeks = getResources().getStringArray(R.array.week_array);
		for (String string : weeks) {
			EFChoice choice = new EFChoice();
			choice.setKey(string);
			weekList.add(choice);
		}
	}

	/**
	 * Refreshes all three labels and checks the radio button matching the type; initTimer calls it
	 * only for types 1 and 2.
	 */
	private void steupView() {
		repeatTv.setText(mTimer.getRepeatText());
		openTimeTv.setText(mTimer.getOpenTimeText());
		closeTimeTv.setText(mTimer.getCloseTimeText());
		if (mTimer.getType() == 1){
			rbtnOpen.setChecked(true);
		}else if (mTimer.getType() == 2){
			rbtnClose.setChecked(true);
		}
	}

	/**
	 * 编辑时更新相关文本信息
	 */
	protected void updateText() {
		// Types other than 1 and 2 fall through the switch as well, so no label changes.
		if (mTimer.getType() == -1)return;
		switch (mTimer.getType()) {
		case 1:
			openTimeTv.setText(mTimer.getOpenTimeText());
			break;
		case 2:
			closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}
		
	}

	@Event(R.id.btn_back)
	private void onBack(View view){
		finish();
	}
	
	@Event(R.id.txt_con)
	private void onConfirm(View view){
		// Sending is refused until the timer reports an edit; selectOpen and selectClose set its
		// edited flags.
		if (mTimer.notEdit()){
			XlinkUtils.shortTips(getString(R.string.please_edit_timer));
			return;
		}

		//根据不同类型的设备，选择控制类型
		int type = mDev.getDeviceType();
		if (type == 11){
			mTimer.setControlType(2);
			send();
		}else if (type == 10){
			createCtrTypeDialog(R.array.switch_ctl_double_array, type);
		}else{
			createCtrTypeDialog(R.array.switch_ctl_array, type);
		}
	}
	
	private void createCtrTypeDialog(int resid, final int type) {
		Dialog dialog = new AlertDialog.Builder(this).setItems(resid, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index to control type: for device 10, 0→1, 1→3, 2→4, 3→4; for others, 0→1, 1→2,
				// 2→3, 3→4. For example, picking item 1 on device 10 gives 3. Any other index
				// keeps the previous control type, and send still runs.
				switch (which) {
				case 0:
					mTimer.setControlType(1);
					break;
				case 1:
					if (type == 10){
						mTimer.setControlType(3);
					}else{
						mTimer.setControlType(2);
					}
					break;
				case 2:
					if (type == 10){
						mTimer.setControlType(4);
					}else{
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

	/**
	 * Packs the prefix, phone bytes, the device MAC parsed from hex, the timer bytes and the
	 * current time bytes, in that order, and sends them through the pipe of the connected control
	 * device.
	 */
	private void send(){
		byte[] timerData = mTimer.getZigSwitchTimerData();
		byte[] currentBytes = TimerUtils.getZigCurTimeData();
		byte[] phoneData = ByteUtils.getPhonenumberBytes();
		byte[] bs = ByteUtils.append(100, Prefix.TMR_ZIG_PUSHER, phoneData, ByteUtils.hexStringToBytes(mDev.getDeviceMac()),timerData, currentBytes);
		XlinkClient.getInstance().sendPipe(mDevice, bs, 7058, new SendCallback() {
			
			@Override
			public void onSendStart() {
				// The loading dialog is created on first use and reused on later sends.
				if (loadingDialog == null){
					loadingDialog = new LoadingDialog(EZPTimerActivity.this);
				}
				loadingDialog.show();
			}
			
			@Override
			public void onSendEnd(boolean isSuccess) {
				if (loadingDialog != null){
					loadingDialog.dismiss();
				}
				// On failure the activity stays open with the timer unchanged, so the user can
				// confirm again.
				if (isSuccess){
					Intent data = new Intent();
					data.putExtra("Timer", mTimer);
					setResult(RESULT_OK, data);
					finish();
				}				
			}
		});
	}
	
	@Event(R.id.txt_repeat)
	private void selectRepeatTime(View view){
		// Items 0 to 3 set a preset repeat type and its label at once; item 4 opens the weekday
		// popup and leaves the repeat type alone until that popup is confirmed.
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
				}
			}
		}).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
	
	protected void showCustomPop() {
		// The same attributes object dims the window to 0.3 when the popup shows and restores
		// alpha 1 when it is dismissed.
		final WindowManager.LayoutParams params=getWindow().getAttributes();  
		View pop = LayoutInflater.from(this).inflate(R.layout.custom_repet_pop, null);
		// The popup, adapter and listeners are built only on the first call; later calls just show
		// it again, keeping the list and its checks from the previous time.
		if (mPopupWindow == null){
			mPopupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
			
			TextView mConfirm = (TextView) pop.findViewById(R.id.custom_con);
			TextView mCancel = (TextView) pop.findViewById(R.id.custom_cal);
			final ListView listView = (ListView) pop.findViewById(R.id.select_list);
			selectAdapter = new EFChoiceAdapter(this);
			selectAdapter.setList(weekList);
			listView.setAdapter(selectAdapter);
			
			// Days already saved are pre-checked by writing their positions straight into the
			// list's checked-position array.
			if (mTimer.getCustomList() != null){
				SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
				for (Integer i : mTimer.getCustomList()) {
					checkedArray.put(i, true);
				}
				selectAdapter.notifyDataSetChanged();
			}
			
			mConfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//确定
					SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
					List<Integer> indexList = new ArrayList<Integer>();
					// The array can hold positions mapped to false, so only true entries are
					// collected; for example, checks at 1 and 3 give [1, 3].
					for (int i = 0; i < checkedArray.size(); i++) {
						if (checkedArray.valueAt(i) == true){
							indexList.add(checkedArray.keyAt(i));
						}
					}
					// An empty selection shows a tip and keeps the popup open, leaving the repeat
					// type unchanged.
					if (indexList.size() == 0){
						XlinkUtils.shortTips(getString(R.string.please_select));
					}else{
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
					//取消
					mPopupWindow.dismiss();
				}
			});
			
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					params.alpha=1f;
					getWindow().setAttributes(params);
				}
			});
			mPopupWindow.update();
		}else{
			mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
		}

		// The dimming is applied on every show, whether the popup was just built or reused.
		params.alpha = 0.3f;
		getWindow().setAttributes(params);

		
	}

	@Event(R.id.container_open)
	private void selectOpen(View view){
		// The type is set to 1 before the pickers are loaded, so later picker changes write the
		// open time, which starts from its stored value.
		rbtnOpen.setChecked(true);
		mTimer.setOpenEdited(true);
		mTimer.setType(1);
		hourNp.setValue(mTimer.getOpenHour());
		minuteNp.setValue(mTimer.getOpenMinute());
	}
	
	@Event(R.id.container_close)
	private void selectClose(View view){
		// Mirrors selectOpen for the close time: the type becomes 2 and the pickers load the
		// stored close hour and minute.
		rbtnClose.setChecked(true);
		mTimer.setCloseEdited(true);
		mTimer.setType(2);
		hourNp.setValue(mTimer.getCloseHour());
		minuteNp.setValue(mTimer.getCloseMinute());
	}
	
}
