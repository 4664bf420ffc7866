/*
 * Runs one TCP connection on its own thread: run connects, then reads the byte stream and cuts it
 * into frames of a 7-byte header plus a payload whose length is in header bytes 5 and 6. Each
 * payload is turned into a String and posted to the static Handler set through setOutHandler.
 * After each successful connect a timer sends a token-less heartbeat every 35 s, and Send writes
 * caller bytes on the same stream, reconnecting when no socket exists.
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

import com.lorlatix.intelligentlight.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class SocketThread extends Thread{

    private static final String LOGTAG = LogUtil.makeLogTag(SocketThread.class);

    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     * Written by conn, run and the UnknownHostException path; null tells run to reconnect.
     */
    public Socket client = null;

    InputStream in;
    OutputStream out;
    public boolean isRun = true;
    public boolean flag = true;// 用于分包

    Context ctx;

    private Handler outHandler = new Handler();

    /**
     * Static, so one receiver is shared by every SocketThread instance.
     */
    private static Handler mHandler;
    AccountService accountService=new AccountServiceImpl();

    private Timer heartBeatTimer;


    public SocketThread(Context context) {
        this.ctx = context;
    }

    public static void setOutHandler(Handler heartHandler) {
        mHandler = heartHandler;
    }

    public void conn() {
        try {
             // Each call makes a new socket and new streams, then restarts the heartbeat timer.
             client = new Socket(Config.host("203.0.113.10"), 9898);
            client.setKeepAlive(true);
            in = client.getInputStream();
            out = client.getOutputStream();
            initHeartBeat();

        } catch (UnknownHostException e) {
            Log.d(LOGTAG, "连接错误UnknownHostException 重新获取");
            e.printStackTrace();
            client = null;
        } catch (IOException e) {
            Log.d(LOGTAG, "连接服务器io错误");
            e.printStackTrace();
        } catch (Exception e) {
            Log.d(LOGTAG, "连接服务器错误Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initHeartBeat()
    {
        // Cancelling the old timer first keeps only one heartbeat schedule alive after repeated
        // connects.
        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
        }
        heartBeatTimer = new Timer();

        TimerTask heartBeatTask = new TimerTask() {
            @Override
            public void run() {
                String heartTick=accountService.heartTick();

                ByteBuffer buffer=AppUItls.sendPacket(heartTick);
                try {
                    // Writes without flush or reconnect; a failure is only printed and the next
                    // beat tries again 35 s later.
                    out.write(buffer.array());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        // First beat 35 s after connect, then one every 35 s.
        heartBeatTimer.schedule(heartBeatTask, 35 * 1000, 35 * 1000);
    }

    @Override
    public void run() {
        // client starts null, so if this first connect fails the loop's else branch retries.
        conn();
        while (isRun) {
            try {
                if (client != null) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int recvlen = 0;
                    int size = 0;
                    flag = true;
                    ByteBuffer bufferPacket = ByteBuffer.allocate(BUFFER_SIZE);
                    while (true) {

                        int len = 0;
                        // Reads only while the header is incomplete or payload is still awaited;
                        // leftover bytes of 7 or more from the previous frame are parsed with len
                        // 0 and no read.
                        if (!flag || recvlen < 7) {
                            len = in.read(buffer);
                            if (len <= 0) {
                                // close stops the heartbeat and the streams; nulling client makes
                                // the outer loop reconnect.
                                close();
                                client = null;
                                break;
                            }
                        }
                        // A chunk that does not fit drops everything buffered and restarts at a
                        // header.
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
                            // A payload over 32761 bytes cannot fit in the 32768-byte buffer, so
                            // it is discarded.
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
                                recvlen = recvlen - size - 7;
                            }
                        } else {
                            // Waits through more reads until all size + 7 bytes are in.
                            if (recvlen >= size + 7) {
                                parsingData(size, bufferPacket);
                                recvlen = recvlen - size - 7;
                                flag = true;
                            }
                        }
                    }
                } else {
                    Log.d(LOGTAG, "没有可用连接，重新开始连接。。。。");
                    conn();
                }

            } catch (Exception e) {
                Log.d(LOGTAG, "数据接收错误" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes size payload bytes from offset 7, posts them as a default-charset String, then
     * restores the limit and compacts so bytes after this frame move to index 0 for the next
     * header.
     */
    private void parsingData(int size, ByteBuffer bufferPacket) {
        byte[] resultData = new byte[size];
        int end = bufferPacket.position();
        bufferPacket.position(7);
        bufferPacket.get(resultData, 0, size);
        String data = new String(resultData);
        Log.d("qianjiang", " FANHUI data = " + data);

        Message msg = new Message();
        // what stays at 0, so receivers can tell these messages apart only by obj.
        msg.obj = data;

        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
        bufferPacket.limit(end);
        bufferPacket.compact();
    }

    // 发送普通数据
    public void Send(byte[] mess) {
        try {
            if (client != null) {
                // Logs the payload and peer before writing; the write is not flushed here.
                Log.d(LOGTAG, "发送" + new String(mess) + "   至  " + client.getInetAddress().getHostAddress() + ":" + client.getPort());
                out.write(mess);
                Log.d(LOGTAG, "发送成功");
                Message msg = new Message();
                msg.obj = mess;
                msg.what = 1;
                outHandler.sendMessage(msg);
            } else {
                Log.d(LOGTAG, "client 不存在");
                Message msg = new Message();
                msg.obj = mess;
                msg.what = 0;
                outHandler.sendMessage(msg);
                Log.d(LOGTAG, "连接不存在重新连接");
                // With no socket the bytes are reported unsent (what 0) and conn is tried, but
                // they are not written again.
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
     * Cancels the heartbeat, then closes both streams and the socket; client and isRun are left as
     * they are, so run nulls client itself.
     */
    public void close() {
        try {
            if (heartBeatTimer != null) {
                heartBeatTimer.cancel();
            }
            if (client != null) {
                in.close();
                out.close();
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
