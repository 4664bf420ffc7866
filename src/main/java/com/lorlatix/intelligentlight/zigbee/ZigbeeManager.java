/*
 * Builds command frames for Zigbee lights, switches, locks and timers and sends them to a
 * ControlDevice over the XlinkClient pipe. Where the type is checked, a device whose stored
 * DeviceInfo has type 28 also gets a UdpClient copy in the newer frame layout, while other devices
 * get Prefix-based frames on the pipe only. Most sending methods first point the shared mDevice
 * field at a target (the recent normal device, or a light's parent) and only then call the
 * no-argument isNewZigbee, which reads mDevice and caches deviceInfo, so that order decides the
 * frame format. One instance serves one Activity at a time, fixing the request code sent with
 * every frame and a sceneId used for saved models and some single-light frames. It also shows the
 * brightness and light-menu popups and keeps custom colour models as JSON in preferences.
 */
package com.lorlatix.intelligentlight.zigbee;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.ThreadManger;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;
import com.lorlatix.intelligentlight.ui.activity.SubSceneActivity;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.MyColorPickerView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;

public class ZigbeeManager {

    /**
     * Process-wide instance, built anew for each calling Activity. The sceneId passed with an
     * Activity's first getIntant call is kept while that Activity keeps calling.
     */
    private static ZigbeeManager mZigbeeManager;
    /**
     * Set once in the constructor from the calling Activity's class and passed with every send; it
     * stays 0 for an Activity that matches none of the checks.
     */
    private          int               requesCode;
    /**
     * The Activity this instance was built for; getIntant compares it by reference to decide
     * whether to build a new instance.
     */
    private          Activity          mContext;
    /**
     * Target of the next send. Most methods reassign it just before calling isNewZigbee(), and the
     * send calls read it afterwards, so it carries state between those two steps.
     */
    private ControlDevice  mDevice;
    /**
     * Result of the latest DeviceInfoDB lookup by either isNewZigbee overload; when mDevice is
     * null, the no-argument overload decides from this earlier value.
     */
    private DeviceInfo     deviceInfo;
    private CustomDialog   showView = new CustomDialog();
    /**
     * Kept in a field so the name callback in showAddModelDialog can dismiss the dialog it belongs
     * to.
     */
    private Dialog         dialog;
    /**
     * Time of the last brightness send from the seek bar, used to space those sends at least 250
     * ms apart.
     */
    private long           timeMilli;
    /**
     * Fixed for the life of the instance; it keys the saved models and is used by initModelData,
     * changeSigLightBrightness and turnLight, while other methods take their own sceneId argument.
     */
    private int            sceneId=0;

    private ZigbeeManager(Activity context, int sceneId) {
        mContext = context;
        // Starting target only; later sends replace it with the recent normal device or a light's
        // parent device.
        mDevice =  App.getInstance().getCurrentDevice();
        // These classes are checked before FragmentActivity, so if one of them extends
        // FragmentActivity it still gets its own request code rather than 7049.
        if(context instanceof MainSceneActivity || context instanceof ZigbeeSceneActivity){
            requesCode= 7050;
        }else if(context instanceof SubSceneActivity){
            requesCode= 7051;
        }else if(context instanceof FragmentActivity){
            requesCode= 7049;
        }
        this.sceneId=sceneId;
    }

    /**
     * A call from another Activity than the kept one builds a new instance for it. Later calls
     * from the same Activity get the same object and their sceneId argument is ignored.
     */
    public static ZigbeeManager getIntant(Activity context, int sceneId) {
        // Holding the class lock makes the check and the replacement one step, so two concurrent
        // callers cannot both build and publish separate instances.
        synchronized (ZigbeeManager.class) {
            if (mZigbeeManager == null || mZigbeeManager.mContext != context) {
                mZigbeeManager = new ZigbeeManager(context,sceneId);
            }
        }
        return mZigbeeManager;
    }
 
    
    public List<EFChoice> initModelData(List<EFChoice> modelList){
        // Builds a fresh list each call: one EFChoice per reserved_model name, then any models
        // saved for this instance's sceneId.
        List<EFChoice> modelList1=new ArrayList<>();
        String[] reserved = mContext.getResources().getStringArray(R.array.reserved_model);
        // Computed once and shared by every reserved entry's frame.
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] sceneData = ByteUtils.int2OneByte(sceneId);
        EFChoice choice;
        for (int i = 0; i < reserved.length; i++) {
            String name =reserved[i];
            choice=new EFChoice();
            choice.setKey(name);
            byte[] data = null;
            // The index selects the frame. Indices 0 to 3 become colour modes through
            // initLightModeData, index 4 a loop frame, and any further reserved names keep a null
            // value.
            switch (i){
                case 0:
                  initLightModeData( phoneData,  sceneData,  i,choice,Prefix.NONE);
                    break;
                case 1:	
                    initLightModeData( phoneData,  sceneData,  i,choice,Prefix.READ_MODEL);
                    break;
                case 2:
                    initLightModeData( phoneData,  sceneData,  i,choice,Prefix.RELAX_MODEL);
                    break;
                case 3:
                    initLightModeData( phoneData,  sceneData,  i,choice,Prefix.ROMANTIC_MODEL);
                    break;
                case 4:
                    if(isNewZigbee()){
                        // The newer format gets mode i + 1 (5 here) with three zero colour bytes.
                        data = modeData( i + 1, new byte[3], sceneId);
                    }else{
                        // The older format has no colour bytes for this entry, unlike the colour
                        // modes.
                        data =  ByteUtils.append(40,Prefix.LOOP_DEVICES,phoneData,Prefix.BROACAST_DATA,sceneData);
                    }
                    choice.setValue(data);
                    break;
            }
            modelList1.add(choice);
        }

        Gson gson = new Gson();
        // Saved models live as one JSON list under "model_<sceneId>", the same key
        // showAddModelDialog writes.
        String hasSaveValue = PreferenceHelper.readString("model_"+sceneId,"");
        List<EFChoice> hasSavelist = gson.fromJson(hasSaveValue,new TypeToken<List<EFChoice>>() {}.getType());
        // Saved models come after the reserved ones. With five reserved names and two saved models
        // the list has seven entries, and the saved ones sit at positions 5 and 6, which
        // lightModeDialog treats as colour ints because the position is above 4.
        if(hasSavelist!=null && hasSavelist.size()!=0){
            modelList1.addAll(hasSavelist);
        }
        return modelList1;
    }

    private void initLightModeData(byte[] phoneData, byte[] sceneData, int i, EFChoice choice, byte[] colorData) {
        // The frame is built here and stored in the choice for lightModeDialog to patch and send
        // later. The newer format uses the reserved index as the mode number, and index 0 passes
        // Prefix.NONE as its colour.
        byte[] data;
        if(isNewZigbee()){
            data=modeData(i,colorData,sceneId);
        }else{
            data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,phoneData,Prefix.BROACAST_DATA,colorData,sceneData);
        }
        choice.setValue(data);
    }

    public byte[] switchDevice(int state,int sceneId){
        // Builds the frame without sending it, so the caller must send the result.
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] rgbData=null;
        byte[] sceneData = ByteUtils.int2OneByte(sceneId);
        // State 0 maps to COLOR_OFF and 1 to COLOR_ON; any other state leaves rgbData null.
        if (state == 0) {
            rgbData=Prefix.COLOR_OFF;
        } else if (state == 1) {
            rgbData=Prefix.COLOR_ON;
        }
        byte[] data;
        // Set before isNewZigbee() so the format check and the frame header both refer to the
        // recent normal device.
        mDevice= DeviceManager.getInstance().getRecentNorDev();
        if(isNewZigbee()){
            data=zigbeeLightAllControl(state,rgbData,sceneId,mDevice);
        }else {
            data = ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,phoneData,Prefix.BROACAST_DATA,rgbData,sceneData);
        }
        return data;
    }

    /**乐芯Zigbee所有灯控制
     */
    public byte[] zigbeeLightAllControl(int state,byte[] rgbData,int sceneId,ControlDevice device) {
        // Builds an all-lights frame without sending it. changeLightBrightness,
        // changeGroupLightColor and modeData build the same layout, differing in which light
        // fields are set and in the final byte.
        EFDeviceLight light = new EFDeviceLight();
        light.setDeviceState(state);
        light.setColorRGB(rgbData);
        byte[] data= ByteUtils.appendAuto(
                ByteUtils.int2OneByte(2),
                ByteUtils.sendLeXinZigbeeLight(device),
                ByteUtils.int2OneByte(2),
                ByteUtils.int2OneByte(sceneId),
                ByteUtils.getLightDataLeXin(light),
                ByteUtils.int2OneByte(0),
                ByteUtils.int2OneByte(0)
        );
        return data;
    }

    /** 调整灯光亮度
     */
    public void changeLightBrightness(int progress,int sceneId) {
        // The slider value becomes a grey of equal channels, so progress 100 gives RGB (100, 100,
        // 100), and in the newer format also a luminance of 100.
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] colorByte=ByteUtils.intToRGB(progress,progress,progress);
        byte[] data;
        // Replaced before isNewZigbee() so the format check and the header follow the recent
        // normal device.
        mDevice=DeviceManager.getInstance().getRecentNorDev();
        if(isNewZigbee()){
            EFDeviceLight light = new EFDeviceLight();
            light.setColorRGB(colorByte);
            light.setLuminance(progress);
            data= ByteUtils.appendAuto(
                    ByteUtils.int2OneByte(2),
                    ByteUtils.sendLeXinZigbeeLight(mDevice),
                    ByteUtils.int2OneByte(2),
                    ByteUtils.int2OneByte(sceneId),
                    ByteUtils.getLightDataLeXin(light),
                    ByteUtils.int2OneByte(0),
                    ByteUtils.int2OneByte(1)
            );
            // The newer format goes out on both channels to the same device; the older branch
            // below uses the pipe only.
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
        }else{
            // The older frame carries the colour bytes, the scene byte and an extra trailing 1.
            data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,phoneData,Prefix.BROACAST_DATA,colorByte,ByteUtils.int2OneByte(sceneId),ByteUtils.int2OneByte(1));
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
        }

        
    }
    
     /** 调整单独灯光亮度
     */
    public void changeSigLightBrightness(EFDeviceLight mOpLight, int progress) {
        // With no light selected, nothing is sent.
        if(mOpLight==null){
            return;
        }
        // The raw MAC bytes are used only by the older frame format.
        byte[] macData = ByteUtils.hexStringToBytes(mOpLight.getDeviceMac());
        byte[] colorByte=ByteUtils.intToRGB(progress,progress,progress);
        byte[] data;
        // The target is the light's parent device, not the recent one, and it is chosen before
        // isNewZigbee() so the check follows that device.
        mDevice=DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        if(isNewZigbee()){
            EFDeviceLight light = new EFDeviceLight();
            light.setColorRGB(colorByte);
            light.setLuminance(progress);
            // The header addresses this one light by its MAC, its parent MAC and its type, with
            // this instance's sceneId rather than a passed one.
            data= ByteUtils.appendAuto(
                    ByteUtils.sendLeXinZigbeeData(mOpLight.getDeviceMac(),mOpLight.getParentMac(),mOpLight.getDeviceType(),false,sceneId),
                    ByteUtils.getLightDataLeXin(light),
                    ByteUtils.int2OneByte(0),
                    ByteUtils.int2OneByte(1)
            );
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
        }else{
            data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,colorByte,ByteUtils.int2OneByte(1));
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
        }


    }

    /** 调整场景内所有灯的颜色
     */
    public void changeGroupLightColor(byte[] colorByte, int sceneId) {
        // Only the colour is set in the newer frame; luminance is left as the new EFDeviceLight
        // has it.
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] data;
        // Set before isNewZigbee() so the check and the header follow the recent normal device.
        mDevice=DeviceManager.getInstance().getRecentNorDev();
        if(isNewZigbee()){
            EFDeviceLight light = new EFDeviceLight();
            light.setColorRGB(colorByte);
            data= ByteUtils.appendAuto(
                    ByteUtils.int2OneByte(2),
                    ByteUtils.sendLeXinZigbeeLight(mDevice),
                    ByteUtils.int2OneByte(2),
                    ByteUtils.int2OneByte(sceneId),
                    ByteUtils.getLightDataLeXin(light),
                    ByteUtils.int2OneByte(0),
                    ByteUtils.int2OneByte(0)
            );
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
        }else{
            data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,phoneData,Prefix.BROACAST_DATA,colorByte,ByteUtils.int2OneByte(sceneId));
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
        }

        
    }


    /** 调整单独灯的颜色
     */
    public void changeSigLightColor(EFDeviceLight mOpLight, byte[] colorByte, int sceneId) {

        // With no light selected, nothing is sent.
        if(mOpLight==null){
            return;
        }
        byte[] macData = ByteUtils.hexStringToBytes(mOpLight.getDeviceMac());
        byte[] data;
        // Aimed at the light's parent device, chosen before the format check.
        mDevice=DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        if(isNewZigbee()){
            EFDeviceLight light = new EFDeviceLight();
            light.setColorRGB(colorByte);
            // Same addressing as changeSigLightBrightness, but it ends in 0 instead of 1 and sets
            // colour only.
            data= ByteUtils.appendAuto(
                    ByteUtils.sendLeXinZigbeeData(mOpLight.getDeviceMac(),mOpLight.getParentMac(),mOpLight.getDeviceType(),false,sceneId),
                    ByteUtils.getLightDataLeXin(light),
                    ByteUtils.int2OneByte(0),
                    ByteUtils.int2OneByte(0));

            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
        }else{
            // The older frame is the MAC plus colour, with no scene byte and no trailing 1.
            data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,colorByte);
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,data,requesCode,null);
        }

    }

    public void turnLight(EFDeviceLight mOpLight, EFLightAdapter mZLightAdapter) {
        // Toggles one light: state 0 turns it on and 1 turns it off, while state -1 sends nothing.
        if(mOpLight==null){
            return;
        }
        // Captured before sending so that both callbacks invert from the same starting value; if
        // both fire, they store the same result.
        final int state = mOpLight.getDeviceState();
        if(state==-1){
            return;
        }
        byte[] data=null;
        // The parent device is chosen before isNewZigbee() so the format check follows it.
        mDevice=DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        byte[] macDate = ByteUtils.hexStringToBytes(mOpLight.getDeviceMac());
        if(isNewZigbee()){
            EFDeviceLight light = new EFDeviceLight();
            // The frame carries the inverted state with its colour: on with COLOR_ON or off with
            // COLOR_OFF.
            light.setDeviceState(state == 0 ? 1 : 0);
            light.setColorRGB(state == 0 ?Prefix.COLOR_ON:Prefix.COLOR_OFF);
            data= ByteUtils.appendAuto(
                    ByteUtils.int2OneByte(2),
                    ByteUtils.sendLeXinZigbeeDataTop(mOpLight.getParentMac(),mOpLight.getDeviceMac(),mOpLight.getDeviceType()),
                    ByteUtils.int2OneByte(1),
                    ByteUtils.int2OneByte(sceneId),
                    ByteUtils.getLightDataLeXin(light),
                    ByteUtils.int2OneByte(0),
                    ByteUtils.int2OneByte(0)
            );
            // This UDP callback stores the new state whatever isSuccess says, then persists the
            // light and refreshes the list.
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80,
                    new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean isSuccess) {
                            if(state==0){
                                mOpLight.setDeviceState(1);
                            }else{
                                mOpLight.setDeviceState(0);
                            }
                            DaoUtil.saveOrUpdate(mOpLight);
                            mZLightAdapter.notifyDataSetChanged();
                        }
                    });
        }else{
            if (state == 0) {
                data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macDate,Prefix.COLOR_ON);
            } else if (state == 1) {
                data= ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macDate,Prefix.COLOR_OFF);
            }
        }

        // Reached for both formats, so a newer-format toggle goes out on UDP and on the pipe. This
        // callback updates the light only when the send succeeded.
        XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,new SendCallback(){
            @Override
            public void onSendEnd(boolean isSuccess) {
                if(isSuccess){
                    if (state == 0) {
                        mOpLight.setDeviceState(1);
                    } else {
                        mOpLight.setDeviceState(0);
                    }
                    DaoUtil.saveOrUpdate(mOpLight);
                    mZLightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void lightTwink(final EFDeviceLight mOpLight, final int sceneId ,final EFLightAdapter mZLightAdapter) {
        // Runs on a worker thread because the loop sleeps between frames.
        ThreadManger.execute(new Runnable() {
            @Override
            public void run() {
                // Read once, so the sequence starts from the state the light had when the blink
                // began.
                final int state = mOpLight.getDeviceState();
                // This writes the shared mDevice from the worker thread; send() reads it when each
                // frame goes out.
                mDevice=DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
                byte[] macDate = ByteUtils.hexStringToBytes(mOpLight.getDeviceMac());
                byte[] data;
                EFDeviceLight light = new EFDeviceLight();
                // The newer frame layout is built here without an isNewZigbee check. For state 0
                // the four frames carry 1, 0, 1, 0 (i = 0 gives i % 2 == 0, so on), ending where
                // the light began, about 2.8 s later.
                if(state==0){
                    for (int i = 0; i < 4; i++) {
                        try {
                            light.setDeviceState(i%2==0?1:0);
                            light.setColorRGB(i%2==0 ?Prefix.COLOR_ON:Prefix.COLOR_OFF);
                            data= ByteUtils.appendAuto(
                                    ByteUtils.int2OneByte(2),
                                    ByteUtils.sendLeXinZigbeeDataTop(mOpLight.getParentMac(),mOpLight.getDeviceMac(),mOpLight.getDeviceType()),
                                    ByteUtils.int2OneByte(1),
                                    ByteUtils.int2OneByte(sceneId),
                                    ByteUtils.getLightDataLeXin(light),
                                    ByteUtils.int2OneByte(0),
                                    ByteUtils.int2OneByte(0)
                            );
                            send(data, mOpLight, mZLightAdapter, light.getDeviceState());
                            // Waits 700 ms between frames so each state is visible before the next
                            // one goes out.
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }else if(state==1){
                    for (int i = 0; i < 4; i++) {
                        try {
                            light.setDeviceState(i%2==0?0:1);
                            light.setColorRGB(i%2==0 ?Prefix.COLOR_OFF:Prefix.COLOR_ON);
                            data= ByteUtils.appendAuto(
                                    ByteUtils.int2OneByte(2),
                                    ByteUtils.sendLeXinZigbeeDataTop(mOpLight.getParentMac(),mOpLight.getDeviceMac(),mOpLight.getDeviceType()),
                                    ByteUtils.int2OneByte(1),
                                    ByteUtils.int2OneByte(sceneId),
                                    ByteUtils.getLightDataLeXin(light),
                                    ByteUtils.int2OneByte(0),
                                    ByteUtils.int2OneByte(0)
                            );
                            // Passes the state read back from the frame just built, so the
                            // callbacks store exactly what this frame carries.
                            send(data, mOpLight, mZLightAdapter, light.getDeviceState());
                            Thread.sleep(700);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }

            }
        });
    }

    /**
     * Each reply sets mOpLight to target, the state the frame carries. The pipe send is posted to
     * the UI thread.
     */
    private void send(final byte[] data, final EFDeviceLight mOpLight, final EFLightAdapter mZLightAdapter, final int target) {
        // The UDP callback stores target even when isSuccess is false.
        UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80,
                new UdpClient.DataReceiveCallback() {
                    @Override
                    public void onDataReceiveCallback(boolean isSuccess) {
                        mOpLight.setDeviceState(target);
                        DaoUtil.saveOrUpdate(mOpLight);
                        mZLightAdapter.notifyDataSetChanged();
                    }
                });
        // The pipe send is posted to the UI thread. mDevice is read when the posted task runs, not
        // when send() is called.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XlinkClient.getInstance().sendPipe(mDevice, data , requesCode , new SendCallback() {
                    @Override
                    public void onSendEnd(boolean isSuccess) {
                        if(isSuccess){
                            mOpLight.setDeviceState(target);
                            DaoUtil.saveOrUpdate(mOpLight);
                            mZLightAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    public void showSigBriPop(final EFDeviceLight mOpLight, PopupWindow mBriPopupWindow, View container) {
        // With no light selected, no popup is shown.
        if(mOpLight==null){
            return;
        }
        if(mBriPopupWindow==null){
            // This branch wires a slider to changeSigLightBrightness for the given light the first
            // time; a window that is passed in is only shown again.
            View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_brightness, null);
            final SeekBar bSeekBar= (SeekBar) view.findViewById(R.id.brightness_seekbar);
            bSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging, a value is sent only if more than 250 ms have passed and it
                    // is at least 15. Moves every 100 ms therefore send roughly every third value,
                    // and values below 15 are skipped.
                    if(System.currentTimeMillis()-timeMilli>250&&progress>=15){
                        changeSigLightBrightness(mOpLight, progress);
                        timeMilli=System.currentTimeMillis();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The release always sends, clamped to at least 15, so releasing at 8 sends 15
                    // and the light ends at the slider's final position.
                    int progress=seekBar.getProgress();
                    if(progress>=15){
                        changeSigLightBrightness(mOpLight, progress);
                    }else{
                        changeSigLightBrightness(mOpLight, 15);
                    }
                }
            });

            mBriPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mBriPopupWindow.setFocusable(true);
            mBriPopupWindow.setOutsideTouchable(true);
            mBriPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mBriPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
            mBriPopupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
        }else{
            mBriPopupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
        }
    }

    public void lightModeDialog(final int position, final EFChoice choice, boolean isNewLamp, int sceneId) {
        // Picks the recent normal device before any isNewZigbee() call in the three branches
        // below.
        mDevice=DeviceManager.getInstance().getRecentNorDev();
        // Position 1 on a new lamp sends the read mode. Exactly one channel path acts: the pipe
        // frame built here for older devices, or sendLightModeData, which sends only for newer
        // ones.
        if(position==1 && isNewLamp){
            byte[] phoneData = ByteUtils.getPhonenumberBytes();
            byte[] sceneData = ByteUtils.int2OneByte(sceneId);
            byte[] data=null;
            if(!isNewZigbee()){
                data = ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,phoneData,Prefix.BROACAST_DATA,Prefix.READ_MODEL_YELLOW,sceneData,ByteUtils.int2OneByte(0),ByteUtils.int2OneByte(1));
                XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,null);
            }
            sendLightModeData(position,data,Prefix.READ_MODEL,sceneId);
        }else{
            // The value of a saved model is the colour int from the picker; after the Gson round
            // trip it comes back as a Double, so it is read as a Number.
            if(position>4){
                // A saved colour such as 0xFFFF8000 splits into r 255, g 128, b 0, and those three
                // bytes become the mode colour.
                byte[] phoneData = ByteUtils.getPhonenumberBytes();
                byte[] sceneData = ByteUtils.int2OneByte(sceneId);
                Object value = choice.getValue();
                int i = ((Number) value).intValue();
                // Going through Double and back leaves the value unchanged, so color equals i.
                Double dColor=new Double(i);
                int color = dColor.intValue();
                int r = Color.red(color);
                int g = Color.green( color);
                int b = Color.blue(color);
                byte[] colorData = ByteUtils.intToRGB( r, g, b);
                byte[] data=null;
                if(!isNewZigbee()) {
                    data = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, phoneData, Prefix.BROACAST_DATA, colorData, sceneData);
                    XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,null);
                }
                // For older devices the frame has already been sent above, and sendLightModeData
                // then does nothing.
                sendLightModeData(position,data,colorData,sceneId);
            }else {
                // Positions 0 to 4, and position 1 when it is not a new lamp, resend the frame
                // stored by initModelData. That array is patched in place, so the stored choice
                // keeps the latest time and scene.
                byte[] data;
                if(isNewZigbee()){
                    byte[] value = (byte[]) choice.getValue();
                    // A missing or empty stored frame sends nothing. The patches below need at
                    // least 45 bytes.
                    if(value==null || value.length==0){
                        return;
                    }
                    // Bytes 3 to 6 are overwritten with the current time bytes before each send.
                    byte[] systemTimeBytes = ByteUtils.getSystemTimeBytes(System.currentTimeMillis());
                    value[3]=systemTimeBytes[0];
                    value[4]=systemTimeBytes[1];
                    value[5]=systemTimeBytes[2];
                    value[6]=systemTimeBytes[3];
                    // Only the low byte of the scene id fits, so sceneId 300 is written as 300 &
                    // 0xff = 44.
                    value[44]=(byte) (sceneId & 0xff);
                   data=value;
                    XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,null);
                    UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
                } else{
                    byte[] value = (byte[]) choice.getValue();
                    // In the older layout the scene byte sits at index 35, so the stored frame
                    // must be at least 36 bytes.
                    value[35]=(byte) (sceneId & 0xff);
                    data=value;
                    XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,null);
                }
            }
        }
    }

    public void sendLightModeData(int position, byte[] data, byte[] colordata, int sceneId) {
        // For an older device nothing is sent here; the caller sends its own frame in that case.
        // For a newer device, modeData builds the frame against mDevice as last set, and it goes
        // out on both channels.
        if(isNewZigbee()){
            byte[] bs = modeData(position, colordata, sceneId);
            XlinkClient.getInstance().sendPipeWithoutTip(mDevice,bs,requesCode,null);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,bs,80);
        }
    }

    /**
     * Builds a group mode frame for the given scene, using mDevice as it is at call time.
     */
    private byte[] modeData(int position,byte[] colordata, int sceneId) {
        // The position becomes the light's mode number, so the caller's list index picks the mode
        // the device runs.
        EFDeviceLight light = new EFDeviceLight();
        light.setMode(position);
        light.setColorRGB(colordata);
        byte[] data= ByteUtils.appendAuto(
                ByteUtils.int2OneByte(2),
                ByteUtils.sendLeXinZigbeeLight(mDevice),
                ByteUtils.int2OneByte(2),
                ByteUtils.int2OneByte(sceneId),
                ByteUtils.getLightDataLeXin(light),
                ByteUtils.int2OneByte(0),
                ByteUtils.int2OneByte(0)
        );
        return data;
    }

    public boolean isNewZigbee(){
        // Looks up the stored DeviceInfo by mDevice's MAC on every call. The result counts as new
        // only if a record exists and its type is 28.
        if(mDevice!=null){
            deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mDevice.getMacAddress());
        }
        return deviceInfo!=null && deviceInfo.getDeviceType() == 28;
    }

    public boolean isNewZigbee(ControlDevice device){
        // Checks the given device instead of mDevice, but it also overwrites the cached
        // deviceInfo. The device must not be null, because its MAC is read directly.
        deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(device.getMacAddress());
        return deviceInfo!=null && deviceInfo.getDeviceType() == 28;
    }

    public byte[] sendZigbeeOC(EFDevice mSwitch) {
        // Builds a status frame addressed to one device through its parent and returns it without
        // sending.
        byte[] data= ByteUtils.appendAuto(
                new byte[]{12},
                ByteUtils.sendLeXinZigbeeDataTop(mSwitch.getParentMac(),mSwitch.getDeviceMac(),mSwitch.getDeviceType()),
                ByteUtils.sendLeXinZigbeeOCdata(mSwitch.getDeviceMac())
        );
        return data;
    }

    /**
     * Saves a new named model with the picker's last colour, appending it to the JSON list under
     * "model_<sceneId>" and to modelList.
     */
    public void showAddModelDialog(final List<EFChoice> modelList, final MyColorPickerView mColorPickerView) {
        // The dialog is stored in the field before show() so the callback can close it. The name
        // callback is the only path that saves a model.
        dialog = showView.editDialog(mContext, mContext.getString(R.string.add_model), "", true, new CustomDialog.StringCallBack() {
            @Override
            public void passValue(String stringValue) {
                // An empty name shows a tip and leaves the dialog open for another try.
                if (StringUtils.isEmpty(stringValue)) {
                    XlinkUtils.shortTips(mContext.getString(R.string.error_empty_name));
                } else {
                    EFChoice choice = new EFChoice();
                    choice.setKey(stringValue);
                    // The picker's last colour is stored as an int. After the JSON round trip it
                    // returns as a Double, which is why lightModeDialog reads it as a Number.
                    choice.setValue(mColorPickerView.getAllLightView().getLastColor());
                    Gson gson=new Gson();
                    // The stored list is re-read on each save so earlier saved models are kept; it
                    // is written back under this instance's sceneId key.
                    String hasSaveValue = PreferenceHelper.readString("model_"+sceneId,"");
                    List<EFChoice> hasSavelist = gson.fromJson(hasSaveValue,new TypeToken<List<EFChoice>>() {}.getType());
                    if(hasSavelist==null){
                        hasSavelist=new ArrayList<>();
                    }
                    hasSavelist.add(choice);
                    String result=gson.toJson(hasSavelist);
                    PreferenceHelper.write("model_"+sceneId,result);
                    modelList.add(choice);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void relashZigbeeLightState(byte[] phoneData, byte[] tempData) {
        byte[] data;
        // Chooses the recent normal device before the format check.
        mDevice=DeviceManager.getInstance().getRecentNorDev();
        if(isNewZigbee()){
            // The newer format is sent on UDP with length 130 here, and on the pipe after the
            // branch.
            data= ByteUtils.append(100,new byte[]{12},ByteUtils.sendLeXinZigbeeRelash(mDevice),ByteUtils.int2OneByte(2),ByteUtils.int2OneByte(0), tempData);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,130);
        }else{
            // phoneData is used only by this older frame, which goes out on the pipe alone.
            data= ByteUtils.append(100,Prefix.UPDATE_LIGHT,phoneData, tempData);
        }

        XlinkClient.getInstance().sendPipe(mDevice,data,requesCode,null);
    }


    public PopupWindow showZLightPop(PopupWindow mZLightPopupWindow, View.OnClickListener mZLightPopClick, View container) {
        // This single attributes object is dimmed on every show and restored by the dismiss
        // listener.
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        if(mZLightPopupWindow==null){
            View popview = LayoutInflater.from(mContext).inflate(R.layout.popwindow_light_main_click,null);
            TextView mTwinkle= (TextView) popview.findViewById(R.id.click_twinkle);
            TextView mFixName= (TextView) popview.findViewById(R.id.fix_name);
            TextView mAdjust= (TextView) popview.findViewById(R.id.adjust_brightness);
            TextView mSwit= (TextView) popview.findViewById(R.id.on_or_off);
            TextView mDelete= (TextView) popview.findViewById(R.id.delete);
            TextView mCancel= (TextView) popview.findViewById(R.id.cancel);
            // All six menu items share one listener, which must tell them apart by view id.
            mTwinkle.setOnClickListener(mZLightPopClick);
            mFixName.setOnClickListener(mZLightPopClick);
            mAdjust.setOnClickListener(mZLightPopClick);
            mSwit.setOnClickListener(mZLightPopClick);
            mCancel.setOnClickListener(mZLightPopClick);
            mDelete.setOnClickListener(mZLightPopClick);
            // Unlike showSigBriPop, the window is returned so the caller can keep it and reuse it
            // on the next call.
            mZLightPopupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            mZLightPopupWindow.setFocusable(true);
            mZLightPopupWindow.setOutsideTouchable(true);
            mZLightPopupWindow.setAnimationStyle(R.style.pop_slide_bottom);
            mZLightPopupWindow.showAtLocation(container, Gravity.BOTTOM , 0, 0);
            mZLightPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity when the menu closes, undoing the dimming applied
                    // below.
                    params.alpha=1f;
                    mContext.getWindow().setAttributes(params);
                }
            });
            mZLightPopupWindow.update();
        }else{
            mZLightPopupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
        }
        // Dims the Activity to 30% behind the menu each time it is shown, both for a new window
        // and for a reused one.
        params.alpha=0.3f;
        mContext.getWindow().setAttributes(params);
        return mZLightPopupWindow;
    }


    public void makesureTime(DeviceInfo deviceInfo, int requesCode, ControlDevice mDevice) {
        // Uses only the arguments, which shadow the fields. Nothing is sent unless the given info
        // has type 28; otherwise the current time goes out on the pipe and on UDP without a
        // length.
        if(deviceInfo!=null&& deviceInfo.getDeviceType() == 28){
            byte[] data1 = ByteUtils.append(60,new byte[]{5}, ByteUtils.sendLeXinZigbeeRelash(mDevice), TimerUtils.getCurTimeData());
            XlinkClient.getInstance().sendPipe(mDevice,data1,requesCode,null);
            UdpClient.getInstance().sendUdpData(mContext,requesCode,mDevice,data1);
        }
    }

    public byte[] sendSingleZigbeeTime(int type, EFTimer deleteTimer, EFDevice mEfDevice) {
        // Builds a timer frame for one device from its own header, the timer bytes and the current
        // time, and returns it without sending.
        byte[] powerStripBytes = ByteUtils.getPowerStripBytes(type, 0, 0, deleteTimer);
        byte[] data1= ByteUtils.append(80,ByteUtils.int2OneByte(3), ByteUtils.sendLeXinZigbeeSingleDataTop(mEfDevice),powerStripBytes, TimerUtils.getZigCurTimeData());
        return data1;
    }

    public byte[] sendZigbeeTime(int type, EFTimer deleteTimer,ControlDevice mDevice, int   sceneId) {
        // Group variant: the header from the device, then 2 and the scene byte, then the same
        // timer and time bytes. It is returned without sending.
        byte[] powerStripBytes = ByteUtils.getPowerStripBytes(type, 0, 0, deleteTimer);
        byte[] data1= ByteUtils.append(80,ByteUtils.int2OneByte(3), ByteUtils.sendLeXinZigbeeLight(mDevice),ByteUtils.int2OneByte(2),ByteUtils.int2OneByte(sceneId),powerStripBytes, TimerUtils.getZigCurTimeData());
        return data1;
    }

    public void refreshStates(final ProgressDialog mProgressDialog, EFDevice mDoorLock, int requesCode, ControlDevice mDevice) {
        // The no-argument isNewZigbee checks the field mDevice as last set, while the frames go to
        // the mDevice argument.
        byte[] phoneData = ByteUtils.getPhonenumberBytes();
        byte[] macData = ByteUtils.hexStringToBytes(mDoorLock.getDeviceMac());
        byte[] data;
        if(isNewZigbee()){
            data= sendZigbeeOC(mDoorLock);
            UdpClient.getInstance().sendUdpDataWithLength(mContext,requesCode,mDevice,data,80);
        }else{
            // The older frame uses the lock's own sceneId rather than any scene held by this
            // instance.
            data=ByteUtils.append(40,Prefix.SIG_BIND, macData,phoneData,ByteUtils.int2OneByte(mDoorLock.getSceneId()));
        }
        XlinkClient.getInstance().sendPipe(mDevice, data ,requesCode, new SendCallback() {
            @Override
            public void onSendEnd(boolean isSuccess) {
                // The progress dialog, which may be null, is closed when the pipe send ends,
                // whether or not it succeeded.
                if (mProgressDialog!=null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    public <T extends EFDevice> void deleteSingleLightSceneID(Class<T> clazz,EFDevice device) {

        // Loads every row of the given type whose sceneId equals the device's id, then sets
        // sceneId to 0 and saves each row whose MAC matches the device. A null list changes
        // nothing, and each row's MAC must be non-null because equals is called on it.
        List<T> lightList = DaoUtil.getAllList(clazz, WhereBuilder.b("sceneId","=",device.getId()));
        if(lightList!=null){
            for (int i = 0; i < lightList.size(); i++) {
                T t =  lightList.get(i);
                if(t.getDeviceMac().equals(device.getDeviceMac())){
                    t.setSceneId(0);
                    DaoUtil.saveOrUpdate(t);
                }
            }
        }
    }


}
