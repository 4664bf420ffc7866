/*
 * Tests the gateway's priority phone list through the real screens. AppStart.standIns signs in and
 * GatewayFixture is registered on the gateway it started. Each test reaches the list through
 * PhoneScreens. Results are checked both on screen (rows and toasts) and in the numbers
 * GatewayPhones reads from the gateway, waiting with GatewayFixture.await because replies arrive
 * asynchronously. tearDown stops everything AppStart started.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.GatewayPhones;

@RunWith(RobolectricTestRunner.class)
public class PriorityPhoneListActivityTest {
    /**
     * A number other than GatewayFixture.PHONE, used as the second kept number and as the one
     * added by hand.
     */
    private static final String OTHER = "13911112222";

    private AppStart start;
    private GatewayFixture fixture;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        fixture = GatewayFixture.on(start.gateway).register();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * Over the LAN (the gateway's cloud link down), the main number adds a number by hand, then
     * deletes it with the row's swipe menu.
     */
    @Test
    public void numberAddedByHandIsKeptThenDeleted() {
        fixture.gateway.pipe(false);
        PriorityPhoneListActivity list = PhoneScreens.open(start, fixture);
        PhoneScreens.ok(PhoneScreens.byHand(list), OTHER);
        GatewayFixture.await("the gateway to keep the number", () -> GatewayPhones.phones(fixture.gateway).contains(OTHER));
        GatewayFixture.await("the new row", () -> PhoneScreens.row(list, OTHER) >= 0);
        // The absence of a failure toast is checked once the number is both kept and shown.
        assertFalse(App.getAppContext().getString(R.string.operation_failure).equals(ShadowToast.getTextOfLatestToast()));

        ListView rows = (ListView) list.findViewById(R.id.priority_phone_list);
        int row = PhoneScreens.row(list, OTHER);
        View swiped = LinkageScreens.child(rows, row);
        // The swipe runs along the row's vertical centre and starts 20 px inside the list's right
        // edge.
        int y = swiped.getTop() + swiped.getHeight() / 2;
        int x = rows.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP share one down time, so the list sees a single leftward drag of 150
        // px.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, x}, {MotionEvent.ACTION_MOVE, x - 150}, {MotionEvent.ACTION_UP, x - 150}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], move[1], y, 0);
            rows.dispatchTouchEvent(event);
            event.recycle();
        }
        ((ViewGroup) ((ViewGroup) swiped).getChildAt(1)).getChildAt(0).performClick();
        GatewayFixture.await("the gateway to drop the number", () -> !GatewayPhones.phones(fixture.gateway).contains(OTHER));
        GatewayFixture.await("the row to go", () -> PhoneScreens.row(list, OTHER) < 0);
    }

    /** Another kept number is made the main number; this phone's record of the gateway becomes an ordinary user's. */
    @Test
    public void otherNumberIsMadeTheMainNumber() {
        // GatewayFixture.PHONE is kept first, so OTHER becoming index 0 in the later wait proves
        // the main number changed.
        GatewayPhones.keep(fixture.gateway, GatewayFixture.PHONE, OTHER);
        PriorityPhoneListActivity list = PhoneScreens.open(start, fixture);
        ListView rows = (ListView) list.findViewById(R.id.priority_phone_list);
        int row = PhoneScreens.row(list, OTHER);
        LinkageScreens.click(rows, row);
        // The row tap opens a confirmation dialog, and its OK sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_ok).performClick();

        GatewayFixture.await("the gateway to change its main number", () -> GatewayPhones.phones(fixture.gateway).get(0).equals(OTHER));
        GatewayFixture.await("the list to close", list::isFinishing);
        assertEquals(App.getAppContext().getString(R.string.change_the_number_success), ShadowToast.getTextOfLatestToast());
        assertEquals(3, DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(GatewayFixture.GATEWAY_MAC).getPermission());
    }

    /** An empty number stays on the add screen; a malformed one is refused by the gateway, which keeps its numbers. */
    @Test
    public void emptyOrMalformedNumberIsRefused() {
        PriorityPhoneListActivity list = PhoneScreens.open(start, fixture);
        AddPhoneActivity add = PhoneScreens.byHand(list);
        PhoneScreens.ok(add, "");
        assertEquals(App.getAppContext().getString(R.string.error_empty_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // The toast count is taken before the second submit, so the wait is for a new toast and
        // not the empty-number one already shown.
        int toasts = ShadowToast.shownToastCount();
        PhoneScreens.ok(add, "139-1111");
        // The add screen closes as soon as the number is sent, and the gateway's refusal is
        // reported on the list screen.
        assertTrue(add.isFinishing());
        AppStart.awaitAnswer(list, toasts);
        assertEquals(App.getAppContext().getString(R.string.operation_failure), ShadowToast.getTextOfLatestToast());
        // The gateway still holds only the main number.
        assertEquals(Arrays.asList(GatewayFixture.PHONE), GatewayPhones.phones(fixture.gateway));
    }
}
