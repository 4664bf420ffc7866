/*
 * Turns JSON text received from a device into Android Handler messages, and in one overload also
 * updates the player views directly. Each message is parsed for its "Cmd" and "Data", filtered on
 * Data.DeviceId against the stored own device id (or let through in list mode), and then one or
 * more typed messages are sent to the current Handler. Share notices skip the device filter and go
 * to the App-wide handler instead. getInstance keeps one shared object whose Handler is replaced
 * by each later caller. setmOwnDeviceId must be set before matching messages can pass the filter
 * unless list mode is on.
 */
package com.lorlatix.intelligentlight.music.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.nbhope.smarthomelib.app.enity.DevicePlayState;
import cn.nbhope.smarthomelib.app.enity.Music;
import cn.nbhope.smarthomelib.app.enity.NoticeList;
import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.type.HopeCommandType;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.MusicLoopMode;
import com.lorlatix.intelligentlight.music.modle.MusicVolumeSet;
import com.lorlatix.intelligentlight.music.modle.PlayStates;

import java.util.ArrayList;

public class HopeJsonHandler
{

    /**
     * Last parsed music list; it is replaced on every MusicList command and the same object is
     * handed out as the message payload.
     */
    private ArrayList<Music>    mList     = new ArrayList<Music>();
    /**
     * Receiver for all device-filtered messages; read and written under this object's lock.
     */
    private Handler             mHandler;
    /**
     * Compared case-insensitively with each message's Data.DeviceId; while it is null, no message
     * passes that comparison.
     */
    private String              mOwnDeviceId;

    /**
     * Sentinel own-device id; storing it turns on list mode instead of naming a real device.
     */
    public static final String DEVICE_LIST_MODE = "DEVICELIST";

    /**
     * Static, so it is shared by every instance; when true, the device filter accepts any
     * DeviceId.
     */
    private static Boolean      mListMode   = false;

    /**
     * Values for Message.what; each one fixes the type of obj sent with it: INIT_STATE carries a
     * DevicePlayState, PLAY_STATE the Data JsonObject, PLAY_LIST an ArrayList of Music, and the
     * others a String.
     */
    public static final int     MSG_HANDLE_INIT_STATE            = 512;
    public static final int     MSG_HANDLE_CHANGE_SOURCE         = 513;
    public static final int     MSG_HANDLE_CHANGE_VOICE_EFFECT   = 514;
    public static final int     MSG_HANDLE_CHANGE_PLAY_STATE     = 515;
    public static final int     MSG_HANDLE_CHANGE_PLAY_MODE      = 516;
    public static final int     MSG_HANDLE_CHANGE_PLAY_LIST      = 517;
    public static final int     MSG_HANDLE_CHANGE_VOICE          = 519;
    public static final int     MSG_HANDLE_CHANGE_CURPOS         = 520;
    public static final int     MSG_SEND_CMD_INIT                = 521;
    /**
     * Sent to the App handler rather than mHandler, with a NoticeList as obj.
     */
    public static final int     MSG_HANDLE_ACCEPTSHARE           = 529;
    
    public static final int     MSG_SEND_CMD_STOP        = 528;

    /**
     * Shared instance created lazily by getInstance.
     */
    private static HopeJsonHandler mHopeJsonHandler = null;

    public HopeJsonHandler(Handler handler)
    {
        mHandler = handler;
    }

    /**
     * The first call creates the instance with this handler; every later call keeps that instance
     * and swaps in the new handler, so the most recent caller receives all later messages.
     */
    public static HopeJsonHandler getInstance(Handler handler)
    {
        if (mHopeJsonHandler == null)
            mHopeJsonHandler = new HopeJsonHandler(handler);
        else
        {
            mHopeJsonHandler.setHandler(handler);
        }

        return mHopeJsonHandler;
    }

    public String getmOwnDeviceId()
    {
        synchronized (this)
        {
            return mOwnDeviceId;
        }
    }

    public void setmOwnDeviceId(String deviceId)
    {
        synchronized (this)
        {
            mOwnDeviceId = deviceId;
            // Recomputed on every set; equals is called on the constant, so a null id simply turns
            // list mode off.
            mListMode = (DEVICE_LIST_MODE.equals(mOwnDeviceId));
        }
    }

    public Handler getHandler()
    {
        synchronized (this)
        {
            return mHandler;
        }
    }

    public void setHandler(Handler handler)
    {
        synchronized (this)
        {
            mHandler = handler;
        }
    }

    /**
     * Maps the loop-mode number in text form to a drawable: "2", for example, gives the
     * single-track image. Values other than 1 to 3 leave the image unchanged, and non-numeric text
     * throws NumberFormatException.
     */
    private void setPlayGournd(String mode, ImageView mPlayGournd)
    {
        switch (Integer.parseInt(mode))
        {
            case 1:
                mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_random); // 随机
                break;
            case 2:
                mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_single); // 单曲
                break;
            case 3:
                mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_ordered); // 顺序
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the whole message as PlayStates and, for event messages, updates the play button,
     * title and loop-mode image; view setters and Toast must run on the UI thread, so callers need
     * to be on it.
     */
    private void mChanggeImage(String msg, Context context, ImageView mPlayImage, ImageView playgournd,
                               TextView songname, SeekBar volumeseek)
    {
        Gson gson = new Gson();
        PlayStates playStates = gson.fromJson(msg, PlayStates.class);
        // A non-null Result marks a reply to a command, so its message, if any, is shown as a toast
        // and no UI update follows.
        if (playStates.getResult() != null)
        {
             if (playStates.getData() != null)
                 Toast.makeText(context, playStates.getData().getMessage(), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Commands are matched case-sensitively here, while the Handler path compares the play
            // commands ignoring case.
            if (playStates.getCmd().equals("MusicPause"))
            {
                // The button switches to the drawable of the opposite action: pause shows the play
                // image, and both play commands show the pause image.
                mPlayImage.setImageResource(R.drawable.sql_playgourndmusic_play);
            }
            else if (playStates.getCmd().equals("MusicPlay"))
            {
                mPlayImage.setImageResource(R.drawable.sql_playgourndmusic_pause);
                songname.setText(playStates.getData().getTitle());
            }
            else if (playStates.getCmd().equals("MusicPlayEx"))
            {
                mPlayImage.setImageResource(R.drawable.sql_playgourndmusic_pause);
                songname.setText(playStates.getData().getTitle());
            }
            else if (playStates.getCmd().equals("MusicPrev"))
            {
                // Only the title changes for MusicPrev; the button image stays as it was.
                songname.setText(playStates.getData().getTitle());
            }
            else if (playStates.getCmd().equals("InitState"))
            {
                // nothing to update here
            }
            else if (playStates.getCmd().equals("MusicVolumeSet"))
            {
                MusicVolumeSet set = gson.fromJson(msg, MusicVolumeSet.class);
            }
            else if (playStates.getCmd().equals("MusicLoopMode"))
            {
                // The numeric mode is turned into text and then parsed back by setPlayGournd; mode
                // 3, for example, becomes "3" and gives the ordered image.
                MusicLoopMode musicLoopMode = gson.fromJson(msg, MusicLoopMode.class);
                setPlayGournd(musicLoopMode.getData().getMode() + "", playgournd);
            }
        }
    }

    /**
     * Updates the given views for messages that pass the device filter, then sends the same message
     * through the Handler path. Throws if the text is not a JSON object or has no "Cmd".
     */
    public void responseDevice(String msg, Context context, ImageView playImage, ImageView playgournd, TextView songname, SeekBar volumeseek)
    {
        // Prints every raw message to standard output.
        System.out.println(" msg    " + msg);
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(msg);
        JsonObject jsonVal = null;
        JsonObject jsonValTemp = el.getAsJsonObject();
        // Views are only updated for messages that pass the same device filter used below.
        JsonElement viewDataEl = jsonValTemp.get("Data");
        // DeviceId is only looked up when Data is a JSON object; otherwise it counts as missing.
        JsonElement viewDeviceEl = (viewDataEl != null && viewDataEl.isJsonObject()) ? viewDataEl.getAsJsonObject().get("DeviceId") : null;
        // This view filter is looser than the Handler filter below: a message with no DeviceId, or
        // a non-primitive one, still updates the views. Otherwise an own id "ABC" matches "abc".
        if (null == viewDeviceEl || !viewDeviceEl.isJsonPrimitive()
                || viewDeviceEl.getAsString().equalsIgnoreCase(mOwnDeviceId) || mListMode)
        {
            mChanggeImage(msg, context, playImage, playgournd, songname, volumeseek);
        }

        JsonElement cmdEl = jsonValTemp.get("Cmd");
        // Cmd is read only after the view update, so views may already have changed when a missing
        // Cmd makes this line throw.
        String command = cmdEl.getAsString();

        JsonElement dataEl = jsonValTemp.get("Data");
        // Without Data nothing is dispatched, not even a share notice.
        if (dataEl != null)
        {
            // Share notices go to the app-wide handler whatever the DeviceId, before the Handler
            // device filter below.
            if (command.equals(AppCommandType.APPCOMMAND_TYPE_SHAREDEVICENOTICE))
            {
                // The share notice is dropped if the App has no handler registered.
                Handler tempHandler = App.getInstance().getHandler();
                if (null != tempHandler)
                {
                    Log.d("jdoe", "responseDevice get APPCOMMAND_TYPE_SHAREDEVICENOTICE");
                    Message msgObj = tempHandler.obtainMessage(MSG_HANDLE_ACCEPTSHARE);
                    Gson gson = new Gson();
                    // Data must be a JSON object here, or getAsJsonObject throws before any
                    // message is sent.
                    NoticeList mNotice = gson.fromJson(dataEl.getAsJsonObject(), NoticeList.class);
                    msgObj.obj = mNotice;
                    msgObj.setTarget(tempHandler);
                    tempHandler.sendMessage(msgObj);
                }
            }

            // Share notices also fall through to this point, so a share notice that carries a
            // matching DeviceId is tested against every command below as well.
            jsonVal = dataEl.getAsJsonObject();
            JsonElement deviceEl = jsonVal.get("DeviceId");
            if (null != deviceEl)
            {
                // Throws unless DeviceId is a JSON primitive.
                String deviceId = deviceEl.getAsString();
                // A message is handled only if its DeviceId matches the own id ignoring case, or
                // list mode is on.
                if (deviceId.equalsIgnoreCase(mOwnDeviceId) || mListMode)
                {
                    // The lock is held across all sends, so setHandler cannot swap the target
                    // while one message is being dispatched; sendMessage only enqueues the
                    // message.
                    synchronized (this)
                    {
                        if (null != mHandler)
                        {

                            // The checks are separate ifs, not else-ifs, so one command can send
                            // several messages. MusicPlayEx, for example, sends PLAY_STATE and
                            // then CHANGE_CURPOS, in that order.
                            if (command.equals(AppCommandType.APPCOMMAND_TYPE_INITSTATE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_INIT_STATE);
                                Gson gson = new Gson();
                                // The whole Data object is mapped onto DevicePlayState.
                                DevicePlayState devicePlayState = gson.fromJson(dataEl, DevicePlayState.class);
                                msgObj.obj = devicePlayState;
                                mHandler.sendMessage(msgObj);
                            }

                            // Only these play commands are compared ignoring case; every other
                            // command must match exactly.
                            if (command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX)
                                    || command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAY)
                                    || command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPAUSE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_STATE);
                                // The receiver gets the live Data JsonObject, not a copy or a
                                // parsed type.
                                msgObj.obj = jsonVal;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICLIST))
                            {

                                // MusicList must be present and be an array, or this throws.
                                JsonElement musicEl = jsonVal.get("MusicList");
                                JsonArray jsonArray = musicEl.getAsJsonArray();
                                Gson gson = new Gson();
                                // Clearing empties the list object sent with the previous
                                // play-list message before mList is pointed at the new one.
                                mList.clear();
                                // The anonymous TypeToken subclass keeps the generic element type
                                // so that Gson builds Music objects.
                                mList = gson.fromJson(jsonArray, new TypeToken<ArrayList<Music>>()
                                {
                                }.getType());

                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_LIST);
                                msgObj.obj = mList;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEDSOURCE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_SOURCE);
                                JsonElement musicEl = jsonVal.get("SourceType");
                                // getAsString also turns numeric JSON into text, so a SourceType
                                // of 2 is sent as "2".
                                String sourceString = musicEl.getAsString();
                                msgObj.obj = sourceString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEINC)
                                    || command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEDEC) || command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMESET))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_VOICE);
                                JsonElement musicEl = jsonVal.get("Volume");
                                // Inc, Dec and Set all report the resulting volume in one field; a
                                // Volume of 35, for example, arrives as "35".
                                String volString = musicEl.getAsString();
                                msgObj.obj = volString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSIC_SOUND_EFFECT))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_VOICE_EFFECT);
                                JsonElement musicEl = jsonVal.get("Effect");
                                // The effect value is passed on as text, without being
                                // interpreted.
                                String effectString = musicEl.getAsString();
                                msgObj.obj = effectString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_CURPOS);
                                JsonElement musicEl = jsonVal.get("Index");
                                // A missing Index field throws here, after PLAY_STATE has already
                                // been sent for the same MusicPlayEx message.
                                String indexString = musicEl.getAsString();
                                msgObj.obj = indexString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEMODE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_MODE);
                                JsonElement musicEl = jsonVal.get("Mode");
                                // The mode is sent as text, in the same form that setPlayGournd
                                // parses.
                                String modeString = musicEl.getAsString();
                                msgObj.obj = modeString;
                                mHandler.sendMessage(msgObj);
                            }

                        }
                    }
                }
            }

        }

    }

    /**
     * Runs the same parsing and Handler dispatch as the view overload but never touches views; a
     * message with no DeviceId therefore produces nothing, apart from a share notice.
     */
    public void responseDevice(String msg)
    {
        System.out.println(" msg    " + msg);
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(msg);
        JsonObject jsonVal = null;
        JsonObject jsonValTemp = el.getAsJsonObject();

        JsonElement cmdEl = jsonValTemp.get("Cmd");
        String command = cmdEl.getAsString();

        JsonElement dataEl = jsonValTemp.get("Data");
        if (dataEl != null)
        {
            if ((command.equals(AppCommandType.APPCOMMAND_TYPE_SHAREDEVICENOTICE)))
            {
                Handler tempHandler = App.getInstance().getHandler();
                if (null != tempHandler)
                {
                    Log.d("jdoe", "responseDevice get APPCOMMAND_TYPE_SHAREDEVICENOTICE");
                    Message msgObj = tempHandler.obtainMessage(MSG_HANDLE_ACCEPTSHARE);
                    Gson gson = new Gson();
                    NoticeList mNotice = gson.fromJson(dataEl.getAsJsonObject(), NoticeList.class);
                    msgObj.obj = mNotice;
                    msgObj.setTarget(tempHandler);
                    tempHandler.sendMessage(msgObj);
                }
            }

            jsonVal = dataEl.getAsJsonObject();
            JsonElement deviceEl = jsonVal.get("DeviceId");
            if (null != deviceEl)
            {
                String deviceId = deviceEl.getAsString();
                // The same device rule applies here as in the view overload: a case-insensitive id
                // match, or list mode.
                if (deviceId.equalsIgnoreCase(mOwnDeviceId) || mListMode)
                {
                    synchronized (this)
                    {
                        if (null != mHandler)
                        {

                            // As in the other overload, each command is checked independently, so
                            // MusicPlayEx again sends PLAY_STATE and then CHANGE_CURPOS.
                            if (command.equals(AppCommandType.APPCOMMAND_TYPE_INITSTATE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_INIT_STATE);
                                Gson gson = new Gson();
                                DevicePlayState devicePlayState = gson.fromJson(dataEl, DevicePlayState.class);
                                msgObj.obj = devicePlayState;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX)
                                    || command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAY)
                                    || command.equalsIgnoreCase(HopeCommandType.HOPECOMMAND_TYPE_MUSICPAUSE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_STATE);
                                msgObj.obj = jsonVal;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICLIST))
                            {

                                JsonElement musicEl = jsonVal.get("MusicList");
                                JsonArray jsonArray = musicEl.getAsJsonArray();
                                Gson gson = new Gson();
                                // As above, clearing empties the list object that the previous
                                // play-list message carried.
                                mList.clear();
                                mList = gson.fromJson(jsonArray, new TypeToken<ArrayList<Music>>()
                                {
                                }.getType());

                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_LIST);
                                msgObj.obj = mList;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEDSOURCE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_SOURCE);
                                JsonElement musicEl = jsonVal.get("SourceType");
                                String sourceString = musicEl.getAsString();
                                msgObj.obj = sourceString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEINC)
                                    || command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEDEC) || command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMESET))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_VOICE);
                                JsonElement musicEl = jsonVal.get("Volume");
                                String volString = musicEl.getAsString();
                                msgObj.obj = volString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSIC_SOUND_EFFECT))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_VOICE_EFFECT);
                                JsonElement musicEl = jsonVal.get("Effect");
                                String effectString = musicEl.getAsString();
                                msgObj.obj = effectString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX))
                            {
                                // Index is read only for MusicPlayEx; the plain play and pause
                                // commands send no position message.
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_CURPOS);
                                JsonElement musicEl = jsonVal.get("Index");
                                String indexString = musicEl.getAsString();
                                msgObj.obj = indexString;
                                mHandler.sendMessage(msgObj);
                            }

                            if (command.equals(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEMODE))
                            {
                                Message msgObj = mHandler.obtainMessage(MSG_HANDLE_CHANGE_PLAY_MODE);
                                JsonElement musicEl = jsonVal.get("Mode");
                                String modeString = musicEl.getAsString();
                                msgObj.obj = modeString;
                                mHandler.sendMessage(msgObj);
                            }

                        }
                    }
                }
            }

        }
    }
}
