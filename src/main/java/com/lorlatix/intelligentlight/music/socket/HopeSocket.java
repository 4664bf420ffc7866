/*
 * Keeps one shared TCP connection to a fixed server, sends heartbeat packets over it and
 * reassembles framed replies for an outer Handler. startWork closes any earlier connection,
 * connects, then starts a thread that runs run(). run() reads bytes, waits for a 7-byte header
 * whose bytes 5 and 6 give the payload length, and posts each complete payload as a String to the
 * handler set by setOutHandler. conn opens the socket when needed, reports success, sends a token
 * heartbeat and schedules a heartbeat every 10 s. The reader thread, the timer thread and callers
 * all touch mHandler, so it is guarded by the static lockObj.
 */
package com.lorlatix.intelligentlight.music.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.nbhope.smarthomelib.app.api.AccountService;
import cn.nbhope.smarthomelib.app.api.impl.AccountServiceImpl;
import cn.nbhope.smarthomelib.app.uitls.AppUItls;
import cn.nbhope.smarthomelib.app.uitls.LogUtil;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class HopeSocket implements Runnable {

    private static final String LOGTAG = LogUtil.makeLogTag(HopeSocket.class);
    private static final int BUFFER_SIZE = 32 * 1024;
    private Socket client;
    InputStream in;
    OutputStream out;
    /**
     * The what codes posted to the outer handler are 257 for a server payload and 258 for a
     * successful connect.
     */
    public static final int MSG_HANDLE_SERVER_CALLBACK = (1 << 8) + 1;// 服务器返回数据
    public static final int MSG_HANDLE_CONNECT_SUCCESS = (1 << 8) + 2;// 连接成功
    private boolean isRun = true;
    Context ctx;
    /**
     * True while the reader is still collecting a header; false once the header is parsed and only
     * the body of known size is missing.
     */
    public boolean flag = true;// 用于分包
    private Handler heartHandler = new Handler();
    AccountService accountService = new AccountServiceImpl();
    private static final Object lockObj = new Object();
    private static Handler mHandler = null;

    private static HopeSocket mHopeSocket;

    /**
     * Passing null stops all callbacks, because every post first checks for null under the same
     * lock.
     */
    public void setOutHandler(Handler heartHandler) {
        synchronized (lockObj) {
            mHandler = heartHandler;
        }
    }

    private HopeSocket(Context context) {
        this.ctx = context;
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static HopeSocket getInstance(Context context) {
        synchronized (HopeSocket.class) {
            if (mHopeSocket == null) {
                synchronized (HopeSocket.class) {
                    if (mHopeSocket == null) {
                        mHopeSocket = new HopeSocket(context);
                    }
                }
            }
        }
        return mHopeSocket;
    }


    /*
     * 10s 发送一次心跳包
     */
    private int HEART_BEAT_RATE = 10 * 1000;
    private Timer timer;
    /**
     * Sends a heartbeat without a token; if the write fails, it calls conn to reconnect.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            String heartTick = accountService.heartTick();

            ByteBuffer buffer = AppUItls.sendPacket(heartTick);
            try {
                out.write(buffer.array());
            } catch (IOException e) {
                e.printStackTrace();
                conn();
            }
        }
    };

    public void conn() {
        try {
            if (null == client || client.isClosed()) {
                // A new socket is made only when none exists or the old one is closed; an open
                // socket is reused.
                client = new Socket(Config.host("203.0.113.10"), 9898);
            }
            client.setKeepAlive(true);
            if (client.isConnected()) {
                in = client.getInputStream();
                out = client.getOutputStream();
                isRun = true;
                synchronized (lockObj) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_HANDLE_CONNECT_SUCCESS);
                    }
                }
                // 实现心跳方案
                SendHeartWithToken();
                // The old timer is cancelled so that repeated conn calls do not stack several
                // heartbeat schedules.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // A fresh wrapper is scheduled each time and delegates to the shared task, because
                // a TimerTask instance can be scheduled only once.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        task.run();
                    }
                }, 0, HEART_BEAT_RATE);
            }
        } catch (UnknownHostException e) {
            Log.d(LOGTAG, "连接错误UnknownHostException 重新获取");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d(LOGTAG, "连接服务器io错误");
            e.printStackTrace();
        } catch (Exception e) {
            Log.d(LOGTAG, "连接服务器错误Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Each pass either drains the current socket until it ends or calls conn, so a lost
        // connection is retried here.
        while (isRun) {
            try {
                if (client != null && client.isConnected() && !client.isClosed()) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int recvlen = 0;
                    int size = 0;
                    flag = true;
                    in = client.getInputStream();
                    ByteBuffer bufferPacket = ByteBuffer.allocate(BUFFER_SIZE);
                    while (true) {
                        int len = 0;
                        // A read happens only when more bytes are needed. When flag is true and at
                        // least 7 bytes are already buffered, len stays 0 and the loop parses the
                        // next packet from those bytes.
                        if (!flag || recvlen < 7) {
                            len = in.read(buffer);
                            // End of stream or a failed read drops the socket, so the outer loop
                            // reconnects.
                            if (len <= 0) {
                                client.close();
                                client = null;
                                break;
                            }
                        }
                        // Data that would overflow the accumulator is thrown away, and parsing
                        // restarts at a header.
                        if (len > bufferPacket.remaining()) {
                            bufferPacket.clear();
                            recvlen = 0;
                            flag = true;
                            continue;
                        }
                        bufferPacket.put(buffer, 0, len);
                        recvlen = recvlen + len;
                        if (flag) {
                            if (recvlen < 7) {
                                continue;
                            }
                            // 包头第5、6字节为数据长度
                            int num = (bufferPacket.get(5) + 256) % 256;
                            size = num << 8 | (bufferPacket.get(6) + 256) % 256;
                            // A length that cannot fit in the buffer is discarded instead of
                            // waited for.
                            if (size + 7 > BUFFER_SIZE) {
                                bufferPacket.clear();
                                recvlen = 0;
                                continue;
                            }
                            if (recvlen < size + 7) {
                                flag = false;
                                continue;
                            } else {
                                parsingData(size, bufferPacket);
                                // For recvlen 320 and size 300, 13 bytes of the next packet remain
                                // buffered.
                                recvlen = recvlen - size - 7;
                            }
                        } else {
                            // Body mode: parse once header plus body have arrived, then go back to
                            // looking for a header.
                            if (recvlen >= size + 7) {
                                parsingData(size, bufferPacket);
                                recvlen = recvlen - size - 7;
                                flag = true;
                            }
                        }
                    }
                } else {
                    Log.d(LOGTAG, "没有可用连接。。。。");
                    conn();
                }

            } catch (Exception e) {
                Log.d(LOGTAG, "数据接收错误" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies bytes 7 to 7+size. It then sets the limit to the end of the written data and
     * compacts, which moves the leftover bytes to the front and leaves position at the leftover
     * count. That count matches the caller's recvlen update.
     */
    private void parsingData(int size, ByteBuffer bufferPacket) {
        byte[] resultData = new byte[size];
        int end = bufferPacket.position();
        bufferPacket.position(7);
        bufferPacket.get(resultData, 0, size);
        // Decodes with the platform default charset.
        String data = new String(resultData);
        Log.d("qianjiang", " FANHUI data = " + data);

        Message msg = new Message();
        msg.what = MSG_HANDLE_SERVER_CALLBACK;
        msg.obj = data;

        synchronized (lockObj) {
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }

        bufferPacket.limit(end);
        bufferPacket.compact();
    }

    /**
     * Reads the token stored under "Token", using an empty string if it is absent.
     */
    private void SendHeartWithToken() {
        String token = (String) App.sp.get("Token", "");
        String heartTick = accountService.heartTick(token);

        ByteBuffer buffer = AppUItls.sendPacket(heartTick);
        Send(buffer.array());
    }

    /**
     * Reports through heartHandler: what 1 after a successful write, what 0 when there is no
     * socket, and in that case it also reconnects. Exceptions are logged and not rethrown.
     */
    public void Send(byte[] mess) {
        try {
            if (client != null && !client.isClosed()) {
                out = client.getOutputStream();
                out.write(mess);
                out.flush();
                Message msg = new Message();
                msg.obj = mess;
                msg.what = 1;
                heartHandler.sendMessage(msg);
            } else {
                Log.d(LOGTAG, "client 不存在");
                Message msg = new Message();
                msg.obj = mess;
                msg.what = 0;
                heartHandler.sendMessage(msg);
                Log.d(LOGTAG, "连接不存在重新连接");
                conn();
            }
        } catch (Exception e) {
            Log.d(LOGTAG, "send error");
            e.printStackTrace();
        } finally {
            Log.d(LOGTAG, "发送完毕");
        }
    }

    /**
     * isRun is cleared only when a client exists. If closing throws, the client is still dropped.
     */
    public void close() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (client != null) {
                isRun = false;

                if (client.isConnected() && !client.isClosed()) {
                    client.shutdownInput();
                    client.shutdownOutput();
                    client.close();
                }
                client = null;
            }
        } catch (Exception e) {
            client = null;
            e.printStackTrace();
        }
    }

    private Thread rthread = null;

    /**
     * Clears isRun, so the reader loop ends after its current pass.
     */
    public void stopThread() {
        if (rthread != null) {
            rthread.interrupt();
            rthread = null;
            isRun = false;
        }
    }

    /**
     * 开启线程
     */
    public void startWork() {
        // Drops any earlier socket and timer first. The connect then runs on the calling thread
        // before the reader thread starts.
        close();
        if (rthread == null) {
            rthread = new Thread(this);
        }
        conn();
        rthread.start();
        // Set after start, because close may have cleared isRun and conn sets it only when the
        // socket connected.
        isRun = true;
    }
}
