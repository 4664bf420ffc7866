package et.song.remotestar;

import static org.junit.Assert.assertArrayEquals;

import android.widget.GridView;
import android.widget.ListView;

import com.lorlatix.intelligentlight.R;

import et.song.etclass.ETGroup;
import et.song.jni.ir.ETIR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentTVTest {
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        ir = IrController.start();
    }

    @After
    public void tearDown() {
        ir.stop();
    }

    /**
     * LG is not in list.db, so its models are the code sets of its TV_Tab1 row (5607, 5666): the
     * wizard's power key tries model 1, the remote saved on model 2 sends model 2's power code.
     */
    @Test
    public void powerKeySendsTheCodeSetsFrame() throws Exception {
        ActivityMain wizard = ir.wizard();
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 0);
        IrController.tap((ListView) wizard.findViewById(R.id.list_brand), 2);
        int before = ir.gateway.received().size();
        wizard.findViewById(R.id.button_power).performClick();
        assertArrayEquals(ETIR.SearchCode(0x2000, 5607, 1), IrController.code(ir.nextFrame(before)));
        wizard.findViewById(R.id.button_next).performClick();
        wizard.findViewById(R.id.button_save).performClick();

        ActivityMain remote = ir.remote(new ETGroup(wizard, 0).getItems().get(0).GetID());
        before = ir.gateway.received().size();
        remote.findViewById(R.id.text_tv_power).performClick();
        assertArrayEquals(ETIR.SearchCode(0x2000, 5666, 1), IrController.code(ir.nextFrame(before)));
    }
}
