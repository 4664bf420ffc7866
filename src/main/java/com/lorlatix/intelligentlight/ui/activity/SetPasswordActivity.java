/*
 * Collects a new password twice, checks it locally, then either registers the phone number or
 * resets its password over HTTP, chosen by an intent flag, and returns to the login screen on
 * success. init reads the flag and phone from the intent extras. A Finish click runs veriPassword,
 * which stores the trimmed inputs in newPw and surePw, then shows a loading dialog and calls
 * register or findPassword, which send newPw. Each response handler reads the JSON "status" field,
 * shows a tip and dismisses the dialog.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.TextHttpResponseHandler;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.net.http.HttpAgent;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.widget.LoadingDialog;
import com.lorlatix.intelligentlight.utils.StringUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置密码
 */

public class SetPasswordActivity extends BaseActivity {


    /**
     * 首次输入密码
     */
    @ViewInject(R.id.input_first_pw_et)
    private EditText inputFirstPw;

    /**
     * 再次输入密码
     */
    @ViewInject(R.id.input_second_pw_et)
    private EditText inputSecondPw;

    /**
     * Written by veriPassword on every Finish click, so the request methods always send the value
     * validated by the most recent click.
     */
    private String newPw;
    private String surePw;

    /**
     * 判断是否是注册。false是找回密码。true是注册
     */
    private boolean isRegist;

    /**
     * 注册需要的手机号
     */
    private String mPhone;
    /**
     * 注册需要的国家代码
     */
    private String areaCode;
    /**
     * 加载弹窗
     */
    private LoadingDialog mDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
    }


    @Override
    protected void init() {

        // Bundle.getBoolean returns false when the key is absent, so an intent without "isRegist"
        // takes the password-reset path.
        isRegist = getIntent().getExtras().getBoolean("isRegist");
        mPhone = getIntent().getExtras().getString("phone");
        areaCode = getIntent().getExtras().getString("areaCode");

    }

    /**
     * 返回
     */
    @Event(R.id.back_tv)
    private void backClick(View v) {
        finish();
    }

    /**
     * 完成
     */
    @Event(R.id.finish_set_btn)
    private void finishSetClick(View v) {
        if (veriPassword()) {
            // Created once and then reused on later clicks; every response callback dismisses it.
            if (mDialog == null) {
                mDialog = new LoadingDialog(SetPasswordActivity.this);
            }
            mDialog.show();
            if (isRegist) {
                //注册
                register();
            } else {
                //找回密码
                findPassword();
            }
        }
    }

    /**
     * 验证密码
     */
    private boolean veriPassword() {
        // Trimming happens before the length check, so "  abcdefgh " becomes 8 characters and
        // passes.
        newPw = inputFirstPw.getText().toString().trim();
        surePw = inputSecondPw.getText().toString().trim();
        if (StringUtils.isEmpty(newPw)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_password));
        } else if (newPw.length() > 20 || newPw.length() < 8) {
            XlinkUtils.shortTips(getString(R.string.error_format_new_password));
        } else if (StringUtils.isEmpty(surePw)) {
            XlinkUtils.shortTips(getString(R.string.error_empty_sure_password));
        } else if (!newPw.equals(surePw)) {
            XlinkUtils.shortTips(getString(R.string.error_not_equal_password));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 注册
     */
    private void register() {
        // The phone number is passed as both the first and second argument, and the reply body is
        // parsed as JSON with an integer "status".
        HttpAgent.getInstance().onRegister(mPhone, mPhone, newPw, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        XlinkUtils.shortTips(getString(R.string.succ_register));
                        // NEW_TASK with CLEAR_TASK clears the current task, so pressing back from
                        // the login screen cannot return here.
                        showActivity(SetPasswordActivity.this, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if (status == 401) {
                        XlinkUtils.shortTips(getString(R.string.fail_register));
                    } else if (status == 201) {
                        // A 201 whose "msg" is exactly "Created!" shows the already-registered
                        // tip, and any other message shows the generic failure tip. A missing
                        // "msg" throws JSONException, which is caught below.
                        if (jsonObject.getString("msg").equals("Created!")) {
                            XlinkUtils.shortTips(getString(R.string.fail_isregisted));
                        } else {
                            XlinkUtils.shortTips(getString(R.string.fail_register));
                        }
                    } else {
                        XlinkUtils.shortTips(getString(R.string.fail_register));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON or has no "status" field shows no tip, but the
                    // dialog is still dismissed after the catch.
                    e.printStackTrace();
                }
                mDialog.dismiss();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                mDialog.dismiss();
                // The handler's response text is shown directly as the tip.
                XlinkUtils.shortTips(s);
            }
        });
    }

    /**
     * 找回密码
     */
    private void findPassword() {
        HttpAgent.getInstance().getResetPw(mPhone, newPw, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Statuses 201, 401 and 500 all show the same failure tip, and any other
                    // status shows no tip at all.
                    if (status == 200) {
                        XlinkUtils.shortTips(getString(R.string.succ_update_pw));
                        showActivity(SetPasswordActivity.this, LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if (status == 201) {
                        XlinkUtils.shortTips(getString(R.string.fail_update_pw));
                    } else if (status == 401) {
                        XlinkUtils.shortTips(getString(R.string.fail_update_pw));
                    } else if (status == 500) {
                        XlinkUtils.shortTips(getString(R.string.fail_update_pw));
                    }
                } catch (Exception e) {
                    // Catches any exception from parsing, so the dismiss below still runs.
                    e.printStackTrace();
                }
                mDialog.dismiss();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                XlinkUtils.shortTips(s);
                mDialog.dismiss();
            }
        });
    }
}
