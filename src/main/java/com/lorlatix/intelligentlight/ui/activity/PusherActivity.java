/*
 * Controls one pusher device through a four-page pager, and turns page changes into position
 * frames sent by sendOpenData with the values 100, 50 and 0. Each frame uses request code 7074 and
 * goes through XlinkClient. When the gateway's DeviceInfo type is 28, a differently built frame is
 * also sent over UDP. Replies come back as broadcasts that update mOpPusher, save it with DaoUtil,
 * move the pager through updateState and publish the new values through callSubject. mHandler runs
 * the delayed UI follow-ups: showing or hiding the loading dialog and asking for the position
 * again.
 */
package com.lorlatix.intelligentlight.ui.activity;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.LinkageFixEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for one pusher device: a four-page pager stands for open, half open, closed and a fourth
 * state, and selecting a page sends the matching command, so the buttons that move the pager send
 * commands; a reported state moves it without sending.
 */
public class PusherActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Shows the device name, or a placeholder when it is empty; tapping it opens the rename
     * dialog.
     */
    @ViewInject(R.id.custom_text)
    private TextView cutomTextView;
    private LoadingDialog loadingDialog;
    /**
     * Message codes: 0 shows the loading dialog, creating it on first use; 1 dismisses it if it
     * exists; 2 runs refreshLocation. Send callbacks post 1 after 500 ms and 2 after 1500 ms, so
     * the dialog stays visible briefly and the position query waits for the device to act.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingDialog == null)
                        loadingDialog = new LoadingDialog(PusherActivity.this);
                    loadingDialog.show();
                    break;
                case 1:
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    break;
                case 2:
                    refreshLocation();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Gateway that every frame is sent through; it is read from App in init and may be null.
     */
    private ControlDevice mDevice;
    @ViewInject(R.id.sigle_direction_ib)
    private ImageButton direction_ib;
    private Dialog dialog;
    private List<EFChoice> speedList;
    private CustomDialog showView;
    @ViewInject(R.id.viewPager)
    private NoScrollViewPager mPager;
    private PageAdapter mAdapter;
    /**
     * The pusher being controlled, passed in through the intent. It is changed in place and saved
     * after every confirmed change.
     */
    private EFDevicePusher mOpPusher;
    /**
     * Toggled on each pause-button click; it only decides which icon is shown.
     */
    private boolean isChecked;
    @ViewInject(R.id.pusher_pause)
    private ImageView mPusher_pause;
    /**
     * Progress dialog for a position query; it is created in getCurtainLoction and dismissed when
     * a matching reply arrives or the send fails.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Gateway record looked up by MAC; when it is null or not type 28, only the Xlink frame format
     * is used.
     */
    private DeviceInfo deviceInfo;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only replies tagged 7074, the code every send here uses, are handled, and only
            // 80-byte payloads, which is the length requested from the UDP query, are decoded.
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if (requestCode == 7074) {
                byte[] data = intent.getByteArrayExtra("data");
                if (data == null || data.length != 80) {
                    return;
                }
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // Only device type 0x12 is decoded. The MAC check drops replies meant for other
                // pushers on the same gateway.
                if (mOpPusher.getDeviceType() == 0x12) {
                    EFDevicePusher sigcur = ByteUtils.decodeSigZigPusher(data);
                    if (sigcur != null && mOpPusher.getDeviceMac().equals(sigcur.getDeviceMac())) {
                        mOpPusher.setDeviceState(sigcur.getDeviceState());
                        mOpPusher.setDirection(sigcur.getDirection());
                        DaoUtil.saveOrUpdate(mOpPusher);
                        updateState();
                        callSubject();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pusher);
        App.getInstance().setCurAct(this);
    }

    @Override
    protected void init() {
        showView = new CustomDialog();
        mDevice = App.getInstance().getCurrentDevice();
        // Requires a bundle extra named "bundle" holding a serialisable "pusher"; without it this
        // line throws.
        mOpPusher = (EFDevicePusher) getIntent().getBundleExtra("bundle").getSerializable("pusher");
        String name = mOpPusher.getDeviceName();
        if (!StringUtils.isEmpty(name)) {
            cutomTextView.setText(name);
        } else {
            cutomTextView.setText(getString(R.string.add_custom_name));
        }
        try {
            mAdapter = new PageAdapter(getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            // The transformer is created by reflection from its class. The checked exceptions this
            // can raise are rethrown as a RuntimeException by the catch below.
            mPager.setPageTransformer(true, new TransformerItem(CubeOutTransformer.class).clazz.newInstance());
            // Listener is attached after the adapter so that selecting a page sends a command. The
            // refreshLocation call then asks the device for its real position.
            mPager.setOnPageChangeListener(this);
            Log.d("PusherActivity", "mPusher_pause:" + mPusher_pause);
            mPusher_pause.setOnClickListener(this);
            refreshLocation();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Registered with a permission, so only senders that hold Config.PERMISSION_RECVPIPE reach
        // the receiver; onDestroy unregisters it.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
        if (mDevice != null) {
            deviceInfo = DeviceInfoDB.getInstance(this).queryUserList(mDevice.getMacAddress());
        }
    }

    /**
     * Maps the stored position to a page: 0 to 5 gives page 2, 96 to 100 gives page 0, 45 to 55
     * gives page 1, and 110 gives page 3 with an error tip. Any other value, for example 30,
     * leaves the pager where it is. For example, a reported 50 selects page 1. The listener is
     * detached meanwhile, otherwise onPageSelected would send a new command for a position the
     * device just reported.
     */
    protected void updateState() {
        int state = mOpPusher.getDeviceState();
        mPager.setOnPageChangeListener(null);
        if (state <= 5) {
            mPager.setCurrentItem(2);
        } else if (state > 95 && state <= 100) {
            mPager.setCurrentItem(0);
        } else if (state >= 45 && state <= 55) {
            mPager.setCurrentItem(1);
        } else if (state == 110) {
            mPager.setCurrentItem(3);
            XlinkUtils.shortTips(getString(R.string.device_referesh_location_error));
        }
        mPager.setOnPageChangeListener(this);
        // Any nonzero direction marks the direction button as selected.
        direction_ib.setSelected(mOpPusher.getDirection() == 0 ? false : true);
    }

    /**
     * Publishes position, name and direction to the app-wide pusher subject so other screens can
     * show the change; it is called after every accepted change.
     */
    private void callSubject() {
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mOpPusher.getDeviceState());
        bundle.putString("deviceName", mOpPusher.getDeviceName());
        bundle.putInt("direction", mOpPusher.getDirection());
        App.getInstance().getPusherSubject().pusherStateChanege(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK, whether or not anything was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.layout_back)
    private void onBack(View v) {
        onBackPressed();
    }

    @Event(R.id.pusher_refresh)
    private void refresh(View v) {
        getCurtainLoction();
    }

    /**
     * Builds a position query. For type 28 gateways it is also sent over UDP, expecting an 80-byte
     * reply. Both paths then send it through XlinkClient. On success the progress dialog stays up
     * until the receiver dismisses it, and a refreshLocation follows 1.5 s later; on failure the
     * dialog is closed at once.
     */
    private void getCurtainLoction() {
        byte[] data = null;
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] mac = ByteUtils.hexStringToBytes(mOpPusher.getDeviceMac());
        // gateways of type 28 are also addressed over UDP
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2),
                    ByteUtils.sendLeXinZigbeeSingleDataTop(mOpPusher),
                    ByteUtils.int2OneByte(1), EFDevicePusher.queryLocation());
            UdpClient.getInstance().sendUdpDataWithLength(this, 7074, mDevice, data, 80);
        } else {
            data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phone, mac, ByteUtils.int2OneByte(1), EFDevicePusher.queryLocation());
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7074, new SendCallback() {

            @Override
            public void onSendStart() {
                mProgressDialog = showView.loadingDialog(PusherActivity.this, null, getString(R.string.get_device_status_running));
                mProgressDialog.show();
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (!isSuccess) {
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                } else {
                    mHandler.sendEmptyMessageDelayed(2, 1500);
                }
            }
        });
    }

    private void refreshLocation() {
        // Delegates to ZigbeeManager for this pusher's scene, using the same request code 7074 so
        // replies reach this screen's receiver.
        ZigbeeManager.getIntant(this, mOpPusher.getSceneId()).refreshStates(mProgressDialog, mOpPusher, 7074, mDevice);
    }

    @Event(R.id.custom_text)
    private void updateDev(View v) {
        showFixNameDialog();
    }

    private void showFixNameDialog() {
        dialog = showView.editDialog(this, getString(R.string.update_light_name),
                mOpPusher.getDeviceName(), true, new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(String name) {
                        // An empty name only shows a tip and leaves the dialog open; a valid one
                        // is saved, shown, published and announced with LinkageFixEvent.
                        if (StringUtils.isEmpty(name)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            mOpPusher.setDeviceName(name);
                            DaoUtil.saveOrUpdate(mOpPusher);
                            cutomTextView.setText(name);
                            callSubject();
                            dialog.dismiss();
                            EventBus.getDefault().post(new LinkageFixEvent());
                        }
                    }
                });
        dialog.show();
    }

    @Event(R.id.pusher_wholeopen)
    private void wholeOpen(View v) {
        // Only moves the pager; onPageSelected sends the open command. Selecting the page already
        // shown fires no page change, so nothing is sent.
        mPager.setCurrentItem(0);
    }

    private void sendWholeOpen() {
        // 100 is stored as the new position once the send succeeds; updateState maps it to page 0.
        sendOpenData(100, EFDevicePusher.getWholeOpenBytes());
    }

    @Event(R.id.pusher_halfopen)
    private void halfOpen(View v) {
        mPager.setCurrentItem(1);
    }

    private void sendHalfOpen() {
        // 50 falls in the 45 to 55 band that updateState maps to page 1.
        sendOpenData(50, EFDevicePusher.getLocOpenBytes(50));
    }

    @Event(R.id.pusher_wholeclose)
    private void wholeClose(View v) {
        mPager.setCurrentItem(2);
    }

    /**
     * location is written to mOpPusher, saved and published only after a confirmed send. The one
     * exception is a type 28 gateway that is not connected, where it is stored as soon as the UDP
     * frame goes out. Frames are built only for device type 0x12. The loading dialog opened first
     * is closed 500 ms after the send ends or is cancelled.
     */
    private void sendOpenData(final int location, byte[] locationData) {
        mHandler.sendEmptyMessage(0);
        byte[] data = null;
        byte[] phone = ByteUtils.getPhonenumberBytes();
        if (mOpPusher.getDeviceType() == 0x12) {
            if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2),
                        ByteUtils.sendLeXinZigbeeSingleDataTop(mOpPusher),
                        ByteUtils.int2OneByte(1), locationData);
                UdpClient.getInstance().sendUdpData(this, 7074, mDevice, data);
                if (!mDevice.isConnect()) {
                    mOpPusher.setDeviceState(location);
                    callSubject();
                    DaoUtil.saveOrUpdate(mOpPusher);
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            } else {
                data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phone,
                        ByteUtils.hexStringToBytes(mOpPusher.getDeviceMac()), ByteUtils.int2OneByte(1),
                        locationData);
            }
        }

        XlinkClient.getInstance().sendPipe(mDevice, data, 7074, new SendCallback() {

            @Override
            public void onSendEnd(boolean isSuccess) {
                if (isSuccess) {
                    mOpPusher.setDeviceState(location);
                    callSubject();
                    DaoUtil.saveOrUpdate(mOpPusher);
                }
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onSendCancel() {
                mHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    private void sendWholeClose() {
        // 0 is the fully closed position; updateState maps 0 to 5 to page 2.
        sendOpenData(0, EFDevicePusher.getWholeCloseBytes());
    }

    @Event(R.id.pusher_speed)
    private void setSpeed(View v) {
        // Frames for every speed are built once and cached in speedList. List index i carries
        // speed i + 1, so the three entries of a three-item array carry speeds 1, 2 and 3.
        if (speedList == null) {
            String[] data = getResources().getStringArray(R.array.curtain_speed);
            speedList = new ArrayList<EFChoice>();
            byte[] phone = ByteUtils.getPhonenumberBytes();
            for (int i = 0; i < data.length; i++) {
                String name = data[i];
                EFChoice choice = new EFChoice();
                choice.setKey(name);
                byte[] speedByre = null;
                if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                    speedByre = ByteUtils.appendAuto(ByteUtils.int2OneByte(2),
                            ByteUtils.sendLeXinZigbeeSingleDataTop(mOpPusher),
                            ByteUtils.int2OneByte(1), EFDeviceCurtains.getSpeedBytes(i + 1));
                } else {
                    speedByre = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phone,
                            ByteUtils.hexStringToBytes(mOpPusher.getDeviceMac()), ByteUtils.int2OneByte(1),
                            EFDeviceCurtains.getSpeedBytes(i + 1));
                }
                choice.setValue(speedByre);
                speedList.add(choice);
            }
        }
        // The stored value is a list index and defaults to 1, the second entry. That frame is sent
        // again before the dialog opens.
        int selectPosition = PreferenceHelper.readInt("speed_" + mOpPusher.getDeviceMac(), 1);
        XlinkClient.getInstance().sendPipe(mDevice, (byte[]) speedList.get(selectPosition).getValue(),
                7074, null);
        dialog = showView.chooseDialog(this, getString(R.string.speed), speedList, selectPosition, new CustomDialog.ChoiceCallback() {

            @Override
            public void onItemClick(final int position, EFChoice choice) {
                XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(), 7074, new SendCallback() {

                    @Override
                    public void onSendEnd(boolean isSuccess) {
                        mHandler.sendEmptyMessageDelayed(1, 500);
                        if (isSuccess) {
                            // The chosen index is remembered only when the send succeeds, so a
                            // failed change keeps the previous highlight.
                            PreferenceHelper.write("speed_" + mOpPusher.getDeviceMac(), position);
                        }
                    }

                    @Override
                    public void onSendCancel() {
                        mHandler.sendEmptyMessageDelayed(1, 500);
                    }
                });
                // Type 28 gateways also get the speed frame over UDP.
                if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
                    UdpClient.getInstance().sendUdpData(PusherActivity.this,
                            7074, mDevice, (byte[]) choice.getValue(), new UdpClient.DataReceiveCallback() {

                                @Override
                                public void onDataReceiveCallback(boolean isSuccess) {
                                    if (isSuccess) {
                                        PreferenceHelper.write("speed_" + mOpPusher.getDeviceMac(), position);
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
        // A selected button means direction 1 is active, so the click sends 0, and the other way
        // round.
        if (v.isSelected()) {
            setDirection(0);
        } else {
            setDirection(1);
        }
    }

    /**
     * For type 28 gateways the frame uses the curtain direction bytes, otherwise the pusher ones.
     * The button and the subject update only after a confirmed send, or at once when the type 28
     * gateway is not connected.
     */
    private void setDirection(final int direction) {
        byte[] data = null;
        byte[] phone = ByteUtils.getPhonenumberBytes();
        if (deviceInfo != null && deviceInfo.getDeviceType() == 28) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(2),
                    ByteUtils.sendLeXinZigbeeSingleDataTop(mOpPusher),
                    ByteUtils.int2OneByte(1), EFDeviceCurtains.getDirectionBytes(direction));
            UdpClient.getInstance().sendUdpData(this, 7074, mDevice, data);
            if (!mDevice.isConnect()) {
                mHandler.sendEmptyMessageDelayed(1, 500);
                mOpPusher.setDirection(direction);
                direction_ib.setSelected(direction == 0 ? false : true);
                callSubject();
            }
        } else {
            data = ByteUtils.append(40, Prefix.CTL_ZIG_CUR, phone,
                    ByteUtils.hexStringToBytes(mOpPusher.getDeviceMac()), ByteUtils.int2OneByte(1),
                    EFDevicePusher.getDirectionBytes(direction));
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7074, new SendCallback() {

            @Override
            public void onSendEnd(boolean isSuccess) {
                mHandler.sendEmptyMessageDelayed(1, 500);
                if (isSuccess) {
                    mOpPusher.setDirection(direction);
                    direction_ib.setSelected(direction == 0 ? false : true);
                    callSubject();
                }
            }

            @Override
            public void onSendCancel() {
                mHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    @Event(R.id.pusher_timer)
    private void toTimerPage(View v) {
        Intent intent = new Intent(this, AZOTimerActivity.class);
        intent.putExtra("device", mOpPusher);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);
    }

    /**
     * Holds a page transformer class so init can create it by reflection; title is only its simple
     * name for toString.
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

    /**
     * Builds a fresh PlaceholderFragment for each of the four pages, passing the page index as an
     * argument.
     */
    private static final class PageAdapter extends FragmentStatePagerAdapter {
        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt(PlaceholderFragment.EXTRA_POSITION, position);
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Must be public, static and have a no-argument constructor because the fragment framework
     * recreates fragments that way. Pages 2 and 3 share the closed image.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String EXTRA_POSITION = "EXTRA_POSITION";
        private static final int[] DRAWABLE = new int[]{R.drawable.window_on, R.drawable.window_half_open,
                R.drawable.window_off, R.drawable.window_off};

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int position = getArguments().getInt(EXTRA_POSITION);
            TextView textViewPosition = (TextView) inflater.inflate(R.layout.fragment_page, container, false);
            textViewPosition.setBackgroundResource(DRAWABLE[position]);
            return textViewPosition;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * While page 2 or 3 is the leftmost visible page, swiping is limited through NoScrollViewPager
     * with a value chosen for each page; on pages 0 and 1 it is released with -1.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (arg0 == 2) {
            mPager.setNoScroll(true);
            mPager.setLimitNoScrollState(4570);
        } else if (arg0 == 3) {
            mPager.setNoScroll(true);
            mPager.setLimitNoScrollState(4569);
        } else {
            mPager.setNoScroll(false);
            mPager.setLimitNoScrollState(-1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("PusherActivity", "arg0:" + position);
        // Page 3 has no case, so moving to it sends nothing; it only shows the state-110 result
        // from updateState.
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
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pause button is registered here. Each click sends the pause frame, and the icon
        // alternates between play and pause.
        isChecked = !isChecked;
        sendPause();
        if (isChecked) {
            mPusher_pause.setImageResource(R.drawable.windowpusher_play);
        } else {
            mPusher_pause.setImageResource(R.drawable.windowpusher_pauser);
        }
    }

    private void sendPause() {
        // The last known state is kept once the send succeeds, and the device is asked for its
        // real position shortly after.
        sendOpenData(mOpPusher.getDeviceState(), EFDevicePusher.getPauseBytes());
        mHandler.sendEmptyMessageDelayed(2, 1500);
    }
}
