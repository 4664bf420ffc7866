package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

    /** Settings, background, "Built-in pictures": the picture ticked and confirmed becomes the background. */
    @Test
    public void pictureTickedAndConfirmedBecomesTheBackground() {
        HomeActivitys home = start.loggedIn();
        home.findViewById(R.id.setting_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(home, R.id.choose_bg_txt);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_list);
        shadowOf(Looper.getMainLooper()).idle();
        choices.performItemClick(choices.getChildAt(3), 3, choices.getItemIdAtPosition(3));

        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BackgroundPicturActivity.class.getName(), opened.intent.getComponent().getClassName());
        BackgroundPicturActivity pictures = Robolectric.buildActivity(BackgroundPicturActivity.class, opened.intent).setup().get();
        GridView grid = (GridView) pictures.findViewById(R.id.backgound_gv);
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(2).findViewById(R.id.cb_backgroud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pictures.findViewById(R.id.add_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        assertEquals(new File(home.getFilesDir(), "backgroud_picture2.jpg").getAbsolutePath(),
                PreferenceHelper.readString("bgground_path"));
    }
}
