/*
 * Lets the user view and edit the phone numbers registered on the current device, and pick which
 * one is the main number. init fills the swipe list from the launching intent's extras, filtered
 * by the permission level. A tap starts a main-number exchange, a swipe deletes a row, and the add
 * button offers manual entry, QR scanning or showing the user's own QR code. New numbers arrive as
 * PhoneEvent posts through EventBus, and addPhone turns each into an add frame for every checked
 * device. Each change goes out through both XlinkClient and UdpClient with request code 7067, and
 * the row list only changes in a success callback, while the broadcast receiver reports failure
 * replies for that same code.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.PhoneAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.domain.AddPhoneBean;
import com.lorlatix.intelligentlight.domain.PhoneEvent;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.music.QRCodeScanActivity;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.fragment.SettingFragment;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.utils.ZXingUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The rows live in datas and the adapter, and mainPosition tracks which row is the main number;
 * adds go through adapter.addItem and deletes through removeRow, which keeps mainPosition pointing
 * at the same number.
 */
public class PriorityPhoneListActivity extends BaseActivity{

    /**
     * Filled by xUtils view injection from the layout id; the swipe list holds one row per phone
     * number.
     */
    @ViewInject(R.id.priority_phone_list)
    private SwipeMenuListView phoneListView;
    private PhoneAdapter adapter;
    /**
     * Row index of the main number, or -1 when no listed number equals the stored user_phone; the
     * main row can be neither deleted nor chosen again as main.
     */
    private int mainPosition = -1;
    /**
     * Permission level read from the intent. With 1 every number is shown and adding is allowed,
     * with 3 only the user's own number is shown, and any other value shows an empty list; stays 1
     * until init reads the extra.
     */
    private int isPermission = 1;
    /**
     * Row models for the adapter, one EFChoice per number with the number stored as its key.
     */
    private List<EFChoice> datas;
    /**
     * Numbers passed in under the "list" extra; init may clear or replace its contents depending
     * on permission.
     */
    private List<String> phoneList;
    private  CustomDialog showView;
    /**
     * Held in a field so the confirm button's listener, created before tipsDialog returns, can
     * dismiss this dialog when it is clicked.
     */
    private Dialog dialog;
    /**
     * Devices carried by the last PhoneEvent; addPhone sends to each entry whose isChecked is
     * true.
     */
    private ArrayList<AddPhoneBean> deviceList;
    /**
     * Half the screen height in pixels, used for both sides of the QR bitmap.
     */
    private int height;
    /**
     * 70 percent of the screen width, used as the width of the QR dialog window.
     */
    private int width;
    /**
     * Created on the first send start and then reused by the send paths that show a spinner.
     */
    private LoadingDialog mLoadingDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priority_phone_list);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Example: a 1080 by 1920 portrait display gives height 960 and width 756.
        height = (int) (d.getHeight() * 0.5);
        width = (int) (d.getWidth() * 0.7);
        // Registration lets onEvent receive PhoneEvent posts until onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Only broadcasts from senders holding Config.PERMISSION_RECVPIPE reach the receiver,
        // which then checks the request code and reply bytes.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        // Empties the static phoneNumbers list on SettingFragment when this screen is destroyed.
        SettingFragment.phoneNumbers.clear();
    }

    /**
     * Called by EventBus for each posted PhoneEvent. The device list is stored first because
     * addPhone reads deviceList to know where to send; a null event is ignored.
     */
    public void onEvent(PhoneEvent event){
        if(event!=null){
            deviceList = event.getList();
            addPhone(event.getPhoneNumber());
        }
    }

    @Override
    protected void init() {
        showView = new CustomDialog();
        phoneList = getIntent().getExtras().getStringArrayList("list");
        Log.d("PriorityPhoneListActivi", "phoneList.size():" + phoneList.size());
        String deviceText = (String) getIntent().getExtras().get("deviceText");
        isPermission = (int) getIntent().getExtras().get("isPermission");
        //权限控制，权限不为1时清空主副号码显示
        if (isPermission != 1){
            phoneList.clear();  //清空电话号码
            if (isPermission == 3){  //如果是user权限,就只显示自己的号码
                // Example: with permission 3, list [A, B] and user_phone B, the list becomes [B],
                // and the loop below marks row 0 as the main number.
                phoneList.add(PreferenceHelper.readString("user_phone"));
            }
        }

        // The adapter also gets the permission level, and setSelectPosition later tells it which
        // row is the main number.
        adapter = new PhoneAdapter(this,deviceText,isPermission);
        // With a null or empty list datas stays empty and the adapter gets an empty list.
        datas = new ArrayList<>();
        if(phoneList!=null && phoneList.size()!=0) {
            //添加数据
            String currentPhone = PreferenceHelper.readString("user_phone");
            for(int i=0;i<phoneList.size();i++) {
                EFChoice choice = new EFChoice();
                String phone = phoneList.get(i);
                // When a listed number equals the signed-in user's phone, that row is marked as
                // the main number and, with permission 1, the stored device record is set to
                // permission 2.
                if(phone.equals(currentPhone)){
                    // If the same number appears twice, the later index wins, because each match
                    // overwrites mainPosition.
                    mainPosition = i;
                    adapter.setSelectPosition(mainPosition);
                    //历史主号码进行更新
                    ControlDevice currentDevice = App.getInstance().getCurrentDevice();
                    if(currentDevice != null && isPermission == 1){
                        DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(currentDevice.getMacAddress());
                        if(deviceInfo != null){
                            deviceInfo.setPermission(2);
                            DeviceInfoDB.getInstance(App.getAppContext()).updateUser(deviceInfo);
                        }
                    }
                }
                choice.setKey(phone);
                datas.add(choice);
            }
        }
        adapter.setList(datas);
        phoneListView.setAdapter(adapter);
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // One red delete button per row, 90 dp wide, converted to pixels by
                // LightTool.dip2px.
                SwipeMenuItem deleteItem = new SwipeMenuItem(PriorityPhoneListActivity.this.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(LightTool.dip2px(PriorityPhoneListActivity.this,90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        phoneListView.setMenuCreator(creator);
        phoneListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button; returning false lets the swipe
                // menu close after the click.
                switch (index) {
                    case 0:
                        deletePhone(position);
                        break;
                }
                return false;
            }
        });
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                // A tap on any row asks to make it the main number; exchangePhone refuses the row
                // that already is.
                exchangePhone(position);
            }
        });
    }

    /**
     * 切换主号码功能
     * @param position
     */
    protected void exchangePhone(final int position) {
        //主副号交换
        if(position!=mainPosition) {
            // For any row but the main one a confirmation dialog opens, and the exchange frame is
            // built and sent only after the user confirms.
            String message = getString(R.string.set_main_phone);
            dialog = showView.tipsDialog(this,getString(R.string.tips) ,message, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // The row is read after confirming, from the position captured when it was
                    // tapped.
                    EFChoice choice = adapter.getItem(position);
                    final String phoneNumber = choice.getKey();
                    final byte[] dt;
                    ControlDevice currentDevice = App.getInstance().getCurrentDevice();
                    // Looked up only when a current device exists; with no current device nothing
                    // is sent and the confirmation just closes.
                    DeviceInfo deviceInfo = currentDevice == null ? null : DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(currentDevice.getMacAddress());
                    if(currentDevice != null){
                        if(deviceInfo != null){
                            byte[] bytes = null;
                            // Picks the Prefix constant for the stored device type. A type outside
                            // these seven leaves bytes null, and only the frame for types other
                            // than 28 uses it.
                            switch (deviceInfo.getDeviceType()){
                                case 26:
                                    bytes = Prefix.REF_NEW_STB;
                                    break;
                                case 27:
                                    bytes = Prefix.REF_NEW_TELECONTROLER;
                                    break;
                                case 28:
                                    bytes = Prefix.REF_NEW_ZIGBEE;
                                    break;
                                case 23:
                                    bytes = Prefix.REF_LIGHT_LEXIN;
                                    break;
                                case 24:
                                    bytes = Prefix.REF_PAI_OUTLET;
                                    break;
                                case 25:
                                    bytes = Prefix.REF_LEXIN_OUTLET;
                                    break;
                                case 30:
                                    bytes = Prefix.REF_PAI_LEXIN_OUTLET;
                                    break;
                            }
                            //被绑定的设备
                            if(deviceInfo.getDeviceType() == 28){
                                //电话号码+添加或者删除(0)add（1） delete(2)
                                dt = ByteUtils.append(80,new byte[]{11},
                                        ByteUtils.sendLeXinZigbeeRelash(currentDevice),
                                        ByteUtils.int2OneByte(0),
                                        phoneNumber.getBytes());
                            }else{
                                // Frame for the other recorded types: lead byte 11, the type
                                // prefix, the current time, the bytes from
                                // ByteUtils.getPhonenumberBytes, the device MAC from its hex
                                // string, action 0, then the chosen number as text.
                                dt = ByteUtils.append(60,new byte[]{11},
                                        bytes,
                                        ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                        ByteUtils.getPhonenumberBytes(),
                                        ByteUtils.hexStringToBytes(currentDevice.getMacAddress()),
                                        ByteUtils.int2OneByte(0),
                                        phoneNumber.getBytes());
                            }
                            // The same frame goes out over the Xlink pipe here and over UDP below.
                            // Either success callback shows the toast, sets the stored permission
                            // to 3 and finishes the screen.
                            XlinkClient.getInstance().sendPipe(currentDevice,dt, 7067, new SendCallback() {
                                @Override
                                public void onSendStart() {
                                    if(mLoadingDialog==null){
                                        mLoadingDialog=new LoadingDialog(PriorityPhoneListActivity.this);
                                    }
                                    mLoadingDialog.show();
                                }

                                @Override
                                public void onSendEnd(boolean bool) {
                                    // Dismissed whether or not the send succeeded; a failed send
                                    // leaves the screen open with no message, and device-side
                                    // failure replies are reported by the broadcast receiver.
                                    if(mLoadingDialog!=null){
                                        mLoadingDialog.dismiss();
                                    }
                                    if (bool) {
                                        XlinkUtils.shortTips(getString(R.string.change_the_number_success));
                                        // The record is queried again inside the callback;
                                        // currentDevice is effectively final, so the anonymous
                                        // class can capture it.
                                        DeviceInfo deviceInfo1 = DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(currentDevice.getMacAddress());
                                        if(deviceInfo1 != null){
                                            deviceInfo1.setPermission(3);  //user
                                            DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).updateUser(deviceInfo1);
                                        }
                                        finish();
                                    }
                                }
                            });
                            // The length argument is 80 for type 28 and 0 otherwise; the success
                            // steps run only when the callback passes true.
                            UdpClient.getInstance().sendUdpDataWithLength(PriorityPhoneListActivity.this,7067,currentDevice,dt,deviceInfo.getDeviceType() == 28 ? 80 : 0, new UdpClient.DataReceiveCallback() {
                                @Override
                                public void onDataReceiveCallback(boolean isSatisfy) {
                                    if(isSatisfy){
                                        XlinkUtils.shortTips(getString(R.string.change_the_number_success));
                                        DeviceInfo deviceInfo1 = DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(currentDevice.getMacAddress());
                                        if(deviceInfo1 != null){
                                            deviceInfo1.setPermission(3);  //user
                                            DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).updateUser(deviceInfo1);
                                        }
                                        finish();
                                    }
                                }
                            });
                        }else{
                            //没有被绑定的设备 都是老设备
                            dt = ByteUtils.append(40,Prefix.EXCHANGE_PHONE,phoneNumber.getBytes());
                            // Devices with no stored record get the short EXCHANGE_PHONE frame,
                            // sent only over the Xlink pipe; success is handled as in the path
                            // above.
                            XlinkClient.getInstance().sendPipe(currentDevice,dt, 7067, new SendCallback() {
                                @Override
                                public void onSendStart() {
                                    if(mLoadingDialog==null){
                                        mLoadingDialog=new LoadingDialog(PriorityPhoneListActivity.this);
                                    }
                                    mLoadingDialog.show();
                                }

                                @Override
                                public void onSendEnd(boolean bool) {
                                    if(mLoadingDialog!=null){
                                        mLoadingDialog.dismiss();
                                    }
                                    if (bool) {
                                        XlinkUtils.shortTips(getString(R.string.change_the_number_success));
                                        DeviceInfo deviceInfo1 = DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(currentDevice.getMacAddress());
                                        if(deviceInfo1 != null){
                                            deviceInfo1.setPermission(3);  //user
                                            DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).updateUser(deviceInfo1);
                                        }
                                        finish();
                                    }
                                }
                            });
                        }
                    }

                }
            });
            dialog.show();
        } else {
            XlinkUtils.shortTips(getString(R.string.has_a_main_phone));
        }
    }

    /**
     * 添加号码
     * @param phone
     */
    private void addPhone(final String phone) {
        // If no PhoneEvent has arrived yet or its device list is empty, nothing is sent.
        if(deviceList != null && deviceList.size()>0){
            for (int i = 0; i < deviceList.size(); i++) {
                //新设备被选中
                if (deviceList.get(i).isChecked()) {
                    byte[] dt;
                    // The stored record for the checked device decides the frame: recorded types
                    // get the full add frame, and devices with no record get the short REG_PHONE
                    // frame.
                    DeviceInfo deviceInfo = DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(deviceList.get(i).getMacdress());
                    if(deviceInfo != null){
                        byte[] bytes = null;
                        // Same type-to-prefix choice as in exchangePhone; an unknown type leaves
                        // bytes null.
                        switch (deviceInfo.getDeviceType()){
                            case 26:
                                bytes = Prefix.REF_NEW_STB;
                                break;
                            case 27:
                                bytes = Prefix.REF_NEW_TELECONTROLER;
                                break;
                            case 28:
                                bytes = Prefix.REF_NEW_ZIGBEE;
                                break;
                            case 23:
                                bytes = Prefix.REF_LIGHT_LEXIN;
                                break;
                            case 24:
                                bytes = Prefix.REF_PAI_OUTLET;
                                break;
                            case 25:
                                bytes = Prefix.REF_LEXIN_OUTLET;
                                break;
                            case 30:
                                bytes = Prefix.REF_PAI_LEXIN_OUTLET;
                                break;
                        }
                        Log.d("PriorityPhoneListActivi", deviceList.get(i).getMacdress());
                        //电话号码+添加或者删除(0)add（1） delete(2)
                        if(deviceInfo.getDeviceType() == 28){
                            // Type 28 frames are built from the device DeviceManager returns for
                            // the checked MAC, with action byte 1 for add.
                            dt = ByteUtils.append(80,new byte[]{11},
                                    ByteUtils.sendLeXinZigbeeRelash(DeviceManager.getInstance().getDevice(deviceList.get(i).getMacdress())),
                                    ByteUtils.int2OneByte(1),
                                    phone.getBytes());
                        }else{
                            // Same layout as the exchange frame, but the MAC comes from the
                            // checked list entry and the action byte is 1.
                            dt = ByteUtils.append(60,new byte[]{11},
                                    bytes,
                                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                    ByteUtils.getPhonenumberBytes(),
                                    ByteUtils.hexStringToBytes(deviceList.get(i).getMacdress()),
                                    ByteUtils.int2OneByte(1),
                                    phone.getBytes());
                        }
                        // Records request code 7067 on App before the send, the same code the
                        // receiver below filters on.
                        App.getInstance().setRequestCode(7067);
                        // The Xlink linkage send and the UDP send below carry the same frame;
                        // either success adds the number to the list.
                        XlinkClient.getInstance().sendPipeLinkage(DeviceManager.getInstance().getDevice(deviceList.get(i).getMacdress()),dt,7067, new SendCallback() {
                            @Override
                            public void onSendStart() {

                            }
                            @Override
                            public void onSendEnd(boolean bool) {
                                //发送成功添加列表
                                    //最多20个号码
                                if (bool) {
                                    // Adds only while fewer than 20 rows exist and the number is
                                    // not yet listed. Example: with 19 rows the number becomes the
                                    // 20th; with 20 rows it is dropped without a message. The
                                    // return leaves only this callback, not addPhone.
                                    if(datas.size()<=19){
                                        for(int i=0;i<datas.size();i++){
                                            if(datas.get(i).getKey().equals(phone)){
                                                return; //该号码已经存在
                                            }
                                        }

                                        //两边都没有
                                        int count = 0;
                                        // The adapter holds datas itself, so this scan only
                                        // repeats the check above.
                                        for(int j = 0;j<adapter.getList().size();j++){
                                            if(adapter.getList().get(j).getKey().equals(phone)){
                                                count++;
                                                break;
                                            }
                                        }
                                        if(count == 0){
                                            EFChoice choic = new EFChoice();
                                            choic.setKey(phone);
                                            adapter.addItem(choic);
                                        }
                                    }
                                }

                            }
                        });


                        // If several devices are checked, this runs once per device, and the
                        // duplicate checks keep the number to a single row.
                        UdpClient.getInstance().sendUdpDataWithLength(this,7067, DeviceManager.getInstance().getDevice(deviceList.get(i).getMacdress()), dt,deviceInfo.getDeviceType() == 28 ? 80 : 0, new UdpClient.DataReceiveCallback() {
                            @Override
                            public void onDataReceiveCallback(boolean isSatisfy) {
                                if(isSatisfy){
                                    if(datas.size()<=19){
                                        for(int i=0;i<datas.size();i++){
                                            if(datas.get(i).getKey().equals(phone)){
                                                return; //该号码已经存在
                                            }
                                        }

                                        //两边都没有
                                        int count = 0;
                                        for(int j = 0;j<adapter.getList().size();j++){
                                            if(adapter.getList().get(j).getKey().equals(phone)){
                                                count++;
                                                break;
                                            }
                                        }
                                        if(count == 0){
                                            EFChoice choic = new EFChoice();
                                            choic.setKey(phone);
                                            // the reply comes on the UDP thread; the list changes on the UI thread
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter.addItem(choic);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });


                    }else{
                        //没有被绑定的设备 都是老设备
                        dt = ByteUtils.append(40,Prefix.REG_PHONE,phone.getBytes());

                        // For a device with no stored record, the frame is sent to the app's
                        // current device rather than to the checked entry's MAC, and only over the
                        // Xlink pipe.
                        XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(), dt, 7067, new SendCallback() {
                            @Override
                            public void onSendStart() {
                                if(mLoadingDialog==null){
                                    mLoadingDialog=new LoadingDialog(PriorityPhoneListActivity.this);
                                }
                                mLoadingDialog.show();
                            }
                            @Override
                            public void onSendEnd(boolean bool) {
                                if(mLoadingDialog!=null){
                                    mLoadingDialog.dismiss();
                                }
                                //发送成功添加列表
                                if (bool) {
                                    //最多20个号码
                                    if (bool) {
                                        // Same 20-row limit and duplicate check as the
                                        // newer-device path, without the second adapter scan.
                                        if(datas.size()<=19){
                                            for(int i=0;i<datas.size();i++){
                                                if(datas.get(i).getKey().equals(phone)){
                                                    return; //该号码已经存在
                                                }
                                            }
                                            //两边都没有
                                            EFChoice choic = new EFChoice();
                                            choic.setKey(phone);
                                            adapter.addItem(choic);
                                        }
                                    }
                                }

                            }
                        });
                    }

                }
            }
        }
    }


    /**
         * 删除号码
         * @param position
         */
    private void deletePhone(int position){
        //移除主号码
        if(position == mainPosition){
            // The main number's row is never deleted here; only a tip is shown.
            XlinkUtils.shortTips(getString(R.string.main_phone_can_not_be_delete));
        } else {
            // choice is kept so the success callbacks can check that the row still holds this same
            // object before removing it.
            EFChoice choice = adapter.getItem(position);
            final String phoneNumber = choice.getKey();
            final byte[] dt;
            ControlDevice currentDevice = App.getInstance().getCurrentDevice();
            // Looked up only when a current device exists; with no current device the swipe sends
            // nothing.
            DeviceInfo deviceInfo = currentDevice == null ? null : DeviceInfoDB.getInstance(PriorityPhoneListActivity.this).queryUserList(currentDevice.getMacAddress());
            if(currentDevice != null){
                if(deviceInfo != null){
                    byte[] bytes = null;
                    // Same type-to-prefix choice as in exchangePhone.
                    switch (deviceInfo.getDeviceType()){
                        case 26:
                            bytes = Prefix.REF_NEW_STB;
                            break;
                        case 27:
                            bytes = Prefix.REF_NEW_TELECONTROLER;
                            break;
                        case 28:
                            bytes = Prefix.REF_NEW_ZIGBEE;
                            break;
                        case 23:
                            bytes = Prefix.REF_LIGHT_LEXIN;
                            break;
                        case 24:
                            bytes = Prefix.REF_PAI_OUTLET;
                            break;
                        case 25:
                            bytes = Prefix.REF_LEXIN_OUTLET;
                            break;
                        case 30:
                            bytes = Prefix.REF_PAI_LEXIN_OUTLET;
                            break;
                    }
                    if(deviceInfo.getDeviceType() == 28){
                        //电话号码+添加或者删除(0)add（1） delete(2)
                        dt = ByteUtils.append(80,new byte[]{11},
                                ByteUtils.sendLeXinZigbeeRelash(App.getInstance().getCurrentDevice()),
                                ByteUtils.int2OneByte(2),
                                phoneNumber.getBytes());
                    }else{
                        // Same frame layout as the exchange frame, with action byte 2 in place of
                        // 0.
                        dt = ByteUtils.append(60,new byte[]{11},
                                bytes,
                                ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                                ByteUtils.getPhonenumberBytes(),
                                ByteUtils.hexStringToBytes(currentDevice.getMacAddress()),
                                ByteUtils.int2OneByte(2),
                                phoneNumber.getBytes());

                    }

                    // The delete frame goes out over both the Xlink pipe and UDP. Whichever
                    // success arrives first removes the row, and the identity check stops the
                    // second one from removing the row that moved into that position.
                    XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(), dt, 7067, new SendCallback() {
                        @Override
                        public void onSendStart() {
                            if(mLoadingDialog==null){
                                mLoadingDialog=new LoadingDialog(PriorityPhoneListActivity.this);
                            }
                            mLoadingDialog.show();
                        }

                        @Override
                        public void onSendEnd(boolean bool) {
                            if(mLoadingDialog!=null){
                                mLoadingDialog.dismiss();
                            }
                            if (bool) {
                                // The row is removed only if the position still holds the swiped
                                // number, because the list may have changed since the swipe; the
                                // UDP callback below makes the same check.
                                if (adapter.getList().size() >= position + 1 && adapter.getList().get(position) == choice)
                                    removeRow(position);
                            }
                        }
                    });
                    // The removal is posted with runOnUiThread so the adapter is changed on the UI
                    // thread.
                    UdpClient.getInstance().sendUdpDataWithLength(this,7067,App.getInstance().getCurrentDevice(), dt,deviceInfo.getDeviceType() == 28 ? 80 : 0, new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean isSatisfy) {
                            if(isSatisfy){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter.getList().size() >= position + 1 && adapter.getList().get(position) == choice)
                                            removeRow(position);
                                    }
                                });
                            }
                        }
                    });
                }else{
                    //没有被绑定的设备 都是老设备
                    dt = ByteUtils.append(40,Prefix.UNREG_PHONE,phoneNumber.getBytes());
                    // Devices with no stored record get the short UNREG_PHONE frame over the Xlink
                    // pipe only, and success removes the row at the swiped position without the
                    // identity check.
                    XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(), dt, 7067, new SendCallback() {
                        @Override
                        public void onSendStart() {
                            if(mLoadingDialog==null){
                                mLoadingDialog=new LoadingDialog(PriorityPhoneListActivity.this);
                            }
                            mLoadingDialog.show();
                        }

                        @Override
                        public void onSendEnd(boolean bool) {
                            if(mLoadingDialog!=null){
                                mLoadingDialog.dismiss();
                            }
                            if (bool) {
                                removeRow(position);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Removes the row and keeps mainPosition on the same number. Example: with main at 3, deleting
     * row 1 moves main to 2; deleting row 5 leaves it at 3; with no main row (-1) nothing shifts.
     */
    private void removeRow(int position){
        adapter.remove(position);
        // rows below the removed one move up, including the main number
        if(position < mainPosition){
            mainPosition--;
            adapter.setSelectPosition(mainPosition);
        }
    }

    @Event(value = R.id.back)
    private void backOnClick(View view) {
        // Closing the screen leads to onDestroy, which unregisters EventBus and the receiver.
        finish();
    }

    @Event(value = R.id.priority_phone_list_add)
    private void addPhoneOnClick(View view){
        // Offers three ways to add. Manual entry and QR scanning need permission 1, while showing
        // the user's own QR code works at any permission level.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.adding_mode));
        String[] items = {getString(R.string.manually_add),getString(R.string.Scan_add),getString(R.string.My_qr_code)};
        alert.create();
        alert.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        //不同权限进行操作
                        if(isPermission == 1){
                            intent = new Intent(PriorityPhoneListActivity.this, AddPhoneActivity.class);
                            startActivity(intent);
                        }else {
                            XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
                        }
                        break;
                    case 1:
                        dialog.dismiss();
                        //不同权限进行操作
                        if(isPermission == 1){
                            intent = new Intent(PriorityPhoneListActivity.this, QRCodeScanActivity.class);
                            intent.putExtra("tag",1);  //tag=1扫码添加号码
                            startActivity(intent);
                        }else {
                            XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
                        }
                        break;
                    case 2:
                        // Shows the stored user_phone as a QR code. The dialog opens at once with
                        // the preset width and gets its image when the background task finishes.
                        final Dialog dg = new Dialog(PriorityPhoneListActivity.this,R.style.setting_updata_dialog);
                        final ImageView iv = new ImageView(PriorityPhoneListActivity.this);
                        ThreadManger.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("PriorityPhoneListActivi", "bitmap:大小" + height);
                                // The height by height bitmap is built off the UI thread; only
                                // placing it in the view and dialog goes back to the UI thread.
                                final Bitmap bitmap = ZXingUtils.createQRImage(PreferenceHelper.readString("user_phone"),height,height);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv.setImageBitmap(bitmap);
                                        dg.setContentView(iv);
                                    }
                                });
                            }
                        });
                        dialog.dismiss();
                        // The window width is set before show, so the dialog is width pixels wide
                        // and as tall as its content.
                        dg.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dg.show();
                        break;
                }
            }
        }).show();

    }

    /**
     * Handles pipe replies sent by broadcast, checking only request code 7067 and data whose first
     * byte is 0x0B. Only failure is reported here, as a status byte of 0; successful replies
     * change nothing, since rows are updated in the send callbacks.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int requestCode = intent.getIntExtra("request_code_key", -1);
            if(7067 == requestCode){
                byte[] data = intent.getByteArrayExtra("data");
                //指令识别
                if(data != null && data.length > 2 && data[0] == (byte)0x0B){
                    //不同设备新老,判断新老设备
                    if(data[2] == (byte) 0x1C){   //新设备返回值控制
                        // The length checks keep each status index inside the array: replies whose
                        // byte at index 2 is 0x1C use index 43, and all other replies use index
                        // 33.
                        if(data.length > 43 && data[43] == (byte) 0x00 ){
                            XlinkUtils.shortTips(getString(R.string.operation_failure));
                        }
                    }else if(data.length > 33 && data[33] == (byte) 0x00){  //老设备返回值控制
                        XlinkUtils.shortTips(getString(R.string.operation_failure));
                    }
                }
            }
        }
    };
}
