/*
 * Controls a single lamp from one screen. Taps on the on/off buttons, brightness bar, colour
 * wheel, swatches and mode list become command frames sent through XlinkClient pipes, and for
 * device type 23 also through UdpClient. Replies arrive as broadcasts carrying a byte array and
 * the request code the command used: 7053 for control and upgrade, 8066 for status refresh. The
 * receiver parses them into the shared EFDeviceLight mLight, saves some fields and calls updateUI
 * to redraw. mLight, mDevice and deviceInfo are loaded in init and shared by every handler; custom
 * modes and background images live in preferences keyed by the lamp MAC.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.adapter.PopLightAdapter;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.musicservice.LightSongActivity;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.LightView;
import com.lorlatix.intelligentlight.ui.widget.MyColorPickerView;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.FileUtils;
import com.lorlatix.intelligentlight.utils.ImageUtil;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PhotoPicker;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SubscribeDeviceListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Handles clicks on the light area and the five colour swatches through onClick; every other view
 * gets its own listener in init or initData.
 */
public class SingleLampActivity extends BaseActivity implements View.OnClickListener {

    private static final int SPEED_SHRESHOLD = 3500;
    /**
     * Static scene id copied into mLight when the screen is destroyed.
     */
    public static int scenid;
    private final int WIFI_LAMP_OFF = 1;
    private final int WIFI_LAMP_ON = 2;
    private final int WIFI_LAMP_WHITE = 3;
    private final int WIFI_LAMP_WARM_YELLOW = 4;
    private final int WIFI_LAMP_CHANGE_COLOR = 5;
    private final int WIFI_LAMP_CHANGE_BRI = 6;
    private final int WIFI_LAMP_LOOP_COLOR = 7;
    private TextView title;
    @ViewInject(R.id.light_ll)
    private LinearLayout light_ll;
    TextView modeText;
    /**
     * 定时器
     */
    @ViewInject(R.id.light_timer_switch_area)
    private RelativeLayout mRelativeLayout;
    /**
     * Runs on the main thread; each message code closes a dialog or reports state. Code 4 is the
     * six-second timeout armed by refreshStatus and cancelled by a successful send; it warns only
     * when mDevice exists and is not connected. Code 6 re-arms code 4 for another six seconds.
     * Code 7 closes the upgrade dialog after the success tip. Code 2 reconnects the app's current
     * device, and code 3 marks the lamp state -1, notifies listeners and saves it. onDestroy
     * removes every pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    DeviceManager.getInstance().connectDevice(SingleLampActivity.this, App.getInstance().getCurrentDevice(), null);
                    break;
                case 3:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    mLight.setDeviceState(-1);
                    callSubject();
                    DaoUtil.saveOrUpdate(mLight);
                    break;
                case 4:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (mDevice != null && !mDevice.isConnect()) {
                        XlinkUtils.shortTips(R.string.equipment_not_connected);
                    }
                    break;
                case 5:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    XlinkUtils.shortTips(R.string.equipment_not_connected);
                    break;
                case 6:
                    mHandler.sendEmptyMessageDelayed(4, 6000);
                    break;
                case 7:
                    if (mProgressDialogs != null) {
                        mProgressDialogs.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * pop
     */
    private PopupWindow mPopWin;
    private ListView listView;
    /**
     * 常用模式
     */
    private List<EFChoice> modelList;
    private PopLightAdapter mPopAdapter;
    @ViewInject(R.id.light_tv_on)
    private TextView tvON;
    @ViewInject(R.id.light_tv_off)
    private TextView tvOFF;
    // 音乐控制
    private RelativeLayout relativeLayout;
    /**
     * 选择颜色盘
     */
    private LightView view;
    @ViewInject(R.id.color_picker_view)
    private MyColorPickerView mColorPickerView;
    private ColorPicker picker;
    private SaturationBar saturationbar;
    // brightness
    @ViewInject(R.id.light_sigle_sb)
    private SeekBar lightbrightSk;
    // title
    @ViewInject(R.id.title_tv)
    private TextView titleTv;
    // device - linking, light or group
    private EFDeviceLight mLight;
    /**
     * Control connection passed to every pipe and UDP send; it may be null, which upData checks
     * before upgrading.
     */
    private ControlDevice mDevice;

    /**
     * Read from the bundle key "isZigebee"; when true, init hides the timer area.
     */
    private boolean isZigbee;
    // device detail info
    private DeviceInfo deviceInfo;
    // dialog
    private CustomDialog showView;
    private Dialog dialog;
    private Dialog tipsDialog;
    private Dialog dialogTimeDelay;
    /**
     * Loading dialog for status refresh, closed by any 7053 or 8066 reply, the send callback,
     * handler timeouts and onDestroy.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Firmware upgrade dialog, created when an upgrade command is acknowledged and closed on
     * success, failure, the version tip, progress value 101 or a "ve" frame.
     */
    private ProgressDialog mProgressDialogs;
    /**
     * Target file of a camera capture, read back in onActivityResult for request 7048.
     */
    private File captureFile;
    /**
     * Set true at the end of init. While true, the first status reply for a type 23 lamp starts
     * VersionAsyncTask, and onPostExecute asks before upgrading. The menu's upgrade item clears it
     * first.
     */
    private boolean isFistStart;
    /**
     * Highest list position of a built-in mode for a type 23 lamp: the mode dialog sets it to 3
     * for colour device type 1 and 14 otherwise. Positions above it are custom modes loaded from
     * preferences.
     */
    private int LIGHT_LEXIN_ZIDINGYI;
    private ImageButton imageButton;
    /**
     * Set true once an upgrade command is acknowledged; the receiver shows the 100% success tip
     * only while it is true.
     */
    private boolean updataCompte;
    private CardView cardView;
    private CircleImageView circleImageView1, circleImageView2, circleImageView3, circleImageView4, circleImageView5;
    private LinearLayout linearLayout;
    /**
     * Parses every pipe broadcast. A 0xff status frame is applied first, whatever the request
     * code. Then the request code decides: 8066 replies are status refreshes and permission
     * checks, while 7053 replies carry control echoes, permission-revoked notices and firmware
     * upgrade progress. Offsets below are fixed byte positions in the frame, and each branch
     * checks the length before reading its highest offset.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the broadcast has no request code; that matches neither 7053 nor
            // 8066, so only the 0xff branch can act.
            int requestCode = intent.getIntExtra("request_code_key", -1);
            byte[] data = intent.getByteArrayExtra("data");

            if (data != null && data.length > 0) {
                // A 0xff frame holds the lamp MAC at offsets 27–32; frames for another MAC are
                // dropped. When data[2] is 0x17 and the frame has at least 52 bytes, the fields
                // are state 44, mode 45, luminance 46, last colour 47 and RGB 49–51.
                if (data[0] == (byte) 0xff) {
                    if (data.length < 33) return;
                    String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                    if (!mac.equals(mLight.getDeviceMac())) return;
                    if (data[2] == 0x17 && data.length >= 52) {
                        mLight.setMode(data[45]);
                        mLight.setDeviceState(data[44]);
                        mLight.setLuminance(data[46]);
                        mLight.setLastColor(data[47]);
                        mLight.setColorRGB(ByteUtils.arrayCopyBytes(data, 49, 3));
                        updateUI();
                        DaoUtil.update(mLight, "deviceState", "firmwareVersion");
                    }
                }
                // Any reply to a control or refresh request closes the refresh loading dialog,
                // even a frame that is then ignored.
                if (requestCode == 7053 || requestCode == 8066) {
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    if (requestCode == 8066) {
                        // For refresh replies, 0xff frames were already applied above and 0x02
                        // frames are ignored. The rest need 34 bytes, because offset 32 holds the
                        // module type and offset 33 the permission byte.
                        if (data[0] == (byte) 0xff || data[0] == 0x02) return;
                        if (data.length < 34) return;
                        int moduleType = data[32] & 0xff;
                        // A 0x0c frame with sub-type 0x19 or 0x17 matches the 0x0c header that
                        // refreshStatus sends for type 23. Its permission byte is stored in the
                        // local device record. A value of 0 or 1 opens a dialog whose OK button
                        // closes the screen, and the state update is skipped.
                        if (data[0] == (byte) 0x0c && (data[2] == (byte) 0x19 || data[2] == (byte) 0x17)) {
                            String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                            if (mac.equals(mLight.getDeviceMac())) {
                                DeviceInfo info = DeviceInfoDB.getInstance(SingleLampActivity.this).queryUserList(mac);
                                if (info != null) {
                                    info.setPermission(data[33]);
                                    DeviceInfoDB.getInstance(SingleLampActivity.this).updateUser(info);
                                }
                                if (data[33] == (byte) 0x00 || data[33] == (byte) 0x01) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SingleLampActivity.this);
                                    builder.setTitle(getString(R.string.remind_msg));
                                    builder.setMessage(getString(R.string.no_permission_control));
                                    builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                    AlertDialog dialog = builder.create();
                                    if (!dialog.isShowing()) dialog.show();
                                    return;
                                }
                                // The decoded light is applied only when it is non-null and its
                                // MAC matches. In this branch every state field is copied,
                                // including the colour device type.
                                EFDeviceLight light = ByteUtils.decodeSigWifiLamp(data);
                                if (light != null && light.getDeviceMac().equals(mLight.getDeviceMac())) {
                                    mLight.setDeviceState(light.getDeviceState());
                                    mLight.setFirmwareVersion(light.getFirmwareVersion());
                                    mLight.setLuminance(light.getLuminance());
                                    mLight.setLastColor(light.getLastColor());
                                    mLight.setColorRGB(light.getColorRGB());
                                    mLight.setMode(light.getMode());
                                    mLight.setColorDeviceType(light.getColorDeviceType());

                                    updateUI();
                                    DaoUtil.update(mLight, "deviceState", "firmwareVersion");
                                    // The first matching refresh of a type 23 lamp starts the
                                    // version check. isFistStart stays true until the user is
                                    // prompted or uses the menu, so later refreshes can run the
                                    // check again.
                                    if (isFistStart && mLight.getDeviceType() == 23) {
                                        new VersionAsyncTask().execute("");
                                    }
                                }
                            }
                        } else if (data[0] != (byte) 0x0c && moduleType == 0xff) {
                            String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 22, 6));
                            if (mac.equals(mLight.getDeviceMac())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SingleLampActivity.this);
                                builder.setTitle(getString(R.string.remind_msg));
                                builder.setMessage(getString(R.string.no_permission_control));
                                builder.setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                if (!dialog.isShowing()) dialog.show();
                            }
                        } else {
                            // Other refresh replies update state and firmware version. Luminance,
                            // last colour and mode are copied only for type 23 lamps, and the
                            // colour is not copied here.
                            EFDeviceLight light = ByteUtils.decodeSigWifiLamp(data);
                            if (light != null && light.getDeviceMac().equals(mLight.getDeviceMac())) {
                                mLight.setDeviceState(light.getDeviceState());
                                mLight.setFirmwareVersion(light.getFirmwareVersion());
                                if (mLight.getDeviceType() == 23) {
                                    mLight.setLuminance(light.getLuminance());
                                    mLight.setLastColor(light.getLastColor());
                                    mLight.setMode(light.getMode());
                                }


                                updateUI();
                                DaoUtil.update(mLight, "deviceState", "firmwareVersion");
                            }
                        }
                    } else {
                        // A 0xfe frame shows the control-permission-cancelled tip only when byte
                        // 38 is 1; 0x07 frames are ignored.
                        if (data[0] == (byte) 0xfe) {
                            if (data.length > 38 && data[38] == 0x01) {
                                XlinkUtils.shortTips(getString(R.string.permission_to_you_to_control_the_device_be_cancelled));
                            }
                        } else if (data[0] != 0x07) {
                            if (data.length < 29) return;
                            // A 0x02 0x00 0x17 frame echoes a control command. Bytes 7–26 are read
                            // as phone text, and bytes 33–40 give state, mode, luminance, last
                            // colour and RGB (38–40). It redraws the screen but saves nothing.
                            if (data[0] == (byte) 0x02 && data[1] == 0x00 && data[2] == 0x17) {
                                if (data.length < 41) return;
                                String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 27, 6));
                                if (mac.equals(mLight.getDeviceMac())) {
                                    byte[] bytes = ByteUtils.arrayCopyBytes(data, 7, 20);
                                    String phone = new String(bytes).trim();
                                    if (phone.equals(PreferenceHelper.readString("user_phone"))) {
                                    }
                                    mLight.setDeviceState(data[33]);
                                    mLight.setMode(data[34]);
                                    mLight.setLuminance(data[35]);
                                    mLight.setLastColor(data[36]);
                                    mLight.setColorRGB(ByteUtils.arrayCopyBytes(data, 38, 3));
                                    updateUI();
                                }
                            } else {
                                int res = -1;
                                int temp;
                                byte[] macData;
                                // Upgrade progress comes in two layouts. The 0x06 0x00 0x17 frame
                                // holds a result code at 33, the progress value at 34 and the MAC
                                // at 27. The other layout holds the value at 8 and the MAC at 2–7,
                                // and two bytes at 27–28 reading "ve" just close the upgrade
                                // dialog.
                                if (data[0] == (byte) 0x06 && data[1] == 0x00 && data[2] == 0x17) {
                                    if (data.length < 35) return;
                                    temp = data[34] & 0xff;
                                    res = data[33];
                                    macData = ByteUtils.arrayCopyBytes(data, 27, 6);
                                } else {
                                    String ve = new String(ByteUtils.arrayCopyBytes(data, 27, 2)).trim();
                                    temp = data[8] & 0xff;
                                    macData = ByteUtils.arrayCopyBytes(data, 2, 6);
                                    if ("ve".equals(ve) && mProgressDialogs != null) {
                                        mProgressDialogs.dismiss();
                                        return;
                                    }
                                }
                                String mac = ByteUtils.bytesToHexString(macData);
                                // Progress is matched against the app's current device MAC, not
                                // mLight's.
                                if (App.getInstance().getCurrentDeviceMac().equals(mac)) {
                                    // Order matters. A value of 99–100 or result code 3 counts as
                                    // done before codes 4 (failure) and 5 (version tip) are
                                    // checked, so code 3 wins even with a low value. Values 0–98
                                    // update the dialog: 42 sets progress 42 and the text "42%".
                                    // Value 101 just closes it, and 102–255 do nothing. In the
                                    // second layout the result code stays -1, so only the value
                                    // decides.
                                    if ((temp >= 99 && temp <= 100) || res == 3) {
                                        if (updataCompte) {
                                            // mProgressDialogs was created when the upgrade
                                            // command was acknowledged, which is also when
                                            // updataCompte was set.
                                            mProgressDialogs.setMessage("100%");
                                            XlinkUtils.shortTips(getString(R.string.update_hardware_success));
                                            mHandler.sendEmptyMessage(7);
                                        }
                                    } else if (res == 4) {
                                        XlinkUtils.shortTips(getString(R.string.update_hardware_fail));
                                        if (mProgressDialogs != null) mProgressDialogs.dismiss();
                                    } else if (res == 5) {
                                        XlinkUtils.shortTips(getString(R.string.version_tip));
                                        if (mProgressDialogs != null) mProgressDialogs.dismiss();
                                    } else if (temp >= 0 && temp < 99) {
                                        if (mProgressDialogs != null) {
                                            mProgressDialogs.setProgress(temp);

                                            mProgressDialogs.setMessage(temp + "%");
                                        }
                                    } else if (temp == 101) {
                                        if (mProgressDialogs != null) mProgressDialogs.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    // light default color
    private byte[] mColorByte = new byte[]{(byte) 0xff, (byte) 0xee, (byte) 0x3A};
    /**
     * Only onStopTrackingTouch sends, so a drag produces one brightness command instead of one per
     * step.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromTouch) {

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // For a type 23 lamp that is not colour device type 1, modes 0x05, 0x06, 0x08, 0x0a
            // and 0x0d lock the bar. updateUI uses the same mode set, and tapping light_ll then
            // shows a tip.
            if (mLight.getDeviceType() == 23 && mLight.getColorDeviceType() != 1
                    && (mLight.getMode() == 0x05 || mLight.getMode() == 0x06 || mLight.getMode() == 0x08 || mLight.getMode() == 0x0a || mLight.getMode() == 0x0d)) {
                seekBar.setEnabled(false);
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // The same progress is passed as r, g and b; the brightness method derives luminance
            // from r.
            changeSingleLightBrightness(progress, progress, progress);
        }
    };
    /**
     * Last colour reported by the saturation bar; it is sent only when the finger lifts.
     */
    int saturationColor;
    /**
     * Entries of the title-bar popup. Their order fixes the positions handled in _showPop: 0
     * rename, 1 upgrade, 2 refresh.
     */
    private ArrayList<String> msgList = new ArrayList<>();
    /**
     * For type 23 colour-type-1 lamps, the blue channel becomes a 0–100 level and is sent at once.
     * Other type 23 lamps only record mColorByte. Non-23 lamps record it and show the no-mode
     * text.
     */
    private MyColorPickerView.OnColorChangedListener mColorChangedListenner = new MyColorPickerView.OnColorChangedListener() {
        @Override
        public void onColorChanged(int r, int g, int b, View v, boolean isGroup) {
            if (mLight.getDeviceType() == 23) {
                if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {

                    byte[] data = new byte[3];

                    // Maps blue 30–255 onto 0–100 with rounding: b=255 gives floor(100+0.5)=100,
                    // and b=29 or 30 gives 0. A b of 28 or less gives a negative level (b=0 gives
                    // -13), which changeSingleLightColor clamps to 0.
                    data[0] = (byte) Math.floor(((b - 30) / 2.25) + 0.5);
                    data[1] = (byte) (0x00);
                    data[2] = (byte) (0x00);

                    changeSingleLightColor(data);
                } else {
                    mColorByte = ByteUtils.intToRGBLEXN(r, g, b);
                }
            } else {
                modeText.setText(getString(R.string.model_no));
                mColorByte = ByteUtils.intToRGB(r, g, b);
            }
        }

        @Override
        public void onMoveColor(int r, int g, int b, View v, boolean isGroup) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views looked up here are used by initData, which runs last so its listeners attach to
        // them. Fields marked @ViewInject are not looked up here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_lamp);
        App.getInstance().setCurAct(this);

        picker = (ColorPicker) findViewById(R.id.picker);
        saturationbar = (SaturationBar) findViewById(R.id.saturationbar);
        cardView = (CardView) findViewById(R.id.sence_careveiw);
        modeText = (TextView) findViewById(R.id.tv_light_model);
        relativeLayout = (RelativeLayout) findViewById(R.id.light_music_switch_area);
        circleImageView1 = (CircleImageView) findViewById(R.id.profile_image1);
        circleImageView2 = (CircleImageView) findViewById(R.id.profile_image2);
        circleImageView3 = (CircleImageView) findViewById(R.id.profile_image3);
        circleImageView4 = (CircleImageView) findViewById(R.id.profile_image4);
        circleImageView5 = (CircleImageView) findViewById(R.id.profile_image5);
        title = (TextView) findViewById(R.id.title_tv);
        linearLayout = (LinearLayout) findViewById(R.id.circle_bg);


        // Links the saturation bar to the wheel and keeps only the new colour in the wheel centre.
        picker.addSaturationBar(saturationbar);
        picker.setShowOldCenterColor(false);
        initData();
    }

    @Override
    protected void onStart() {
        // Reloads deviceInfo on every start, so a colour-type change in the database is picked up.
        // For type 23 colour-type-1 lamps, the preset card replaces the wheel, saturation bar,
        // circle_bg layout and music area. These views are only hidden here, never shown again.
        super.onStart();
        deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mLight.getDeviceMac());
        if (mLight.getDeviceType() == 23 && deviceInfo != null) {
            if (deviceInfo.getColorDeviceType() == 1) {
                cardView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                saturationbar.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        // The title is set only if mLight is already loaded.
        if (mLight != null)
            title.setText(mLight.getDeviceName());
        saturationbar
                .setOnSaturationChangedListener(new SaturationBar.OnSaturationChangedListener() {
                    @Override
                    public void onSaturationChanged(int saturationcolor) {
                        saturationColor = saturationcolor;
                    }
                });
        // Returning false leaves the touch to the bar itself; the colour tracked by the saturation
        // listener is sent only on ACTION_UP.
        saturationbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        setSelectColor(saturationColor);
                        break;
                }
                return false;
            }
        });

        picker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                setSelectColor(color);
            }
        });

        // 音乐切换
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            // Opens LightSongActivity for this single lamp, passing the light both through
            // App.mLight and as an extra. The boolean false put under "isGroupControl" replaces
            // the earlier int 1 under the same key.
            @Override
            public void onClick(View v) {
                if (mDevice != null) {
                }
                App.getInstance().isGroupCtl = false;
                App.mLight = mLight;
                Intent intent = new Intent(SingleLampActivity.this, LightSongActivity.class);
                intent.putExtra("light", mLight);
                intent.putExtra("isGroupControl", 1);
                intent.putExtra("sceneId", mLight.getSceneId());
                intent.putExtra("controlDevice", mDevice);
                intent.putExtra("isGroupControl", false);
                startActivity(intent);
            }
        });
        circleImageView1.setOnClickListener(this);
        circleImageView2.setOnClickListener(this);
        circleImageView3.setOnClickListener(this);
        circleImageView4.setOnClickListener(this);
        circleImageView5.setOnClickListener(this);
        light_ll.setOnClickListener(this);  //点击出现提示语
    }

    /**
     * 更新设备状态
     */
    private void updateUI() {
        // Redraws from mLight. The mode name, wheel colour and bar lock are set only for type 23
        // lamps. For every lamp it then sets the brightness bar, the marker position and the
        // on/off button backgrounds.
        if (mLight.getDeviceType() == 23) {
            String[] models;
            if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
                models = getResources().getStringArray(R.array.light_model);
            } else {
                byte[] rgb = mLight.getColorRGB();
                // Each RGB byte is masked with 0xff so that 0xff reads as 255, not -1.
                picker.setColor(Color.rgb(rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff));
                picker.setNewCenterColor(Color.rgb(rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff));
                models = getResources().getStringArray(R.array.lexin_model);
                if (mLight.getMode() == 0x05 || mLight.getMode() == 0x06 || mLight.getMode() == 0x08 || mLight.getMode() == 0x0a || mLight.getMode() == 0x0d) {
                    lightbrightSk.setEnabled(false);
                } else {
                    lightbrightSk.setEnabled(true);
                }
            }

            // Mode names come from light_model for colour type 1 and from lexin_model otherwise.
            // Colour-type-1 modes count from 1 (mode 2 shows models[1]); other lamps count from 0.
            // Mode 0, or a mode past the array, falls back to a saved name.
            if (mLight.getMode() <= (models.length - 1) && mLight.getMode() != 0) {
                if (mLight.getColorDeviceType() == 1) {
                    modeText.setText(models[mLight.getMode() - 1]);
                } else {
                    modeText.setText(models[mLight.getMode()]);
                }
            } else {
                if (mLight.getColorDeviceType() == 1) {
                    // Colour-type-1 lamps look up a custom-mode name under the key
                    // "<lastColor>colorMode", written by showAddModelDialog; without one, the
                    // first name is shown.
                    String colorMode = PreferenceHelper.readString(mLight.getLastColor() + "colorMode", null);
                    if (colorMode != null) {
                        modeText.setText(colorMode);
                    } else {
                        modeText.setText(models[0]);
                    }
                } else {
                    // Other lamps look up the custom-mode name saved under the RGB hex string.
                    // Without one, four fixed RGB values map to the first four built-in names, and
                    // anything else leaves the text blank.
                    String ss = ByteUtils.bytesToHexString(mLight.getColorRGB());
                    if (PreferenceHelper.readString(ss) != null) {
                        modeText.setText(PreferenceHelper.readString(ss));
                    } else {
                        if (ss.equals("FFFFFF")) {
                            modeText.setText(models[0]);
                        } else if (ss.equals("FFFF01")) {
                            modeText.setText(models[1]);
                        } else if (ss.equals("FF3201")) {
                            modeText.setText(models[2]);
                        } else if (ss.equals("FF01FF")) {
                            modeText.setText(models[3]);
                        } else {
                            modeText.setText("");
                        }
                    }
                }
            }
        }

        // Converts 0–100 luminance to the bar scale with rounding: 40 gives floor(102+0.5)=102.
        lightbrightSk.setProgress((int) Math.floor(mLight.getLuminance() * (255.0 / 100.0) + 0.5));
        // Places the marker across the picker width in 1% steps: a width of 500 and a last colour
        // of 50 give left 250.
        double distance = mColorPickerView.getWidth() / 100.0;
        int left = (int) ((mLight.getLastColor()) * distance);
        Log.d("SingleLampActivity", "left:" + left);
        if (view != null)
            view.setX(mColorPickerView.getX() + left);
        // Only state 1 marks ON as active; any other value, including the -1 set by handler code
        // 3, marks OFF.
        if (mLight.getDeviceState() == 1) {
            tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
            tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
        } else {
            tvON.setBackground(getResources().getDrawable(R.drawable.light_bt_off));
            tvOFF.setBackground(getResources().getDrawable(R.drawable.light_bt_on));
        }
    }

    /**
     * Splits a packed colour into channels: 0xFFFF3201 gives r 255, g 50, b 1. A colour of 0 is
     * ignored. Colour-type-1 lamps send a one-byte level from blue, using the same formula as the
     * wheel listener. Other type 23 lamps send intToRGBLEXN bytes, and every other lamp sends
     * intToRGB bytes.
     */
    private void setSelectColor(int color2) {
        int r = (color2 & 0xff0000) >> 16;
        int g = (color2 & 0x00ff00) >> 8;
        int b = (color2 & 0x0000ff);
        if (color2 != 0) {
            if (mLight.getDeviceType() == 23) {
                if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
                    mColorByte = ByteUtils.intToRGBLEXN(r, g, b);
                    byte[] data = new byte[1];

                    data[0] = (byte) Math.floor(((b - 30) / 2.25) + 0.5);
                    changeSingleLightColor(data);
                } else {
                    mColorByte = ByteUtils.intToRGBLEXN(r, g, b);
                    changeSingleLightColor(mColorByte);
                }
            } else {
                mColorByte = ByteUtils.intToRGB(r, g, b);
                changeSingleLightColor(mColorByte);
            }

        }
    }

    @Override
    protected void init() {
        // Reads the lamp, the protocol flag and the control device from the "bundle" extra. mLight
        // is used right after this and in onStart, updateUI, the receiver and onDestroy without
        // null checks, so the bundle must carry "light".
        mLight = (EFDeviceLight) getIntent().getBundleExtra("bundle").getSerializable("light");
        isZigbee = getIntent().getBundleExtra("bundle").getBoolean("isZigebee");
        mDevice = (ControlDevice) getIntent().getBundleExtra("bundle").getSerializable("device");
        deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mLight.getDeviceMac());
        if (isZigbee)
            mRelativeLayout.setVisibility(View.GONE);
        showView = new CustomDialog();

        // The ON/OFF backgrounds switch at once, before any reply arrives; switchDevice also sets
        // mLight's state immediately.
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
        // model
        initModelData();
        // light brightness
        lightbrightSk.setOnSeekBarChangeListener(mSeekBarChangeListener);
        // color picker
        if (mLight.getDeviceType() == 23 && deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
            mColorPickerView.setOnColorChangedListenner(mColorChangedListenner);
            mColorPickerView.setToRemove(false);
            if (mLight != null) {
                view = new LightView(this);
                view.setEntity(mLight);
                imageButton = (ImageButton) findViewById(R.id.change_color_bg_ib);
                imageButton.setImageResource(R.drawable.color_selec_ib);
                view.setImageResource(R.drawable.color_select_iv_m);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mColorPickerView.addView(view, lp);
            }

            // 设置背景色
            String path = PreferenceHelper.readString("lamp_bgground_path_" + mLight.getDeviceMac());
            if (path == null) {
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.linen));
            } else {
                Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
                mColorPickerView.setImageBitmap(bmp);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.BROADCAST_RECVPIPE);
        // Receives only pipe broadcasts whose sender holds Config.PERMISSION_RECVPIPE; onDestroy
        // unregisters the receiver.
        registerReceiver(receiver, filter, Config.PERMISSION_RECVPIPE, null);
        // isFistStart is set before refreshStatus so that the first refresh reply can start the
        // version check with a prompt.
        isFistStart = true;
        refreshStatus();
    }

    /**
     * Builds the mode list. Built-in names come from light_model, lexin_model or reserved_model,
     * followed by custom modes saved as JSON under "model_<MAC>". For type 23 lamps the built-ins
     * carry no command, because the mode dialog builds one when a mode is picked.
     */
    private void initModelData() {
        modelList = new ArrayList<>();
        String[] models;
        if (mLight.getDeviceType() == 23) {
            if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
                models = getResources().getStringArray(R.array.light_model);
            } else {
                models = getResources().getStringArray(R.array.lexin_model);
            }

        } else {
            models = getResources().getStringArray(R.array.reserved_model);
        }
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());

        for (int i = 0; i < models.length; i++) {
            String name = models[i];
            EFChoice ef = new EFChoice();
            ef.setKey(name);

            byte[] cmd = null;
            // For other lamps the first five entries get a ready command. Type 5 lamps use
            // CTL_WIFI_LIGHT with phone, MAC, a mode byte and a preset; the rest use
            // CHANGE_COLOR_DEVICES with MAC and preset. Index 4 of the rest sends LOOP_DEVICES,
            // passing the scene id's decimal text to hexStringToBytes. Entries past index 4 keep a
            // null value.
            if (mLight.getDeviceType() != 23) {
                byte[] mode;
                switch (i) {
                    case 0:
                        if (mLight.getDeviceType() == 5) {
                            mode = ByteUtils.int2OneByte(0x03);
                            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, Prefix.NONE);
                        } else {
                            cmd = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, Prefix.NONE);
                        }
                        break;
                    case 1:
                        mode = ByteUtils.int2OneByte(0x05);
                        if (mLight.getDeviceType() == 5) {
                            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, Prefix.READ_MODEL);
                        } else {
                            cmd = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, Prefix.READ_MODEL);
                        }
                        break;
                    case 2:
                        mode = ByteUtils.int2OneByte(0x05);
                        if (mLight.getDeviceType() == 5) {
                            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, Prefix.RELAX_MODEL);
                        } else {
                            cmd = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, Prefix.RELAX_MODEL);
                        }
                        break;
                    case 3:
                        mode = ByteUtils.int2OneByte(0x05);
                        if (mLight.getDeviceType() == 5) {
                            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, Prefix.ROMANTIC_MODEL);
                        } else {
                            cmd = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, Prefix.ROMANTIC_MODEL);
                        }
                        break;
                    case 4:
                        mode = ByteUtils.int2OneByte(0x07);
                        if (mLight.getDeviceType() == 5) {
                            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, Prefix.NONE);
                        } else {
                            cmd = ByteUtils.append(40, Prefix.LOOP_DEVICES, phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), ByteUtils.hexStringToBytes("" + mLight.getSceneId()));
                        }
                        break;
                }
            }
            ef.setValue(cmd);
            modelList.add(ef);
        }

        // Gson returns null for the empty default string, so the guard skips when nothing was
        // saved.
        Gson gson = new Gson();
        //读取sp里恢复的数据
        String readModel = PreferenceHelper.readString("model_" + mLight.getDeviceMac(), "");
        //将读取的indexs数据集合拿出来
        List<EFChoice> hasSavelist = gson.fromJson(readModel, new TypeToken<List<EFChoice>>() {
        }.getType());
        if (hasSavelist != null && hasSavelist.size() != 0)
            modelList.addAll(hasSavelist);
        LogUtil.e("modeList", "initModelData: " + modelList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Copies the static scenid into mLight, stops the receiver, clears XlinkClient's shared
        // send callback and drops pending handler messages, so nothing fires after the screen is
        // gone.
        super.onDestroy();
        mLight.setSceneId(scenid);
        unregisterReceiver(receiver);
        XlinkClient.getInstance().mSendCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 设备开关
     *
     * @param state
     */
    private void switchDevice(final int state) {
        // Turns the lamp off (0) or on (1); any other value leaves mode and data null. mLight's
        // state is set first because the type 23 frame is built from mLight. Type 23 sends the
        // same frame over UDP and the pipe. On a successful pipe send, the callback saves the
        // state and notifies listeners through callSubject.
        if (mDevice != null) {
            Log.d("SingleLampActivity", "mDevice.isConnect():" + mDevice.isConnect());
        }
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] mode = null;
        byte[] data = null;
        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());

        if (state == 0) {
            mode = ByteUtils.int2OneByte(0x01);
            data = Prefix.COLOR_OFF;
        } else if (state == 1) {
            mode = ByteUtils.int2OneByte(0x02);
            data = Prefix.COLOR_ON;
        }

        mLight.setDeviceState(state);
        if (mLight.getDeviceType() == 5) {
            data = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), mode, data);
        } else if (mLight.getDeviceType() == 23) {
            // Type 23 frames start with header byte 0x02 (refresh uses 0x0c, upgrade 0x06),
            // followed by REF_LIGHT_LEXIN, a timestamp, the phone bytes, the MAC and the light
            // data from mLight.
            data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), ByteUtils.getLightDataLeXin(mLight));
            UdpClient.getInstance().sendUdpData(this, 7053, mDevice, data);
        } else {
            data = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, data);
        }
        XlinkClient.getInstance().sendPipe(mDevice, data, 7053, new SendCallback() {
            @Override
            public void onSendEnd(boolean state1) {
                if (state1) {
                    mLight.setDeviceState(state);
                    DaoUtil.update(mLight, "deviceState");
                    callSubject();
                }
            }
        });
    }

    /**
     * 改变单灯亮度
     *
     * @param r
     * @param g
     * @param b
     */
    private void changeSingleLightBrightness(int r, int g, int b) {
        // Luminance is r/2.5 rounded up: a bar value of 100 gives 40, and 255 gives 102. It is
        // stored in mLight before the frame is built, because type 23 frames carry the whole light
        // record. Type 5 and other lamps send r, g and b as colour bytes, and the latter add 0x01.
        // The command is sent without a tip or callback.
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] mode = ByteUtils.int2OneByte(0x06);
        byte[] data = null;
        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());
        byte bright = (byte) Math.ceil((r / 2.5));
        mLight.setLuminance(bright);
        if (mLight.getDeviceType() == 5) {
            data = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), mode, ByteUtils.intToRGB(r, g, b));
        } else if (mLight.getDeviceType() == 23) {
            if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
                data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));
            } else {
                data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));
            }
            UdpClient.getInstance().sendUdpData(this, 7053, mDevice, data);
        } else {
            data = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, ByteUtils.intToRGB(r, g, b), ByteUtils.int2OneByte(0x01));
        }
        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, data, 7053, null);
    }

    /**
     * 改变单灯颜色
     *
     * @param data
     */
    private void changeSingleLightColor(byte[] data) {
        // For colour-type-1 type 23 lamps, data[0] is a level clamped to 0–100 (-13 becomes 0) and
        // stored as the last colour, and mode resets to 0. Other type 23 lamps keep modes 6 and 7
        // but otherwise reset to mode 0, so updateUI falls back to the name saved for this colour.
        // colorRGB is set to data again at the end for every lamp type.
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] mode = ByteUtils.int2OneByte(0x05);
        byte[] cmd = null;
        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());

        if (mLight.getDeviceType() == 5) {
            cmd = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()), mode, data);
        } else if (mLight.getDeviceType() == 23) {
            if (deviceInfo != null && deviceInfo.getColorDeviceType() == 1) {
                int color = data[0];
                if (color < 0) {
                    color = 0;
                } else if (color > 100)
                    color = 100;

                mLight.setLastColor((byte) color);
                mLight.setColorRGB(data);
                Log.d("SingleLampActivity", "view.getPaddingLeft():" + view.getPaddingLeft());
                mLight.setMode(0);
                cmd = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));
            } else {
                if (mLight.getMode() != 0x06 && mLight.getMode() != 0x07) {
                    mLight.setMode(0);
                }
                mLight.setColorRGB(data);
                cmd = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));
            }

            UdpClient.getInstance().sendUdpData(this, 7053, mDevice, cmd);
        } else {
            cmd = ByteUtils.append(40, Prefix.CHANGE_COLOR_DEVICES, mac, data);
        }

        XlinkClient.getInstance().sendPipeWithoutTip(mDevice, cmd, 7053, null);
        mLight.setColorRGB(data);
    }

    /**
     * udpClient
     *
     * @param data
     */
    private void udpClientSendData(byte[] data) {
        // Opens the UDP socket with 0 and sends to the IP stored in the device record; nothing is
        // sent when no record exists.
        UdpClient udpClient = UdpClient.getInstance();
        if (udpClient != null) {
            udpClient.connectSocket(0);
            DeviceInfo deviceInfo1 = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(mLight.getDeviceMac());
            if (deviceInfo1 != null) {
                udpClient.sendData(7053, deviceInfo1.getDeviceIP(), data, null);
            }
        }
    }

    /**
     * << 一 >> 标题栏
     */
    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller before closing; the title-bar back arrow takes the same
        // path.
        setResult(RESULT_OK);
        finish();
    }

    @Event(value = R.id.navigation_back_iv)
    private void back(View v) {
        onBackPressed();
    }

    @Event(value = R.id.navigation_more_iv)
    private void refresh(View v) {
        _showPop(v);
    }

    /**
     * Builds the popup on first use and reuses it afterwards. Later calls clear and refill msgList
     * so the three entries are not added twice. The item listener is set again on each call.
     * Position 1 clears isFistStart so the version check upgrades without asking.
     */
    private void _showPop(View v) {
        if (mPopWin == null) {
            setPopList();

            listView = new ListView(this);
            mPopAdapter = new PopLightAdapter(this);
            listView.setVerticalScrollBarEnabled(false);
            mPopAdapter.setList(msgList);
            listView.setAdapter(mPopAdapter);

            mPopWin = new PopupWindow(this);
            mPopWin.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
            mPopWin.setWidth(this.getResources().getDimensionPixelSize(
                    R.dimen.DIMEN_250PX));
            mPopWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopWin.setContentView(listView);
            mPopWin.setOutsideTouchable(true);
            // On first creation the popup is shown only when an anchor view is given.
            if (!mPopWin.isShowing()) {
                if (v != null)
                    mPopWin.showAsDropDown(v, 0, 0);
            }
            mPopWin.update();
        } else {
            if (mPopAdapter != null) {
                msgList.clear();
                setPopList();
                mPopAdapter.notifyDataSetChanged();
            }
            mPopWin.showAsDropDown(v, 0, 0);
        }
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                showFixNameDialog();
                                break;
                            case 1:
                                isFistStart = false;
                                new VersionAsyncTask().execute("");
                                break;
                            case 2:
                                refreshStatus();
                                break;
                        }
                        if (mPopWin != null && mPopWin.isShowing()) {
                            mPopWin.dismiss();
                        }
                    }
                }
        );
    }


    /**
     * Builds a delay chooser with three durations and a normal option; picking one logs its label
     * and closes the dialog.
     */
    private void timeDelay() {
        List<EFChoice> timeDelay = new ArrayList<>();
        EFChoice ef1 = new EFChoice();
        ef1.setKey(getString(R.string.three_minutes));
        EFChoice ef2 = new EFChoice();
        ef2.setKey(getString(R.string.five_minutes));
        EFChoice ef3 = new EFChoice();
        ef3.setKey(getString(R.string.ten_minutes));
        EFChoice ef4 = new EFChoice();
        ef4.setKey(getString(R.string.model_nomal));
        timeDelay.add(ef1);
        timeDelay.add(ef2);
        timeDelay.add(ef3);
        timeDelay.add(ef4);

        dialogTimeDelay = showView.chooseDialog(this, getString(R.string.dela_switch_title), timeDelay, -1, new CustomDialog.ChoiceCallback() {
            @Override
            public void onItemClick(int position, EFChoice choice) {
                switch (position) {
                    case 0:
                        Log.d("SingleLampActivity", choice.getKey());
                        break;
                    case 1:
                        Log.d("SingleLampActivity", choice.getKey());
                        break;
                    case 2:
                        Log.d("SingleLampActivity", choice.getKey());
                        break;
                    case 3:
                        Log.d("SingleLampActivity", choice.getKey());
                        break;
                }
                dialogTimeDelay.dismiss();
            }
        });
        if (dialogTimeDelay != null && !dialogTimeDelay.isShowing()) {
            dialogTimeDelay.show();
        }
    }

    /**
     * 替换标题栏数据集合
     */
    private void setPopList() {
        // The order here must match the positions in _showPop's item listener.
        msgList.add(getString(R.string.update_light_name));
        msgList.add(getString(R.string.update_hardware));
        msgList.add(getString(R.string.refresh_status));
    }

    Dialog dialogs;

    /**
     * 修改名称
     */
    private void showFixNameDialog() {
        // Renames the lamp on the server. An empty name shows a tip and keeps the dialog open.
        // Otherwise an unsubscribed device gets a subscribe request, whose result only sets the
        // flag, and the rename is sent without waiting for it. The dialog closes at once; only
        // onSuccess saves the name, updates the title and notifies listeners.
        dialogs = showView.editDialog(this, getString(R.string.update_light_name), mLight.getDeviceName(), true, new CustomDialog.StringCallBack() {
            @Override
            public void passValue(final String stringValue) {
                if (StringUtils.isEmpty(stringValue)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    if (!mDevice.isSubscribe()) {
                        XlinkAgent.getInstance().subscribeDevice(mDevice.getXDevice(), mDevice.getXDevice().getSubKey(), new SubscribeDeviceListener() {
                            @Override
                            public void onSubscribeDevice(XDevice xDevice, int i) {
                                if (i == 0) {
                                    mDevice.setSubscribe(true);
                                }
                            }
                        });
                    }
                    HttpManage.getInstance().modifyDevice(mDevice.getXDevice().getProductId(), mDevice.getXDevice().getDeviceId(), stringValue, new HttpManage.ResultCallback<Map<String, Object>>() {
                        @Override
                        public void onError(Header[] headers, HttpManage.Error error) {
                            XlinkUtils.shortTips(error.getMsg());
                        }

                        @Override
                        public void onSuccess(int id, Map<String, Object> response) {
                            LogUtils.e("修改名字成功");
                            mLight.setDeviceName(stringValue);
                            DaoUtil.saveOrUpdate(mLight);
                            title.setText(stringValue);
                            callSubject();
                        }
                    });
                    dialogs.dismiss();
                }
            }
        });
        dialogs.show();
    }

    /**
     * 刷新设备状态
     */
    private void refreshStatus() {
        // Asks the lamp for its state: type 5 through UPDATE_WIFI_LIGHT, type 23 through a 0x0c
        // frame over UDP, others through SIG_BIND with the scene id. Every path uses request code
        // 8066, which routes the reply to the refresh branch of the receiver. The six-second
        // timeout is armed only when the loading dialog is not already showing.
        byte[] phone = ByteUtils.getPhonenumberBytes();
        byte[] data = null;
        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());

        if (mLight.getDeviceType() == 5) {
            data = ByteUtils.append(40, Prefix.UPDATE_WIFI_LIGHT, phone, mac);
        } else if (mLight.getDeviceType() == 23) {
            data = ByteUtils.append(60, new byte[]{0x0c}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, ByteUtils.hexStringToBytes(mLight.getDeviceMac()));
            UdpClient.getInstance().sendUdpData(this, 8066, mDevice, data);
        } else {
            data = ByteUtils.append(40, Prefix.SIG_BIND, mac, phone, ByteUtils.int2OneByte(mLight.getSceneId()));
        }
        mProgressDialog = showView.loadingDialog(this, null, getString(R.string.get_device_status_running));
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
            mHandler.sendEmptyMessageDelayed(4, 6000);
        }
        if (mDevice != null)
            Log.d("SingleLampActivity", "mDevice.isConnect():" + mDevice.isConnect());
        XlinkClient.getInstance().sendPipe(mDevice, data, 8066, new SendCallback() {
            @Override
            public void onSendEnd(boolean state) {
                if (state) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mHandler.removeMessages(4);
                    }
                }
            }
        });
    }

    /**
     * 回调
     */
    private void callSubject() {
        // Publishes state, name and firmware version to the app's lamp subject.
        Bundle bundle = new Bundle();
        bundle.putInt("deviceState", mLight.getDeviceState());
        bundle.putString("deviceName", mLight.getDeviceName());
        bundle.putString("firmwareVersion", mLight.getFirmwareVersion());
        App.getInstance().getLampSubject().lampStateChanege(bundle);
    }

    /**
     * 切换到定时页面
     */
    @Event(R.id.light_timer_switch_area)
    private void toTimerPage(View v) {
        // Passes the lamp and control device to AWLTimerActivity; init hides this area for zigbee
        // lamps.
        Intent nextIntent = new Intent(this, AWLTimerActivity.class);
        nextIntent.putExtra("device", mLight);
        nextIntent.putExtra("controlDevice", mDevice);
        startActivity(nextIntent);
    }

    /**
     * 常用模式
     */
    @Event(R.id.light_scene_mode_area)
    private void showModelDialog(View v) {
        // The dialog is kept in the shared dialog field, which add() dismisses before
        // showAddModelDialog reuses the field.
        dialog = showView.chooseDialog(this, getString(R.string.single_scene_mode), modelList, -1, new CustomDialog.ChoiceCallback1() {
            @Override
            public void onItemClick(int position, EFChoice choice) {
                Log.d("SingleLampActivity", "position:" + position);
                // For type 23 lamps, positions up to LIGHT_LEXIN_ZIDINGYI are built-ins. Positions
                // above it are custom modes: their saved frame is sent unchanged over both the
                // pipe and UDP, with mode reset to 0.
                if (mLight != null && mLight.getDeviceType() == 23) {
                    if (mLight.getColorDeviceType() == 1) {
                        LIGHT_LEXIN_ZIDINGYI = 3;
                    } else {
                        LIGHT_LEXIN_ZIDINGYI = 14;
                    }
                    if (position > LIGHT_LEXIN_ZIDINGYI) {
                        mLight.setMode(0);
                        Object obj = choice.getValue();
                        LogUtil.e("Object", "onItemClick: " + obj);
                        // A value restored from JSON is not a byte array, because Gson reads an
                        // array into an untyped slot as an ArrayList of Double. Each number is
                        // narrowed back to a byte, so -1.0 gives 0xFF, into a 60-byte buffer that
                        // the list has to fit.
                        if (choice.getValue() instanceof byte[]) {
                            XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(), 7053, null);
                            UdpClient.getInstance().sendUdpData(SingleLampActivity.this, 7053, mDevice, (byte[]) choice.getValue());
                        } else {
                            byte[] bys = new byte[60];
                            Object value = choice.getValue();
                            ArrayList<Double> list = (ArrayList<Double>) value;
                            for (int i = 0; i < list.size(); i++) {
                                Double aDouble = new Double(list.get(i));
                                LogUtil.e("aDouble", "onItemClick: " + aDouble);
                                bys[i] = aDouble.byteValue();
                            }
                            XlinkClient.getInstance().sendPipe(mDevice, bys, 7053, null);
                            UdpClient.getInstance().sendUdpData(SingleLampActivity.this, 7053, mDevice, bys);
                        }
                    } else {
                        // Built-ins apply a preset to mLight. For colour-type-1 lamps, positions
                        // 0–2 set last colour 0x64, 0x00 and 0x32, and positions 1 and 2 also set
                        // the RGB preset. Other lamps get the NONE_LEXIN, READ, RELAX or ROMANTIC
                        // RGB preset, and positions 4–14 only change the mode.
                        switch (position) {
                            case 0:
                                if (mLight.getColorDeviceType() == 1) {
                                    mLight.setLastColor((byte) 0x64);
                                } else {
                                    mLight.setColorRGB(Prefix.NONE_LEXIN);
                                }
                                break;
                            case 1:
                                if (mLight.getColorDeviceType() == 1) {
                                    mLight.setLastColor((byte) 0x00);
                                }
                                mLight.setColorRGB(Prefix.READ_MODEL_LEXIN);
                                break;
                            case 2:
                                if (mLight.getColorDeviceType() == 1) {
                                    mLight.setLastColor((byte) 0x32);
                                }
                                mLight.setColorRGB(Prefix.RELAX_MODEL_LEXIN);
                                break;
                            case 3:
                                mLight.setColorRGB(Prefix.ROMANTIC_MODEL_LEXIN);
                                break;
                        }

                        // 读书模式，浪漫模式，舒缓模式
                        if (position > LIGHT_LEXIN_ZIDINGYI) {
                            mLight.setMode(0x00);
                        } else {
                            if (mLight.getColorDeviceType() == 1) {
                                mLight.setMode(position + 1);
                            } else {
                                mLight.setMode(position);
                            }
                        }

                        mLight.setLuminance((byte) 0x64);

                        byte[] phone = ByteUtils.getPhonenumberBytes();
                        byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());
                        byte[] data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));

                        XlinkClient.getInstance().sendPipe(mDevice, data, 7053, null);
                        UdpClient.getInstance().sendUdpData(SingleLampActivity.this, 7053, mDevice, data);
                    }

                } else {
                    // Other lamps send the prebuilt command. Positions 0–4 go out directly; custom
                    // modes above 4 go out as bytes, or rebuilt from a JSON number list into 40
                    // bytes. Only this path sets the mode text from the choice.
                    if (position == 1) {
                        XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(), 7053, null);
                    } else if (position > 4) {
                        Object obj = choice.getValue();
                        LogUtil.e("Object", "onItemClick: " + obj);
                        if (choice.getValue() instanceof byte[]) {
                            XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(), 7053, null);
                        } else {
                            byte[] bys = new byte[40];
                            Object value = choice.getValue();
                            ArrayList<Double> list = (ArrayList<Double>) value;
                            for (int i = 0; i < list.size(); i++) {
                                Double aDouble = new Double(list.get(i));
                                LogUtil.e("aDouble", "onItemClick: " + aDouble);
                                bys[i] = aDouble.byteValue();
                            }
                            XlinkClient.getInstance().sendPipe(mDevice, bys, 7053, null);
                        }
                    } else {
                        XlinkClient.getInstance().sendPipe(mDevice, (byte[]) choice.getValue(), 7053, null);
                    }
                    modeText.setText(choice.getKey());
                }
            }

            @Override
            public void add() {
                dialog.dismiss();
                showAddModelDialog();
            }

            @Override
            public void onItemLongClick(EFChoiceAdapter adapter, int position, EFChoice choice) {
                if (mLight != null && mLight.getDeviceType() == 23) {
                    if (mLight.getColorDeviceType() == 1) {
                        LIGHT_LEXIN_ZIDINGYI = 3;
                    } else {
                        LIGHT_LEXIN_ZIDINGYI = 14;
                    }
                    if (position > LIGHT_LEXIN_ZIDINGYI) {
                        adapter.remove(position);
                        PreferenceHelper.write(ByteUtils.bytesToHexString(mLight.getColorRGB()), null);
                        PreferenceHelper.write(mLight.getLastColor() + "colorMode", null);
                        Gson gson = new Gson();
                        //读取sp里恢复的数据
                        String readModel = PreferenceHelper.readString("model_" + mLight.getDeviceMac(), "");
                        //将读取的indexs数据集合拿出来
                        List<EFChoice> hasSavelist = gson.fromJson(readModel, new TypeToken<List<EFChoice>>() {
                        }.getType());
                        Log.d("SingleLampActivity", "hasSavelist.size():" + hasSavelist.size());

                        if (hasSavelist == null)
                            hasSavelist = new ArrayList<>();
                        hasSavelist.remove(position - LIGHT_LEXIN_ZIDINGYI - 1);
                        //将要保存的集合转成json字符串
                        String listJsonStr = gson.toJson(hasSavelist);
                        //将要保存的数据   json串    添加到sp  存储
                        PreferenceHelper.write("model_" + mLight.getDeviceMac(), listJsonStr);
                    }
                } else {
                    if (position > 4) {
                        adapter.remove(position);
                        Gson gson = new Gson();
                        //读取sp里恢复的数据
                        String readModel = PreferenceHelper.readString("model_" + mLight.getDeviceMac(), "");
                        //将读取的indexs数据集合拿出来
                        List<EFChoice> hasSavelist = gson.fromJson(readModel, new TypeToken<List<EFChoice>>() {
                        }.getType());
                        Log.d("SingleLampActivity", "hasSavelist.size():" + hasSavelist.size());

                        if (hasSavelist == null)
                            hasSavelist = new ArrayList<>();
                        hasSavelist.remove(position - 5);
                        //将要保存的集合转成json字符串
                        String listJsonStr = gson.toJson(hasSavelist);
                        //将要保存的数据   json串    添加到sp  存储
                        PreferenceHelper.write("model_" + mLight.getDeviceMac(), listJsonStr);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 添加模式
     */
    protected void showAddModelDialog() {
        // Saves the current colour as a named mode. The name is written under the RGB hex of
        // mLight's colour before mColorByte is applied, and for colour-type-1 lamps also under
        // "<lastColor>colorMode"; updateUI reads both to name mode 0. The stored frame is built
        // from mColorByte and added to the JSON list under "model_<MAC>" and to modelList.
        dialog = showView.editDialog(this, getString(R.string.add_model), "", true, new CustomDialog.StringCallBack() {
            @Override
            public void passValue(String stringValue) {
                if (StringUtils.isEmpty(stringValue)) {
                    XlinkUtils.shortTips(getString(R.string.error_empty_name));
                } else {
                    String ss = ByteUtils.bytesToHexString(mLight.getColorRGB());
                    PreferenceHelper.write(ss, stringValue);

                    EFChoice ef = new EFChoice();
                    ef.setKey(stringValue);

                    byte[] phone = ByteUtils.getPhonenumberBytes();
                    byte[] mac = ByteUtils.hexStringToBytes(mLight.getDeviceMac());
                    byte[] mode = ByteUtils.int2OneByte(0x05);
                    byte[] data;
                    if (mLight != null && mLight.getDeviceType() == 23) {
                        if (mLight.getColorDeviceType() == 1) {
                            PreferenceHelper.write(mLight.getLastColor() + "colorMode", stringValue);
                        }
                        mLight.setColorRGB(mColorByte);
                        data = ByteUtils.append(60, new byte[]{0x02}, Prefix.REF_LIGHT_LEXIN, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, mac, ByteUtils.getLightDataLeXin(mLight));
                    } else {
                        data = ByteUtils.append(40, Prefix.CTL_WIFI_LIGHT, phone, mac, mode, mColorByte);
                    }
                    ef.setValue(data);

                    Gson gson = new Gson();
                    //读取sp里恢复的数据
                    String readModel = PreferenceHelper.readString("model_" + mLight.getDeviceMac(), "");
                    //将读取的indexs数据集合拿出来
                    List<EFChoice> hasSavelist = gson.fromJson(readModel, new TypeToken<List<EFChoice>>() {
                    }.getType());

                    if (hasSavelist == null)
                        hasSavelist = new ArrayList<>();
                    hasSavelist.add(ef);
                    //将要保存的集合转成json字符串
                    String listJsonStr = gson.toJson(hasSavelist);
                    //将要保存的数据   json串    添加到sp  存储
                    PreferenceHelper.write("model_" + mLight.getDeviceMac(), listJsonStr);

                    modelList.add(ef);
                    modeText.setText(stringValue);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 更换背景图片
     */
    @Event(R.id.change_color_bg_ib)
    private void changeColorBgOnClick(View view) {
        // Offers the gallery (request 7047), the camera (7048, into captureFile) or two built-in
        // backgrounds. Choosing a built-in removes the saved path, so the next init uses its
        // default.
        dialog = showView.choosePictureDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.launchGallery(SingleLampActivity.this, 7047);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureFile = FileUtils.getCaptureFile(SingleLampActivity.this);
                PhotoPicker.launchCamera(SingleLampActivity.this, 7048, captureFile);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.remove("lamp_bgground_path_" + mLight.getDeviceMac());
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select));
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.remove("lamp_bgground_path_" + mLight.getDeviceMac());
                mColorPickerView.setImageDrawable(getResources().getDrawable(R.drawable.color_select_write));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the picked or captured image, resized through ImageUtil, and saves its path under
        // "lamp_bgground_path_<MAC>" for init. The gallery path is saved whenever it resolves; the
        // camera path only when its bitmap loads. super is called only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7047:
                    if (data != null) {
                        String path = PhotoPicker.getPhotoPathByLocalUri(this, data);
                        if (path != null) {
                            Bitmap bmp = ImageUtil.getResizedImage(path, null, 500, true, 0);
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("lamp_bgground_path_" + mLight.getDeviceMac(), path);
                        }
                    }
                    break;
                case 7048:
                    if (captureFile != null) {

                        Bitmap bmp = ImageUtil.getResizedImage(captureFile.getAbsolutePath(), null, 500, true, 0);
                        if (bmp != null) {
                            mColorPickerView.setImageBitmap(bmp);
                            PreferenceHelper.write("lamp_bgground_path_" + mLight.getDeviceMac(), captureFile.getAbsolutePath());
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.light_ll:
                // Explains a locked brightness bar: for type 23 lamps other than colour type 1,
                // tapping the light area while the bar is disabled shows a tip.
                if (mLight != null && mLight.getDeviceType() == 23) {
                    if (mLight.getColorDeviceType() != 1) {
                        if (!lightbrightSk.isEnabled()) {
                            XlinkUtils.shortTips(getString(R.string.light_seekbar_toast));
                        }
                    }
                }
                break;
            // Each swatch moves the wheel to its colour and sends it through setSelectColor.
            case R.id.profile_image1:
                picker.setColor(getResources().getColor(R.color.sehuan_bt1));
                setSelectColor(getResources().getColor(R.color.sehuan_bt1));
                break;
            case R.id.profile_image2:
                picker.setColor(getResources().getColor(R.color.sehuan_bt2));
                setSelectColor(getResources().getColor(R.color.sehuan_bt2));
                break;
            case R.id.profile_image3:
                picker.setColor(getResources().getColor(R.color.sehuan_bt3));
                setSelectColor(getResources().getColor(R.color.sehuan_bt3));
                break;
            case R.id.profile_image4:
                picker.setColor(getResources().getColor(R.color.sehuan_bt4));
                setSelectColor(getResources().getColor(R.color.sehuan_bt4));
                break;
            case R.id.profile_image5:
                picker.setColor(getResources().getColor(R.color.sehuan_bt5));
                setSelectColor(getResources().getColor(R.color.sehuan_bt5));
                break;
        }
    }

    /**
     * 检测最新版本
     */
    class VersionAsyncTask extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Fetches the latest version string for the app's current device on a background
            // thread. The version file depends on colour device type 1, 2 or other, with a
            // separate file when the device has no record. A 200 response returns the trimmed
            // body; any other status or an I/O error returns null, which upData reports as a
            // network failure.
            String str = null;
            try {
                String url;
                DeviceInfo info = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(App.getInstance().getCurrentDeviceMac());
                if (info != null) {
                    if (info.getColorDeviceType() == 1) {
                        url = "http://firmware.example/esp/lamp/version.txt";
                    } else if (info.getColorDeviceType() == 2) {
                        url = "http://firmware.example/esp/light/version.txt";
                    } else {
                        url = "http://firmware.example/esp/led_strip/version.txt";
                    }
                } else {
                    url = "http://firmware.example/WM_fwup/LWE3/version.txt";
                }
                // The address passes through Config.url before the request is made.
                HttpGet get = new HttpGet(Config.url(url));

                HttpClient httpCilent = new DefaultHttpClient();
                HttpResponse httpResponse = httpCilent.execute(get);
                int code = httpResponse.getStatusLine().getStatusCode();
                if (code == 200) {
                    str = EntityUtils.toString(httpResponse.getEntity()).trim();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return str;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            // On the automatic first check, a different non-empty version opens a confirm dialog
            // and clears isFistStart; an equal or empty result stays silent. A check started from
            // the menu goes straight to upData, which also reports empty or unchanged results.
            if (isFistStart) {
                if (!(StringUtils.isEmpty(result) || result.equals(mLight.getFirmwareVersion()))) {
                    tipsDialog = showView.tipsDialog(SingleLampActivity.this, getString(R.string.remind_msg),
                            getString(R.string.SQLApp_Upgrade_NewVersion_Available),
                            getString(R.string.cancel), getString(R.string.update),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                    upData(result);
                                }
                            });
                    tipsDialog.show();
                    isFistStart = false;
                }
            } else {
                upData(result);
            }
        }

        /**
         * Turns a dotted version into bytes: "1.2.10" gives {1, 2, 10}. A part that is not a
         * number, or lies outside -128..127 such as "300", aborts with the network tip. With a
         * device record it sends a 0x06 upgrade frame over UDP; without one it builds a
         * FWUP_WIFI_LAMP frame. Either frame is also sent over the pipe when mDevice is connected.
         */
        private void upData(String result) {
            if (!(StringUtils.isEmpty(result) || result.equals(mLight.getFirmwareVersion()))) {
                String[] verCodeStr = result.split("\\.");
                byte[] verCode = new byte[verCodeStr.length];
                try {
                    for (int i = 0; i < verCodeStr.length; i++) {
                        verCode[i] = Byte.valueOf(verCodeStr[i]);
                    }
                } catch (NumberFormatException e) {
                    XlinkUtils.shortTips(R.string.connection_server_failed_please_check_network_connection);
                    return;
                }
                if (mDevice == null) {
                    XlinkUtils.shortTips(R.string.equipment_not_connected);
                    return;
                }
                byte[] phone = ByteUtils.getPhonenumberBytes();
                byte[] cmd;
                DeviceInfo info = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(App.getInstance().getCurrentDeviceMac());
                if (info != null) {
                    byte[] prefix = Prefix.REF_LIGHT_LEXIN;
                    cmd = ByteUtils.append(60, new byte[]{0x06}, prefix, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()), phone, ByteUtils.hexStringToBytes(mDevice.getMacAddress()), verCode);
                    // An acknowledged send sets updataCompte and opens the updating dialog for
                    // type 23 lamps; the receiver then drives its progress.
                    UdpClient.getInstance().sendUdpData(SingleLampActivity.this, 7053, mDevice, cmd, new UdpClient.DataReceiveCallback() {
                        @Override
                        public void onDataReceiveCallback(boolean state) {
                            if (state) {
                                updataCompte = true;
                                // A new dialog is created only when none is showing, so a second
                                // acknowledgement reuses the open one.
                                if (mProgressDialogs == null || !mProgressDialogs.isShowing())
                                    mProgressDialogs = showView.loadingDialog(SingleLampActivity.this, null, getString(R.string.updating));
                                if (!mProgressDialogs.isShowing() && mLight.getDeviceType() == 23) {
                                    mProgressDialogs.show();
                                }
                            }
                        }
                    });
                } else {
                    byte[] prefix = Prefix.FWUP_WIFI_LAMP;
                    cmd = ByteUtils.append(40, prefix, phone, ByteUtils.hexStringToBytes(mDevice.getMacAddress()), verCode);
                }
                Log.d("VersionAsyncTask", "mDevice.isConnect():" + mDevice.isConnect());
                if (mDevice != null && mDevice.isConnect()) {
                    XlinkClient.getInstance().sendPipe(mDevice, cmd, 7053, new SendCallback() {
                        @Override
                        public void onSendEnd(boolean state) {
                            if (state) {
                                updataCompte = true;
                                if (mProgressDialogs == null || !mProgressDialogs.isShowing())
                                    mProgressDialogs = showView.loadingDialog(SingleLampActivity.this, null, getString(R.string.updating));
                                if (!mProgressDialogs.isShowing() && mLight.getDeviceType() == 23) {
                                    mProgressDialogs.show();
                                }
                            }
                        }
                    });
                }
            } else if (StringUtils.isEmpty(result)) {
                XlinkUtils.shortTips(getString(R.string.connection_server_failed_please_check_network_connection));
            } else {
                XlinkUtils.shortTips(getString(R.string.version_tip));
            }
        }
    }
}
