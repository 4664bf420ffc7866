/*
 * Checks that the TV wizard and a saved TV remote send frames whose IR code equals ETIR.SearchCode
 * for the expected code set and key. Each check counts the frames the gateway has received before
 * its click and reads only the next one, so earlier traffic is ignored.
 */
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
     * wizard's power key tries model 1, the remote saved on model 2 sends model 2's code of each key
     * (key numbers as the IR library gives them).
     */
    @Test
    public void keysSendTheCodeSetsFrames() throws Exception {
        ActivityMain wizard = ir.wizard();
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 0);
        IrController.tap((ListView) wizard.findViewById(R.id.list_brand), 2);
        int before = ir.gateway.received().size();
        wizard.findViewById(R.id.button_power).performClick();
        assertArrayEquals(ETIR.SearchCode(0x2000, 5607, 0x0B), IrController.code(ir.nextFrame(before)));
        // Next moves the wizard on to the second model before the remote is saved, which is why
        // the remote's keys send code set 5666.
        wizard.findViewById(R.id.button_next).performClick();
        wizard.findViewById(R.id.button_save).performClick();

        ActivityMain remote = ir.remote(new ETGroup(wizard, 0).getItems().get(0).GetID());
        // Each pair is a key's view id and the key number expected in its code.
        int[][] keys = {{R.id.text_tv_power, 0x0B}, {R.id.text_tv_vol_add, 0x09}, {R.id.text_tv_vol_sub, 0x01},
                {R.id.text_tv_ch_add, 0x03}, {R.id.text_tv_5, 0x17}, {R.id.text_tv_ok, 0x29}};
        for (int[] key : keys) {
            // The count is taken again before each click, so every assertion reads only the frame
            // that click produced.
            before = ir.gateway.received().size();
            remote.findViewById(key[0]).performClick();
            assertArrayEquals(ETIR.SearchCode(0x2000, 5666, key[1]), IrController.code(ir.nextFrame(before)));
        }
    }
}
