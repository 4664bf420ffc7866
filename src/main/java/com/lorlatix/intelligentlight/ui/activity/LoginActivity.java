/*
 * Signs in with phone and password, either from the button or on start from the saved credentials
 * when auto_login is set. login posts the pair as form fields. On status 200, saveLogin stores the
 * credentials and keys and hands ids and tokens to the App instance, then the camera sign-in
 * starts and the home screen replaces this one. Status 404 and any other status show different
 * tips, and an unreadable body or a network failure shows the generic failure tip.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.LoginMode;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Sign-in with phone and password at the account server. On success it saves what the other screens
 * read (user_phone, user_pwd, auto_login, appid_/authkey_ of the phone, appId/authKey, device-mac),
 * signs the phone's camera account in (LoginMode) and opens HomeActivitys. Register and forgot-password open SetPasswordActivity. The extra "code"
 * 3 (App.onDisconnect) means the server signed this phone out: no automatic sign-in then.
 */
public class LoginActivity extends BaseActivity {

    /** The account server (register, resetpw, login, token/refresh, password); read through Config.url. */
    public static final String ACCOUNT_URL = "http://account.example/account/";

    @ViewInject(R.id.login_area_code_et)
    private EditText areaCodeEt;
    @ViewInject(R.id.login_phone_et)
    private EditText phoneEt;
    @ViewInject(R.id.login_password_et)
    private EditText passwordEt;

    /**
     * Created on the first login call and reused; both reply paths dismiss it.
     */
    private LoadingDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void init() {
        String phone = PreferenceHelper.readString("user_phone");
        // The password is only filled in for the automatic sign-in; a manual sign-in takes
        // whatever the user types.
        String pwd = PreferenceHelper.readString("user_pwd");
        if (phone != null) {
            phoneEt.setText(phone);
        }
        // The stored auto_login becomes false, so later starts also wait for a manual sign-in
        // until saveLogin sets it true again.
        if (getIntent().getIntExtra("code", 0) == 3) {
            PreferenceHelper.write("auto_login", false);
            XlinkUtils.shortTips(getString(R.string.other_login_tip));
        } else if (PreferenceHelper.readBoolean("auto_login", false) && phone != null && pwd != null) {
            passwordEt.setText(pwd);
            login(phone, pwd);
        }
    }

    @Event(R.id.login_btn)
    private void loginClick(View v) {
        String phone = phoneEt.getText().toString().trim();
        String pwd = passwordEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_phone));
        } else if (StringUtils.isEmpty(pwd)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_password));
        } else {
            login(phone, pwd);
        }
    }

    @Event(R.id.login_register_tv)
    private void registerClick(View v) {
        toSetPassword(true);
    }

    @Event(R.id.login_forget_tv)
    private void forgetClick(View v) {
        toSetPassword(false);
    }

    private void toSetPassword(boolean isRegist) {
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_phone));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRegist", isRegist);
        bundle.putString("phone", phone);
        // The area code goes only to SetPasswordActivity; the login request here does not send it.
        bundle.putString("areaCode", areaCodeEt.getText().toString().trim());
        showActivity(this, SetPasswordActivity.class, bundle);
    }

    private void login(final String phone, final String pwd) {
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        mDialog.show();
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", pwd);
        // The account endpoint goes through Config.url before the post.
        new AsyncHttpClient().post(Config.url(ACCOUNT_URL + "login"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Dismissed first, so every outcome below, including a JSON error, closes the
                // dialog.
                mDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(s);
                    // The status comes from the body, not the HTTP code: an HTTP success carrying
                    // {"status":404} still arrives here and shows the not-registered tip.
                    int status = json.getInt("status");
                    if (status == 200) {
                        // If user_id, authorize, access_token or refresh_token is missing,
                        // saveLogin throws and the catch shows the failure tip, but whatever it
                        // wrote before the missing field stays stored.
                        saveLogin(phone, pwd, json);
                        // the camera account of the same phone signs in too
                        new LoginMode(getApplicationContext()).startLogin();
                        skipActivity(LoginActivity.this, HomeActivitys.class);
                    } else if (status == 404) {
                        XlinkUtils.shortTips(getString(R.string.error_phone_not_register));
                    } else {
                        XlinkUtils.shortTips(getString(R.string.error_phone_or_password));
                    }
                } catch (JSONException e) {
                    XlinkUtils.shortTips(getString(R.string.loginfail));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                mDialog.dismiss();
                XlinkUtils.shortTips(getString(R.string.loginfail));
            }
        });
    }

    private void saveLogin(String phone, String pwd, JSONObject json) throws JSONException {
        // getInt also accepts a numeric string and throws on anything else.
        int appid = json.getInt("user_id");
        String authKey = json.getString("authorize");
        PreferenceHelper.write("user_phone", phone);
        PreferenceHelper.write("user_pwd", pwd);
        PreferenceHelper.write("auto_login", true);
        // The keys are per phone, so phone 5550100 gives appid_5550100 and authkey_5550100, and
        // each account keeps its own pair.
        PreferenceHelper.writeLogin("appid_" + phone, appid);
        PreferenceHelper.writeLogin("authkey_" + phone, authKey);
        // App.onCreate reads these on the next start
        PreferenceHelper.write("appId", appid);
        PreferenceHelper.write("authKey", authKey);
        App app = App.getInstance();
        app.setAppid(appid);
        app.setAuthKey(authKey);
        app.setAccessToken(json.getString("access_token"));
        app.setReflashToken(json.getString("refresh_token"));
        // the device the home tab connects to after the xlink login: the last one, else the first known
        if (PreferenceHelper.readString("device-mac") == null) {
            // Only the first device is written, because the loop breaks after one; an empty device
            // list leaves device-mac unset.
            for (ControlDevice device : DeviceManager.getInstance().getDevices()) {
                PreferenceHelper.write("device-mac", device.getMacAddress());
                break;
            }
        }
    }
}
