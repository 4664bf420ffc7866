/*
 * Hosts the music playback screen: onCreate puts a new PlayMusic_Fragment into fl_play, and
 * onResume checks the shared StringTools.ADDDEVICESID for a pending device to add. When an ID is
 * set, deviceInfoService builds the request JSON, the ID is cleared so a later resume does not
 * send it again, and the JSON is posted. The reply's Cmd, Result and Data keys then decide whether
 * the fragment is reloaded or an error tip is shown. When the activity is destroyed, a MusicEvent
 * goes out on the default EventBus.
 */
package com.lorlatix.intelligentlight.music;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;

import cn.nbhope.smarthomelib.app.api.DeviceInfoService;
import cn.nbhope.smarthomelib.app.api.impl.DeviceInfoServiceImpl;
import cn.nbhope.smarthomelib.app.type.AppCommandType;
import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.MusicEvent;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import de.greenrobot.event.EventBus;

//播放界面
public class PlayMusic_Activity extends AppCompatActivity {

    /**
     * Returns the request JSON that addDevice posts; this field only builds the string and does
     * not send it.
     */
    private DeviceInfoService deviceInfoService = new DeviceInfoServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_activity);
        // 设置背景图片
        getWindow().setBackgroundDrawableResource(R.drawable.bg_can_replace);
        ViewUtils.inject(this);
        initFragment();
    }

    /**
     * Each call creates a fresh PlayMusic_Fragment and adds a new back-stack entry. It runs in
     * onCreate, after an add request is sent, and again when the server replies Success.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_play, new PlayMusic_Fragment());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);//添加动画效果
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A blank or whitespace-only ID means no add is pending; for example "  " trims to length
        // 0 and is skipped.
        if (StringTools.ADDDEVICESID.isEmpty() || StringTools.ADDDEVICESID.trim().length() < 1) {
        } else {
            // The JSON is built here because it reads ADDDEVICESID, and that ID is cleared two
            // lines down.
            String json = deviceInfoService.addDevice(StringTools.ADDDEVICESID);
            addDevice(json);
            // Cleared so the next onResume does not send the same add request again.
            StringTools.ADDDEVICESID = "";
            initFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity only when getFragmentManager() reports a back-stack count of
        // zero; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && getFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void addDevice(String json) {
        StringTools.ADDDEVICESID = "";
        Log.d("addjson", json);
        // The reply arrives in one of this handler's two callbacks.
        HttpRequest.GetRequest().Post(Config.url("http://203.0.113.8:8088/api"), json,new ResponseHandler(){

            @Override
            public void onFailure(HttpException exception, String msg) {
                // The exception's message is appended to the Service_Error text.
                XlinkUtils.shortTips(getString(R.string.Service_Error) + exception.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("ResponseInfo:"+responseInfo.result);
                JsonParser jp = new JsonParser();
                JsonElement root = jp.parse(responseInfo.result);
                JsonObject rootJson = root.getAsJsonObject();
                JsonElement cmdElement = rootJson.get("Cmd");
                String cmd =  cmdElement.getAsString();
                // The reply is handled only when its Cmd equals APPCOMMAND_TYPE_ADDDEVICE; replies
                // for any other command are ignored.
                if(cmd.equals(AppCommandType.APPCOMMAND_TYPE_ADDDEVICE))
                {

                    JsonElement resultElement = rootJson.get("Result");
                    String result = resultElement.getAsString();
                    // On Success the fragment is replaced with a new instance, and on Failed the
                    // Data.Message text is shown. Any other Result value does nothing.
                    if(result.equals("Success"))
                    {
                        initFragment();
                    }
                    if(result.equals("Failed"))
                    {
                        JsonElement dataElement = rootJson.get("Data");
                        // When the reply has no Data object, the failure passes without a tip.
                        if (dataElement != null) {
                            JsonObject json = dataElement.getAsJsonObject();
                            String jsonElement = json.get("Message").getAsString();
                            XlinkUtils.shortTips(getString(R.string.Service_Error)+jsonElement);

                        }
                    }
                }

            }

        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets EventBus subscribers of MusicEvent react to this screen closing.
        EventBus.getDefault().post(new MusicEvent());
        LogUtil.e("onDestroy ==", "onDestroy ===");

    }
}
