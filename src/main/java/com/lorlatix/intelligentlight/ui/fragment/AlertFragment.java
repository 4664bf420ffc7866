/*
 * Shows the current device's alarm records in a swipe-to-delete list and caches them as JSON in
 * preferences under "alarm_" plus the device MAC. A pull-to-refresh sends a request to the device.
 * While isPullEnd is false, the broadcast receiver parses each reply frame into
 * alertBeanArrayList, and a delayed handler message then ends the refresh and saves that list.
 * EventBus AlertBean events either prepend a live alarm or show a type-filtered view of the cache,
 * and mFilterSource records which list a deletion must save. initUI must build the adapter before
 * lazyLoad or an observer update calls initData.
 */
package com.lorlatix.intelligentlight.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFAlarmAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.AlertBean;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFAlarm;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.ConnectSubject;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrClassicDefaultHeader;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrDefaultHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrFrameLayout;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrHandler;
import com.lorlatix.intelligentlight.ui.widget.ptr.PtrLocalDisplay;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 警报列表
 */

public class AlertFragment extends BaseFragment implements Observer, DestroyCallback {
    /**
     * Returns a new instance on each call, so no state is shared between instances.
     */
    public static AlertFragment getInstance() {
        return new AlertFragment();
    }

    @ViewInject(R.id.warnning_list)
    private SwipeMenuListView alarmList;
    @ViewInject(R.id.title_tv)
    private TextView mTxtTitle;
    @ViewInject(R.id.refresh_root)
    private PtrFrameLayout ptrFrameLayout;
    private EFAlarmAdapter mAdapter;
    private AlertBean mAlertBean;
    AlertBean mEvent;
    /**
     * Set while a row is being swiped, so a sideways drag does not also start pull-to-refresh.
     */
    private boolean isLateralMovement = false;
    private int count = 0;
    /**
     * False only between the start of a refresh and the handler message that ends it; the receiver
     * ignores frames while it is true.
     */
    private boolean isPullEnd = true;
    /**
     * Keeps the list from being cleared more than once per refresh when both send callbacks report
     * success.
     */
    private boolean isListCleared = false;
    /**
     * Non-null only while the adapter shows a filtered subset; it then holds the full cached list
     * that a deletion must edit and save.
     */
    private ArrayList<AlertBean> mFilterSource;

    /**
     * Working list that the adapter shows and that is saved when a refresh ends; refresh replies
     * are appended to it.
     */
    private ArrayList<AlertBean> alertBeanArrayList;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which never matches the refresh request code.
            int request_code = intent.getIntExtra("request_code_key", -1);

            if (request_code == 7048 && !isPullEnd) {
                byte data[] = intent.getByteArrayExtra("data");
                // A frame is used only if it has at least the 50-byte header and starts with 0x17.
                if (data != null && data.length >= 50 && data[0] == 0x17) {
                    // A 0x02 in byte 46 of such a reply shows the no-permission tip, and nothing
                    // is parsed.
                    if (data[2] == (byte) 0x1c && data[46] == (byte) 0x02) {
                        XlinkUtils.shortTips(getString(R.string.no_permission_control));
                        return;
                    }
                    // A 0x02 in byte 45 drops the frame without a tip.
                    if (data[2] == (byte) 0x1c && data[45] == (byte) 0x02) {
                        return;
                    }
                    // Byte 49 is the record count, and records are 21 bytes each from offset 50.
                    // The loop also stops at the frame end: with a count of 3 and a 92-byte frame,
                    // records at 50 and 71 are read, and the third, which needs bytes up to 113,
                    // is skipped. A negative count reads nothing.
                    int length = data[49];
                    for (int i = 0; i < length && 50 + (i + 1) * 21 <= data.length; i++) {
                        byte array[] = ByteUtils.arrayCopyBytes(data, (50 + i * 21), 21);
                        AlertBean lightingBean = new AlertBean();
                        lightingBean.setTotle(data[47]);
                        lightingBean.setBao(data[48]);
                        lightingBean.setTiao(data[49]);
                        lightingBean.setType1(array[1]);
                        // Record bytes 2 to 9 are kept as the MAC in hex, bytes 11 to 14 as the
                        // tag, and bytes 15 to 20 as the date and time fields.
                        lightingBean.setMac1(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(array, 2, 8)));
                        lightingBean.setCount1(array[10]);
                        lightingBean.setTag(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(array, 11, 4)));
                        lightingBean.setYear(array[15]);
                        lightingBean.setMonth1(array[16]);
                        lightingBean.setDay1(array[17]);
                        lightingBean.setHour1(array[18]);
                        // Minutes and seconds are padded to two digits, so 7 becomes "07" while 42
                        // stays "42".
                        if (array[19] < 10) {
                            lightingBean.setMinute1("0" + array[19]);
                        } else {
                            lightingBean.setMinute1(array[19] + "");
                        }
                        if (array[20] < 10) {
                            lightingBean.setSecond1("0" + array[20]);
                        } else {
                            lightingBean.setSecond1(array[20] + "");
                        }
                        // Records whose day and month are both zero are skipped.
                        if (lightingBean.getDay1() == 0 && lightingBean.getMonth1() == 0) {
                            continue;
                        }
                        alertBeanArrayList.add(ByteUtils.getBeiJinCalendar(lightingBean));
                    }
                    // If nothing has been collected, the adapter keeps what it shows.
                    if (alertBeanArrayList == null || alertBeanArrayList.size() == 0) {
                        return;
                    }
                    // Showing the working list ends any filtered view, so mFilterSource is
                    // dropped.
                    mAdapter.setList(alertBeanArrayList);
                    mFilterSource = null;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a recreated view from registering this fragment with EventBus a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取传入的警报数据
        mAlertBean = (AlertBean) getActivity().getIntent().getSerializableExtra("AlertBean");
        return initView(inflater, R.layout.fragment_alert, container);
    }

    @Override
    protected void initUI(View rootView) {
        // destroy() detaches both observers.
        App.getInstance().getLanguageSubject().attach(this);
        App.getInstance().getConnectSubject().attach(this);
        // initSwipeList creates the adapter, and it must run before initData can set its list.
        initPtr();
        initSwipeList();
        regist();
    }

    @Override
    protected void lazyLoad() {
        // Loads data only on the first call made after the view is built and while it is visible;
        // isPrepared, isVisible and isFirst come from BaseFragment.
        if (!isPrepared || !isVisible)
            return;
        ControlDevice currentDevice = App.getInstance()
                .getCurrentDevice();
        if (isFirst) {
            initData(currentDevice);
            isFirst = false;
        }
    }

    /**
     * Rebuilds the working list from the given device's cache, or makes it empty when the device
     * is null or has no cache, and shows it. An alarm passed in through the activity intent is
     * then put at the top. If the device's cache was empty, the cache under that alarm's own MAC
     * is tried first.
     */
    private void initData(ControlDevice currentDevice) {
        // 连接点灯设备报警列表数据读取
        if (currentDevice != null) {
            alertBeanArrayList = readTemp(currentDevice.getMacAddress());
        } else {
            alertBeanArrayList = null;
        }
        if (alertBeanArrayList == null || alertBeanArrayList.size() == 0) {
            alertBeanArrayList = new ArrayList<>();
        }
        mAdapter.setList(alertBeanArrayList);
        mFilterSource = null;
        Log.d("AlertFragment", "mAdapter333333:" + alertBeanArrayList);
        // 传入的警报数据加入列表
        if (mAlertBean != null) {
            if (alertBeanArrayList == null || alertBeanArrayList.size() == 0) {
                alertBeanArrayList = readTemp(mAlertBean.getMac1());
                Log.d("AlertFragment", "alertBeanArrayList======:" + alertBeanArrayList);
            }
            if (alertBeanArrayList == null || alertBeanArrayList.size() == 0) {
                alertBeanArrayList = new ArrayList<>();
            }
            alertBeanArrayList.add(0, mAlertBean);
            Log.d("AlertFragment", "alertBean======ArrayList:" + alertBeanArrayList);
            mAdapter.setList(alertBeanArrayList);
            Log.d("AlertFragment", "mAdapter111111111:" + mAdapter);
        }
    }

    /**
     * Events of type 1 are put at the top of the working list. Any other type shows only the
     * cached records whose type1 equals it; for example, type 3 shows the cached entries with
     * type1 3. The full cache is then kept in mFilterSource for deletions. Nothing changes when
     * there is no cache.
     */
    public void onEvent(AlertBean event) {
        mEvent = event;
        ControlDevice currentDevice = App.getInstance()
                .getCurrentDevice();
        ArrayList<AlertBean> alertBeens = readTemp(currentDevice.getMacAddress());
        if (event != null && event.getType() == 1) {
            if (alertBeanArrayList == null) {
                alertBeanArrayList = new ArrayList<>();
            }
            alertBeanArrayList.add(0, event);
            mAdapter.setList(alertBeanArrayList);
            mFilterSource = null;
        } else if (alertBeens != null) {
            ArrayList<AlertBean> alarm = new ArrayList<>();
            for (int i = 0; i < alertBeens.size(); i++) {
                if (alertBeens.get(i).getType1() == event.getType()) {
                    alarm.add(alertBeens.get(i));
                }
            }
            mAdapter.setList(alarm);
            mFilterSource = alertBeens;
        }
    }

    /**
     * Called from both send callbacks; onRefreshBegin resets the flag at the start of each
     * refresh.
     */
    private void clearListOnce() {
        if (!isListCleared) {
            isListCleared = true;
            alertBeanArrayList.clear();
        }
    }

    private void hideOrShowWarnning(ArrayList<EFAlarm> list) {
    }

    private void initPtr() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(
                mActivity);
        header.setPadding(0, PtrLocalDisplay.dp2px(20), 0, PtrLocalDisplay.dp2px(20));
        // The header takes 1500 ms to close after a refresh completes.
        ptrFrameLayout.setDurationToCloseHeader(1500);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is scrolled to the top and no row swipe
                // is in progress.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && !isLateralMovement;
            }

            public void onRefreshBegin(PtrFrameLayout frame) {
                // Opens the receiver to reply frames and allows one clearing of the list for this
                // refresh.
                isPullEnd = false;
                isListCleared = false;
                ControlDevice currentDevice = App.getInstance().getCurrentDevice();
                byte[] data;
                // Newer Zigbee firmware gets the sensorFlashData request both over UDP and through
                // the pipe below. Older firmware gets only a pipe request made from
                // TMR_ZIG_SENSOR, the system time and the phone number.
                if (ZigbeeManager.getIntant(mActivity, 0).isNewZigbee()) {// 新版本
                    data = ByteUtils.sensorFlashData(currentDevice);
                    UdpClient.getInstance().sendUdpDataWithLength(mActivity, 7048, currentDevice,
                            data, 100, new UdpClient.DataReceiveCallback() {
                                @Override
                                public void onDataReceiveCallback(boolean result) {
                                    // After the first successful send the list is cleared once per
                                    // refresh, and frames are collected for 3 seconds before the
                                    // handler ends the refresh and saves the list. A failed or
                                    // cancelled pipe send ends it after 0.5 seconds.
                                    mHandler.sendEmptyMessageDelayed(0, 3000);
                                    clearListOnce();
                                }
                            });
                } else {// 早期版本
                    data = ByteUtils.append(40, Prefix.TMR_ZIG_SENSOR,
                            ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                            ByteUtils.getPhonenumberBytes());
                }
                // Both paths use request code 7048 on the pipe, the code the receiver filters on.
                XlinkClient.getInstance().sendPipe(currentDevice, data,
                        7048, new SendCallback() {
                            @Override
                            public void onSendCancel() {
                                mHandler.sendEmptyMessageDelayed(0, 500);
                            }

                            @Override
                            public void onSendEnd(boolean successed) {
                                if (!successed) {
                                    mHandler.sendEmptyMessageDelayed(0, 500);
                                } else {
                                    mHandler.sendEmptyMessageDelayed(0, 3000);
                                    clearListOnce();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Handles only message 0. It sets isPullEnd so the receiver stops collecting, closes the
     * header, and saves the working list for the current device. Each send callback posts one such
     * message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    isPullEnd = true;
                    ptrFrameLayout.refreshComplete();
                    writeTemp(alertBeanArrayList);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Builds the adapter and shows the current device's cache at once, unless an intent alarm is
     * waiting for initData to add it. It also sets up the single delete action.
     */
    private void initSwipeList() {
        mAdapter = new EFAlarmAdapter(mActivity);
        alarmList.setAdapter(mAdapter);
        if (App.getInstance().getCurrentDevice() != null) {
            ArrayList<AlertBean> alertBeens = readTemp(App.getInstance().getCurrentDevice().getMacAddress());
            Log.d("AlertFragment", "alertBeen:" + alertBeens);
            if (alertBeens != null && mAlertBean == null) {
                mAdapter.setList(alertBeens);
            }
        } else if (App.getInstance().getCurrentDevice() == null && mAlertBean != null) {
        }

        // create an SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(LightTool.dip2px(mActivity, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        alarmList.setMenuCreator(creator);

        // listener item click event
        alarmList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The item is read before removal so that, when a filter is active, the
                        // same object can be removed from the full list and that list saved.
                        // Otherwise the adapter's remaining list is saved as the cache.
                        AlertBean item = mAdapter.getList().get(position);
                        mAdapter.remove(position);
                        if (mFilterSource != null) {
                            mFilterSource.remove(item);
                            writeTemp(mFilterSource);
                        } else {
                            writeTemp(mAdapter.getList());
                        }
                        break;
                    default:
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // set SwipeListener
        alarmList.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                isLateralMovement = true;
            }

            @Override
            public void onSwipeEnd(int position) {
                isLateralMovement = false;
            }
        });
    }

    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Only broadcasts from senders holding Config.PERMISSION_RECVPIPE reach the receiver;
        // destroy() unregisters it.
        mActivity.registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
    }


    /**
     * Reads the JSON cache stored under "alarm_" plus the MAC. A parse failure is logged and
     * returns null, and each caller treats null like an empty list.
     */
    private ArrayList<AlertBean> readTemp(String mac) {
        ArrayList<AlertBean> list = null;
        try {
            Gson gson = new Gson();
            String temp = PreferenceHelper.readString("alarm_" + mac, "");
            Log.d("AlertFragment", temp);
            list = gson.fromJson(temp, new TypeToken<List<AlertBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void writeTemp(List<AlertBean> list) {
        // Saves whatever list is passed under the current device's MAC; with no current device,
        // nothing is saved.
        ControlDevice currentDevice = App.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            Gson gson = new Gson();
            PreferenceHelper.write("alarm_" + currentDevice.getMacAddress(), gson.toJson(list));
        }
    }

    @Override
    public void update(Subject subject, Object... obj) {
        // A language change resets the title in the new locale. A connection change passes the
        // device in obj[0] and reloads the list from its cache.
        if (subject instanceof LanguageSubject) {
            mTxtTitle.setText(R.string.alert_information);
        } else if (subject instanceof ConnectSubject) {
            ControlDevice dv = (ControlDevice) obj[0];
            initData(dv);
        }

    }

    @Override
    public void destroy() {
        // Undoes regist(), the observer attach calls in initUI and the EventBus registration in
        // onCreateView.
        if (receiver != null && mActivity != null) {
            mActivity.unregisterReceiver(receiver);
        }
        App.getInstance().getLanguageSubject().detach(this);
        App.getInstance().getConnectSubject().detach(this);
        EventBus.getDefault().unregister(this);
    }
}
