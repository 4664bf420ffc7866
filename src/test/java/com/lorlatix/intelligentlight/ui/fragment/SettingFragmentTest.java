/*
 * Covers the Settings tab, where every test starts signed in with Settings open. One test picks a
 * gallery picture, checks it becomes the home tab's background, then logs out. Another switches
 * the language three times through a restart and a new sign-in, reading the home title each time.
 * A third publishes an app version and expects the update offer. choose clicks a row in the latest
 * list dialog. restartIn replaces the home field with the restarted activity, so later steps act
 * on the newest screen.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.WelcomeActivity;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import standin.UpdateStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private AppStart start;
    /**
     * Publishes app versions on the same web server the start uses.
     */
    private UpdateStandIn update;
    /**
     * Replaced by restartIn after every language change; helpers must read this field and not keep
     * an older reference.
     */
    private HomeActivitys home;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        update = new UpdateStandIn(start.web);
        home = start.loggedIn();
        // Opens Settings in setup so every test begins on that tab.
        home.findViewById(R.id.setting_tab).performClick();
        Tabs.idle();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** Settings: a picture from the gallery shows behind the home tab, then log out to the sign-in screen. */
    @Test
    public void galleryPictureShowsOnTheHomeTabAndLogsOut() throws Exception {
        // A 40 x 30 all-green JPEG in the app's cache dir is the picture the fake gallery hands
        // back.
        File garden = new File(home.getCacheDir(), "garden.jpg");
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(garden)) {
            // JPEG at quality 90 is lossy, so the pixel check allows a difference of 8 in the
            // green channel.
            green.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Tabs.click(home.findViewById(R.id.choose_bg_txt));
        // Row 0 of the background dialog must start an ACTION_PICK for a result, as checked next.
        choose(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Returns the file URI as a gallery would, which makes the fragment load and keep the
        // picture.
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(garden)));
        home.findViewById(R.id.home_tab).performClick();
        Tabs.idle();
        // The cast requires the background to be a BitmapDrawable; a width of 40 shows the picture
        // keeps its source width.
        Bitmap shown = ((BitmapDrawable) home.findViewById(R.id.fragment_home).getBackground()).getBitmap();
        assertEquals(40, shown.getWidth());
        // Samples the centre pixel (20, 15); 0xFF ± 8 passes despite JPEG rounding.
        assertEquals(0xFF, Color.green(shown.getPixel(20, 15)), 8);

        home.findViewById(R.id.setting_tab).performClick();
        Tabs.click(home.findViewById(R.id.logout_but));
        // The logout confirmation is the app's own dialog, so its OK is found by widget_dialog_ok
        // and not by an AlertDialog button.
        Tabs.latestDialog().findViewById(R.id.widget_dialog_ok).performClick();
        // Reads with default true, so a missing key fails and the test proves false was actually
        // written.
        assertFalse(PreferenceHelper.readBoolean("auto_login", true));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Japanese, Chinese, then English chosen in Settings: the restarted app speaks it. */
    @Test
    public void chosenLanguageShowsAfterTheRestart() {
        // Rows 3, 1 and 2 give the Japanese, Chinese and English titles, each restart starting
        // from the language the previous one set.
        assertEquals("ホーム", homeTitle(restartIn(3)));
        assertEquals("首页", homeTitle(restartIn(1)));
        assertEquals("Home", homeTitle(restartIn(2)));
    }

    /** Chooses the language at row, agrees to the restart and signs in to the restarted app. */
    private HomeActivitys restartIn(int row) {
        Tabs.click(home.findViewById(R.id.language_choose_txt));
        choose(row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restart intent that home started is used to build WelcomeActivity, as the system
        // would after a restart.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Signs in again through the login screen and reopens Settings, so the next restartIn
        // finds the language row.
        home = (HomeActivitys) AppStart.signIn(AppStart.toLogin(welcome), AppStart.PHONE, AppStart.PASSWORD);
        home.findViewById(R.id.setting_tab).performClick();
        Tabs.idle();
        return home;
    }

    private static String homeTitle(HomeActivitys home) {
        return ((TextView) home.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The version row asks the update server; a newer app version offers the stores. */
    @Test
    public void newerAppVersionOnTheUpdateServerOffersTheUpdate() {
        // The test expects "1.1" to produce the update offer once the version row asks the server.
        update.publishApp("1.1");
        home.findViewById(R.id.version_ll).performClick();

        // Polls because the server answer arrives off the main thread; the latest alert dialog
        // stays null until one is shown.
        Tabs.await("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.open_homepage), shadowOf(offer).getTitle().toString());
        // The offer lists two choices.
        assertEquals(2, shadowOf(offer).getItems().length);
    }

    private static void choose(int row) {
        Dialog dialog = Tabs.latestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.widget_dialog_list);
        // Idling first lets the list lay out its children; getChildAt(row) then assumes the row is
        // on screen with position 0 first.
        Tabs.idle();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // Runs whatever the row click posted, such as closing the dialog or starting an activity.
        Tabs.idle();
    }
}
