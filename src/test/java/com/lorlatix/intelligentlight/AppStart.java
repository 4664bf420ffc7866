/*
 * Test harness that starts local HTTP servers for the account, cloud and gateway, then drives
 * WelcomeActivity, LoginActivity and HomeActivitys through Robolectric. Each screen is reached by
 * reading the Intent the previous screen started and building that activity. Taps are spaced in
 * real time to get past xUtils' double-click filter. Waiting loops idle the paused main looper and
 * check for a finished screen, a new Intent or a new toast, with a 10 s limit. Each AppStart owns
 * its servers, so stop must run in a finally.
 */
package com.lorlatix.intelligentlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import standin.AccountStandIn;
import standin.CloudStandIn;
import standin.GatewayStandIn;
import standin.WebStandIn;

/**
 * Starts the app as its user does, for tests and the start command (StartProgram): the stand-ins on
 * 127.0.0.1 (the account server on 8080 with PHONE / PASSWORD registered, the device cloud on 8081 with
 * no devices, the gateway stand-in on its ports with no devices: add them to `gateway`; other HTTP
 * stand-ins can add their routes to `web`,
 * e.g. new UpdateStandIn(start.web)), then WelcomeActivity, LoginActivity and
 * HomeActivitys. In a Robolectric test:
 * <pre>
 *   AppStart start = AppStart.standIns();
 *   try { HomeActivitys home = start.loggedIn(); ... } finally { start.stop(); }
 * </pre>
 */
public class AppStart {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "12345678";

    /** The HTTP server on 127.0.0.1:8080, where Config.url sends the app's port-less addresses. */
    public final WebStandIn web;
    public final AccountStandIn account;
    public final CloudStandIn cloud;
    public final GatewayStandIn gateway;

    /**
     * Static, so tap spacing holds across instances and across tests in one JVM.
     */
    private static long lastTap;

    private AppStart(WebStandIn web, CloudStandIn cloud, GatewayStandIn gateway) {
        this.web = web;
        // Registers the fixed account on the web server, so loggedIn's sign-in succeeds.
        this.account = new AccountStandIn(web).register(PHONE, PASSWORD);
        this.cloud = cloud;
        this.gateway = gateway;
    }

    /** Starts the stand-ins the start needs, for this test's application. */
    public static AppStart standIns() throws IOException {
        // Runs first, so every xUtils lookup during the start uses this test's application.
        useThisApplication();
        WebStandIn web = new WebStandIn(AccountStandIn.PORT).start();
        CloudStandIn cloud = null;
        // If the cloud or gateway fails to start, the servers already running are stopped before
        // the exception is rethrown, so no port stays bound for the next test.
        try {
            cloud = CloudStandIn.start(CloudStandIn.PORT);
            return new AppStart(web, cloud, new GatewayStandIn().start());
        } catch (IOException e) {
            web.stop();
            // Null when the cloud itself failed to start.
            if (cloud != null) {
                cloud.stop();
            }
            throw e;
        }
    }

    /**
     * x.Ext.init keeps the first application it is given, so in the second test of a class x.app()
     * (PreferenceHelper, DeviceManager) would still be the first test's, with its settings.
     */
    public static void useThisApplication() {
        try {
            // The field is static, so set is given null as its target.
            Field app = x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        web.stop();
        cloud.stop();
        gateway.stop();
    }

    /** Welcome, login with PHONE / PASSWORD, home. */
    public HomeActivitys loggedIn() {
        LoginActivity login = toLogin(welcome());
        Activity home = signIn(login, PHONE, PASSWORD);
        // A null home means the login screen stayed; the assertion fails with that reason instead
        // of a ClassCastException.
        assertNotNull("sign-in did not reach the home screen", home);
        return (HomeActivitys) home;
    }

    public static WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Waits out the welcome screen's 3 s, as its user does. */
    public static LoginActivity toLogin(WelcomeActivity welcome) {
        // Advances the paused looper's clock by 3 s, so the welcome screen's delayed start runs
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(welcome, LoginActivity.class);
    }

    /**
     * Types phone and password, taps Sign in and waits for the account server's answer. Returns the
     * home screen, built, or null when the login screen stayed (its message is the latest toast).
     */
    public static Activity signIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        tapAndWait(login, R.id.login_btn);
        // A finishing login screen means the sign-in went through and the home Intent is waiting
        // to be read.
        return login.isFinishing() ? next(login, HomeActivitys.class) : null;
    }

    /**
     * Taps a view. xUtils' @Event drops a click that comes within 300 ms (real time) of the one
     * before, as a user's double tap, so taps here are spaced by that much.
     */
    public static void tap(Activity activity, int viewId) {
        // If the last tap was at 1000 ms and now is 1100 ms, the wait is 210 ms, with 10 ms of
        // margin over 300. At first lastTap is 0, so the wait is negative and there is no sleep.
        long wait = lastTap + 310 - System.currentTimeMillis();
        if (wait > 0) {
            sleep(wait);
        }
        activity.findViewById(viewId).performClick();
        // Taken after the click, so the next tap is spaced from the end of this one.
        lastTap = System.currentTimeMillis();
    }

    /** Taps a view and waits for the answer (awaitAnswer). */
    public static void tapAndWait(Activity activity, int viewId) {
        // Counted before tapping, so a toast already shown is not taken as the answer.
        int toasts = ShadowToast.shownToastCount();
        tap(activity, viewId);
        awaitAnswer(activity, toasts);
    }

    /**
     * Runs the main looper until the screen finishes, starts another or shows a message beyond the
     * first toastsBefore (10 s at most).
     */
    public static void awaitAnswer(Activity activity, int toastsBefore) {
        // A real-time limit, since answers come from servers on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && ShadowToast.shownToastCount() == toastsBefore
                && shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // Runs posted main-thread work, such as network callbacks, then sleeps briefly to let
            // server threads answer.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turned into an unchecked exception, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The screen `from` started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the queue, so a second call for the same
        // start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        // Checks the target class name, so a wrong screen fails here showing both names.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the received Intent and taken by setup through create, start and resume, so
        // its views exist.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
