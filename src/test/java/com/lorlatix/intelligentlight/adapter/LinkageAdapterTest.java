/*
 * Tests a linkage mode triggered by a door lock: it creates the mode through AddLinkageActivity,
 * waits until the gateway holds it, then flips its switch off and on, checking the gateway's armed
 * flag and the app's saved activate value. The lock is added to the gateway and to the app's table
 * for this test only; tearDown deletes the row before stopping the servers.
 */
package com.lorlatix.intelligentlight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.AddLinkageActivity;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LinkageScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.GatewaySubDevices;

@RunWith(RobolectricTestRunner.class)
public class LinkageAdapterTest {
    /**
     * A MAC distinct from the fixture's lamp and outlet, so only one row of the lock chooser ends
     * with it.
     */
    private static final String LOCK_MAC = "00124B0001A1001E";

    private AppStart start;
    private EFDeviceDoorLock lock;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        // lock is still null when the test failed before creating it; only then is there no row to
        // delete.
        if (lock != null) {
            DaoUtil.delete(lock);
        }
        start.stop();
    }

    /** A door-lock mode is kept armed by the gateway; its switch on the Switch tab disarms and re-arms it. */
    @Test
    public void doorModeIsDisarmedAndArmedByItsSwitch() {
        // on() reuses AppStart's gateway, so AppStart's stop() ends it, not the fixture.
        final GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        fixture.gateway.addSubDevice(GatewaySubDevices.LOCK, LOCK_MAC);
        lock = new EFDeviceDoorLock();
        lock.setDeviceMac(LOCK_MAC);
        lock.setParentMac(GatewayFixture.GATEWAY_MAC);
        lock.setDeviceType(GatewaySubDevices.LOCK);
        // The lock is saved with the gateway as parent, matching the sub-device just added to the
        // gateway, so the mode screen can offer it.
        DaoUtil.saveOrUpdate(lock);
        HomeActivitys home = start.loggedIn();
        ListView modes = LinkageScreens.switchTab(home);

        // nanoTime makes the name unique, so row() finds this test's mode even if the list holds
        // others that start with "Door".
        String name = "Door " + System.nanoTime();
        AddLinkageActivity add = LinkageScreens.openAdd(home);
        ((EditText) add.findViewById(R.id.addLinkage_ed_modeName)).setText(name);
        add.findViewById(R.id.addLinkage_tv_door).performClick();
        ListView locks = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_listview);
        int row = 0;
        // Rows are scanned until one ends with LOCK_MAC, since the test does not fix the order in
        // which the dialog lists locks.
        while (!((TextView) LinkageScreens.child(locks, row)).getText().toString().endsWith(LOCK_MAC)) {
            row++;
        }
        LinkageScreens.click(locks, row);
        // Selects the outlet by its MAC on the add screen before the mode is completed.
        LinkageScreens.toggle(add, GatewayFixture.OUTLET_MAC);
        LinkageScreens.complete(home, add);
        // The mode reaches the gateway asynchronously, so the test waits before reading its type,
        // trigger and armed flag.
        GatewayFixture.await("the gateway to keep the mode", () -> LinkageScreens.mode(fixture) != null);
        // The gateway must record the mode with type 2 and the lock's MAC as trigger.
        assertEquals(2, LinkageScreens.mode(fixture).type());
        assertEquals(LOCK_MAC, LinkageScreens.mode(fixture).trigger());
        assertTrue(LinkageScreens.mode(fixture).armed());

        // The switch is found by the mode's name in the Switch tab's list, so other modes in the
        // list do not matter.
        CompoundButton armed = (CompoundButton) LinkageScreens.child(modes, LinkageScreens.row(modes, name))
                .findViewById(R.id.linkage_btn_activte);
        assertTrue(armed.isChecked());
        armed.performClick();
        GatewayFixture.await("the gateway to disarm the mode", () -> !LinkageScreens.mode(fixture).armed());
        // Once the gateway has disarmed the mode, the app's own row for it must read activate 0 as
        // well.
        assertEquals(0, DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", name)).getActivate());

        armed.performClick();
        // Only the gateway's state is awaited for re-arming; the saved row is not checked here.
        GatewayFixture.await("the gateway to arm the mode", () -> LinkageScreens.mode(fixture).armed());
    }
}
