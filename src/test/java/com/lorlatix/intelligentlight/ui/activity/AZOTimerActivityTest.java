/*
 * Drives a ZigBee outlet's timers through the outlet screen, the timer list and the editor. Each
 * change is checked against the timers held by the fixture's outlet and against a rebuilt list
 * activity. Unlike the lamp case, the row counts right after saving and after a plain idle on
 * rebuild, because the list reads its own stored copy. Switching a timer off makes the gateway
 * drop it while the list still shows it, off. Deleting must empty both the list and the stored
 * copy.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.GatewayTimers;

/** Timers of a ZigBee outlet: the list keeps them in the file timer_<mac>, the gateway runs them. */
@RunWith(RobolectricTestRunner.class)
public class AZOTimerActivityTest {
    private GatewayFixture fixture;

    @Before
    public void setUp() throws Exception {
        // register() supplies the outlet row queried below and the device handed to the outlet
        // screen.
        fixture = GatewayFixture.start().register();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void outletTimerIsAddedKeptAcrossRestartsSwitchedOffAndDeleted() {
        EFDeviceOutlet outlet = DaoUtil.queryOne(EFDeviceOutlet.class,
                WhereBuilder.b("deviceMac", "=", GatewayFixture.OUTLET_MAC));
        Intent toOutlet = new Intent(RuntimeEnvironment.getApplication(), SingleOutletActivity.class)
                .putExtra("device", fixture.device()).putExtra("outlet", outlet);
        SingleOutletActivity outletScreen = Robolectric.buildActivity(SingleOutletActivity.class, toOutlet).setup().get();
        TimerScreens.tap(outletScreen, R.id.update_timer_ib);
        ActivityController<AZOTimerActivity> list = TimerScreens.next(outletScreen, AZOTimerActivity.class);
        assertEquals(0, TimerScreens.rows(list.get()).getCount());

        // add: switch off every day
        TimerScreens.tap(list.get(), R.id.add_timer);
        EZOTimerActivity editor = TimerScreens.next(list.get(), EZOTimerActivity.class).get();
        // layout_close picks switching off, which the gateway stores with TYPE 2.
        TimerScreens.tap(editor, R.id.layout_close);
        TimerScreens.tap(editor, R.id.custom_repeat_layout);
        // Item 1 of the repeat dialog is every day, stored as REPEAT 0x7F, one low bit per day of
        // the week.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TimerScreens.save(list.get(), editor, R.id.btn_confirm);
        // Counted at once: the row is there before the gateway has acknowledged anything.
        assertEquals(1, TimerScreens.rows(list.get()).getCount());
        TimerScreens.await("the gateway to keep the timer", () -> GatewayTimers.timers(fixture.outlet).size() == 1);
        assertEquals(2, GatewayTimers.timers(fixture.outlet).get(0)[GatewayTimers.TYPE]);
        assertEquals(0x7F, GatewayTimers.timers(fixture.outlet).get(0)[GatewayTimers.REPEAT]);

        // listed again after the screen is closed and opened
        list.pause().stop().destroy();
        list = Robolectric.buildActivity(AZOTimerActivity.class, list.getIntent()).setup();
        // A plain idle is enough here, since the rows come from the stored list and not from a
        // gateway reply.
        TimerScreens.idle();
        assertEquals(1, TimerScreens.rows(list.get()).getCount());

        // switched off: the gateway forgets it, the list keeps it off
        TimerScreens.toggle(list.get(), 0);
        // Switching off removes the timer from the gateway entirely, yet the row stays with its
        // state false.
        TimerScreens.await("the gateway to drop the timer", () -> GatewayTimers.timers(fixture.outlet).isEmpty());
        assertFalse(((EFTimer) TimerScreens.rows(list.get()).getItemAtPosition(0)).getState());

        // deleted, and still gone after a restart (the empty list is written too)
        final AZOTimerActivity shown = list.get();
        TimerScreens.delete(shown, 0);
        TimerScreens.await("the list to drop the timer", () -> TimerScreens.rows(shown).getCount() == 0);
        list.pause().stop().destroy();
        list = Robolectric.buildActivity(AZOTimerActivity.class, list.getIntent()).setup();
        TimerScreens.idle();
        // A count of 0 after the rebuild shows the deletion reached the stored list, not only the
        // adapter.
        assertEquals(0, TimerScreens.rows(list.get()).getCount());
    }
}
