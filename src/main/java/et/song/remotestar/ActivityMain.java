package et.song.remotestar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.ISendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDevicePower;
import et.song.etclass.ETGroup;
import et.song.global.ETGlobal;
import et.song.tool.ETTool;

/**
 * The IR remote screens: the add wizard (extra "group"), or one remote (extras "deviceId" and
 * "isAdd" false). Sends codes to the recent IR controller and runs key learning for the screens.
 */
public class ActivityMain extends AppCompatActivity implements ISendCallback {
    private static final int REQUEST_SEND = 7068;
    private static final int REQUEST_LEARN = 7070;
    /** Operation of the IR frame that asks the controller to learn (1 sends a code). */
    private static final int OP_LEARN = 2;
    /** Room for the controller's answer to a learn frame: the frame head and a long raw code. */
    private static final int LEARN_REPLY_MAX = 1024;

    private final LearnReceiver mReceiver = new LearnReceiver();
    private String mLearnSelect;
    private int mLearnKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_main);
        IntentFilter filter = new IntentFilter(ETGlobal.BROADCAST_START_LEARN);
        filter.addAction(Config.BROADCAST_RECVPIPE);
        registerReceiver(mReceiver, filter, Config.PERMISSION_RECVPIPE, null);

        Bundle args = new Bundle();
        args.putInt("group", getIntent().getIntExtra("group", 0));
        TeleBaseFragment fragment;
        if (getIntent().getBooleanExtra("isAdd", true)) {
            fragment = new FragmentWizardsOne(this);
        } else {
            int id = getIntent().getIntExtra("deviceId", 0);
            ETDevice device = new ETGroup().Load2(ETDB.getInstance(this), id);
            if (device == null) {
                finish();
                return;
            }
            args.putInt("deviceId", id);
            fragment = device instanceof ETDevicePower ? new FragmentPOWER(this) : new FragmentTV(this);
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /** Sends an IR code through the recent IR controller, in that controller's frame. */
    public void Send(byte[] code) {
        ControlDevice ctl = DeviceManager.getInstance().getRecentTelDev();
        if (ctl == null) {
            XlinkClient.getInstance().sendPipe(null, code, REQUEST_SEND, this);
            return;
        }
        DeviceInfo info = DeviceInfoDB.getInstance(this).queryUserList(ctl.getMacAddress());
        if (info == null) {
            byte[] frame = ByteUtils.appendAuto(Prefix.CTL_TELECONTROLLER, ByteUtils.getPhonenumberBytes(),
                    ByteUtils.hexStringToBytes(DeviceManager.getMac(ctl)), ByteUtils.int2OneByte(code.length), code);
            XlinkClient.getInstance().sendPipe(ctl, frame, REQUEST_SEND, this);
        } else {
            send(ctl, info, frame(ctl, info, 1, code), REQUEST_SEND);
        }
    }

    /** Asks the recent IR controller to learn a code: its IR frame with operation OP_LEARN and no code. */
    private void learn() {
        ControlDevice ctl = DeviceManager.getInstance().getRecentTelDev();
        if (ctl == null) {
            XlinkClient.getInstance().sendPipe(null, new byte[0], REQUEST_LEARN, this);
            return;
        }
        DeviceInfo info = DeviceInfoDB.getInstance(this).queryUserList(ctl.getMacAddress());
        send(ctl, info, frame(ctl, info, OP_LEARN, new byte[0]), REQUEST_LEARN);
        Toast.makeText(this, R.string.str_study_press_key, Toast.LENGTH_SHORT).show();
    }

    private static byte[] frame(ControlDevice ctl, DeviceInfo info, int operation, byte[] code) {
        return info != null && info.getDeviceType() == 0x1A
                ? ByteUtils.sendNewLexinControlData(operation, ctl, code, 1)
                : ByteUtils.sendHWControlerData(ctl, operation, code);
    }

    /** Over UDP while the controller is not connected through the pipe, else over the pipe. */
    private void send(ControlDevice ctl, DeviceInfo info, byte[] frame, int requestCode) {
        if (info != null && !ctl.isConnect()) {
            UdpClient udp = UdpClient.getInstance();
            udp.connectSocket(requestCode == REQUEST_LEARN ? LEARN_REPLY_MAX : frame.length);
            udp.sendData(requestCode, info.getDeviceIP(), frame, null);
        } else {
            XlinkClient.getInstance().sendPipe(ctl, frame, requestCode, this);
        }
    }

    @Override
    public void onSendPre() {
    }

    @Override
    public void onSendStart() {
    }

    @Override
    public void onSendEnd(boolean success) {
        if (!success) {
            Toast.makeText(this, R.string.send_fault, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSendCancel() {
    }

    /**
     * START.LEARN {select, key} sends the learn frame; the controller acknowledges it (the frame
     * again, no code) and then answers with the same frame carrying the learned code ([33] OP_LEARN,
     * then the length in two bytes, after a channel byte on a set-top box controller), which goes on
     * to the screen as PASS.LEARN {select, key, msg = the code in hex}.
     */
    private class LearnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ETGlobal.BROADCAST_START_LEARN.equals(intent.getAction())) {
                mLearnSelect = intent.getStringExtra("select");
                mLearnKey = intent.getIntExtra("key", 0);
                learn();
                return;
            }
            byte[] data = intent.getByteArrayExtra("data");
            if (mLearnSelect == null || intent.getIntExtra("request_code_key", -1) != REQUEST_LEARN
                    || data == null || data.length < 37 || data[0] != 2 || data[1] != 0 || data[33] != OP_LEARN) {
                return;
            }
            int at = data[2] == 0x1A ? 35 : 34;
            int length = (data[at] & 0xFF) << 8 | (data[at + 1] & 0xFF);
            if (length == 0 || data.length < at + 2 + length) {
                return;
            }
            Intent pass = new Intent(ETGlobal.BROADCAST_PASS_LEARN);
            pass.putExtra("select", mLearnSelect);
            pass.putExtra("key", mLearnKey);
            pass.putExtra("msg", ETTool.BytesToHexString(ByteUtils.arrayCopyBytes(data, at + 2, length)));
            sendBroadcast(pass);
            mLearnSelect = null;
            mLearnKey = 0;
        }
    }
}
