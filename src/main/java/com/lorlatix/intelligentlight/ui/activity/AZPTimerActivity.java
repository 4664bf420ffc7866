/*
 * Lists a device's pusher timers in a swipe list, saved as JSON under "timer_" plus the device
 * MAC, and sends a packet through the Xlink pipe when a timer is toggled or deleted. init reads
 * the two device extras, builds an adapter for the device's type and posts INIT_DATE to load
 * stored timers. The toggle listener and the swipe-menu click each store the chosen timer in a
 * field and post a message; mHandler builds a ByteUtils.append packet from it, sends it on 7057
 * and shows a loading dialog while sending. New timers return from EZPTimerActivity through
 * onActivityResult, and onDestroy writes mList back.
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
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFPusherTimerAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFPusherTimer;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.TimerUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AZPTimerActivity extends BaseActivity {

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
     * Supplies the device type for the adapter and the MAC used in the storage key and in every
     * packet.
     */
    private EFDevice mDev;

    private ControlDevice mDevice;

    private EFPusherTimerAdapter mAdapter;

    private List<EFPusherTimer> mList;

    /**
     * Set just before DELETE_TIMER is posted and read again in the send callback.
     */
    private EFPusherTimer deleteTimer;

    private EFPusherTimer modifyTimer;

    /**
     * Records the last action (1997 add, 1998 toggle, 1999 delete); its only read is the
     * requestCode extra in editTimer.
     */
    private int operation = 1997;

    /**
     * Created while the activity is built, so its messages run on that thread's looper; the send
     * callbacks post codes 0 and 1 rather than touching the dialog themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(AZPTimerActivity.this);
                    }
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
                case INIT_DATE:
                    // Restores the list written by onDestroy; when nothing is stored the empty
                    // list from initSwipeList stays in place.
                    List<EFPusherTimer> temp = (List<EFPusherTimer>) ByteUtils.readJsonString("timer_" + mDev.getDeviceMac());
                    if (temp != null) {
                        mList = temp;
                        mAdapter.setList(mList);
                    }
                    break;
                case DELETE_TIMER:
                    if (deleteTimer != null) {
                        byte[] deleteData;
                        // The packet is DEL_ZIG_PUSHER, phone-number bytes, the MAC as bytes, then
                        // the timer's switch data.
                        deleteData = ByteUtils.append(100, Prefix.DEL_ZIG_PUSHER, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), deleteTimer.getZigSwitchTimerData());
                        XlinkClient.getInstance().sendPipe(mDevice, deleteData, 7057, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessage(1);
                                if (isSuccess) {
                                    // The row is removed only after a successful send.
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
                        // Both states use TMR_ZIG_PUSHER; switching on appends the current time,
                        // and switching off sends the timer data alone.
                        if (isOpen) {
                            modifyData = ByteUtils.append(100, Prefix.TMR_ZIG_PUSHER, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), modifyTimer.getZigSwitchTimerData(), TimerUtils.getZigCurTimeData());
                        } else {
                            modifyData = ByteUtils.append(100, Prefix.TMR_ZIG_PUSHER, ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(mDev.getDeviceMac()), modifyTimer.getZigSwitchTimerData());
                        }
                        // The adapter is not changed after this send, whatever its result.
                        XlinkClient.getInstance().sendPipe(mDevice, modifyData, 7057, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                mHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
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
        mDev = (EFDevice) this.getIntent().getSerializableExtra("device");
        // initSwipeList reads mDev.getDeviceType(), so the device extra must be set before it
        // runs.
        initSwipeList();
        // Posted rather than run directly, so the stored list loads after init returns.
        if (mDev != null) {
            mHandler.sendEmptyMessage(INIT_DATE);
        }
    }

    private void initSwipeList() {
        // The adapter receives the device type along with the context.
        mAdapter = new EFPusherTimerAdapter(this, mDev.getDeviceType());
        mList = new ArrayList<>();
        mAdapter.setList(mList);
        mAdapter.setSwitchTimerStateChangeListener(new EFPusherTimerAdapter.SwitchTimerStateChangeListener() {
            @Override
            public void stateChange(EFPusherTimer timer, boolean isOpen) {
                // Only stores the timer and posts; mHandler builds and sends the packet.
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
                deleteItem.setWidth(LightTool.dip2px(AZPTimerActivity.this, 90));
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
                        deleteTimer = (EFPusherTimer) timerList.getItemAtPosition(position);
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
        if (mList == null) {
            return;
        }
        // Saves mList under the key INIT_DATE reads.
        ByteUtils.writeJsonString(mList, "timer_" + mDev.getDeviceMac());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1997 is the request code editTimer uses; the new timer arrives in the "Timer"
                // extra and is added to mList.
                case 1997:
                    EFPusherTimer timer = (EFPusherTimer) data.getSerializableExtra("Timer");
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
        Intent intent = new Intent(AZPTimerActivity.this, EZPTimerActivity.class);
        intent.putExtra("device", mDev);
        intent.putExtra("controlDevice", mDevice);
        intent.putExtra("requestCode", operation);
        startActivityForResult(intent, 1997);
    }
}
