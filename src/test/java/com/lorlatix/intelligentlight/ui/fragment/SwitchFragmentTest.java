package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        final GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        HomeActivitys home = start.loggedIn();
        home.findViewById(R.id.switch_tab).performClick();
        Tabs.idle();
        ListView rows = (ListView) home.findViewById(R.id.linkage_list);
        assertEquals(0, fixture.lamp.state());

        Tabs.tap(rows, 1);
        Tabs.await("the lamp on", () -> fixture.lamp.state() == 1);

        Tabs.tap(rows, 2);
        Tabs.await("the lamp off", () -> fixture.lamp.state() == 0);
    }
}
