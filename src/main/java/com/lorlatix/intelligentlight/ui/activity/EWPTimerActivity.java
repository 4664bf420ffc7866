/*
 * Lets the user set an open or close time and a repeat rule for a timer on an outlet device, then
 * sends the timer to that device. The shared mTimer links the steps. init reads the intent extras,
 * fills in default times and wires the two pickers. The open and close rows set the timer's type,
 * which decides which time the pickers write to. Repeat comes from a dialog or a weekday popup.
 * Confirm asks for a control type, then send builds a byte frame and sends it through XlinkClient.
 * On success the edited timer is returned as the activity result.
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
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFPowerStripTimer;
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

public class EWPTimerActivity extends BaseActivity {

	@ViewInject(R.id.txt_close_time)
	private TextView closeTimeTv;
	@ViewInject(R.id.hour_picker)
	private NumberPicker hourNp;
	/**
	 * Created on the first send start and reused for later sends.
	 */
	private LoadingDialog loadingDialog;
	@ViewInject(R.id.container)
	private View mContainer;
	private EFDeviceOutlet mDev;
	private ControlDevice mDevice;
	/**
	 * Built on the first showCustomPop call and shown again on later calls, so its list keeps the
	 * earlier checked state.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * The timer being edited; the pickers, dialogs and send frame all read or write it, and on
	 * success it goes back to the caller under the "Timer" extra.
	 */
	private EFPowerStripTimer mTimer;
	@ViewInject(R.id.minute_picker)
	private NumberPicker minuteNp;
	@ViewInject(R.id.right_title_tv)
	private TextView okTV;
	@ViewInject(R.id.txt_open_time)
	private TextView openTimeTv;
	@ViewInject(R.id.rbtn_close)
	private RadioButton rbtnClose;
	@ViewInject(R.id.rbtn_open)
	private RadioButton rbtnOpen;
	@ViewInject(R.id.txt_repeat_time)
	private TextView repeatTv;
	/**
	 * Read from the intent, with -1 when absent; 1997 starts a fresh timer, 1998 edits the one
	 * passed in, and send picks its operation bytes from this value.
	 */
	private int requestCode;
	private EFChoiceAdapter selectAdapter;
	@ViewInject(R.id.timer_group)
	private FlowRadioGroup typeGroup;
	/**
	 * One choice per week_array name, in array order; list positions picked in the custom popup
	 * are what the timer stores as its custom list.
	 */
	private List<EFChoice> weekList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.edit_timer_layout);
	}

	@Override
	protected void init() {
		// mDevice is the target passed to sendPipe, while mDev supplies the device type and MAC
		// that go into the frame.
		this.mDevice = (ControlDevice) this.getIntent().getSerializableExtra("controlDevice");
		this.mDev = (EFDeviceOutlet) this.getIntent().getSerializableExtra("device");
		this.requestCode = this.getIntent().getIntExtra("requestCode", -1);
		int curHour = TimerUtils.getCurHour();
		int curMin = TimerUtils.getCurMin();
		// Callers must pass 1997 or 1998, because only these branches set mTimer before initTimer
		// reads it.
		if (this.requestCode == 1997) {
			this.mTimer = new EFPowerStripTimer();
		} else if (this.requestCode == 1998) {
			this.mTimer = (EFPowerStripTimer) this.getIntent().getSerializableExtra("Timer");
			this.okTV.setText(this.getString(R.string.modification));
		}
		// initTimer runs before the pickers get their values, so the starting picker values
		// include the times it fills in.
		this.initTimer(curHour, curMin);
		this.hourNp.setMaxValue(23);
		this.hourNp.setMinValue(0);
		this.hourNp.setFocusable(true);
		this.hourNp.setFocusableInTouchMode(true);
		// A new hour goes to the open or close time by type; for any other type nothing is stored
		// and updateText changes no label.
		this.hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (EWPTimerActivity.this.mTimer.getType() == 1) {
					EWPTimerActivity.this.mTimer.setOpenHour(newVal);
				} else if (EWPTimerActivity.this.mTimer.getType() == 2) {
					EWPTimerActivity.this.mTimer.setCloseHour(newVal);
				}
				EWPTimerActivity.this.updateText();
			}
		});
		// The pickers start at the stored time of the side chosen by the timer's type (2 close,
		// else open).
		this.hourNp.setValue(this.mTimer.getType() == 2 ? this.mTimer.getCloseHour() : this.mTimer.getOpenHour());
		// Same wiring as the hour picker, with minutes limited to 0 through 59.
		this.minuteNp.setMaxValue(59);
		this.minuteNp.setMinValue(0);
		this.minuteNp.setFocusable(true);
		this.minuteNp.setFocusableInTouchMode(true);
		this.minuteNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (EWPTimerActivity.this.mTimer.getType() == 1) {
					EWPTimerActivity.this.mTimer.setOpenMinute(newVal);
				} else if (EWPTimerActivity.this.mTimer.getType() == 2) {
					EWPTimerActivity.this.mTimer.setCloseMinute(newVal);
				}
				EWPTimerActivity.this.updateText();
			}
		});
		this.minuteNp.setValue(this.mTimer.getType() == 2 ? this.mTimer.getCloseMinute() : this.mTimer.getOpenMinute());
		this.initWeekList();
	}

	/**
	 * Fills in the side that the type does not name with the current time. Type 1 keeps the stored
	 * open time and sets close to now, and type 2 does the reverse. Any other type sets both
	 * sides, one minute apart.
	 */
	private void initTimer(int curHour, int curMin) {
		switch (this.mTimer.getType()) {
		case 1:
			this.mTimer.setCloseHour(curHour);
			this.mTimer.setCloseMinute(curMin);
			this.steupView();
			break;
		case 2:
			this.mTimer.setOpenHour(curHour);
			this.mTimer.setOpenMinute(curMin);
			this.steupView();
			break;
		// Unlike cases 1 and 2, this branch updates only the two time labels; it checks no radio
		// button and leaves the repeat label unchanged. Example: at 14:30 the timer opens at 14:30
		// and closes at 14:31.
		case 0:
		default:
			// At minute 59 adding one would give minute 60, so the close time rolls to the next
			// hour at minute 0, e.g. 14:59 opens and 15:00 closes, and 23:59 closes at 00:00.
			if (curMin == 59) {
				this.mTimer.setOpenHour(curHour);
				this.mTimer.setOpenMinute(curMin);
				this.mTimer.setCloseHour((curHour + 1) % 24);
				this.mTimer.setCloseMinute(0);
			} else {
				this.mTimer.setOpenHour(curHour);
				this.mTimer.setOpenMinute(curMin);
				this.mTimer.setCloseHour(curHour);
				this.mTimer.setCloseMinute(curMin + 1);
			}
			this.openTimeTv.setText(mTimer.getOpenTimeText());
			this.closeTimeTv.setText(mTimer.getCloseTimeText());
			break;
		}
	}

	/**
	 * Each choice is keyed by its display name, so position 0 is the first array entry.
	 */
	private void initWeekList() {
		this.weekList = new ArrayList<EFChoice>();
		String[] weeks = this.getResources().getStringArray(R.array.week_array);
		for (String name : weeks) {
			EFChoice choice = new EFChoice();
			choice.setKey(name);
			this.weekList.add(choice);
		}
	}

	/**
	 * Refreshes all three labels and checks the radio button for type 1 or 2; other types leave
	 * both unchecked.
	 */
	private void steupView() {
		this.repeatTv.setText(this.mTimer.getRepeatText());
		this.openTimeTv.setText(this.mTimer.getOpenTimeText());
		this.closeTimeTv.setText(this.mTimer.getCloseTimeText());
		if (this.mTimer.getType() == 1) {
			this.rbtnOpen.setChecked(true);
		} else if (this.mTimer.getType() == 2) {
			this.rbtnClose.setChecked(true);
		}

	}

	/**
	 * Refreshes only the label for the side the pickers are editing; types other than 1 and 2
	 * change nothing.
	 */
	protected void updateText() {
		if (this.mTimer.getType() != -1) {
            switch (this.mTimer.getType()) {
            case 1:
                this.openTimeTv.setText(this.mTimer.getOpenTimeText());
                break;
            case 2:
                this.closeTimeTv.setText(this.mTimer.getCloseTimeText());
                break;
            default:
                break;
            }
        }
	}

	@Event(R.id.btn_back)
	private void onBack(View v) {
		this.finish();
	}

	@Event(R.id.right_title_tv)
	private void onConfirm(View v) {
		// An unedited timer only gets a tip and nothing is sent; otherwise the control type is
		// asked for first, and sending starts from that dialog.
		if (this.mTimer.notEdit()) {
			XlinkUtils.shortTips(this.getString(R.string.please_edit_timer));
		} else {
			this.createCtrTypeDialog();
		}
	}

	/**
	 * The list index maps to a control type. Device type 24 uses a five-item list mapped to 2, 4,
	 * 8, 16 and 31; other devices use six items mapped to 1, 2, 4, 8, 16 and 31. For example, the
	 * second row gives 4 on type 24 and 2 otherwise. 31 is the sum 1+2+4+8+16.
	 */
	private void createCtrTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = builder.setItems(this.mDev.getDeviceType() == 24 ? R.array.power_strip_new_array : R.array.power_strip_array, new DialogInterface.OnClickListener() {

            @Override
			public void onClick(DialogInterface dialog, int which) {
				if (EWPTimerActivity.this.mDev.getDeviceType() == 24) {
					switch (which) {
					case 0:
						EWPTimerActivity.this.mTimer.setControlType(2);
						break;
					case 1:
						EWPTimerActivity.this.mTimer.setControlType(4);
						break;
					case 2:
						EWPTimerActivity.this.mTimer.setControlType(8);
						break;
					case 3:
						EWPTimerActivity.this.mTimer.setControlType(16);
						break;
					case 4:
						EWPTimerActivity.this.mTimer.setControlType(31);
						break;
					default:
						break;
					}
				} else {
					switch (which) {
					case 0:
						EWPTimerActivity.this.mTimer.setControlType(1);
						break;
					case 1:
						EWPTimerActivity.this.mTimer.setControlType(2);
						break;
					case 2:
						EWPTimerActivity.this.mTimer.setControlType(4);
						break;
					case 3:
						EWPTimerActivity.this.mTimer.setControlType(8);
						break;
					case 4:
						EWPTimerActivity.this.mTimer.setControlType(16);
						break;
					case 5:
						EWPTimerActivity.this.mTimer.setControlType(31);
						break;
					default:
						break;
					}
				}
				// Runs after any tap, including an index that matched no case and left the control
				// type unchanged.
				EWPTimerActivity.this.send();
			}
		}).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	private void send() {
		byte[] frame;
		byte[] opData = null;
		byte[] bytes = this.mTimer.getTimerData();
		byte[] veriData = ByteUtils.getPhonenumberBytes();
		byte[] sockData = null;
		// 1997 sets both opData and sockData with operation 1, and 1998 with operation 2. Codes
		// 1999 to 2001 set only opData, to 3, 4 or 5, and leave sockData null.
		if (this.requestCode == 1997) {
			opData = ByteUtils.int2OneByte(1);
			sockData = ByteUtils.getPowerStripBytes(1, 0, 0, this.mTimer);
		} else if (this.requestCode == 1998) {
			opData = ByteUtils.int2OneByte(2);
			sockData = ByteUtils.getPowerStripBytes(2, 0, 0, this.mTimer);
		} else if (this.requestCode == 1999) {
			opData = ByteUtils.int2OneByte(3);
		} else if (this.requestCode == 2000) {
			opData = ByteUtils.int2OneByte(4);
		} else if (this.requestCode == 2001) {
			opData = ByteUtils.int2OneByte(5);
		}
		// Type 24 frames hold a single byte 3, the outlet prefix, the current time, the
		// verification bytes, the MAC and sockData. Other frames hold the power-strip prefix, the
		// verification bytes, the MAC, opData and the raw timer bytes.
		if (this.mDev.getDeviceType() == 24) {
			frame = ByteUtils.append(60, new byte[] { 3 }, Prefix.REF_PAI_OUTLET, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), veriData, ByteUtils.hexStringToBytes(this.mDev.getDeviceMac()), sockData);
		} else {
			frame = ByteUtils.append(40, Prefix.TMR_POWER_STRIP, veriData, ByteUtils.hexStringToBytes(this.mDev.getDeviceMac()), opData, bytes);
		}

		// On failure the loading dialog is hidden but the screen stays open, so the user can
		// confirm again.
		XlinkClient.getInstance().sendPipe(this.mDevice, frame, 7061, new SendCallback() {

			@Override
			public void onSendStart() {
				if (EWPTimerActivity.this.loadingDialog == null) {
					EWPTimerActivity.this.loadingDialog = new LoadingDialog(EWPTimerActivity.this);
				}
				EWPTimerActivity.this.loadingDialog.show();
			}

			@Override
			public void onSendEnd(boolean isSuccess) {
				if (EWPTimerActivity.this.loadingDialog != null) {
					EWPTimerActivity.this.loadingDialog.dismiss();
				}
				if (isSuccess) {
					Intent data = new Intent();
					data.putExtra("Timer", EWPTimerActivity.this.mTimer);
					EWPTimerActivity.this.setResult(RESULT_OK, data);
					EWPTimerActivity.this.finish();
				}
			}
		});
	}

	/**
	 * Items 0 to 3 set a fixed repeat type and its label at once; item 4 opens the weekday popup,
	 * which changes the repeat only when confirmed.
	 */
	@Event(R.id.fl_repeat)
	private void selectRepeatTime(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Dialog dialog = builder.setItems(R.array.timer_repeat, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					EWPTimerActivity.this.mTimer.setRepeatType(EFTimer.REPEAT_ONCE);
					EWPTimerActivity.this.repeatTv.setText(R.string.once);
					break;
				case 1:
					EWPTimerActivity.this.mTimer.setRepeatType(EFTimer.REPEAT_EVERY_DAY);
					EWPTimerActivity.this.repeatTv.setText(R.string.every_day);
					break;
				case 2:
					EWPTimerActivity.this.mTimer.setRepeatType(EFTimer.REPEAT_WORKING_DAY);
					EWPTimerActivity.this.repeatTv.setText(R.string.working_day);
					break;
				case 3:
					EWPTimerActivity.this.mTimer.setRepeatType(EFTimer.REPEAT_WEEKEND);
					EWPTimerActivity.this.repeatTv.setText(R.string.weekend);
					break;
				case 4:
					EWPTimerActivity.this.showCustomPop();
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
	 * Every show dims the activity window to alpha 0.3. The dismiss listener, registered once on
	 * the first build, restores it to 1.0, so confirm, cancel and an outside tap all undo the
	 * dimming.
	 */
	protected void showCustomPop() {
		final WindowManager.LayoutParams params = this.getWindow().getAttributes();
		View view = LayoutInflater.from(this).inflate(R.layout.custom_repet_pop, null);
		if (this.mPopupWindow == null) {
			this.mPopupWindow = new PopupWindow(view, -1, -2, true);
			this.mPopupWindow.setFocusable(true);
			this.mPopupWindow.setOutsideTouchable(true);
			this.mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
			this.mPopupWindow.showAtLocation(this.mContainer, Gravity.BOTTOM, 0, 0);
			TextView mConfirm = (TextView) view.findViewById(R.id.custom_con);
			TextView mCancel = (TextView) view.findViewById(R.id.custom_cal);
			final ListView listView = (ListView) view.findViewById(R.id.select_list);
			this.selectAdapter = new EFChoiceAdapter(this);
			this.selectAdapter.setList(this.weekList);
			listView.setAdapter(this.selectAdapter);
			// Pre-checks the positions saved in the timer by writing them straight into the list's
			// checked-position array, then redraws the rows.
			if (this.mTimer.getCustomList() != null) {
				SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
				for (Integer index : this.mTimer.getCustomList()) {
					checkedArray.put(index, true);
				}
				this.selectAdapter.notifyDataSetChanged();
			}
			mConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only true entries are kept, since the array can also hold false entries for
					// rows that were unchecked. Keys come out in ascending order, so checking rows
					// 3 and 1 gives [1, 3]. An empty choice shows a tip and leaves the popup open.
					SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
					List<Integer> indexList = new ArrayList<Integer>();
					for (int i = 0; i < checkedArray.size(); ++i) {

						if (checkedArray.valueAt(i)) {
							indexList.add(checkedArray.keyAt(i));
						}
					}
					if (indexList.size() == 0) {
						XlinkUtils.shortTips(EWPTimerActivity.this.getString(R.string.please_select));
					} else {
						EWPTimerActivity.this.mTimer.setRepeatType(EFTimer.REPEAT_CUSTOM);
						EWPTimerActivity.this.mTimer.setCustomList(indexList);
						EWPTimerActivity.this.repeatTv.setText(EWPTimerActivity.this.mTimer.getCustomText());
						EWPTimerActivity.this.mPopupWindow.dismiss();
					}
				}
			});
			mCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EWPTimerActivity.this.mPopupWindow.dismiss();
				}
			});
			this.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					params.alpha = 1.0F;
					EWPTimerActivity.this.getWindow().setAttributes(params);
				}
			});
			this.mPopupWindow.update();
		} else {
			this.mPopupWindow.showAtLocation(this.mContainer, Gravity.BOTTOM, 0, 0);
		}
		params.alpha = 0.3F;
		this.getWindow().setAttributes(params);
	}

	/**
	 * Sets the open-edited flag and type 1, so later picker changes write the open time, and moves
	 * the pickers to the stored open time.
	 */
	@Event(R.id.ll_open)
	private void selectOpen(View v) {
		this.rbtnOpen.setChecked(true);
		this.mTimer.setOpenEdited(true);
		this.mTimer.setType(1);
		this.hourNp.setValue(this.mTimer.getOpenHour());
		this.minuteNp.setValue(this.mTimer.getOpenMinute());
	}

	/**
	 * Same as selectOpen for the close side, with type 2 and the close-edited flag.
	 */
	@Event(R.id.ll_close)
	private void selectClose(View v) {
		this.rbtnClose.setChecked(true);
		this.mTimer.setCloseEdited(true);
		this.mTimer.setType(2);
		this.hourNp.setValue(this.mTimer.getCloseHour());
		this.minuteNp.setValue(this.mTimer.getCloseMinute());
	}
}
