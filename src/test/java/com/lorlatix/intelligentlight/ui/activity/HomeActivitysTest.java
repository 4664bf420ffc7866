/*
 * Starts the home screen with the "checkedAlarm" extra set to 2, as an alarm notification does,
 * and runs it through create, start and resume with Robolectric's setup. It then checks that the
 * Alerts radio button is checked and that the only visible fragment is an AlertFragment.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.fragment.AlertFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivitysTest {

    /** An alarm notification (BackgroundService, "checkedAlarm" 2) opens the home screen on its Alerts tab. */
    @Test
    public void alarmNotificationOpensTheAlertsTab() {
        AppStart.useThisApplication();
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), HomeActivitys.class).putExtra("checkedAlarm", 2);
        HomeActivitys home = Robolectric.buildActivity(HomeActivitys.class, alarm).setup().get();

        assertTrue(((RadioButton) home.findViewById(R.id.alert_tab)).isChecked());
        // The fragment manager holds every tab fragment it has added, with all but one hidden. The
        // loop keeps the last one not hidden, and the assertion message prints it (or "null") when
        // the wrong one shows.
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertTrue(String.valueOf(shown), shown instanceof AlertFragment);
    }
}
