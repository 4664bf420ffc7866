/*
 * Tests the power remote's learn flow against the controller set up by IrController. The wizard
 * creates a remote, and a press on its power key sends the code from the table. In edit mode, a
 * long press sends a learn frame, and the handler answers it with LEARNED. The app stores that
 * code, and the next press sends it. All frames are counted from the same starting point, before,
 * so the test can read the press, the learn frame and the second press in order.
 */
package et.song.remotestar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import et.song.db.ETDB;
import et.song.etclass.ETGroup;
import et.song.jni.ir.ETIR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import standin.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class FragmentPOWERTest {
    /**
     * LEARNED is static and filled again in every setUp with 0x40 plus the index, 0x40 through
     * 0x67 across its 40 bytes.
     */
    private static final byte[] LEARNED = new byte[40];
    private IrController ir;

    @Before
    public void setUp() throws Exception {
        ir = IrController.start();
        for (int i = 0; i < LEARNED.length; i++) {
            LEARNED[i] = (byte) (0x40 + i);
        }
        // the controller acknowledges a learn frame (operation 2), then sends the code of the key
        // pressed on a remote pointed at it
        ir.gateway.on(2, new GatewayStandIn.FrameHandler() {
            @Override
            public List<byte[]> handle(GatewayStandIn.Device device, byte[] frame) {
                // For a frame whose byte 33 is 2, the handler returns two replies. The first is
                // the frame echoed back. The second is the frame's first 35 bytes, then a zero,
                // then the length 40, then the code. Any other frame gets null.
                return frame[33] != 2 ? null : Arrays.asList(frame, ByteUtils.appendAuto(
                        ByteUtils.arrayCopyBytes(frame, 0, 35), new byte[]{0, (byte) LEARNED.length}, LEARNED));
            }
        });
    }

    @After
    public void tearDown() {
        ir.stop();
    }

    /** Power remote: press sends the table code; a long press in edit mode learns a code, the next press sends it. */
    @Test
    public void learnedKeyIsSentBack() throws Exception {
        ActivityMain wizard = ir.wizard();
        IrController.tap((GridView) wizard.findViewById(R.id.grid), 7);
        // The remote the wizard just saved is taken as the first item of group 0, and its id is
        // used to open it.
        int id = new ETGroup(wizard, 0).getItems().get(0).GetID();

        ActivityMain remote = ir.remote(id);
        View key = remote.findViewById(R.id.text_power_switch);
        // The frame count before the first press is the base index; nextFrame then reads the
        // frames received from that point on, in order.
        int before = ir.gateway.received().size();
        key.performClick();
        assertArrayEquals(ETIR.SearchCode(0x2B00, 0, 1), IrController.code(ir.nextFrame(before)));

        shadowOf(remote).clickMenuItem(R.id.menu_edit);
        key.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The frame after the first press must be the learn frame, operation 2.
        assertEquals(2, ir.nextFrame(before + 1)[33]);
        // The learned code is stored asynchronously, so this polls the database for up to 500
        // rounds of 10 ms until key 0x2B02 has a value.
        for (int i = 0; i < 500 && new ETGroup().Load2(ETDB.getInstance(remote), id).GetKeyValueEx(0x2B02) == null; i++) {
            IrController.idle();
            Thread.sleep(10);
        }

        key.performClick();
        // The third frame carries the learned bytes instead of the table code.
        assertArrayEquals(LEARNED, IrController.code(ir.nextFrame(before + 2)));
    }
}
