/*
 * Drives the IR controller card on the signed-in home screen, with AppStart's servers started
 * before each test and stopped after it. One test checks that tapping the controller's cell sends
 * a query frame addressed to that controller and shows no tip. The other saves a TV remote through
 * the et.song wizard, then renames and deletes it from the card, checking both the ETDB group and
 * the HongWaiDevice row.
 */
package com.lorlatix.intelligentlight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import et.song.db.ETDB;
import et.song.etclass.ETGroup;
import et.song.remotestar.ActivityMain;
import et.song.remotestar.IrController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;

@RunWith(RobolectricTestRunner.class)
public class EFContrllerAdapterTest {
    private AppStart start;
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        // IrController is bound to the gateway AppStart started, so frames the app sends can be
        // read through ir.gateway.
        ir = IrController.on(start.gateway);
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * A tap on the controller's own cell, as right after the Wi-Fi setup found it (its xlink link comes up
     * only after the app has started, so it is not the app's current device): the query for its remotes
     * goes to that controller, with no "choose a device" tip.
     */
    @Test
    public void tapOnTheControllerAsksItForItsRemotes() {
        // The pipe is closed while the app signs in and opened only afterwards, which is how the
        // link comes up only after startup.
        ir.gateway.device(IrController.MAC).pipe(false);
        HomeActivitys home = start.loggedIn();
        ir.gateway.device(IrController.MAC).pipe(true);
        IrController.tap(IrController.card(home), 0);
        GatewayFixture.await("the query at the controller", () -> {
            for (byte[] f : ir.gateway.received()) {
                // A match needs a frame whose first byte is 12 and whose six bytes from offset 27,
                // as hex, equal IrController.MAC; every other frame is skipped.
                if (f[0] == 12 && IrController.MAC.equals(ByteUtils.bytesToHexString(ByteUtils.arrayCopyBytes(f, 27, 6)))) {
                    return true;
                }
            }
            return false;
        });
        // Runs pending work once more so any tip the tap would raise has been posted before the
        // toast is checked.
        IrController.idle();
        assertFalse(ShadowToast.showedToast(home.getString(R.string.please_select_device)));
    }

    /** The home screen's card of the IR controller: long press its TV remote, rename it, then delete it. */
    @Test
    public void renamesAndDeletesTheRemoteOnItsControllerCard() {
        ActivityMain wizard = ir.wizard();
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 0);
        IrController.tap((ListView) wizard.findViewById(R.id.list_brand), 0);
        wizard.findViewById(R.id.button_save).performClick();
        // The saved group's id is kept to find the same remote in ETDB and in HongWaiDevice after
        // the rename and the delete.
        int id = new ETGroup(wizard, 0).getItems().get(0).GetID();

        HomeActivitys home = start.loggedIn();
        GridView grid = IrController.card(home);
        // Two cells: position 0 is the controller's own cell, as tapped in the other test, and
        // position 1 is the saved remote, which is why both long presses use 1.
        assertEquals(2, grid.getAdapter().getCount());

        IrController.longPress(grid, 1);
        // Item 0 of the long-press menu opens the rename dialog; item 1, used below, deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.widget_dialog_edit)).setText("Bedroom");
        edit.findViewById(R.id.widget_dialog_ok).performClick();
        // The stored name is the typed name, then "##", then the controller's MAC.
        assertEquals("Bedroom##" + IrController.MAC, new ETGroup().Load2(ETDB.getInstance(home), id).GetName());

        IrController.longPress(grid, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Delete asks for confirmation first; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        IrController.idle();
        // Deletion is checked in both stores: the ETDB group list must be empty and no
        // HongWaiDevice row may keep MID equal to the group id.
        assertTrue(new ETGroup(home, 0).getItems().isEmpty());
        assertNull(DaoUtil.queryOne(HongWaiDevice.class, WhereBuilder.b("MID", "=", id)));
    }
}
