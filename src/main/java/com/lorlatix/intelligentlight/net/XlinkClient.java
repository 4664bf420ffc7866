/*
 * Sends control byte frames to devices through the XlinkAgent pipe and reports progress to an
 * ISendCallback. Each public entry point stores its request in the fields of one shared instance,
 * checks the target's connection, and posts messages to a main-looper Handler. handleMessage turns
 * those messages into callback calls, toasts and device-status updates, and starts Runnables on
 * ThreadManger that call send. The SDK listener posts each result back through the same Handler,
 * where timeouts and some errors are retried once. Since every caller shares the fields, a new
 * request replaces the data, device, callback and requestCode of any earlier one that has not run
 * yet.
 */
package com.lorlatix.intelligentlight.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.IDeviceConnectCallback;
import com.lorlatix.intelligentlight.callback.ISendCallback;
import com.lorlatix.intelligentlight.domain.DeviceData;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.listener.SendPipeListener;

/**
 * 代表客户端,向设备发送指令
 */
public class XlinkClient implements Handler.Callback, IDeviceConnectCallback {
    private final static String TAG = "XlinkClient";
    /**
     * Message what-codes for mHandler, each handled in handleMessage on the main thread.
     */
    private static final int SEND_PRE = 2221;
    private static final int SEND_START = 2222;
    private static final int SEND_END = 2223;
    private static final int SEND_CANCEL = 2224;
    private static final int RESULT_MSG = 2225;
    private static final int UPDATE_DEVICE_STATUS = 2226;
    private static final int SEND_TWINK = 2227;
    private static final int CONNECT_DEV = 2228;
    private static final int SEND_REPEAT = 2229;
    /**
     * Created lazily by getInstance; every caller shares this single instance and therefore its
     * request fields.
     */
    private static XlinkClient instance = null;
    private Worker mWorker;

    /**
     * Bound to the main looper with this as its callback, so posts from SDK listener threads and
     * worker threads run ISendCallback methods and toasts on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Payload for the plain send path, read by Worker only when it runs, so a later entry-point
     * call made before then replaces it.
     */
    private byte[] data;
    /**
     * Set by each entry point and read by Worker and WorkerMulte when they run, not when they are
     * queued.
     */
    private boolean mShowTip = false;
    public ISendCallback mSendCallback;
    /**
     * Copied into App just before a worker starts, in SEND_START, SEND_TWINK and SEND_LINKAGE.
     */
    private int requestCode;
    /**
     * Target of the plain path and the twinkle frames, and the device reconnected on CONNECT_DEV.
     */
    private ControlDevice mDevice;
    /**
     * Only read by TwinkleWorker.
     */
    private EFDeviceLight light = null;

    private XlinkClient() {
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls still build one instance.
     */
    public static XlinkClient getInstance() {
        synchronized (XlinkClient.class) {
            if (instance == null) {
                instance = new XlinkClient();
            }
        }
        return instance;
    }


    /**
     * 需要提示的
     */
    public synchronized void sendPipe(ControlDevice device, byte[] data, int requestCode, ISendCallback sCallBack) {
        // Messages are handled in posting order, so onSendPre always comes before onSendCancel or
        // onSendStart for this request.
        this.data = data;
        mShowTip = true;
        mSendCallback = sCallBack;
        mDevice = device;
        this.requestCode = requestCode;
        mHandler.sendEmptyMessage(SEND_PRE);
        // A null device posts SEND_CANCEL, then a toast asking the user to select a device, and
        // sends nothing.
        if (mDevice == null) {
            mHandler.sendEmptyMessage(SEND_CANCEL);
            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.please_select_device)).sendToTarget();
        } else {

            // Reconnects first when the connect state is -1 or 3, or when App's current MAC
            // differs from the device's. connectCallback then posts SEND_START on success.
            // Example: state 0 and a matching MAC go straight to SEND_START.
            if (mDevice.getXDevice().getDevcieConnectStates() == -1||mDevice.getXDevice().getDevcieConnectStates() == 3|| !App.getInstance().getCurrentDeviceMac().equals(device.getMacAddress())) {
                DeviceManager.getInstance().connectDevice(App.getInstance().getCurrentActivity(), device, this);
            }else {
                mHandler.sendEmptyMessage(SEND_START);
            }

        }

    }


    /**
     * Unlike the other entry points, this one leaves data and mDevice alone and hands the device
     * and bytes to WorkerMulte, so later calls cannot replace this payload. There is no connection
     * check. onSendStart is called directly on the calling thread, while onSendPre is only posted.
     */
    public synchronized void sendPipeLinkage(ControlDevice device, byte[] data1, int requestCode, ISendCallback sCallBack) {

        mShowTip = false;
        mSendCallback = sCallBack;
        this.requestCode = requestCode;
        mHandler.sendEmptyMessage(SEND_PRE);
        if (device == null) {
            mHandler.sendEmptyMessage(SEND_CANCEL);
            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.please_select_device)).sendToTarget();
        } else {
            LogUtil.e("kkkk", "取出数据===" + device.getMacAddress());
            WorkerMulte workerMulte = new WorkerMulte(device, data1);
            // Stored before the worker is queued, as SEND_START does for the plain path.
            App.getInstance().setRequestCode(requestCode);
            ThreadManger.execute(workerMulte);
            if (mSendCallback != null)
                mSendCallback.onSendStart();
        }
    }

    /**
     * 不需要提示的
     */
    public synchronized void sendPipeWithoutTip(ControlDevice device, byte[] data, int requestCode, ISendCallback sCallBack) {
        // Same flow as sendPipe, but without tips.
        this.data = data;
        mShowTip = false;
        mSendCallback = sCallBack;
        mDevice = device;
        this.requestCode = requestCode;
        mHandler.sendEmptyMessage(SEND_PRE);
        if (mDevice == null) {
            mHandler.sendEmptyMessage(SEND_CANCEL);
            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.please_select_device)).sendToTarget();
        } else {
            // Unlike sendPipe, state -1 does not force a reconnect here; only state 3 or a MAC
            // mismatch does.
            if (mDevice.getXDevice().getDevcieConnectStates() == 3|| !App.getInstance().getCurrentDeviceMac().equals(device.getMacAddress())) {
                DeviceManager.getInstance().connectDevice(App.getInstance().getCurrentActivity(), device, this);
            }else {
                mHandler.sendEmptyMessage(SEND_START);
            }

        }
    }

    /**
     * 不需要提示的
     */
    public synchronized void sendPipeWithoutTipLeXin(ControlDevice device, byte[] data, int requestCode, ISendCallback sCallBack) {
        this.data = data;
        mShowTip = false;
        mSendCallback = sCallBack;
        mDevice = device;
        this.requestCode = requestCode;
        mHandler.sendEmptyMessage(SEND_PRE);
        if (mDevice == null) {
            mHandler.sendEmptyMessage(SEND_CANCEL);
            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.please_select_device)).sendToTarget();
        } else {


            // Same check as sendPipeWithoutTip. The inline callback replaces this as the connect
            // listener, so failure posts SEND_CANCEL without resetting repeatCount.
            if (mDevice.getXDevice().getDevcieConnectStates() == 3 || !App.getInstance().getCurrentDeviceMac().equals(device.getMacAddress())) {
                DeviceManager.getInstance().connectDevice(App.getInstance().getCurrentActivity(), mDevice, new IDeviceConnectCallback() {
                    @Override
                    public void connectCallback(boolean suc, ControlDevice device) {
                        if (suc) {
                            mHandler.sendEmptyMessage(SEND_START);
                        } else {
                            mHandler.sendEmptyMessage(SEND_CANCEL);
                        }
                    }
                });
            } else {
                mHandler.sendEmptyMessage(SEND_START);
            }


        }
    }

    /**
     * 需要闪烁的数据
     */
    public synchronized void sendTwinkleData(EFDeviceLight light, int requestCode) {
        // The callback is cleared, so SEND_PRE, SEND_CANCEL and SEND_END for a twinkle reach no
        // listener.
        this.light = light;
        mSendCallback = null;
        this.requestCode = requestCode;
        mHandler.sendEmptyMessage(SEND_PRE);
        // A null light only cancels; there is no toast, unlike a missing parent device below.
        if (light == null) {
            mHandler.sendEmptyMessage(SEND_CANCEL);
        } else {
            // The frames go to the device looked up by the light's parent MAC, not to the light
            // itself.
            mDevice = DeviceManager.getInstance().getDevice(light.getParentMac());
            Log.d(TAG, "mDevi====ce:" + mDevice);
            if (mDevice == null) {
                mHandler.sendEmptyMessage(SEND_CANCEL);
                mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.please_select_device)).sendToTarget();
            } else {
                // This is the reverse of the other entry points' check: send at once when the
                // state is not 3 and the MAC matches. Otherwise reconnect, and on a failed connect
                // nothing is posted.
                if (mDevice.getXDevice().getDevcieConnectStates() != 3 && App.getInstance().getCurrentDeviceMac().equals(mDevice.getMacAddress())) {
                    mHandler.sendEmptyMessage(SEND_TWINK);
                } else {

                    DeviceManager.getInstance().connectDevice(App.getInstance().getCurrentActivity(), mDevice, new IDeviceConnectCallback() {
                        @Override
                        public void connectCallback(boolean suc, ControlDevice device) {
                            if (suc) {
                                mHandler.sendEmptyMessage(SEND_TWINK);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * 发送数据
     */
    private void send(final boolean showTip) {
        // Uses mDevice and data as they stand when the worker runs. The SDK calls the listener
        // back with a result code, and every outcome is posted to mHandler rather than handled on
        // the listener thread.
        XlinkAgent.getInstance().sendPipeData(mDevice.getXDevice(), data, new SendPipeListener() {
            @Override
            public void onSendLocalPipeData(XDevice xDevice, int resultCode, int id) {
                boolean result = false;
                switch (resultCode) {
                    case 0:// 传输成功
                        result = true;
                        if (showTip) {
                        }
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, true).sendToTarget();
                        LogUtil.e(TAG, "发送数据" + XlinkUtils.getHexBinString(data) + "成功");
                        break;
                    // Posts CONNECT_DEV and then breaks, so onSendEnd(false) is still posted.
                    // After a successful reconnect, connectCallback posts SEND_START, which sends
                    // data again and calls onSendStart again.
                    case 5:
                        result = false;
                        mHandler.sendEmptyMessage(CONNECT_DEV);
                        break;
                    case 10: // 设备未连接
                        result = false;
                        mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.equipment_not_connected)).sendToTarget();
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, false).sendToTarget();
                        break;
                    case -100: // 发送超时
                        result = false;
                        // Example: the first timeout finds repeatCount 0 < 1, sets it to 1, posts
                        // SEND_REPEAT and returns without SEND_END. A second timeout finds 1 < 1
                        // false, so it falls through to reset the count and report false.
                        if(repeatCount<repeat_time) {
                            repeatCount++;
                            mHandler.sendEmptyMessage(SEND_REPEAT);
                            return;
                        }
                        break;
                    default: // 失败
                        result = false;
                        LogUtil.e(TAG, "控制设备其他错误码:" + resultCode);
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, false).sendToTarget();
                        // The first such error marks the device unavailable and retries by
                        // reconnecting mDevice. The resend then comes from connectCallback's
                        // SEND_START, and the return skips SEND_END for now.
                        if (repeatCount < repeat_time) {
                            repeatCount++;
                            mHandler.sendEmptyMessage(CONNECT_DEV);
                            return;
                        }
                        break;
                }
                // Every final outcome resets the shared counter, so the next send starts with its
                // retry unused.
                repeatCount = 0;
                mHandler.obtainMessage(SEND_END, result).sendToTarget();
            }
        });
    }

    /**
     * 发送数据
     */
    private synchronized void send(final boolean showTip, final ControlDevice myDevice, final byte[] bytes) {

        LogUtil.e("kkkk", "准备发送 ===" + myDevice.getMacAddress());

        // Sends exactly the device and bytes passed in, so a retry through SEND_LINKAGE resends
        // the same frame. The method locks the same instance monitor as the public entry points.
        XlinkAgent.getInstance().sendPipeData(myDevice.getXDevice(), bytes, new SendPipeListener() {
            @Override
            public void onSendLocalPipeData(XDevice xDevice, int resultCode, int id) {
                boolean result = false;
                switch (resultCode) {
                    case 0:// 传输成功
                        result = true;
                        if (showTip) {
                        }
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, true).sendToTarget();
                        break;
                    // Here this code ends the send as failed, with no reconnect and no status
                    // update.
                    case 5:
                        result = false;
                        if (showTip) {
                        }
                        break;
                    case 10: // 设备未连接
                        result = false;
                        if (showTip) {
                            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.equipment_not_connected)).sendToTarget();
                        }
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, false).sendToTarget();

                        break;
                    case -100: // 发送超时
                        result = false;
                        // The counter is the same field the plain path uses. A retry wraps the
                        // device and bytes in DeviceData and posts SEND_LINKAGE, which runs a new
                        // WorkerMulte.
                        if ( repeatCount < repeat_time) {
                            repeatCount++;
                            Message message = mHandler.obtainMessage();
                            message.obj = new DeviceData(myDevice, bytes);
                            message.what = SEND_LINKAGE;
                            mHandler.sendMessage(message);
                            if (showTip) {
                                mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.send_data_timeout)).sendToTarget();
                            }

                            return;
                        }
                        break;
                    // This path does not retry other error codes; it reports, marks the device
                    // unavailable and ends.
                    default: // 失败
                        result = false;
                        if (showTip) {
                            mHandler.obtainMessage(RESULT_MSG, App.getAppResources().getString(R.string.control_equipment_other_error_code, resultCode)).sendToTarget();
                        }
                        LogUtil.e(TAG, "kkkk 控制设备其他错误码:" + resultCode);
                        mHandler.obtainMessage(UPDATE_DEVICE_STATUS, false).sendToTarget();
                        break;
                }
                repeatCount = 0;
                mHandler.obtainMessage(SEND_END, result).sendToTarget();

            }
        });
    }

    /**
     * Only needs to differ from the other what-codes handled below.
     */
    private static final int SEND_LINKAGE = 9999999;

    /**
     * Always returns false, so the Handler also runs its own handleMessage, which does nothing for
     * a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case SEND_PRE:
                // 数据准备
                if (mSendCallback != null) {
                    mSendCallback.onSendPre();
                }
                break;
            // A new Worker each time, which reads data, mDevice and mShowTip when it runs.
            case SEND_START:
                // 数据开始发送
                App.getInstance().setRequestCode(requestCode);
                mWorker = new Worker();
                ThreadManger.execute(mWorker);
                if (mSendCallback != null) {
                    mSendCallback.onSendStart();
                }
                break;
            case SEND_END:
                // 数据发送结束
                if (mSendCallback != null) {
                    // msg.obj is the Boolean result posted by send.
                    mSendCallback.onSendEnd((Boolean) msg.obj);
                }
                break;
            case SEND_CANCEL: // 被阻止
                if (mSendCallback != null) {
                    mSendCallback.onSendCancel();
                }
                break;
            case RESULT_MSG:
                XlinkUtils.shortTips((String) msg.obj);
                break;
            case UPDATE_DEVICE_STATUS:
                // 重设设备状态,用于标记设备是否可用
                DeviceManager.setDeviceStatus((boolean) msg.obj);
                break;
            case SEND_TWINK:
                // The twinkle frames go through the three-argument send, so their timeouts retry
                // through SEND_LINKAGE.
                App.getInstance().setRequestCode(requestCode);
                ThreadManger.execute(new TwinkleWorker());
                break;
            case CONNECT_DEV:
                // this is the connect listener, so a successful reconnect leads to SEND_START,
                // which is how the plain path's error retry resends.
                DeviceManager.getInstance().connectDevice(App.getInstance().getCurrentActivity(), mDevice, this);
                break;
            case SEND_REPEAT:
                // Unlike SEND_START, neither requestCode nor onSendStart is applied again for the
                // timeout retry.
                mWorker = new Worker();
                ThreadManger.execute(mWorker);
                break;
            case SEND_LINKAGE:
                // Sends the DeviceData posted by the linkage timeout path again.
                App.getInstance().setRequestCode(requestCode);
                DeviceData data = (DeviceData) msg.obj;
                ControlDevice myDevice = data.device;
                byte[] bytes = data.bytes;
                ThreadManger.execute(new WorkerMulte(myDevice, bytes));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void connectCallback(boolean isSuccess, ControlDevice device) {
        // Reached from sendPipe, sendPipeWithoutTip and CONNECT_DEV. Failure resets repeatCount,
        // because no SEND_END follows to reset it, and reports a cancel rather than an end.
        if (isSuccess) {
            mHandler.sendEmptyMessage(SEND_START);
        } else {
            repeatCount = 0;
            mHandler.sendEmptyMessage(SEND_CANCEL);
        }
    }

    /**
     * Queues six frames 500 ms apart, about 2.5 seconds in all. State 0 starts with COLOR_ON and
     * ends with COLOR_OFF; state 1 starts with COLOR_OFF and ends with COLOR_ON. Any other state
     * sends nothing. Each send call returns before its result arrives, so the sleeps alone set the
     * pacing. An interrupt stops the remaining frames.
     */
    class TwinkleWorker implements Runnable {
        @Override
        public void run() {
            int state = light.getDeviceState();
            // The light's MAC hex string is converted to bytes once and reused in every frame.
            byte[] macData = ByteUtils.hexStringToBytes(light.getDeviceMac());
            if (state == 0) {
                try {
                    // Each frame is built from length 40, the change-color prefix, the light's MAC
                    // bytes and the on or off suffix. It is passed straight to send.
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (state == 1) {
                try {
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_OFF));
                    Thread.sleep(500);
                    send(false, mDevice, ByteUtils.append(40,Prefix.CHANGE_COLOR_DEVICES,macData,Prefix.COLOR_ON));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Keeps its own device and bytes, so later changes to data or mDevice do not affect it. It
     * still reads mShowTip at run time.
     */
    class WorkerMulte implements Runnable {
        private ControlDevice device;
        private byte[] bytes;

        public WorkerMulte(ControlDevice deviceData, byte[] bytes1) {
            this.device = deviceData;
            this.bytes = bytes1;

        }

        @Override
        public void run() {
            send(mShowTip, device, bytes);
        }
    }


    /**
     * Holds no state of its own; it sends whatever data and mDevice hold when run() executes.
     */
    class Worker implements Runnable {
        @Override
        public void run() {
            send(mShowTip);
        }
    }

    /**
     * Shared by both send paths. repeat_time is the number of retries after a timeout, or on the
     * plain path after another error code, so a send is tried at most twice.
     */
    private int repeatCount = 0;
    /**
     * Both counters belong to the instance, not to a request, so a retry on one path uses up the
     * allowance for a send running at the same time on the other.
     */
    private int repeat_time = 1;
}
