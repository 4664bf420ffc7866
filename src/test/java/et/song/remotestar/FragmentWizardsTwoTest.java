/*
 * Drives the whole add path from the logged-in home screen. It waits until the app's current
 * device is the IR controller, taps the controller cell of its card, catches the intent the home
 * screen starts for ActivityMain and opens that screen, then picks TV, the first brand and Save.
 * The asserts read the result back from the group-0 items, ETDB and the HongWaiDevice table. The
 * gateway belongs to AppStart, so tearDown stops it through start; ir was made with on() and has
 * nothing of its own to stop.
 */
package et.song.remotestar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;
import et.song.jni.ir.ETIR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.sqlite.WhereBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentWizardsTwoTest {
    private AppStart start;
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        ir = IrController.on(start.gateway);
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * Add a remote from the home screen: the controller cell of the IR controller's card, TV, brand
     * Sony (in list.db), Save. Its keys carry the code set most of Sony's models use.
     */
    @Test
    public void addsTvRemoteOfTheControllerWithThePickedBrandsCodes() throws Exception {
        HomeActivitys home = start.loggedIn();
        // after the xlink login the home screen connects the controller; the card's query goes to
        // the connected (current) device, so a tap before that only shows "choose a device"
        for (int i = 0; i < 1000 && !IrController.MAC.equals(App.getInstance().getCurrentDeviceMac()); i++) {
            IrController.idle();
            Thread.sleep(10);
        }
        IrController.tap(IrController.card(home), 0);
        // the controller answers the card's query; the home screen then opens the add wizard
        Intent started = null;
        // getNextStartedActivity removes each intent it returns, so intents for other screens are
        // dropped on the way; 500 rounds of 10 ms give the controller's answer about 5 s to
        // arrive.
        for (int i = 0; i < 500 && started == null; i++) {
            IrController.idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(ActivityMain.class.getName())) {
                started = next;
            }
            Thread.sleep(10);
        }
        assertNotNull("the home screen opened no remote screen", started);
        // Robolectric only records a started intent, so the screen is built here from it, keeping
        // the extras the home screen put in.
        ActivityMain wizard = ir.open(started);
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 0);
        IrController.tap((ListView) wizard.findViewById(R.id.list_brand), 0);
        wizard.findViewById(R.id.button_save).performClick();

        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        List<ETDevice> remotes = new ETGroup(wizard, 0).getItems();
        assertEquals(1, remotes.size());
        // Load2 rereads the remote by its id from ETDB, so the name, type and keys checked below
        // are what the database holds for that id.
        ETDevice tv = new ETGroup().Load2(ETDB.getInstance(wizard), remotes.get(0).GetID());
        assertEquals("Sony##" + IrController.MAC, tv.GetName());
        assertEquals(0x2000, tv.GetType());
        // list.db: two Sony models use code set 5546, one 5574
        assertArrayEquals(ETIR.SearchCode(0x2000, 5546, 0x01), tv.GetKeyValue(0x2001));
        assertArrayEquals(ETIR.SearchCode(0x2000, 5546, 0x31), tv.GetKeyValue(0x2031));
        HongWaiDevice row = DaoUtil.queryOne(HongWaiDevice.class, WhereBuilder.b("MID", "=", tv.GetID()));
        assertEquals(IrController.MAC, row.getMacDevice());
    }
}
