/*
 * Walks the Settings tab's background choice end to end. Tapping the background row opens a dialog
 * whose row 3 starts BackgroundPicturActivity for a result. The ticked picture's result is handed
 * back to the home screen by hand, which saves the copied file's path under bgground_path. The
 * home fragment's background is then sampled as a bitmap. Choosing row 2 afterwards must restore
 * the tabs_page colour.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPicturActivityTest {
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * Settings, background, "Built-in pictures": picture 3 ticked and confirmed shows behind the home
     * tab; "Default" takes it away again.
     */
    @Test
    public void pictureTickedAndConfirmedShowsBehindTheHomeTab() {
        HomeActivitys home = start.loggedIn();
        home.findViewById(R.id.setting_tab).performClick();
        // Runs the posted work of the tab switch before the settings views are used.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = chooseBackground(home, 3);
        assertEquals(BackgroundPicturActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the picture screen is built from it
        // here.
        BackgroundPicturActivity pictures = Robolectric.buildActivity(BackgroundPicturActivity.class, opened.intent).setup().get();
        GridView grid = (GridView) pictures.findViewById(R.id.backgound_gv);
        shadowOf(Looper.getMainLooper()).idle();
        // Ticks the cell at grid position 3, the picture later saved as backgroud_picture3.jpg.
        grid.getChildAt(3).findViewById(R.id.cb_backgroud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pictures.findViewById(R.id.add_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        // Results are not passed between activities automatically, so the picture screen's result
        // intent is handed to home directly.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        assertEquals(new File(home.getFilesDir(), "backgroud_picture3.jpg").getAbsolutePath(),
                PreferenceHelper.readString("bgground_path"));
        home.findViewById(R.id.home_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) home.findViewById(R.id.fragment_home).getBackground()).getBitmap();
        int orange = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2); // backgroud3 is #FFA726
        // A tolerance of 8 per channel allows for small colour changes in decoding and scaling the
        // picture.
        assertEquals(0xFF, Color.red(orange), 8);
        assertEquals(0xA7, Color.green(orange), 8);
        assertEquals(0x26, Color.blue(orange), 8);

        home.findViewById(R.id.setting_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 starts no activity; it only clears the picture.
        chooseBackground(home, 2);
        home.findViewById(R.id.home_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no picture the home fragment falls back to a plain ColorDrawable of tabs_page.
        assertEquals(home.getColor(R.color.tabs_page),
                ((ColorDrawable) home.findViewById(R.id.fragment_home).getBackground()).getColor());
    }

    /** Taps the background row and the choice at row; what it started, if anything. */
    private static ShadowActivity.IntentForResult chooseBackground(HomeActivitys home, int row) {
        // Opens the choice dialog, idles so its list lays out its rows, clicks the row with its
        // real view and id, and returns the next started-for-result intent, or null if none was
        // started.
        AppStart.tap(home, R.id.choose_bg_txt);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        shadowOf(Looper.getMainLooper()).idle();
        choices.performItemClick(choices.getChildAt(row), row, choices.getItemIdAtPosition(row));
        return shadowOf(home).getNextStartedActivityForResult();
    }
}
