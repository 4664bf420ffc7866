/*
 * Shows and edits the timers of a timer-type outlet. On start it registers a receiver for pipe
 * broadcasts and sends a query frame built from the phone number bytes, the device MAC and the
 * time, then fills a swipe list from the timer frames that come back. A row tap opens
 * EWPTimerActivity to edit a timer and the add button opens it to add one; a swipe action sends a
 * delete frame, and the adapter's toggle sends a state-change frame. The field operation (1997
 * add, 1998 update, 1999 delete), together with modifyTimer, deleteTimer and isDetele, is state
 * the user actions set before sending and the receiver reads to merge each reply. Sends and the
 * loading dialog run through mHandler messages.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFPowerStripTimer;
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

/**
 * 定时型插座定时器属性页
 */
public class AWPTimerActivity extends BaseActivity {

    // 添加定时器页面的请求码
    private int operation = 1997;

    /**
     * Bound through the xUtils ViewInject annotation to the list that shows one row per timer;
     * initSwipeList needs it set.
     */
    @ViewInject(R.id.priority_timer_list)
    private com.baoyz.swipemenulistview.SwipeMenuListView timerList;

    /**
     * Given list in initSwipeList; the receiver reads and edits rows through getList().
     */
    private EFTimerAdapter mAdapter;

    // 设备对象
    private EFDeviceOutlet mDev;

    /**
     * Created on the first handler message 0 and reused afterwards; message 1 dismisses it.
     */
    private LoadingDialog loadingDialog;

    // 初始化定时器数据
    private static final int INIT_DATE = 1010;

    // 删除定时器
    private static final int DELETE_TIMER = 1011;

    // 改变定时器状态
    private static final int CHANGE_TIMER_STATE = 1012;

    // 定时器集合
    private ArrayList<EFPowerStripTimer> list;

    private ArrayList<EFPowerStripTimer> deleteList;

    // 接收Xlink传过来的数据
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts tagged with request code 7061 are handled, which is the code every
            // send in this class passes; other pipe traffic is ignored.
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if (requestCode == 7061) {
                byte[] data = intent.getByteArrayExtra("data");
                if (data != null) {
                    EFPowerStripTimer timer = null;
                    // A null result from the decoder drops the whole broadcast.
                    timer = ByteUtils.decodePowerStripTimer(data);
                    if (timer != null) {
                        // Only frames starting 0x03 0x00 0x18 get the MAC check and the
                        // per-operation handling; they carry a MAC at bytes 27 to 32 and an
                        // operation byte at 33.
                        if (data[0] == 0x03 && data[1] == 0x00
                                && data[2] == 0x18) {
                            // Six bytes from offset 27 are hex-encoded and compared with the
                            // device MAC, so replies for other outlets are ignored.
                            String macStr = ByteUtils
                                    .bytesToHexString(ByteUtils
                                            .arrayCopyBytes(data, 27, 6));
                            if (!macStr.equals(mDev.getDeviceMac())) {
                                return;
                            }
                            // 插座返回的操作类型
                            byte operation = data[33];
                            // 删除的时候
                            if (operation == 3) {
                                // 删除时设置标记位
                                isDetele = true;
                                // On operation 3 nothing is removed if the list size already
                                // equals the frame's count; e.g. count 2 with 3 rows goes on to
                                // remove the row at index number-1.
                                if (mAdapter.getList().size() == timer
                                        .getCount()) {
                                    return;
                                }
                                // getNumber() is 1-based, so number 1 maps to index 0; the check
                                // skips a number of 0 or one past the list end.
                                if (timer.getNumber() > 0 && mAdapter.getList().size() > timer
                                        .getNumber() - 1){
                                    mAdapter
                                    .remove(timer
                                            .getNumber() - 1);
                                }
                            } else if (operation == 2 || operation == 6) {
                                // For operations 2 and 6 the row at number-1 is replaced in place
                                // by the decoded timer, keeping its position; e.g. number 3
                                // replaces index 2.
                                if (timer.getNumber() > 0 && mAdapter.getList().size() > timer
                                        .getNumber() - 1) {
                                    mAdapter
                                            .getList()
                                            .remove(timer.getNumber() - 1);
                                    mAdapter
                                            .getList()
                                            .add(timer.getNumber() - 1, timer);
                                    mAdapter.notifyDataSetChanged();
                                }
                                isDetele = true;
                            } else if (operation == 1 || operation == 4) {
                                // Only operations 1 and 4 clear isDetele, and the add branch
                                // further down appends the timer only while it is clear.
                                isDetele = false;
                            } else {
                                isDetele = true;
                            }
                            // Counts of 0, -1, -2 and -3 end handling here, before the add, update
                            // or delete branches; the three negative counts each show their own
                            // error tip.
                            if (timer.getCount() == 0) {
                                return;
                            }
                            if (timer.getCount() == -1) {
                                XlinkUtils.shortTips(getString(R.string.operator_error));
                                return;
                            }

                            if (timer.getCount() == -2) {
                                XlinkUtils.shortTips(getString(R.string.exceed_the_maximum_number_of_timing));
                                return;
                            }
                            if (timer.getCount() == -3) {
                                XlinkUtils.shortTips(getString(R.string.regularly_repeat));
                                return;
                            }
                        }
                        // operation here is the field, since the byte local above only lives
                        // inside the MAC-checked block; for other frames isDetele keeps whatever
                        // value the last checked frame set.
                        if (operation == 1997 && !isDetele) {// ADD定时
                            // For frames other than the 0x03 0x00 0x18 kind, the timer is dropped
                            // if it equals any listed timer by equals(). For those frames, it is
                            // dropped if its single tag matches by time.
                            for (int i = 0; i < list.size(); i++) {
                                if (data[0] == 0x03 && data[1] == 0x00
                                        && data[2] == 0x18) {
                                    if (ByteUtils.isSameTime(
                                            timer
                                                    .getSingleTage(),
                                            list.get(i).getSingleTage())) {
                                        return;
                                    }
                                } else {
                                    if (timer.equals(list.get(i))) {
                                        return;
                                    }
                                }
                            }

                            // With an empty list the loop does not run, so the first timer
                            // received during an add is always appended.
                            mAdapter.addItem(timer);
                        } else if (operation == 1998) {// UPDATE
                            // Only a reply whose number equals the timer chosen for editing is
                            // applied; its fields are copied into that same object, so the row
                            // already in the adapter shows the new values on refresh.
                            if (modifyTimer.getNumber() == timer.getNumber()) {
                                modifyTimer.setCloseHour(timer.getCloseHour());
                                modifyTimer.setCloseMinute(timer
                                        .getCloseMinute());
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
                        } else if (operation == 1999) {// DELETE
                            // Removes deleteTimer, the row picked in the swipe menu, for frames
                            // that did not end handling earlier.
                            mAdapter.remove(deleteTimer);
                        }
                    }
                }
            }

        }
    };
    /**
     * Timer last picked for editing or toggling; the item click and toggle listeners set it, and
     * CHANGE_TIMER_STATE and the receiver's update branch read it.
     */
    private EFPowerStripTimer modifyTimer;
    /**
     * Timer picked from the swipe menu; read when the delete frame is built and when a delete
     * reply or a successful send removes the row.
     */
    private EFPowerStripTimer deleteTimer;
    /**
     * 记录是否是删除指令
     */
    private boolean isDetele;
    /**
     * Device handle passed to every send, taken from the launching intent.
     */
    private ControlDevice mDevice;
    private int myposition;
    /**
     * Created with the no-argument constructor while the activity is built, so messages run on the
     * main thread; messages 0 and 1 show and hide the loading dialog for send callbacks.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATE:
                    byte[] init = null;
                    // Device types 9 and 24 build different query frames, both from the phone
                    // number bytes, the MAC and the time.
                    if (mDev.getDeviceType() == 9) {
                        init = ByteUtils.append(40,
                                Prefix.GTMR_POWER_STRIP,
                                ByteUtils.getPhonenumberBytes(),
                                ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                TimerUtils.getCurTimeData());
                    } else if (mDev.getDeviceType() == 24) {
                        init = ByteUtils.append(
                                60,
                                new byte[]{0x03},
                                Prefix.REF_PAI_OUTLET,
                                ByteUtils.getSystemTimeBytes(System
                                        .currentTimeMillis()),
                                ByteUtils.getPhonenumberBytes(),
                                ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                                new byte[]{0x04});
                        // Type 24 also sends the frame over UDP; the pipe send below runs for both
                        // types.
                        UdpClient.getInstance().sendUdpData(
                                AWPTimerActivity.this, 7061, mDevice, init);
                    }
                    XlinkClient.getInstance().sendPipe(mDevice, init, 7061, null);
                    break;
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        // msg.obj holds position + 1 from the swipe listener; the local array
                        // named deleteTimer shadows the field, hence the AWPTimerActivity.this
                        // qualifier.
                        int positon = (Integer) msg.obj;
                        byte[] deleteTimer = null;
                        if (mDev.getDeviceType() == 9) {
                            deleteTimer = ByteUtils
                                    .append(40,
                                            Prefix.TMR_POWER_STRIP,
                                            ByteUtils.getPhonenumberBytes(),
                                            ByteUtils.hexStringToBytes(mDev
                                                    .getDeviceMac()),
                                            ByteUtils.int2OneByte(3),
                                            ByteUtils.int2OneByte(positon),
                                            AWPTimerActivity.this.deleteTimer
                                                    .getDeleteTimerData());
                        } else if (mDev.getDeviceType() == 24) {
                            // Type 24 builds the timer bytes with getPowerStripBytes and argument
                            // 3, the value the receiver handles as a delete, then wraps them in
                            // the 0x03 and REF_PAI_OUTLET header.
                            deleteTimer = ByteUtils.getPowerStripBytes(3, 0, 0,
                                    AWPTimerActivity.this.deleteTimer);
                            deleteTimer = ByteUtils.append(
                                    60,
                                    new byte[]{0x03},
                                    Prefix.REF_PAI_OUTLET,
                                    ByteUtils.getSystemTimeBytes(System
                                            .currentTimeMillis()),
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(mDev
                                            .getDeviceMac()),
                                    deleteTimer);
                        }
                        XlinkClient.getInstance().sendPipe(mDevice, deleteTimer, 7061, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                // Messages 0 and 1 show and dismiss the loading dialog around the
                                // send.
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean success) {
                                mHandler.sendEmptyMessage(1);
                                if (success) {
                                    // A successful send removes the row locally only when it is
                                    // the last one; any other row is left to the receiver's delete
                                    // handling.
                                    if (mAdapter.getList().size() == 1) {
                                        mAdapter.remove(AWPTimerActivity.this.deleteTimer);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case CHANGE_TIMER_STATE:
                    if (modifyTimer != null) {
                        // The local array shadows the field here as well; argument 2 is the value
                        // the receiver treats as an in-place replace.
                        byte[] modifyTimer = null;
                        if (mDev.getDeviceType() == 9) {
                            modifyTimer = ByteUtils.append(40,
                                    Prefix.TMR_POWER_STRIP,
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(mDev
                                            .getDeviceMac()),
                                    ByteUtils.int2OneByte(2),
                                    AWPTimerActivity.this.modifyTimer
                                            .getTimerData());
                        } else if (mDev.getDeviceType() == 24) {
                            // For type 24 this frame is sent once here without a callback, and the
                            // send after the if sends it again with the dialog callbacks.
                            modifyTimer = ByteUtils.getPowerStripBytes(2, 0, 0,
                                    AWPTimerActivity.this.modifyTimer);
                            modifyTimer = ByteUtils.append(60,
                                    new byte[]{0x03}, Prefix.REF_PAI_OUTLET,
                                    ByteUtils.getSystemTimeBytes(System
                                            .currentTimeMillis()),
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(mDev
                                            .getDeviceMac()),
                                    modifyTimer);
                            XlinkClient.getInstance().sendPipe(mDevice,
                                    modifyTimer, 7061, null);
                        }
                        XlinkClient.getInstance().sendPipe(mDevice, modifyTimer,
                                7061, new SendCallback() {

                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean success) {
                                mHandler.sendEmptyMessage(1);
                            }

                        });
                    }
                    break;
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(AWPTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    // The null check covers a dismiss that arrives before any show.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_list_layout);
    }

    @Override
    protected void init() {
        // Both extras come from the launching intent; without device the list is still set up, but
        // no receiver is registered and no query is sent.
        mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
        mDev = (EFDeviceOutlet) getIntent().getSerializableExtra("device");
        initSwipeList();
        if (mDev != null) {
            regist();
            mHandler.sendEmptyMessage(INIT_DATE);
        }
    }

    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Only senders holding Config.PERMISSION_RECVPIPE can deliver to this receiver.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);

    }

    private void initSwipeList() {
        mAdapter = new EFTimerAdapter(this);
        list = new ArrayList<EFPowerStripTimer>();
        mAdapter.setList(list);
        // Toggling a row marks an update and sends a state-change frame for that timer at once,
        // without opening the editor; the boolean is not read.
        mAdapter.setTimerStateChangeListener(new EFTimerAdapter.TimerStateChangeListener() {
            @Override
            public void stateChange(EFTimer timer, boolean b) {
                operation = 1998;
                modifyTimer = (EFPowerStripTimer) timer;
                mHandler.sendEmptyMessage(CHANGE_TIMER_STATE);
            }
        });
        timerList.setAdapter(mAdapter);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(LightTool.dip2px(AWPTimerActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        timerList.setMenuCreator(creator);
        // step 2. listener item click event
        timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                switch (index) {
                    case 0:// 删除
                        operation = 1999;
                        // The timer at the swiped row is taken from the list; position + 1 is sent
                        // because timer numbers are 1-based, as the number-1 indexing in the
                        // receiver shows.
                        deleteTimer = (EFPowerStripTimer) timerList
                                .getItemAtPosition(position);
                        Message message = mHandler.obtainMessage();
                        message.obj = position + 1;
                        message.what = DELETE_TIMER;
                        mHandler.sendMessage(message);
                        break;
                }
                // Returning false lets the swipe menu library close the menu after the click.
                return false;
            }
        });
        timerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                operation = 1998;
                Intent intent = new Intent(AWPTimerActivity.this,
                        EWPTimerActivity.class);
                // modifyTimer is set before launching, so the receiver's update branch can match
                // replies to it by number.
                modifyTimer = (EFPowerStripTimer) parent
                        .getItemAtPosition(position);
                intent.putExtra("Timer", modifyTimer);
                intent.putExtra("device", mDev);
                intent.putExtra("controlDevice", mDevice);
                intent.putExtra("requestCode", operation);
                startActivityForResult(intent, operation);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when mDev is set, matching init, which registers only then;
        // unregistering a receiver that was never registered would throw.
        if (receiver != null && mDev != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 1998 result refreshes the list; added timers arrive through the receiver instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1998:
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Event(R.id.base_iv_leftmenu)
    private void onBack(View view) {
        finish();
    }


    @Event(R.id.timer_add_iv)
    private void editTimer(View view) {
        // Setting 1997 lets the receiver's add branch append timers that arrive while or after the
        // editor is open.
        operation = 1997;
        Intent intent = new Intent(this, EWPTimerActivity.class);
        intent.putExtra("device", mDev);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("requestCode", operation);
        // Before the editor opens, a frame led by 0x05 with the MAC and current time data is sent
        // on the pipe under code 7061, with no callback.
        byte[] init = ByteUtils.append(60, new byte[]{0x05},
                Prefix.REF_PAI_OUTLET,
                ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                ByteUtils.getPhonenumberBytes(),
                ByteUtils.hexStringToBytes(mDev.getDeviceMac()),
                TimerUtils.getCurTimeData());
        XlinkClient.getInstance().sendPipe(mDevice, init, 7061, null);
        startActivityForResult(intent, operation);
    }

}
