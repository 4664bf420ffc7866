/*
 * Builds the main four-tab screen as a slide-menu activity, pairing a bottom RadioGroup with a
 * paging view that holds one fragment per tab. At start it also brings up the xlink connection for
 * a logged-in phone, then fetches a remote version file and may offer an update. Checking a radio
 * button drives the pager through onCheckedChanged, and the four TAB_ constants double as pager
 * indexes because fragmentList is filled in that same order. The activity registers with the app's
 * LanguageSubject so update() can relabel the tabs, and onDestroy detaches it and destroys each
 * fragment.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.FragmentAdapter;
import com.lorlatix.intelligentlight.net.AppUpgradeService;
import com.lorlatix.intelligentlight.observer.LanguageSubject;
import com.lorlatix.intelligentlight.observer.Observer;
import com.lorlatix.intelligentlight.observer.Subject;
import com.lorlatix.intelligentlight.ui.BaseFragment;
import com.lorlatix.intelligentlight.ui.BaseSlideActivity;
import com.lorlatix.intelligentlight.ui.fragment.AlertFragment;
import com.lorlatix.intelligentlight.ui.fragment.HomeFragment;
import com.lorlatix.intelligentlight.ui.fragment.HomeSlideFragment;
import com.lorlatix.intelligentlight.ui.fragment.SettingFragment;
import com.lorlatix.intelligentlight.ui.fragment.SwitchFragment;
import com.lorlatix.intelligentlight.ui.widget.CustomDialog;
import com.lorlatix.intelligentlight.ui.widget.FixedSpeedScroller;
import com.lorlatix.intelligentlight.ui.widget.NoScrollViewPager;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.xlink.wifi.sdk.XlinkAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeActivity extends BaseSlideActivity implements RadioGroup.OnCheckedChangeListener,
        Observer {

    /**
     * 首页
     */
    public static final int TAB_HOME = 0;
    /**
     * 开关
     */
    public static final int TAB_SWITCH = 1;
    /**
     * 警报
     */
    public static final int TAB_ALERT = 2;
    /**
     * 设置
     */
    public static final int TAB_SETTING = 3;

    @ViewInject(R.id.bottom_bar)
    public RadioGroup mBottomGroup;
    @ViewInject(R.id.alert_tab)
    private RadioButton mRbtnAlert;
    @ViewInject(R.id.home_tab)
    private RadioButton mRbtnHome;
    @ViewInject(R.id.switch_tab)
    public RadioButton mRbtnSwitch;
    @ViewInject(R.id.setting_tab)
    private RadioButton mRbtnSetting;

    @ViewInject(R.id.home_pager)
    private NoScrollViewPager mViewPager;

    /**
     * Position in this list is the pager index, so the add order in initViewPager must stay home,
     * switch, alert, setting to match TAB_HOME through TAB_SETTING.
     */
    private ArrayList<BaseFragment> fragmentList;
    private FragmentAdapter<BaseFragment> mAdapter;
    private HomeFragment mHomeFragment;
    private SwitchFragment mSwitchFragment;
    private AlertFragment mAlertFragment;
    private SettingFragment mSettingFragment;
    private HomeSlideFragment mSlideMenuFrame;

    private Intent mIntent;
    /**
     * Tab requested by the launching intent; -1 when the "checkedAlarm" extra is absent, and only
     * TAB_ALERT (2) is acted on.
     */
    private int mCheckedAlarm;

    /**
     * Kept as a field so the click listener built inside showUpdateDialog can dismiss the same
     * dialog it belongs to.
     */
    private Dialog dialog;
    /**
     * Last pager index chosen from the bottom bar; an unknown radio id leaves it unchanged, so the
     * pager stays on the current page.
     */
    private int currentTabIndex = 0;
    @ViewInject(R.id.container)
    private View mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // For example, an intent carrying checkedAlarm=2 selects the alert tab here; any other
        // value leaves the default selection.
        mCheckedAlarm = getIntent().getIntExtra("checkedAlarm", -1);
        if (mCheckedAlarm == TAB_ALERT) {
            mBottomGroup.check(R.id.alert_tab);
        }
    }

    @Override
    protected void setSlideFrame(Bundle savedInstanceState) {
        super.setSlideFrame(savedInstanceState);
        // On a fresh start the side menu fragment is created and inserted; after recreation the
        // fragment manager has already restored it, so it is looked up rather than added a second
        // time.
        if (savedInstanceState == null) {
            // 动态添加自定义侧边栏view
            mSlideMenuFrame = new HomeSlideFragment();
            replaceFragment(R.id.menu_frame, mSlideMenuFrame);
        } else {
            mSlideMenuFrame = (HomeSlideFragment) mFragmentManager.findFragmentById(R.id.menu_frame);
        }
    }

    @Override
    protected void init() {
        // Registration pairs with the detach in onDestroy; without that detach the subject would
        // keep calling update() on a destroyed activity.
        App.getInstance().getLanguageSubject().attach(this);
        initViewPager();
        // The listener is set before the home button is checked so that this first check already
        // moves the pager to page 0.
        mBottomGroup.setOnCheckedChangeListener(this);
        mRbtnHome.setChecked(true);
        // 连接xlink
        String phone = PreferenceHelper.readString("user_phone");
        // Local and cloud links are checked separately, so a phone already connected on one path
        // is only started or logged in on the other.
        if (phone != null && !XlinkAgent.getInstance().isConnectedLocal()) {
            XlinkAgent.getInstance().start();
        }
        if (phone != null && !XlinkAgent.getInstance().isConnectedOuterNet()) {
            // The app id and auth key are stored per phone number, e.g. under "appid_" followed by
            // the phone, so each stored account keeps its own credentials.
            XlinkAgent.getInstance().login(PreferenceHelper.readLoginInt("appid_" + phone),
                    PreferenceHelper.readLoginString("authkey_" + phone));
        }
        checkAppVersion();
    }

    private void checkAppVersion() {

        // The version file is expected to be JSON carrying an integer "version" that is compared
        // with the installed versionCode.
        RequestParams params = new RequestParams(
                Config.url("http://update.example/APP_VER/eFamily/Android/version.txt"));
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (!StringUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        final int code = jsonObject.getInt("version");
                        // Only a strictly higher server code prompts: with versionCode 12, a
                        // server value of 13 shows the dialog while 12 or lower does nothing.
                        if (App.getInstance().versionCode < code) {
                            // need update
                            showUpdateDialog(code);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "version" key ends up here, so no dialog is
                    // shown.
                    e.printStackTrace();
                }
            }

            // Cancellation, network errors and completion are ignored, so a failed check is silent
            // and the user sees nothing.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        mHomeFragment = new HomeFragment();
        mSwitchFragment = new SwitchFragment();
        mAlertFragment = new AlertFragment();
        mSettingFragment = new SettingFragment();

        fragmentList.add(mHomeFragment);
        fragmentList.add(mSwitchFragment);
        fragmentList.add(mAlertFragment);
        fragmentList.add(mSettingFragment);

        // The adapter receives the shared fragment manager and the ordered list; pages are reached
        // only through setCurrentItem from the tab listener.
        mAdapter = new FragmentAdapter<>(mFragmentManager, fragmentList);
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(mAdapter);
        // Must run after setAdapter on the same pager instance, because it swaps the scroller on
        // that object.
        setViewPagerScrollSpeed();
    }

    private void setViewPagerScrollSpeed() {
        try {
            Field mField;
            // ViewPager keeps its scroller in a private field, so reflection replaces it with a
            // FixedSpeedScroller that sets the page-change animation.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mViewPager.getContext());
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            // If the field cannot be found or set, the error is only printed and the pager keeps
            // its default scroller.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The four fragments are created in initViewPager, so destroy() is called on each one
        // here.
        App.getInstance().getLanguageSubject().detach(this);
        mHomeFragment.destroy();
        mAlertFragment.destroy();
        mSettingFragment.destroy();
        mSwitchFragment.destroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.home_tab:
                currentTabIndex = TAB_HOME;
                break;
            case R.id.switch_tab:
                currentTabIndex = TAB_SWITCH;
                break;
            case R.id.alert_tab:
                currentTabIndex = TAB_ALERT;
                break;
            case R.id.setting_tab:
                currentTabIndex = TAB_SETTING;
                break;
        }
        // Runs for every check change, including the programmatic checks in init and onCreate,
        // keeping pager and bottom bar in step.
        mViewPager.setCurrentItem(currentTabIndex);
    }


    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void update(Subject subject, Object... args) {
        // Resetting the texts from resource ids makes the tabs pick up strings for the newly
        // selected language.
        if (subject instanceof LanguageSubject) {
            // 语言更新了，这里更新一下按钮的文字
            mRbtnHome.setText(R.string.index);
            mRbtnSwitch.setText(R.string.all_open_or_close);
            mRbtnAlert.setText(R.string.alert_information);
            mRbtnSetting.setText(R.string.system_setting);
        }
    }

    private void showUpdateDialog(final int code) {
        // A stored "version_<code>" flag means the user dismissed that exact code with the middle
        // button; a newer code uses a new key and prompts again.
        boolean ignore = PreferenceHelper.readBoolean("version_" + code, false);
        if (!ignore) {
            CustomDialog customDialog = new CustomDialog();
            dialog = customDialog
                    .upTipsDialog(HomeActivity.this, getString(R.string.tips), getString(R.string.update_tip),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.common_tips_msg_mid_tv:
                                            // Middle button: remembers this version code so later
                                            // checks skip the prompt.
                                            PreferenceHelper.write("version_" + code, true);
                                            break;
                    /*跳转到后台下载*/
                                        case R.id.common_tips_msg_right_tv:
                                            Intent intent = new Intent();
                                            // Right button: hands the APK download to
                                            // AppUpgradeService in the background, passing the URL
                                            // as the "downloadUrl" extra.
                                            intent.setClass(HomeActivity.this, AppUpgradeService.class);
                                            intent.putExtra("downloadUrl",
                                                    Config.url("http://update.example/APP_VER/eFamily/Android/IntelligentLight.apk"));
                                            startService(intent);
                                            break;
                                    }
                                    // Every button, including ones not matched by the switch,
                                    // closes the dialog.
                                    dialog.dismiss();
                                }
                            });
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls must pair up, which is why onPause ends the same "homeActivity"
        // page name.
        MobclickAgent.onPageStart("homeActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("homeActivity");
        MobclickAgent.onPause(this);
    }
}
