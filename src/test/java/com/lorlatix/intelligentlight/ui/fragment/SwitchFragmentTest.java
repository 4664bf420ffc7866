/*
 * Covers the Switch tab's list, where every test signs in on a fresh AppStart. One test registers
 * a gateway with a ZigBee lamp, taps list positions 1 and 2, and polls the lamp's state to see it
 * go on and then off. Another saves ten door-lock modes, long-presses the row named "Door 0" and
 * checks that its edit screen gets that name. A third long-presses the last row and checks that no
 * new dialog appears.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LinkageScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SwitchFragmentTest {
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** The Switch tab's first two rows turn every ZigBee lamp of the gateway on, then off. */
    @Test
    public void switchTabTurnsAllLightsOnAndOff() {
        // The lamp starts off (state 0), which is asserted before any tap so the later waits show
        // a real change.
        final GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        HomeActivitys home = start.loggedIn();
        home.findViewById(R.id.switch_tab).performClick();
        Tabs.idle();
        ListView rows = (ListView) home.findViewById(R.id.linkage_list);
        assertEquals(0, fixture.lamp.state());

        // Positions 1 and 2 are tapped, not 0; each tap goes through a settled, laid-out cell and
        // the lamp state is then polled for up to 10 s.
        Tabs.tap(rows, 1);
        Tabs.await("the lamp on", () -> fixture.lamp.state() == 1);

        Tabs.tap(rows, 2);
        Tabs.await("the lamp off", () -> fixture.lamp.state() == 0);
    }

    /** With more door-lock modes than ZigBee and click rows, a long press on the first door mode edits that mode. */
    @Test
    public void longPressOnDoorModeEditsIt() {
        HomeActivitys home = start.loggedIn();
        // Ten modes saved after login, each with modelType 2, an empty device list "[]" and
        // condition "0", so the list grows past the ZigBee and click rows.
        for (int i = 0; i < 10; i++) {
            LinkageMode door = new LinkageMode();
            door.setModeName("Door " + i);
            door.setDeviceList("[]");
            door.setCondition("0");
            door.setModelType(2);
            DaoUtil.saveOrUpdate(door);
        }
        ListView rows = LinkageScreens.switchTab(home);

        // The row is found by name, so the test holds however many rows come before the door
        // section.
        LinkageScreens.longPress(rows, LinkageScreens.row(rows, "Door 0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_edit_action).performClick();
        // peek leaves the intent queued; the edit screen gets the mode through the
        // "modeName_Linkage" extra.
        Intent edit = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals("Door 0", edit.getStringExtra("modeName_Linkage"));
    }

    /** A long press on the sensor section's title row does nothing: no crash and no action dialog. */
    @Test
    public void longPressOnSensorTitleDoesNothing() {
        HomeActivitys home = start.loggedIn();
        ListView rows = LinkageScreens.switchTab(home);
        // Captured before the press; if the same dialog is still the latest afterwards, the press
        // opened nothing.
        Dialog shown = ShadowDialog.getLatestDialog();

        // The last position is the sensor section's title row.
        LinkageScreens.longPress(rows, rows.getAdapter().getCount() - 1);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
