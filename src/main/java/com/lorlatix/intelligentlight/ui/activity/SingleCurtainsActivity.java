/*
 * Runs the control screen for one curtain. A four-page pager shows the fully open, half open,
 * closed and unknown-position images, and selecting a page sends the matching command. Each
 * command is built in one of two byte layouts, chosen by whether the stored DeviceInfo has type
 * 28. That type also sends the packet over UDP, and every path also sends it through the Xlink
 * pipe under request code 7069. Replies with that code come back as broadcasts, are decoded into
 * the shared mCurtains, saved, shown on the pager and published to the app-wide curtains subject.
 * mHandler message 0 shows the loading dialog, 1 hides it, and 2 re-reads the position.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.ui.widget.NoScrollViewPager;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 单路窗帘
 */
public class SingleCurtainsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Pager with exactly four pages; which page is current encodes the curtain position the user
     * sees or selects.
     */
    @ViewInject(R.id.viewPager)
    private NoScrollViewPager mPager;
    /**
     * Supplies the four image pages; created in init before the transformer and listener are
     * attached.
     */
    private PageAdapter mAdapter;
    /**
     * Stored record for the controlling device, looked up by its MAC; null when no current device
     * exists or none is stored, which selects the non-type-28 packet layout.
     */
    private DeviceInfo deviceInfo;
    @ViewInject(R.id.custom_text)
    private TextView cutomTextView;
    @ViewInject(R.id.sigle_direction_ib)
    private ImageButton direction_ib;
    /**
     * Curtain shown by this screen, taken from the launching intent; its state, direction and name
     * are updated here and saved through DaoUtil.
     */
    private EFDeviceCurtains mCurtains;
    /**
     * Gateway device that every command is sent through, taken from the App singleton.
     */
    private ControlDevice mDevice;
    private CustomDialog showView;
    private Dialog dialog;
    /**
     * Speed choices built on first use by setSpeed; each entry holds a ready packet as its value.
     */
    private List<EFChoice> speedList;
    /**
     * Spinner shown and hidden only through mHandler messages 0 and 1, created lazily on first
     * show.
     */
    private LoadingDialog loadingDialog;
    /**
     * Progress dialog created when a location query starts; dismissed by a matching reply or a
     * failed send.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_curtains);
        // Registers this screen as the app's current activity so other components can reach it.
        App.getInstance().setCurAct(this);
    }

    @Override
    protected void init() {
        showView = new CustomDialog();
        mDevice = App.getInstance().getCurrentDevice();
        mCurtains = (EFDeviceCurtains) getIntent().getBundleExtra("bundle")
                .getSerializable("curtains");
        String name = mCurtains.getDeviceName();
        if (!StringUtils.isEmpty(name)) {
            cutomTextView.setText(name);
        } else {
            cutomTextView.setText(getString(R.string.add_custom_name));
        }
        try {
            mAdapter = new PageAdapter(getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            mPager.setPageTransformer(true, new TransformerItem(CubeOutTransformer.class).clazz.newInstance());
            mPager.setOnPageChangeListener(this);
            refreshLocation();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // The permission argument limits delivery to broadcasters that hold
        // Config.PERMISSION_RECVPIPE.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);

        if (mDevice != null) {
            deviceInfo = DeviceInfoDB.getInstance(this).queryUserList(mDevice.getMacAddress());
        }
    }

    /**
     * Maps the stored state percentage to a page. For example, 97 gives page 0 (open), 50 gives
     * page 1, 3 gives page 2 (closed), and 110 gives page 3 with an error tip. A value such as 30
     * matches no range and leaves the page unchanged.
     */
    protected void updateState() {
        int state = mCurtains.getDeviceState();
        // The listener is removed while the page moves so onPageSelected does not send a new open
        // or close command for a position that only came from the device.
        mPager.setOnPageChangeListener(null);
        if (state <= 5) {
            mPager.setCurrentItem(2);
        } else if (state > 95 && state <= 100) {
            mPager.setCurrentItem(0);
        } else if (state >= 45 && state <= 55) {
            mPager.setCurrentItem(1);
        } else if (state == 110) {
            // 110 means the device could not determine its position
            mPager.setCurrentItem(3);
            XlinkUtils.shortTips(getString(R.string.device_referesh_location_error));
        }
        mPager.setOnPageChangeListener(this);
        // A nonzero direction shows the button as selected; setDirection(View) reads this selected
        // flag to decide which way to toggle.
        direction_ib.setSelected(mCurtains.getDirection() == 0 ? false : true);
    }

    /**
     * Publishes state, name and direction under the keys deviceState, deviceName and direction, so
     * observers of the curtains subject can reflect changes made here.
     */
    private void callSubject() {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mCurtains.getDeviceState());
        bundle.putString("deviceName", mCurtains.getDeviceName());
        bundle.putInt("direction", mCurtains.getDirection());
        App.getInstance().getCurtainsSubject().curtainsStateChanege(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Handles only replies with request code 7069 whose data is exactly 80 bytes, and only for
     * curtains of device type 7. Replies for another curtain are dropped by comparing MAC
     * addresses. A match copies state and direction into mCurtains, saves it, moves the pager and
     * notifies the subject.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if (requestCode == 7069) {
                byte[] data = intent.getByteArrayExtra("data");
                if (data != null && data.length == 80) {
                    // Any 80-byte reply ends the pending location query's progress dialog, even
                    // before the MAC check.
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    if (mCurtains.getDeviceType() == 7) {
                        EFDeviceCurtains curtains = ByteUtils.decodeSigZigCurtain(data);
                        if (curtains != null && mCurtains.getDeviceMac().equals(curtains.getDeviceMac())) {
                            mCurtains.setDeviceState(curtains.getDeviceState());
                            mCurtains.setDirection(curtains.getDirection());
                            DaoUtil.saveOrUpdate(mCurtains);
                            updateState();
                            callSubject();
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the launching screen to expect possibly changed curtain data.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Event(R.id.tv_header_back)
    private void onBack(View v) {
        onBackPressed();
    }

    @Event(R.id.header_right_img)
    private void refresh(View v) {
        getCurtainLoction();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 starts a command's busy indicator and 1 ends it; senders post 1 with a 500
            // ms delay. Message 2 follows a successful location query.
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null) loadingDialog = new LoadingDialog(SingleCurtainsActivity.this);
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    break;
                case 2:
                    refreshLocation();
                    break;
            }
        }
    };

    /**
     * Builds a position query. For type-28 gateways the packet starts with byte 2, carries the
     * LeXin header, and is also sent by UDP expecting an 80-byte reply. Otherwise it is a 40-byte
     * packet with the CTL_ZIG_CUR prefix, phone bytes and curtain MAC. Both layouts then go
     * through the Xlink pipe.
     */
    private void getCurtainLoction() {
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] macData = ByteUtils.hexStringToBytes(mCurtains.getDeviceMac());
        byte[] getLocData;
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            getLocData = ByteUtils.appendAuto(ByteUtils.int2OneByte(2), ByteUtils.sendLeXinZigbeeSingleDataTop
                    (mCurtains), ByteUtils.int2OneByte(1), EFDeviceCurtains.queryLocation());
            UdpClient.getInstance().sendUdpDataWithLength(this, 7069, mDevice,
                    getLocData, 80);
        } else {
            getLocData = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phoneData, macData,
                    ByteUtils.int2OneByte(1), EFDeviceCurtains.queryLocation());
        }
        XlinkClient.getInstance().sendPipe(mDevice, getLocData, 7069,
                new SendCallback() {
                    @Override
                    public void onSendStart() {
                        mProgressDialog = showView.loadingDialog(SingleCurtainsActivity.this, null, getString
                                (R.string.get_device_status_running));
                        mProgressDialog.show();
                    }

                    @Override
                    public void onSendEnd(boolean isSuccess) {
                        if (!isSuccess) {
                            if (mProgressDialog != null) mProgressDialog.dismiss();
                        } else {
                            // After a successful send, waits 1500 ms and then re-reads the
                            // position through refreshLocation.
                            mHandler.sendEmptyMessageDelayed(2, 1500);
                        }

                    }
                });
    }

    /**
     * Delegates the state query to ZigbeeManager for this curtain's scene, passing the progress
     * dialog, which is still null when called from init.
     */
    private void refreshLocation() {
        ZigbeeManager.getIntant(this, mCurtains.getSceneId()).refreshStates(mProgressDialog, mCurtains,
                7069, mDevice);
    }

    @Event(R.id.rl_custom_name)
    private void updateDev(View v) {
        showFixNameDialog();
    }

    private void showFixNameDialog() {
        // Empty names are rejected with a tip and the dialog stays open; a valid name is saved,
        // shown and published before the dialog closes.
        dialog = showView.editDialog(this, getString(R.string.update_light_name), mCurtains.getDeviceName(), true,
                new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String str) {
                        if (StringUtils.isEmpty(str)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            mCurtains.setDeviceName(str);
                            DaoUtil.saveOrUpdate(mCurtains);
                            cutomTextView.setText(str);
                            callSubject();
                            dialog.dismiss();
                        }

                    }
                });
        dialog.show();
    }

    @Event(R.id.sigle_whole_open_ll)
    private void wholeOpen(View v) {
        // The buttons only move the pager; onPageSelected then sends the command, so tapping and
        // swiping share one path.
        mPager.setCurrentItem(0);
    }

    private void sendWholeOpen() {
        // 100 is the state recorded for fully open, matching updateState's range above 95.
        sendOpenData(100, EFDeviceCurtains.getWholeOpenBytes());
    }

    @Event(R.id.sigle_half_open_ll)
    private void halfOpen(View v) {
        mPager.setCurrentItem(1);
    }

    private void sendHalfOpen() {
        // 50 is both the requested position and the recorded state, inside updateState's 45 to 55
        // half-open range.
        sendOpenData(50, EFDeviceCurtains.getLocOpenBytes(50));
    }

    /**
     * location is the percentage stored as the new state once a send succeeds. For type-28
     * gateways on a disconnected device, the state is stored right after the UDP send, without
     * waiting for the pipe result. The loading spinner shown first is hidden 500 ms after each
     * pipe outcome.
     */
    private void sendOpenData(final int location, byte[] locationData) {
        mHandler.sendEmptyMessage(0);
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] data = null;
        if (mCurtains.getDeviceType() == 7) {
            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2), ByteUtils.sendLeXinZigbeeSingleDataTop
                        (mCurtains), ByteUtils.int2OneByte(1), locationData);
                UdpClient.getInstance().sendUdpData(this, 7069, mDevice, data);
                if (!mDevice.isConnect()) {
                    mCurtains.setDeviceState(location);
                    callSubject();
                    DaoUtil.saveOrUpdate(mCurtains);
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            } else {
                data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phoneData,
                        ByteUtils.hexStringToBytes(mCurtains.getDeviceMac()), ByteUtils.int2OneByte(1), locationData);
            }
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7069, new SendCallback() {
            @Override
            public void onSendCancel() {
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (isSuccess) {
                    mCurtains.setDeviceState(location);
                    callSubject();
                    DaoUtil.saveOrUpdate(mCurtains);
                }
                mHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    @Event(R.id.sigle_whole_close_ll)
    private void wholeClose(View v) {
        mPager.setCurrentItem(2);
    }

    private void sendWholeClose() {
        // 0 is recorded for closed, which updateState maps to page 2.
        sendOpenData(0, EFDeviceCurtains.getWholeCloseBytes());
    }

    @Event(R.id.sigle_speed_rl)
    private void setSpeed(View v) {
        if (speedList == null) {
            String speeds[] = getResources().getStringArray(R.array.curtain_speed);
            speedList = new ArrayList<>();
            byte[] data;
            byte[] phoneData = ByteUtils.getPhonenumberBytes();
            for (int i = 0; i < speeds.length; i++) {
                String temp = speeds[i];
                EFChoice choice = new EFChoice();
                choice.setKey(temp);
                if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                    data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2), ByteUtils.sendLeXinZigbeeSingleDataTop
                            (mCurtains), ByteUtils.int2OneByte(1), EFDeviceCurtains.getSpeedBytes(i + 1));
                } else {
                    data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phoneData,
                            ByteUtils.hexStringToBytes(mCurtains.getDeviceMac()), ByteUtils.int2OneByte(1),
                            EFDeviceCurtains.getSpeedBytes(i + 1));
                }
                choice.setValue(data);
                speedList.add(choice);
            }
        }
        // The saved choice is kept per curtain under "speed_" plus its MAC, with position 1 as the
        // default, and it is sent again before the dialog opens.
        int selectPosition = PreferenceHelper.readInt("speed_" + mCurtains
                .getDeviceMac(), 1);
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            UdpClient.getInstance().sendUdpData(this, 7069, mDevice,
                    (byte[]) speedList.get(selectPosition).getValue());
        }
        XlinkClient.getInstance().sendPipe(mDevice, (byte[]) speedList.get(selectPosition).getValue(),
                7069, null);
        dialog = showView.chooseDialog(this, getString(R.string.speed), speedList, selectPosition,
                new CustomDialog.ChoiceCallback() {
                    @Override
                    public void onItemClick(final int position, EFChoice choice) {
                        XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(),
                                7069, new SendCallback() {
                            @Override
                            public void onSendCancel() {
                                mHandler.sendEmptyMessageDelayed(1, 500);
                            }

                            @Override
                            public void onSendEnd(boolean isSuccess) {
                                mHandler.sendEmptyMessageDelayed(1, 500);
                                if (isSuccess) {
                                    // The chosen position is stored only after a successful send,
                                    // so a failed choice keeps the previous selection.
                                    PreferenceHelper.write("speed_" + mCurtains
                                            .getDeviceMac(), position);
                                }
                            }
                        });
                        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                            UdpClient.getInstance().sendUdpData(SingleCurtainsActivity.this,
                                    7069, mDevice, (byte[]) choice.getValue(),
                                    new UdpClient.DataReceiveCallback() {
                                        @Override
                                        public void onDataReceiveCallback(boolean isSuccess) {
                                            if (isSuccess) {
                                                PreferenceHelper.write("speed_" +
                                                        mCurtains.getDeviceMac(), position);
                                            }
                                        }
                                    });
                        }

                    }
                });
        dialog.show();
    }

    @Event(R.id.sigle_direction_ib)
    private void setDirection(View v) {
        if (v.isSelected()) {
            setDirection(0);
        } else {
            setDirection(1);
        }
    }

    /**
     * The new direction is shown only after a successful pipe send. For a type-28 gateway on a
     * disconnected device, it is shown right after the UDP send instead.
     */
    private void setDirection(final int direction) {
        byte[] data = null;
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2), ByteUtils.sendLeXinZigbeeSingleDataTop
                    (mCurtains), ByteUtils.int2OneByte(1), EFDeviceCurtains.getDirectionBytes(direction));
            UdpClient.getInstance().sendUdpData(this, 7069, mDevice, data);
            if (!mDevice.isConnect()) {
                mHandler.sendEmptyMessageDelayed(1, 500);
                mCurtains.setDirection(direction);
                direction_ib.setSelected(direction == 0 ? false : true);
                callSubject();
            }
        } else {
            data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phoneData,
                    ByteUtils.hexStringToBytes(mCurtains.getDeviceMac()), ByteUtils.int2OneByte(1),
                    EFDeviceCurtains.getDirectionBytes(direction));
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7069, new SendCallback() {
            @Override
            public void onSendCancel() {
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                mHandler.sendEmptyMessageDelayed(1, 500);
                if (isSuccess) {
                    mCurtains.setDirection(direction);
                    direction_ib.setSelected(direction == 0 ? false : true);
                    callSubject();
                }
            }
        });
    }

    @Event(R.id.sigle_timer_set_ll)
    private void toTimerPage(View v) {
        // Passes both the curtain and its gateway so the timer screen can build commands for this
        // curtain.
        Intent intent = new Intent(this, AZOTimerActivity.class);
        intent.putExtra("device", mCurtains);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);
    }

    /**
     * Always four pages; getCount must match the length of PlaceholderFragment.DRAWABLE, or a
     * position would index past the image array.
     */
    private static final class PageAdapter extends FragmentStatePagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            final Bundle bundle = new Bundle();
            // Each page receives only its position and chooses its image from it.
            bundle.putInt(PlaceholderFragment.EXTRA_POSITION, position);
            final PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Wraps a page transformer class for reflective creation in init; title holds the simple class
     * name and is returned by toString.
     */
    private static final class TransformerItem {

        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public static class PlaceholderFragment extends Fragment {

        /**
         * Image order matches the page meaning used throughout: 0 open, 1 half open, 2 closed, 3
         * unknown.
         */
        private static final int[] DRAWABLE = new int[]{R.drawable.curtain_whole_open, R.drawable.curtain_half_open,
                R.drawable.curtain_whole_close, R.drawable.curtain_unknown};

        private static final String EXTRA_POSITION = "EXTRA_POSITION";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final int position = getArguments().getInt(EXTRA_POSITION);
            final TextView textViewPosition = (TextView) inflater.inflate(R.layout.fragment_page, container, false);
            textViewPosition.setBackgroundResource(DRAWABLE[position]);
            return textViewPosition;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On pages 2 and 3 the pager switches to no-scroll mode with a page-specific limit value
        // given to NoScrollViewPager. Any other page restores free scrolling with a limit of -1.
        if (position == 2) {
            mPager.setNoScroll(true);
            mPager.setLimitNoScrollState(4570);
        } else if (position == 3) {
            mPager.setNoScroll(true);
            mPager.setLimitNoScrollState(4569);
        } else {
            mPager.setNoScroll(false);
            mPager.setLimitNoScrollState(-1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Selecting page 0, 1 or 2 sends the matching open/half/close command, so the button handlers
     * drive the curtain through setCurrentItem. Page 3 (unknown position) sends nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                sendWholeOpen();
                break;
            case 1:
                sendHalfOpen();
                break;
            case 2:
                sendWholeClose();
                break;
            default:
                break;
        }
    }
}
