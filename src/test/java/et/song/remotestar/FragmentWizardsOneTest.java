/*
 * Checks that tapping cell 7 in the remote screen for group 3 leaves a HongWaiDevice row for that
 * group's first remote. The screen is opened through IrController, whose own gateway setUp starts
 * and tearDown stops. The row is found by a MID equal to the remote's id and must carry the
 * controller's MAC.
 */
package et.song.remotestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.GridView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import et.song.etclass.ETGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.sqlite.WhereBuilder;

@RunWith(RobolectricTestRunner.class)
public class FragmentWizardsOneTest {
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        ir = IrController.start();
    }

    @After
    public void tearDown() {
        ir.stop();
    }

    /** A power remote added from a scene (group 3) is stored with the id of that scene's new remote. */
    @Test
    public void powerRemoteAddedInASceneKeepsItsId() {
        ActivityMain wizard = ir.open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class)
                .putExtra("group", 3));
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 7);
        // get(0) takes the first remote of group 3, which the test expects to be the one the tap
        // just added; an empty group ends the test here with an IndexOutOfBoundsException.
        int id = new ETGroup(wizard, 3).getItems().get(0).GetID();
        HongWaiDevice saved = DaoUtil.queryOne(HongWaiDevice.class, WhereBuilder.b("MID", "=", id));
        assertNotNull(saved);
        assertEquals(IrController.MAC, saved.getMacDevice());
    }
}
