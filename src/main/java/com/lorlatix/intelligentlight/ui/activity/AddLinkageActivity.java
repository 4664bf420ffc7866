/*
 * Screen for creating or editing a linkage mode: the user names it, picks target devices and their
 * on/off states in a grid, and picks a trigger (manual click, a door lock or a sensor). In edit
 * mode it first queries each type-28 device, and replies arriving by broadcast with request code
 * 8069 mark matching grid entries as selected and checked. On completion it builds a LinkageMode,
 * saves it, and sends one ZigBee linkage frame per selected device to each type-28 device whose
 * MAC is that device's parent MAC. mDatas is shared by the receiver, the adapter, onEvent and
 * completion. modelType, mCondition, activate and dooorMac are set by trigger selection and read
 * when frames are built.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.AddLinkageAdapter;
import com.lorlatix.intelligentlight.domain.AddLinkageEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDevicePusher;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.LinkageManger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;

/**
 * 创建联动页面
 */
public class AddLinkageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Grid entries; replaced in init by the intent list (edit) or the LinkageManger list (create),
     * then mutated in place by the receiver and onEvent and copied on completion.
     */
    private List<LinkageControl> mDatas = new ArrayList<LinkageControl>();
    private GridView gridView_device;
    private AddLinkageAdapter addLinkageAdapter;
    private TextView Tv_complete, Tv_cancel, mTv_click, mTv_sensor, mTv_door;//完成,取消,点击"模式",感应器);
    /**
     * Door locks and sensors with sceneId 0, loaded by initDialogData; they fill the trigger
     * dialog, and an empty list stops the dialog from opening.
     */
    private List<EFDeviceDoorLock> mDoorLockList = new ArrayList<>();
    private List<EFDeviceSensor> mSensorList = new ArrayList<>();
    /**
     * Holds the dialog last shown so its item click listener can dismiss it.
     */
    private AlertDialog DialogDoor;
    private EditText mModeName;
    /**
     * Set only in the complete branch; the cancel listener returns it only when it is non-null.
     */
    private LinkageMode linkageMode;
    private boolean isEdit;
    /**
     * Row id passed to updateLinkageModeByID in edit mode; -1 when the extra is absent.
     */
    private int mId;
    private String modeName_linkage;
    /**
     * Mode being edited; its pID goes into the query frame and it is reused as linkageMode on
     * completion.
     */
    private LinkageMode mLinkageMode;
    /**
     * Number of selected devices handled for the gateway currently being processed on completion;
     * incremented by checkZigBeeType.
     */
    int count;


    /**
     * 广播监听回调，根据ZigBee数据确定控件状态
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives -1, which falls through the switch and is ignored.
            int requstcode = intent.getIntExtra("request_code_key", -1);
            switch (requstcode) {
                case 8069:
                    byte[] data = intent.getByteArrayExtra("data");
                    // A reply is used only when it passes isMyMeassage, starts with 16 and has
                    // 0x05 at offset 43, the same two values the edit-mode query frame carries.
                    if (data != null && ByteUtils.isMyMeassage(data)) {
                        if (data[0] == 16 && data[43] == 0x05) {
                            // An 8-byte device MAC sits at offsets 65 to 72; replies whose first
                            // four MAC bytes are all zero are skipped, while the last four are not
                            // checked.
                            if (data[65] != 0 || data[66] != 0 || data[67] != 0 || data[68] != 0) {
                                byte[] devMac = ByteUtils.arrayCopyBytes(data, 65, 8);
                                String zigbeeMac = ByteUtils.bytesToHexString(devMac);
                                // Byte 64 is read as a signed byte, so a value above 127 would
                                // become negative and match none of the type cases.
                                int devType = data[64];//设备类型
                                // Entries are scanned in order and the first match breaks out of
                                // the loop, so at most one entry changes per reply.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).getDeviceMac().equals(zigbeeMac)) {//判定新点灯相对应联动一键通控件的Mac
                                        LinkageControl devInfo = mDatas.get(i);
                                        devInfo.setSelect(true);
                                        // State byte depends on type: 7 and 18 are checked only
                                        // when byte 75 equals 10, type 2 reads byte 74, and every
                                        // other type reads byte 73 as nonzero. For example, a
                                        // type-3 reply with byte 73 = 1 marks its entry checked.
                                        if (devType == 7 || devType == 18) {
                                            //查询窗帘和推杆一键通单独处理
                                            devInfo.setChecked(data[75] == 10);
                                        } else if (devType == 2) {
                                            boolean isChecked = data[74] != 0;
                                            devInfo.setChecked(isChecked);
                                        } else {
                                            boolean isChecked = data[73] != 0;
                                            devInfo.setChecked(isChecked);
                                        }
                                        break;
                                    } else if (devType == 1 && mDatas.get(i).getDeviceType() == 1) {//判定单品灯所属网关的Mac
                                        byte[] parentMac = ByteUtils.arrayCopyBytes(data, 27, 6);
                                        String parentMacStr = ByteUtils.bytesToHexString(parentMac);
                                        if (parentMacStr.equals(mDatas.get(i).getParentMac())) {
                                            LinkageControl devInfo = mDatas.get(i);
                                            devInfo.setSelect(true);
                                            boolean isChecked = data[75] == 0 ? false : true;
                                            devInfo.setChecked(isChecked);
                                            break;
                                        }
                                    }
                                }
                                // Called for every reply that passes the MAC check, even when no
                                // entry matched.
                                addLinkageAdapter.notifyDataSetChanged();

                            }
                        } else if (data[0] == 16 && data[43] != 0x01 && data[43] != 0x02 && data[43] != 0x03 && data[43] != 0x06 && data[43] != 0x07 && data[43] != 0x08 && data[43] == 0x09) {
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Trigger condition: "0" for manual click mode, otherwise the MAC of the chosen door lock or
     * sensor.
     */
    private String mCondition = "0";
    /**
     * 1 for click mode, 2 after a door lock is chosen, 3 after a sensor is chosen.
     */
    private int modelType = 1;//手动控制标识
    /**
     * Starts at 0, set to -1 by click mode and to 1 by a dialog choice; completion stores whatever
     * value is current.
     */
    private int activate;
    /**
     * MAC of the chosen door lock or sensor, passed into every frame header; null until a dialog
     * item is picked.
     */
    String dooorMac = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations made here are undone in onDestroy; the receiver must be registered
        // before init sends the edit-mode query so replies are not lost.
        EventBus.getDefault().register(this);//事件总线
        registerBrodcast();
        setContentView(R.layout.activity_add_linkage);//关联布局文件
    }

    /**
     * 注册广播接收器
     */
    private void registerBrodcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
    }

    @Override
    protected void init() {
        // Looks up views and attaches listeners, loads dialog data, chooses mDatas, then builds
        // the adapter over it.
        gridView_device = (GridView) findViewById(R.id.addLinkage_gv_device);
        mModeName = (EditText) findViewById(R.id.addLinkage_ed_modeName);//模式名称
        Tv_complete = (TextView) findViewById(R.id.addLinkage_complete);
        Tv_cancel = (TextView) findViewById(R.id.addLinkage_tv_cancel);
        mTv_click = (TextView) findViewById(R.id.addLinkage_tv_click);//点击"模式"
        mTv_sensor = (TextView) findViewById(R.id.addLinkage_tv_sensor);//"感应器"
        mTv_door = (TextView) findViewById(R.id.addLinkage_tv_door);
        Tv_complete.setOnClickListener(this);
        mTv_click.setOnClickListener(this);
        mTv_door.setOnClickListener(this);
        mTv_sensor.setOnClickListener(this);
        initDialogData();
        // The "where" extra marks edit mode; false when absent.
        isEdit = getIntent().getBooleanExtra("where", false);
        if (isEdit) {//修改操作
            // The serialized list must be an ArrayList or the cast throws ClassCastException.
            mDatas = (ArrayList<LinkageControl>) getIntent().getSerializableExtra("LinkageDeviceList");
            modeName_linkage = getIntent().getStringExtra("modeName_Linkage");
            mId = getIntent().getIntExtra("id", -1);
            mModeName.setText(modeName_linkage);
            mLinkageMode = (LinkageMode) getIntent().getSerializableExtra("linkageMode");
            // Must run after mLinkageMode is read, because the query frame carries its pID.
            sendNewZigbeeSingleLinkageModeQueryData();
        } else {
            mDatas = LinkageManger.getIntant(this).LinkageDeviceList();
            Log.d("AddLinkageActivity", "mDatas:" + mDatas.size());
        }
        // Built after the branch so it receives whichever list mDatas now holds.
        addLinkageAdapter = new AddLinkageAdapter(AddLinkageActivity.this, mDatas, true);
        gridView_device.setAdapter(addLinkageAdapter);
        initLisener();
    }


    /**
     * 查询新点灯联动一键通数据
     */
    private void sendNewZigbeeSingleLinkageModeQueryData() {
        // Every stored device of type 28 gets one query frame: 16, REF_NEW_ZIGBEE, a time stamp,
        // phone bytes, the device MAC, 10 zero bytes, 0x05 and the mode pID. It is always sent by
        // UDP and also by the Xlink pipe when connected, tagged 8069 so the receiver picks up the
        // replies.
        List<DeviceInfo> deviceInfos = DeviceInfoDB.getInstance(this).queryUserList();
        for (int j = 0; j < deviceInfos.size(); j++) {
            if (deviceInfos.get(j).getDeviceType() == 28) {
                ControlDevice control = DeviceManager.getInstance().getDevice(deviceInfos.get(j).getMacDress());
                byte[] data = ByteUtils.appendAuto(ByteUtils.int2OneByte(16), Prefix.REF_NEW_ZIGBEE, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(deviceInfos.get(j).getMacDress()), new byte[10], ByteUtils.int2OneByte(0x05), mLinkageMode.getpID());
                UdpClient.getInstance().sendUdpDataWithLength(this, 8069, control, data, 90);
                if (control.isConnect()) {
                    XlinkClient.getInstance().sendPipeLinkage(control, data, 8069, null);
                }
            }
        }
    }

    /**
     * 获取门锁数据和感应器数据
     */
    private void initDialogData() {
        // Only devices with sceneId 0 are offered as triggers.
        mDoorLockList = DaoUtil.getAllList(EFDeviceDoorLock.class, WhereBuilder.b("sceneId", "=", 0));
        mSensorList = DaoUtil.getAllList(EFDeviceSensor.class, WhereBuilder.b("sceneId", "=", 0));
    }

    /**
     * 在这里接收事件
     *
     * @param event
     */
    public void onEvent(AddLinkageEvent event) {
        LogUtil.e("AddLinkageEvent", "测试是否有传来回");
        boolean AddLinkage = event.isAddLinkage();
        if (AddLinkage) {
            LinkageControl linkageControl = event.getLinkageControl();
            int position = event.getPosition();
            mDatas.set(position, linkageControl);
            for (int i = 0; i < mDatas.size(); i++) {

            }
        }
    }

    private void initLisener() {
        // Cancel sets result code 1 with the mode and edit flag only when linkageMode is non-null;
        // otherwise it finishes without a result.
        Tv_cancel.setOnClickListener(new View.OnClickListener() {//取消单击事件
            @Override
            public void onClick(View v) {
                if (linkageMode != null) {
                    Intent intent = new Intent();
                    intent.putExtra("addLinkage", linkageMode);
                    intent.putExtra("isEdit", isEdit);
                    setResult(1, intent);
                }
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // unregisterReceiver pairs with registerBrodcast in onCreate and throws if the receiver is
        // not registered.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册
        unregisterReceiver(receiver);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addLinkage_complete:
                //获取设置的模式名称，保存到数据库
                String modeName = mModeName.getText().toString();
                // An empty name shows a tip and stops, so nothing is saved or sent.
                if (TextUtils.isEmpty(modeName)) {
                    XlinkUtils.shortTips(getResources().getString(R.string.not_be_empty));
                    return;
                }

                // Edit keeps the existing pID; create derives a new pID from the current time
                // bytes.
                if (isEdit) {
                    linkageMode = mLinkageMode;
                } else {
                    linkageMode = new LinkageMode();
                    linkageMode.setpID(ByteUtils.getSystemTimeBytes(System.currentTimeMillis()));
                }
                linkageMode.setModeName(modeName);
                // Both switch branches build the same LinkageControl: each entry keeps its device
                // fields and selection state and is stamped with this mode's pID and the current
                // modelType.
                ArrayList<LinkageControl> list = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    final int deviceType = mDatas.get(i).getDeviceType();
                    switch (deviceType) {
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                        case 10:
                        case 11:
                        case 15:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                            list.add(new LinkageControl(mDatas.get(i).getControlDevice(), mDatas.get(i).isSelect(), deviceType, mDatas.get(i).getDeviceMac(), mDatas.get(i).getDeviceName(), mDatas.get(i).isChecked(), linkageMode.getpID(), modelType, mDatas.get(i).getParentMac()));
                            break;
                        default:
                            list.add(new LinkageControl(mDatas.get(i).getControlDevice(), mDatas.get(i).isSelect(), mDatas.get(i).getDeviceType(), mDatas.get(i).getDeviceMac(), mDatas.get(i).getDeviceName(), mDatas.get(i).isChecked(), linkageMode.getpID(), modelType, mDatas.get(i).getParentMac()));
                            break;
                    }
                }
                // The copied list is stored on the mode as Gson JSON.
                String linkageControlJson = List2Json(list);
                linkageMode.setDeviceList(linkageControlJson);
                linkageMode.setModelType(modelType);
                linkageMode.setActivate(activate);
                linkageMode.setCondition(mCondition);
                // Edit updates the row at mId; create calls the save-or-update helper.
                if (isEdit) {
                    ByteUtils.updateLinkageModeByID(linkageMode, mId);
                } else {
                    ByteUtils.updateLinkageMode(linkageMode);//保存或者更新操作
                }

                //新点灯联动
                List<DeviceInfo> deviceInfos = DeviceInfoDB.getInstance(this).queryUserList();
                // For each type-28 device, the selected copies whose parent MAC equals its MAC are
                // gathered and sent one frame each, with a 1-based index and the total count.
                for (int j = 0; j < deviceInfos.size(); j++) {
                    if (deviceInfos.get(j).getDeviceType() == 28) {
                        count = 0;
                        ArrayList<LinkageControl> devices = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Only selected entries are added, so checkZigBeeType's own select
                            // check passes for each of them and count ends equal to
                            // devices.size(). For example, three selected lights under one gateway
                            // produce frames 1/3, 2/3 and 3/3 and count 3.
                            if (list.get(i).isSelect() && deviceInfos.get(j).getMacDress().equals(list.get(i).getParentMac())) {
                                devices.add(list.get(i));
                            }
                        }
                        for (int i = 0; i < devices.size(); i++) {
                            checkZigBeeType(devices, i);
                        }
                        // count is reset for each gateway, so this check sees zero when this
                        // gateway had no selected devices.
                        if (count == 0) {
                            // Empty-mode frame: 1, the pID, 1, modelType and 20 zero bytes,
                            // prefixed with 0x10 and the header from sendLeXinZigbeeRelash.
                            byte[] data = ByteUtils.appendAuto(ByteUtils.int2OneByte(1), linkageMode.getpID(), ByteUtils.int2OneByte(1), ByteUtils.int2OneByte(linkageMode.getModelType()), new byte[20]);
                            ControlDevice gateway = DeviceManager.getInstance().getDevice(deviceInfos.get(j).getMacDress());
                            // The frame is skipped when DeviceManager has no device for this MAC.
                            if (gateway != null) {
                                sendData(gateway, ByteUtils.appendAuto(ByteUtils.int2OneByte(0x10), ByteUtils.sendLeXinZigbeeRelash(gateway), data));
                            }
                        }
                    }
                }
                // Result code 1 carries the saved mode and the edit flag back to the caller.
                Intent intent = new Intent();
                intent.putExtra("addLinkage", linkageMode);
                intent.putExtra("isEdit", isEdit);
                setResult(1, intent);
                finish();
                break;
            case R.id.addLinkage_tv_click://点击"模式"
                // Click mode resets condition, type and activate and restores the door label.
                mCondition = "0";
                modelType = 1;//手动控制标识
                activate = -1;
                mTv_click.setPressed(true);
                mTv_click.setSelected(true);
                mTv_click.setText(getResources().getString(R.string.Click_been_selected));
                mTv_click.setBackgroundResource(R.drawable.shape_circle_press);//被点击使用背景
                mTv_click.setCompoundDrawables(null, null, null, new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gou)));
                mTv_door.setText(getResources().getString(R.string.Trigger_locks));
                mTv_door.setPressed(false);
                mTv_sensor.setPressed(false);
                break;

            case R.id.addLinkage_tv_sensor://感应器
            case R.id.addLinkage_tv_door:
                // An empty or null list for the tapped trigger shows a tip and returns before any
                // dialog is built.
                if (v.getId() == R.id.addLinkage_tv_door) {
                    if (mDoorLockList != null && mDoorLockList.size() > 0) {
                        LogUtil.e("mDoorLockList", "大小 =  " + mDoorLockList.size());
                    } else {
                        XlinkUtils.shortTips(getString(R.string.no_equipment));
                        return;
                    }
                } else if (v.getId() == R.id.addLinkage_tv_sensor) {
                    if (mSensorList != null && mSensorList.size() > 0) {
                        LogUtil.e("mDoorLockList", "大小 =  " + mDoorLockList.size());
                    } else {
                        XlinkUtils.shortTips(getString(R.string.no_equipment));
                        return;
                    }

                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View inflate = View.inflate(AddLinkageActivity.this, R.layout.item_dialog_condition, null);
                ListView listView = (ListView) inflate.findViewById(R.id.dialog_listview);//listView对话框的布局
                // Both ids reaching this point are handled below, so the adapter is always set.
                MyListAdapter adapter = null;
                //根据点击的按钮,去填充对应的adapter数据
                if (v.getId() == R.id.addLinkage_tv_door) {
                    adapter = new MyListAdapter(mDoorLockList);
                } else if (v.getId() == R.id.addLinkage_tv_sensor) {
                    adapter = new MyListAdapter(mSensorList);
                }

                listView.setAdapter(adapter);
                // v is the clicked trigger view captured from onClick; it decides which list the
                // position indexes.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (v.getId() == R.id.addLinkage_tv_door) {
                            mCondition = mDoorLockList.get(position).getDeviceMac();//锁的条件
                            mTv_door.setText(getResources().getString(R.string.been_selected) + " " + mDoorLockList.get(position).getDeviceMac());
                            mTv_door.setPressed(true);
                            mTv_door.setCompoundDrawables(null, null, null, new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gou)));
                            dooorMac = mDoorLockList.get(position).getDeviceMac();
                            modelType = 2;

                        } else if (v.getId() == R.id.addLinkage_tv_sensor) {
                            mCondition = mSensorList.get(position).getDeviceMac();//传感器的条件
                            mTv_sensor.setText(getResources().getString(R.string.been_selected) + " " + mSensorList.get(position).getDeviceMac());
                            mTv_sensor.setPressed(true);
                            mTv_sensor.setCompoundDrawables(null, null, null, new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.gou)));
                            dooorMac = mSensorList.get(position).getDeviceMac();
                            modelType = 3;
                        }
                        // A dialog choice always activates the trigger, closes the dialog and
                        // returns the click button to its unselected look.
                        activate = 1;
                        DialogDoor.dismiss();

                        mTv_click.setPressed(false);
                        mTv_click.setSelected(false);
                        mTv_click.setText(getResources().getString(R.string.Click_mode));
                        mTv_click.setBackgroundResource(R.drawable.shape_circle_click);
                    }
                });
                builder.setView(inflate);
                // show() returns the dialog, kept so the item listener can dismiss it.
                DialogDoor = builder.show();
                break;
        }
    }


    /**
     * 新点灯联动操作
     *
     * @param devices
     * @param i
     */
    private synchronized void checkZigBeeType(ArrayList<LinkageControl> devices, int i) {
        if (devices.get(i).isSelect()) {
            count++;
            int mTypeZigbee = devices.get(i).getDeviceType();
            boolean checked = devices.get(i).isChecked();
            if (mTypeZigbee == 1) {
                switchZbLightDevice(checked ? 1 : 0, devices, i);
            } else if (mTypeZigbee == 2) {
                switchZBOutletDevice(checked, devices, i);

            } else if (mTypeZigbee == 3) {
                switchZBSwitchDevice(checked, 3, devices, i);

            } else if (mTypeZigbee == 10) {
                switchZBSwitchDevice(checked, 10, devices, i);

            } else if (mTypeZigbee == 11) {
                switchZBSwitchDevice(checked, 11, devices, i);

            } else if (mTypeZigbee == 7) {
                if (checked) {
                    sendWholeOpen(devices, i);

                } else {
                    sendWholeClose(devices, i);
                }
            } else if (mTypeZigbee == 18) {
                if (checked) {
                    sendWholeOpen(devices, i);
                } else {
                    sendWholeClose(devices, i);
                }
            }
        }
    }


    /**
     * zigbee单回路插座开关控制打开或者关闭
     *
     * @param open        是否打开
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     */
    private synchronized void switchZBOutletDevice(boolean open, ArrayList<LinkageControl> devices, int deviceIndex) {
        LinkageControl devInfo = devices.get(deviceIndex);
        // Open becomes state byte 1, closed becomes 0.
        byte state = open ? (byte) 1 : (byte) 0;
        byte[]  state1 = ByteUtils.int2OneByte(state);
        // Frame: the header built from the pID, mode, index and total, then 0, the device type,
        // the device MAC bytes, 0 and the state byte.
        byte[] data = ByteUtils.appendAuto(ByteUtils.sendLexinZigbeeLinkageDataTop(1, devInfo.getPid(), 1, devInfo.getLinkageMode(), devInfo, 0, devices.size(), deviceIndex + 1, dooorMac), ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(devInfo.getDeviceType()), ByteUtils.hexStringToBytes(devInfo.getDeviceMac()), ByteUtils.int2OneByte(0), state1);
        ControlDevice gateway = DeviceManager.getInstance().getDevice(devInfo.getParentMac());
        sendData(gateway, data);
    }

    /**
     * 新点灯联动数据发送
     *
     * @param gateway 网关
     * @param data    发送数据
     */
    private void sendData(ControlDevice gateway, byte[] data) {
        // Always sends by UDP with request code 8069 and length argument 90, and also by the pipe
        // when connected; gateway must be non-null because isConnect is called on it.
        UdpClient.getInstance().sendUdpDataWithLength(this, 8069, gateway, data, 90);
        if (gateway.isConnect()) {
            XlinkClient.getInstance().sendPipeLinkage(gateway, data, 8069, null);
        }
    }

    /**
     * zigbee单品灯设备状态，开关，颜色等数据发
     *
     * @param devState    开关状态
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     */
    private synchronized void switchZbLightDevice(int devState, ArrayList<LinkageControl> devices, int deviceIndex) {
        LinkageControl devInfo = devices.get(deviceIndex);
        // State 0 picks COLOR_OFF and 1 picks COLOR_ON; checkZigBeeType passes only these two
        // values.
        byte[] color = null;
        if (devState == 0) {
            color = Prefix.COLOR_OFF;

        } else if (devState == 1) {
            color = Prefix.COLOR_ON;

        }
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceState(devState);
        light.setColorRGB(color);
        // Unlike the other senders, the MAC position holds Prefix.BROACAST_DATA, followed by the
        // light data and two zero bytes.
        byte[] data = ByteUtils.appendAuto(ByteUtils.sendLexinZigbeeLinkageDataTop(1, devInfo.getPid(), 1, devInfo.getLinkageMode(), devInfo, 0, devices.size(), deviceIndex + 1, dooorMac), ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(devInfo.getDeviceType()), Prefix.BROACAST_DATA, ByteUtils.getLightDataLeXin(light), ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(0));
        ControlDevice gateway = DeviceManager.getInstance().getDevice(devInfo.getParentMac());
        sendData(gateway, data);
    }


    /**
     * zigbee单回路开关控制
     *
     * @param open        开关状态
     * @param deviceType  设备类型
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     */
    private synchronized void switchZBSwitchDevice(boolean open, int deviceType, ArrayList<LinkageControl> devices, int deviceIndex) {
        LinkageControl devInfo = devices.get(deviceIndex);
        LogUtil.e("kkkk", "ZigBee开关 mac = " + devInfo.getDeviceMac() + " on  = " + open);
        // All three bytes are set to the same value: 1 when opening, 0 when closing.
        byte[] data1 = new byte[3];
        if (open) {
            data1[0] = (byte) 1;
            data1[1] = (byte) 1;
            data1[2] = (byte) 1;

        } else {
            data1[0] = (byte) 0;
            data1[1] = (byte) 0;
            data1[2] = (byte) 0;

        }
        // Uses the deviceType argument rather than the entry's type; checkZigBeeType passes values
        // equal to the entry's type.
        byte[] data = ByteUtils.appendAuto(ByteUtils.sendLexinZigbeeLinkageDataTop(1, devInfo.getPid(), 1, devInfo.getLinkageMode(), devInfo, 0, devices.size(), deviceIndex + 1, dooorMac), ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(deviceType), ByteUtils.hexStringToBytes(devInfo.getDeviceMac()), data1);
        ControlDevice gateway = DeviceManager.getInstance().getDevice(devInfo.getParentMac());
        sendData(gateway, data);
    }


    /**
     * 全关操作
     *
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     */
    private void sendWholeClose(ArrayList<LinkageControl> devices, int deviceIndex) {
        LinkageControl devInfo = devices.get(deviceIndex);
        byte[] whole;
        // Type 7 takes the curtain close bytes; any other type, in practice 18, takes the pusher
        // bytes.
        if (devInfo.getDeviceType() == 7) {
            whole = EFDeviceCurtains.getWholeCloseBytes();
        } else {
            whole = EFDevicePusher.getWholeCloseBytes();
        }
        curtainAndPuserData(devices, deviceIndex, whole);
    }

    /**
     * 全开操作
     *
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     */
    private synchronized void sendWholeOpen(ArrayList<LinkageControl> devices, int deviceIndex) {

        LinkageControl devInfo = devices.get(deviceIndex);
        byte[] whole;
        if (devInfo.getDeviceType() == 7) {
            // Type 7 takes the curtain open bytes; any other type takes the pusher bytes.
            whole = EFDeviceCurtains.getWholeOpenBytes();
        } else {
            whole = EFDevicePusher.getWholeOpenBytes();
        }

        curtainAndPuserData(devices, deviceIndex, whole);
    }

    /**
     * 窗帘和推杆数据发送
     *
     * @param devices     一键通设备集合
     * @param deviceIndex 索引
     * @param whole       包含操作和值
     */
    private void curtainAndPuserData(ArrayList<LinkageControl> devices, int deviceIndex, byte[] whole) {
        LinkageControl devInfo = devices.get(deviceIndex);
        // Frame: the header, then 0, the device type, the device MAC bytes, 1 and the open or
        // close bytes.
        byte[] data = ByteUtils.appendAuto(ByteUtils.sendLexinZigbeeLinkageDataTop(1, devInfo.getPid(), 1, devInfo.getLinkageMode(), devInfo, 0, devices.size(), deviceIndex + 1, dooorMac), ByteUtils.int2OneByte(0), ByteUtils.int2OneByte(devInfo.getDeviceType()), ByteUtils.hexStringToBytes(devInfo.getDeviceMac()), ByteUtils.int2OneByte(1), whole);
        ControlDevice gateway = DeviceManager.getInstance().getDevice(devInfo.getParentMac());
        sendData(gateway, data);
    }

    /**
     * List转成 转成json 的字符串
     *
     * @param datas
     */
    private String List2Json(List<LinkageControl> datas) {
        // Serializes the list with default Gson rules, so JSON keys follow LinkageControl's field
        // names.
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        return json;
    }

    /**
     * Lists door locks or sensors in the trigger dialog; each row is a new TextView labeled with
     * the trigger string for the item's class followed by its name.
     */
    class MyListAdapter<T extends EFDevice> extends BaseAdapter {
        private List<T> list;//泛型   可以让用户传入不同的类型...

        public MyListAdapter(List<T> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list shows no rows.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(AddLinkageActivity.this);
            textView.setTextSize(22);

            // Falls back to the MAC when the device has no name.
            String name = list.get(position).getDeviceName() == null ? list.get(position).getDeviceMac() : list.get(position).getDeviceName();
            textView.setText(getResources().getString(list.get(position) instanceof EFDeviceDoorLock ? R.string.Trigger_locks : R.string.Trigger_sensor) + "-" + name);
            return textView;
        }


    }

}
