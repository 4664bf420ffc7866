/*
 * Checks the three fields in a fixed order and shows the first rule that fails as a tip. Only when
 * all pass does it post the phone, old and new passwords to the account server behind a loading
 * dialog. The JSON status of the reply picks the outcome, and only status 200 saves the new
 * password and closes the screen.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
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
 * Changes the signed-in phone's password (Settings): the current one, then the new one twice
 * (8-20 characters, as SetPasswordActivity asks). The saved "user_pwd" follows the change.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @ViewInject(R.id.input_old_pw_et)
    private EditText inputOldPw;
    @ViewInject(R.id.input_first_pw_et)
    private EditText inputFirstPw;
    @ViewInject(R.id.input_second_pw_et)
    private EditText inputSecondPw;

    private LoadingDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
    }

    /**
     * Nothing to set up: the fields are injected, and all work starts from the finish button.
     */
    @Override
    protected void init() {
    }

    @Event(R.id.back_tv)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.finish_set_btn)
    private void finishSetClick(View v) {
        // All three are trimmed, so surrounding spaces neither count toward the length nor break
        // the match.
        String oldPw = inputOldPw.getText().toString().trim();
        String newPw = inputFirstPw.getText().toString().trim();
        String surePw = inputSecondPw.getText().toString().trim();
        // Only the first failing check shows: an empty old password hides every other error.
        if (StringUtils.isEmpty(oldPw)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_old_password));
        } else if (StringUtils.isEmpty(newPw)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_password));
        } else if (newPw.length() > 20 || newPw.length() < 8) {
            XlinkUtils.shortTips(getString(R.string.error_format_new_password));
        } else if (StringUtils.isEmpty(surePw)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_sure_password));
        } else if (!newPw.equals(surePw)) {
            XlinkUtils.shortTips(getString(R.string.error_not_equal_password));
        } else {
            changePassword(oldPw, newPw);
        }
    }

    private void changePassword(String oldPw, final String newPw) {
        // One dialog is made on the first attempt and reused by later ones.
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        mDialog.show();
        RequestParams params = new RequestParams();
        // The phone comes from the saved "user_phone" preference, not from a field on this screen.
        params.put("phone", PreferenceHelper.readString("user_phone"));
        params.put("old_password", oldPw);
        params.put("new_password", newPw);
        new AsyncHttpClient().post(Config.url(LoginActivity.ACCOUNT_URL + "password"), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                mDialog.dismiss();
                try {
                    // A reply without an integer status, or one that is not JSON at all, lands in
                    // the catch below and shows the generic failure.
                    int status = new JSONObject(s).getInt("status");
                    // 200 keeps "user_pwd" in step with the server and closes the screen; 401
                    // shows the old-password error and leaves the screen open for another try.
                    if (status == 200) {
                        PreferenceHelper.write("user_pwd", newPw);
                        XlinkUtils.shortTips(getString(R.string.succ_update_pw));
                        finish();
                    } else if (status == 401) {
                        XlinkUtils.shortTips(getString(R.string.error_old_password));
                    } else {
                        XlinkUtils.shortTips(getString(R.string.fail_update_pw));
                    }
                } catch (JSONException e) {
                    XlinkUtils.shortTips(getString(R.string.fail_update_pw));
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The dialog is dismissed on every path: success, error status, bad JSON or failed
                // request.
                mDialog.dismiss();
                XlinkUtils.shortTips(getString(R.string.fail_update_pw));
            }
        });
    }
}
