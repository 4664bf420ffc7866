package com.lorlatix.intelligentlight.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFSceneAdapter;
import com.lorlatix.intelligentlight.callback.DestroyCallback;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleLampActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleSwitchActivity;
import com.lorlatix.intelligentlight.ui.activity.SubSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.DragButton;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;
import java.util.ArrayList;
import java.util.List;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HomeFragment extends BaseFragment  implements
        Handler.Callback, DragButton.DragButtonListener, DragGridView.DragGridViewListener,
        IDeviceConnectCallback, Observer, DestroyCallback, AdapterView.OnItemClickListener,
        UdpClient.ReceiveCallback,ActivityCompat.OnRequestPermissionsResultCallback {

    @ViewInject(R.id.fragment_home)
    private View container;
    private ProgressDialog refreshDialog;

    private EFDevice mDev;
    private EFBridge mOpBridge;
    private EFScene mOpScene;
    private EFDeviceLight mOpLight;
    private EFDeviceOutlet mOpOutlet;
    private EFDeviceSwitch mOpSwitch;
    private List<EFBridge> mBridgeList=new ArrayList<>();
    private int operation;
    private ControlDevice mDevice;
    private CustomDialog showView;
    private Dialog dialog;
    private DeleteSceneTasks mDeleteSceneTasks;
    private Handler mHandler;
    private EFLightAdapter mLightAdapter;
    private List<EFDeviceLight> mLightList;
    private ProgressDialog mProgressDialog;
    private EFSceneAdapter mSceneAdapter;
    private int refreshIndex=-1;
    private boolean refreshCanceled=false;
    private List<EFDeviceLight> tempLamps = null;
    private List<EFScene> sceneListDatas;//场景list，数据库有多少个就有多少个
    /**
     * Sends the next batch of Zigbee lamp state requests. refreshIndex is advanced on entry, so
     * each call resumes after the last lamp handled by the previous batch. The first call needs
     * refreshIndex at -1 to start from lamp 0.
     */
    private void refreshLampStatus(){
        refreshCanceled = true;
        operation = 555;
        refreshIndex++;
        // Ends the refresh when there are no lamps or every lamp has been walked. The refresh
        // dialog is only dismissed here, after the final batch.
        if(mLightList==null || mLightList.size() == 0 || refreshIndex == mLightList.size()) {
            if(refreshDialog!=null){
                refreshDialog.dismiss();
            }
            return;
        }
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        byte[] tempData = null;
        int num = 0;
        // tempLamps is rebuilt on each call and holds only the lamps in the batch being sent.
        tempLamps = new ArrayList<EFDeviceLight>();
        //每次最多刷新5个Zigbee灯，从refreshIndex处继续
        while(refreshIndex < mLightList.size()) {
            EFDeviceLight mLight = mLightList.get(refreshIndex);
            // Only type 1 lamps are queried; other types are skipped without counting toward the
            // batch.
            if(mLight.getDeviceType() == 1) {
                // Marks the lamp state as unknown (-1) until a reply arrives; notifyDataSetChanged
                // below shows this in the list.
                mLight.setDeviceState(-1);
                tempLamps.add(mLight);
                String mac = mLight.getDeviceMac();
                int sceneId = mLight.getSceneId();
                byte[] macByte= ByteUtils.hexStringToBytes(mac);
                byte[] iterByte= ByteUtils.int2OneByte(sceneId);
                // Each lamp adds its MAC bytes followed by one byte of scene id. With five lamps
                // and six-byte MACs, tempData grows to 5 × 7 = 35 bytes.
                byte[] append =ByteUtils.appendAuto(macByte,iterByte);
                if(tempData == null){
                    tempData=append;
                }else{
                    tempData= ByteUtils.appendAuto(tempData,append);
                }
                num++;
                // Sends when five lamps are collected, or when the last list entry is a Zigbee
                // lamp. The break leaves refreshIndex on the last lamp sent, and the next call
                // increments past it. If the last entry is not type 1, a partial batch is never
                // sent.
                if(num == 5 || (num != 0 && refreshIndex == mLightList.size() - 1)) {
                    // The scene id of the last lamp in the batch picks the ZigbeeManager instance
                    // for the whole batch.
                    ZigbeeManager.getIntant(getActivity(),sceneId).relashZigbeeLightState(phoneNumber, tempData);
                    break;
                }
            }
            refreshIndex++;
        }
        mLightAdapter.notifyDataSetChanged();
    }

    /**
     * 场景Item单击事件
     */
    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.grid_scene)
    private void sceneItemclick(final AdapterView<?> parent, View view, final int position, long id) {
        // With no bridge or exactly one bridge, the scene opens at once. With one bridge it
        // becomes the current device first. With several, the user picks one.
        if (mBridgeList==null||mBridgeList.size()==0){
            gotoMainSceneActivity(parent,position);
        }else if (mBridgeList.size()==1){
            App.getInstance().setCurrentDevice(DeviceManager.getInstance().getDevice(mBridgeList.get(0).getDeviceMac()));
            gotoMainSceneActivity(parent,position);
        }else if (mBridgeList.size()>1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getString(R.string.choose_bridge));
            List<String> list=new ArrayList<>();
            for (EFBridge efBridge: mBridgeList){
                list.add(efBridge.getDeviceMac());
            }
            ArrayAdapter<String> adapterfa = new ArrayAdapter<>(mActivity,
                    android.R.layout.simple_list_item_1,
                    list);
            // Preselects the first bridge. The current device is set only when an item is tapped,
            // before the scene page opens.
            builder.setSingleChoiceItems(adapterfa, 0 ,new DialogInterface.OnClickListener() {//默认显示第一个
                public void onClick(DialogInterface dialog, int which) {
                    App.getInstance().setCurrentDevice(DeviceManager.getInstance().getDevice(
                            mBridgeList.get(which).getDeviceMac()));
                    dialog.dismiss();
                    gotoMainSceneActivity(parent,position);
                }
            });
            builder.show();
        }
    }

    /**
     * 跳转至场景页方法
     * @param parent 场景列表
     * @param position 点击的位置，0为新建场景
     */
    private void gotoMainSceneActivity(AdapterView<?> parent,int position){
        // Position 0 is the new-scene entry. Any other position opens that existing scene for
        // editing.
        if(position == 0) {
            showActivityForResult(mActivity, MainSceneActivity.class, 8054);
        } else {
            mOpScene = (EFScene) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("scene", mOpScene);
            // Registers this fragment for scene updates before SubSceneActivity starts.
            App.getInstance().getSceneSubject().attach(this);
            showActivityForResult(mActivity, SubSceneActivity.class, 8054,bundle);
        }
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.grid_scene)
    private boolean sceneItemLongclick(final AdapterView<?> parent, View view, final int position, long id){
        // Returning false for the new-scene entry leaves the long press unhandled.
        if(position == 0) {
            return false;
        }else {
            Dialog dialog = new AlertDialog.Builder(mActivity)
                    .setItems(R.array.longclick_array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    fixSceneName(parent, position);
                                    break;
                                case 1:
                                    // showView must already be set by an earlier fixSceneName
                                    // call; it is created only there.
                                    HomeFragment.this.dialog = showView.tipsDialog(mActivity, getString(R.string.tips),
                                            getString(R.string.delete_current_screen),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    HomeFragment.this.dialog.dismiss();
                                                    // The scene is read from sceneListDatas by the
                                                    // adapter position. This assumes the list and the
                                                    // adapter stay in the same order.
                                                    mOpScene = sceneListDatas.get(position);
                                                    // Scenes with Zigbee lamps are ungrouped first
                                                    // through the handler (message 1036). Scenes with
                                                    // other devices are deleted on a background task.
                                                    // Empty scenes are removed from preferences, the
                                                    // database and the adapter right away.
                                                    if (mOpScene.getZigLampCount() != 0) {//有Zigbee调光
                                                        unGroupLights(mOpScene.getId());
                                                    } else {
                                                        if (mOpScene.getAllCount() != 0) {//场景中还有其他设备
                                                            if (mDeleteSceneTasks == null) {
                                                                mDeleteSceneTasks = new DeleteSceneTasks();
                                                            }
                                                            ThreadManger.execute(new DeleteSceneTasks());
                                                        } else {
                                                            // The background image key is built from the scene
                                                            // id here, but from the scene name in fixSceneName.
                                                            PreferenceHelper.remove("sub_bgground_path" + mOpScene.getId());
                                                            DaoUtil.delete(mOpScene);
                                                            mSceneAdapter.remove(mOpScene);
                                                        }
                                                    }
                                                }
                                            });
                                    HomeFragment.this.dialog.show();
                                    break;
                            }
                        }
                    })
                    .create();
            // requestWindowFeature must come before show, or the title is not removed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
        return true;
    }

    /**
     * 场景重命名
     * @param parent 场景列表
     * @param position 场景的位置
     */
    private void fixSceneName(final AdapterView<?> parent, final int position) {
        showView = new CustomDialog();
        dialog = showView.editDialog(mActivity,
                getString(R.string.update_light_name),
                sceneListDatas.get(position).getSceneName(),
                true, new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String stringValue) {
                        // An empty name keeps the dialog open and shows a tip.
                        if(StringUtils.isEmpty(stringValue)){
                            XlinkUtils.shortTips(mActivity.getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            mOpScene = (EFScene) parent.getItemAtPosition(position);
                            // Moves any saved background path from the old name key to the new
                            // name key, so the image follows the renamed scene.
                            String path= PreferenceHelper.readString("sub_bgground_path"+mOpScene.getSceneName());
                            if(path!=null){
                                PreferenceHelper.remove("sub_bgground_path"+mOpScene.getSceneName());
                                PreferenceHelper.write("sub_bgground_path"+stringValue,path);
                            }
                            // Updates by matching the old name, so every scene sharing that name
                            // is renamed.
                            DaoUtil.update(EFScene.class,WhereBuilder.b("sceneName", "=",mOpScene.getSceneName()),new KeyValue("sceneName", stringValue));
                            // Reloads all scenes from the database so the list and the adapter
                            // reflect the rename.
                            sceneListDatas = DaoUtil.getAllList(EFScene.class);//获取所有的场景list
                            mSceneAdapter.setList(sceneListDatas);
                        }
                    }
                });
        dialog.show();
    }

    /**
     * 取消ZigBee灯分组
     * @param sId 场景id
     */
    private void unGroupLights( int sId) {
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        // Ungroup command: broadcast prefix, phone number and one scene-id byte, packed into 40
        // bytes.
        byte[] append=ByteUtils.append(40, Prefix.UNGROUP_DEVICES, Prefix.BROACAST_DATA,phoneNumber,
                ByteUtils.int2OneByte(sId));
        mHandler.obtainMessage(1036,append).sendToTarget();
    }

    /**
     * 网桥列表Item单击事件
     */
    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_bridge)
    private void bridgeItemclick(AdapterView<?> parent, View view, int position, long id) {
        // The bridge becomes the current device before connecting. Once connected, the authority
        // request is sent and its MAC is stored in StringTools.ZIGBEEMAC.
        final ControlDevice device = DeviceManager.getInstance().getDevice(mBridgeList.get(position).getDeviceMac());
        App.getInstance().setCurrentDevice(device);
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess) {
                    authorityManagerOnClick();
                    StringTools.ZIGBEEMAC=device.getMacAddress();
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.lv_bridge)
    private boolean bridgeItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpBridge = (EFBridge) parent.getItemAtPosition(position);
        mDev = mOpBridge;
        showOtherDialog();
        return true;
    }
    /**
     * 授权管理
     */
    private void authorityManagerOnClick(){
        byte[] out;
        StringTools.ISADD=3;
        // Type 0 devices get a phone-match request. Every other type gets a composite-controller
        // request.
        if (App.getInstance().getCurrentDevice().getType()==0){
            out=ByteUtils.append(40,Prefix.MATCH_PHONE,
                    ByteUtils.getPhonenumberBytes());
        }else{
            out=ByteUtils.append(40,Prefix.GET_COMPOSITECONTROLLER,
                    ByteUtils.getPhonenumberBytes());
        }
        DeviceInfo device = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(App.getInstance().getCurrentDevice().getMacAddress());
        // For device type 28 the payload is replaced with a 60-byte 0x0c frame and also sent over
        // UDP. The same payload then goes through the pipe as well.
        if(device!=null&&device.getDeviceType()== 28) {
            out = ByteUtils.append(60, new byte[]{0x0c},
                    ByteUtils.sendLeXinZigbeeRelash(App.getInstance().getCurrentDevice()),
                    ByteUtils.int2OneByte(2));
            UdpClient.getInstance().sendUdpData(getActivity(), 7049,
                    App.getInstance().getCurrentDevice(), out);
        }
        XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(),out,7049,new SendCallback() {
            @Override
            public void onSendStart() {
                if (mActivity == null || !isAdded()) {
                    return;
                } else {
                    // Nothing is shown if the fragment is detached. Otherwise a message 16 is
                    // posted after 5 seconds as the timeout.
                    mProgressDialog = showView.loadingDialog(mActivity, null, getString(R.string.please_wait_moment));
                    mProgressDialog.setCanceledOnTouchOutside(true);
                    mProgressDialog.show();
                    //5秒后发送超时消息
                    mHandler.sendEmptyMessageDelayed(16, 5000L);
                }
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
                // The timeout message is removed only when a dialog exists, so a start that
                // skipped the dialog leaves no timeout pending.
                if (mProgressDialog != null){
                    mProgressDialog.dismiss();
                    mHandler.removeMessages(16);
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_ligth)
    private void lightItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        ControlDevice device = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        // Type 23 lamps switch the parent device to the other protocol before opening.
        if(mOpLight != null && mOpLight.getDeviceType() == 23) {
            device.setProtocol(true);
        }
        // Type 1 Zigbee lamps get the popup. Types 5 and 23 open the single-lamp page, and this
        // fragment listens for lamp updates.
        if(mOpLight.getDeviceType() == 1) {
            showZLightPop();
        } else if(mOpLight.getDeviceType() == 5 || mOpLight.getDeviceType() == 23) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("light", mOpLight);
            bundle.putSerializable("device", device);
            bundle.putBoolean("isZigebee",false);
            showActivityForResult(mActivity, SingleLampActivity.class, 8057,bundle);
            App.getInstance().getLampSubject().attach(this);
        }
    }
    /**
     * 刷新控制device,获取最新设备状态
     */
    private void refreshStatus(EFDeviceLight mLight,ControlDevice device) {
        byte[] out=null;
        mDevice = device;
        // Sets the ISADD flag to 4 for this refresh request.
        StringTools.ISADD=4;
        byte[] phoneNumber=ByteUtils.getPhonenumberBytes();
        if (mLight.getDeviceType()==5){
            out= ByteUtils.append(40, Prefix.UPDATE_WIFI_LIGHT,
                    phoneNumber,ByteUtils.hexStringToBytes(mLight.getDeviceMac()));
        }else{
            out=ByteUtils.append(60, new byte[]{0x0c}, Prefix.REF_LIGHT_LEXIN,
                    ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                    phoneNumber,ByteUtils.hexStringToBytes(mLight.getDeviceMac()));
        }
        XlinkClient.getInstance().sendPipe(mDevice,out,7049,new SendCallback() {
            @Override
            public void onSendStart() {
            }

            @Override
            public void onSendEnd(boolean isSuccess) {
            }
        });
    }

    private PopupWindow mZLightPopupWindow;
    private PopupWindow mBriPopupWindow;
    private void dissmisZPop(){
        if (mZLightPopupWindow != null){
            mZLightPopupWindow.dismiss();
        }
    }
    /**
     * 开关灯
     */
    private void turnLight() {
        ZigbeeManager.getIntant(getActivity(), 0).turnLight(mOpLight, mLightAdapter);
    }

    /**
     * 显示调光pop
     */
    private void showSigBriPop(){
        ZigbeeManager.getIntant(getActivity(), 0).showSigBriPop(mOpLight,mBriPopupWindow, container);
    }

    private void showZLightPop() {
        mZLightPopupWindow=ZigbeeManager.getIntant(getActivity(), 0).
        showZLightPop(mZLightPopupWindow,mZLightPopClick, container);
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.lv_ligth)
    private boolean lightItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        // Only type 5 and 23 lamps offer the edit dialog. The press is still consumed for every
        // type.
        if(mOpLight.getDeviceType() == 5 || mOpLight.getDeviceType() == 23) {
            mDev = mOpLight;
            showOtherDialog();
        }
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_switch)
    private void switchItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        final ControlDevice device= DeviceManager.getInstance().getDevice(mOpSwitch.getParentMac());
        LogUtil.e("开关", "开关  mac = " + mOpSwitch.getParentMac());
        // The page opens from the connect callback on success.
        DeviceManager.getInstance().connectDevice(mActivity, device, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice device) {
                if (isSuccess){
                    //跳转Activity传递device对象
                    Bundle b = new Bundle();
                    b.putSerializable("switch", mOpSwitch);
                    b.putSerializable("device", device);
                    showActivityForResult(mActivity, SingleSwitchActivity.class, 8056,b);
                    App.getInstance().getSwitchSubject().attach(HomeFragment.this);
                }
            }
        });
        //新版Zigbee设备未连接时也直接跳转
        if(!device.isConnect() && ZigbeeManager.getIntant(mActivity, 0).isNewZigbee(device)) {
            Bundle b = new Bundle();
            b.putSerializable("switch", mOpSwitch);
            b.putSerializable("device", device);
            showActivityForResult(mActivity, SingleSwitchActivity.class, 8056,b);
            App.getInstance().getSwitchSubject().attach(HomeFragment.this);
        }
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemLongClickListener.class, value = R.id.lv_switch)
    private boolean switchItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        mDev = mOpSwitch;
        showOtherDialog();
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_gangway)
    private void outletItemclick(AdapterView<?> parent, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        ControlDevice device= DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        // Tapping an outlet sends a status refresh instead of opening a page.
        refreshStatus(mOpOutlet, device);
    }

}
