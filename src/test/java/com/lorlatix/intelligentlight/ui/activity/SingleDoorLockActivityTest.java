/*
 * Robolectric tests of SingleDoorLockActivity in a signed-in app, where a door lock on the fixture
 * gateway (PIN 2468) triggers a linkage mode that switches a Wi-Fi outlet and a type-9 power strip
 * on. Order in setUp matters: the strip's home card row is saved before loggedIn creates the home
 * screen, the linkage mode is filled only after both devices exist, and the strip link is
 * connected and awaited before a test runs. Tests enter a PIN through the lock's dialog, then poll
 * the states that fixture.standIn keeps for the lock, outlet and strip, and read the home tab's
 * grid for the strip's card and icon.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceDoorLock;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;

import java.util.Arrays;
import java.util.List;

import standin.GatewayStandIn;
import standin.GatewaySubDevices;

/**
 * The door lock screen against a lock of the gateway stand-in (PIN 2468), with a linkage mode that
 * switches a Wi-Fi outlet and an old Wi-Fi power strip (type 9) on when the lock opens; the strip's
 * card is on the home tab of the signed-in app.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleDoorLockActivityTest {
    /**
     * The lock MAC has 16 hex digits and is the linkage condition; the outlet and strip use
     * 12-digit MACs.
     */
    private static final String LOCK_MAC = "00124B0001A1000E";
    private static final String OUTLET_MAC = "ACCF23B10019";
    private static final String STRIP_MAC = "ACCF23B10009";

    private AppStart start;
    private HomeActivitys home;
    private GatewayFixture fixture;
    private GatewayStandIn.Unit lock;
    private GatewayStandIn.Device outlet;
    private GatewayStandIn.Device strip;
    private SingleDoorLockActivity screen;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        fixture = GatewayFixture.on(start.gateway).register();
        // Card row for the home tab; its parent MAC is its own MAC, unlike the lock row below
        // whose parent is the gateway.
        EFDeviceOutlet card = new EFDeviceOutlet();
        card.setDeviceMac(STRIP_MAC);
        card.setParentMac(STRIP_MAC);
        card.setDeviceType(9);
        DaoUtil.saveOrUpdate(card);
        home = start.loggedIn();
        lock = fixture.gateway.addSubDevice(GatewaySubDevices.LOCK, LOCK_MAC);
        // The tests' right PIN; 1357 is the wrong one.
        lock.store.put("pin", "2468");
        ControlDevice outletDevice = DeviceScreens.wifiDevice(fixture, GatewayStandIn.WIFI_OUTLET, OUTLET_MAC,
                ControlDevice.TYPE_WIFI_OUTLET, 0);
        outlet = fixture.standIn.device(OUTLET_MAC);
        // Built now, but its device list and the save via updateLinkageMode wait until the strip
        // is registered too.
        LinkageMode mode = lockMode("door opens", 1);
        ControlDevice stripDevice = DeviceScreens.wifiDevice(fixture, GatewayStandIn.OLD_POWER_STRIP, STRIP_MAC,
                ControlDevice.TYPE_POWER_STRIP, 0);
        strip = fixture.standIn.device(STRIP_MAC);
        // its link up, as its screen leaves it: a linkage reaches an old strip over the pipe only
        DeviceManager.getInstance().connectDevice(home, stripDevice, null);
        // Element 0 is the outlet and element 1 the strip; the second test splits the list by
        // these positions.
        mode.setDeviceList(new Gson().toJson(Arrays.asList(
                new LinkageControl(outletDevice, true, 25, OUTLET_MAC, "hall", true),
                new LinkageControl(stripDevice, true, 9, STRIP_MAC, "desk", true))));
        ByteUtils.updateLinkageMode(mode);
        App.getInstance().setCurrentDevice(fixture.device());

        EFDeviceDoorLock row = new EFDeviceDoorLock();
        row.setDeviceMac(LOCK_MAC);
        row.setParentMac(GatewayFixture.GATEWAY_MAC);
        // Type 14 under the gateway, handed to the screen as the serializable "doorlock" extra.
        row.setDeviceType(14);
        Bundle bundle = new Bundle();
        bundle.putSerializable("doorlock", row);
        screen = Robolectric.buildActivity(SingleDoorLockActivity.class,
                DeviceScreens.forResult(SingleDoorLockActivity.class, bundle)).setup().get();
        // Waits for both links so neither test races a connection still being made.
        GatewayFixture.await("the gateway and strip links", () -> fixture.device().isConnect() && stripDevice.isConnect());
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * Expects the password button to show its AlertDialog at once, since the latest dialog is read
     * right after the click.
     */
    private void unlock(String pin) {
        screen.findViewById(R.id.btn_password).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_doorlock_psw)).setText(pin);
        dialog.findViewById(R.id.btn_doorlock_confirm).performClick();
    }

    @Test
    public void wrongPinIsRefusedAndRightPinOpensAndRunsTheLinkage() {
        unlock("1357");
        // Refusal is seen as the toast text matching password_error; the zero states that follow
        // show a wrong PIN neither opens the lock nor runs the linkage.
        GatewayFixture.await("the refusal", () -> screen.getString(R.string.password_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lock.state());
        assertEquals(0, outlet.state());

        unlock("2468");
        GatewayFixture.await("the lock open", () -> lock.state() == 1);
        GatewayFixture.await("the linked outlet on", () -> outlet.state() == 1);
        // 31 is binary 11111, every bit of the strip's state set.
        GatewayFixture.await("the linked strip all on", () -> strip.state() == 31);

        GridView outlets = home.findViewById(R.id.outlet_gridview);
        // stripIcon returns 0 while the card is off screen, so this keeps polling until the card
        // shows icon_strip_on.
        DeviceScreens.await("the strip's card on the home tab on", () -> stripIcon(outlets) == R.drawable.icon_strip_on);
        DeviceScreens.allowClick();
        View card = stripCard(outlets);
        // Position comes from the laid-out child and the id from the grid's adapter, as a real tap
        // would pass them.
        int at = outlets.getPositionForView(card);
        outlets.performItemClick(card, at, outlets.getItemIdAtPosition(at));
        DeviceScreens.await("the strip's screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SinglePowerStripActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Fails if any logged throwable is a CalledFromWrongThreadException, which means a view
        // was changed off the main thread during the updates.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.throwable != null && item.throwable.getClass().getName().endsWith("CalledFromWrongThreadException"));
        }
    }

    /** Two lock modes, one for the outlet and one for the strip: each of its devices is switched, once. */
    @Test
    public void twoLockModesEachSwitchTheirOwnDevicesOnce() throws InterruptedException {
        // Reads back the "door opens" mode from setUp, cuts its list to the outlet entry and
        // stores a second mode holding only the strip entry.
        LinkageMode outletMode = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", "door opens"));
        List<LinkageControl> controls = new Gson().fromJson(outletMode.getDeviceList(),
                new TypeToken<List<LinkageControl>>() {
                }.getType());
        outletMode.setDeviceList(new Gson().toJson(controls.subList(0, 1)));
        ByteUtils.updateLinkageMode(outletMode);
        LinkageMode stripMode = lockMode("desk", 2);
        stripMode.setDeviceList(new Gson().toJson(controls.subList(1, 2)));
        ByteUtils.updateLinkageMode(stripMode);

        unlock("2468");
        GatewayFixture.await("the linked outlet on", () -> outlet.state() == 1);
        GatewayFixture.await("the linked strip all on", () -> strip.state() == 31);
        // Extra 500 ms after both devices are on, so that a second outlet switch from a duplicate
        // run would have arrived before the count.
        Thread.sleep(500);
        assertEquals(1, outletSwitches());
    }

    /** An active linkage mode (type 2) on this lock. */
    private static LinkageMode lockMode(String name, int id) {
        LinkageMode mode = new LinkageMode();
        mode.setModeName(name);
        mode.setModelType(2);
        mode.setActivate(1);
        mode.setCondition(LOCK_MAC);
        mode.setpID(ByteUtils.getSystemTimeBytes(id));
        return mode;
    }

    /** Outlet switch frames the stand-ins got. */
    private int outletSwitches() {
        int n = 0;
        for (byte[] frame : fixture.standIn.received()) {
            if (frame.length > 2 && frame[0] == 0x02 && frame[1] == Prefix.REF_LEXIN_OUTLET[0]
                    && frame[2] == Prefix.REF_LEXIN_OUTLET[1]
                    && ByteUtils.bytesToHexString(frame).contains(OUTLET_MAC)) {
                n++;
            }
        }
        return n;
    }

    /** The home tab's card of the strip, as laid out now. */
    private static View stripCard(GridView outlets) {
        for (int i = 0; i < outlets.getChildCount(); i++) {
            if (STRIP_MAC.equals(((EFDeviceOutlet) outlets.getItemAtPosition(outlets.getFirstVisiblePosition() + i)).getDeviceMac())) {
                return outlets.getChildAt(i);
            }
        }
        return null;
    }

    private static int stripIcon(GridView outlets) {
        View card = stripCard(outlets);
        // The shadow gives the resource id the ImageView's drawable was created from, compared
        // with icon_strip_on by the caller.
        return card == null ? 0 : shadowOf(((ImageView) card.findViewById(R.id.number_outlet_iv)).getDrawable()).getCreatedFromResId();
    }
}
