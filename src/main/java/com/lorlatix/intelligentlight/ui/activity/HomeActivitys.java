/*
 * Presents the four-tab home screen by swapping fragments in a container rather than paging, with
 * ButterKnife binding the bottom bar and tab buttons. onCreate binds views, then initData connects
 * xlink for a stored phone, starts an hourly token refresh and fetches the remote version, then
 * initListener wires the tab switching. Each tab fragment is fetched lazily on first selection and
 * kept, and switchFragment hides the visible one and adds or shows the target, with
 * currentFragment tracking which is on screen. The activity also observes the app's
 * LanguageSubject so tab labels follow language changes.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.UpdataVersion;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.fragment.AlertFragment;
import com.lorlatix.intelligentlight.ui.fragment.HomeFragment;
import com.lorlatix.intelligentlight.ui.fragment.SettingFragment;
import com.lorlatix.intelligentlight.ui.fragment.SwitchFragment;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import io.xlink.wifi.sdk.XlinkAgent;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;

public class HomeActivitys extends BaseActivity implements Observer {


    @BindView(R.id.home_tab)
    RadioButton homeTab;
    @BindView(R.id.switch_tab)
    public RadioButton switchTab;
    @BindView(R.id.alert_tab)
    RadioButton alertTab;
    @BindView(R.id.setting_tab)
    public RadioButton settingTab;
    @BindView(R.id.bottom_bar)
    RadioGroup bottomBar;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Reassigned on every tab switch; each transaction is committed right away and never reused.
     */
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private AlertFragment alertFragment;
    private SwitchFragment switchFragment;
    private SettingFragment settingFragment;
    /**
     * The fragment now shown in fragment_container; null until the first switch, which is the case
     * that adds without hiding.
     */
    private BaseFragment currentFragment;

    /**
     * Value of the "checkedAlarm" extra, -1 when absent; 2 means open on the alert tab.
     */
    private int mCheckedAlarm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be bound before initData touches bottomBar, and the alarm
        // flag read in initData is used by initListener.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void init() {

    }

    private void initData() {
        mCheckedAlarm = getIntent().getIntExtra("checkedAlarm", -1);
        // The listener is not set yet, so this check changes no fragment; the matching setChecked
        // in initListener is what shows the alert tab.
        if (mCheckedAlarm == 2) {
            bottomBar.check(R.id.alert_tab);
        }

        // Paired with detach in onDestroy so the subject stops calling update() on this activity
        // once it is gone.
        App.getInstance().getLanguageSubject().attach(this);
        // 连接xlink
        String phone = PreferenceHelper.readString("user_phone");
        if (phone != null && !XlinkAgent.getInstance().isConnectedLocal()) {
            XlinkAgent.getInstance().start();
        }
        if (phone != null && !XlinkAgent.getInstance().isConnectedOuterNet()) {
            XlinkAgent.getInstance().login(PreferenceHelper.readLoginInt("appid_" + phone),
                    PreferenceHelper.readLoginString("authkey_" + phone));
        }

        // Both tasks run asynchronously, so onCreate returns without waiting for the token refresh
        // or the version check.
        initTimeTask();
        initVersion();

    }

    private void initVersion() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(Config.url("http://update.example/APP_VER/eFamily/Android/version.txt")).build();
        // enqueue calls back on a worker thread, which is why the dialog work is posted to the UI
        // thread below.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Any status other than 200 is ignored, as is a network failure in onFailure, so
                // nothing is shown.
                if (response.code() == 200) {
                    String body = null;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null body comes from the IOException above; returning here skips the UI
                    // step.
                    if (body == null) {
                        return;
                    }
                    final String s = body;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();

                            // The body is parsed into UpdataVersion, whose version string is split
                            // on dots and compared part by part with the installed versionName.
                            final UpdataVersion updataVersion = gson.fromJson(s, UpdataVersion.class);
                            // Holds the one version string the user chose to ignore, so a newer
                            // release prompts again.
                            String ignoreVersion = PreferenceHelper.readString("ignore_app_version");

                            String[] newVersion = updataVersion.getVersion().split("\\.");
                            // Compares major, minor and patch in order: server "1.2.0" against
                            // installed "1.1.5" has equal majors and minor 2 above 1, so it
                            // prompts unless "1.2.0" was ignored; "1.0.9" against "1.1.0" fails at
                            // the minor and stays silent.
                            String[] oldVersion = App.getInstance().versionName.split("\\.");
                            // 仅当服务器版本不低于当前版本、不相同且未被忽略时提示
                            if ((newVersion == null || oldVersion == null || newVersion.length < 3 && oldVersion.length < 3
                                    || Integer.parseInt(newVersion[0]) >= Integer.parseInt(oldVersion[0])
                                    && (Integer.parseInt(newVersion[0]) != Integer.parseInt(oldVersion[0])
                                    || Integer.parseInt(newVersion[1]) >= Integer.parseInt(oldVersion[1])
                                    && (Integer.parseInt(newVersion[1]) != Integer.parseInt(oldVersion[1])
                                    || Integer.parseInt(newVersion[2]) >= Integer.parseInt(oldVersion[2])))) &&
                                    !updataVersion.getVersion().equals(App.getInstance().versionName) && (ignoreVersion == null || !ignoreVersion.equals(updataVersion.getVersion()))) {
                                // A plain Dialog with a custom layout offers three actions: ignore
                                // this version, update, or cancel.
                                final Dialog dialog = new Dialog(HomeActivitys.this, R.style.add_dialog);
                                View view1 = View.inflate(HomeActivitys.this, R.layout.dialog_version_note, null);

                                TextView ignoreButton = (TextView) view1.findViewById(R.id.ignoreButton);
                                TextView updateButton = (TextView) view1.findViewById(R.id.updateButton);
                                TextView cancelButton = (TextView) view1.findViewById(R.id.cancelButton);

                                ignoreButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        // Stores the exact server version so the same string is
                                        // skipped on later launches.
                                        PreferenceHelper.write("ignore_app_version", updataVersion.getVersion());
                                    }
                                });

                                updateButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        // The prompt is dismissed before the store chooser opens,
                                        // so only one dialog is on screen.
                                        toUpdateApp();
                                    }
                                });

                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                dialog.setContentView(view1);
                                dialog.show();
                            }
                        }
                    });
                }
            }
        });
    }

    private void toUpdateApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The list index picks the store: 0 is the first entry, and any other choice takes the
        // second branch below.
        final String[] content = {getString(R.string.google_play), getString(R.string.application_treasure)};
        builder.setTitle(getString(R.string.open_homepage)).
                setSingleChoiceItems(content, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri;
                        if (i==0){
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lorlatix.intelligentlight");
                        }else {
                            uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorlatix.intelligentlight");
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }


    private void initTimeTask() {
        Timer timer = new Timer();//实例化Timer类
        // The first run comes after one hour and then repeats every hour (3,600,000 ms); the timer
        // thread only posts the work to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                HomeActivitys.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpManage.getInstance().reflashAccessToken(new HttpManage.ResultCallback<Map<String, Object>>() {
                            @Override
                            public void onError(Header[] headers, HttpManage.Error error) {
                                LogUtils.e("刷新Token失败" + error.getMsg());
                            }

                            @Override
                            public void onSuccess(int code, Map<String, Object> response) {
                                LogUtils.e("刷新Token成功");
                                // Each token is stored only when present, so a response missing a
                                // key keeps the previous value in App.
                                String refresh_token = (String) response.get("refresh_token");
                                String access_token = (String) response.get("access_token");
                                if (refresh_token != null) {
                                    App.getInstance().setReflashToken(refresh_token);
                                }
                                if (access_token != null) {
                                    App.getInstance().setAccessToken(access_token);
                                }
                            }
                        });

                    }
                });
            }
        }, 60 * 60 * 1000, 60 * 60 * 1000);// 这里毫秒
    }

    private void initListener() {
        // Each tab's fragment is made on first selection and cached in its field, so later
        // selections reuse the same instance.
        bottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                BaseFragment from = null;
                switch (i) {
                    case R.id.home_tab:
                        if (homeFragment == null) {
                            homeFragment = HomeFragment.getInstance();
                        }
                        from = homeFragment;
                        break;
                    case R.id.switch_tab:
                        if (switchFragment == null) {
                            switchFragment = SwitchFragment.getInstance();
                        }
                        from = switchFragment;
                        break;
                    case R.id.alert_tab:
                        if (alertFragment == null) {
                            alertFragment = AlertFragment.getInstance();
                        }
                        from = alertFragment;
                        break;
                    case R.id.setting_tab:
                        if (settingFragment == null) {
                            settingFragment = SettingFragment.getInstance();
                        }
                        from = settingFragment;
                        break;
                }
                // An id outside the four cases leaves from as null before it is passed on.
                switchFragment(from);

            }
        });
        // Checking home here fires the listener and adds the home fragment as the first, un-hidden
        // fragment.
        homeTab.setChecked(true);
        // For the alarm start, home is shown first and then hidden, since currentFragment already
        // points at home when the alert tab is selected.
        if (mCheckedAlarm == 2) alertTab.setChecked(true);
    }

    private void initView() {
        setContentView(R.layout.activity_homes);
        // Must follow setContentView, because binding looks up the views by id in that layout.
        ButterKnife.bind(this);
    }

    private void switchFragment(BaseFragment from) {
        BaseFragment targetFragment = from;
        LogUtils.e(currentFragment + "===" + targetFragment);
        transaction = getSupportFragmentManager().beginTransaction();
        // The first fragment is added with nothing to hide, which is also what sets
        // currentFragment for later switches.
        if (currentFragment == null) {
            transaction.add(R.id.fragment_container, targetFragment, "").commit();
        } else {
            // A fragment not yet in the container is added on top of the hidden one, so earlier
            // tabs stay alive and keep their state.
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.fragment_container, targetFragment).commit();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
        }
        // Updated on every path so the next switch hides the right fragment.
        currentFragment = targetFragment;
    }


    @Override
    public void update(Subject subject, Object... args) {
        // Resetting from resource ids makes the tabs pick up strings for the current language.
        if (subject instanceof LanguageSubject) {
            homeTab.setText(R.string.index);
            switchTab.setText(R.string.all_open_or_close);
            alertTab.setText(R.string.alert_information);
            settingTab.setText(R.string.system_setting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().getLanguageSubject().detach(this);
        // Fragments are created lazily, so any tab never opened is still null and is skipped.
        if (homeFragment != null) {
            homeFragment.destroy();
        }
        if (alertFragment != null) {
            alertFragment.destroy();
        }
        if (settingFragment != null) {
            settingFragment.destroy();
        }
        if (switchFragment != null) {
            switchFragment.destroy();
        }
    }
}
