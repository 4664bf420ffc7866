/*
 * Sends UDP datagrams to lighting devices and runs one background loop that reads their replies on
 * a fixed local port, turning each reply into database updates, app broadcasts and callbacks. A
 * single instance from getInstance holds the receive socket, the packet buffer, the last request
 * code, the last callback and the timestamp of the last command; the send methods write this state
 * and recvData reads it. connectSocket must run before replies can be read, and the sendUdp
 * methods call it before sending. Request code 1 makes recvData treat replies as discovery
 * answers, and any other code treats them as control replies. A daemon timer sends a heartbeat
 * through the same sendData path.
 */
package com.lorlatix.intelligentlight.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Runnable because run is the body of the receive thread that startThread creates.
 */
public class UdpClient implements Runnable {

    private static final String TAG = "UdpClient";
    private static final int UPDATE_DATA = 2220;
    private static final int CALLBACK = 2221;
    private static final String REMOTE_IP = "255.255.255.255";
    private static final int REMOTE_PORT = 5876;
    private static final int LOCAL_PORT = 9432;
    /**
     * Mode read by recvData: 1 routes replies to discovery handling, any other value to control
     * handling. sendData stores every code except -1, so heartbeats and echoed frames leave it
     * unchanged.
     */
    private int requestCode = -1;

    private static UdpClient client;
    private Runnable sthread = null;
    /**
     * run loops only while this is non-null, so stopThread clearing it is what ends the receive
     * loop.
     */
    private Thread rthread = null;

    /**
     * Each queued send closes this socket and sets it back to null, so every datagram goes out
     * from a newly created socket.
     */
    private DatagramSocket sUdp = null;
    /**
     * Bound to LOCAL_PORT while non-null; once it is cleared, the next connectSocket binds a new
     * one.
     */
    private DatagramSocket rUdp = null;

    private DatagramPacket sPacket = null;
    private DatagramPacket rPacket = null;
    /**
     * Default receive buffer, used whenever connectSocket gets length 0; recvData reads indexes up
     * to 39, which fit in its 60 bytes.
     */
    private byte[] rBuffer = new byte[60];
    private ReceiveCallback callback;
    /**
     * Last non-null callback given to sendData; it stays in place for later replies until another
     * one replaces it.
     */
    private DataReceiveCallback dataCallBack;
    //设备发送和接收的时间戳
    private String tiems;
    /**
     * Set by connectSocket(110) and never cleared, so from then on the receive loop sleeps 1.5
     * seconds before each receive for the life of the instance.
     */
    private boolean isZigbee = false;
    /**
     * Sends the heartbeat bytes to the host that Config.host gives for the broadcast address, with
     * code -1 so requestCode is kept and a null callback so dataCallBack is kept.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            sendData(-1, Config.host(REMOTE_IP), ByteUtils.sendUDPHeartData(),null);
        }
    };


    /**
     * Private, so instances come only from getInstance; building one schedules the heartbeat on a
     * daemon Timer, whose thread does not keep the process alive.
     */
    private UdpClient() {
        // 首次延迟60秒，之后每5分钟发送一次心跳
        Timer timer = new Timer(true);
        timer.schedule(timerTask, 1 * 60 * 1000, 5 * 60 * 1000);
    }

    public static synchronized UdpClient getInstance() {
        if (client == null) {
            synchronized (UdpClient.class) {
                if (client == null) {
                    client = new UdpClient();
                }
            }
        }
        return client;
    }

    /** Receives the type and MAC of each device answering a discovery (request code 1). */
    public void setReceiveCallback(ReceiveCallback callback) {
        this.callback = callback;
    }

    /**
     * Acts only for a device that is not connected and has a stored record; otherwise nothing is
     * sent. It opens the receive side with the default 60-byte buffer, records the command's
     * timestamp, sends to the stored IP on REMOTE_PORT, then asks DeviceManager to connect. data
     * must hold at least 7 bytes for the timestamp copy.
     */
    public void sendUdpData(Activity mActivity, int requestCode,
                            ControlDevice mDevice, byte[] data) {
        if (mDevice != null && !mDevice.isConnect()) {
            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                    mDevice.getMacAddress());
            if (deviceInfo != null) {
                if (client == null) {
                    client = UdpClient.getInstance();
                }
                client.connectSocket(0);
                // The four bytes at indexes 3 to 6 are what recvData compares with the same bytes
                // of each control reply. This overload passes no callback, so a match can only
                // fire a callback left by an earlier call.
                tiems = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 3, 4));
                client.sendData(requestCode, deviceInfo.getDeviceIP(), data, null);
                DeviceManager.getInstance().connectDevice(mActivity, mDevice, null);
            }
        }
    }


    /**
     * Same flow as sendUdpData, but the receive packet is sized to dataLength bytes and
     * dataCallBack is stored, so recvData reports true when a control reply carries the same
     * timestamp. A dataLength of 110 also switches the receive loop to its paced mode.
     */
    public void sendUdpDataWithLength(Activity mActivity, int requestCode,
                                      ControlDevice mDevice, byte[] data,int dataLength,final DataReceiveCallback dataCallBack) {
        if (mDevice != null && !mDevice.isConnect()) {
            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                    mDevice.getMacAddress());
            if (deviceInfo != null) {
                if (client == null) {
                    client = UdpClient.getInstance();
                }
                client.connectSocket(dataLength);
                tiems = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 3, 4));
                client.sendData(requestCode, deviceInfo.getDeviceIP(), data,dataCallBack);
                DeviceManager.getInstance().connectDevice(mActivity, mDevice, null);
            }
        }
    }


    /**
     * Same as the overload above without a callback; any previously stored dataCallBack stays in
     * place.
     */
    public void sendUdpDataWithLength(Activity mActivity, int requestCode,
                                      ControlDevice mDevice, byte[] data,int dataLength) {
        if (mDevice != null && !mDevice.isConnect()) {
            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                    mDevice.getMacAddress());
            if (deviceInfo != null) {
                if (client == null) {
                    client = UdpClient.getInstance();
                }
                client.connectSocket(dataLength);
                tiems = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 3, 4));
                client.sendData(requestCode, deviceInfo.getDeviceIP(), data,null);
                DeviceManager.getInstance().connectDevice(mActivity, mDevice, null);
            }
        }
    }

    public void sendUdpData(Activity mActivity, int requestCode,
                            ControlDevice mDevice, byte[] data,DataReceiveCallback dataCallBack) {
        if (mDevice != null && !mDevice.isConnect()) {
            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                    mDevice.getMacAddress());
            if (deviceInfo != null) {
                if (client == null) {
                    client = UdpClient.getInstance();
                }
                // The timestamp is recorded before the send is queued, so a reply read by the
                // receive thread is already compared against this command.
                tiems = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(data, 3, 4));
                client.connectSocket(0);
                client.sendData(requestCode, deviceInfo.getDeviceIP(), data,dataCallBack);
                DeviceManager.getInstance().connectDevice(mActivity, mDevice, null);
            }
        }
    }

    /**
     * 绑定端口
     */
    public boolean connectSocket(int length) {
        // Returns true once the socket is bound and the thread is running. On a SocketException it
        // tears everything down and returns false. Repeated calls keep the existing socket and
        // thread.
        boolean result = false;
        try {
            if (rUdp == null) {
                // The unbound constructor is used because setReuseAddress only takes effect before
                // bind; setBroadcast allows broadcast traffic on this socket.
                rUdp = new DatagramSocket(null);
                rUdp.setReuseAddress(true);
                rUdp.setBroadcast(true);
                rUdp.bind(new InetSocketAddress(LOCAL_PORT));
            }

            // Length 0 keeps any existing packet, even one sized by an earlier nonzero length,
            // while a nonzero length always replaces it. For example, connectSocket(110) followed
            // by connectSocket(0) leaves the 110-byte packet in use.
            if (rPacket == null || length != 0) {
                if (length == 0) {
                    rPacket = new DatagramPacket(rBuffer, rBuffer.length);
                } else {
                    byte[] bytes = new byte[length];
                    rPacket = new DatagramPacket(bytes, length);
                }
            }
            if (length == 110) {
                isZigbee = true;
            }
            startThread();
            result = true;
        } catch (SocketException se) {
            disConnectSocket();
            LogUtil.e(TAG, "open udp port error:" + se.getMessage());
        }
        return result;
    }

    /**
     * 断开UDP链接
     */
    public void disConnectSocket() {
        // Closing the socket first makes a receive blocked in recvData throw, which is what
        // unblocks the loop; interrupting the thread does not end a blocked
        // DatagramSocket.receive. Clearing rPacket makes the next connectSocket(0) go back to the
        // 60-byte buffer.
        if (rUdp != null) {
            rUdp.close();
            rUdp = null;
        }
        if (rPacket != null) {
            rPacket = null;
        }

        stopThread();
    }

    private void startThread() {
        // At most one receive thread runs; while rthread is set, later calls do nothing.
        if (rthread == null) {
            rthread = new Thread(this);
            rthread.start();
        }
    }

    private void stopThread() {
        // Clearing rthread is what stops the loop. An InterruptedException from the paced sleep is
        // caught in run, which clears the interrupt flag, so only the null check ends that loop.
        if (rthread != null) {
            rthread.interrupt();
            rthread = null;
        }
    }

    /**
     * 发送UDP数据包
     */
    public void sendData(final int requestCode, final String deviceIP, final byte[] sData , DataReceiveCallback callback) {
        // Only the setup runs on the caller's thread. The Runnable given to ThreadManger does the
        // host lookup and the send, so this method returns before the packet leaves. A requestCode
        // of -1 and a null callback keep the stored values.
        try {
            if (requestCode != -1) {
                this.requestCode = requestCode;
            }
            if (callback != null) {
                dataCallBack = callback;
            }
            synchronized (this) {
                if (sUdp == null) {
                    sUdp = new DatagramSocket();
                }
            }
            sthread = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Locking the instance makes queued sends run one at a time around the
                        // shared sUdp and sPacket; each send closes the socket and clears both
                        // fields when it is done.
                        synchronized (UdpClient.this) {
                        //发送数据日志，调试使用
                        LogUtil.e(TAG, XlinkUtils.getHexBinString(sData));
                        // The target is deviceIP on REMOTE_PORT, either a stored device address or
                        // the heartbeat's host.
                        sPacket = new DatagramPacket(sData, sData.length, InetAddress.getByName(deviceIP), REMOTE_PORT);
                        if (sUdp == null) {
                            sUdp = new DatagramSocket();
                        }
                        if (sPacket == null) {
                            sPacket = new DatagramPacket(sData, sData.length,
                                    InetAddress.getByName(deviceIP), REMOTE_PORT);
                        }
                        sUdp.send(sPacket);
                        if (sUdp == null) {
                            sUdp = new DatagramSocket();
                            sUdp.close();
                        } else {
                            sUdp.close();
                        }
                        sUdp = null;
                        sPacket = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };

            // Errors inside the Runnable are printed there and are not reported back to the
            // caller.
            ThreadManger.execute(sthread);
        } catch (IOException ie) {
            sUdp.close();
            sUdp = null;
            sPacket = null;
            LogUtil.e(TAG, "senddata error:" + ie.getMessage());
        }
    }

    @Override
    public void run() {
        // Loops until rthread is cleared or the thread is interrupted outside a sleep. In paced
        // mode each receive comes after a 1500 ms sleep; otherwise receives run back to back, each
        // blocking until a datagram arrives.
        while ((rthread != null) && !rthread.isInterrupted()) {
            if(isZigbee){
                try {
                    Thread.sleep(1500);
                    recvData();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }else{
                recvData();
            }
        }
    }

    private void recvData() {
        try {
            // the packet this receive fills (connectSocket may swap rPacket meanwhile)
            DatagramPacket packet = rPacket;
            rUdp.receive(packet);
            // getData returns the whole backing array and not just this datagram's bytes, so the
            // index reads below can see bytes kept from an earlier, longer datagram.
            if (packet.getData() != null) {
                LogUtil.e(TAG, "收到wifi设备数据：" + XlinkUtils.getHexBinString(packet.getData()));
                byte[] date = packet.getData();
                // Frames whose first byte is 0xD2 are dropped before any handling, including the
                // discovery callback.
                if (date[0] == (byte) 0xD2) {
                    return;
                }
                // In discovery mode the callback fires for every reply that is not dropped, before
                // any of the checks below.
                if (callback != null && requestCode == 1) {
                    Bundle b = ByteUtils.decodeWifiDevice(date);
                    String deviceMac = b.getString("deviceMac");
                    int deviceType = b.getInt("deviceType");
                    callback.onReceiveCallback(deviceType, deviceMac);
                }

                // The six bytes at indexes 22 to 27 key App.hashMap. The value is 1 when the three
                // bytes at 32 to 34 match the fixed hex string and 0 otherwise, and the first
                // value stored for a key is kept.
                String mac = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(
                        date, 22, 6));
                String esp = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(
                        date, 32, 3));
                if (esp.equals("455350")) {
                    if (!App.hashMap.containsKey(mac)) {
                        App.hashMap.put(mac, 1);
                    }
                } else {
                    if (!App.hashMap.containsKey(mac)) {
                        App.hashMap.put(mac, 0);
                    }
                }
                // The six bytes at 27 to 32 are the MAC used for database and DeviceManager
                // lookups, and the sender's address becomes the stored device IP.
                String macDress = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(date, 27, 6));
                String deviceIP = packet.getAddress().getHostAddress();
                if (requestCode == 1) {
                    // A discovery reply is stored only when its first 20 bytes, decoded with the
                    // platform charset, trimmed and lowercased, equal the saved user_phone and
                    // byte 20 is 0xFF.
                    String phoneNumber = new String(ByteUtils.arrayCopyBytes(date, 0, 20));
                    phoneNumber = phoneNumber.trim().toLowerCase();
                    Log.d(TAG, phoneNumber);
                    Log.d(TAG, PreferenceHelper.readString("user_phone"));
                    if (phoneNumber.equals(PreferenceHelper.readString("user_phone"))) {
                        Log.d(TAG, "date[20]:" + date[20]);
                        if (date[20] == (byte) 0xFF) {
                            Log.d(TAG, macDress);
                            DeviceInfo info = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                                    macDress);
                            if (info != null) {
                                StringBuilder builder = new StringBuilder();
                                // The version is the three signed bytes 24, 25 and 26 joined by
                                // dots, so bytes 1, 2, 3 give "1.2.3", and a byte of 0x80 would
                                // print as -128.
                                builder.append(date[24]).append(".")
                                        .append(date[25]).append(".")
                                        .append(date[26]);
                                String deviceVersion = builder.toString();
                                deviceVersion = deviceVersion.trim()
                                        .toLowerCase();
                                info.setMacDress(macDress);
                                info.setPhoneNumber(phoneNumber);
                                // The type byte selects where state is read from. Types 0x17,
                                // 0x1a, 0x1b and 0x1c take the color type from byte 38 and the
                                // toggle from byte 39. Types 0x18, 0x19 and 0x1e take the toggle
                                // from byte 34. Any other type keeps the stored values.
                                byte deviceType = date[22];
                                info.setDeviceType(deviceType);
                                Log.d(TAG, "date[23]:" + date[23]);
                                info.setPermission(date[23]);
                                info.setIsLEXIN(true);
                                info.setDeviceVersion(deviceVersion);
                                if (deviceType == (byte) 0x17) {
                                    info.setColorDeviceType(date[38]);
                                    info.setToggleState(date[39]);
                                } else if (deviceType == (byte) 0x18
                                        || deviceType == (byte) 0x19
                                        || deviceType == (byte) 0x1e) {
                                    Log.d(TAG, "date[34]:" + date[34]);
                                    info.setToggleState(date[34]);
                                } else if (deviceType == (byte) 0x1a
                                        || deviceType == (byte) 0x1b
                                        || deviceType == (byte) 0x1c) {
                                    info.setColorDeviceType(date[38]);
                                    info.setToggleState(date[39]);
                                }
                                info.setDeviceIP(deviceIP);
                                Log.d(TAG, "info1:" + info);
                                DeviceInfoDB.getInstance(App.getAppContext()).updateUser(info);
                            } else {
                                StringBuilder builder = new StringBuilder();
                                builder.append(date[24]).append(".")
                                        .append(date[25]).append(".")
                                        .append(date[26]);
                                String deviceVersion = builder.toString();
                                deviceVersion = deviceVersion.trim()
                                        .toLowerCase();
                                // A new record always takes the color type and toggle from bytes
                                // 38 and 39, whatever its type byte.
                                DeviceInfo info1 = new DeviceInfo();
                                info1.setMacDress(macDress);
                                info1.setPhoneNumber(phoneNumber);
                                info1.setDeviceType(date[22]);
                                Log.d(TAG, "date[23]:" + date[23]);
                                info1.setPermission(date[23]);
                                info1.setIsLEXIN(true);
                                info1.setDeviceVersion(deviceVersion);
                                info1.setColorDeviceType(date[38]);
                                info1.setToggleState(date[39]);
                                info1.setDeviceIP(deviceIP);
                                DeviceInfoDB.getInstance(App.getAppContext()).insertUser(info1);
                            }
                        }
                    }
                } else {
                    if (macDress != null) {
                        ControlDevice device = DeviceManager.getInstance()
                                .getDevice(macDress);
                        // Frames starting with 0xF0 refresh the stored IP of a known device and
                        // are echoed back to it. A byte 33 of 0x02 ends all handling of the frame,
                        // including the broadcast below.
                        if (date[0] == (byte) 0xF0) {
                            if (date[33] == (byte) 0x02) {
                                //重置成功后，不修改IP信息
                                return;
                            }

                            DeviceInfo deviceInfo = DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(
                                    macDress);
                            if (deviceInfo != null) {
                                deviceInfo.setDeviceIP(deviceIP);
                                DeviceInfoDB.getInstance(App.getAppContext()).updateUser(deviceInfo);
                                // The copy is needed because sendData sends later on another
                                // thread while the next receive refills the buffer. From here on,
                                // date is the edited copy, so the broadcast below carries the
                                // edited bytes.
                                date = date.clone();
                                // Byte 2 becomes the stored device type, and when byte 7 is 0xFF
                                // the phone-number bytes are written over the frame starting at
                                // index 7.
                                date[2] = (byte) deviceInfo.getDeviceType();
                                if (date[7] == (byte) 0xFF) {
                                    date = ByteUtils.replaceDatas(date,
                                            ByteUtils.getPhonenumberBytes(), 7);
                                }
                                sendData(-1, deviceIP, date,null);
                            }
                        }

                        // A control reply reaches other components only when DeviceManager knows
                        // its MAC. The callback then fires only with true, only for frames whose
                        // first byte is neither -1 (0xFF) nor -16 (0xF0), and only when bytes 3 to
                        // 6 equal tiems.
                        if (device != null) {
                            sendPipeBroad(device, date);
                            //时间戳与发送时一致时回调通知
                            if (dataCallBack != null && date[0] != -1  && date[0] != -16 ) {
                                String getTime = ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(date,3,4));
                                if(getTime.equals(tiems)){
                                    dataCallBack.onDataReceiveCallback(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ie) {
            // Any failure, including an index past a short buffer or a closed socket, closes the
            // receive socket and stops the thread; a later connectSocket binds a new socket and
            // starts a new thread.
            LogUtil.e(TAG, "recvdata error:" + ie.getMessage());
            disConnectSocket();
        }
    }

    /**
     * 发送广播
     */
    private void sendPipeBroad(ControlDevice device, byte[] data) {
        // The extras are the device MAC, the requestCode current when the reply is read rather
        // than when the command was sent, and the frame bytes under "data".
        Intent intent = new Intent(Config.BROADCAST_RECVPIPE);
        intent.putExtra("device-mac", device.getMacAddress());
        intent.putExtra("request_code_key", requestCode);
        if (data != null) {
            intent.putExtra("data", data);
        } else {
            LogUtil.e(TAG, "当前接收页面码：是个");
        }
        App.getAppContext().sendBroadcast(intent);
    }

    /**
     * Invoked on the receive thread, not on the thread that set it.
     */
    public interface ReceiveCallback {
        public void onReceiveCallback(int deviceType, String deviceMac);
    }

    /**
     * Invoked on the receive thread and, in this class, only with true.
     */
    public interface DataReceiveCallback {
        public void onDataReceiveCallback(boolean result);
    }

}
