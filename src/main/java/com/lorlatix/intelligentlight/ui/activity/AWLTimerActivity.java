/*
 * Shows and edits the timers stored on one device by exchanging binary pipe messages with it and
 * rebuilding the list from the replies. When a device was passed in, init registers a broadcast
 * receiver and posts INIT_DATE, and the handler then sends a query whose layout depends on whether
 * the device type is 23. Each reply tagged 7063 arrives as a broadcast and is decoded into an
 * EFTimer that adds, updates or removes a row. Swiping a row queues DELETE_TIMER, toggling one
 * queues CHANGE_TIMER_STATE, and tapping a row or the add button opens EWLTimerActivity. The
 * shared field operation (0x7cd when listing or adding, 0x7ce when modifying, 0x7cf when deleting)
 * decides how later replies are applied, together with modifyTimer, deleteTimer and isDetele.
 */
package com.lorlatix.intelligentlight.ui.activity;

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

/**
 * 优先设置页面
 *
 */
public class AWLTimerActivity extends BaseActivity {
    /**
     * Message codes for mHandler, which also uses 0 and 1 to show and hide the loading dialog, so
     * these values must stay distinct from 0 and 1.
     */
    private static final int DELETE_TIMER = 0x3e3;
    private static final int CHANGE_TIMER_STATE = 0x3e4;
    private static final int INIT_DATE = 0x3e2;
    @ViewInject(R.id.priority_timer_list)
    private SwipeMenuListView timerList;
    private EFTimerAdapter mAdapter;
    private EFDevice mDev;
    private ControlDevice mDevice;
    /**
     * Starts at 0x7cd so that replies to the initial query are appended as rows; it is also used
     * as the request code for startActivityForResult.
     */
    private int operation = 0x7cd;
    /**
     * Row being toggled or edited; a reply with the same timer number has its fields copied into
     * this object in place.
     */
    private EFTimer modifyTimer;
    /**
     * Set from reply byte 33 for device type 23; while true, a reply under operation 0x7cd is not
     * appended. It keeps its old value when a reply skips that byte check.
     */
    private boolean isDetele;
    private LoadingDialog loadingDialog;
    private EFTimer deleteTimer;
    /**
     * The same ArrayList instance is handed to the adapter, so scanning or clearing it acts on the
     * displayed rows; it is also passed to the editor screen.
     */
    private ArrayList<EFTimer> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_list_layout);
    }

    @Override
    protected void init() {
        // mDevice is the target of every sendPipe call, while mDev supplies the MAC and device
        // type used to build and filter frames.
        mDevice = (ControlDevice) this.getIntent().getSerializableExtra("controlDevice");
        mDev = (EFDevice) getIntent().getSerializableExtra("device");
        initSwipeList();
        // With no device the list stays empty and no receiver is registered; onDestroy checks the
        // same condition before unregistering.
        if (mDev != null) {
            regist();
            mHandler.sendEmptyMessage(INIT_DATE);
        }
    }

    private void regist() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.BROADCAST_RECVPIPE);
        // Only broadcasts from senders holding Config.PERMISSION_RECVPIPE are delivered, and with
        // a null handler onReceive runs on the main thread, so it can change the adapter directly.
        registerReceiver(receiver, intentFilter, Config.PERMISSION_RECVPIPE, null);
    }

    private void initSwipeList() {
        mAdapter = new EFTimerAdapter(this);
        list = new ArrayList<>();
        mAdapter.setList(list);
        mAdapter.setTimerStateChangeListener(new EFTimerAdapter.TimerStateChangeListener() {

            @Override
            public void stateChange(EFTimer timer, boolean isOpen) {
                // A toggle counts as a modify: the reply to the state frame is matched against
                // modifyTimer by number.
                operation = 0x7ce;
                modifyTimer = timer;
                mHandler.sendEmptyMessage(CHANGE_TIMER_STATE);
            }
        });
        timerList.setAdapter(mAdapter);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                // set item background
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // The single swipe action is a red 90dp delete button, with the dp width converted
                // to pixels for this screen.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
                        37)));
                // set item width
                deleteItem.setWidth(LightTool.dip2px(AWLTimerActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        timerList.setMenuCreator(creator);
        timerList
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        // Index 0 is the only menu item the creator adds, the delete button.
                        switch (index) {
                            case 0:
                                operation = 0x7cf;
                                // The position indexes the adapter's list, which is the same list
                                // as the field.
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap is a modify: 0x7ce is sent both as the requestCode extra and as the
                // request code, so onActivityResult receives 0x7ce.
                operation = 0x7ce;
                Intent intent = new Intent(AWLTimerActivity.this, EWLTimerActivity.class);
                modifyTimer = (EFTimer) parent.getItemAtPosition(position);
                intent.putExtra("Timer", modifyTimer);
                intent.putExtra("device", mDev);
                intent.putExtra("controlDevice", mDevice);
                intent.putExtra("requestCode", operation);
                intent.putExtra("list", list);
                AWLTimerActivity.this.startActivityForResult(intent, operation);
            }
        });
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every sendPipe call here uses 7063, so only replies to this screen's frames are
            // handled and all other codes are dropped.
            int code = intent.getIntExtra("request_code_key", -1);
            if (code == 7063) {
                byte[] data = intent.getByteArrayExtra("data");
                if (data != null) {

                    // data[0] of -2 is the signed form of 0xFE. data[38] is read only in that
                    // case, and the array must then hold at least 39 bytes; a match just shows the
                    // tip and applies nothing.
                    if (data[0] == -2 && data[38] == 1) {
                        XlinkUtils.shortTips(getString(R.string.permission_to_you_to_control_the_device_be_cancelled));
                    } else {

                        // Replies that do not decode to a timer are ignored.
                        EFTimer timer = ByteUtils.decodeTimer(data);
                        if (timer != null) {
                            // Replies with header 03 00 and a third byte of 0x19 or 0x17 carry the
                            // device MAC in the six bytes from offset 27; other replies skip this
                            // MAC filter and the byte 33 switch.
                            if (data[0] == 0x03 && data[1] == 0x00 && (data[2]==0x19 || data[2] == 0x17)) {
                                byte[] macByte = ByteUtils.arrayCopyBytes(data,27,6);
                                String macStr = ByteUtils.bytesToHexString(macByte);
                                Log.d("SingleOutle===tActivity", macStr);
                                // replies for other devices are ignored
                                if (!macStr.equals(mDev.getDeviceMac())) {
                                    return;
                                }
                                // Byte 33 picks the list action: 0x02/0x06 replace a row, 0x03
                                // removes one, 1/4 clear isDetele so an add may follow, and any
                                // other value sets it.
                                switch (data[33]) {
                                    case 0x02:
                                    case 0x06:
                                        // The timer number is 1-based. For example, number 3 with
                                        // five rows replaces index 2. Number 0, or a number beyond
                                        // the row count, changes nothing, and removing then
                                        // inserting at the same index keeps the row order.
                                        if (timer.getNumber() > 0
                                                && mAdapter.getList().size() > timer.getNumber() - 1) {
                                            mAdapter.getList().remove(timer.getNumber() - 1);
                                            mAdapter.getList().add(timer.getNumber() - 1, timer);
                                            mAdapter.notifyDataSetChanged();
                                            isDetele = true;
                                        }
                                        break;
                                    case 0x03:
                                        isDetele = true;
                                        // If the row count already equals the count the device
                                        // reports, the reply stops here, before the count handling
                                        // below.
                                        if (mAdapter.getList().size() == timer.getCount()) {
                                            return;
                                        }
                                        if (timer.getNumber() > 0
                                                && mAdapter.getList().size() > timer.getNumber() - 1) {
                                            // This removes by index, while the delete paths
                                            // elsewhere remove deleteTimer by object.
                                            mAdapter.remove(timer.getNumber() - 1);
                                        }
                                        break;
                                    // 01 and 04 are octal literals with the values 1 and 4.
                                    case 01:
                                    case 04:
                                        isDetele = false;
                                        break;
                                    default:
                                        isDetele = true;
                                        break;
                                }
                            }
                            // For type 23 the count field doubles as a status: 0 does nothing, -1,
                            // -2 and -3 show error tips, and any other value applies the timer
                            // according to operation.
                            if (mDev.getDeviceType() == 23) {
                                if (timer.getCount() == 0) {

                                } else if(timer.getCount() == -1) {
                                    XlinkUtils.shortTips(getString(R.string.operator_error));
                                } else if(timer.getCount() == -2) {// 超过最大定时个数
                                    XlinkUtils.shortTips(getString(R.string.exceed_the_maximum_number_of_timing));
                                }else if(timer.getCount() == -3) {// 定时重合
                                    XlinkUtils.shortTips(getString(R.string.regularly_repeat));
                                } else {
                                    // An add needs both operation 0x7cd and a false isDetele, so
                                    // replies flagged by byte 33 never create new rows.
                                    if (operation == 0x7cd && !isDetele) {
                                        // A timer whose time matches an existing row stops the
                                        // scan with no add.
                                        for (int i = 0; i < list.size(); i++) {
                                            // Two timers count as duplicates when isSameTime
                                            // matches their getSingleTage values, not by equals as
                                            // for other device types.
                                            if (ByteUtils.isSameTime(timer.getSingleTage(), list.get(i).getSingleTage())) {
                                                return;
                                            }
                                        }
                                        mAdapter.addItem(timer);
                                    } else if (operation == 0x7ce) {
                                        // The reply's fields are copied into modifyTimer rather
                                        // than replacing it, and the adapter is then refreshed to
                                        // show the changes.
                                        if (modifyTimer.getNumber() == timer
                                                .getNumber()) {
                                            modifyTimer.setCloseHour(timer
                                                    .getCloseHour());
                                            modifyTimer.setCloseMinute(timer
                                                    .getCloseMinute());
                                            modifyTimer.setCustomList(timer
                                                    .getCustomList());
                                            modifyTimer.setOpenHour(timer
                                                    .getOpenHour());
                                            modifyTimer.setOpenMinute(timer
                                                    .getOpenMinute());
                                            modifyTimer.setRepeatType(timer
                                                    .getRepeatType());
                                            modifyTimer.setState(timer.getState());
                                            modifyTimer.setOpenEdited(timer.isOpenEdited());
                                            modifyTimer.setCloseEdited(timer.isCloseEdited());
                                            modifyTimer.setType(timer.getType());
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if (operation == 0x7cf) {
                                        // This removes by object, so it relies on deleteTimer
                                        // still being the instance held in the list.
                                        mAdapter.remove(deleteTimer);
                                    }
                                }
                            } else {
                                // For other device types a reply equal to an existing row is
                                // skipped, and anything else is appended.
                                if (operation == 0x7cd) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (timer.equals(list.get(i))) {
                                            return;
                                        }
                                    }
                                    mAdapter.addItem(timer);
                                } else if (operation == 0x7ce) {
                                    if (modifyTimer.getNumber() == timer
                                            .getNumber()) {
                                        modifyTimer.setCloseHour(timer
                                                .getCloseHour());
                                        modifyTimer.setCloseMinute(timer
                                                .getCloseMinute());
                                        modifyTimer.setCustomList(timer
                                                .getCustomList());
                                        modifyTimer.setOpenHour(timer
                                                .getOpenHour());
                                        modifyTimer.setOpenMinute(timer
                                                .getOpenMinute());
                                        modifyTimer.setRepeatType(timer
                                                .getRepeatType());
                                        modifyTimer.setState(timer.getState());
                                        modifyTimer.setOpenEdited(timer.isOpenEdited());
                                        modifyTimer.setCloseEdited(timer.isCloseEdited());
                                        modifyTimer.setType(timer.getType());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else if (operation == 0x7cf) {
                                    // After a delete on these devices onSendEnd empties the list,
                                    // and each reply that arrives afterwards is added back here as
                                    // a row.
                                    mAdapter.addItem(timer);
                                }
                            }
                        }
                    }

                }

            }

        }
    };
    /**
     * This Handler is bound to the thread that creates the activity, so sendPipe callbacks post 0
     * and 1 here to drive the dialog on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The dialog is created lazily on first use and reused for later sends.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(AWLTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    break;
                case INIT_DATE: {
                    byte[] buffer = null;
                    // The type 23 frame is built with append(60, ...) from a leading 0x03, a
                    // prefix, the current time, phone bytes, the MAC and a trailing 0x04; other
                    // types use append(40, ...) with a different prefix and TimerUtils time data.
                    if (mDev.getDeviceType() == 23) {
                        buffer = ByteUtils.append(
                                60,new byte[] {0x03}, Prefix.REF_LIGHT_LEXIN,
                                ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                ByteUtils.getPhonenumberBytes(),ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                new byte[] { 0x04 });
                    } else {
                        buffer = ByteUtils.append(40,
                                Prefix.GTMR_WIFI_LIGHT,
                                ByteUtils.getPhonenumberBytes(),
                                ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                TimerUtils.getCurTimeData());
                    }
                    // No callback is passed, so the initial query shows no loading dialog.
                    XlinkClient.getInstance().sendPipe(mDevice, buffer,
                            7063, null);
                    break;
                }
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        byte[] data = null;
                        if (mDev.getDeviceType() == 23) {
                            // The action byte is 03 for delete and 02 for state change (see
                            // CHANGE_TIMER_STATE), the same values other device types send through
                            // int2OneByte(3) and int2OneByte(2).
                            byte[] delByte = ByteUtils.getPowerStripBytes(03, 0, 0, deleteTimer);
                            data = ByteUtils.append(
                                    60,new byte[] {0x03}, Prefix.REF_LIGHT_LEXIN,
                                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                    ByteUtils.getPhonenumberBytes(),ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                    delByte);
                            XlinkClient.getInstance().sendPipe(mDevice, data,
                                    7063, new SendCallback() {

                                        @Override
                                        public void onSendStart() {
                                            // Message 0 shows the loading dialog when sending
                                            // starts and message 1 hides it when sending ends,
                                            // whatever the outcome.
                                            mHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void onSendEnd(boolean succeed) {
                                            mHandler.sendEmptyMessage(1);
                                            Log.d("AWOTimerActivity", "mAdapter.getList().size():" + mAdapter.getList().size() + "===========" + succeed);
                                            // On a successful send the row is removed at once; a
                                            // later reply with byte 33 set to 0x03 may also remove
                                            // a row.
                                            if(succeed) {
                                                mAdapter.remove(deleteTimer);
                                            }
                                        }
                                    });
                        } else {
                            data = ByteUtils.append(
                                    40,
                                    Prefix.TMR_WIFI_LIGHT,
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                    ByteUtils.int2OneByte(3),
                                    deleteTimer.getTimerData());
                            XlinkClient.getInstance().sendPipe(mDevice, data,
                                    7063, new SendCallback() {

                                        @Override
                                        public void onSendStart() {
                                            mHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void onSendEnd(boolean succeed) {
                                            mHandler.sendEmptyMessage(1);
                                            Log.d("AWOTimerActivity", "mAdapter.getList().size():" + mAdapter.getList().size() + "===========" + succeed);
                                            if(succeed) {
                                                // For these devices a successful delete clears every
                                                // row, and the list is rebuilt from the replies
                                                // received under operation 0x7cf.
                                                list.clear();
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        }
                    }
                    break;
                case CHANGE_TIMER_STATE:
                    if (modifyTimer != null) {
                        byte[] buffer = null;
                        if (mDev.getDeviceType() == 23) {
                            byte[] editByte = ByteUtils.getPowerStripBytes(02, 0, 0, modifyTimer);
                            buffer = ByteUtils.append(
                                    60,new byte[] {0x03}, Prefix.REF_LIGHT_LEXIN,
                                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                    ByteUtils.getPhonenumberBytes(),ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                    editByte);
                        } else {
                            buffer = ByteUtils.append(
                                    40,
                                    Prefix.TMR_WIFI_LIGHT,
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                    ByteUtils.int2OneByte(2),
                                    modifyTimer.getTimerData());
                        }

                        // A state change only shows and hides the dialog; the row is refreshed
                        // when the device's reply arrives in the receiver.
                        XlinkClient.getInstance().sendPipe(mDevice, buffer,
                                7063, new SendCallback() {

                                    @Override
                                    public void onSendStart() {
                                        mHandler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onSendEnd(boolean succeed) {
                                        mHandler.sendEmptyMessage(1);
                                    }
                                });
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when a device was passed in, so it is unregistered
        // only then.
        if (receiver != null && mDev != null) {
            unregisterReceiver(receiver);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK matters. 0x7ce falls through to default and only refreshes the list,
        // while add results change nothing here because new rows arrive through the receiver.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 0x7ce:
                    mAdapter.notifyDataSetChanged();
                default:
                    break;

            }

        }

    }

    /**
     * 返回
     */
    @Event(R.id.back_btn)
    private void onBack(View v) {
        finish();
    }

    @Event(R.id.edit_timer)
    private void editTimer(View v) {
        // This sets operation to 0x7cd so that replies are appended as new rows. It reads mDev
        // without a null check, so the screen needs a device.
        operation = 0x7cd;
        Intent intent = new Intent(this, EWLTimerActivity.class);
        intent.putExtra("device", mDev);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("requestCode", operation);
        intent.putExtra("list", list);
        // Before the editor opens, a type-23-style frame with leading byte 0x05 is sent whatever
        // the device type, with no callback and so no loading dialog.
        byte[] buffer2 = ByteUtils.append(
                60, new byte[] {0x05}, Prefix.REF_LIGHT_LEXIN,
                ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                ByteUtils.getPhonenumberBytes(),ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                TimerUtils.getCurTimeData());
        XlinkClient.getInstance().sendPipe(mDevice, buffer2,
                7063, null);
        // The request code is 0x7cd, which onActivityResult does not handle.
        this.startActivityForResult(intent, operation);
    }

}
