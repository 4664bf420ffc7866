/*
 * Tests signing in, registering, resetting and changing the password, and auto-login, against the
 * services AppStart.standIns starts. Those services are stopped after each test. The tests drive
 * the real screens through AppStart's helpers, which tap views, build the screen a tap started and
 * wait for answers. They judge each outcome by the toast shown last, the values in
 * PreferenceHelper and the password start.account holds for a phone. Each assertion on a toast
 * relies on the step just before it being the one that showed it.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A new instance is made in setUp and stopped in tearDown, so each test talks to its own
     * services.
     */
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** The start: welcome, then sign-in with the typed phone and password, lands on the home tab. */
    @Test
    public void startSignsInAndLandsOnHome() {
        HomeActivitys home = start.loggedIn();

        assertTrue(((RadioButton) home.findViewById(R.id.home_tab)).isChecked());
        assertEquals(AppStart.PHONE, PreferenceHelper.readString("user_phone"));
        // The app id and auth key are stored under keys ending in the phone, so each signed-in
        // phone keeps its own.
        assertNotEquals(0, PreferenceHelper.readLoginInt("appid_" + AppStart.PHONE));
        assertEquals("auth-" + AppStart.PHONE, PreferenceHelper.readLoginString("authkey_" + AppStart.PHONE));
    }

    /** A start after the phone's language changed still lands on home when a default scene was deleted. */
    @Test
    public void startAfterLanguageChangeWithADeletedSceneLandsOnHome() {
        Context app = RuntimeEnvironment.getApplication();
        StringTools.setDefultScene(app);                                // as the first start leaves them
        DaoUtil.delete(DaoUtil.getAllList(EFScene.class).get(5));      // the user deleted one
        PreferenceUtils.setString(app, "country", "CN");               // the last start was in Chinese
        PreferenceUtils.setString(app, "language", "CN");

        HomeActivitys home = start.loggedIn();

        assertTrue(((RadioButton) home.findViewById(R.id.home_tab)).isChecked());
        // get(5) must exist before the start, and five scenes are expected after it, with the
        // first named by the main-screen string in the test's locale. So the start relabels the
        // kept scenes and does not fail on the gap.
        assertEquals(5, DaoUtil.getAllList(EFScene.class).size());
        assertEquals(text(R.string.main_sreen), DaoUtil.getAllList(EFScene.class).get(0).getSceneName());
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysOnLoginWithItsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Each refused attempt returns null from signIn and leaves its own message as the latest
        // toast. The checks run in order: empty phone, empty password, wrong password,
        // unregistered number.
        assertNull(AppStart.signIn(login, "", AppStart.PASSWORD));
        assertEquals(text(R.string.error_empty_phone), ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.signIn(login, AppStart.PHONE, ""));
        assertEquals(text(R.string.error_empty_password), ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.signIn(login, AppStart.PHONE, "wrongpass1"));
        assertEquals(text(R.string.error_phone_or_password), ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.signIn(login, "13911112222", AppStart.PASSWORD));
        assertEquals(text(R.string.error_phone_not_register), ShadowToast.getTextOfLatestToast());

        assertFalse(login.isFinishing());
        // No phone is saved, so none of the refused attempts counted as a sign-in.
        assertNull(PreferenceHelper.readString("user_phone"));
    }

    /** Register and forgot-password both set the password through SetPasswordActivity. */
    @Test
    public void registerAndResetSetThePasswordAtTheAccountServer() {
        // The phone is typed once on the login screen, and all three later taps open
        // SetPasswordActivity for this same number.
        String phone = "13922223333";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);

        AppStart.tap(login, R.id.login_register_tv);
        SetPasswordActivity set = AppStart.next(login, SetPasswordActivity.class);
        setPassword(set, "firstpass1");
        assertEquals(text(R.string.succ_register), ShadowToast.getTextOfLatestToast());
        assertEquals("firstpass1", start.account.password(phone));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Registering the same phone a second time must be refused with the already-registered
        // message.
        AppStart.tap(login, R.id.login_register_tv);
        setPassword(AppStart.next(login, SetPasswordActivity.class), "otherpass2");
        assertEquals(text(R.string.fail_isregisted), ShadowToast.getTextOfLatestToast());

        AppStart.tap(login, R.id.login_forget_tv);
        setPassword(AppStart.next(login, SetPasswordActivity.class), "resetpass3");
        assertEquals(text(R.string.succ_update_pw), ShadowToast.getTextOfLatestToast());
        assertEquals("resetpass3", start.account.password(phone));
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        // The change screen takes the account from "user_phone", so it is written before the
        // screen is built.
        PreferenceHelper.write("user_phone", AppStart.PHONE);
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();

        fill(update, R.id.input_old_pw_et, "notmypass");
        fill(update, R.id.input_first_pw_et, "changed123");
        fill(update, R.id.input_second_pw_et, "changed123");
        AppStart.tapAndWait(update, R.id.finish_set_btn);
        assertEquals(text(R.string.error_old_password), ShadowToast.getTextOfLatestToast());
        // A wrong current password leaves the server's password as it was.
        assertEquals(AppStart.PASSWORD, start.account.password(AppStart.PHONE));

        // Only the current password is typed again. Both new-password fields still hold
        // "changed123" from the first attempt.
        fill(update, R.id.input_old_pw_et, AppStart.PASSWORD);
        AppStart.tapAndWait(update, R.id.finish_set_btn);
        assertEquals("changed123", start.account.password(AppStart.PHONE));
        // Both the server's copy and the saved "user_pwd" must change, so the two stay equal.
        assertEquals("changed123", PreferenceHelper.readString("user_pwd"));
        assertTrue(update.isFinishing());
    }

    /** A saved login signs in by itself, unless the server signed the phone out (code 3). */
    @Test
    public void autoLoginUnlessSignedOutByServer() throws Exception {
        PreferenceHelper.write("user_phone", AppStart.PHONE);
        PreferenceHelper.write("user_pwd", AppStart.PASSWORD);
        PreferenceHelper.write("auto_login", true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The 0 is the toast count before the sign-in, which is none on a fresh screen.
        AppStart.awaitAnswer(login, 0);
        assertEquals(HomeActivitys.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Intent signedOut = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("code", 3);
        login = Robolectric.buildActivity(LoginActivity.class, signedOut).setup().get();
        assertEquals(text(R.string.other_login_tip), ShadowToast.getTextOfLatestToast());
        // Reading with a default of true and getting false proves the flag was written as false,
        // not just left missing.
        assertFalse(PreferenceHelper.readBoolean("auto_login", true));
        // A real sleep followed by an idle gives any delayed auto-login step time to run. The null
        // that follows then means no screen was started, rather than that none had been started
        // yet.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void setPassword(SetPasswordActivity set, String password) {
        fill(set, R.id.input_first_pw_et, password);
        fill(set, R.id.input_second_pw_et, password);
        AppStart.tapAndWait(set, R.id.finish_set_btn);
    }

    private static void fill(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
