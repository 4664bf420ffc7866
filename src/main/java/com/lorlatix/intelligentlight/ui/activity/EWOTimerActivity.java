/*
 * Shows the screen for creating or editing one on/off timer of a device and sends the result to
 * that device. init reads the device, the request code and, when editing, an existing EFTimer from
 * the Intent, then seeds the timer's times and binds the two number pickers to it. The timer's
 * type decides which side the pickers change: 1 is the open time and 2 is the close time. The open
 * and close rows switch the type, the repeat row changes the repeat rule, and save builds a byte
 * packet from the timer and sends it. When a send succeeds, the timer goes back to the caller as
 * RESULT_OK.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.lorlatix.intelligentlight.net.UdpClient;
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
 * @类描述：计时界面 修改界面
 */
public class EWOTimerActivity extends BaseActivity {


    /**
     * Created on the first custom-repeat request and reused after that, so its views and listeners
     * are built only once.
     */
    private PopupWindow mPopupWindow;

    @ViewInject(R.id.container)
    private View mContainer;

    @ViewInject(R.id.hour_picker)
    private NumberPicker hourNp;

    @ViewInject(R.id.minute_picker)
    private NumberPicker minuteNp;

    @ViewInject(R.id.timer_group)
    private FlowRadioGroup typeGroup;

    @ViewInject(R.id.txt_open_time)
    private TextView openTimeTv;

    @ViewInject(R.id.txt_close_time)
    private TextView closeTimeTv;

    @ViewInject(R.id.txt_repeat_time)
    private TextView repeatTv;

    @ViewInject(R.id.rbtn_open)
    private RadioButton rbtnOpen;

    @ViewInject(R.id.rbtn_close)
    private RadioButton rbtnClose;

    /**
     * The timer being edited, which every handler shares. Its type selects whether the pickers
     * write open or close values.
     */
    private EFTimer mTimer;
    private EFDevice mDev;
    private ControlDevice mDevice;
    private EFChoiceAdapter selectAdapter;
    private List<EFChoice> weekList;
    private LoadingDialog loadingDialog;
    /**
     * Comes from the "requestCode" extra, or -1 when absent. 1997 creates a new timer and 1998
     * loads the "Timer" extra; send also maps 1999 to 2001 to their own code bytes.
     */
    private int requestCode;
    /**
     * Taken from the Intent's "list" extra and cleared in onDestroy. Nothing else on this screen
     * reads it.
     */
    ArrayList<EFTimer> list;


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
        list = (ArrayList)getIntent().getSerializableExtra("list");
        // The current clock time is read once here and used only by initTimer to fill in whichever
        // times the timer does not set yet.
        int curHour = TimerUtils.getCurHour();
        int curMin = TimerUtils.getCurMin();
        if (requestCode == 1997) {
            mTimer = new EFTimer();
        } else if (requestCode == 1998) {
            mTimer = (EFTimer) getIntent().getSerializableExtra("Timer");
        }
        // This must run before the pickers are given values, because they start from the open or
        // close fields that initTimer fills in.
        initTimer(curHour, curMin);

        hourNp.setMaxValue(23);
        hourNp.setMinValue(0);
        hourNp.setFocusable(true);
        hourNp.setFocusableInTouchMode(true);
        hourNp.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A picker change is stored only for type 1 or 2. For any other type the pickers
                // move, but the timer and labels stay unchanged.
                if (mTimer.getType() == 1) {
                    mTimer.setOpenHour(newVal);
                } else if (mTimer.getType() == 2) {
                    mTimer.setCloseHour(newVal);
                }
                updateText();
            }
        });
        // The pickers start on the close time only for type 2 and on the open time otherwise. This
        // matches the side that later changes will write to.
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
     * Fills in the side the timer does not use with the current time. A type 1 timer gets its
     * close time set to now, and a type 2 timer gets its open time set to now; both then refresh
     * the labels and radio buttons through steupView. Any other type gets open set to now and
     * close set one minute later.
     */
    private void initTimer(int curHour, int curMin) {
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
                // Adding one minute to 59 would give minute 60, so the close time rolls to the
                // next hour instead. For example, 14:59 gives 14:59 to 15:00, and 23:59 gives
                // 23:59 to 0:00 through the % 24. Otherwise, 14:30 gives 14:30 to 14:31.
                if (curMin == 59) { // 59 + 1 = 60 解决  [0,60]的问题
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

    /**
     * Builds one unchecked EFChoice per entry of week_array. The custom-repeat list shows them, so
     * list positions match the indexes stored in the timer's custom list.
     */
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
     * Refreshes the repeat, open and close labels and checks the radio button for the current
     * type. Other types leave both radio buttons as they are.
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
     * Refreshes only the label for the side being edited, since the picker listeners change only
     * that side.
     */
    protected void updateText() {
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
     * Although it is bound to btn_confirm, it only closes the screen without calling setResult.
     * The caller therefore gets Android's default cancelled result.
     */
    @Event(value = R.id.btn_confirm)
    private void onBack(View view) {
        this.finish();
    }

    /**
     * When mTimer.notEdit() reports true, it shows a tip and sends nothing.
     */
    @Event(value = R.id.btn_save)
    private void onConfirm(View view) {
        if (mTimer.notEdit()) {
            XlinkUtils.shortTips(getString(R.string.please_edit_timer));
            return;
        }
        send();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        list.clear();
    }

    /**
     * Builds the packet from the timer, the phone-number bytes, the device MAC and a one-byte code
     * taken from requestCode, then sends it through XlinkClient with 7061. Device types 25 and 30
     * also send the same data over UDP. Either success callback sets the result and closes the
     * screen, and on failure the screen stays open.
     */
    private void send() {
        byte[] timerData = mTimer.getTimerData();
        byte[] phonenumberBytes = ByteUtils.getPhonenumberBytes();
        byte[] OneByte = null;
        if (requestCode == 1997) {
            OneByte = ByteUtils.int2OneByte(1);
        } else if (requestCode == 1998) {
            OneByte = ByteUtils.int2OneByte(2);
        }

        XlinkClient xlinkClient = XlinkClient.getInstance();
        Log.d("EWOTimerActivity","发送数据");
        byte[] mBuffer = null;
        // The one-byte code is 1 to 5 for request codes 1997 to 2001. Only 1997 and 1998 also
        // build mBuffer, with getPowerStripBytes called with 1 or 2.
        if (requestCode == 1997) {
            OneByte = ByteUtils.int2OneByte(1);
            mBuffer = ByteUtils.getPowerStripBytes(1, 0, 0, mTimer);
        } else if (requestCode == 1998) {
            OneByte = ByteUtils.int2OneByte(2);
            mBuffer = ByteUtils.getPowerStripBytes(2, 0, 0, mTimer);
        } else if (requestCode == 1999) {
            OneByte = ByteUtils.int2OneByte(3);
        } else if (requestCode == 2000) {
            OneByte = ByteUtils.int2OneByte(4);
        } else if (requestCode == 2001) {
            OneByte = ByteUtils.int2OneByte(5);
        }

        byte[] data =null;
        // Device types 25 and 30 use a different layout: a leading 0x03 byte, a type-specific
        // Prefix, the current system-time bytes, the phone number, the MAC and mBuffer. All other
        // types use Prefix.TMR_OUTLET with OneByte and the raw timer data.
        if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 25||mDev.getDeviceType() == 30) {
            byte[] ver_Refrigerator = null;
            if (mDev.getDeviceType() == 25) {
                ver_Refrigerator = Prefix.REF_LEXIN_OUTLET;
            } else if ( mDev.getDeviceType() == 30) {
                ver_Refrigerator = Prefix.REF_PAI_LEXIN_OUTLET;
            }
            data = ByteUtils.append(60, new byte[]{0x03}, ver_Refrigerator,
                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                    phonenumberBytes, ByteUtils.hexStringToBytes(mDev.getDeviceMac()), mBuffer);
        } else {
            data = ByteUtils.append(40, Prefix.TMR_OUTLET, phonenumberBytes,
                    ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                    OneByte, timerData);
        }

        xlinkClient.sendPipe(mDevice, data, 7061,
                new SendCallback() {
                    @Override
                    public void onSendEnd(boolean success) {
                        if (success) {
                            Intent intent = new Intent();
                            // The edited timer goes back under the "Timer" key, the same key the
                            // caller provides when opening the screen with 1998.
                            intent.putExtra("Timer", mTimer);
                            setResult(RESULT_OK, intent);
                            EWOTimerActivity.this.finish();
                        }
                    }
                });
        // For these device types the packet is also sent over UDP to mDevice with the same 7061
        // value. Its callback does the same as the pipe callback, so whichever reports success
        // first closes the screen.
        if (mDev.getDeviceType() == 25 || mDev.getDeviceType() == 25||mDev.getDeviceType() == 30) {
            UdpClient.getInstance().sendUdpData(EWOTimerActivity.this, 7061, mDevice, data,
                    new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean result) {
                            if (result) {
                                Intent intent = new Intent();
                                intent.putExtra("Timer", mTimer);
                                setResult(RESULT_OK, intent);
                                EWOTimerActivity.this.finish();
                            }
                        }
                    });
        }
    }

    @Event(value = R.id.ll_repeat_set)
    private void selectRepeatTime(View view) {
        Dialog dialog = new AlertDialog.Builder(this).setItems(R.array.timer_repeat, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions 0 to 3 of timer_repeat map to the fixed repeat rules and update the
                // label at once. Position 4 opens the weekday picker, which changes the repeat
                // rule only when confirmed.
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

    /**
     * Dims the window to alpha 0.3 while the weekday popup is shown, and the dismiss listener sets
     * it back to 1. On later calls the popup made earlier is shown again, so its list keeps
     * whatever was checked last time. The newly inflated view is then left unused.
     */
    protected void showCustomPop() {
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        View view = LayoutInflater.from(EWOTimerActivity.this).inflate(R.layout.custom_repet_pop, null);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
            mPopupWindow.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
            TextView mConfirm = (TextView) view.findViewById(R.id.custom_con);
            TextView mCancel = (TextView) view.findViewById(R.id.custom_cal);
            final ListView listView = (ListView) view.findViewById(R.id.select_list);
            selectAdapter = new EFChoiceAdapter(EWOTimerActivity.this);
            selectAdapter.setList(weekList);
            listView.setAdapter(selectAdapter);
            // Marks the list positions already saved in the timer's custom list as checked, so an
            // existing custom repeat opens with those days selected.
            if (mTimer.getCustomList() != null) {
                SparseBooleanArray checkedArrays = listView.getCheckedItemPositions();
                for (Integer pos : mTimer.getCustomList()) {
                    checkedArrays.put(pos, true);
                }
                selectAdapter.notifyDataSetChanged();
            }
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects every position whose checked value is true, skipping entries that
                    // were unchecked later. With nothing selected a tip is shown and the popup
                    // stays open. Otherwise the timer becomes REPEAT_CUSTOM with these positions.
                    SparseBooleanArray checkedArrays = listView.getCheckedItemPositions();
                    List<Integer> customList = new ArrayList<Integer>();
                    for (int i = 0; i < checkedArrays.size(); i++) {
                        if (checkedArrays.valueAt(i)) {
                            customList.add(checkedArrays.keyAt(i));
                        }
                    }
                    if (customList.size() == 0) {
                        XlinkUtils.shortTips(EWOTimerActivity.this.getString(R.string.please_select));
                    } else {
                        mTimer.setRepeatType(EFTimer.REPEAT_CUSTOM);
                        mTimer.setCustomList(customList);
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

    /**
     * Makes the open time the side being edited. The timer is marked open-edited with type 1, and
     * the pickers load the open hour and minute so later changes write there.
     */
    @Event(value = R.id.ll_open_set)
    private void selectOpen(View view) {
        rbtnOpen.setChecked(true);
        mTimer.setOpenEdited(true);
        mTimer.setType(1);
        hourNp.setValue(mTimer.getOpenHour());
        minuteNp.setValue(mTimer.getOpenMinute());
    }

    /**
     * Same as selectOpen but for the close side: close-edited, type 2, and the pickers load the
     * close hour and minute.
     */
    @Event(value = R.id.ll_close_set)
    private void selectClose(View view) {
        rbtnClose.setChecked(true);
        mTimer.setCloseEdited(true);
        mTimer.setType(2);
        hourNp.setValue(mTimer.getCloseHour());
        minuteNp.setValue(mTimer.getCloseMinute());
    }
}
