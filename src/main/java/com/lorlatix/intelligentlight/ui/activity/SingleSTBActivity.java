/*
 * Maps each key view to an IR key number, looks up the code for that key in the box's code set,
 * and sends it in the controller's frame through both the pipe and UDP. Power is the only key that
 * changes state: the target state is worked out before sending, and stateChanged applies it once
 * either path reports success, updating the view, the database and the STB subject. Back always
 * returns RESULT_OK to the caller.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceSTB;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import et.song.jni.ir.ETIR;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The set-top box (type 26) behind its IR controller, opened with "device" (the controller) and
 * "outlet" (the box). Each key sends the box's IR code for it, from the IR code tables (family
 * 0x4000, the set-top boxes of ETGlobal, code set = the box's controlcode), in the controller's
 * frame (sendNewLexinControlData, operation 1 send, channel 1): over the pipe, and over UDP while
 * the controller is not connected through it. Power turns the box's state between STATE_ON and
 * STATE_OFF once the key went out (either way).
 */
public class SingleSTBActivity extends BaseActivity {
    private static final int REQUEST_CODE = 7071;
    static final int TYPE_STB = 0x4000;
    /**
     * KEY_POWER is 0x4001, the value keyOf returns for the first view, stb_power.
     */
    static final int KEY_POWER = TYPE_STB | 0x01;

    @ViewInject(R.id.stb_title_tv)
    private TextView titleTv;
    @ViewInject(R.id.stb_power)
    private TextView powerTv;
    private ControlDevice mDevice;
    private EFDeviceSTB mSTB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_stb);
    }

    @Override
    protected void init() {
        mDevice = (ControlDevice) getIntent().getSerializableExtra("device");
        mSTB = (EFDeviceSTB) getIntent().getSerializableExtra("outlet");
        // A box without a stored name shows the placeholder title; the "outlet" extra must be
        // present, or this line throws.
        titleTv.setText(mSTB.getDeviceName() == null ? getString(R.string.add_custom_name) : mSTB.getDeviceName());
        powerTv.setSelected(mSTB.getDeviceState() == EFDeviceSTB.STATE_ON);
    }

    @Event({R.id.stb_power, R.id.stb_mute, R.id.stb_up, R.id.stb_down, R.id.stb_left, R.id.stb_right,
            R.id.stb_ok, R.id.stb_menu, R.id.stb_back, R.id.stb_home, R.id.stb_volume_up,
            R.id.stb_volume_down, R.id.stb_channel_up, R.id.stb_channel_down})
    private void onKey(View v) {
        sendKey(keyOf(v.getId()));
    }

    /** The key of a key view: 0x4001 power, then mute, up, down, left, right, OK, menu, return, home, volume +/-, channel +/-. */
    private static int keyOf(int id) {
        // The order here sets the key numbers: position i gives TYPE_STB | (i + 1), so the fourth
        // view, stb_down, gives 0x4004.
        int[] ids = {R.id.stb_power, R.id.stb_mute, R.id.stb_up, R.id.stb_down, R.id.stb_left, R.id.stb_right,
                R.id.stb_ok, R.id.stb_menu, R.id.stb_back, R.id.stb_home, R.id.stb_volume_up,
                R.id.stb_volume_down, R.id.stb_channel_up, R.id.stb_channel_down};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return TYPE_STB | (i + 1);
            }
        }
        // An unknown id gives 0; onKey only ever receives the listed views.
        return 0;
    }

    private void sendKey(int key) {
        // Only the low byte goes to the lookup, so 0x4004 passes 4, while TYPE_STB gives the code
        // family.
        byte[] code = ETIR.SearchCode(TYPE_STB, mSTB.getControlcode(), key & 0xFF);
        byte[] data = ByteUtils.sendNewLexinControlData(1, mDevice, code, 1);
        // For power, STATE_ON becomes STATE_OFF and anything else becomes STATE_ON; any other key
        // keeps the current state, which stateChanged then ignores.
        final int state = key != KEY_POWER ? mSTB.getDeviceState()
                : mSTB.getDeviceState() == EFDeviceSTB.STATE_ON ? EFDeviceSTB.STATE_OFF : EFDeviceSTB.STATE_ON;
        XlinkClient.getInstance().sendPipe(mDevice, data, REQUEST_CODE, new SendCallback() {
            @Override
            public void onSendEnd(boolean isSuccess) {
                if (isSuccess) {
                    stateChanged(state);
                }
            }
        });
        // Both callbacks may report success; the second finds the state already set, and
        // stateChanged returns early.
        UdpClient.getInstance().sendUdpData(this, REQUEST_CODE, mDevice, data, new UdpClient.DataReceiveCallback() {
            @Override
            public void onDataReceiveCallback(boolean isSuccess) {
                if (isSuccess) {
                    stateChanged(state);
                }
            }
        });
    }

    private void stateChanged(int state) {
        // An equal state returns here, so a second success report or a key other than power writes
        // nothing.
        if (state == mSTB.getDeviceState()) {
            return;
        }
        mSTB.setDeviceState(state);
        // The toggle state is kept equal to the device state.
        mSTB.setToggleState(state);
        powerTv.setSelected(state == EFDeviceSTB.STATE_ON);
        // The update names only the deviceState column.
        DaoUtil.update(mSTB, "deviceState");
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mSTB.getDeviceState());
        bundle.putString("deviceName", mSTB.getDeviceName());
        // The new state and the name go to the STB subject in a bundle.
        App.getInstance().getSTBSubject().stbStateChanege(bundle);
    }

    @Event(R.id.stb_header_back)
    private void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK on every exit, from the header back button and from the system back key alike.
        setResult(RESULT_OK);
        finish();
    }
}
