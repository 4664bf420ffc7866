/*
 * Drives a scene screen that loads stored lamps, switches, outlets and curtains from the local
 * database into draggable grids. Lamps dragged onto a color picker become targets for color,
 * brightness, on/off, timer and mode commands, which are sent through ZigbeeManager, XlinkClient
 * and UdpClient. A LoadTask fills the lists off the main thread and posts them to the grids
 * through a Handler. A lamp-status refresh queues batched queries on that Handler and matches
 * replies from a broadcast receiver against a pending list. Opening a device screen attaches this
 * activity as an observer until that screen returns RESULT_OK.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.leaking.slideswitch.SlideSwitch;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.adapter.EFCurtainsAdapter;
import com.lorlatix.intelligentlight.adapter.EFLightAdapter;
import com.lorlatix.intelligentlight.adapter.EFOutletAdapter;
import com.lorlatix.intelligentlight.adapter.EFSwitchAdapter;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.musicservice.LightSongActivity;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.observer.ConnectSubject;
import com.lorlatix.intelligentlight.observer.CurtainsSubject;
import com.lorlatix.intelligentlight.observer.LampSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.OutletSubject;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.observer.SwitchSubject;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.activity.ASTimerActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleCurtainsActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleLampActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleOutletActivity;
import com.lorlatix.intelligentlight.ui.activity.SingleSwitchActivity;
import com.lorlatix.intelligentlight.ui.widget.AllLightControlView;
import com.lorlatix.intelligentlight.ui.widget.AllLightView;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.CustomerTimeDialog;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;
import com.lorlatix.intelligentlight.ui.widget.LightView;
import com.lorlatix.intelligentlight.ui.widget.MyColorPickerView;
import com.lorlatix.intelligentlight.ui.widget.MyTextView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.FileUtils;
import com.lorlatix.intelligentlight.utils.ImageUtil;
import com.lorlatix.intelligentlight.utils.LightTool;
import com.lorlatix.intelligentlight.utils.PhotoPicker;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.TimerUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;

import et.song.remotestar.ActivityMain;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/***
 * 场景设置的主界面
 *
 */
public class ZigbeeSceneActivity extends BaseActivity implements Handler.Callback,
        DragGridView.DragGridViewListener, Observer {

    /**
     * Serves as the log tag and as the id given to the showcase sequence.
     */
    private final static String TAG = "MainSceneActivity";

    /**
     * Chooses how the receiver reads an 80-byte reply. REFRESH_ONE compares one decoded lamp with
     * mOpLight. REFRESH_ALL matches decoded lamps against tempLamps. refreshLampStatus sets
     * REFRESH_ALL.
     */
    private enum Operation {
        REFRESH_ONE, REFRESH_ALL
    }

    /**
     * changeMode toggles this flag. It is passed to TimerUtils.timerBetween and also picks which
     * success message the timer confirmation shows.
     */
    private boolean isTimeOn = true;//定时开启的状态
    /**
     * Message codes handled in handleMessage. Code 1, sent by refreshLampStatus, carries one batch
     * of lamp query bytes.
     */
    private final static int REFRESH_ALL_ADAPTER = 2038;//刷新
    private final static int REFRESH_LAMP_STATUS = 2039;//刷新状态变量静态系数
    /**
     * Item clicks, the color and brightness senders, deleteZigLamp and the timer button all
     * reassign this field. The device chosen last is therefore the target of the next
     * switchDevice, the subscription in the rename dialog and the parentMac filter in UpdateTask.
     * It may be null when the app has no current device.
     */
    private ControlDevice mDevice;//当前电器类
    @ViewInject(R.id.scroll)
    private ScrollView mScrollView;
    @ViewInject(R.id.scene_outlet_gridview)
    private DragGridView mOutletGridview;//插座类
    @ViewInject(R.id.scene_light_gridview)
    private DragGridView mZLightGridview;//智能灯类
    @ViewInject(R.id.all_light_control)
    private AllLightControlView mAllLightControlView;
    @ViewInject(R.id.scene_color_imageview)
    private MyColorPickerView mColorPickerView;
    @ViewInject(R.id.wodeyaokonglayout_area)
    private LinearLayout mTeleLinear;//wode自遥控层
    @ViewInject(R.id.ll_qiaojieqi)
    private LinearLayout mZigLinear;//桥接器布局
    @ViewInject(R.id.scene_light_sigle_sb)
    private SeekBar lightbrightSk;//亮度条
    @ViewInject(R.id.curtains_gridview)
    private DragGridView mCurtainsGridview;//窗帘布局
    @ViewInject(R.id.light_tv_on)
    private TextView tvON;//开灯
    @ViewInject(R.id.light_tv_off)
    private TextView tvOFF;//关灯
    @ViewInject(R.id.scene_switch_gridview)
    private DragGridView mSwitchGridview;//开关类
    @ViewInject(R.id.container)
    private View container;
    @ViewInject(R.id.screen_open_hour_minute_tv)
    private MyTextView openHourMinuteTv;
    @ViewInject(R.id.make_open_sure_but)
    private Button openTimerBut;
    @ViewInject(R.id.lock_control)
    private TextView timeModeControl;//定时按键
    @ViewInject(R.id.old_timer_area)
    private View oleTimerArea;//定时布局

    @ViewInject(R.id.top_bar)
    private View top_bar;


    /**
     * Built in init with this activity as the callback. Every message, delayed batches included,
     * is handled by handleMessage on the thread that ran init.
     */
    private Handler mHandler;
    /**
     * Never reassigned in this class, so every scene command and ZigbeeManager lookup built from
     * this field carries scene 0.
     */
    private int sceneId = 0;//场景id
    private List<EFDeviceOutlet> mOutletList;//插座列表
    private List<EFDeviceLight> mZLightList;//智能灯列表
    private List<EFDeviceSwitch> mSwitchList;//开关类
    private List<EFDeviceCurtains> mCurtainsList;//窗帘类
    private List<EFChoice> modelList;//情景模式列表
    private EFCurtainsAdapter mCurtainsAdapter;//窗帘适配器
    private EFLightAdapter mZLightAdapter;//智能灯适配器
    private EFOutletAdapter mOutletAdapter;//插座适配器
    private EFSwitchAdapter mSwitchAdapter;//开关适配器
    private File captureFile;//当前捕获的文件
    private Dialog dialog;//弹窗
    private LoadTask mLoadTask;//加载
    private UpdateTask mUpdateTask;//更新
    private EFDevice mDev;
    private PopupWindow mZLightPopupWindow;//弹窗
    private EFDeviceLight mOpLight;
    private EFDeviceOutlet mOpOutlet;
    private EFDeviceSwitch mOpSwitch;
    private PopupWindow mBriPopupWindow;
    private String mZigbeeDevicesMac;
    private CustomDialog showView;
    private EFDeviceCurtains mOpCurtains;
    private ProgressDialog refreshDialog;
    private Operation operation;//操作
    /**
     * Index into mZLightList where the next batching round resumes. The value -1 means start from
     * the first lamp. The refresh dialog's dismiss listener resets it to -1.
     */
    private int refreshIndex = -1;
    /**
     * Set when the refresh dialog is dismissed. While true, REFRESH_LAMP_STATUS messages start no
     * further round, though batch messages already queued as code 1 still go out.
     */
    private boolean refreshCanceled = false;
    /**
     * refreshLampStatus fills a new list for each round with the lamps it queried. The receiver
     * removes lamps as their replies arrive.
     */
    private List<EFDeviceLight> tempLamps = null;
    /**
     * Becomes true once any 80-byte reply starts with byte 0x04 and is never cleared here. It is
     * forwarded to lightModeDialog when a mode is chosen.
     */
    private boolean isNewLamp = false;
    /**
     * Registered in registerBroadcaseReceiver for Config.BROADCAST_RECVPIPE and unregistered in
     * onDestroy. It only acts on intents whose request code is 7050, the code passed by the sends
     * in this class.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing, so such intents fall through without
            // effect.
            int code = intent.getIntExtra("request_code_key", -1);
            if (code == 7050) {// 更新场景回复
                byte[] data = intent.getByteArrayExtra("data");
                // Replies with these header bytes are decoded with decodeLeXinLampStatus as a list
                // of lamps. Only a REFRESH_ALL round uses them.
                if (data[0] == 0x0c && data[2] == 0x1c) {
                    if (operation == Operation.REFRESH_ALL) {
                        // Dismissing fires the listener set in refresh, which sets refreshCanceled
                        // and resets refreshIndex. The REFRESH_LAMP_STATUS sent at the end of this
                        // branch therefore starts no new round.
                        if (refreshDialog != null && refreshDialog.isShowing()) {
                            refreshDialog.dismiss();
                        }
                        List<EFDeviceLight> list = ByteUtils.decodeLeXinLampStatus(data);
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // tempLamps holds the queried lamps that have not answered yet. When it is
                        // null, none is pending, so the reply is dropped.
                        if (tempLamps == null) {
                            return;
                        }
                        // Each decoded lamp is compared by MAC with every pending lamp. A match is
                        // removed, and i-- keeps the index on the element that shifted into the
                        // freed slot. Example: with tempLamps [A, B, C] and a reply for B, the
                        // match is at i = 1. Removing B gives [A, C], i becomes 0 and then 1 after
                        // the increment, so C is still checked.
                        for (EFDeviceLight l : list) {
                            for (int i = 0; i < tempLamps.size(); i++) {
                                EFDeviceLight lamp = tempLamps.get(i);
                                if (lamp.getDeviceMac().equals(l.getDeviceMac())) {
                                    lamp.setDeviceState(l.getDeviceState());
                                    // Writes only the deviceState column, leaving the lamp's other
                                    // stored fields as they are.
                                    DaoUtil.update(lamp, "deviceState");
                                    tempLamps.remove(i);
                                    i--;
                                }
                            }
                        }
                        // Answered lamps leave tempLamps, so a second reply for them is not
                        // applied again. The message that follows only ends the refresh.
                        if (tempLamps.isEmpty()) {
                            tempLamps = null;
                        }
                        // The pending lamps are the same objects taken from mZLightList in
                        // refreshLampStatus, so redrawing the grid shows the new states.
                        mZLightAdapter.notifyDataSetChanged();
                        // Asks for the next round. handleMessage ignores it once refreshCanceled
                        // is set, and refreshLampStatus ends the refresh when refreshIndex has
                        // passed the end of the list.
                        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                    }

                }
                // Replies of exactly 80 bytes carry either a single-lamp answer or a multi-lamp
                // status block, depending on operation.
                if (data != null && data.length == 80) {
                    if ((data[0] & 0xFF) == 0x04) {
                        isNewLamp = true;
                    }
                    // In REFRESH_ONE mode, decodeSigZigLamp returns one lamp, and its state is
                    // stored only when its MAC equals the lamp held in mOpLight.
                    if (operation == Operation.REFRESH_ONE) {
                        EFDeviceLight lamp = ByteUtils.decodeSigZigLamp(data);
                        if (lamp != null) {
                            if (lamp.getDeviceMac().equals(mOpLight.getDeviceMac())) {
                                mOpLight.setDeviceState(lamp.getDeviceState());
                                DaoUtil.update(mOpLight, "deviceState");
                            }
                        }
                    } else if (operation == Operation.REFRESH_ALL) {
                        // This branch matches lamps exactly as the first branch does, but it does
                        // not dismiss the refresh dialog. The round ends through the
                        // REFRESH_LAMP_STATUS message sent at its end.
                        List<EFDeviceLight> list = ByteUtils.decodeLampStatus(data);
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        if (tempLamps == null) {
                            return;
                        }
                        for (EFDeviceLight l : list) {
                            for (int i = 0; i < tempLamps.size(); i++) {
                                EFDeviceLight lamp = tempLamps.get(i);
                                if (lamp.getDeviceMac().equals(l.getDeviceMac())) {
                                    lamp.setDeviceState(l.getDeviceState());
                                    DaoUtil.update(lamp, "deviceState");
                                    tempLamps.remove(i);
                                    i--;
                                }
                            }
                        }
                        if (tempLamps.isEmpty()) {
                            tempLamps = null;
                        }
                        mZLightAdapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
                    }
                }
            }
        }

    };
    /**
     * Time of the last brightness or color send. onProgressChanged uses it to send at most one
     * brightness command per 250 ms.
     */
    private long timeMilli;
    public SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the final slider value on release, raised to a minimum of 15. The last
            // position therefore reaches the lamps even when drag updates were throttled. Example:
            // releasing at 8 sends 15, and releasing at 60 sends 60.
            int progress = seekBar.getProgress();
            if (progress >= 15) {
                ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).changeLightBrightness(progress, sceneId);
            } else {
                ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).changeLightBrightness(15, sceneId);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override//进行进度改变。调整亮度
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // During a drag a value is sent only when more than 250 ms have passed, progress is at
            // least 15 and mDevice is set. Example: moves at 0, 100 and 300 ms send at most the
            // first and the last.
            if (System.currentTimeMillis() - timeMilli > 250 && progress >= 15 && mDevice != null) {
                ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).changeLightBrightness(progress, sceneId);
                timeMilli = System.currentTimeMillis();
            }
        }
    };
    /**
     * OnColorChangedListener(颜色改变监听)
     */
    public MyColorPickerView.OnColorChangedListener mColorChangedListenner = new MyColorPickerView.OnColorChangedListener() {

        @Override
        public void onMoveColor(int red, int green, int blue, View v,
                                boolean isGroup) {
        }

        @Override
        public void onColorChanged(int red, int green, int blue, View v,
                                   boolean isGroup) {
            // A color with all three channels below 15 sends nothing. Example: (10, 12, 3) is
            // ignored, while (10, 12, 30) is sent.
            if (red < 15 && green < 15 && blue < 15) {
                return;
            }
            byte[] colorByte = ByteUtils.intToRGB(red, green, blue);
            // When isGroup is true, v is the AllLightView group icon, which keeps the color and
            // triggers a group command. Otherwise v is a dropped LightView, and only its lamp
            // entity is addressed.
            if (isGroup) {
                ((AllLightView) v).setLastColor(Color.rgb(red, green, blue));
                ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).changeGroupLightColor(colorByte, sceneId);
                // Stamping the time here also holds back brightness drag updates for 250 ms after
                // a color change.
                timeMilli = System.currentTimeMillis();
            } else {
                LightView view = (LightView) v;
                EFDeviceLight entity = view.getEntity();
                ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).changeSigLightColor(entity, colorByte, sceneId);
                timeMilli = System.currentTimeMillis();
            }
        }
    };
    /**
     * 状态开关
     */
    private SlideSwitch.SlideListener mSlideListener = new SlideSwitch.SlideListener() {

        @Override
        public void open() {
            switchDevice(1);
        }

        @Override
        public void close() {
            switchDevice(0);
        }
    };
    /**
     * 双击
     */
    private MyColorPickerView.OnDoubleClickListener mDoubleClickListener = new MyColorPickerView.OnDoubleClickListener() {

        @Override
        public void sigleOnClick(LightView view) {
            return;
        }

        @Override//双击
        public void doubleClick(LightView view) {
            EFDeviceLight entity = view.getEntity();
            mZLightAdapter.addItem(entity);
        }
    };
    /**
     * Zigbee灯的弹窗事件监听
     */
    private View.OnClickListener mZLightPopClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.delete://删除
                    deleteZigLamp();
                    break;
                case R.id.click_twinkle://闪烁
                    // isNewZigbee picks the twinkle path. Newer hubs go through
                    // ZigbeeManager.lightTwink, and others get a twinkle packet through
                    // XlinkClient with request code 7050.
                    if (ZigbeeManager.getIntant(ZigbeeSceneActivity.this, 0).isNewZigbee()) {
                        ZigbeeManager.getIntant(ZigbeeSceneActivity.this, 0).lightTwink(mOpLight, 0, mZLightAdapter);
                    } else {
                        XlinkClient.getInstance().sendTwinkleData(mOpLight, 7050);
                    }

                    break;
                case R.id.fix_name://重命名
                    // showFixNameDialog reads mDev, so it must be set before the dialog opens.
                    mDev = mOpLight;
                    showFixNameDialog();
                    break;
                case R.id.adjust_brightness://亮度调整
                    showSigBriPop();
                    break;
                case R.id.on_or_off://开关
                    turnLight();
                    break;
                default:
                    break;
            }
            dissmisZPop();

        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_scene);
    }

    @Override
    protected void init() {
        // Hides the remote-control and bridge sections, so this screen shows only the device grids
        // and the color controls.
        mTeleLinear.setVisibility(View.GONE);
        mZigLinear.setVisibility(View.GONE);
        mZigbeeDevicesMac = StringTools.ZIGBEEMAC;
        // Lets update() start a LoadTask when a device connects later. The matching detach is in
        // onDestroy.
        App.getInstance().getConnectSubject().attach(this);
        // The adapters must exist before LoadTask runs, because REFRESH_ALL_ADAPTER passes the
        // loaded lists straight to them.
        steupView();
        // Can be null. loadData still loads all four lists in that case.
        mDevice = App.getInstance().getCurrentDevice();//获取当前设备
        showView = new CustomDialog();
        // Each button sends its state and swaps the two backgrounds, so the button just tapped
        // shows the light_bt_on drawable.
        tvON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice(1);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
            }
        });
        tvOFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice(0);
                tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
                tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_on));

            }
        });
        initModelData();
        lightbrightSk.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mColorPickerView.setOnColorChangedListenner(mColorChangedListenner);
        mColorPickerView.setOnDoubleClickListener(mDoubleClickListener);
        // Holds the background image chosen earlier. onActivityResult writes it for gallery and
        // camera picks, and both default palettes remove it. A null value falls back to the
        // color_select palette.
        String path = PreferenceHelper.readString("main_bgground_path");
        if (path == null) {
            mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
        } else {
            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
            mColorPickerView.setImageBitmap(bmp);
        }

        mAllLightControlView.setScrollView(mScrollView);
        // Adds a group icon only when the all-light control is released inside the picker with a
        // 10-pixel margin on each side. Example: for a picker at x 100 and 400 wide, rawX must be
        // above 110 and below 490.
        mAllLightControlView.setOnMoveUpListener(new AllLightControlView.OnMoveUpListener() {

            @Override
            public void onUp(int rawX, int rawY) {
                int errorAmount = 10;
                int[] location = new int[2];
                mColorPickerView.getLocationOnScreen(location);
                int range1 = location[0] + mColorPickerView.getWidth();
                int range2 = location[1] + mColorPickerView.getHeight();
                if (rawX > location[0] + errorAmount
                        && rawX < range1 - errorAmount
                        && rawY > location[1] + errorAmount
                        && rawY < range2 - errorAmount) {
                    AllLightView view = new AllLightView(ZigbeeSceneActivity.this);
                    view.setImageResource(R.drawable.light_icon);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    mColorPickerView.addView(view, params);
                }
            }

            @Override
            public void onMoving(int rawX, int rawY) {
            }
        });
        // Must be created before LoadTask executes, because loadData posts REFRESH_ALL_ADAPTER to
        // this handler from the background thread.
        mHandler = new Handler(this);
        mLoadTask = new LoadTask();
        mLoadTask.execute(mDevice);//执行
        registerBroadcaseReceiver();
    }

    @SuppressWarnings("unused")
    private void presentShowcaseSequence() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500); // half second between each showcase view

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this,
                TAG);
        sequence.setConfig(config);

        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(mAllLightControlView)
                .setDismissText(getString(R.string.experience_immediately))
                .setDismissTextColor(getResources().getColor(R.color.red))
                .setContentText(getString(R.string.scene_guide_tip_2))
                .withRectangleShape(true).build());

        sequence.start();
    }

    /***
     *控件初始化
     */
    private void steupView() {
        // The top bar takes focus when the screen opens.
        top_bar.setFocusable(true);
        top_bar.setFocusableInTouchMode(true);
        top_bar.requestFocus();
        mZLightAdapter = new EFLightAdapter(this);
        mZLightGridview.setAdapter(mZLightAdapter);
        // Only the lamp grid gets this activity as drag listener, so onDrop and onMoving are
        // driven by lamp drags.
        mZLightGridview.setDragGridViewListener(this);
        mSwitchAdapter = new EFSwitchAdapter(this);
        mSwitchGridview.setAdapter(mSwitchAdapter);
        mOutletAdapter = new EFOutletAdapter(this);
        mOutletGridview.setAdapter(mOutletAdapter);
        mCurtainsAdapter = new EFCurtainsAdapter(this);
        mCurtainsGridview.setAdapter(mCurtainsAdapter);
    }

    /***
     * 初始化模式数据
     */
    private void initModelData() {
        // ZigbeeManager receives the current list, which is null on the first call, and the list
        // it returns replaces modelList. That list feeds the mode dialog.
        modelList = ZigbeeManager.getIntant(this, sceneId).initModelData(modelList);
    }

    /**
     * 广播接收器注册
     */
    private void registerBroadcaseReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Config.BROADCAST_RECVPIPE);//在这个频道里面
        // Passing Config.PERMISSION_RECVPIPE means only senders holding that permission can
        // deliver to this receiver.
        registerReceiver(receiver, mIntentFilter, Config.PERMISSION_RECVPIPE, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the connect-subject attach and the receiver registration from init.
        // Device-subject attachments made by item clicks are removed in onActivityResult instead.
        App.getInstance().getConnectSubject().detach(this);
        unregisterReceiver(receiver);
    }

    /***
     * 加载数据
     */
    private void loadData(ControlDevice device) {
        // Runs on the LoadTask background thread. It fills the four list fields and then posts
        // REFRESH_ALL_ADAPTER, so the lists reach the adapters only on the Handler's thread.
        if (device == null) {//加载到的设备都需要进行处理
            loadLightData(0);
            loadSwitchData(0);
            loadOutletData(0);
            loadCurtainsData(0);
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        } else {
            loadLightData(device.getType());
            loadSwitchData(device.getType());
            loadOutletData(device.getType());
            loadCurtainsData(device.getType());
            mHandler.sendEmptyMessage(REFRESH_ALL_ADAPTER);
        }
    }

    private void loadLightData(int type) {
        // Loads only lamps whose stored deviceType is 1.
        mZLightList = DaoUtil.getAllList(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1));//查询这个设备类
    }

    private void loadSwitchData(int type) {
        mSwitchList = DaoUtil.getAllList(EFDeviceSwitch.class);
    }

    private void loadOutletData(int type) {
        // Starts with an empty list, so the outlet grid gets an empty list rather than null when
        // nothing matches.
        mOutletList = new ArrayList<EFDeviceOutlet>();
        List<EFDeviceOutlet> allOutlets = DaoUtil.getAllList(EFDeviceOutlet.class);
        if (allOutlets != null) {
            for (EFDeviceOutlet outlet : DaoUtil.getAllList(EFDeviceOutlet.class)) {
                // Keeps only outlets of deviceType 2 whose MAC equals the app's current device
                // MAC.
                if (outlet.getDeviceType() == 2 && outlet.getDeviceMac().equals(App.getInstance().getCurrentDeviceMac())) {//情景插座
                    mOutletList.add(outlet);
                }
            }
        }
    }

    private void loadCurtainsData(int type) {
        mCurtainsList = DaoUtil.getAllList(EFDeviceCurtains.class);
    }

    @Override//结果回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 8055 to 8059 match the showActivityForResult calls in the item-click
        // handlers. Detaching stops that device type's updates once its screen returns RESULT_OK.
        // Other result codes leave the attachment in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8057://单个智能灯
                    App.getInstance().getLampSubject().detach(this);
                    break;
                case 8056://开关
                    App.getInstance().getSwitchSubject().detach(this);
                    break;
                case 8055://插座
                    App.getInstance().getOutletSubject().detach(this);
                    break;
                case 8059://窗帘
                    App.getInstance().getCurtainsSubject().detach(this);
                    break;
                case 7047://相册获取
                    // Gallery result: the picked image replaces the picker background, and its
                    // path is saved for the next start of init.
                    if (data != null) {
                        String filePath = PhotoPicker.getPhotoPathByLocalUri(this, data);
                        if (filePath != null) {
                            Bitmap bmp = ImageUtil.getResizedImage(filePath,
                                    null, 500, true, 0);
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("main_bgground_path", filePath);
                        }
                    }
                    break;
                case 7048://拍摄获取
                    // captureFile was set when the camera was launched in changeColorBgOnClick.
                    // The image is applied and saved only if it could be decoded.
                    if (captureFile != null) {
                        Bitmap bmp = ImageUtil.getResizedImage(
                                captureFile.getAbsolutePath(), null, 500, true,
                                0);
                        if (bmp != null) {
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("main_bgground_path",
                                    captureFile.getAbsolutePath());
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler run its own handleMessage as well, as Handler.Callback
        // defines.
        switch (msg.what) {
            case 1:
                // Sends one batch of lamp query bytes built by refreshLampStatus. This case does
                // not check refreshCanceled.
                byte[] data = (byte[]) msg.obj;
                byte[] phone = ByteUtils.getPhonenumberBytes();
                ZigbeeManager.getIntant(this, sceneId).relashZigbeeLightState(phone, data);
                break;
            case REFRESH_ALL_ADAPTER:
                // Runs on the Handler's thread after LoadTask has filled the lists in the
                // background.
                mZLightAdapter.setList(mZLightList);
                mSwitchAdapter.setList(mSwitchList);
                mOutletAdapter.setList(mOutletList);
                mCurtainsAdapter.setList(mCurtainsList);
                break;
            case REFRESH_LAMP_STATUS:
                if (!refreshCanceled) {
                    refreshLampStatus();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDrop(DragGridView dragGridView, int rawX, int rawY,
                       Object obj, Bitmap dragBitmap) {
        // A drop counts only when the release point lies within the picker's on-screen rectangle,
        // edges included. For lamp-grid drags, the lamp becomes a LightView on the picker and
        // leaves the grid.
        int[] location = new int[2];
        mColorPickerView.getLocationOnScreen(location);
        int range1 = location[0] + mColorPickerView.getWidth();
        int range2 = location[1] + mColorPickerView.getHeight();
        if (rawX < location[0] || rawX > range1 || rawY < location[1] || rawY > range2) {
            return;
        }
        if (dragGridView == mZLightGridview) {
            LightView view = new LightView(this);
            EFDeviceLight entity = (EFDeviceLight) obj;
            view.setEntity(entity);
            view.setImageBitmap(dragBitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mColorPickerView.addView(view, params);
            mZLightAdapter.remove(entity);
        }
    }

    @Override
    public void onMoving(int rawX, int rawY, boolean isMoveUp, int delaY) {
        // Moving up at or below the current scroll offset does not scroll. Otherwise the view
        // scrolls by five times the delta. Example: delaY = -4 scrolls 20 pixels up.
        if (rawY >= mScrollView.getScrollY() && isMoveUp) {// 判断是否需要滚动
            return;
        }
        mScrollView.scrollTo(rawX, mScrollView.getScrollY() + (delaY * 5));
    }

    /* 开关灯 */
    private void switchDevice(final int state) {
        // The same payload goes out twice, over the pipe and over UDP with length argument 80. The
        // first success starts UpdateTask, and the status check keeps a second success from
        // starting another task while one is still running.
        byte[] data = ZigbeeManager.getIntant(this, sceneId).switchDevice(state, sceneId);
        XlinkClient.getInstance().sendPipe(mDevice, data, 7050, new SendCallback() {
            @Override
            public void onSendEnd(boolean isSuccess) {
                if (isSuccess) {
                    if (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                        mUpdateTask = new UpdateTask();
                        mUpdateTask.execute(state);
                    }
                }
            }
        });
        UdpClient.getInstance().sendUdpDataWithLength(this, 7050, mDevice, data, 80,
                new UdpClient.DataReceiveCallback() {

                    @Override
                    public void onDataReceiveCallback(boolean success) {
                        //操作成功，执行全部刷新
                        if (success) {
                            if (mUpdateTask == null || mUpdateTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                                mUpdateTask = new UpdateTask();
                                mUpdateTask.execute(state);
                            }
                        }
                    }
                });
    }

    /* 设置灯光 */
    private void changeLightBrightness(int progress) {
        // Builds a broadcast brightness command: the phone bytes, the broadcast marker, a gray RGB
        // with all channels equal to progress, the scene byte and a trailing 1. Example: progress
        // 120 gives RGB (120, 120, 120). It is sent to the most recent normal device without a
        // tip.
        byte[] bytes = ByteUtils.getPhonenumberBytes();
        byte[] mb = ByteUtils.intToRGB(progress, progress, progress);
        byte[] sceneMeta = ByteUtils.int2OneByte(sceneId);
        byte[] changeColorOrder = ByteUtils.append(40,
                Prefix.CHANGE_COLOR_DEVICES, bytes, Prefix.BROACAST_DATA, mb,
                sceneMeta, ByteUtils.int2OneByte(1));
        mDevice = DeviceManager.getInstance().getRecentNorDev();
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, changeColorOrder,
                7050, null);
    }

    /* 设置单个灯光 */
    private void changeSigLightBrightness(EFDeviceLight lamp, int progress) {
        if (lamp == null) {
            return;
        }
        // Unlike the group version, this command addresses the lamp's own MAC and goes to the
        // lamp's parent device. A null lamp sends nothing.
        byte[] mac = ByteUtils.hexStringToBytes(lamp.getDeviceMac());
        byte[] colorBytes = ByteUtils.intToRGB(progress, progress, progress);
        byte[] changeColorOrder = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, colorBytes, ByteUtils.int2OneByte(1));
        mDevice = DeviceManager.getInstance().getDevice(lamp.getParentMac());
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, changeColorOrder, 7050, null);
    }

    /* 设置智能灯颜色 */
    private void changeGroupLightColor(byte[] color) {
        // Group color command: phone bytes, broadcast marker, the three color bytes and the scene
        // byte, sent to the most recent normal device.
        byte[] bytes = ByteUtils.getPhonenumberBytes();
        byte[] sceneMeta = ByteUtils.int2OneByte(sceneId);
        byte[] changeColorOrder = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, bytes, Prefix.BROACAST_DATA, color, sceneMeta);
        mDevice = DeviceManager.getInstance().getRecentNorDev();
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, changeColorOrder, 7050, null);
    }


    /* 设置智能灯颜色 */
    private void changeSigLightColor(EFDeviceLight lamp, byte[] color) {
        if (lamp == null) {
            return;
        }
        // Addresses one lamp by MAC and sends through its parent device. It has no scene byte, and
        // a null lamp sends nothing.
        byte[] mac = ByteUtils.hexStringToBytes(lamp.getDeviceMac());
        byte[] changeColorOrder = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, color);
        mDevice = DeviceManager.getInstance().getDevice(lamp.getParentMac());
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, changeColorOrder, 7050, null);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whichever way the screen is left.
        setResult(RESULT_OK);
        finish();
    }

    @Event(R.id.mainscene_back)
    private void backClick(View v) {
        onBackPressed();
    }

    /**
     * 刷新
     */
    @Event(R.id.refresh_right_btn)
    private void refresh(View v) {
        // Cleared on every tap, so a refresh cancelled earlier can run again. The dialog and its
        // dismiss listener are created once and reused.
        refreshCanceled = false;
        if (refreshDialog == null) {
            refreshDialog = showView.loadingDialog(ZigbeeSceneActivity.this, null, getString(R.string.get_device_status_running));
            refreshDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    refreshCanceled = true;
                    refreshIndex = -1;
                }
            });
        }
        refreshDialog.show();
        mHandler.sendEmptyMessage(REFRESH_LAMP_STATUS);
    }

    /**
     * 分批（每批最多5个）查询灯的状态，每批间隔2秒
     */
    private void refreshLampStatus() {
        // One call walks the rest of mZLightList and queues every batch as message 1 with delays
        // of 0, 2000, 4000 ms and so on. Example: 12 lamps, all of type 1, give batches of 5, 5
        // and 2 sent at 0, 2 and 4 seconds.
        operation = Operation.REFRESH_ALL;
        refreshIndex++;
        // An empty list, or an index already past the end, ends the refresh. This is how the
        // REFRESH_LAMP_STATUS sent after a reply closes the dialog: the loop below has already
        // moved refreshIndex to the list size.
        if (mZLightList == null || mZLightList.size() == 0 || refreshIndex >= mZLightList.size()) {
            refreshDialog.dismiss();
            return;
        }
        byte[] temp = null;
        int count = 0;
        int delay = 0;
        // A new pending list replaces any list left from an earlier round.
        tempLamps = new ArrayList<EFDeviceLight>();
        for (; refreshIndex < mZLightList.size(); refreshIndex++) {
            EFDeviceLight lamp = mZLightList.get(refreshIndex);
            // Types 5 and 23 are skipped, and only type 1 lamps are queried and marked. Lamps of
            // other types are passed over without being queried.
            if (lamp.getDeviceType() == 5 || lamp.getDeviceType() == 23) {
                continue;
            }
            if (lamp.getDeviceType() == 1) {
                // State -1 marks the lamp as awaiting a reply, and the grid redraw below shows it
                // that way.
                lamp.setDeviceState(-1);
                tempLamps.add(lamp);
                String mac = lamp.getDeviceMac();
                // This local variable shadows the field, so each entry carries the lamp's own
                // scene id rather than the activity's.
                int sceneId = lamp.getSceneId();
                // Each lamp adds its MAC bytes followed by one scene byte, and entries are
                // appended one after another to form the batch.
                byte[] lampOrder = ByteUtils.appendAuto(ByteUtils.hexStringToBytes(mac), ByteUtils.int2OneByte(sceneId));
                if (temp == null) {
                    temp = lampOrder;
                } else {
                    temp = ByteUtils.appendAuto(temp, lampOrder);
                }
                count++;
                // A batch is queued when it holds five lamps or when the current type 1 lamp is
                // the last item in the list.
                if (count == 5 || (count != 0 && refreshIndex == mZLightList.size() - 1)) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = temp;
                    mHandler.sendMessageDelayed(msg, delay * 2000);
                    delay++;
                    temp = null;
                    count = 0;
                }
            }
        }
        mZLightAdapter.notifyDataSetChanged();
    }


    @Event(R.id.top_bar_settime_btn)
    private void toTimerPage(View v) {
        // Passes the scene id and the current device to the timer screen.
        Intent intent = new Intent(this, ASTimerActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("controlDevice", mDevice);
        startActivity(intent);
    }

    @Event(R.id.lock_control)
    private void changeMode(View v) {
        isTimeOn = !isTimeOn;
        // Flips between timed on and timed off and updates the button label to match.
        timeModeControl.setText(isTimeOn ? R.string.timer_open : R.string.timer_close);
    }

    @Event(R.id.screen_open_hour_minute_tv)
    private void openHourOnClick(View v) {
        // The time dialog writes the chosen time into openHourMinuteTv and works with
        // openTimerBut.
        CustomerTimeDialog.showTimeDialog(ZigbeeSceneActivity.this,
                openHourMinuteTv, openHourMinuteTv, openTimerBut);
    }

    @Event(R.id.make_open_sure_but)
    private void makeOpenSureOnClick(View v) {
        // Needs a device and a chosen time. The order is then sent to the most recent normal
        // device, which replaces mDevice after the null check.
        if (mDevice == null) {
            return;
        }
        String mHourMinute = openHourMinuteTv.getText().toString();
        if (TextUtils.isEmpty(mHourMinute)) {
            return;
        }
        byte[] timeByte = TimerUtils.timerBetween(mHourMinute, isTimeOn);
        byte[] sceneId = ByteUtils.int2OneByte(this.sceneId);
        int id;
        byte[] order = ByteUtils.append(40, Prefix.TIME_DEVICES, ByteUtils.getPhonenumberBytes(), Prefix.BROACAST_DATA, timeByte, sceneId);
        if (isTimeOn) {
            id = R.string.set_timer_open_succ;
        } else {
            id = R.string.set_timer_close_succ;
        }
        // Hides the confirm button once the order is sent.
        openTimerBut.setVisibility(View.GONE);
        mDevice = DeviceManager.getInstance().getRecentNorDev();
        XlinkClient.getInstance().sendPipe(mDevice, order, 7050, null);
        // The first two bytes of timeByte are formatted as two-digit hour and minute. Example: 7
        // and 5 become "07" and "05" before LightTool formats the tip text.
        String hour = String.format("%02d", timeByte[0]);
        String timer = String.format("%02d", timeByte[1]);
        timer = LightTool.setTimerFormat(hour, timer);
        String text = LightTool.getTransStr(this, id, timer);
        XlinkUtils.shortTips(text);
    }

    @Event(R.id.old_scene_mode)
    private void showModelDialog(View v) {
        // Passing -1 as the selected position opens the dialog with no item marked.
        dialog = showView.chooseDialog(this,
                getString(R.string.single_scene_mode), modelList, -1, new CustomDialog.ChoiceCallback1() {

                    @Override
                    public void onItemClick(int position, EFChoice entity) {
                        // Passes the chosen mode, the isNewLamp flag and the scene to
                        // ZigbeeManager.
                        ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).lightModeDialog(position, entity, isNewLamp, sceneId);
                    }

                    @Override
                    public void onItemLongClick(EFChoiceAdapter adapter,
                                                int position, EFChoice entity) {
                        // Long press removes only items after index 4, so the first five modes
                        // cannot be deleted.
                        if (position > 4) {
                            adapter.remove(position);
                        }
                    }

                    @Override
                    public void add() {
                        // Adding a mode needs a group icon on the picker. Without one, the dialog
                        // stays open and shows a tip.
                        if (mColorPickerView.getAllLightView() == null) {
                            XlinkUtils.shortTips(getString(R.string.unsatisfied_condition));
                        } else {
                            dialog.dismiss();
                            ZigbeeManager.getIntant(ZigbeeSceneActivity.this, sceneId).showAddModelDialog(modelList, mColorPickerView);
                        }
                    }
                });
        dialog.show();
    }

    @Event(R.id.music_control)
    private void toMusicPage(View v) {
        Intent intent = new Intent(this, LightSongActivity.class);
        // Sets the group-control flag and scene id on the App object as well as in the intent
        // extras.
        App.getInstance().isGroupCtl = true;
        App.getInstance().sceneId = sceneId;
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("isGroupControl", 0);
        intent.putExtra("controlDevice", mDevice);
        // Intent extras share one Bundle, so this boolean true replaces the int 0 stored under the
        // same key just above.
        intent.putExtra("isGroupControl", true);
        startActivity(intent);
    }

    @Event(R.id.change_color_bgground)
    private void changeColorBgOnClick(View v) {

        // Offers four choices: gallery, camera, and two built-in palettes that also remove the
        // saved background path.
        dialog = showView.choosePictureDialog(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 相册选择
                PhotoPicker.launchGallery(ZigbeeSceneActivity.this, 7047);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 拍照选择
                // Stored so that onActivityResult can load the photo for request code 7048.
                captureFile = FileUtils.getCaptureFile(ZigbeeSceneActivity.this);
                PhotoPicker.launchCamera(ZigbeeSceneActivity.this,
                        7048, captureFile);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override// 默认调色板1
            public void onClick(View v) {
                PreferenceHelper.remove("main_bgground_path");
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override// 默认调色板2
            public void onClick(View v) {
                PreferenceHelper.remove("main_bgground_path");
                mColorPickerView
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.color_select_write));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 布局，切换
    @Event(R.id.light_gridview_mode_change)
    private void onLightGridModeChange(View v) {
    }

    /**
     * 智能灯列表item点击事件
     */

    @Event(value = R.id.scene_light_gridview, type = AdapterView.OnItemClickListener.class)
    private void lightItemclick(AdapterView<?> parent, View view, int position,
                                long id) {
        // Saves the tapped lamp in mOpLight, where the popup options and the receiver's
        // REFRESH_ONE check read it.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        showZLightPop();
    }

    @Event(value = R.id.wifi_light_gridview, type = AdapterView.OnItemClickListener.class)
    private void wifiLightItemclick(AdapterView<?> parent, View view,
                                    int position, long id) {
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        // Resolves the lamp's parent device and connects first. Only on success does it open
        // SingleLampActivity with request code 8057 and subscribe to lamp updates.
        mDevice = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice, new IDeviceConnectCallback() {
            @Override
            public void connectCallback(boolean isSuccess, ControlDevice entity) {
                if (isSuccess) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("light", mOpLight);
                    showActivityForResult(ZigbeeSceneActivity.this, SingleLampActivity.class,
                            8057, bundle);
                    App.getInstance().getLampSubject().attach(ZigbeeSceneActivity.this);
                }
            }
        });
    }

    @Event(value = R.id.wifi_light_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean wifiLightItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so the item-click handler does not also run.
        mOpLight = (EFDeviceLight) parent.getItemAtPosition(position);
        mDev = mOpLight;
        showFixNameDialog();
        return true;
    }

    @Event(value = R.id.scene_switch_gridview, type = AdapterView.OnItemClickListener.class)
    private void switchItemclick(AdapterView<?> parent, View view, int position,
                                 long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        // Switches open SingleSwitchActivity with request code 8056 after a successful connect,
        // and the connected device entity is passed along with the switch.
        mDevice = DeviceManager.getInstance().getDevice(mOpSwitch.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice,
                new IDeviceConnectCallback() {
                    @Override
                    public void connectCallback(boolean isSuccess, ControlDevice entity) {
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("switch", mOpSwitch);
                            bundle.putSerializable("device", entity);
                            showActivityForResult(ZigbeeSceneActivity.this,
                                    SingleSwitchActivity.class,
                                    8056, bundle);
                            App.getInstance().getSwitchSubject().attach(ZigbeeSceneActivity.this);
                        }
                    }
                });
    }

    @Event(value = R.id.scene_switch_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean switchItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpSwitch = (EFDeviceSwitch) parent.getItemAtPosition(position);
        mDev = mOpSwitch;
        showFixNameDialog();
        return true;
    }
//-----------------插座--------------------

    @Event(value = R.id.scene_outlet_gridview, type = AdapterView.OnItemClickListener.class)
    private void outletItemclick(AdapterView<?> parent, View view,
                                 int position, long id) {
        // Outlets open SingleOutletActivity with request code 8055 once their parent device
        // connects.
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpOutlet.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice,
                new IDeviceConnectCallback() {

                    @Override
                    public void connectCallback(boolean isSuccess, ControlDevice entity) {
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("outlet", mOpOutlet);
                            showActivityForResult(ZigbeeSceneActivity.this, SingleOutletActivity.class,
                                    8055, bundle);
                            App.getInstance().getOutletSubject().attach(ZigbeeSceneActivity.this);
                        }
                    }
                });
    }

    @Event(value = R.id.scene_outlet_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean outletItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpOutlet = (EFDeviceOutlet) parent.getItemAtPosition(position);
        mDev = mOpOutlet;
        showFixNameDialog();
        return true;
    }

//----------------窗帘-----------------------------

    /**
     * 窗帘列表item点击事件
     */
    @Event(value = R.id.curtains_gridview, type = AdapterView.OnItemClickListener.class)
    private void curtainsItemclick(AdapterView<?> parent, View view, int position, long id) {
        // Curtains open SingleCurtainsActivity with request code 8059 once their parent device
        // connects.
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        mDevice = DeviceManager.getInstance().getDevice(mOpCurtains.getParentMac());
        DeviceManager.getInstance().connectDevice(this, mDevice,
                new IDeviceConnectCallback() {
                    @Override
                    public void connectCallback(boolean isSuccess, ControlDevice entity) {
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("curtains", mOpCurtains);
                            showActivityForResult(ZigbeeSceneActivity.this, SingleCurtainsActivity.class,
                                    8059, bundle);
                            App.getInstance().getCurtainsSubject().attach(ZigbeeSceneActivity.this);
                        }
                    }
                });
    }

    @Event(value = R.id.curtains_gridview, type = AdapterView.OnItemLongClickListener.class)
    private boolean curtainsItemLongclick(AdapterView<?> parent, View view, int position, long id) {
        mOpCurtains = (EFDeviceCurtains) parent.getItemAtPosition(position);
        mDev = mOpCurtains;
        showFixNameDialog();
        return true;
    }

    @Event(R.id.wodeapp_add_tele_btn)
    private void addTelecontroller(View v) {
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("group", 0);
        // Request code 8058 is not among the cases in onActivityResult, so its result reaches only
        // the default branch.
        startActivityForResult(intent, 8058);// 添加遥控设备
    }

    /**
     * 显示智能灯弹窗
     */
    private void showZLightPop() {
        // ZigbeeManager receives the current popup and returns the one to keep, so dissmisZPop can
        // close it later.
        mZLightPopupWindow =
                ZigbeeManager.getIntant(this, sceneId).showZLightPop(mZLightPopupWindow, mZLightPopClick, container);
    }

    /**
     * 删除灯
     */
    private void deleteZigLamp() {
        if (mOpLight == null) {
            return;
        }
        byte[] phone = ByteUtils.getPhonenumberBytes();
        // The target is the lamp's parent device. isNewZigbee on that device picks the command
        // format.
        mDevice = DeviceManager.getInstance().getDevice(mOpLight.getParentMac());
        byte[] group;
        if (ZigbeeManager.getIntant(this, mOpLight.getSceneId()).isNewZigbee(mDevice)) {
            byte[] nodeMac = ByteUtils.hexStringToBytes(mOpLight.getDeviceMac());//MAC地址
            byte[] type1 = ByteUtils.int2OneByte(mOpLight.getDeviceType());
            byte[] time1 = ByteUtils.getSystemTimeBytes(System.currentTimeMillis());
            // New format: length byte, header, system time, phone bytes, parent MAC, a zero byte,
            // lamp type, lamp MAC, a 2 byte and the scene byte. This payload is sent over UDP here
            // and also over the pipe below.
            group = ByteUtils.appendAuto(ByteUtils.int2OneByte(19)//数据长度
                    , Prefix.REF_NEW_ZIGBEE//代码头
                    , time1//系统时间
                    , ByteUtils.getPhonenumberBytes()//手机号
                    , ByteUtils.hexStringToBytes(mOpLight.getParentMac())//父节点
                    , new byte[]{0}
                    , type1//灯的类型
                    , nodeMac
                    , ByteUtils.int2OneByte(2)
                    , ByteUtils.int2OneByte(sceneId)
            );
            //通过UDP协议发送数据
            UdpClient.getInstance().sendUdpData(this, 7050, mDevice, group, new UdpClient.DataReceiveCallback() {
                @Override
                public void onDataReceiveCallback(boolean success) {
                    if (success) {
                        mOpLight.setSceneId(0);
                        DaoUtil.saveOrUpdate(mOpLight);
                        mZLightAdapter.remove(mOpLight);
                    }
                }
            });
        } else {
            // The older format addresses the lamp MAC with the phone bytes and scene byte, and it
            // goes out only over the pipe.
            group = ByteUtils.append(40, Prefix.UNGROUP_DEVICES,
                    ByteUtils.hexStringToBytes(mOpLight.getDeviceMac()), phone, ByteUtils.int2OneByte(sceneId));
        }
        XlinkClient.getInstance().sendPipe(mDevice, group, 7050, new SendCallback() {
            @Override
            public void onSendStart() {
            }

            @Override
            public void onSendEnd(boolean success) {
                if (success) {
                    // On success, the lamp's scene id is cleared to 0 and saved, and the lamp
                    // leaves the grid. The UDP callback above applies the same steps.
                    mOpLight.setSceneId(0);
                    DaoUtil.saveOrUpdate(mOpLight);
                    mZLightAdapter.remove(mOpLight);
                }
            }
        });
    }

    /**
     * 取消弹窗
     */
    private void dissmisZPop() {
        // Guarded because the popup exists only after showZLightPop has run once.
        if (mZLightPopupWindow != null) {
            mZLightPopupWindow.dismiss();
        }
    }

    /**
     * 开关
     */
    private void turnLight() {
        // ZigbeeManager toggles mOpLight and receives the adapter so it can redraw the grid.
        ZigbeeManager.getIntant(this, sceneId).turnLight(mOpLight, mZLightAdapter);
    }

    /**
     * 重命名
     */
    private void showFixNameDialog() {
        // Renames whatever mDev holds, which the callers set just before this call. An empty name
        // shows a tip and keeps the dialog open.
        dialog = showView.editDialog(this,
                getString(R.string.update_light_name), mDev.getDeviceName(),
                true, new CustomDialog.StringCallBack() {

                    @Override
                    public void passValue(String name) {
                        if (StringUtils.isEmpty(name)) {
                            XlinkUtils.shortTips(getString(R.string.error_empty_name));
                        } else {
                            dialog.dismiss();
                            //如果设备类型为Wifi灯、wifi插座,wifi窗帘
                            if (mDev.getDeviceType() == 23
                                    || mDev.getDeviceType() == 25
                                    || mDev.getDeviceType() == 30) {
                                // The subscription is done on mDevice, the device chosen last, and
                                // the subscribed flag is set only when the result code is 0.
                                if (!mDevice.isSubscribe()) {//如果设备没有订阅，就执行订阅
                                    XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(),
                                            mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {

                                                @Override
                                                public void onSubscribeDevice(XDevice xdevice, int code) {
                                                    if (code == 0) {
                                                        mDevice.setSubscribe(true);
                                                    }
                                                }
                                            });
                                }
                                // Looks up the ControlDevice by mDev's MAC for the HTTP rename.
                                // The local name is saved only after the server reports success.
                                ControlDevice device = DeviceManager.getInstance().getDevice(mDev.getDeviceMac());
                                HttpManage.getInstance().modifyDevice(device.getXDevice().getProductId(),
                                        device.getXDevice().getDeviceId(), name, new HttpManage.ResultCallback<Map<String, Object>>() {

                                            @Override
                                            public void onSuccess(int statusCode, Map<String, Object> responseBody) {
                                                LogUtils.e("修改名字成功");
                                                mDev.setDeviceName(name);//修改名字
                                                DaoUtil.saveOrUpdate(mDev);
                                                if (mDev.getDeviceType() == 25
                                                        || mDev.getDeviceType() == 30) {
                                                    mOutletAdapter.notifyDataSetChanged();
                                                } else if (mDev.getDeviceType() == 23) {
                                                }
                                            }

                                            @Override
                                            public void onError(Header[] headers, HttpManage.Error error) {
                                                XlinkUtils.shortTips(error.getMsg());
                                            }
                                        });
                            } else {
                                //不是wifi设备
                                mDev.setDeviceName(name);
                                int deviceType = mDev.getDeviceType();
                                switch (deviceType) {
                                    case 1:
                                        mZLightAdapter.notifyDataSetChanged();
                                        break;
                                    case 4:
                                    case 2:
                                    case 30:
                                    case 25:
                                        mOutletAdapter.notifyDataSetChanged();
                                        break;
                                    case 3:
                                        mSwitchAdapter.notifyDataSetChanged();
                                        break;
                                    case 5:
                                        break;
                                    case 7:
                                        mCurtainsAdapter.notifyDataSetChanged();
                                        break;
                                    // Unlisted types redraw all four grids.
                                    default:
                                        mZLightAdapter.notifyDataSetChanged();
                                        mSwitchAdapter.notifyDataSetChanged();
                                        mOutletAdapter.notifyDataSetChanged();
                                        mCurtainsAdapter.notifyDataSetChanged();
                                        break;
                                }
                                DaoUtil.saveOrUpdate(mDev);
                            }
                        }
                    }
                });
        dialog.show();
    }

    /**
     * 显示亮度弹窗
     */
    private void showSigBriPop() {
        // ZigbeeManager shows the brightness popup for the lamp in mOpLight.
        ZigbeeManager.getIntant(this, sceneId).showSigBriPop(mOpLight, mBriPopupWindow, container);
    }

    @Override
    public void update(Subject subject, Object... object) {
        // Each branch expects a Bundle in object[0] carrying deviceState and deviceName. Outlets
        // also carry firmwareVersion, and curtains also carry direction. Only curtains check for a
        // missing Bundle.
        if (subject instanceof LampSubject && mOpLight != null) {
            Bundle value = (Bundle) object[0];
            mOpLight.setDeviceState(value.getInt("deviceState"));
            mOpLight.setDeviceName(value.getString("deviceName"));
        } else if (subject instanceof SwitchSubject && mOpSwitch != null) {
            Bundle value = (Bundle) object[0];
            mOpSwitch.setDeviceState(value.getInt("deviceState"));
            mOpSwitch.setDeviceName(value.getString("deviceName"));
            mSwitchAdapter.notifyDataSetChanged();
        } else if (subject instanceof OutletSubject && mOpOutlet != null) {
            Bundle value = (Bundle) object[0];
            mOpOutlet.setDeviceState(value.getInt("deviceState"));
            mOpOutlet.setDeviceName(value.getString("deviceName"));
            mOpOutlet.setFirmwareVersion(value.getString("firmwareVersion"));
            mOutletAdapter.notifyDataSetChanged();
        } else if (subject instanceof CurtainsSubject) {
            if (mOpCurtains != null) {
                if (object[0] == null) {
                    return;
                }
                Bundle value = (Bundle) object[0];
                mOpCurtains.setDeviceState(value.getInt("deviceState"));
                mOpCurtains.setDeviceName(value.getString("deviceName"));
                mOpCurtains.setDirection(value.getInt("direction"));
                mCurtainsAdapter.notifyDataSetChanged();
            }
        } else if (subject instanceof ConnectSubject && App.getInstance().getCurrentDevice() == null) {
            mDevice = (ControlDevice) object[0];
            mLoadTask = new LoadTask();
            mLoadTask.execute(mDevice);
        }
    }

    /**
     * Runs loadData off the main thread. loadData posts REFRESH_ALL_ADAPTER itself, so this task
     * needs no onPostExecute.
     */
    class LoadTask extends AsyncTask<ControlDevice, Void, Void> {

        @Override
        protected Void doInBackground(ControlDevice... params) {
            loadData(params[0]);
            return null;
        }

    }

    class UpdateTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // Returns early with no database write when no lamps are loaded.
            if (mZLightList == null || mZLightList.size() == 0) {
                return null;
            }
            // Sets the new state on every loaded lamp in memory. Example: switching off writes 0
            // to each lamp in mZLightList.
            for (int i = 0; i < mZLightList.size(); i++) {
                mZLightList.get(i).setDeviceState(params[0]);
            }
            // The database update reaches only type 1 lamps whose parentMac equals mDevice's MAC,
            // and only the deviceState column is written.
            DaoUtil.update(EFDeviceLight.class, WhereBuilder.b("deviceType", "=", 1)
                    .and("parentMac", "=", mDevice.getMacAddress()), new KeyValue("deviceState", params[0]));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the background update, so the grid shows the new
            // states.
            mZLightAdapter.notifyDataSetChanged();
        }
    }

}
