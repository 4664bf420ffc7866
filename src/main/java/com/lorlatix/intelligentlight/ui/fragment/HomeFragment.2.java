package com.lorlatix.intelligentlight.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.jwkj.data.Contact;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.Music_ListAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.ContactListEvent;
import com.lorlatix.intelligentlight.domain.Is3g4GEvent;
import com.lorlatix.intelligentlight.domain.MusicEvent;
import com.lorlatix.intelligentlight.domain.NoNetEvent;
import com.lorlatix.intelligentlight.domain.WifiIntentEvent;
import com.lorlatix.intelligentlight.domain.WifiNoIntentEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.SingleLampActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleOutletActivity;
import com.lorlatix.intelligentlight.ui.activity.SinglePowerStripActivity;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;
import com.winnermicro.smartconfig.ISmartConfig;
import com.winnermicro.smartconfig.SmartConfigFactory;
import et.song.remotestar.ActivityMain;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.listener.ScanDeviceListener;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements Handler.Callback, DragButton.DragButtonListener,
        DragGridView.DragGridViewListener, IDeviceConnectCallback, Observer, DestroyCallback, AdapterView.OnItemClickListener,
        UdpClient.ReceiveCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    private List<EFDeviceMusic> mMusicLister;

    private EFDevice mDev;
    private ControlDevice mDevice;
    private DeviceInfo deviceInfo;

    private EFLightAdapter mLightAdapter;
    private EFDeviceLight mOpLight; // 当前操作的灯光
    private EFDeviceOutlet mOpOutlet;

    private Music_ListAdapter mMusicAdapter;
    private List<Devices_Model.DataBean.DeviceListBean> mMusicList = new ArrayList<>();
    private Handler mHandler;

    private List<EFDeviceLight> tempLamps = null;

    private ArrayList<String> msgList = new ArrayList<>();
    private boolean isStop = false;

    private int operation;

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Config.BROADCAST_ON_LOGIN.equals(action) && App.getInstance().getCurrentDevice() == null) {
                int code = intent.getIntExtra("status", -255);
                if (code == 0) {
                    // 登录成功后连接设备
                    String deviceMac = PreferenceHelper.readString("device-mac");
                    ControlDevice device = DeviceManager.getInstance().getDevice(deviceMac);
                    if (device != null) {
                        DeviceManager.getInstance().connectDevice(mActivity, device, HomeFragment.this);
                    }
                }
            } else if (Config.BROADCAST_RECVPIPE.equals(action)) {
                //接收广播  透传接收
                int requestCode = intent.getIntExtra("request_code_key", -1);
                // Only pipe frames tagged with this request code are handled; the first three
                // bytes are read as head, group and code without a length check, so a frame
                // shorter than three bytes would throw here.
                if (requestCode == 0x1b89) {
                    byte[] data = intent.getByteArrayExtra("data");

                    byte head = data[0];
                    byte group = data[1];
                    byte code_zgb = data[2];

                    // Frames whose head byte is 0xFF or 0xF0 are dropped before any other
                    // decoding.
                    if (head == (byte) 0xFF || head == (byte) 0xF0) {
                        return;
                    }

                    // 搜索设备或查询灯光状态的返回信息
                    if (head == 18 && group == 0 && code_zgb == 28) {
                        // Frames not addressed to this phone are dropped before either decoder
                        // sees them.
                        if (!ByteUtils.isMyMeassage(data)) {
                            return;
                        }
                        if (operation == 444) {
                            // A search reply shorter than 80 bytes is dropped before it is
                            // decoded.
                            if (data.length < 80) {
                                return;
                            }
                            if (ByteUtils.decodeZigDevice(data)) {
                                // Each decoded device cancels the pending 1037 message, posts one
                                // now carrying true, then queues a plain 1037 four seconds out, so
                                // the delayed message only fires once replies have stopped for
                                // four seconds.
                                mHandler.removeMessages(1037);
                                mHandler.obtainMessage(1037, true).sendToTarget();
                                mHandler.sendEmptyMessageDelayed(1037, 4000);
                            }
                        } else if (operation == 555) {
                            List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                            // Status replies are only applied while tempLamps holds the lamps
                            // being queried; an empty decode or an already consumed list ends
                            // handling here.
                            if (list == null || list.size() == 0 || tempLamps == null) {
                                return;
                            }
                            for (EFDeviceLight newLight : list) {
                                for (int i = 0; i < tempLamps.size(); i++) {
                                    EFDeviceLight oldLight = tempLamps.get(i);
                                    // Lamps are matched by MAC, and each match updates only the
                                    // deviceState column in the database.
                                    if (oldLight.getDeviceMac().equals(newLight.getDeviceMac())) {
                                        oldLight.setDeviceState(newLight.getDeviceState());
                                        DaoUtil.update(oldLight, "deviceState");
                                    }
                                }
                            }
                            // Clearing tempLamps makes later status frames for the same query
                            // return early at the null check, so one reply is applied per query.
                            tempLamps = null;
                            mLightAdapter.notifyDataSetChanged();
                            mHandler.sendEmptyMessage(1039);
                        }
                    }

                    //HEAD = 12, GROUP = 0, CODE = 28
                    if (head == 12 && group == 0 && code_zgb == 28) {
                        if (ByteUtils.isMyMeassage(data)) {
                            // Byte 45 equal to 0 or 1 means the user is not allowed to control the
                            // device, and the scene screen is not opened.
                            if (data[45] == 1 || data[45] == 0) {
                                XlinkUtils.shortTips(R.string.no_permission_control);
                            } else if (isAdded()) {
                                Intent intent_Z = new Intent(mActivity, ZigbeeSceneActivity.class);
                                startActivityForResult(intent_Z, 7050);
                                // ISADD set to 10 clears the pending navigation request so later
                                // replies do not open the screen again.
                                StringTools.ISADD = 10;
                            }
                        }
                    } else if (data.length == 80) {// 查询开关状态 接收返回信息
                        if (operation == 444) {
                            // Head 0x13 frames are not treated as search results.
                            if (head != 0x13) {
                                if (ByteUtils.decodeZigDevice(data)) {
                                    // Each decoded device is acknowledged to the gateway over the
                                    // pipe before the 1037 debounce is restarted.
                                    byte[] returnData = ByteUtils.append(100, Prefix.SEARCH_DEVICES_RETURN, data);
                                    XlinkClient.getInstance().sendPipe(mDevice, returnData, 7049, null);
                                    mHandler.removeMessages(1037);
                                    mHandler.obtainMessage(1037, true).sendToTarget();
                                    mHandler.sendEmptyMessageDelayed(1037, 4000);
                                }
                            }
                        } else if (operation == 555) {
                            List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                            if (list == null || list.size() == 0 || tempLamps == null) {
                                return;
                            }
                            for (EFDeviceLight newLight : list) {
                                for (int i = 0; i < tempLamps.size(); i++) {
                                    EFDeviceLight oldLight = tempLamps.get(i);
                                    if (oldLight.getDeviceMac().equals(newLight.getDeviceMac())) {
                                        oldLight.setDeviceState(newLight.getDeviceState());
                                        DaoUtil.update(oldLight, "deviceState");
                                    }
                                }
                            }
                            tempLamps = null;
                            mLightAdapter.notifyDataSetChanged();
                            mHandler.sendEmptyMessage(1039);
                        }
                    } else if (data.length < 80) {
                        // Shorter frames are treated as replies meant for this phone only when
                        // their hex form contains the phone number bytes.
                        String phone = XlinkUtils.getHexBinString(data);
                        if (phone.contains(XlinkUtils.getHexBinString(ByteUtils.getPhonenumberBytes()))) {
                            // Byte 32, read unsigned from 0 to 255, is the permission flag checked
                            // below; 255 shows the no permission tip.
                            int i = data[32] & 0xFF;
                            LogUtil.e("i", "i = " + i);
                            byte cmd = data[2];
                            if (data[0] == (byte) 0x0C && data[1] == (byte) 0x00) {
                                if (cmd == 0x17 || cmd == 0x18 || cmd == 0x19 || cmd == 0x1a || cmd == 0x1b || cmd == 0x1c || cmd == 30) {
                                    // For these commands a byte 33 of 0 or 1 means no permission
                                    // and stops handling; command 26 carries the firmware version
                                    // instead.
                                    if (cmd != 26 && (data[33] == 0 || data[33] == 1)) {
                                        XlinkUtils.shortTips(R.string.no_permission_control);
                                        return;
                                    } else if (cmd == 26) {
                                        // 保存设备版本号
                                        String deviceMac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                                        String version = "";
                                        StringBuffer stringBuffer = new StringBuffer();
                                        // The version is built from bytes 34 to 36 as signed
                                        // decimal values joined by dots, for example 1, 2, 3 gives
                                        // 1.2.3.
                                        stringBuffer.append(data[34]).append(".").append(data[35]).append(".").append(data[36]);
                                        version = stringBuffer.toString();
                                        DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(deviceMac);
                                        // The version is only saved for a device that already has
                                        // a stored DeviceInfo row.
                                        if (deviceInfo != null) {
                                            deviceInfo.setDeviceVersion(version);
                                            DeviceInfoDB.getInstance(App.getAppContext()).updateUser(deviceInfo);
                                        }
                                    }
                                }
                            }
                            if (i == 255) {
                                XlinkUtils.shortTips(R.string.no_permission_control);
                            } else if (StringTools.ISADD == 1) {
                                Intent intent_N = new Intent(mActivity, ActivityMain.class);
                                intent_N.putExtra("group", 0);
                                intent_N.putExtra("deviceId", StringTools.GUID);
                                intent_N.putExtra("study", true);
                                intent_N.putExtra("isAdd", false);
                                startActivityForResult(intent_N, 8058);
                                StringTools.ISADD = 10;

                            } else if (StringTools.ISADD == 0) {
                                Intent intent_1 = new Intent(mActivity, ActivityMain.class);
                                intent_1.putExtra("group", 0);
                                if (isAdded()) {
                                    startActivityForResult(intent_1, 8058);
                                    StringTools.ISADD = 10;
                                }
                            } else if (StringTools.ISADD == 3) {
                                LogUtil.e("HomeFragment", "onReceive  ===跳转到桥接器界面");

                                Intent intent_Z = new Intent(mActivity, ZigbeeSceneActivity.class);
                                startActivityForResult(intent_Z, 7050);
                                StringTools.ISADD = 10;

                            } else if (StringTools.ISADD == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("light", mOpLight);
                                bundle.putBoolean("isZigebee", false);
                                // The fragment attaches itself to the lamp subject so changes made
                                // on the lamp screen reach this list.
                                showActivityForResult(mActivity, SingleLampActivity.class, 8057, bundle);
                                App.getInstance().getLampSubject().attach(HomeFragment.this);
                                StringTools.ISADD = 10;
                            } else if (StringTools.ISADD == 5) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device", App.getInstance().getCurrentDevice());
                                bundle.putSerializable("outlet", mOpOutlet);
                                // Outlet types 4, 25 and 2 open the single outlet screen; every
                                // other type opens the power strip screen.
                                if (mOpOutlet.getDeviceType() == 4) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else if (mOpOutlet.getDeviceType() == 25) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else if (mOpOutlet.getDeviceType() == 2) {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SingleOutletActivity.class, 8055, bundle);
                                    }
                                } else {
                                    if (isAdded()) {
                                        showActivityForResult(getActivity(), SinglePowerStripActivity.class, 8055, bundle);
                                    }
                                }
                                App.getInstance().getOutletSubject().attach(HomeFragment.this);
                                StringTools.ISADD = 10;
                            } else if (ByteUtils.chaeckMatchResult(data) == 1
                                    && App.getInstance().getCurrentDevice().getType() == 4) {
                                if (StringTools.ISADD == 1) {
                                    Intent intent_N = new Intent(mActivity, ActivityMain.class);
                                    intent_N.putExtra("group", 0);
                                    intent_N.putExtra("deviceId", StringTools.GUID);
                                    intent_N.putExtra("isAdd", false);
                                    intent_N.putExtra("study", true);
                                    startActivityForResult(intent_N, 8058);
                                    StringTools.ISADD = 10;
                                } else if (StringTools.ISADD == 0) {
                                    StringTools.CONTROLID = App.getInstance().getCurrentDeviceMac();
                                    Intent intent_1 = new Intent(mActivity, ActivityMain.class);
                                    intent_1.putExtra("group", 0);
                                    startActivityForResult(intent_1, 8058);
                                    StringTools.ISADD = 10;
                                }
                            } else if (App.getInstance().getCurrentDevice() != null &&
                                    App.getInstance().getCurrentDevice().getType() == 4) {
                                // When no match result arrives from a type 4 device, the composite
                                // controller query is sent again.
                                byte[] senddata = ByteUtils.append(0x28,
                                        Prefix.GET_COMPOSITECONTROLLER,
                                        ByteUtils.getPhonenumberBytes());

                                XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice()
                                        , senddata, 7049,
                                        new SendCallback() {
                                            @Override
                                            public void onSendStart() {

                                            }

                                            @Override
                                            public void onSendEnd(boolean isSuccess) {

                                            }
                                        });
                                // Every retry raises the counter; after the fifth retry the no
                                // permission tip is shown and the counter goes back to 0.
                                StringTools.CONTROLLER_COMPOSITE++;
                                if (StringTools.CONTROLLER_COMPOSITE > 4) {
                                    XlinkUtils.shortTips(R.string.no_permission_control);
                                    StringTools.CONTROLLER_COMPOSITE = 0;
                                }
                            }

                        }
                    }
                }
            }
        }
    };

    /**
     * 单灯光操作click
     */
    private View.OnClickListener mZLightPopClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete:
                    // 移除操作
                    mOpLight.setSceneId(0);
                    mLightAdapter.remove(mOpLight);
                    DaoUtil.delete(mOpLight);
                    break;
                case R.id.click_twinkle:// 闪烁
                    // Newer Zigbee gateways blink the lamp through ZigbeeManager; older ones get
                    // the blink command over the pipe.
                    if (ZigbeeManager.getIntant(getActivity(), 0).isNewZigbee()) {
                        ZigbeeManager.getIntant(getActivity(), 0).lightTwink(mOpLight, 0, mLightAdapter);
                    } else {
                        XlinkClient.getInstance().sendTwinkleData(mOpLight, 7050);
                    }
                    break;
                case R.id.fix_name:// 修改名称
                    mDev = mOpLight;
                    showFixNameDialog();
                    break;
                case R.id.adjust_brightness:// 调节亮度
                    showSigBriPop();
                    break;
                case R.id.on_or_off:// 开灯或关灯
                    turnLight();
                    break;
                default:
                    break;
            }
            // The popup is closed after every button, including ids that match no case.
            dissmisZPop();
        }
    };

    /**
     * Scan state shared with the scan callback.
     */
    private int ScanCount = 0;
    private List<String> diviceCountList = new ArrayList<>();
    private int deviceCount = 0;

    // 扫描回调
    private ScanDeviceListener scanListener = new ScanDeviceListener() {

        @Override
        public void onGotDeviceByScan(final XDevice device) {
            LogUtil.e("HomeFragment", "----PRODUCTID:  " + new Gson().toJson(device));
            LogUtil.e("HomeFragment", "----PROMACADDRESS:  " + device.getMacAddress());
            Log.d("HomeFragment", device.getDeviceName() + "======" + device.getDeviceId() + "======" + device);

            checkDeviceType(device);

        }

    };

    private String isSsidHiddenStr = "NO"; // 是否隐藏SSID

    private SmartConfigFactory factory = null;
    private ISmartConfig smartConfig = null;
    private boolean isStart = false;
    private Boolean isThreadDisable = false;
    private List<String> lstMac = new ArrayList<>();
    private int errorId = 0;
    private Handler handler = new Handler();
    private int count = 50;
    /**
     * Runs when Wi-Fi configuration ends; it stops the config thread and sends message 4 to the
     * handler 800 ms later, showing an unsupported network toast when errorId is 103.
     */
    private Runnable confPost = new Runnable() {
        @Override
        public void run() {
            isStart = false;
            isThreadDisable = true;
            smartConfig.stopConfig();
            mHandler.sendEmptyMessageDelayed(4, 800);
            if (errorId == 103) {
                Toast.makeText(mActivity, "不支持该网络!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private Runnable notifyPost = new Runnable() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void run() {

        }
    };

    /**
     * Network state events map to display codes: 0 no network, 1 Wi-Fi with internet, 2 Wi-Fi
     * without internet, 3 mobile data.
     */
    public void onEvent(NoNetEvent event) {
        LogUtil.e("HomeFragment", "onEvent  网络不可用 回调.....");
        setTvNetStateAndVisbilty(0);
    }

    public void onEvent(WifiIntentEvent event) {
        LogUtil.e("HomeFragment", "onEvent  wifi连接 有网络  回调.....");
        setTvNetStateAndVisbilty(1);
    }

    public void onEvent(WifiNoIntentEvent event) {
        LogUtil.e("HomeFragment", "onEvent  wifi连接 无网络  回调.....");
        setTvNetStateAndVisbilty(2);
    }

    public void onEvent(Is3g4GEvent event) {
        LogUtil.e("HomeFragment", "onEvent  3g4g  回调.....");
        setTvNetStateAndVisbilty(3);
    }

    public void onEvent(ContactListEvent event) {
        //获取到contact
        List<Contact> cameraList = event.getList();
        if (cameraList != null) {
            for (int i = 0; i < cameraList.size(); i++) {
                EFCamera cameraDevice = new EFCamera();

                // Cameras are stored as type 16 child devices keyed by contact id.
                cameraDevice.setDeviceType(16); //子机类型
                cameraDevice.setDeviceState(0);
                cameraDevice.setDeviceMac("" + cameraList.get(i).contactId); //子机MAC

                // 摄像头密码存放在 parentMac 中
                cameraDevice.setParentMac("" + cameraList.get(i).contactPassword);
                ByteUtils.updateCamera(cameraDevice);
            }
            // 加载子机设备数据
            loadData(null);
        }
    }

    //收到音乐事件(更新音乐界面)
    public void onEvent(MusicEvent event) {
        //移除adapter中的所有 项
        if (mMusicAdapter != null) {


            // Removing by a rising index while the adapter shrinks skips entries, so the list is
            // cleared afterwards as well.
            if (mMusicLister != null) {
                for (int i = 0; i < mMusicLister.size(); i++) {
                    mMusicAdapter.remove(i);
                }
                mMusicAdapter.notifyDataSetChanged();
                mMusicLister.clear();
            }
        }

        getMusicdates();
        LogUtil.e("HomeFragment", "onEvent =====" + mMusicList.size());
        if (mMusicList != null && mMusicList.size() > 0) {
            for (int i = 0; i < mMusicList.size(); i++) {
                EFDeviceMusic musicDevice = new EFDeviceMusic();
                // Music devices are stored as type 15 child devices named by their position
                // starting at 1, with the parent id kept in parentMac.
                musicDevice.setDeviceType(15); //子机类型
                musicDevice.setDeviceState(0);

                musicDevice.setDeviceName((i + 1) + "");
                musicDevice.setDeviceMac("" + mMusicList.get(i).getId()); //子机MAC

                musicDevice.setParentMac("" + mMusicList.get(i).getParentId()); //主机MAC
                ByteUtils.updateMusic(musicDevice);
            }
            //刷新页面 数据(更新音乐界面)
            loadData(null);
        }
    }


    private boolean isConfWifiComplete = false;

}
