package com.lorlatix.intelligentlight.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.espressif.iot.esptouch.EsptouchTask;
import com.github.clans.fab.FloatingActionButton;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.dao.WifiMessageDao;
import com.lorlatix.intelligentlight.domain.WifiMessageInfo;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.PlayMusic_Activity;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.util.CommonUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.LoginMusic;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.WifiUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.winnermicro.smartconfig.ConfigType;
import com.winnermicro.smartconfig.ISmartConfig;
import com.winnermicro.smartconfig.SmartConfigFactory;
import io.xlink.wifi.sdk.XlinkAgent;
import java.util.ArrayList;
import java.util.List;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback, AdapterView.OnItemClickListener, UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    private List<EFDeviceMusic> mMusicLister;
    private TextView wifiName;

    private List<Devices_Model.DataBean.DeviceListBean> mMusicList = new ArrayList<Devices_Model.DataBean.DeviceListBean>();
    private List<ControlDevice> devices;


    private CircleProgress mCircleProgress;
    private String psw;
    private String[] spKey;
    private EditText editPsw;
    private Handler mHandler;
    private WifiManager mWifiManager;
    private AlertDialog alertDialog;
    private AlertDialog mConfScanDialog;
    private EsptouchTask mEsptouchTask;
    private boolean stopTag;
    private boolean isStop = false;
    private String isSsidHiddenStr = "NO";

    @ViewInject(R.id.fab)
    private FloatingActionButton mbtn_flex;

    @ViewInject(R.id.music_gridview)
    private DragGridView mMusicGrigView;

    private int ScanCount = 0;
    private List<String> diviceCountList = new ArrayList<>();
    private Music_ListAdapter mMusicAdapter;
    private View view;
    private int deviceCount = 0;

    private WifiMessageDao wifiMessageDao;
    private Dialog dialog;
    private CustomDialog showView;

    private SmartConfigFactory factory = null;
    private ISmartConfig smartConfig = null;
    private UdpClient udpClient;

    private Boolean isThreadDisable = false;
    private int count = 50;

    private void getMusicdates() {
        // A colour of 0 is fully transparent ARGB, so the button shows no fill in any state.
        mbtn_flex.setColorNormal(0);
        mbtn_flex.setColorDisabled(0);
        mbtn_flex.setColorPressed(0);
        mbtn_flex.setColorRipple(0);

        if (mMusicAdapter == null) {
            mMusicAdapter = new Music_ListAdapter(mActivity);
        }

        LoginMusic loginMusic = new LoginMusic(mActivity);

        // Any stored value, even an empty string, takes this branch, because a length is never
        // negative. Only a missing "musicdevices" entry falls through to the branch that clears
        // the local type-15 rows.
        if (!(PreferenceUtils.getString(mActivity, "musicdevices") == null) && PreferenceUtils.getString(mActivity, "musicdevices").length() >= 0) {

            Devices_Model devices_model = StringTools.toEntityFromJson(PreferenceUtils.getString(mActivity, "musicdevices"), Devices_Model.class);

            // Local music data is cleared only when both hold: the result is not "Success" and the
            // device list is null. A failed result that still carries a list goes to the else
            // branch and is shown.
            if (!devices_model.getResult().equals("Success") && devices_model.getData().getDeviceList() == null) {

                DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));

                loadMusicData();

                if (mMusicLister != null) {
                    for (EFDeviceMusic music : mMusicLister) {
                        mMusicAdapter.remove(music);
                    }
                    mMusicAdapter.notifyDataSetChanged();
                }

                if (mMusicList != null && mMusicList.size() > 0)
                    mMusicList.clear();

            } else {
                //加载数据
                mMusicList = devices_model.getData().getDeviceList();

                loadMusicData();

                mMusicGrigView.setAdapter(mMusicAdapter);
                mMusicGrigView.setDragGridViewListener(this);

                mMusicGrigView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    //点击
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                        Intent intent = new Intent(mActivity,
                                PlayMusic_Activity.class);
                        startActivity(intent);
                    }
                });

                mMusicGrigView
                        .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            public boolean onItemLongClick(AdapterView<?> parent,
                                                           View view, final int position, long id) {

                                Dialog dialog;

                                dialog = new AlertDialog.Builder(mActivity)
                                        .setItems(
                                                R.array.longclick_array,
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        switch (which) {
                                                            case 0:

                                                                fixMusicName(position);
                                                                break;

                                                            case 1:
                                                                //删除设备
                                                                //本地已经存在该设备
                                                                if (mMusicList.size() - 1 < position) {
                                                                    mMusicAdapter.remove(position);
                                                                    mMusicAdapter.notifyDataSetChanged();
                                                                } else {

                                                                    LoginMusic loginMusic = new LoginMusic(mActivity);

                                                                    loginMusic.mDeleteDevices(mMusicList.get(position).getId() + ""
                                                                            , new ResponseHandler() {
                                                                                @Override
                                                                                public void onFailure(HttpException e, String s) {

                                                                                    CommonUtil.showToast(mActivity, mActivity.getString(R.string.Service_Error) + e.getMessage());
                                                                                }

                                                                                @Override
                                                                                public void onSuccess(ResponseInfo<String> jsonStr) {

                                                                                    JsonParser parser = new JsonParser();

                                                                                    JsonElement root = parser.parse(jsonStr.result);

                                                                                    JsonObject rootJson = root.getAsJsonObject();

                                                                                    JsonElement cmdElement = rootJson.get("Cmd");

                                                                                    String cmd = cmdElement.getAsString();

                                                                                    if (cmd.equals(AppCommandType.APPCOMMAND_TYPE_DELETEDEVICE)) {

                                                                                        JsonElement resultElement = rootJson.get("Result");

                                                                                        String result = resultElement.getAsString();

                                                                                        if (result.equals("Success")) {
                                                                                            //删除数据库中的数据
                                                                                            DaoUtil.delete(EFDeviceMusic.class,
                                                                                                    WhereBuilder.b(
                                                                                                            "deviceType", "=", 15));

                                                                                            CommonUtil.showToast(mActivity,
                                                                                                    mActivity.getString(R.string.successfully_deleted));

                                                                                            // The position was captured when the item was
                                                                                            // long-clicked. If the list changes before the
                                                                                            // response arrives, a different entry is removed.
                                                                                            mMusicAdapter.remove(position);

                                                                                            mMusicAdapter.notifyDataSetChanged();

                                                                                        }
                                                                                        // Any result other than "Success" or "Failed" is
                                                                                        // ignored without a message.
                                                                                        if (result.equals("Failed")) {

                                                                                            JsonElement dataElement = rootJson.get("Data");

                                                                                            if (dataElement != null) {

                                                                                                // This assumes the "Data" object carries a string
                                                                                                // "Message" field.
                                                                                                String jsonElement = dataElement.getAsJsonObject().get("Message").getAsString();

                                                                                                CommonUtil.showToast(mActivity,
                                                                                                        mActivity.getString(R.string.Service_Error) + ":"
                                                                                                                + jsonElement);
                                                                                            }
                                                                                        }
                                                                                    }

                                                                                }
                                                                            });

                                                                    // These two calls run right after the delete request
                                                                    // is sent, not in its callback. The list is reloaded
                                                                    // before the server has answered.
                                                                    App.getInstance().stopSocket();

                                                                    getMusicdates();

                                                                }


                                                                mMusicAdapter.notifyDataSetChanged();

                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }).create();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.show();

                                return true;
                            }
                        });
            }
            mMusicAdapter.setList(mMusicLister);

        } else {

            DaoUtil.delete(EFDeviceMusic.class, WhereBuilder.b("deviceType", "=", 15));

            loadMusicData();
        }
    }

    private void fixMusicName(final int position) {
        // Custom names live in preferences, keyed by the server id of the device at this position.
        dialog = showView.editDialog(mActivity, getString(R.string.update_light_name), PreferenceUtils.getString(mActivity, "" + mMusicList.get(position).getId()),
                true, new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(String stringValue) {

                        // An empty name is rejected and the dialog stays open for another try.
                        if (StringUtils.isEmpty(stringValue)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            PreferenceUtils.setString(mActivity, "" + mMusicList.get(position).getId(), stringValue);

                            // Reloads the list so the new name is shown.
                            getMusicdates();
                        }
                    }
                });
        dialog.show();

    }

    private void mAddWifi() {

        initWifiData();

    }

    private void initWifiData() {

        if (!mWifiManager.isWifiEnabled()) {
            Toast.makeText(mActivity, getString(R.string.connect_wifi), Toast.LENGTH_SHORT).show();
            return;
        } else if (!isWifiConnected()) {
            Toast.makeText(mActivity, getString(R.string.noWifiLan), Toast.LENGTH_SHORT).show();
            return;
        }

        view = View.inflate(mActivity, R.layout.dialog_addwifi, null);
        editPsw = (EditText) view.findViewById(R.id.dialog_text_psw);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_quikscan);
        wifiName = (TextView) view.findViewById(R.id.tv_quikscan);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The socket is stopped before leaving for the system Wi-Fi settings.
                App.getInstance().stopSocket();
                //跳转到设置界面
                Intent localIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivityForResult(localIntent, 1991);
            }
        });

        spKey = initQuikDialogData();

        quickDialogShow(view);
    }


    @NonNull
    private String[] initQuikDialogData() {
        //快速配置
        WifiInfo wifi = mWifiManager.getConnectionInfo();
        String ssidString = wifi.getSSID();
        // Above API 16, getSSID returns the name in double quotes. The quotes are stripped so the
        // SSID matches what is saved and sent, e.g. "\"Home\"" becomes Home. An unquoted name is
        // left as it is.
        if (getAndroidSDKVersion() > 16) {
            if (ssidString.startsWith("\"") && ssidString.endsWith("\"")) {
                ssidString = ssidString.substring(1, ssidString.length() - 1);
            }
        }
        String[] spKey = {ssidString};
        wifiName.setText(spKey[0]);
        // Fills in the password saved for this SSID, or leaves the field empty when none is
        // stored.
        if (!(wifiMessageDao.queryType(spKey[0])==null)) {
            psw = wifiMessageDao.queryType(spKey[0]);
        } else {
            psw = "";
        }
        editPsw.setText(psw);
        return spKey;
    }

    private void quickDialogShow(View view) {
        AlertDialog.Builder quikDialog = new AlertDialog.Builder(mActivity);
        alertDialog = quikDialog.setView(view)
                .setTitle(getString(R.string.wifi_configuration))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Clears the devices found in the previous run, so each configuration run
                        // starts counting from empty.
                        diviceCountList.clear();   //清空集合中所有对象
                        String wifiSSID = WifiUtils.getWifiSSID(mActivity);
                        if (wifiSSID != null) {
                            PreferenceHelper.write("wifiSSID", WifiUtils.getWifiSSID(mActivity));
                        }
                        isStop = false;
                        psw = editPsw.getText().toString().trim();
                        // An empty password (after trimming) or a dropped Wi-Fi link stops the run
                        // before any dialog opens or any state is saved.
                        if (psw.isEmpty()) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_password));
                        } else if (!isWifiConnected()) {
                            XlinkUtils.shortTips(getString(R.string.noWifiLan));
                        } else {
                            View view1 = LayoutInflater.from(mActivity)
                                    .inflate(R.layout.dialog_layout, null);
                            mCircleProgress = (CircleProgress) view1.findViewById(R.id.circle_progress);
                            mCircleProgress.setProgress(0);
                            //取消扫描wifi
                            view1.findViewById(R.id.btn_cancel).setOnClickListener(
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The flag is set before the task is interrupted, so
                                            // the worker thread sees the stop request when it
                                            // wakes.
                                            isThreadDisable = true;
                                            loadScanData();
                                            mEsptouchTask.interrupt();
                                            if (mConfScanDialog != null && mConfScanDialog.isShowing()) {
                                                mConfScanDialog.dismiss();
                                            }
                                        }
                                    });
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setView(view1);
                            mConfScanDialog = builder.create();
                            mConfScanDialog.setCanceledOnTouchOutside(false);
                            mConfScanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(final DialogInterface dialog) {

                                    // Every dismissal resets the run state. The counters go back
                                    // to 0 and count goes back to 50, so the next run starts
                                    // fresh. Pending message 2 is dropped, and 3 and 0 are queued
                                    // in that order.
                                    loadScanData();
                                    deviceCount = 0;
                                    count = 50;
                                    ScanCount = 0;
                                    stopTag = true;
                                    mHandler.removeMessages(2);
                                    mHandler.sendEmptyMessage(3);
                                    mHandler.sendEmptyMessage(0);
                                    mEsptouchTask.interrupt();
                                }
                            });
                            // The progress text starts at "0" devices found.
                            mConfScanDialog.setMessage(getString(R.string.add_wifi_format, "0"));
                            // show can throw if the host window is gone. The dialog is dismissed
                            // so no half-shown window stays around, and setup still continues
                            // below.
                            try {
                                mConfScanDialog.show();
                            } catch (Exception e) {
                                Log.d("HomeFragment", "e:" + e);

                                if (mConfScanDialog != null && mConfScanDialog.isShowing()) {
                                    mConfScanDialog.dismiss();
                                }
                            }
                            WifiMessageInfo info = new WifiMessageInfo();
                            info.name = spKey[0];
                            info.passWord = psw;
                            // Saved credentials are keyed by SSID: a new SSID is inserted and a
                            // known one is updated with the new password.
                            if (wifiMessageDao.queryType(info.name)==null) {
                                wifiMessageDao.insert(info);
                            } else {
                                wifiMessageDao.updata(info);
                            }
                            // The order matters. The smart-config object is created before
                            // confWifi uses it, and the Esptouch broadcast starts after that.
                            initConfWifi();
                            confWifi();
                            esptouch(spKey[0], psw);
                            // Closes the input dialog only on the success path, so it stays open
                            // when a check fails.
                            dialog.dismiss();
                        }
                    }
                }).setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void initConfWifi() {
        factory = new SmartConfigFactory();
        smartConfig = factory.createSmartConfig(ConfigType.UDP, mActivity);
    }

    private void initScan() {
        // Resets the get-device flag before the device list is refreshed.
        StringTools.ISGETDEVICE = 0;
        updataDevice(DeviceManager.getInstance().getDevices());

        String user_phone = PreferenceHelper.readString("user_phone");

        // The local and cloud connections are only started for a logged-in user, meaning a stored
        // "user_phone".
        if (!(user_phone ==null) && !(XlinkAgent.getInstance().isConnectedLocal())) {
            XlinkAgent.getInstance().start();
        }
        if (!(user_phone ==null) && !(XlinkAgent.getInstance().isConnectedOuterNet())) {
            // The app id and auth key are stored per phone number, so each user logs in with their
            // own credentials.
            int appId = PreferenceHelper.readLoginInt("appid_" + user_phone);
            String authKey = PreferenceHelper.readLoginString("authkey_" + user_phone);
            XlinkAgent.getInstance().login(appId, authKey);
        }
    }

    /**
     * 扫描本地设备
     */
    private void scanDevices() {
        mHandler.sendEmptyMessage(12);
    }

    private void updataDevice(List<ControlDevice> devices) {
        this.devices = devices;
    }

    private void esptouch(String apSsid, String apPassword) {
        String apBssid = getWifiConnectedBssid();
        Boolean isSsidHidden = false;
        // A result count of -1 is passed as a string to the task.
        String taskResultCountStr = Integer.toString(-1);
        if (isSsidHidden) {
            isSsidHiddenStr = "YES";
        }

        // The task runs on the shared thread pool, not on the UI thread.
        ThreadManger.execute(new EsptouchAsyncTasks(apSsid, apBssid, apPassword, isSsidHiddenStr, taskResultCountStr));
    }

    private String getWifiConnectedBssid() {
        WifiInfo mWifiInfo = getConnectionInfo();
        String bssid = null;
        // Returns null when Wi-Fi is not connected, even if connection info exists.
        if (mWifiInfo != null && isWifiConnected()) {
            bssid = mWifiInfo.getBSSID();
        }
        return bssid;
    }

    private boolean isWifiConnected() {
        NetworkInfo mWiFiNetworkInfo = getWifiNetworkInfo();
        boolean isWifiConnected = false;
        if (mWiFiNetworkInfo != null) {
            isWifiConnected = mWiFiNetworkInfo.isConnected();
        }
        return isWifiConnected;
    }

    private NetworkInfo getWifiNetworkInfo() {
        // getActivity is only valid while the fragment is attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    private WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    private void scan() {
        udpClient = UdpClient.getInstance();
        udpClient.connectSocket(0);

        byte[] outletData = ByteUtils.append(40, Prefix.SCAN_WIFI_DEVICE, ByteUtils.getPhonenumberBytes());

        udpClient.sendData(1, "255.255.255.255", outletData, null);

        // A return of 0 means the scan started. Any other value is reported to the user and
        // scanWifi is skipped.
        int ret = XlinkAgent.getInstance().scanDeviceByProductId(Config.ZIG_PRODUCTID, scanListener);

        if (ret != 0) {
            switch (ret) {
                case -10:
                    XlinkUtils.shortTips(getString(R.string.toast_netword_unavailable));
                    break;
                case -4:
                    XlinkUtils.shortTips(getString(R.string.toast_unstart_location_net));
                    // The local service is restarted only when the phone is on Wi-Fi.
                    if (XlinkUtils.isWifi()) {
                        XlinkAgent.getInstance().start();
                    }
                    break;
                default:
                    XlinkUtils.shortTips(getString(R.string.toast_fail_scan) + ret);

                    break;
            }
        } else {
           scanWifi();
            LogUtil.e("HomeFragment",": ScanCount  = " + ScanCount);
        }
    }

}
