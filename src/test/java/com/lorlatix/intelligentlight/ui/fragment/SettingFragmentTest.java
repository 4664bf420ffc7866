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
import android.net.Uri;
import android.widget.ListView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

import standin.UpdateStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private AppStart start;
    private UpdateStandIn update;
    private HomeActivitys home;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        update = new UpdateStandIn(start.web);
        home = start.loggedIn();
        home.findViewById(R.id.setting_tab).performClick();
        Tabs.idle();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** Settings: a new language, a background picture from the gallery, then log out to the sign-in screen. */
    @Test
    public void changesLanguageAndBackgroundPictureAndLogsOut() {
        Tabs.click(home.findViewById(R.id.language_choose_txt));
        choose(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, PreferenceHelper.readInt("language", 0));
        assertEquals(Locale.SIMPLIFIED_CHINESE, App.getAppResources().getConfiguration().locale);

        Tabs.click(home.findViewById(R.id.choose_bg_txt));
        choose(0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/garden.jpg")));
        assertEquals("/sdcard/DCIM/garden.jpg", PreferenceHelper.readString("bgground_path"));

        Tabs.click(home.findViewById(R.id.logout_but));
        Tabs.latestDialog().findViewById(R.id.widget_dialog_ok).performClick();
        assertFalse(PreferenceHelper.readBoolean("auto_login", true));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The version row asks the update server; a newer app version offers the stores. */
    @Test
    public void newerAppVersionOnTheUpdateServerOffersTheUpdate() {
        update.publishApp("1.1");
        home.findViewById(R.id.version_ll).performClick();

        Tabs.await("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.open_homepage), shadowOf(offer).getTitle().toString());
        assertEquals(2, shadowOf(offer).getItems().length);
    }

    private static void choose(int row) {
        Dialog dialog = Tabs.latestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.widget_dialog_list);
        Tabs.idle();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Tabs.idle();
    }
}
