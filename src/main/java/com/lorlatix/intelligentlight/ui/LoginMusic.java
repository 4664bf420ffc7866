/*
 * Signs in to the music server in two steps as soon as an instance is built: a Login command with
 * the stored phone and password gives a token, and that token then goes into a GetDevices command.
 * Every request goes through post, which puts a command name and a key/value map into a Cmd and
 * sends it as JSON. Every reply goes through Reply, which parses it and passes only a Success
 * result on. The device step stores the raw reply, fills in default names, starts the socket once,
 * and posts a MusicEvent only when the box ids changed.
 */
package com.lorlatix.intelligentlight.ui;

import android.content.Context;
import android.util.Log;

import cn.nbhope.smarthomelib.app.comm.Cmd;
import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.domain.MusicEvent;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Signs the user in to the music server with the app account and saves what the music screens read:
 * the token (App.sp "Token", StringTools.TOKEN), "login_state", and the music box list under the
 * "musicdevices" preference. Then it starts the music socket. Also deletes a music box.
 */
public class LoginMusic {
    private static final String TAG = "LoginMusic";
    private static final String API = "http://203.0.113.8:8088/api";

    private final Context mContext;
    private final Gson mGson = new Gson();
    private Runnable mOnDevicesSaved;

    /** Starts signing in; the replies come on the main thread. */
    public LoginMusic(Context context) {
        // The application context is kept so that the pending replies hold no reference to the
        // calling screen.
        mContext = context.getApplicationContext();
        // The request starts during construction, so a listener must be set right after
        // construction to be seen when the device reply is handled.
        login();
    }

    /** Runs once the music box list has been saved. */
    public void setOnDevicesSaved(Runnable onDevicesSaved) {
        mOnDevicesSaved = onDevicesSaved;
    }

    public void mDeleteDevices(String deviceId, ResponseHandler handler) {
        // The token is read from App.sp, so the call needs a successful login first; before that
        // the default given here is sent.
        post("DeleteDevice", data("DeviceId", deviceId, "Token", (String) App.sp.get("Token", "")), handler);
    }

    private void login() {
        post("Login", data("MobileNo", PreferenceHelper.readString("user_phone"),
                "Password", PreferenceHelper.readString("user_pwd")), new Reply() {
            @Override
            void onReply(Devices_Model reply, String json) {
                // Read from the raw JSON string; if Data or Token is missing, this line throws
                // inside the reply handler.
                String token = new JsonParser().parse(json).getAsJsonObject()
                        .getAsJsonObject("Data").get("Token").getAsString();
                App.sp.put("Token", token);
                App.sp.put("login_state", "true");
                StringTools.TOKEN = token;
                // The device request starts only from here, so it always carries the token just
                // stored.
                getDevices(token);
            }

            @Override
            void onRefused() {
                // Only a refused or unreadable reply sets false; a network failure goes to
                // onFailure and leaves login_state as it was.
                App.sp.put("login_state", "false");
            }
        });
    }

    private void getDevices(String token) {
        post("GetDevices", data("Token", token), new Reply() {
            @Override
            void onReply(Devices_Model reply, String json) {
                // The old ids are read before the preference is overwritten; swapping these two
                // lines would make the comparison below always equal.
                List<Integer> before = ids(PreferenceUtils.getString(mContext, "musicdevices"));
                PreferenceUtils.setString(mContext, "musicdevices", json);
                List<Devices_Model.DataBean.DeviceListBean> list = reply.getData().getDeviceList();
                if (list != null) {
                    for (Devices_Model.DataBean.DeviceListBean device : list) {
                        // A box the user has not named yet shows the server's name.
                        if (PreferenceUtils.getString(mContext, "" + device.getId()) == null) {
                            PreferenceUtils.setString(mContext, "" + device.getId(), device.getName());
                        }
                    }
                }
                // The socket starts only when no thread exists, so a repeated login does not start
                // a second one.
                if (App.getInstance().socketThread == null) {
                    App.getInstance().startSocket();
                }
                // Id lists are compared in order: [3, 5] against [5, 3] counts as a change and
                // posts a MusicEvent, while a renamed box with the same ids posts nothing.
                if (!before.equals(ids(json))) {
                    EventBus.getDefault().post(new MusicEvent());
                }
                if (mOnDevicesSaved != null) {
                    mOnDevicesSaved.run();
                }
            }
        });
    }

    private List<Integer> ids(String json) {
        List<Integer> ids = new ArrayList<Integer>();
        // A missing preference gives an empty list, so on a first run [] is compared with the new
        // ids.
        Devices_Model model = json == null ? null : mGson.fromJson(json, Devices_Model.class);
        if (model != null && model.getData() != null && model.getData().getDeviceList() != null) {
            for (Devices_Model.DataBean.DeviceListBean device : model.getData().getDeviceList()) {
                ids.add(device.getId());
            }
        }
        return ids;
    }

    private static Map<Object, Object> data(String... keyValues) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        // Keys and values are taken in pairs, and a trailing key without a value is dropped: ("A",
        // "1", "B") gives {A=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void post(String name, Map<Object, Object> data, ResponseHandler handler) {
        Cmd cmd = new Cmd();
        cmd.setCmd(name);
        cmd.setData(data);
        // The endpoint goes through Config.url before use, and the command name and the data map
        // go out as one JSON body.
        HttpRequest.GetRequest().Post(Config.url(API), mGson.toJson(cmd), handler);
    }

    /** A reply read as Devices_Model (Cmd, Result, Data.Message); only "Success" reaches onReply. */
    private abstract class Reply extends ResponseHandler {
        abstract void onReply(Devices_Model reply, String json);

        void onRefused() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // A reply that does not parse counts as a refusal, so an unreadable login reply sets
            // login_state to false.
            Devices_Model reply = StringTools.toEntityFromJson(responseInfo.result, Devices_Model.class);
            if (reply == null) {
                onRefused();
                return;
            }
            if ("Success".equals(reply.getResult())) {
                onReply(reply, responseInfo.result);
            } else {
                Log.d(TAG, reply.getCmd() + ": " + (reply.getData() == null ? "" : reply.getData().getMessage()));
                onRefused();
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // A transport failure is only logged: onRefused is not called, nothing is retried, and
            // mOnDevicesSaved never runs.
            Log.d(TAG, "music server: " + msg);
        }
    }
}
