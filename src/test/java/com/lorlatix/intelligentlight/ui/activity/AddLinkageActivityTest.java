/*
 * Exercises linkage modes from the Switch tab of a logged-in home screen against the fixture
 * gateway. A mode is built in AddLinkageActivity, kept by the gateway, shown as a row, run, edited
 * and deleted. setUp starts the app and gateway, registers the fixture and switches to the tab,
 * keeping the mode ListView every test reads rows from. addOutletOnMode is the shared way to
 * create a mode under a fresh name and wait until the gateway holds it. answered scans the app's
 * broadcasts to tell when the gateway's replies have arrived, so the edit test edits only after
 * that.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceMusic;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.GatewayLinkage;
import standin.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddLinkageActivityTest {
    private static final String STRIP_MAC = "ACCF23B10009";
    private AppStart start;
    private GatewayFixture fixture;
    private HomeActivitys home;
    private ListView modes;
    /**
     * Set only by the edit test; tearDown deletes it when not null, so the saved music row never
     * leaks into other tests.
     */
    private EFDeviceMusic music;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        fixture = GatewayFixture.on(start.gateway).register();
        home = start.loggedIn();
        modes = LinkageScreens.switchTab(home);
    }

    @After
    public void tearDown() {
        if (music != null) {
            DaoUtil.delete(music);
        }
        start.stop();
    }

    /**
     * A click mode with the outlet and an old Wi-Fi power strip (type 9) on: the gateway keeps it, the
     * list shows it, a tap runs it (the phone switches the strip), a delete drops it.
     */
    @Test
    public void clickModeIsAddedShownRunAndDeleted() {
        ControlDevice stripDevice = DeviceScreens.wifiDevice(fixture, GatewayStandIn.OLD_POWER_STRIP, STRIP_MAC, ControlDevice.TYPE_POWER_STRIP, 0);
        GatewayStandIn.Device strip = fixture.standIn.device(STRIP_MAC);
        // its link up, as its screen leaves it: a linkage reaches an old strip over the pipe only
        DeviceManager.getInstance().connectDevice(home, stripDevice, null);
        // The mode is added only after the strip's link is up, since the strip is switched over
        // that link when the mode runs.
        GatewayFixture.await("the strip's link", stripDevice::isConnect);
        String name = addOutletOnMode(STRIP_MAC);
        // Control entry [1] of the outlet reads 1 in a mode that switches it on and 0 once the
        // edit test switches it off.
        assertEquals(1, LinkageScreens.mode(fixture).control(GatewayFixture.OUTLET_MAC)[1]);
        int row = LinkageScreens.row(modes, name);

        // The outlet starts off, so its change to 1 after the click shows the gateway ran the
        // mode.
        assertEquals(0, fixture.outlet.state());
        LinkageScreens.click(modes, row);
        GatewayFixture.await("the gateway to run the mode", () -> fixture.outlet.state() == 1);
        GatewayFixture.await("the strip all on", () -> strip.state() == 31);

        // Delete is a long press, the dialog's delete action, then the positive button of the
        // confirmation dialog.
        LinkageScreens.longPress(modes, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_delete_action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GatewayFixture.await("the gateway to drop the mode", () -> GatewayLinkage.modes(fixture.gateway).isEmpty());
        GatewayFixture.await("the row to go", () -> LinkageScreens.find(modes, name) < 0);
        // The local LinkageMode row must be gone as well as the gateway's copy and the list row.
        assertNull(DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", name)));
    }

    /**
     * A mode that also plays a music box (a device no gateway holds) and switches the lamps on is saved
     * and opens for editing; the edit renames it and turns only the outlet off, and the gateway's mode
     * (the same id) now switches the outlet off and the lamps still on.
     */
    @Test
    public void editedModeReplacesWhatTheGatewayKeeps() {
        music = new EFDeviceMusic();
        // nanoTime keeps the MAC unique, so a leftover row cannot match.
        music.setDeviceMac("MUSIC" + System.nanoTime());
        music.setDeviceName("Kitchen speaker");
        DaoUtil.saveOrUpdate(music);
        String name = addOutletOnMode("Kitchen speaker", GatewayFixture.GATEWAY_MAC);
        // Remembered so the edit can be shown to replace this mode rather than add a second one.
        String id = LinkageScreens.mode(fixture).id();

        LinkageScreens.longPress(modes, LinkageScreens.row(modes, name));
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_edit_action).performClick();
        AddLinkageActivity edit = LinkageScreens.built(home);
        EditText modeName = edit.findViewById(R.id.addLinkage_ed_modeName);
        assertEquals(name, modeName.getText().toString());
        // Edits only after the gateway's replies for types 1 and 2 have arrived, so the outlet
        // toggle acts on a screen that has received them.
        GatewayFixture.await("the gateway's answers about the lamps and the outlet", () -> answered(1) && answered(2));
        LinkageScreens.idle();
        modeName.setText(name + " renamed");
        LinkageScreens.toggle(edit, GatewayFixture.OUTLET_MAC);
        LinkageScreens.complete(home, edit);

        GatewayFixture.await("the gateway to switch the outlet off in the mode",
                () -> LinkageScreens.mode(fixture) != null && LinkageScreens.mode(fixture).control(GatewayFixture.OUTLET_MAC)[1] == 0);
        assertEquals(1, GatewayLinkage.modes(fixture.gateway).size());
        // Same id and a single mode: the edit replaced what the gateway kept.
        assertEquals(id, LinkageScreens.mode(fixture).id());
        assertEquals(1, LinkageScreens.mode(fixture).control("FFFFFFFFFFFFFFFF")[2]);
    }

    /** A mode the gateway keeps but this phone has lost comes back when the Switch tab asks the gateways. */
    @Test
    public void modeKeptOnlyByTheGatewayIsShownAfterTheTabAsks() {
        String name = addOutletOnMode();
        byte[] id = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", name)).getpID();
        // Drops only the local row; the gateway still keeps the mode.
        DaoUtil.delete(LinkageMode.class, WhereBuilder.b("modeName", "=", name));

        LinkageScreens.switchTab(home);
        // A mode learnt only from the gateway is named Click_trigger followed by the first four id
        // bytes as decimal numbers; bytes 1, 2, 3, 4 give the label plus "1234".
        String shown = home.getString(R.string.Click_trigger) + id[0] + id[1] + id[2] + id[3];
        GatewayFixture.await("the gateway's mode on the tab", () -> LinkageScreens.find(modes, shown) >= 0);
        // The row rebuilt from the gateway is stored with model type 1.
        assertEquals(1, DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", shown)).getModelType());
    }

    /** Whether the gateway's answer about a mode's devices of this type (linkage query 5) has reached the app. */
    private static boolean answered(int type) {
        // Every broadcast sent since the test began is searched, so an answer that arrived before
        // the call still counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            byte[] data = intent.getByteArrayExtra("data");
            // Byte 0 must be 16, byte 43 the query number 5 and byte 64 the device type; the
            // length check keeps index 64 in bounds.
            if (data != null && data.length > 64 && data[0] == 16 && data[43] == 5 && data[64] == type) {
                return true;
            }
        }
        return false;
    }

    /** Adds a click mode (a new name) that switches the outlet and these devices on, and waits for the gateway to keep it. */
    private String addOutletOnMode(String... devices) {
        // nanoTime gives each call a distinct name, so rows of earlier modes never match.
        String name = "Party " + System.nanoTime();
        AddLinkageActivity add = LinkageScreens.openAdd(home);
        ((EditText) add.findViewById(R.id.addLinkage_ed_modeName)).setText(name);
        LinkageScreens.toggle(add, GatewayFixture.OUTLET_MAC);
        for (String device : devices) {
            LinkageScreens.toggle(add, device);
        }
        LinkageScreens.complete(home, add);
        // Returns only once the fixture gateway holds a mode; otherwise await gives up.
        GatewayFixture.await("the gateway to keep the mode", () -> LinkageScreens.mode(fixture) != null);
        return name;
    }
}
