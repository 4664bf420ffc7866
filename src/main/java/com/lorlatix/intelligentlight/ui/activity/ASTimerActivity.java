/*
 * Lists the stored timers of one scene, lets the user delete a timer by swiping or switch one on
 * and off, and sends each change to the gateway as a byte frame. UI events only record the timer
 * in a field and post a message. mHandler then builds the frame with frame and sends it with send,
 * showing the loading dialog from onSendStart to onSendEnd. The list is loaded from disk in init
 * through INIT_DATE and written back in onDestroy, and new timers come back from ESTimerActivity
 * through onActivityResult under request code 1997.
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
import com.lorlatix.intelligentlight.adapter.EFTimerAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFTimer;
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

/**
 * Lists the timers of one scene of a gateway (extras sceneId and controlDevice, from the scene
 * screens), keeps them on disk under "timer_" plus the gateway MAC and the scene id, and sends
 * delete and on/off changes to the gateway. ESTimerActivity adds a timer.
 */
public class ASTimerActivity extends BaseActivity {

    /** Message codes for mHandler; 0 and 1 show and dismiss the loading dialog. */
    private static final int INIT_DATE = 1010;

    private static final int DELETE_TIMER = 1011;

    private static final int CHANGE_TIMER_STATE = 1012;

    private LoadingDialog loadingDialog;

    @ViewInject(R.id.priority_timer_list)
    private SwipeMenuListView timerList;

    private ControlDevice mDevice;

    private int sceneId;

    private DeviceInfo deviceInfo;

    private EFTimerAdapter mAdapter;

    private List<EFTimer> mList;

    /**
     * Set by the swipe menu just before DELETE_TIMER is posted; it is read both when the message
     * runs and again when the send ends.
     */
    private EFTimer deleteTimer;

    /**
     * Set by the adapter's state listener just before CHANGE_TIMER_STATE is posted; the new on/off
     * value travels in msg.obj.
     */
    private EFTimer modifyTimer;

    /**
     * Built without a looper argument, so it runs on the main thread that creates the activity;
     * the send callbacks post 0 and 1 here rather than touching the dialog themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(ASTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case INIT_DATE:
                    // Replaces the empty list from initSwipeList with the stored one; timerKey
                    // needs mDevice, and init posts this only when mDevice is non-null.
                    mList = ByteUtils.readJsonString(timerKey());
                    mAdapter.setList(mList);
                    break;
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        // The timer leaves the list once the gateway has it.
                        send(frame(3, deleteTimer), new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                // The dialog is closed whatever the outcome; only a successful
                                // send takes the timer out of the adapter.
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
                        // On sends the timer again, off the delete frame: the gateway forgets it
                        // while the list keeps it.
                        boolean isOpen = (boolean) msg.obj;
                        send(frame(isOpen ? 1 : 3, modifyTimer), new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                // Nothing is undone on a failed send; this callback only closes
                                // the dialog.
                                mHandler.sendEmptyMessage(1);
                            }
                        });
                    }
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
        mDevice = (ControlDevice) getIntent().getSerializableExtra("controlDevice");
        // A missing sceneId reads as 0, and that value then goes into the storage key and every
        // frame.
        sceneId = getIntent().getIntExtra("sceneId", 0);
        initSwipeList();
        // Without a controlDevice the list stays empty, and nothing is loaded here or saved in
        // onDestroy.
        if (mDevice != null) {
            deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
            mHandler.sendEmptyMessage(INIT_DATE);
        }
    }

    private String timerKey() {
        // For example, MAC AA:BB and scene 2 give "timer_AA:BB_2"; the same key is used for
        // reading in INIT_DATE and for writing in onDestroy.
        return "timer_" + mDevice.getMacAddress() + "_" + sceneId;
    }

    private boolean isNewGateway() {
        // With no stored DeviceInfo for the MAC, the check is false, so the ByteUtils frames are
        // built and sent over the pipe only.
        return deviceInfo != null && deviceInfo.getDeviceType() == 28;
    }

    /** The scene timer frame: operation 1 adds (or switches on), 3 deletes (or switches off). */
    private byte[] frame(int operation, EFTimer timer) {
        if (isNewGateway()) {
            // For device type 28, ZigbeeManager builds the frame for the same operation and scene.
            return ZigbeeManager.getIntant(this, sceneId).sendZigbeeTime(operation, timer, mDevice, sceneId);
        }
        if (operation == 1) {
            // The add frame ends with TimerUtils' current time data after the timer data; the
            // delete frame below ends with the timer data.
            return ByteUtils.append(100, Prefix.ADD_NEW_TIMER, ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA,
                    ByteUtils.int2OneByte(sceneId), timer.getZigTimerData(), TimerUtils.getZigCurTimeData());
        }
        return ByteUtils.append(100, Prefix.DEL_NEW_TIMER, ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA,
                ByteUtils.int2OneByte(sceneId), timer.getZigTimerData());
    }

    /** Over the pipe, and for the new gateway also over UDP (as ESTimerActivity sends). */
    private void send(byte[] data, final SendCallback callback) {
        // For type 28 the frame goes over UDP and then also over the pipe, and both paths report
        // to the same callback.
        if (isNewGateway()) {
            UdpClient.getInstance().sendUdpDataWithLength(this, 7058, mDevice, data, 80, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean isSuccess) {
                    callback.onSendEnd(isSuccess);
                }
            });
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7058, callback);
    }

    private void initSwipeList() {
        mAdapter = new EFTimerAdapter(this);
        mList = new ArrayList<>();
        mAdapter.setList(mList);
        mAdapter.setTimerStateChangeListener(new EFTimerAdapter.TimerStateChangeListener() {
            @Override
            public void stateChange(EFTimer timer, boolean isOpen) {
                modifyTimer = timer;
                // The Boolean is boxed into msg.obj, and the handler casts it back.
                mHandler.obtainMessage(CHANGE_TIMER_STATE, isOpen).sendToTarget();
            }
        });
        timerList.setAdapter(mAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // A width of 90 dp, turned into pixels for this screen.
                deleteItem.setWidth(LightTool.dip2px(ASTimerActivity.this, 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        timerList.setMenuCreator(creator);
        timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button.
                if (index == 0) {
                    deleteTimer = (EFTimer) timerList.getItemAtPosition(position);
                    mHandler.sendEmptyMessage(DELETE_TIMER);
                }
                // Returning false lets the list close the swipe menu after the click.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written even when empty, so a deleted last timer stays deleted.
        if (mDevice != null) {
            ByteUtils.writeJsonString(mList, timerKey());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of the 1997 request from editTimer count, and a cancelled editor adds
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 1997) {
            EFTimer timer = (EFTimer) data.getSerializableExtra("Timer");
            if (timer != null) {
                // The timer joins mList, so the next write in onDestroy includes it; the adapter
                // is handed the list again to redraw.
                mList.add(timer);
                mAdapter.setList(mList);
            }
        }
    }

    @Event(R.id.back)
    private void onBack(View view) {
        finish();
    }

    @Event(R.id.add_timer)
    private void editTimer(View view) {
        Intent intent = new Intent(this, ESTimerActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("controlDevice", mDevice);
        // The request code also goes in as an extra, with the same value passed to
        // startActivityForResult.
        intent.putExtra("requestCode", 1997);
        startActivityForResult(intent, 1997);
    }
}
