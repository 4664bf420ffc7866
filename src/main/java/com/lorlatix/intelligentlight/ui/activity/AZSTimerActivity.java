/*
 * Lists the scheduled switch timers of one device, lets the user delete a timer by swiping or
 * switch it on and off, and launches EZSTimerActivity to add one. Timers are read from a JSON
 * store keyed by "timer_" plus the device MAC when the screen opens, and written back under the
 * same key in onDestroy. Each user action becomes a message on mHandler, which builds the command
 * bytes, sends them through XlinkClient and, for device type 28, also over UdpClient, and shows or
 * hides a LoadingDialog through messages 0 and 1. The type-28 test reads deviceInfo, which init
 * loads from DeviceInfoDB only when a control device was passed in.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFSwitchTimerAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFSwitchTimer;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AZSTimerActivity extends BaseActivity {
    @ViewInject(R.id.priority_timer_list)
    private SwipeMenuListView timerList;
    private EFSwitchTimerAdapter mAdapter;
    private List<EFSwitchTimer> mList;
    /**
     * Holds the code of the last user action: 1997 when adding, 1998 when a state is toggled, 1999
     * when deleting. Only editTimer reads it, passing it on as the "requestCode" extra.
     */
    private int operation = 1997;
    private ControlDevice mDevice;
    private EFDevice mDev;
    private DeviceInfo deviceInfo;
    private LoadingDialog loadingDialog;
    /**
     * Message codes for mHandler; the handler also uses 0 and 1 to show and dismiss the loading
     * dialog, so these codes must stay clear of those two.
     */
    private static final int INIT_DATE = 1010;
    private static final int DELETE_TIMER = 1011;
    private static final int CHANGE_TIMER_STATE = 1012;
    /**
     * deleteTimer and modifyTimer carry the chosen timer from a UI listener to the handler. A
     * second action before the message runs overwrites the field, and the send callbacks read the
     * field when they fire.
     */
    private EFSwitchTimer deleteTimer;
    private EFSwitchTimer modifyTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_list_layout);
    }

    @Override
    protected void init() {
        // Both extras come from the launching intent. mDevice is the target of every send, and
        // mDev supplies the MAC, the device type for the adapter and the timer store key.
        mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
        mDev = (EFDevice) getIntent().getSerializableExtra("device");

        initSwipeList();
        // Loading is posted rather than done inline, so the stored list is applied after init
        // returns. Without mDev there is no key to read it from.
        if (mDev != null)
            mHandler.sendEmptyMessage(INIT_DATE);

        if (mDevice != null) {
            // deviceInfo stays null when no control device was passed, and then every command
            // takes the non-type-28 branch.
            deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
        }
    }

    private void initSwipeList() {
        // The adapter starts on an empty list; INIT_DATE swaps in the stored timers later.
        mAdapter = new EFSwitchTimerAdapter(this, mDev.getDeviceType());
        mList = new ArrayList<>();
        mAdapter.setList(mList);
        mAdapter.setSwitchTimerStateChangeListener(new EFSwitchTimerAdapter.SwitchTimerStateChangeListener() {
            @Override
            public void stateChange(EFSwitchTimer timer, boolean isOpen) {
                // The toggle listener only records the timer and posts the new state as msg.obj.
                // The handler builds and sends the command.
                operation = 1998;
                modifyTimer = timer;
                mHandler.obtainMessage(CHANGE_TIMER_STATE, isOpen)
                        .sendToTarget();
            }
        });
        timerList.setAdapter(mAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(LightTool.dip2px(AZSTimerActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        timerList.setMenuCreator(creator);

        // listener item click event
        timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the single delete item the creator adds, so any other index is
                // ignored.
                switch (index) {
                    case 0:
                        operation = 1999;
                        deleteTimer = (EFSwitchTimer) timerList.getItemAtPosition(position);
                        mHandler.sendEmptyMessage(DELETE_TIMER);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Created without a Looper argument, the handler binds to the thread that constructs the
     * activity and runs every case there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATE:
                    // Replaces mList with the stored list when one exists. Otherwise the empty
                    // list from initSwipeList stays, and onDestroy saves that empty list.
                    List<EFSwitchTimer> temp = ByteUtils.readJsonString("timer_" + mDev.getDeviceMac());
                    if (temp != null) {
                        mList = temp;
                        mAdapter.setList(mList);
                    }
                    break;
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        byte[] data = null;
                        // For type 28 the delete command comes from ZigbeeManager with first
                        // argument 3 and is sent over UDP. Otherwise it is built by appending the
                        // DEL_ZIG_SWITCH prefix, the phone number bytes, the MAC bytes and the
                        // timer's data.
                        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                            data = ZigbeeManager.getIntant(AZSTimerActivity.this, 0).sendSingleZigbeeTime(3, deleteTimer, mDev);
                            UdpClient.getInstance().sendUdpDataWithLength(AZSTimerActivity.this, 7057, mDevice, data, 80,
                                    new UdpClient.DataReceiveCallback() {
                                        @Override
                                        public void onDataReceiveCallback(boolean isSuccess) {
                                            mHandler.sendEmptyMessage(1);
                                            if (isSuccess) {
                                                mAdapter.remove(deleteTimer);
                                            }
                                        }
                                    });
                        } else {
                            data = ByteUtils.append(100, Prefix.DEL_ZIG_SWITCH, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                    deleteTimer.getZigSwitchTimerData());
                        }
                        // The pipe send runs after either branch, so a type-28 delete goes out
                        // over UDP and through XlinkClient. A success from either callback removes
                        // the timer from the adapter.
                        XlinkClient.getInstance().sendPipe(mDevice, data, 7057, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                // The dialog is shown and dismissed by posting 0 and 1, so the
                                // dialog calls run on the handler's thread whichever thread calls
                                // back.
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessage(1);
                                if (isSuccess) {
                                    mAdapter.remove(deleteTimer);
                                }
                            }
                        });
                    }
                    break;
                case CHANGE_TIMER_STATE:
                    if (modifyTimer != null) {
                        // Any sender of this code must put a Boolean in obj, because it is unboxed
                        // here.
                        boolean isOpen = (boolean) msg.obj;
                        byte[] command = null;
                        // Switching on resends the timer: through ZigbeeManager with 1 for type
                        // 28, otherwise with the TMR_ZIG_SWITCH prefix plus the timer data and the
                        // current time from TimerUtils. Switching off builds the same command as a
                        // delete, but the timer stays in mList.
                        if (isOpen) {
                            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                                command = ZigbeeManager.getIntant(AZSTimerActivity.this, 0).sendSingleZigbeeTime(1, modifyTimer, mDev);
                            } else {
                                command = ByteUtils.append(100, Prefix.TMR_ZIG_SWITCH, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                        modifyTimer.getZigSwitchTimerData(), TimerUtils.getZigCurTimeData());
                            }
                        } else {
                            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                                command = ZigbeeManager.getIntant(AZSTimerActivity.this, 0).sendSingleZigbeeTime(3, modifyTimer, mDev);
                            } else {
                                command = ByteUtils.append(100, Prefix.DEL_ZIG_SWITCH, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                        modifyTimer.getZigSwitchTimerData());
                            }
                        }
                        // Unlike a delete, neither success nor failure changes mList here; the
                        // callback only dismisses the dialog.
                        XlinkClient.getInstance().sendPipe(mDevice, command, 7057, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessage(1);
                            }
                        });
                        // For type 28 the same command bytes also go out over UDP after the pipe
                        // send. Either callback dismisses the dialog.
                        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                            UdpClient.getInstance().sendUdpDataWithLength(AZSTimerActivity.this, 7057, mDevice, command, 80,
                                    new UdpClient.DataReceiveCallback() {
                                        @Override
                                        public void onDataReceiveCallback(boolean isSuccess) {
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    });
                        }
                    }
                    break;
                case 0:
                    // The dialog is created on first use and reused for later sends.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(AZSTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves whatever mList holds, including timers added through onActivityResult, so the next
        // INIT_DATE reads them back.
        if (mList != null)
            ByteUtils.writeJsonString(mList, "timer_" + mDev.getDeviceMac());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so backing out of the add screen leaves the list
        // unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1997:
                // 1997 matches the request code used in editTimer. The new timer arrives in the
                // "Timer" extra and is appended to mList before the adapter is reset to that list.
                EFSwitchTimer timer = (EFSwitchTimer) data.getSerializableExtra("Timer");
                if (timer != null) {
                    mList.add(timer);
                    mAdapter.setList(mList);
                }
                break;
            case 1998:
                // Request code 1998 only redraws the rows; no list entry changes here.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Event(R.id.left_back)
    private void onBack(View view) {
        finish();
    }

    @Event(R.id.add_timer)
    private void editTimer(View view) {
        operation = 1997;
        // The add screen receives both devices and the operation code. Its result comes back to
        // onActivityResult under request code 1997.
        Intent addTimer = new Intent(this, EZSTimerActivity.class);
        addTimer.putExtra("device", mDev);
        addTimer.putExtra("controlDevice", mDevice);
        addTimer.putExtra("requestCode", operation);
        startActivityForResult(addTimer, 1997);
        // Called on every add tap, right after the activity is started, and handed deviceInfo,
        // which may be null.
        ZigbeeManager.getIntant(AZSTimerActivity.this, 0).makesureTime(deviceInfo, 7057, mDevice);
    }
}
