/*
 * Shows a splash screen with two counter-timed rotating rings, prepares stored scene data, then
 * opens the login screen after three seconds or when the user taps the button. init seeds default
 * scenes once on first run and renames stored scenes when the device country differs from the last
 * saved one. It then starts both animations, loads bundled assets and schedules the delayed jump.
 * The timer message and the button both go to LoginActivity, and onDestroy drops any pending
 * message.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.utils.AssetsUtils;

import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WelcomeActivity extends BaseActivity implements Handler.Callback {
    @ViewInject(R.id.round_3_iv)
    private ImageView round3Iv;
    @ViewInject(R.id.round_2_iv)
    private ImageView round2Iv;
    /**
     * 跳转Handler
     */
    private Handler mHandler;
    String s;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
        LinearInterpolator lir = new LinearInterpolator();
        // The "zh" preference works as a first-run flag: while it is null or empty, default scenes
        // are written, and setting it afterwards stops this from running again.
        if (PreferenceUtils.getString(this, "zh") == null || PreferenceUtils.getString(this, "zh").isEmpty()) {
            StringTools.setDefultScene(this);
            PreferenceUtils.setString(this, "zh", "zh");

        }
        //语言改变了,改变默认场景
        String country = getResources().getConfiguration().locale.getCountry();
        // The old country is read before being overwritten, so the check below compares the
        // previous launch with this one; a null saved value skips renaming.
        String savedCountry = PreferenceUtils.getString(this, "country");
        PreferenceUtils.setString(this, "country",country);
        if (savedCountry!=null&&!savedCountry.equals(country)){
            Log.d("WelcomeActivity", "语言改变了");
            List<EFScene> mScenes = DaoUtil.getAllList(EFScene.class);
            String[] screenNameArr = getResources().getStringArray(R.array.defule_screen_name);
            List<String> names = Arrays.asList(screenNameArr);
            // Renames up to the first six stored scenes in list order: scene 0 gets the main-screen
            // name and scene i gets array entry i-1, so the array needs at least five names.
            for (int i = 0;mScenes != null && i<6 && i<mScenes.size();i++){
                KeyValue keyValue;
                if (i==0){
                    keyValue = new KeyValue("sceneName", getString(R.string.main_sreen));
                }else {
                    keyValue = new KeyValue("sceneName", names.get(i-1));
                }
                // Rows are matched by their current name, so every scene sharing that name
                // receives the new one.
                DaoUtil.update(EFScene.class, WhereBuilder.b("sceneName", "=", mScenes.get(i).getSceneName()), keyValue);
            }
        }

        anim.setInterpolator(lir);
        round3Iv.startAnimation(anim);
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_two);
        LinearInterpolator lir1 = new LinearInterpolator();
        anim1.setInterpolator(lir1);
        round2Iv.startAnimation(anim1);
        AssetsUtils.loadDB("list.db", this);
        AssetsUtils.loadPictures(BackgroundPicturActivity.PICTURES, this);
        mHandler = new Handler(this);
        // Message 0 fires handleMessage after 3000 ms unless removed first.
        mHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    @Event(value = R.id.experience_immediately_btn)
    private void experienceImmediately(View v) {
        // Lets the user leave before the timer; it opens the same screen the timer does.
        skipActivity(this, LoginActivity.class);
    }

    @Override
    public boolean handleMessage(Message msg) {
        skipActivity(this, LoginActivity.class);
        // Returning false lets the Handler run its own handleMessage, which does nothing here
        // because the Handler is not subclassed.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queue keeps the delayed jump from firing after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

}
