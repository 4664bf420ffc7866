package com.lorlatix.intelligentlight.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * One ZigBee wall switch (types 3, 10, 11), opened with "switch" and "device" (its gateway) in
 * the "bundle". deviceState holds a bit per channel (bit 0 is channel 1): a 1-way switch (11)
 * has channel 2 only, a 2-way switch (10) channels 1 and 3, type 3 all three, as the switch
 * timers count them. A tap switches one channel: the frame carries the wanted state of all three
 * channels, one byte each, as the linkage frames do; the gateway 0x1C takes them after its device
 * head and the target byte (1, one device), older gateways after CTL_ZIG_SWITCH, the phone and the
 * MAC. A status reply carries the same three bytes.
 */
public class SingleSwitchActivity extends BaseActivity {
    private static final int REQUEST_CODE = 7054;

    @ViewInject(R.id.switch_title_tv)
    private TextView titleTv;
    @ViewInject(R.id.switch_channel_1)
    private TextView channel1;
    @ViewInject(R.id.switch_channel_2)
    private TextView channel2;
    @ViewInject(R.id.switch_channel_3)
    private TextView channel3;
    private EFDeviceSwitch mSwitch;
    private ControlDevice mDevice;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("data");
            if (intent.getIntExtra("request_code_key", -1) != REQUEST_CODE || data == null) {
                return;
            }
            int state = decodeState(data);
            if (state >= 0) {
                stateChanged(state);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_switch);
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mSwitch = (EFDeviceSwitch) bundle.getSerializable("switch");
        mDevice = (ControlDevice) bundle.getSerializable("device");
        titleTv.setText(mSwitch.getDeviceName() == null ? getString(R.string.add_custom_name) : mSwitch.getDeviceName());
        int type = mSwitch.getDeviceType();
        channel1.setVisibility(type == 11 ? View.GONE : View.VISIBLE);
        channel2.setVisibility(type == 10 ? View.GONE : View.VISIBLE);
        channel3.setVisibility(type == 11 ? View.GONE : View.VISIBLE);
        if (type == 11) {
            channel2.setText(R.string.switch_1);
        } else if (type == 10) {
            channel3.setText(R.string.switch_2);
        }
        updateUI();
        registerReceiver(receiver, new IntentFilter(Config.BROADCAST_RECVPIPE), Config.PERMISSION_RECVPIPE, null);
        refreshStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private boolean isNewGateway() {
        return mDevice != null && ZigbeeManager.getIntant(this, 0).isNewZigbee(mDevice);
    }

    private void updateUI() {
        int state = mSwitch.getDeviceState();
        channel1.setSelected(state > 0 && (state & 1) != 0);
        channel2.setSelected(state > 0 && (state & 2) != 0);
        channel3.setSelected(state > 0 && (state & 4) != 0);
    }

    @Event({R.id.switch_channel_1, R.id.switch_channel_2, R.id.switch_channel_3})
    private void onChannel(View v) {
        int bit = v.getId() == R.id.switch_channel_1 ? 1 : v.getId() == R.id.switch_channel_2 ? 2 : 4;
        switchChannels(Math.max(mSwitch.getDeviceState(), 0) ^ bit);
    }

    /** Sends the wanted channel bits; the screen takes them once the gateway has the frame. */
    private void switchChannels(final int state) {
        byte[] channels = {(byte) (state & 1), (byte) ((state >> 1) & 1), (byte) ((state >> 2) & 1)};
        byte[] data;
        if (isNewGateway()) {
            data = ByteUtils.appendAuto(ByteUtils.int2OneByte(0x02), ByteUtils.sendLeXinZigbeeSingleDataTop(mSwitch),
                    ByteUtils.int2OneByte(0x01), channels);
            UdpClient.getInstance().sendUdpDataWithLength(this, REQUEST_CODE, mDevice, data, 80, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean isSuccess) {
                    if (isSuccess) {
                        stateChanged(state);
                    }
                }
            });
        } else {
            data = ByteUtils.append(40, Prefix.CTL_ZIG_SWITCH, ByteUtils.getPhonenumberBytes(),
                    ByteUtils.hexStringToBytes(mSwitch.getDeviceMac()), channels);
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, REQUEST_CODE, new SendCallback() {
            @Override
            public void onSendEnd(boolean isSuccess) {
                if (isSuccess) {
                    stateChanged(state);
                }
            }
        });
    }

    /** Asks the gateway for the switch's state (gateway 0x1C: its on/off query; older: SIG_BIND). */
    private void refreshStatus() {
        byte[] data;
        if (isNewGateway()) {
            data = ZigbeeManager.getIntant(this, 0).sendZigbeeOC(mSwitch);
            UdpClient.getInstance().sendUdpDataWithLength(this, REQUEST_CODE, mDevice, data, 80);
        } else {
            data = ByteUtils.append(40, Prefix.SIG_BIND, ByteUtils.hexStringToBytes(mSwitch.getDeviceMac()),
                    ByteUtils.getPhonenumberBytes(), ByteUtils.int2OneByte(mSwitch.getSceneId()));
        }
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, REQUEST_CODE, null);
    }

    /**
     * The channel bits of a status reply, or of the answer to a control frame (head 0x02), about
     * this switch, from its three channel bytes: gateway 0x1C MAC at 35, channels at 46 (status,
     * head 0x0C) or 44 (answer); older gateways (head 0x16 or 0x02) MAC at 29, channels at 37. -1
     * for any other frame.
     */
    private int decodeState(byte[] data) {
        boolean gateway = data.length > 48 && data[1] == 0 && data[2] == 0x1C;
        boolean answer = data.length > 0 && data[0] == Prefix.CTL_ZIG_SWITCH[0];
        int at = gateway ? (answer ? 44 : 46) : 37;
        if (data.length < at + 3 || !(answer || data[0] == (gateway ? 0x0C : Prefix.SIG_BIND[0]))
                || !mSwitch.getDeviceMac().equals(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, gateway ? 35 : 29, 8)))) {
            return -1;
        }
        return (data[at] != 0 ? 1 : 0) | (data[at + 1] != 0 ? 2 : 0) | (data[at + 2] != 0 ? 4 : 0);
    }

    private void stateChanged(int state) {
        mSwitch.setDeviceState(state);
        updateUI();
        DaoUtil.update(mSwitch, "deviceState");
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mSwitch.getDeviceState());
        bundle.putString("deviceName", mSwitch.getDeviceName());
        App.getInstance().getSwitchSubject().switchStateChanege(bundle);
    }

    @Event(R.id.switch_timer)
    private void toTimer(View v) {
        Intent intent = new Intent(this, AZSTimerActivity.class);
        intent.putExtra("device", mSwitch);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);
    }

    @Event(R.id.switch_back)
    private void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
