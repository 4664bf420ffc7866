/*
 * Robolectric tests of the IR wizard screen, ActivityMain, each run against an IrController
 * started before the test and stopped after it. The first serves a firmware version over a local
 * web server and waits for the upgrade dialog; the second opens the wizard in group 3, taps the
 * grid, and checks the remote stored in the database.
 */
package et.song.remotestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import et.song.etclass.ETGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import standin.AccountStandIn;
import standin.UpdateStandIn;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class FragmentWizardsOneTest {
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        // A fresh controller for each test, so state from one test never reaches the next.
        ir = IrController.start();
    }

    @After
    public void tearDown() {
        ir.stop();
    }

    /** An IR controller (type 27) behind the version the server gives, a line ending and all, is offered the upgrade. */
    @Test
    public void olderControllerIsOfferedTheServedVersion() throws Exception {
        // Stopped in the finally block so a failed wait does not leave the server running on that
        // port for later tests.
        WebStandIn web = new WebStandIn(AccountStandIn.PORT).start();
        try {
            // The trailing newline belongs to the served body; 1.2.4 must still be read as newer
            // than the stored 1.2.3.
            new UpdateStandIn(web).publishFirmware("/irda/version.txt", "1.2.4\n");
            // The row is used without a null check, so IrController.start must already have stored
            // it.
            DeviceInfo info = DeviceInfoDB.getInstance(RuntimeEnvironment.getApplication()).queryUserList(IrController.MAC);
            info.setDeviceType(27);
            info.setDeviceVersion("1.2.3");
            DeviceInfoDB.getInstance(RuntimeEnvironment.getApplication()).updateUser(info);
            ActivityMain wizard = ir.wizard();
            // Polled because the version check completes after the screen opens.
            GatewayFixture.await("the upgrade offered", () -> ShadowDialog.getLatestDialog() != null
                    && wizard.getString(R.string.SQLApp_Upgrade_NewVersion_Available).equals(
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_msg)).getText().toString()));
        } finally {
            web.stop();
        }
    }

    /** A power remote added from a scene (group 3) is stored with the id of that scene's new remote. */
    @Test
    public void powerRemoteAddedInASceneKeepsItsId() {
        ActivityMain wizard = ir.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class)
                .putExtra("group", 3));
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 7);
        // The first item of group 3 after the tap is the newly added remote, whose id must match
        // the stored row's MID.
        int id = new ETGroup(wizard, 3).getItems().get(0).GetID();
        HongWaiDevice saved = DaoUtil.queryOne(HongWaiDevice.class, WhereBuilder.b("MID", "=", id));
        assertNotNull(saved);
        assertEquals(IrController.MAC, saved.getMacDevice());
    }
}
