/*
 * Shows one device's timers in a swipe list, loads and saves them as JSON under the key "timer_"
 * plus the device MAC, and turns list actions into command packets. init reads the two device
 * extras, builds the adapter and swipe menu, posts INIT_DATE to load stored timers and looks up
 * the DeviceInfo record. A toggle or a swipe delete only stores the chosen timer in a field and
 * posts a message; mHandler then builds the bytes, with ZigbeeManager when the stored device type
 * is 28 and ByteUtils.append otherwise, and sends them while a loading dialog is shown. New timers
 * come back from EZOTimerActivity through onActivityResult, and onDestroy writes the adapter's
 * list back.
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
import com.lorlatix.intelligentlight.mode.EFDevice;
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

public class AZOTimerActivity extends BaseActivity {

    /**
     * Message codes for mHandler; 1010 to 1012 stay apart from the codes 0 and 1, which show and
     * dismiss the loading dialog.
     */
    private static final int INIT_DATE = 1010;

    private static final int DELETE_TIMER = 1011;

    private static final int CHANGE_TIMER_STATE = 1012;

    /**
     * Created on the first code-0 message and reused; code 1 dismisses it only if it already
     * exists.
     */
    private LoadingDialog loadingDialog;

    @ViewInject(R.id.priority_timer_list)
    private SwipeMenuListView timerList;

    /**
     * Supplies the MAC used both in the storage key and inside every timer packet.
     */
    private EFDevice mDev;

    /**
     * Target passed to sendPipe and sendUdpDataWithLength, and the MAC source for the DeviceInfo
     * lookup.
     */
    private ControlDevice mDevice;

    /**
     * Stays null when there is no controlDevice extra; then every packet uses the ByteUtils.append
     * format.
     */
    private DeviceInfo deviceInfo;

    private EFTimerAdapter mAdapter;

    private List<EFTimer> mList;

    /**
     * Set by the swipe-menu click just before DELETE_TIMER is posted, and read again later inside
     * the send callbacks.
     */
    private EFTimer deleteTimer;

    private EFTimer modifyTimer;

    /**
     * Records the last action (1997 add, 1998 toggle, 1999 delete); its only read is the
     * requestCode extra in editTimer.
     */
    private int operation = 1997;

    /**
     * Created while the activity is built, so its messages run on that thread's looper; the send
     * callbacks post codes 0 and 1 here rather than touching the dialog themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(AZOTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case INIT_DATE:
                    // Restores the list saved by onDestroy; when nothing is stored the empty list
                    // from initSwipeList stays in place.
                    List<EFTimer> temp = (List<EFTimer>) ByteUtils.readJsonString("timer_" + mDev.getDeviceMac());
                    if (temp != null) {
                        mList = temp;
                        mAdapter.setList(mList);
                    }
                    break;
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        byte[] deleteData;
                        // Device type 28 takes the ZigbeeManager path with action 3, the same
                        // action used below to switch a timer off.
                        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                            deleteData = ZigbeeManager.getIntant(AZOTimerActivity.this, 0).sendSingleZigbeeTime(3, deleteTimer, mDev);
                            // For type 28 the packet is sent over UDP here and also through the
                            // Xlink pipe below; each success callback removes deleteTimer from the
                            // adapter.
                            UdpClient.getInstance().sendUdpDataWithLength(AZOTimerActivity.this, 7059, mDevice, deleteData, 80, new UdpClient.DataReceiveCallback() {
                                @Override
                                public void onDataReceiveCallback(boolean isSuccess) {
                                    mHandler.sendEmptyMessage(1);
                                    if (isSuccess) {
                                        mAdapter.remove(deleteTimer);
                                    }
                                }
                            });
                        } else {
                            // Other devices get a DEL_ZIG_OUTLET packet: prefix, phone-number
                            // bytes, the MAC as bytes, then the timer's own data.
                            deleteData = ByteUtils.append(100, Prefix.DEL_ZIG_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), deleteTimer.getZigTimerData());
                        }
                        XlinkClient.getInstance().sendPipe(mDevice, deleteData, 7059, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessage(1);
                                if (isSuccess) {
                                    // The row is removed only after a successful send, so a failed
                                    // delete leaves the timer in the list.
                                    mAdapter.remove(deleteTimer);
                                }
                            }
                        });
                    }
                    break;
                case CHANGE_TIMER_STATE:
                    if (modifyTimer != null) {
                        // obtainMessage boxed the Boolean into msg.obj, and it is unboxed here.
                        boolean isOpen = (boolean) msg.obj;
                        byte[] modifyData;
                        // Switching on rebuilds the timer packet with the current time appended
                        // (TMR_ZIG_OUTLET, or ZigbeeManager action 1); switching off sends a
                        // delete packet (DEL_ZIG_OUTLET, or action 3).
                        if (isOpen) {
                            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                                modifyData = ZigbeeManager.getIntant(AZOTimerActivity.this, 0).sendSingleZigbeeTime(1, modifyTimer, mDev);
                            } else {
                                modifyData = ByteUtils.append(100, Prefix.TMR_ZIG_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), modifyTimer.getZigTimerData(), TimerUtils.getZigCurTimeData());
                            }
                        } else {
                            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                                modifyData = ZigbeeManager.getIntant(AZOTimerActivity.this, 0).sendSingleZigbeeTime(3, modifyTimer, mDev);
                            } else {
                                modifyData = ByteUtils.append(100, Prefix.DEL_ZIG_OUTLET, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), modifyTimer.getZigTimerData());
                            }
                        }
                        // Unlike delete, the adapter is not changed after the send, whatever its
                        // result.
                        XlinkClient.getInstance().sendPipe(mDevice, modifyData, 7059, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessage(1);
                            }
                        });
                        // Type 28 devices also get the same bytes over UDP, using 7057 where the
                        // pipe send above used 7059.
                        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                            UdpClient.getInstance().sendUdpDataWithLength(AZOTimerActivity.this, 7057, mDevice, modifyData, 80, new UdpClient.DataReceiveCallback() {
                                @Override
                                public void onDataReceiveCallback(boolean isSuccess) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            });
                        }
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
        // Both extras may be absent. mDev is still dereferenced later without a null check in
        // DELETE_TIMER and CHANGE_TIMER_STATE; onDestroy checks it.
        mDevice = (ControlDevice) this.getIntent().getSerializableExtra("controlDevice");
        // The Xlink pipe send is started first, so its onSendStart shows the dialog before the UDP
        // reply can dismiss it.
        mDev = (EFDevice) this.getIntent().getSerializableExtra("device");
        initSwipeList();
        // Posted rather than run directly, so the stored list loads after init returns.
        if (mDev != null) {
            mHandler.sendEmptyMessage(INIT_DATE);
        }
        if (mDevice != null) {
            // The record's device type picks the packet format in mHandler.
            deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
        }
    }

    private void initSwipeList() {
        // Starts from an empty list so the adapter has data before INIT_DATE replaces it.
        mAdapter = new EFTimerAdapter(this);
        mList = new ArrayList<>();
        mAdapter.setList(mList);
        mAdapter.setTimerStateChangeListener(new EFTimerAdapter.TimerStateChangeListener() {
            @Override
            public void stateChange(EFTimer timer, boolean isOpen) {
                // The toggle only stores the timer and posts; packet building and sending happen
                // in mHandler.
                operation = 1998;
                modifyTimer = timer;
                mHandler.obtainMessage(CHANGE_TIMER_STATE, isOpen).sendToTarget();
            }
        });
        timerList.setAdapter(mAdapter);
        // 创建滑出菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 90 dp is converted to pixels for the current screen density.
                deleteItem.setWidth(LightTool.dip2px(AZOTimerActivity.this, 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        timerList.setMenuCreator(creator);

        timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // The creator adds one item per row, so index 0 is always the delete item.
                    case 0:
                        operation = 1999;
                        // getItemAtPosition returns the adapter's item for the swiped row, and it
                        // is kept in deleteTimer for the callbacks.
                        deleteTimer = (EFTimer) timerList.getItemAtPosition(position);
                        mHandler.sendEmptyMessage(DELETE_TIMER);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With no device extra there is no MAC for the key, so nothing is saved.
        if (mList == null || mDev == null) {
            return;
        }
        // Saves the adapter's current list, which includes removals and toggles, under the key
        // INIT_DATE reads.
        ByteUtils.writeJsonString(mAdapter.getList(), "timer_" + mDev.getDeviceMac());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1997 is the request code editTimer starts EZOTimerActivity with; the new timer
                // arrives in the "Timer" extra.
                case 1997:
                    EFTimer timer = (EFTimer) data.getSerializableExtra("Timer");
                    if (timer != null) {
                        mList.add(timer);
                        mAdapter.setList(mList);
                    }
                    break;
                // The only startActivityForResult call in this class uses 1997, so this case just
                // redraws the list.
                case 1998:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Event(R.id.back)
    private void onBack(View view) {
        finish();
    }

    @Event(R.id.add_timer)
    private void editTimer(View view) {
        // The same code is passed both as an extra and as the request code, so onActivityResult
        // takes its 1997 branch.
        operation = 1997;
        Intent intent = new Intent(AZOTimerActivity.this, EZOTimerActivity.class);
        intent.putExtra("device", mDev);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("requestCode", operation);
        startActivityForResult(intent, 1997);
    }
}
