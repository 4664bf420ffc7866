/*
 * Shows the first step of a remote-control setup wizard: a grid of device kinds where a tap either
 * opens a further wizard step with the chosen type and group, or, for one kind, saves a device at
 * once and closes the activity. When the stored control device has type 27 and the device manager
 * knows it, the fragment also fetches a version string over HTTP, compares it with the device's
 * recorded version and offers an upgrade, which is sent over both a pipe and UDP. Upgrade progress
 * comes back as broadcasts, which RecvReceiver, registered between onStart and onStop, turns into
 * progress dialog text and tips. deviceInfo, mProgressDialog and isUpdateSuccess are shared
 * between the HTTP callback, the send callbacks and the receiver.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDevicePower;
import et.song.etclass.ETGroup;
import et.song.face.IBack;
import et.song.global.ETGlobal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Suppresses the lint check for fragments without a public no-argument constructor; the only
 * constructor here takes the hosting activity.
 */
@SuppressLint("ValidFragment")
public class FragmentWizardsOne extends TeleBaseFragment implements IBack {
    // 设备列表
    private List<ETDevice> mDeviceList = new ArrayList<ETDevice>();
    // 分组序号
    private int mGroupIndex = 0;
    /**
     * Never assigned in this class; the constructor passes the activity to the base class instead.
     */
    private AppCompatActivity context;
    /**
     * Control device record loaded in onCreateView; the update callbacks and the receiver read its
     * MAC address and version, so they assume it was found.
     */
    private DeviceInfo deviceInfo;
    private RecvReceiver mReceiver;
    /**
     * The four bytes at offset 3 of the last packet that reported success, kept so a repeated
     * success packet does not show the success tip again.
     */
    private byte[] isUpdateSuccess;
    /**
     * Upgrade progress dialog; either send callback may create it and the receiver updates or
     * dismisses it, so every use checks for null first.
     */
    private ProgressDialog mProgressDialog;
    private CustomDialog showView;
    /**
     * Held in a field so its own button listeners can dismiss it.
     */
    private Dialog tipsDialog;

    public FragmentWizardsOne(AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Replaces the activity title on each creation of this fragment.
        getActivity().setTitle(R.string.all_tel);

        // 获取设备名称
        String[] strs = getResources().getStringArray(R.array.strs_device);

        // 遍历设备列表(不含最后一个类型)
        for (int i = 0; i < ETGlobal.mDeviceTypes.length - 1; ++i) {
            ETDevice e = new ETDevice();

            // 设备名称
            e.SetName(strs[i]);
            // 设备类型
            e.SetType(ETGlobal.mDeviceTypes[i]);
            // The loop index doubles as the image index that getView looks up in
            // ETGlobal.mDeviceImages.
            e.SetRes(i);

            mDeviceList.add(e);
        }

        // The caller must set an arguments bundle before this runs; a missing "group" key gives 0.
        Bundle args = getArguments();
        mGroupIndex = args.getInt("group");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wizards_one, container, false);

        mGridView = (GridView) view.findViewById(R.id.grid);
        // The adapter reads mDeviceList, which onCreate has already filled, since onCreate runs
        // before onCreateView.
        mGridView.setAdapter(new GridAdapter(getActivity()));

        mGridView.setOnItemClickListener(new ItemClickListener());
        mGridView.setOnItemLongClickListener(new ItemLongClickListener());
        showView = new CustomDialog();

        // Looks up the record saved for the current control ID; with no record the version check
        // below is skipped entirely.
        deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(StringTools.CONTROLID);
        if (deviceInfo != null) {
            // The version check runs only for type 27 and only when the device manager holds a
            // live device for the stored MAC address.
            if (deviceInfo.getDeviceType() == 27) {
                final ControlDevice device = DeviceManager.getInstance().getDevice(deviceInfo.getMacDress());
                if (device != null) {
                    /**
                     * 获取新版本号
                     */
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(Config.url("http://firmware.example/irda/version.txt"))
                            .build();
                    // The request is asynchronous; a network failure is ignored, so the user
                    // simply sees no update prompt.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Null once the user has left the screen; nothing is shown then.
                            final Activity activity = getActivity();
                            // OkHttp calls this on a background thread, so every UI change below
                            // is posted with runOnUiThread on the captured activity.
                            if (response.code() == 200 && activity != null) {
                                final String string = response.body().string().trim();
                                //判断如果最新版本号小于等于旧版本号则提示
                                String[] newVer = string.split("\\.");
                                String[] oldVer = deviceInfo.getDeviceVersion().split("\\.");
                                int newVersion = 0, oldVersion = 0;
                                // Compares versions numerically only when both strings have the
                                // same number of dot-separated parts; otherwise it falls through
                                // to the plain string check below.
                                if (newVer != null && oldVer != null && oldVer.length == newVer.length) {
                                    // Each part is weighted by a power of ten from its position,
                                    // e.g. "1.2.3" gives 1*100 + 2*10 + 3 = 123 and "1.2.2" gives
                                    // 122, so 123 > 122 lets the prompt appear.
                                    int j = newVer.length;
                                    int k = oldVer.length;
                                    try {
                                        for (int i = 0; i < newVer.length; i++) {
                                            j--;
                                            // Math.pow yields a double; the compound assignment
                                            // narrows the sum back to int.
                                            newVersion += Integer.parseInt(newVer[i]) * Math.pow(10, j);
                                        }

                                        for (int i = 0; i < oldVer.length; i++) {
                                            k--;
                                            oldVersion += Integer.parseInt(oldVer[i]) * Math.pow(10, k);
                                        }
                                    } catch (NumberFormatException e) {
                                        // Any non-numeric part abandons the check silently, with
                                        // neither tip nor prompt.
                                        return;
                                    }

                                    // When the server version is not newer, the user is only told
                                    // so and no upgrade is offered.
                                    if (newVersion <= oldVersion) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                XlinkUtils.shortTips(App.getAppResources().getString(R.string.version_tip));
                                            }
                                        });


                                        return;
                                    }
                                }
                                // Reached when the numeric check found a newer version or could
                                // not compare the lengths; the prompt is shown only when the
                                // strings differ.
                                if (!string.equals(deviceInfo.getDeviceVersion())) {

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Two-button prompt: the first listener only closes
                                            // it, the second closes it and starts the upgrade.
                                            tipsDialog = showView.tipsDialog(
                                                    getActivity(), getString(R.string.remind_msg), getString(R.string.SQLApp_Upgrade_NewVersion_Available),
                                                    getString(R.string.cancel),
                                                    getString(R.string.update),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            tipsDialog.dismiss();
                                                        }
                                                    },
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            tipsDialog.dismiss();
                                                            // 升级
                                                            String str = string;
                                                            // Turns each dotted part into one byte, e.g. "1.2.3"
                                                            // becomes {1, 2, 3}; a part outside -128..127 or not
                                                            // numeric throws and ends the upgrade with a tip.
                                                            String[] newVersion = str.split("\\.");
                                                            byte[] newVersionBytes = new byte[newVersion.length];
                                                            try {
                                                                for (int i = 0; i < newVersion.length; i++) {
                                                                    newVersionBytes[i] = Byte.valueOf(newVersion[i]);
                                                                }
                                                            } catch (NumberFormatException e) {
                                                                XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
                                                                return;
                                                            }
                                                            // Builds the upgrade request from a leading byte 6,
                                                            // the prefix constant, the current time, the phone
                                                            // number bytes, the device MAC and the new version
                                                            // bytes.
                                                            byte[] content = ByteUtils.append(60,
                                                                    new byte[]{6}, Prefix.REF_NEW_TELECONTROLER,
                                                                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                                                    ByteUtils.getPhonenumberBytes(),
                                                                    ByteUtils.hexStringToBytes(deviceInfo.getMacDress()),
                                                                    newVersionBytes);
                                                            // The same request goes out through the pipe and
                                                            // then through UDP; either success callback can
                                                            // bring up the loading dialog.
                                                            XlinkClient.getInstance().sendPipe(device, content, 8070, new SendCallback() {

                                                                @Override
                                                                public void onSendEnd(boolean isSuccess) {
                                                                    if (isSuccess) {
                                                                        // A new dialog is made only when none exists or the
                                                                        // old one is hidden, so whichever callback succeeds
                                                                        // second finds the dialog showing and leaves it
                                                                        // alone.
                                                                        if (mProgressDialog == null || !mProgressDialog.isShowing())
                                                                            mProgressDialog = showView.loadingDialog(
                                                                                    getActivity(), null, getString(R.string.updating)
                                                                            );
                                                                        if (!mProgressDialog.isShowing())
                                                                            mProgressDialog.show();
                                                                    }
                                                                }
                                                            });
                                                            // Sent with the same request code 8070 that the
                                                            // receiver later matches on incoming pipe
                                                            // broadcasts.
                                                            UdpClient.getInstance().sendUdpData(getActivity(), 8070, device, content, new UdpClient.DataReceiveCallback() {
                                                                @Override
                                                                public void onDataReceiveCallback(boolean result) {
                                                                    if (result) {
                                                                        if (mProgressDialog == null || !mProgressDialog.isShowing())
                                                                            mProgressDialog = showView.loadingDialog(
                                                                                    getActivity(), null, getString(R.string.updating)
                                                                            );
                                                                        if (!mProgressDialog.isShowing()) {
                                                                            mProgressDialog.show();
                                                                        }
                                                                    }
                                                                }
                                                            });

                                                        }
                                                    });
                                            // Runs on the UI thread, inside the Runnable posted
                                            // above.
                                            tipsDialog.show();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }

        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Turns the action bar's home icon into an up button, which onOptionsItemSelected routes
        // to Back.
        ActionBar bar = getAppCompatActivity().getSupportActionBar();

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
        }

        // A fresh receiver is built on each start and removed in onStop, so upgrade progress only
        // reaches this fragment while it is started.
        mReceiver = new RecvReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // The permission argument means only senders holding Config.PERMISSION_RECVPIPE can
        // deliver these broadcasts.
        getActivity().registerReceiver(mReceiver, filter, Config.PERMISSION_RECVPIPE, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the same instance created in onStart; the two calls must stay paired or
        // unregistering throws.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added by the activity or other fragments, so only this fragment's menu is
        // shown.
        menu.clear();

        inflater.inflate(R.menu.menu_diy, menu);

        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);

            // Every item goes in the action bar when there is room, with its title shown next to
            // its icon.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");

        boolean bRet = true;

        // The transaction is begun for every item but committed only in the menu_diy branch.
        FragmentTransaction fragment = getFragmentManager().beginTransaction();

        Bundle args = new Bundle();

        switch (item.getItemId()) {
            // The up button finishes the whole activity rather than popping a fragment.
            case android.R.id.home:
                Back();
                break;

            case R.id.menu_diy:
                // The group index is passed on so the next step adds its device to the same group.
                args.putInt("group", mGroupIndex);
                FragmentWizardsSeven wizardsSeven = new FragmentWizardsSeven(getAppCompatActivity());
                wizardsSeven.setArguments(args);
                fragment.replace(R.id.fragment_container, wizardsSeven);
                // Added to the back stack, so pressing Back returns to this grid.
                fragment.addToBackStack(null);
                fragment.commit();
                // The new step is already committed; only the return value comes from the base
                // class.
                bRet = super.onOptionsItemSelected(item);
                break;

            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }

        return bRet;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public void Back() {
        // Assumes the fragment is still attached; getActivity returns null once it is detached.
        Activity act = getActivity();

        // Used by the up button and by the RSBACK broadcast; it closes the whole wizard activity.
        act.finish();
    }

    // 网格视图
    private GridView mGridView;

    // 列表适配器
    private class GridAdapter extends BaseAdapter {
        // 布局加载器
        private LayoutInflater mInflater;

        // 构造函数
        public GridAdapter(Context context) {
            // Inflater taken from the context passed in, which is the fragment's activity.
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as IDs, since the list never changes after onCreate.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses recycled cells and keeps their child views in a ViewHolder tag, so
            // findViewById runs only when a new cell is inflated.
            if (convertView == null) {
                // Inflated without a parent, so the root layout parameters of the item layout are
                // not applied.
                convertView = mInflater.inflate(R.layout.fragment_grid_items, null);

                holder = new ViewHolder();

                holder.image_grid_item_res = (ImageView) convertView.findViewById(R.id.image_grid_item_res);
                holder.text_grid_item_name = (TextView) convertView.findViewById(R.id.text_grid_item_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ETDevice device = mDeviceList.get(position);

            // GetRes holds the loop index from onCreate, so mDeviceImages must have an entry for
            // every shown type.
            holder.image_grid_item_res.setImageResource(ETGlobal.mDeviceImages[device.GetRes()]);
            holder.text_grid_item_name.setText(device.GetName());

            Log.d("devicesname", device.GetName());

            return convertView;
        }

        private class ViewHolder {
            ImageView image_grid_item_res;
            TextView text_grid_item_name;
        }
    }

    // 设备点击事件
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            FragmentWizardsTwo fragment = new FragmentWizardsTwo(getAppCompatActivity());

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            Bundle args = new Bundle();

            // Reads the ETDevice that GridAdapter.getItem returns for this position.
            ETDevice device = (ETDevice) parent.getItemAtPosition(position);

            switch (device.GetType()) {
                // This type skips FragmentWizardsTwo and opens the same screen as the menu_diy
                // item.
                case -33554432:
                    args.putInt("group", mGroupIndex);
                    FragmentWizardsSeven wizardsSeven = new FragmentWizardsSeven(getAppCompatActivity());
                    wizardsSeven.setArguments(args);
                    transaction.replace(R.id.fragment_container, wizardsSeven);
                    transaction.addToBackStack(null);
                    transaction.commit();

                    // Returns before the shared code below, so FragmentWizardsTwo is never shown
                    // for this type.
                    return;
                case 8192:
                    // Each listed type is passed on unchanged as "type"; a type not listed reaches
                    // FragmentWizardsTwo with only "group" set.
                    args.putInt("type", 8192);
                    break;
                case 8448:
                    args.putInt("type", 8448);
                    break;
                case 8960:
                    args.putInt("type", 8960);
                    break;
                case 11008: {
                    String[] strs = getResources().getStringArray(R.array.strs_device);  // 获取设备名称
                    // 直接添加设备,不进入下一步向导
                    ETDevice mDevice = new ETDevicePower(0);
                    mDevice.SetGID(mGroupIndex);
                    mDevice.SetType(11008);
                    mDevice.SetRes(7);
                    // The stored name carries "##" and the control ID after the display name,
                    // while the record saved below keeps only the display name.
                    mDevice.SetName(strs[7] + "##" + StringTools.CONTROLID);
                    // Inserts the device into the ETDB database before the group is reloaded, so
                    // the new row is in the group's items.
                    mDevice.Inster(ETDB.getInstance(getActivity()));

                    ETGroup mETGroup = new ETGroup(getAppCompatActivity(), mGroupIndex);
                    // The newest device is taken to be the last item in the group's list; this
                    // needs the list to be non-empty after the insert.
                    List<ETDevice> mDevices = mETGroup.getItems();
                    // 保存到数据库
                    HongWaiDevice dbDevice = new HongWaiDevice();
                    dbDevice.setDeviceName(strs[7]);
                    dbDevice.setmID(mDevices.get(mDevices.size() - 1).GetID());
                    dbDevice.setType(device.GetType());
                    // Requires the device manager to hold a recent remote device; its MAC address
                    // links this record to that hardware.
                    dbDevice.setMacDevice(DeviceManager.getInstance().getRecentTelDev().getMacAddress());
                    DaoUtil.saveOrUpdate(dbDevice);
                    // RESULT_OK tells the calling activity that a device was added.
                    getActivity().setResult(Activity.RESULT_OK);

                    // 结束Activity
                    getActivity().finish();

                    return;
                }
                case 16384:
                    args.putInt("type", 16384);
                    break;
                case 24576:
                    args.putInt("type", 24576);
                    break;
                case 32768:
                    args.putInt("type", 32768);
                    break;
                case 40960:
                    args.putInt("type", 40960);
                    break;
                case 49152:
                    args.putInt("type", 49152);
                    break;
                case 57344:
                    args.putInt("type", 57344);
                    break;
                default:
                    break;
            }
            args.putInt("group", mGroupIndex);

            fragment.setArguments(args);

            transaction.replace(R.id.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    // 设备长按事件
    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns true so the long press is consumed and does nothing else.
            return true;
        }
    }

    // 信息接收广播接收器
    public class RecvReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // A request from elsewhere in the app to close this wizard.
            if (action.equals("ET.SONG.BROADCAST.APP.HXD.RSBACK")) {
                Back();
                return;
            } else if (action.equals(Config.BROADCAST_RECVPIPE)) {
                int code = intent.getIntExtra("request_code_key", -1);
                // Only replies tagged with the 8070 request code used for the upgrade are handled.
                if (code == 8070) {
                    byte[] contentByte = intent.getByteArrayExtra("data");
                    // Accepts only packets whose first three bytes are 6, 0 and 27; the fixed
                    // offsets below need at least 35 bytes.
                    if (contentByte != null && contentByte[0] == 6 && contentByte[1] == 0 && contentByte[2] == 27) {
                        // Byte 34 is read unsigned as a percentage, e.g. 0x63 gives 99; byte 33
                        // keeps its sign and is the stage.
                        int schedule = contentByte[34] & 0xff;

                        int stage = contentByte[33];

                        Log.d("SinglePowerStripActivit", "state:" + stage);

                        // Bytes 27 to 32 hold the MAC address; packets about other devices are
                        // ignored.
                        byte[] macBytes = ByteUtils.arrayCopyBytes(contentByte, 27, 6);
                        String macAddress = ByteUtils.bytesToHexString(macBytes);

                        if (deviceInfo.getMacDress().equals(macAddress)) {

                            // Either 99 or 100 percent or stage 3 counts as finished; the success
                            // tip shows only when no earlier success was stored or
                            // ByteUtils.isSameTime reports the four bytes at offset 3 differ from
                            // it.
                            if ((schedule >= 99 && schedule <= 100) || stage == 3) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.setMessage("100%");
                                }
                                if (isUpdateSuccess == null || !ByteUtils.isSameTime(isUpdateSuccess, ByteUtils.arrayCopyBytes(contentByte, 3, 4))) {
                                    XlinkUtils.shortTips(getString(R.string.update_hardware_success));
                                    isUpdateSuccess = ByteUtils.arrayCopyBytes(contentByte, 3, 4);
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            } else if (stage != 4 && schedule >= 0 && schedule < 99) {
                                if (mProgressDialog != null) {
                                    // setProgress is called even though the dialog's look comes
                                    // from CustomDialog.loadingDialog; the message text always
                                    // shows the number.
                                    mProgressDialog.setProgress(schedule);
                                    mProgressDialog.setMessage(schedule + "%");
                                }
                            } else if (schedule == 101 && mProgressDialog != null) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                            } else if (stage == 4) {
                                // Stage 4 is handled here because the progress branch excludes it,
                                // so it is reported as failure whatever the percentage.
                                XlinkUtils.shortTips(getString(R.string.update_hardware_fail));
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                            } else if (stage == 5) {
                                XlinkUtils.shortTips(getString(R.string.version_tip));
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                            }

                        }

                    }
                }
            }
        }
    }
}
